package xxx.inner.android.explore.activity;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.List;

import xxx.inner.android.entity.UiMoment;
import xxx.inner.android.homeless.RecyclerViewKt;
import xxx.inner.android.moment.UiMomentsListAdapter;

@Metadata(mv = {1, 1, 16}, d1 = "\0\u0013\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\u0002\b\u0002*\u0001\0\b\n\u0018\u00002\u00020\u0001J\b\u0010\u0002\u001a\u00020\u0003H\u0016\u00a8\u0006\u0004\u00b8\u0006\u0005", d2 = {"xxx/inner/android/AppGlobalKt$afterLayout$1", "Landroid/view/ViewTreeObserver$OnGlobalLayoutListener;", "onGlobalLayout", "", "app_qh360Release", "xxx/inner/android/explore/activity/ActivityNewestFragment$$special$$inlined$afterLayout$1"})
public final class NewestLayoutListener implements android.view.ViewTreeObserver.OnGlobalLayoutListener {
    final android.view.View recyclerView;
    final app.inner.android.BaseActivity $activity;
    final xxx.inner.android.explore.activity.ActivityNewestFragment this$0;
    final android.view.View $view;
    
    public NewestLayoutListener(android.view.View $receiver, app.inner.android.BaseActivity $activity, xxx.inner.android.explore.activity.ActivityNewestFragment this$0, android.view.View $view) {
        super();
        this.recyclerView = $receiver;
        this.$activity = $activity;
        this.this$0 = this$0;
        this.$view = $view;
    }
    
    @java.lang.Override()
    public void onGlobalLayout() {
        // Runs once, after the first layout has given the list its width
        recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        RecyclerView recycler = (RecyclerView) recyclerView;
        ActivityNewestFragment fragment = this$0;
        app.inner.android.BaseActivity activity = $activity;
        int width = recycler.getWidth() - recycler.getPaddingStart() - recycler.getPaddingEnd();
        List<UiMoment> moments = (List<UiMoment>) ActivityNewestFragment.getViewModel$p(this$0).getNewestWorks().getValue();
        List<UiMoment> items = moments == null ? CollectionsKt.<UiMoment>emptyList() : moments;
        Function1<UiMoment, Unit> onRemove = new NewestRemoveReference(ActivityNewestFragment.getViewModel$p(this$0));
        ActivityNewestFragment.setNewestAdapter$p(fragment, new UiMomentsListAdapter(activity, width, items, onRemove, null));
        UiMomentsListAdapter adapter = ActivityNewestFragment.getNewestAdapter$p(this$0);
        if (adapter != null) {
            @Metadata(mv = {1, 1, 16}, d1 = "\0\u000e\n\0\n\u0002\u0010\u0002\n\u0002\b\u0002\n\u0002\b\u0003\u0010\0\u001a\u00020\u0001H\n\u00a2\u0006\u0002\b\u0002\u00a8\u0006\u0004", d2 = {"<anonymous>", "", "invoke", "xxx/inner/android/explore/activity/ActivityNewestFragment$onCreateView$1$1$2", "xxx/inner/android/explore/activity/ActivityNewestFragment$$special$$inlined$afterLayout$1$lambda$2"})
            final class LoadMoreAction extends Lambda implements Function0 {
                @java.lang.Override()
                public Object invoke() {
                    loadMore();
                    return Unit.INSTANCE;
                }
                
                public final void loadMore() {
                    ActivityNewestFragment.getViewModel$p(NewestLayoutListener.this.this$0).loadMoreNewestWorks();
                    ActivityNewestFragment.setFromRefresh$p(NewestLayoutListener.this.this$0, false);
                }
                
                LoadMoreAction() {
                    super(0);
                }
            }
            adapter.setOnLoadingMoreListener(new LoadMoreAction());
        }
        recycler.setAdapter(ActivityNewestFragment.getNewestAdapter$p(this$0));
        RecyclerViewKt.enforceSingleScrollDirection(recycler, 0.33F);
    }
}
