/*
 * Binds a FollowListViewModel to a user row with twelve view slots and three observed
 * ObservableInt counts. setUserItem or setVariable stores the item and sets dirty bit 0x8, and
 * invalidateAll sets 0x10. Each count's listener sets its own bit, 0x1, 0x2 or 0x4 by slot.
 * executeBindings takes and clears the bits, rereads and re-registers only the counts whose own
 * bit, the item bit or the invalidate bit is set, and rewrites just the views fed by those counts.
 */
package xxx.inner.android.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ObservableInt;

import app.inner.android.R;
import xxx.inner.android.personal.PersonalViewBindingsKt;
import xxx.inner.android.personal.follow.FollowListViewModel;

public class UserItemBindingImpl extends UserItemBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots 6 to 11 are found by view id; slots 0 to 5 have no entry here and are located through
    // their binding tags.
    sViewsWithIds.put(R.id.item_title_followed_tag, 6);
    sViewsWithIds.put(R.id.tag_default_icon_tv, 7);
    sViewsWithIds.put(R.id.divider, 8);
    sViewsWithIds.put(R.id.item_title_paid_subscribe_user, 9);
    sViewsWithIds.put(R.id.paid_subscribe_default_icon_tv, 10);
    sViewsWithIds.put(R.id.divider1, 11);
  }

  // views
  private final LinearLayoutCompat rootLayout;

  /**
   * Bits 0x1, 0x2 and 0x4 mark the slot 0, 1 and 2 counts as changed, 0x8 a replaced item and 0x10
   * a full invalidation.
   */
  private long dirtyFlags = -1L;

  public UserItemBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  private UserItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // subscribeTitleView receives the slot 9 view found by the item_title_paid_subscribe_user id,
    // and tagIconView and paidIconView the id-mapped slots 7 and 10.
    super(bindingComponent, root, 3
        , (View) bindings[8] // divider
        , (View) bindings[11] // divider1
        , (TextView) bindings[2] // subscribeCountView
        , (TextView) bindings[6] // itemTitleFollowedTag
        , (TextView) bindings[5] // postCountView
        , (TextView) bindings[9] // itemTitlePaidSubscribeUser
        , (ImageView) bindings[7] // tagDefaultIconTv
        , (ConstraintLayout) bindings[3] // followedTagContainer
        , (TextView) bindings[4] // followedCountView
        , (ConstraintLayout) bindings[1] // paidContainer
        , (ImageView) bindings[10] // paidSubscribeDefaultIconTv
    );
    // Tags are reset on the root and on the five views executeBindings writes to.
    this.subscribeCountView.setTag(null);
    this.postCountView.setTag(null);
    this.rootLayout = (LinearLayoutCompat) bindings[0];
    this.rootLayout.setTag(null);
    this.followedTagContainer.setTag(null);
    this.followedCountView.setTag(null);
    this.paidContainer.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Id 47 is the only variable; other ids return false.
    if (47 == variableId) {
      setUserItem((FollowListViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setUserItem(FollowListViewModel UserItem) {
    this.userItem = UserItem;
    synchronized (this) {
      dirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(47);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slots: 0 is getFollowTagCount(), 1 is getFollowCount() and 2 is getPaidCount(), as registered
    // in executeBindings.
    switch (localFieldId) {
      case 0:
        return onChangeUserItemSubscribeCount((ObservableInt) object, fieldId);
      case 1:
        return onChangeUserItemFanCount((ObservableInt) object, fieldId);
      case 2:
        return onChangeUserItemPostCount((ObservableInt) object, fieldId);
    }
    return false;
  }

  private boolean onChangeUserItemSubscribeCount(ObservableInt observable, int fieldId) {
    // fieldId 0 is the whole-value change ObservableInt.set reports; other ids schedule nothing.
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeUserItemFanCount(ObservableInt observable, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeUserItemPostCount(ObservableInt observable, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // Copying and clearing together under the lock means a count change during binding sets
      // fresh bits and triggers another pass.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    int userItemSubscribeCountGet = 0;
    ObservableInt userItemSubscribeCount = null;
    FollowListViewModel userItem = this.userItem;
    int userItemPostCountGet = 0;
    int userItemFanCountGet = 0;
    ObservableInt userItemPostCount = null;

    // Example: only the paid count changed, so dirty is 0x4; 0x19 and 0x1a both miss it and 0x1c
    // matches, so only slot 2 is reread and only paidContainer and subscribeCountView are
    // rewritten.
    if ((dirtyFlags & 0x1fL) != 0) {

      // Slot 0: the followed-tag count drives followedCountView and followedTagContainer.
      if ((dirtyFlags & 0x19L) != 0) {

        if (userItem != null) {
          // read userItem.followTagCount
          userItemSubscribeCount = userItem.getFollowTagCount();
        }
        // Registering null when there is no item removes any listener left on the previous item's
        // count; the value then stays 0.
        updateRegistration(0, userItemSubscribeCount);

        if (userItemSubscribeCount != null) {
          // read the value of userItem.followTagCount
          userItemSubscribeCountGet = userItemSubscribeCount.get();
        }
      }
      // Slot 1: the follow count drives postCountView's visibility.
      if ((dirtyFlags & 0x1aL) != 0) {

        if (userItem != null) {
          // read userItem.followCount
          userItemPostCount = userItem.getFollowCount();
        }
        updateRegistration(1, userItemPostCount);

        if (userItemPostCount != null) {
          // read the value of userItem.followCount
          userItemPostCountGet = userItemPostCount.get();
        }
      }
      // Slot 2: the paid count is read into userItemFanCountGet and drives subscribeCountView and
      // paidContainer.
      if ((dirtyFlags & 0x1cL) != 0) {

        // Slot 0's observable is already registered and its value copied, so reusing
        // userItemSubscribeCount for the paid count here leaves slot 0 unaffected.
        if (userItem != null) {
          // read userItem.paidCount
          userItemSubscribeCount = userItem.getPaidCount();
        }
        updateRegistration(2, userItemSubscribeCount);

        if (userItemSubscribeCount != null) {
          // read the value of userItem.paidCount
          userItemFanCountGet = userItemSubscribeCount.get();
        }
      }
    }
    // batch finished
    if ((dirtyFlags & 0x19L) != 0) {

      // The count view and its container both receive the same followed-tag value.
      PersonalViewBindingsKt.setFollowTagCount(this.followedCountView,
          userItemSubscribeCountGet);
      PersonalViewBindingsKt.setFollowTagVisibility(this.followedTagContainer,
          userItemSubscribeCountGet);
    }
    if ((dirtyFlags & 0x1cL) != 0) {

      // The same visibility adapter drives paidContainer here from the paid count, and
      // subscribeCountView gets that value too.
      PersonalViewBindingsKt.setFollowTagVisibility(this.paidContainer,
          userItemFanCountGet);
      PersonalViewBindingsKt.setShowBlogCount(this.subscribeCountView,
          userItemFanCountGet);
    }
    if ((dirtyFlags & 0x1aL) != 0) {

      PersonalViewBindingsKt.setFollowVisibility(this.postCountView, userItemPostCountGet);
    }
  }
}
