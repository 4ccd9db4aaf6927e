package xxx.inner.android.explore.newexplore.draft;

import android.view.View;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.RecyclerView;

import c.Metadata;
import c.Unit;
import c.a.CollectionsKt;
import c.g.a.Function0;

import java.util.List;

import xxx.inner.android.homeless.RecyclerViewExt;

/**
 * Creates and attaches the draft adapter once the list view has been laid out.
 */
@Metadata(a = {1, 1, 16}, b = "\0\u0011\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\0*\u0001\0\b\n\u0018\u00002\u00020\u0001J\b\u0010\u0002\u001a\u00020\u0003H\u0016\u00a8\u0006\u0004\u00b8\u0006\0", c = {"xxx/inner/android/AppGlobalKt$afterLayout$1", "Landroid/view/ViewTreeObserver$OnGlobalLayoutListener;", "onGlobalLayout", "", "app_xiaomiRelease"})
public final class AfterLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final View targetView;
    final DraftAboutMeActivity activity;

    public void onGlobalLayout() {
        this.targetView.getViewTreeObserver().removeOnGlobalLayoutListener((ViewTreeObserver.OnGlobalLayoutListener)this);
        RecyclerView recyclerView = (RecyclerView)this.targetView;
        List list = (List)DraftAboutMeActivity.getObsDraftList(this.activity).a();
        if (list == null) {
            list = (List)CollectionsKt.a();
        }

        DraftAboutMeActivity.setAdapter(this.activity, new DraftAboutMeAdapter(list, this.activity.getCompositeDisposable()));
        DraftAboutMeAdapter draftAdapter = DraftAboutMeActivity.getAdapter(this.activity);
        if (draftAdapter != null) {
            draftAdapter.setOnLoadMoreListener((Function0)(new Function0<Unit>() {
                public Unit invoke() {
                    this.loadMore();
                    return Unit.INSTANCE;
                }

                public final void loadMore() {
                    DraftAboutMeActivity.reloadDrafts(AfterLayoutListener.this.activity);
                }
            }));
        }

        recyclerView.setAdapter(DraftAboutMeActivity.getAdapter(this.activity));
        RecyclerViewExt.setup(recyclerView, 0.33F);
    }

    public AfterLayoutListener(View targetView, DraftAboutMeActivity activity) {
        this.targetView = targetView;
        this.activity = activity;
    }
}
