/*
 * Declares the view handles of a moment comment row and the protected UiMomentComment it shows, so
 * code holding this abstract type can reach the like area, reply count and child comment container
 * without the concrete binding. Each handle is final and set once by the protected constructor
 * after ViewDataBinding has received the component, root and local field count;
 * MomentCommentBindingImpl supplies the views.
 */
package xxx.inner.android.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

import xxx.inner.android.entity.UiMomentComment;
import xxx.inner.android.media.image.AvatarDraweeView;

public abstract class MomentCommentBinding extends ViewDataBinding {
  public final LinearLayoutCompat childCommentsLayout;

  public final View commentLikeLayout;

  public final TextView commentTextTv;

  public final SimpleDraweeView likeIconSdv;

  public final AppCompatTextView likedCountTv;

  public final TextView repliedUserTv;

  public final TextView nickNameTv;

  public final TextView createTimeTv;

  public final View totalNumDivider;

  public final TextView totalChildCommentNumTv;

  public final AvatarDraweeView avatarDraweeView;

  /**
   * Written by MomentCommentBindingImpl.setComment and read by its executeBindings; null makes
   * executeBindings pass null to every adapter.
   */
  protected UiMomentComment mComment;

  /**
   * Parameters are matched by position: MomentCommentBindingImpl passes views from fixed binding
   * slots in exactly this sequence, so reordering them means reordering its casts.
   */
  protected MomentCommentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayoutCompat childCommentsLayout,
      View commentLikeLayout, TextView commentTextTv,
      SimpleDraweeView likeIconSdv, AppCompatTextView likedCountTv,
      TextView repliedUserTv, TextView nickNameTv, TextView createTimeTv,
      View totalNumDivider, TextView totalChildCommentNumTv,
      AvatarDraweeView avatarDraweeView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.childCommentsLayout = childCommentsLayout;
    this.commentLikeLayout = commentLikeLayout;
    this.commentTextTv = commentTextTv;
    this.likeIconSdv = likeIconSdv;
    this.likedCountTv = likedCountTv;
    this.repliedUserTv = repliedUserTv;
    this.nickNameTv = nickNameTv;
    this.createTimeTv = createTimeTv;
    this.totalNumDivider = totalNumDivider;
    this.totalChildCommentNumTv = totalChildCommentNumTv;
    this.avatarDraweeView = avatarDraweeView;
  }
}
