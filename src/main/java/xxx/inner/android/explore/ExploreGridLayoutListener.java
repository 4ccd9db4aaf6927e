package xxx.inner.android.explore;

import android.app.Activity;
import android.content.Context;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.List;

import xxx.inner.android.common.BxGridLayoutManager;
import xxx.inner.android.common.GridItemOnlyGapDecoration;

@Metadata(mv = {1, 1, 16}, d1 = {"\0\u0011\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\0*\u0001\0\b\n\u0018\u00002\u00020\u0001J\b\u0010\u0002\u001a\u00020\u0003H\u0016\u00a8\u0006\u0004\u00b8\u0006\0"}, d2 = {"xxx/inner/android/AppGlobalKt$afterLayout$1", "Landroid/view/ViewTreeObserver$OnGlobalLayoutListener;", "onGlobalLayout", "", "app_qh360Release"})
public final class ExploreGridLayoutListener implements android.view.ViewTreeObserver.OnGlobalLayoutListener {
    final android.view.View $this_afterLayout;
    final xxx.inner.android.explore.ExploreFragment $this_run;
    final xxx.inner.android.common.GridItemOnlyGapDecoration $gridItemOnlyGapDecoration;
    
    @java.lang.Override()
    public void onGlobalLayout() {
        $this_afterLayout.getViewTreeObserver().removeOnGlobalLayoutListener((ViewTreeObserver.OnGlobalLayoutListener) this);
        RecyclerView momentRecycler = (RecyclerView) $this_afterLayout;
        ExploreFragment fragment = $this_run;
        List<ExploreObject> emptyMoments = ExploreFragment.access$getViewModel$p($this_run).getMoments().getValue() != null ? ExploreFragment.access$getViewModel$p($this_run).getMoments().getValue() : CollectionsKt.<ExploreObject>emptyList();
        GridItemOnlyGapDecoration decoration = $gridItemOnlyGapDecoration;
        Function1<ExploreObject, Unit> onMomentClick = (Function1) new MomentItemClickFunction($this_run);
        ExploreFragment.access$setMRecommendMomentAdapter$p(fragment, new UiExploreGridAdapter(emptyMoments, decoration, onMomentClick));
        momentRecycler.setLayoutManager(new BxGridLayoutManager((Context) $this_run.getActivity(), 3));
        momentRecycler.addItemDecoration($gridItemOnlyGapDecoration);
        @Metadata(mv = {1, 1, 16}, d1 = {"\0\n\n\0\n\u0002\u0010\u0002\n\u0002\b\u0002\u0010\0\u001a\u00020\u0001H\n\u00a2\u0006\u0002\b\u0002\u00a8\u0006\u0003"}, d2 = {"<anonymous>", "", "invoke", "xxx/inner/android/explore/ExploreFragment$initView$3$2"})
        final class LoadMoreCallback extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                loadMore();
                return Unit.INSTANCE;
            }

            public final void loadMore() {
                ExploreFragment.access$getViewModel$p(ExploreGridLayoutListener.this.$this_run)
                        .loadMoreMoments((Activity) ExploreGridLayoutListener.this.$this_run.getActivity());
            }

            LoadMoreCallback() {
                super(0);
            }
        }
        ExploreFragment.access$getMRecommendMomentAdapter$p($this_run).setOnLoadingMoreListener((Function0) new LoadMoreCallback());
        momentRecycler.setAdapter(ExploreFragment.access$getMRecommendMomentAdapter$p($this_run));
    }
    
    public ExploreGridLayoutListener(android.view.View view, xxx.inner.android.explore.ExploreFragment fragment, xxx.inner.android.common.GridItemOnlyGapDecoration decoration) {
        super();
        $this_afterLayout = view;
        $this_run = fragment;
        $gridItemOnlyGapDecoration = decoration;
    }
}
