/*
 * Waits for the filter grid's first layout, then builds a three-column grid over it. It creates
 * the adapter from the fragment's current works and stores that adapter on the fragment. Reaching
 * the end of the grid calls the fragment's next-page request.
 */
package xxx.inner.android.explore.filter;

import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;

import xxx.inner.android.common.BxGridLayoutManager;
import xxx.inner.android.common.GridItemOnlyGapDecoration;
import xxx.inner.android.explore.ExploreObject;
import xxx.inner.android.explore.UiExploreGridAdapter;

/** Sets up the filter grid once its RecyclerView has been laid out (its width sizes the cells). */
final class DeferredRecyclerSetupListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private final RecyclerView recyclerView;
    private final RecommendGridByFilterFragment fragment;
    private final GridItemOnlyGapDecoration decoration;

    DeferredRecyclerSetupListener(RecyclerView recyclerView, RecommendGridByFilterFragment fragment, GridItemOnlyGapDecoration decoration) {
        this.recyclerView = recyclerView;
        this.fragment = fragment;
        this.decoration = decoration;
    }

    @Override
    public void onGlobalLayout() {
        // Removed first, so later layout passes don't build a second adapter.
        recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        // If no works have arrived yet the grid starts empty; the same decoration goes to both the
        // adapter and the list.
        UiExploreGridAdapter adapter = new UiExploreGridAdapter(fragment.filterMoments.getValue() != null ? fragment.filterMoments.getValue() : CollectionsKt.<ExploreObject>emptyList(), decoration, new OnItemClickedReference(fragment));
        // Stored on the fragment so that later loads can reach this adapter.
        fragment.mRecommendMomentAdapter = adapter;
        recyclerView.setLayoutManager(new BxGridLayoutManager(fragment.getActivity(), 3));
        recyclerView.addItemDecoration(decoration);
        // Reaching the end of the grid asks the fragment for the next page.
        adapter.setOnLoadingMoreListener(() -> {
            fragment.requestMoreFilterMomentList();
            return Unit.INSTANCE;
        });
        recyclerView.setAdapter(adapter);
    }
}
