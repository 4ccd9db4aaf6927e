package app.inner.android.explore.trend;

import android.view.View;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.inner.android.BaseActivity;

@Metadata(mv = {1, 1, 16}, d1 = {"\0\u000e\n\0\n\u0002\u0010\u0002\n\u0002\b\u0002\n\u0002\b\u0003\u0010\0\u001a\u00020\u0001H\n\u00a2\u0006\u0002\b\u0002\u00a8\u0006\u0004"}, d2 = {"<anonymous>", "", "invoke", "xxx/inner/android/explore/trend/TrendNewestFragment$onCreateView$1$1$2", "xxx/inner/android/explore/trend/TrendNewestFragment$$special$$inlined$afterLayout$lambda$1"})
final class ResetRefreshAction extends Lambda implements Function0 {
    final BaseActivity activity;
    final TrendNewestFragment fragment;
    final View rootView;

    @Override
    public Object invoke() {
        resetRefresh();
        return Unit.INSTANCE;
    }

    public final void resetRefresh() {
        fragment.getViewModel().loadMoreNewestWork();
        fragment.isFromRefresh = false;
    }

    ResetRefreshAction(BaseActivity activity, TrendNewestFragment fragment, View rootView) {
        super(0);
        this.activity = activity;
        this.fragment = fragment;
        this.rootView = rootView;
    }
}
