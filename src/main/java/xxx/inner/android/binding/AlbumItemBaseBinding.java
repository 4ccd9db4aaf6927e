/*
 * Abstract data-binding base that keeps final references to eight views of one inflated layout:
 * two SimpleDraweeViews, four TextViews and two ImageViews. It also has a protected UiAlbum slot
 * for the bound value, and a concrete subclass locates the views and passes them in.
 */
package xxx.inner.android.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

import xxx.inner.android.entity.UiAlbum;

public abstract class AlbumItemBaseBinding extends ViewDataBinding {
    public final SimpleDraweeView avatarView;
    public final TextView countText;
    public final SimpleDraweeView coverView;
    public final TextView descText;
    public final ImageView iconView;
    public final ImageView lockIconView;
    protected UiAlbum album;
    public final TextView timeText;
    public final TextView titleText;

    /**
     * Passes the binding component, the root and the count of observable slots up to
     * ViewDataBinding, then stores each view. Arguments are matched by position, so a subclass
     * must pass views in this parameter order, not in the field order above.
     */
    protected AlbumItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, SimpleDraweeView coverView, TextView titleText, TextView descText, TextView countText, SimpleDraweeView avatarView, ImageView iconView, ImageView lockIconView, TextView timeText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.coverView = coverView;
        this.titleText = titleText;
        this.descText = descText;
        this.countText = countText;
        this.avatarView = avatarView;
        this.iconView = iconView;
        this.lockIconView = lockIconView;
        this.timeText = timeText;
    }
}
