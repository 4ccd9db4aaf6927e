package app.inner.android.tag;

import android.view.View;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.List;

import xxx.inner.android.common.BxGridLayoutManager;
import xxx.inner.android.common.GridItemOnlyGapDecoration;
import xxx.inner.android.entity.UiMoment;
import xxx.inner.android.work.GridCommonKt;
import xxx.inner.android.work.WorkCommonGridAdapter;

@Metadata(mv = {1, 1, 16}, d1 = {"\0\u0011\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\0*\u0001\0\b\n\u0018\u00002\u00020\u0001J\b\u0010\u0002\u001a\u00020\u0003H\u0016\u00a8\u0006\u0004\u00b8\u0006\0"}, d2 = {"xxx/inner/android/AppGlobalKt$afterLayout$1", "Landroid/view/ViewTreeObserver$OnGlobalLayoutListener;", "onGlobalLayout", "", "app_qh360Release"})
public final class GridAfterLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final View targetView;
    final TagArticleGridFragment fragment;
    final GridItemOnlyGapDecoration gapDecoration;

    public GridAfterLayoutListener(View targetView, TagArticleGridFragment fragment, GridItemOnlyGapDecoration gapDecoration) {
        this.targetView = targetView;
        this.fragment = fragment;
        this.gapDecoration = gapDecoration;
    }

    @Override
    public void onGlobalLayout() {
        targetView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        RecyclerView recyclerView = (RecyclerView) targetView;
        int itemWidth = GridCommonKt.calcGridItemWidth(recyclerView.getWidth() - recyclerView.getPaddingStart() - recyclerView.getPaddingEnd(), gapDecoration);
        recyclerView.setLayoutManager(new BxGridLayoutManager(recyclerView.getContext(), 3));
        recyclerView.addItemDecoration(gapDecoration);
        TagArticleGridFragment owner = fragment;
        List<UiMoment> list = (List) TagArticleGridFragment.access$getMViewModel$p(owner).getPostedMoments().getValue();
        TagArticleGridFragment.access$setMAdapter$p(owner,
                new WorkCommonGridAdapter(list == null ? CollectionsKt.emptyList() : list, itemWidth,
                new ItemClickLambda(fragment)));
        WorkCommonGridAdapter adapter = TagArticleGridFragment.access$getMAdapter$p(fragment);
        if (adapter != null) {
            @Metadata(mv = {1, 1, 16}, d1 = {"\0\n\n\0\n\u0002\u0010\u0002\n\u0002\b\u0002\u0010\0\u001a\u00020\u0001H\n\u00a2\u0006\u0002\b\u0002\u00a8\u0006\u0003"}, d2 = {"<anonymous>", "", "invoke", "xxx/inner/android/tag/TagArticleGridFragment$initView$1$2"})
            final class DeferredLoadMoreLambda extends Lambda implements Function0 {
                @Override
                public Object invoke() {
                    loadMore();
                    return Unit.INSTANCE;
                }

                public final void loadMore() {
                    TagArticleGridFragment.access$getMViewModel$p(GridAfterLayoutListener.this.fragment)
                            .requestMorePostedMomentList(TagArticleGridFragment.access$getTagViewModel$p(GridAfterLayoutListener.this.fragment).getTagId(), TagArticleGridFragment.access$getSortType$p(GridAfterLayoutListener.this.fragment), GridAfterLayoutListener.this.fragment.getActivity());
                }

                DeferredLoadMoreLambda() {
                    super(0);
                }
            }
            adapter.setOnLoadingMoreListener(new DeferredLoadMoreLambda());
        }
        recyclerView.setAdapter(TagArticleGridFragment.access$getMAdapter$p(fragment));
    }
}
