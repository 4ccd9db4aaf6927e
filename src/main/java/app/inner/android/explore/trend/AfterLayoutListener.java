package app.inner.android.explore.trend;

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

import app.inner.android.BaseActivity;
import xxx.inner.android.entity.UiMoment;
import xxx.inner.android.homeless.RecyclerViewKt;
import xxx.inner.android.moment.UiMomentsListAdapter;

@Metadata(mv = {1, 1, 16}, d1 = {"\0\u0013\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\u0002\b\u0002*\u0001\0\b\n\u0018\u00002\u00020\u0001J\b\u0010\u0002\u001a\u00020\u0003H\u0016\u00a8\u0006\u0004\u00b8\u0006\u0005"}, d2 = {"xxx/inner/android/AppGlobalKt$afterLayout$1", "Landroid/view/ViewTreeObserver$OnGlobalLayoutListener;", "onGlobalLayout", "", "app_qh360Release", "xxx/inner/android/explore/trend/TrendNewestFragment$$special$$inlined$afterLayout$1"})
public final class AfterLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final View listView;
    final BaseActivity activity;
    final TrendNewestFragment fragment;
    final View rootView;

    public AfterLayoutListener(View listView, BaseActivity activity, TrendNewestFragment fragment, View rootView) {
        this.listView = listView;
        this.activity = activity;
        this.fragment = fragment;
        this.rootView = rootView;
    }

    @Override
    public void onGlobalLayout() {
        this.listView.getViewTreeObserver().removeOnGlobalLayoutListener((ViewTreeObserver.OnGlobalLayoutListener) this);
        RecyclerView recyclerView = (RecyclerView) this.listView;
        View measuredView = (View) recyclerView;
        int availableWidth = measuredView.getWidth() - measuredView.getPaddingStart() - measuredView.getPaddingEnd();
        List<UiMoment> moments = this.fragment.getViewModel().getNewestWorks().getValue();
        if (moments == null) {
            moments = CollectionsKt.emptyList();
        }
        Function1<UiMoment, Unit> onRemoveListener = (Function1<UiMoment, Unit>) new AfterLayoutWorkRemover(this.fragment.getViewModel());
        this.fragment.newestAdapter = new UiMomentsListAdapter(this.activity, availableWidth, moments, onRemoveListener, null);
        UiMomentsListAdapter uiMomentsListAdapter = this.fragment.newestAdapter;
        if (uiMomentsListAdapter != null) {
            @Metadata(mv = {1, 1, 16}, d1 = {"\0\u000e\n\0\n\u0002\u0010\u0002\n\u0002\b\u0002\n\u0002\b\u0003\u0010\0\u001a\u00020\u0001H\n\u00a2\u0006\u0002\b\u0002\u00a8\u0006\u0004"}, d2 = {"<anonymous>", "", "invoke", "xxx/inner/android/explore/trend/TrendNewestFragment$onCreateView$1$1$2", "xxx/inner/android/explore/trend/TrendNewestFragment$$special$$inlined$afterLayout$1$lambda$2"})
            final class AfterLayoutResetAction extends Lambda implements Function0 {
                @Override
                public Object invoke() {
                    resetRefresh();
                    return Unit.INSTANCE;
                }

                public final void resetRefresh() {
                    AfterLayoutListener.this.fragment.getViewModel().loadMoreNewestWork();
                    AfterLayoutListener.this.fragment.isFromRefresh = false;
                }

                AfterLayoutResetAction() {
                    super(0);
                }
            }
            uiMomentsListAdapter.setOnLoadingMoreListener((Function0<Unit>) new AfterLayoutResetAction());
        }
        recyclerView.setAdapter((RecyclerView.Adapter) this.fragment.newestAdapter);
        RecyclerViewKt.enforceSingleScrollDirection(recyclerView, 0.33F);
    }
}
