/*
 * Exposes the cover image and duration text of a moment video layout together with the bindable
 * ExploreObject. A subclass finds the views and does the binding.
 */
package xxx.inner.android.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import xxx.inner.android.explore.ExploreObject;

public abstract class MomentVideoBinding extends ViewDataBinding {
    @Bindable
    protected ExploreObject item;
    @NonNull
    public final com.facebook.drawee.view.SimpleDraweeView coverView;
    @NonNull
    public final android.widget.TextView durationView;

    /**
     * The two views are stored in the order given: cover first, then duration.
     */
    protected MomentVideoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.facebook.drawee.view.SimpleDraweeView coverView
        , android.widget.TextView durationView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.coverView = coverView;
        this.durationView = durationView;
    }
}
