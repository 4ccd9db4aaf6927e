/*
 * Holds final handles to the five views of an operation record row and the protected
 * UiMomentOpRecord bound to it; the protected constructor passes component, root and local field
 * count to ViewDataBinding and stores each view once, in the order OpRecordBindingImpl supplies
 * them.
 */
package xxx.inner.android.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

import xxx.inner.android.entity.UiMomentOpRecord;
import xxx.inner.android.media.image.AvatarDraweeView;

public abstract class OpRecordBinding extends ViewDataBinding {
  public final SimpleDraweeView opAvatarSdv;

  public final TextView opTimeTv;

  public final AvatarDraweeView opUserAvatarView;

  public final TextView opDescTv;

  public final TextView opNickNameTv;

  protected UiMomentOpRecord mOpRecord;

  protected OpRecordBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SimpleDraweeView opAvatarSdv, TextView opTimeTv,
      AvatarDraweeView opUserAvatarView, TextView opDescTv,
      TextView opNickNameTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.opAvatarSdv = opAvatarSdv;
    this.opTimeTv = opTimeTv;
    this.opUserAvatarView = opUserAvatarView;
    this.opDescTv = opDescTv;
    this.opNickNameTv = opNickNameTv;
  }
}
