/*
 * Concrete binding for the fan row: it locates seven views, takes a FollowListViewModel through
 * setFanItem or setVariable, and pushes two ObservableInt counts from it into the views.
 * setFanItem, invalidateAll and the two count listeners record changes as bits in dirtyFlags and
 * request a rebind. executeBindings later takes and clears those bits under the lock and refreshes
 * only the views whose inputs changed. Listeners are attached per slot by updateRegistration
 * inside executeBindings, so a count is watched only after a bind has read it.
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

public class FanItemBindingImpl extends FanItemBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots 4 to 6 are found by view id; slots 0 to 3 have no entry here and are located by
    // mapBindings through their binding tags, which the constructor then clears.
    sViewsWithIds.put(R.id.item_title_paid_subscribe_fan, 4);
    sViewsWithIds.put(R.id.paid_subscribe_fan_icon_tv, 5);
    sViewsWithIds.put(R.id.divider, 6);
  }

  // views
  private final LinearLayoutCompat rootLayout;

  /**
   * Bit 0x1 means the paid-fan count changed, 0x2 the fan count changed, 0x4 fanItem was replaced
   * and 0x8 a full invalidation; it starts with every bit set until the constructor's
   * invalidateAll narrows it to 0x8.
   */
  private long dirtyFlags = -1L;

  public FanItemBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private FanItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Two local field slots, one per observed ObservableInt; titleView, iconView and dividerView
    // take the id-mapped slots 4, 5 and 6.
    super(bindingComponent, root, 2
        , (View) bindings[6] // divider
        , (TextView) bindings[3] // paidCountView
        , (TextView) bindings[4] // itemTitlePaidSubscribeFan
        , (ConstraintLayout) bindings[1] // paidContainer
        , (ImageView) bindings[5] // paidSubscribeFanIconTv
        , (TextView) bindings[2] // countView
    );
    this.paidCountView.setTag(null);
    this.rootLayout = (LinearLayoutCompat) bindings[0];
    this.rootLayout.setTag(null);
    this.paidContainer.setTag(null);
    this.countView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 0x8L;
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
    // Only id 47 is handled; false tells the caller this layout has no such variable.
    if (47 == variableId) {
      setFanItem((FollowListViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setFanItem(FollowListViewModel FanItem) {
    this.fanItem = FanItem;
    synchronized (this) {
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(47);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0:
        return onChangeFanItemPaidCount((ObservableInt) object, fieldId);
      case 1:
        return onChangeFanItemFansCount((ObservableInt) object, fieldId);
    }
    return false;
  }

  private boolean onChangeFanItemPaidCount(ObservableInt observable, int fieldId) {
    // fieldId 0 is the whole-value change an ObservableInt reports from set(); other ids return
    // false and schedule no rebind.
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeFanItemFansCount(ObservableInt observable, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // Copying and clearing together under the lock means a change arriving while views update
      // sets fresh bits and triggers another pass.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    int fanItemPaidCountGet = 0;
    ObservableInt fanItemPaidCount = null;
    FollowListViewModel fanItem = this.fanItem;
    ObservableInt fanItemFansCount = null;
    int fanItemFansCountGet = 0;

    if ((dirtyFlags & 0xfL) != 0) {

      // 0xd is the paid bit plus the item and invalidate bits; for example a fan-count change sets
      // only 0x2, 0xd & 0x2 is 0, and the paid views keep their values.
      if ((dirtyFlags & 0xdL) != 0) {

        if (fanItem != null) {
          // read fanItem.paidFanCount
          fanItemPaidCount = fanItem.getPaidFanCount();
        }
        // Called even with null so a listener left on a previous item's observable is dropped.
        updateRegistration(0, fanItemPaidCount);

        if (fanItemPaidCount != null) {
          // read the value of fanItem.paidFanCount
          fanItemPaidCountGet = fanItemPaidCount.get();
        }
      }
      if ((dirtyFlags & 0xeL) != 0) {

        if (fanItem != null) {
          // read fanItem.fansCount
          fanItemFansCount = fanItem.getFanCount();
        }
        updateRegistration(1, fanItemFansCount);

        if (fanItemFansCount != null) {
          // read the value of fanItem.fansCount
          fanItemFansCountGet = fanItemFansCount.get();
        }
      }
    }
    // batch finished
    if ((dirtyFlags & 0xeL) != 0) {

      // paidCountView's visibility follows the fan count, while paidContainer and countView below
      // use the paid-fan count.
      PersonalViewBindingsKt.setFollowVisibility(this.paidCountView, fanItemFansCountGet);
    }
    if ((dirtyFlags & 0xdL) != 0) {

      PersonalViewBindingsKt.setFollowTagVisibility(this.paidContainer,
          fanItemPaidCountGet);
      PersonalViewBindingsKt.setShowBlogCount(this.countView,
          fanItemPaidCountGet);
    }
  }
}
