/*
 * Holds the view references and album variable for AlbumDetailLandBinding. The constructor stores
 * every view once in a final field, and album stays open for the subclass to set.
 */
package xxx.inner.android.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

import xxx.inner.android.entity.UiAlbum;

abstract public class AlbumDetailLandBindingBase extends ViewDataBinding {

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
     * The subclass setAlbum writes this field and executeBindings reads it. A null value binds
     * empty text and hidden optional views.
     */
    protected UiAlbum album;

    protected AlbumDetailLandBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView statusIcon, SimpleDraweeView coverImage, SimpleDraweeView backgroundImage, View detailView
        , TextView descView, TextView favourCountView, TextView nameView, SimpleDraweeView topCoverImage
        , ImageView topBadge, ImageView shadowView, TextView timeView) {
        // _localFieldCount sizes the base class's list of observed fields. AlbumDetailLandBinding
        // passes 1 for the album's isSelected flag.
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
