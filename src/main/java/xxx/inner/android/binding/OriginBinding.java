/*
 * Abstract binding for an origin row: it holds four views as public final fields and the UiOrigin
 * that a subclass stores in setOrigin and reads when it rebinds.
 */
package xxx.inner.android.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import xxx.inner.android.entity.UiOrigin;
import xxx.inner.android.media.image.AvatarDraweeView;

public abstract class OriginBinding extends ViewDataBinding {

  public final TextView nameView;

  public final TextView otherNameView;

  public final AvatarDraweeView avatarView;

  public final TextView originNameView;

  /**
   * Null until setOrigin is called; the subclass then binds null text and a follow id of 0.
   */
  protected UiOrigin origin;

  protected OriginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView nameView, TextView otherNameView, AvatarDraweeView avatarView,
      TextView originNameView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameView = nameView;
    this.otherNameView = otherNameView;
    this.avatarView = avatarView;
    this.originNameView = originNameView;
  }

  public abstract void setOrigin(UiOrigin origin);
}
