/*
 * Declares the view handles and the bindable album for an album layout, so callers can reach the
 * views directly while a concrete subclass finds them and binds them. The constructor only stores
 * the views it is handed, so which view ends up in which field depends on the order in which the
 * subclass passes them.
 */
package xxx.inner.android.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import xxx.inner.android.entity.UiAlbum;

public abstract class AlbumBinding3 extends ViewDataBinding {
    /**
     * Holds the album last set on the binding. It may be null, and subclasses read it each time
     * they rebind.
     */
    @Bindable
    protected UiAlbum album;
    @NonNull
    public final com.facebook.drawee.view.SimpleDraweeView statusView;
    @NonNull
    public final com.facebook.drawee.view.SimpleDraweeView coverView;
    @NonNull
    public final com.facebook.drawee.view.SimpleDraweeView coverDetailImage;
    @NonNull
    public final android.view.View coverDetailView;
    @NonNull
    public final android.widget.TextView descView;
    @NonNull
    public final android.widget.TextView nameView;
    @NonNull
    public final android.widget.TextView countView;

    /**
     * _localFieldCount goes straight to the base class, which uses it as the number of observable
     * fields the subclass may listen to.
     */
    protected AlbumBinding3(Object _bindingComponent, View _root, int _localFieldCount
        , com.facebook.drawee.view.SimpleDraweeView statusView
        , com.facebook.drawee.view.SimpleDraweeView coverView
        , com.facebook.drawee.view.SimpleDraweeView coverDetailImage
        , android.view.View coverDetailView
        , android.widget.TextView descView
        , android.widget.TextView nameView
        , android.widget.TextView countView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.statusView = statusView;
        this.coverView = coverView;
        this.coverDetailImage = coverDetailImage;
        this.coverDetailView = coverDetailView;
        this.descView = descView;
        this.nameView = nameView;
        this.countView = countView;
    }
}
