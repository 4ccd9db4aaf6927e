package xxx.inner.android.personal;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.List;

import app.inner.android.BaseActivity;
import xxx.inner.android.homeless.RecyclerViewKt;
import xxx.inner.android.moment.UiMomentsListAdapter;

@Metadata(mv = {1, 1, 16}, d1 = "\0\u0011\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\0*\u0001\0\b\n\u0018\u00002\u00020\u0001J\b\u0010\u0002\u001a\u00020\u0003H\u0016\u00a8\u0006\u0004\u00b8\u0006\0", d2 = {"xxx/inner/android/AppGlobalKt$afterLayout$1", "Landroid/view/ViewTreeObserver$OnGlobalLayoutListener;", "onGlobalLayout", "", "app_qh360Release"})
public final class RecyclerLayoutListener implements android.view.ViewTreeObserver.OnGlobalLayoutListener {
    final View view;
    final UserHistoryActivity activity;

    // Runs once after the first layout, then builds the adapter with the list's inner width.
    @Override
    public void onGlobalLayout() {
        this.view.getViewTreeObserver().removeOnGlobalLayoutListener((android.view.ViewTreeObserver.OnGlobalLayoutListener)this);
        RecyclerView rv_user_history = (RecyclerView)this.view;
        List uiMoments = (List) UserHistoryActivity.viewModelFor(this.activity).getRecommendMoments().getValue();
        if (uiMoments == null) {
            uiMoments = ((List) CollectionsKt.emptyList());
        }

        Intrinsics.checkNotNullExpressionValue(uiMoments, "viewModel.recommendMoments.value ?: emptyList()");
        UserHistoryActivity.setMAdapter$p(this.activity, new UiMomentsListAdapter((BaseActivity)this.activity, rv_user_history.getWidth() - rv_user_history.getPaddingStart() - rv_user_history.getPaddingEnd(), uiMoments, null, this.activity.getCompositeDisposable()));
        UiMomentsListAdapter adapter = UserHistoryActivity.access$getMAdapter$p(this.activity);
        if (adapter != null) {
            final class LoadMoreAction extends Lambda implements Function0 {

                public final void loadMore() {
                    UserHistoryActivity.viewModelFor(RecyclerLayoutListener.this.activity).selfUserLoadMoreHistoryList(((BaseActivity)RecyclerLayoutListener.this.activity));
                }

                @Override
                public Object invoke() {
                    loadMore();
                    return Unit.INSTANCE;
                }

                LoadMoreAction() {
                    super(0);
                }
            }
            adapter.setOnLoadingMoreListener((Function0<Unit>)(new LoadMoreAction()));
        }

        rv_user_history.setAdapter((RecyclerView.Adapter)UserHistoryActivity.access$getMAdapter$p(this.activity));
        RecyclerViewKt.enforceSingleScrollDirection(rv_user_history, 0.33F);
    }

    public RecyclerLayoutListener(View view, UserHistoryActivity activity) {
        this.view = view;
        this.activity = activity;
    }
}
