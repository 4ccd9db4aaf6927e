/*
 * Holds final handles to the nine views of a reply row and the protected UiMomentComment it shows;
 * the protected constructor passes component, root and local field count to ViewDataBinding, then
 * stores each view once as ReplyCommentBindingImpl supplies them by position.
 */
package xxx.inner.android.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

import xxx.inner.android.entity.UiMomentComment;
import xxx.inner.android.media.image.AvatarDraweeView;

public abstract class ReplyCommentBinding extends ViewDataBinding {
  /**
   * Filled from slot 9, the view with id border2, while replyBorderView gets slot 7, the view with
   * id divider.
   */
  public final View replyDivider;

  public final TextView replyRepliedTv;

  public final TextView replyContentTv;

  public final SimpleDraweeView replyAvatarSdv;

  public final View replyBorderView;

  public final TextView replyNickNameTv;

  public final TextView replyTimeTv;

  public final AvatarDraweeView replyAvatarView;

  public final TextView replyKindTv;

  /**
   * Set by ReplyCommentBindingImpl.setComment; null makes every written view receive null.
   */
  protected UiMomentComment mComment;

  protected ReplyCommentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View replyDivider, TextView replyRepliedTv,
      TextView replyContentTv, SimpleDraweeView replyAvatarSdv,
      View replyBorderView, TextView replyNickNameTv,
      TextView replyTimeTv, AvatarDraweeView replyAvatarView,
      TextView replyKindTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.replyDivider = replyDivider;
    this.replyRepliedTv = replyRepliedTv;
    this.replyContentTv = replyContentTv;
    this.replyAvatarSdv = replyAvatarSdv;
    this.replyBorderView = replyBorderView;
    this.replyNickNameTv = replyNickNameTv;
    this.replyTimeTv = replyTimeTv;
    this.replyAvatarView = replyAvatarView;
    this.replyKindTv = replyKindTv;
  }
}
