/*
 * Binds a UiMomentOpRecord to a row of five bound views under a root; every mapped view is either
 * the root or written, so no id table is needed. setOpRecord or invalidateAll sets dirty bits and
 * requests a rebind; executeBindings clears the bits, reads six properties of the record and
 * writes them to the moment image, time, user avatar, description and nick name views.
 */
package xxx.inner.android.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import xxx.inner.android.entity.UiMomentOpRecord;

public class OpRecordBindingImpl extends OpRecordBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Null because slots 0 to 5 are all the root or written views; none is found by id alone.
   */
  private static final SparseIntArray sViewsWithIds = null;

  // views
  private final ConstraintLayout rootLayout;

  public OpRecordBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Six slots: root 0, user avatar 1, nick name 2, description 3, time 4, moment image 5.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private OpRecordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local fields: the record is not observed, so only setOpRecord or invalidateAll causes a
    // rebind.
    super(bindingComponent, root, 0
        , (com.facebook.drawee.view.SimpleDraweeView) bindings[5]
        , (android.widget.TextView) bindings[4]
        , (xxx.inner.android.media.image.AvatarDraweeView) bindings[1]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[2]
        );
    this.opAvatarSdv.setTag(null);
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.opTimeTv.setTag(null);
    this.opUserAvatarView.setTag(null);
    this.opDescTv.setTag(null);
    this.opNickNameTv.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  /**
   * Overwrites the bits with 0x2, which the 0x3 mask in executeBindings accepts, forcing all five
   * views to refresh.
   */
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

  /**
   * Id 43 routes to setOpRecord; anything else returns false and changes nothing.
   */
  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    if (43 == variableId) {
      setOpRecord((UiMomentOpRecord) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * The bit is recorded under the lock before the rebind request, so the requested pass cannot
   * miss it.
   */
  public void setOpRecord(UiMomentOpRecord OpRecord) {
    this.mOpRecord = OpRecord;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(43);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Taking and clearing the bits together keeps a concurrent setOpRecord from being swallowed by
    // this pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // field/method values
    java.lang.String momentOpRecordDesc = null;
    java.lang.String momentOpRecordUserKindIcon = null;
    java.lang.String momentOpRecordMomentImgUrl = null;
    java.lang.String momentOpRecordOperationTime = null;
    java.lang.String momentOpRecordNickName = null;
    java.lang.String momentOpRecordUserAvatar = null;
    UiMomentOpRecord momentOpRecord = mOpRecord;

    // A null record leaves all six strings null, so each adapter gets null.
    if ((dirtyFlags & 0x3L) != 0) {
        if (momentOpRecord != null) {
            // read momentOpRecord.getMomentImgUrl()
            momentOpRecordMomentImgUrl = momentOpRecord.getMomentImgUrl();
            // read momentOpRecord.getNickName()
            momentOpRecordNickName = momentOpRecord.getNickName();
            // read momentOpRecord.getOperationTime()
            momentOpRecordOperationTime = momentOpRecord.getOperationTime();
            // read momentOpRecord.getDesc()
            momentOpRecordDesc = momentOpRecord.getDesc();
            // read momentOpRecord.getUserKindIcon()
            momentOpRecordUserKindIcon = momentOpRecord.getUserKindIcon();
            // read momentOpRecord.getUserAvatar()
            momentOpRecordUserAvatar = momentOpRecord.getUserAvatar();
        }
    }

    if ((dirtyFlags & 0x3L) != 0) {
        // The moment image uses resizeLoadUrlImage with null for its three remaining arguments;
        // user avatar and kind icon go together to loadAvatarImageAndKindIcon.
        app.inner.android.BindingAdapters.resizeLoadUrlImage(this.opAvatarSdv, momentOpRecordMomentImgUrl, (java.lang.String)null, (java.lang.Integer)null, (java.lang.Integer)null);
        xxx.inner.android.message.MessageViewsKt.setMsgCreateTime(this.opTimeTv, momentOpRecordOperationTime);
        app.inner.android.BindingAdapters.loadAvatarImageAndKindIcon(this.opUserAvatarView, momentOpRecordUserAvatar, momentOpRecordUserKindIcon);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.opDescTv, momentOpRecordDesc);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.opNickNameTv, momentOpRecordNickName);
    }
  }

  /**
   * Nothing is observed, so field changes never mark the binding dirty.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): opRecord
      flag 1 (0x2L): null
    flag mapping end*/
}
