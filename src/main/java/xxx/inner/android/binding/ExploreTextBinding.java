/*
 * Holds the bindable RecommendFilter for a layout whose only view is its root. No view handles are
 * exposed; a subclass does the binding.
 */
package xxx.inner.android.binding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import xxx.inner.android.explore.RecommendFilter;

public abstract class ExploreTextBinding extends ViewDataBinding {
    @Bindable
    protected RecommendFilter item;

    protected ExploreTextBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
