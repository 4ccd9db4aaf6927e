package xxx.inner.android.explore.activity;

import android.view.View;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.inner.android.BaseActivity;

@Metadata(mv = {1, 1, 16}, d1 = "\0\u000e\n\0\n\u0002\u0010\u0002\n\u0002\b\u0002\n\u0002\b\u0003\u0010\0\u001a\u00020\u0001H\n\u00a2\u0006\u0002\b\u0002\u00a8\u0006\u0004", d2 = {"<anonymous>",
        "", "invoke", "xxx/inner/android/explore/activity/ActivityHotFragment$onCreateView$1$1$2",
        "xxx/inner/android/explore/activity/ActivityHotFragment$$special$$inlined$afterLayout$lambda$1"})
final class ReloadAction extends Lambda implements Function0 {
    final BaseActivity $baseActivity;
    final ActivityHotFragment this$0;
    final View view;

    ReloadAction(BaseActivity baseActivity, ActivityHotFragment activityHotFragment, View view) {
        super(0);
        this.$baseActivity = baseActivity;
        this.this$0 = activityHotFragment;
        this.view = view;
    }

    public final void reloadHot() {
        ActivityHotFragment.getViewModelOf(this.this$0).loadMoreHotWorks();
        ActivityHotFragment.setIsFromRefresh(this.this$0, false);
    }

    @Override
    public Object invoke() {
        reloadHot();
        return Unit.INSTANCE;
    }
}
