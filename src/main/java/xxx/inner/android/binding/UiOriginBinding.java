/*
 * Exposes the other-name, follow, avatar and origin-name views of an origin layout together with
 * the bindable UiOrigin, and requires subclasses to implement setOrigin. The constructor only
 * stores the views in the order it receives them.
 */
package xxx.inner.android.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import xxx.inner.android.entity.UiOrigin;

public abstract class UiOriginBinding extends ViewDataBinding {
    /**
     * The origin last set on the binding. It may be null and is read by the subclass during
     * rebinds.
     */
    @Bindable
    protected UiOrigin origin;
    @NonNull
    public final android.widget.TextView otherNameView;
    @NonNull
    public final android.widget.TextView followView;
    @NonNull
    public final xxx.inner.android.media.image.AvatarDraweeView image;

    @NonNull
    public final android.widget.TextView originNameView;

    protected UiOriginBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView otherNameView
        , android.widget.TextView followView
        , xxx.inner.android.media.image.AvatarDraweeView image
        , android.widget.TextView originNameView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.otherNameView = otherNameView;
        this.followView = followView;
        this.image = image;

        this.originNameView = originNameView;
    }
    /**
     * UiOriginBindingImpl implements this by storing the origin, setting its dirty bit and
     * requesting a rebind.
     */
    public abstract void setOrigin(@Nullable UiOrigin origin);
}
