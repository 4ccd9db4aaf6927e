/*
 * Holds the view references and a UiRecommendUser variable for a binding whose subclass supplies
 * the cast views through the constructor; nothing here reads the model or writes a view.
 */
package xxx.inner.android.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class UserAvatarBaseBinding extends ViewDataBinding {

    // views
    public final xxx.inner.android.media.image.AvatarDraweeView avatarImage;
    public final android.widget.TextView nameTv;
    public final android.view.View bottomView;
    public final android.view.View actionView;
    public final android.widget.TextView descTv;
    public final android.view.View divider;
    public final android.widget.TextView badgeTv;

    // Variables
    protected xxx.inner.android.explore.UiRecommendUser exploreUser;

    /**
     * Parameters follow a different order than the fields (descTv third, bottomView sixth), so
     * subclasses must pass views strictly by position; a swap between same-typed views still
     * compiles.
     */
    protected UserAvatarBaseBinding(Object bindingComponent, View root, int localFieldCount, xxx.inner.android.media.image.AvatarDraweeView avatarImage, android.widget.TextView nameTv, android.widget.TextView descTv, android.view.View divider, android.view.View actionView, android.view.View bottomView, android.widget.TextView badgeTv) {
        super(bindingComponent, root, localFieldCount);
        // views
        this.avatarImage = avatarImage;
        this.nameTv = nameTv;
        this.descTv = descTv;
        this.divider = divider;
        this.actionView = actionView;
        this.bottomView = bottomView;
        this.badgeTv = badgeTv;
    }
}
