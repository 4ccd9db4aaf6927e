/*
 * Holds final references to five views of a message item, two image views and three text views,
 * plus a protected RecommendNotice slot for the bound value. A subclass supplies the views through
 * the constructor, which hands component, root and local field count to ViewDataBinding before
 * storing each view once.
 */
package xxx.inner.android.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

import xxx.inner.android.message.RecommendNotice;
import xxx.inner.android.media.image.AvatarDraweeView;

/**
 * Base binding for a message item whose bound variable is a RecommendNotice. The constructor order
 * must match the casts in its implementation.
 */
public abstract class MessageItemBinding extends ViewDataBinding {
  public final SimpleDraweeView messageAvatarSdv;

  public final TextView messageTimeTv;

  public final AvatarDraweeView messageUserAvatarView;

  public final TextView messageDescTv;

  public final TextView messageNickNameTv;

  /**
   * Bound RecommendNotice; nothing in this class reads or writes it, so a subclass's setter owns
   * it.
   */
  protected RecommendNotice mMessage;

  protected MessageItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SimpleDraweeView messageAvatarSdv,
      TextView messageTimeTv, AvatarDraweeView messageUserAvatarView,
      TextView messageDescTv, TextView messageNickNameTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.messageAvatarSdv = messageAvatarSdv;
    this.messageTimeTv = messageTimeTv;
    this.messageUserAvatarView = messageUserAvatarView;
    this.messageDescTv = messageDescTv;
    this.messageNickNameTv = messageNickNameTv;
  }
}
