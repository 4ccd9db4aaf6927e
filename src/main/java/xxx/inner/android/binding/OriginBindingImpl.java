/*
 * Binds a UiOrigin to a row of five views. setOrigin or setVariable stores the origin and sets
 * dirty bit 0x2, and invalidateAll sets 0x4. A change to the origin's followId ObservableInt sets
 * 0x1 through a listener attached in executeBindings. executeBindings rewrites the name, avatar
 * and origin-name views only for a new origin or a full invalidation, and rederives the follow
 * state on any change.
 */
package xxx.inner.android.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ObservableInt;

import app.inner.android.BindingAdapters;
import xxx.inner.android.entity.UiOrigin;
import xxx.inner.android.media.image.AvatarDraweeView;
import xxx.inner.android.moment.MomentBindingAdapters;
import xxx.inner.android.personal.PersonalViewBindingsKt;

public class OriginBindingImpl extends OriginBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // No id map: all five slots are located by their binding tags.
    sViewsWithIds = null;
  }

  // views
  private final ConstraintLayout rootLayout;

  /**
   * Bit 0x1 means followId changed, 0x2 the origin was replaced and 0x4 a full invalidation.
   */
  private long dirtyFlags = -1L;

  public OriginBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private OriginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One local field slot, for the followId observable.
    super(bindingComponent, root, 1
        , (TextView) bindings[3] // nameView
        , (TextView) bindings[4] // otherNameView
        , (AvatarDraweeView) bindings[1] // avatarView
        , (TextView) bindings[2] // originNameView
    );
    this.nameView.setTag(null);
    this.otherNameView.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.avatarView.setTag(null);
    this.originNameView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 0x4L;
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
    // Id 47 is the only variable here; other ids return false.
    if (47 == variableId) {
      setOrigin((UiOrigin) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setOrigin(UiOrigin Origin) {
    this.origin = Origin;
    synchronized (this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(47);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0:
        return onChangeOriginFollowId((ObservableInt) object, fieldId);
    }
    return false;
  }

  private boolean onChangeOriginFollowId(ObservableInt observable, int fieldId) {
    // fieldId 0 is the whole-value change ObservableInt.set reports; any other id schedules no
    // rebind.
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    ObservableInt originFollowId = null;
    int originFollowIdGet = 0;
    int originFollowEachOtherId = 0;
    String originOtherName = null;
    UiOrigin origin = this.origin;
    String originName = null;
    String originKindIcon = null;
    String originAvatar = null;

    // followEachOtherId is a plain int, so it is reread here on any bit together with followId,
    // and setFollowStat always gets both current values.
    if ((dirtyFlags & 0x7L) != 0) {

      if (origin != null) {
        // read origin.followEachOtherId
        originFollowEachOtherId = origin.getFollowEachOtherId();
        // read origin.followId
        originFollowId = origin.getFollowId();
      }
      // With a null origin this drops any listener on the previous origin's followId, and the id
      // stays 0.
      updateRegistration(0, originFollowId);

      if (originFollowId != null) {
        // read the value of origin.followId
        originFollowIdGet = originFollowId.get();
      }

      // Example: a followId change sets only 0x1, 0x1 & 0x6 is 0, so the strings stay null and the
      // text and avatar views below are not rewritten.
      if ((dirtyFlags & 0x6L) != 0) {

        if (origin != null) {
          // read origin.otherName
          originOtherName = origin.getOtherName();
          // read origin.originName
          originName = origin.getOriginName();
          // read origin.originIcon
          originKindIcon = origin.getOriginIcon();
          // read origin.avatar
          originAvatar = origin.getAvatar();
        }
      }
    }
    // batch finished
    if ((dirtyFlags & 0x6L) != 0) {

      // nameView shows the origin's otherName and originNameView its originName, while avatar and
      // kind icon are loaded together into avatarView.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameView,
          originOtherName);
      BindingAdapters.loadAvatarImageAndKindIcon(this.avatarView, originAvatar, originKindIcon);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.originNameView, originName);
    }
    if ((dirtyFlags & 0x7L) != 0) {

      // otherNameView is the view that shows the follow state, built from the followId value and
      // followEachOtherId.
      PersonalViewBindingsKt
          .setFollowStat(this.otherNameView, originFollowIdGet, originFollowEachOtherId);
    }
  }
}
