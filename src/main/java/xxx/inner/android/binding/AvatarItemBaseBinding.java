/*
 * Abstract data-binding base that holds an avatar drawee view and two text views of one layout,
 * plus a protected BlackList slot that a subclass fills in and reads when binding.
 */
package xxx.inner.android.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

import xxx.inner.android.setting.shield.BlackList;

public abstract class AvatarItemBaseBinding extends ViewDataBinding {
    public final SimpleDraweeView avatarView;
    public final TextView descText;
    /**
     * Assigned by the subclass setItem and read in its executeBindings; null until a value is
     * bound.
     */
    protected BlackList item;
    public final TextView nameText;

    protected AvatarItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, SimpleDraweeView avatarView, TextView nameText, TextView descText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarView = avatarView;
        this.nameText = nameText;
        this.descText = descText;
    }
}
