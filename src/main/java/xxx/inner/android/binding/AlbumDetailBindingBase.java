/*
 * Holds the view references and the album variable used by AlbumDetailBinding. Each view reference
 * is final and is set once in the constructor, while album is left for the subclass to set and
 * read.
 */
package xxx.inner.android.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

import xxx.inner.android.entity.UiAlbum;

abstract public class AlbumDetailBindingBase extends ViewDataBinding {

    public final ImageView statusIcon;
    public final SimpleDraweeView coverImage;
    public final SimpleDraweeView backgroundImage;
    public final View detailView;
    public final TextView descView;
    public final TextView favourCountView;
    public final TextView nameView;
    public final SimpleDraweeView topCoverImage;
    public final ImageView topBadge;
    public final ImageView shadowView;
    public final TextView timeView;
    /**
     * Not final, because the subclass setter replaces it. It stays null until set, and
     * executeBindings then binds default values.
     */
    protected UiAlbum album;

    protected AlbumDetailBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView statusIcon, SimpleDraweeView coverImage, SimpleDraweeView backgroundImage, View detailView
        , TextView descView, TextView favourCountView, TextView nameView, SimpleDraweeView topCoverImage
        , ImageView topBadge, ImageView shadowView, TextView timeView) {
        // _localFieldCount sets how many observed fields the base class tracks. AlbumDetailBinding
        // passes 1, for the album's isSelected flag.
        super(_bindingComponent, _root, _localFieldCount);
        this.statusIcon = statusIcon;
        this.coverImage = coverImage;
        this.backgroundImage = backgroundImage;
        this.detailView = detailView;
        this.descView = descView;
        this.favourCountView = favourCountView;
        this.nameView = nameView;
        this.topCoverImage = topCoverImage;
        this.topBadge = topBadge;
        this.shadowView = shadowView;
        this.timeView = timeView;
    }
}
