/*
 * Builds the moment list adapter for the activity's RecyclerView once the view has been laid out,
 * so the adapter can be sized to the view's real content width. It reads the activity's current
 * moment list, wires removal through RemoveMomentFunction and next-page loading through the
 * activity's load-more path, then attaches the adapter to the view.
 */
package xxx.inner.android.explore;

import android.view.View;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import xxx.inner.android.entity.UiMoment;
import xxx.inner.android.moment.UiMomentsListAdapter;

public final class AfterLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final ExploreBrowseListActivity activity;
    final View view;

    // Requests the next page when the adapter asks for more.
    private final class AfterLayoutAction extends Lambda implements Function0 {
        AfterLayoutAction() {
            super(0);
        }

        @Override
        public Object invoke() {
            tryLoadMoreNearbyMoments();
            return Unit.INSTANCE;
        }

        public final void tryLoadMoreNearbyMoments() {
            ExploreBrowseListActivity.access$tryLoadMoreNearbyMoments(AfterLayoutListener.this.activity);
        }
    }

    public AfterLayoutListener(View view, ExploreBrowseListActivity exploreBrowseListActivity) {
        this.view = view;
        this.activity = exploreBrowseListActivity;
    }

    @Override
    public void onGlobalLayout() {
        // Unregistering first makes this body run once; global layout fires on every layout pass,
        // and each later run would replace the adapter and drop its state.
        this.view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        ExploreBrowseListActivity exploreBrowseListActivity = this.activity;
        // The view must be a RecyclerView; the activity registers this listener on its list view.
        RecyclerView recyclerView = (RecyclerView) this.view;
        // Content width leaves out horizontal padding, e.g. a 1080 px wide list with 24 px padding
        // on each side gives 1032.
        int width = recyclerView.getWidth() - recyclerView.getPaddingStart() - recyclerView.getPaddingEnd();
        List list = (List) ExploreBrowseListActivity.access$getMNearbyMomentList$p(this.activity).getValue();
        // No page has arrived yet, so the adapter starts empty and is filled later through the
        // activity's list observer.
        if (list == null) {
            list = CollectionsKt.emptyList();
        }
        Function1<UiMoment, Unit> onRemoveMoment = (Function1) new RemoveMomentFunction(this.activity);
        CompositeDisposable compositeDisposable = this.activity.getCompositeDisposable();
        ExploreBrowseListActivity.access$setMAdapter$p(exploreBrowseListActivity, new UiMomentsListAdapter(exploreBrowseListActivity, width, list, onRemoveMoment, compositeDisposable));
        UiMomentsListAdapter adapter = ExploreBrowseListActivity.access$getMAdapter$p(this.activity);
        if (adapter != null) {
            adapter.setOnLoadingMoreListener((Function0) new AfterLayoutAction());
        }
        recyclerView.setAdapter(ExploreBrowseListActivity.access$getMAdapter$p(this.activity));
    }
}
