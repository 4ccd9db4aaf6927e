package xxx.inner.android.explore.newexplore.draft;

import android.view.View;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

import java.util.List;

import xxx.inner.android.homeless.RecyclerViewKt;
import xxx.inner.android.explore.newexplore.draft.history.DraftHistoryAdapter;

/**
 * Creates and attaches the draft adapter once the list view has been laid out.
 */
@Metadata(mv = {1, 1, 16}, d1 = "\0\u0011\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\0*\u0001\0\b\n\u0018\u00002\u00020\u0001J\b\u0010\u0002\u001a\u00020\u0003H\u0016\u00a8\u0006\u0004\u00b8\u0006\0", d2 = {"xxx/inner/android/AppGlobalKt$afterLayout$1", "Landroid/view/ViewTreeObserver$OnGlobalLayoutListener;", "onGlobalLayout", "", "app_xiaomiRelease"})
public final class AfterLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final View targetView;
    final DraftAboutMeActivity activity;

    public void onGlobalLayout() {
        this.targetView.getViewTreeObserver().removeOnGlobalLayoutListener((ViewTreeObserver.OnGlobalLayoutListener)this);
        RecyclerView recyclerView = (RecyclerView)this.targetView;
        List list = (List)DraftAboutMeActivity.getObsDraftList(this.activity).getValue();
        if (list == null) {
            list = (List)CollectionsKt.emptyList();
        }

        DraftAboutMeActivity.setAdapter(this.activity, new DraftHistoryAdapter(list, this.activity.getCompositeDisposable()));
        DraftHistoryAdapter draftAdapter = DraftAboutMeActivity.getAdapter(this.activity);
        if (draftAdapter != null) {
            draftAdapter.setOnLoadingMoreListener(new Function0<Unit>() {
                public Unit invoke() {
                    this.loadMore();
                    return Unit.INSTANCE;
                }

                public final void loadMore() {
                    DraftAboutMeActivity.reloadDrafts(AfterLayoutListener.this.activity);
                }
            });
        }

        recyclerView.setAdapter(DraftAboutMeActivity.getAdapter(this.activity));
        RecyclerViewKt.enforceSingleScrollDirection(recyclerView, 0.33F);
    }

    public AfterLayoutListener(View targetView, DraftAboutMeActivity activity) {
        this.targetView = targetView;
        this.activity = activity;
    }
}
