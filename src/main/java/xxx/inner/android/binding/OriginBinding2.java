/*
 * Abstract binding base that keeps final references to an image button, three text views and an
 * avatar view, plus the UiOrigin they show. A subclass such as UserOriginBinding finds the views,
 * passes them to the constructor and implements setOrigin.
 */
package xxx.inner.android.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import xxx.inner.android.entity.UiOrigin;
import xxx.inner.android.media.image.AvatarDraweeView;

public abstract class OriginBinding2 extends ViewDataBinding {
  public final ImageButton followButton;

  public final TextView userNoteNameTv;

  public final AvatarDraweeView avatar;

  public final TextView originNameTv;

  public final TextView originNoteTv;

  protected UiOrigin origin;

  protected OriginBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton followButton, TextView userNoteNameTv, AvatarDraweeView avatar,
      TextView originNameTv, TextView originNoteTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.followButton = followButton;
    this.userNoteNameTv = userNoteNameTv;
    this.avatar = avatar;
    this.originNameTv = originNameTv;
    this.originNoteTv = originNoteTv;
  }

  /**
   * UserOriginBinding's version also marks the origin dirty and schedules a rebind.
   */
  public abstract void setOrigin(UiOrigin origin);
}
