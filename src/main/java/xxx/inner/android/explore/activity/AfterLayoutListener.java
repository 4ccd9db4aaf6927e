package xxx.inner.android.explore.activity;

import android.view.View;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.inner.android.BaseActivity;
import xxx.inner.android.homeless.RecyclerViewKt;
import xxx.inner.android.moment.UiMomentsListAdapter;

@Metadata(mv = {1, 1, 16}, d1 = "\0\u0013\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\u0002\b\u0002*\u0001\0\b\n\u0018\u00002\u00020\u0001J\b\u0010\u0002\u001a\u00020\u0003H\u0016\u00a8\u0006\u0004\u00b8\u0006\u0005", d2 = {"xxx/inner/android/AppGlobalKt$afterLayout$1",
        "Landroid/view/ViewTreeObserver$OnGlobalLayoutListener;", "onGlobalLayout", "", "app_qh360Release",
        "xxx/inner/android/explore/activity/ActivityHotFragment$$special$$inlined$afterLayout$1"})
public final class AfterLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final BaseActivity $activity;
    final ActivityHotFragment $fragment;
    final View $recyclerView;
    final View $view;

    public AfterLayoutListener(View view, BaseActivity baseActivity, ActivityHotFragment activityHotFragment, View view2) {
        this.$recyclerView = view;
        this.$activity = baseActivity;
        this.$fragment = activityHotFragment;
        this.$view = view2;
    }

    @Override
    public void onGlobalLayout() {
        this.$recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        RecyclerView recyclerView = (RecyclerView) this.$recyclerView;
        ActivityHotFragment activityHotFragment = this.$fragment;
        BaseActivity baseActivity = this.$activity;
        int width = recyclerView.getWidth() - recyclerView.getPaddingStart() - recyclerView.getPaddingEnd();
        ActivityDetailViewModel viewModel = ActivityHotFragment.getViewModelOf(this.$fragment);
        List list = (List) viewModel.getHotWorks().getValue();
        if (list == null) {
            list = CollectionsKt.emptyList();
        }
        ActivityHotFragment.setHotAdapter(activityHotFragment, new UiMomentsListAdapter(baseActivity, width, list, new AfterLayoutHotWorkRef(viewModel), null));
        UiMomentsListAdapter hotAdapter = ActivityHotFragment.getHotAdapter(this.$fragment);
        if (hotAdapter != null) {
            @Metadata(mv = {1, 1, 16}, d1 = "\0\u000e\n\0\n\u0002\u0010\u0002\n\u0002\b\u0002\n\u0002\b\u0003\u0010\0\u001a\u00020\u0001H\n\u00a2\u0006\u0002\b\u0002\u00a8\u0006\u0004", d2 = {"<anonymous>",
                    "", "invoke", "xxx/inner/android/explore/activity/ActivityHotFragment$onCreateView$1$1$2",
                    "xxx/inner/android/explore/activity/ActivityHotFragment$$special$$inlined$afterLayout$1$lambda$2"})
            final class AfterLayoutReloadAction extends Lambda implements Function0 {
                @Override
                public Object invoke() {
                    reloadHot();
                    return Unit.INSTANCE;
                }

                public final void reloadHot() {
                    ActivityHotFragment.getViewModelOf(AfterLayoutListener.this.$fragment).loadMoreHotWorks();
                    ActivityHotFragment.setIsFromRefresh(AfterLayoutListener.this.$fragment, false);
                }

                AfterLayoutReloadAction() {
                    super(0);
                }
            }
            hotAdapter.setOnLoadingMoreListener(new AfterLayoutReloadAction());
        }
        recyclerView.setAdapter(ActivityHotFragment.getHotAdapter(this.$fragment));
        RecyclerViewKt.enforceSingleScrollDirection(recyclerView, 0.33f);
    }
}
