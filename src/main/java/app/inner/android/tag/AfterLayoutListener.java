package app.inner.android.tag;

import android.view.View;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import xxx.inner.android.common.BxGridLayoutManager;
import xxx.inner.android.common.GridItemOnlyGapDecoration;
import xxx.inner.android.entity.UiMoment;
import xxx.inner.android.work.GridCommonKt;
import xxx.inner.android.work.WorkCommonGridAdapter;

/**
 * Sets up the hot moment grid once the list has been laid out and its width is known.
 */
@Metadata(mv = {1, 1, 16}, d1 = "\0\u0011\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\0*\u0001\0\b\n\u0018\u00002\u00020\u0001J\b\u0010\u0002\u001a\u00020\u0003H\u0016\u00a8\u0006\u0004\u00b8\u0006\0", d2 = {"xxx/inner/android/AppGlobalKt$afterLayout$1",
        "Landroid/view/ViewTreeObserver$OnGlobalLayoutListener;", "onGlobalLayout", "", "app_qh360Release"})
public final class AfterLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final GridItemOnlyGapDecoration itemDecoration;
    final TagHotGridFragment $this_initView;
    final View $this_afterLayout$inlined;

    @Metadata(mv = {1, 1, 16}, d1 = "\0\n\n\0\n\u0002\u0010\u0002\n\u0002\b\u0002\u0010\0\u001a\u00020\u0001H\n\u00a2\u0006\u0002\b\u0002\u00a8\u0006\u0003", d2 = {"<anonymous>",
            "", "invoke", "xxx/inner/android/tag/TagHotGridFragment$initView$1$2"})
    static final class RequestHotGridAction extends Lambda implements Function0 {
        final AfterLayoutListener this$0;

        @Override
        public Object invoke() {
            requestMore();
            return Unit.INSTANCE;
        }

        public final void requestMore() {
            TagHotGridFragment.accessMViewModel(this.this$0.$this_initView).requestMorePostedMomentList(TagHotGridFragment.accessTagViewModel(this.this$0.$this_initView).getTagId(), TagHotGridFragment.accessSortType(this.this$0.$this_initView), this.this$0.$this_initView.getActivity());
        }

        RequestHotGridAction(AfterLayoutListener afterLayoutListener) {
            super(0);
            this.this$0 = afterLayoutListener;
        }
    }

    public AfterLayoutListener(View view, TagHotGridFragment tagHotGridFragment, GridItemOnlyGapDecoration gridItemOnlyGapDecoration) {
        this.$this_afterLayout$inlined = view;
        this.$this_initView = tagHotGridFragment;
        this.itemDecoration = gridItemOnlyGapDecoration;
    }

    @Override
    public void onGlobalLayout() {
        this.$this_afterLayout$inlined.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        RecyclerView rv = (RecyclerView) this.$this_afterLayout$inlined;
        int itemWidth = GridCommonKt.calcGridItemWidth(rv.getWidth() - rv.getPaddingStart() - rv.getPaddingEnd(), this.itemDecoration);
        List<UiMoment> emptyList = CollectionsKt.emptyList();
        Function1<Integer, Unit> onItemClick = new MomentItemClickFunction(this.$this_initView);
        TagHotGridFragment.assignAdapter(this.$this_initView, new WorkCommonGridAdapter(emptyList, itemWidth, onItemClick));
        rv.setLayoutManager(new BxGridLayoutManager(rv.getContext(), 3));
        rv.addItemDecoration(this.itemDecoration);
        TagHotGridFragment.accessAdapter(this.$this_initView).setOnLoadingMoreListener(new RequestHotGridAction(this));
        rv.setAdapter(TagHotGridFragment.accessAdapter(this.$this_initView));
    }
}
