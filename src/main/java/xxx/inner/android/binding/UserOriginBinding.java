/*
 * Concrete binding for a user origin row that shows a UiOrigin. Its origin name goes into a text
 * view, its avatar and origin icon go into the avatar view, and its other name goes into the note
 * text view through a moment binding adapter. setOrigin stores the value, sets dirty bit 0x1 and
 * schedules a rebind, and executeBindings then reads the four strings once and hands them to the
 * adapters. The UiOrigin is not observed, so edits inside it appear only after setOrigin or
 * invalidateAll.
 */
package xxx.inner.android.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.inner.android.R;
import xxx.inner.android.entity.UiOrigin;
import xxx.inner.android.media.image.AvatarDraweeView;

public class UserOriginBinding extends OriginBinding2 {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Only slots 4 and 5 are looked up by id. Slots 0 to 3 (root, avatar, name and note text views)
   * are the ones whose tags the constructor clears.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.user_note_name_tv, 4);
    sViewsWithIds.put(R.id.follow_action_ib, 5);
  }
  private final ConstraintLayout rootLayout;

  // 0x1: origin changed, 0x2: full rebind requested
  private long mDirtyFlags = -1L;
  public UserOriginBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private UserOriginBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // With a local field count of 0, no object is registered, so onFieldChange always returns
    // false.
    super(bindingComponent, root, 0
        , (ImageButton) bindings[5]
        , (TextView) bindings[3]
        , (AvatarDraweeView) bindings[1]
        , (TextView) bindings[2]
        , (TextView) bindings[4]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.userNoteNameTv.setTag(null);
    this.avatar.setTag(null);
    this.originNameTv.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    if (47 == variableId) {
      setOrigin((UiOrigin) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setOrigin(UiOrigin Origin) {
    this.origin = Origin;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(47);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    UiOrigin origin = this.origin;
    java.lang.String originOriginName = null;
    java.lang.String originOriginIcon = null;
    java.lang.String originAvatar = null;
    java.lang.String originOtherName = null;

    // Mask 0x3 takes both the origin bit and the full-rebind bit, so the pass right after
    // construction also runs. A null origin sends nulls to all three views.
    if ((dirtyFlags & 0x3L) != 0) {
        if (origin != null) {
            // read origin.originName
            originOriginName = origin.getOriginName();
            // read origin.originIcon
            originOriginIcon = origin.getOriginIcon();
            // read origin.avatar
            originAvatar = origin.getAvatar();
            // read origin.otherName
            originOtherName = origin.getOtherName();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      // originNoteTv is not set in this pass; only userNoteNameTv, avatar and originNameTv receive
      // values.
      xxx.inner.android.moment.MomentBindingAdapters.setOtherName(this.userNoteNameTv, originOtherName);
      app.inner.android.BindingAdapters.loadAvatarImageAndKindIcon(this.avatar, originAvatar, originOriginIcon);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.originNameTv, originOriginName);
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
