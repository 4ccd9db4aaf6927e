/*
 * Declares the views of a swipe-to-refresh list, a RecyclerView, a CommonSwipeRefreshLayout and a
 * placeholder image, along with a MessageViewModel variable kept protected for subclasses. The
 * constructor only stores the views it receives in public final fields.
 */
package xxx.inner.android.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import xxx.inner.android.common.CommonSwipeRefreshLayout;
import xxx.inner.android.message.MessageViewModel;

public abstract class SwipeListBinding extends ViewDataBinding{
    // views
    public final RecyclerView recyclerView;
    public final CommonSwipeRefreshLayout refreshLayout;
    public final ImageView placeholderView;
    // variables
    protected MessageViewModel viewModel;
    protected SwipeListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recyclerView
        , CommonSwipeRefreshLayout refreshLayout
        , ImageView placeholderView

    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.placeholderView = placeholderView;
    }
}
