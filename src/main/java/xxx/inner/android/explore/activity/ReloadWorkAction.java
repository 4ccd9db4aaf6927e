package xxx.inner.android.explore.activity;

import kotlin.Metadata;
import kotlin.Unit;

@Metadata(mv = {1, 1, 16}, d1 = "\0\u000e\n\0\n\u0002\u0010\u0002\n\u0002\b\u0002\n\u0002\b\u0003\u0010\0\u001a\u00020\u0001H\n\u00a2\u0006\u0002\b\u0002\u00a8\u0006\u0004", d2 = {"<anonymous>", "", "invoke", "xxx/inner/android/explore/activity/ActivityNewestFragment$onCreateView$1$1$2", "xxx/inner/android/explore/activity/ActivityNewestFragment$$special$$inlined$afterLayout$lambda$1"})
final class ReloadWorkAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    final app.inner.android.BaseActivity $activity;
    final xxx.inner.android.explore.activity.ActivityNewestFragment this$0;
    final android.view.View $view;
    
    // Requests the next page; the fragment then merges it instead of replacing the list
    public final void reloadWorks() {
        ActivityNewestFragment.getViewModel$p(this$0).loadMoreNewestWorks();
        ActivityNewestFragment.setFromRefresh$p(this$0, false);
    }
    
    ReloadWorkAction(app.inner.android.BaseActivity $activity, xxx.inner.android.explore.activity.ActivityNewestFragment $receiver, android.view.View $view) {
        super(0);
        this.$activity = $activity;
        this.this$0 = $receiver;
        this.$view = $view;
    }
    
    @org.jetbrains.annotations.NotNull()
    @java.lang.Override()
    public java.lang.Object invoke() {
        reloadWorks();
        return Unit.INSTANCE;
    }
}
