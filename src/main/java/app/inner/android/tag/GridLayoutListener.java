package app.inner.android.tag;

import android.view.View;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Metadata;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

import xxx.inner.android.common.BxGridLayoutManager;
import xxx.inner.android.common.GridItemOnlyGapDecoration;
import xxx.inner.android.work.GridCommonKt;
import xxx.inner.android.work.WorkCommonGridAdapter;

@Metadata(mv = {1, 1, 16}, d1 = {"\0\u0011\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\0*\u0001\0\b\n\u0018\u00002\u00020\u0001J\b\u0010\u0002\u001a\u00020\u0003H\u0016\u00a8\u0006\u0004\u00b8\u0006\0"}, d2 = {"xxx/inner/android/AppGlobalKt$afterLayout$1", "Landroid/view/ViewTreeObserver$OnGlobalLayoutListener;", "onGlobalLayout", "", "app_qh360Release"})
public final class GridLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final GridItemOnlyGapDecoration gap;
    final View $this_afterLayout;
    final TagNewestGridFragment this$0;

    public GridLayoutListener(View view, TagNewestGridFragment tagNewestGridFragment, GridItemOnlyGapDecoration gridItemOnlyGapDecoration) {
        this.$this_afterLayout = view;
        this.this$0 = tagNewestGridFragment;
        this.gap = gridItemOnlyGapDecoration;
    }

    @Override
    public void onGlobalLayout() {
        this.$this_afterLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        RecyclerView recyclerView = (RecyclerView) this.$this_afterLayout;
        View view = recyclerView;
        int calcGridItemWidth = GridCommonKt.calcGridItemWidth((view.getWidth() - view.getPaddingStart()) - view.getPaddingEnd(), this.gap);
        TagNewestGridFragment tagNewestGridFragment = this.this$0;
        MomentClickReference momentClickReference = new MomentClickReference(this.this$0);
        TagNewestGridFragment.access$setAdapter$p(tagNewestGridFragment, new WorkCommonGridAdapter(CollectionsKt.emptyList(), calcGridItemWidth, momentClickReference));
        recyclerView.setLayoutManager(new BxGridLayoutManager(recyclerView.getContext(), 3));
        recyclerView.addItemDecoration(this.gap);
        TagNewestGridFragment.access$getAdapter$p(this.this$0).setOnLoadingMoreListener(new GridLoadMoreAction(this.this$0));
        recyclerView.setAdapter(TagNewestGridFragment.access$getAdapter$p(this.this$0));
    }
}
