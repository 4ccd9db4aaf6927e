/*
 * Exposes the avatar, name and description views of an explore item layout together with the
 * bindable ExploreObject. A subclass looks up the views and binds them.
 */
package xxx.inner.android.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import xxx.inner.android.explore.ExploreObject;

public abstract class ExploreUserBinding extends ViewDataBinding {
    /**
     * The item last set on the binding; it may be null.
     */
    @Bindable
    protected ExploreObject item;
    @NonNull
    public final xxx.inner.android.media.image.AvatarDraweeView avatarView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView nameView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView descView;

    /**
     * Parameters are stored in the order received, so a subclass must pass avatar, then name, then
     * description.
     */
    protected ExploreUserBinding(Object _bindingComponent, View _root, int _localFieldCount
        , xxx.inner.android.media.image.AvatarDraweeView avatarView
        , androidx.appcompat.widget.AppCompatTextView nameView
        , androidx.appcompat.widget.AppCompatTextView descView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarView = avatarView;
        this.nameView = nameView;
        this.descView = descView;
    }
}
