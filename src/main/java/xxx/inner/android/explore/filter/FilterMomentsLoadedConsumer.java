/*
 * Shows the refresh spinner when a load is subscribed to: accept receives the Disposable from the
 * subscription and turns refreshing on in the view's swipe layout.
 */
package xxx.inner.android.explore.filter;

import android.view.View;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import app.inner.android.R;
import xxx.inner.android.common.SmartSwipeRefreshLayout;

/** While a filter's works are being loaded the refresh spinner shows. */
final class FilterMomentsLoadedConsumer implements Consumer<Disposable> {
    private final View view;

    FilterMomentsLoadedConsumer(View view) {
        this.view = view;
    }

    @Override
    public void accept(Disposable disposable) {
        ((SmartSwipeRefreshLayout) view.findViewById(R.id.filter_grid_moment_srl)).setRefreshing(true);
    }
}
