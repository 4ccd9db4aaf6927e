package xxx.inner.android.explore;

import android.view.View;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

import java.util.List;

import app.inner.android.BaseActivity;
import xxx.inner.android.moment.UiMomentsListAdapter;

@Metadata(mv = {1, 1, 16}, d1 = "\0\u0013\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\u0002\b\u0002*\u0001\0\b\n\u0018\u00002\u00020\u0001J\b\u0010\u0002\u001a\u00020\u0003H\u0016\u00a8\u0006\u0004\u00b8\u0006\u0005", d2 = {"xxx/inner/android/AppGlobalKt$afterLayout$1",
        "Landroid/view/ViewTreeObserver$OnGlobalLayoutListener;", "onGlobalLayout", "", "app_qh360Release",
        "xxx/inner/android/explore/TagRecommendWorksActivity$$special$$inlined$afterLayout$1"})
public final class TagWorksLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final TagRecommendWorksActivity activity;
    final View view;

    public TagWorksLayoutListener(View view, TagRecommendWorksActivity tagRecommendWorksActivity) {
        this.view = view;
        this.activity = tagRecommendWorksActivity;
    }

    @Override
    public void onGlobalLayout() {
        this.view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        RecyclerView recyclerView = (RecyclerView) this.view;
        BaseActivity baseActivity = this.activity;
        RecyclerView recyclerView2 = recyclerView;
        int width = (recyclerView2.getWidth() - recyclerView2.getPaddingStart()) - recyclerView2.getPaddingEnd();
        List moments = TagRecommendWorksActivity.getRecommendMomentList(this.activity).getValue();
        if (moments == null) {
            moments = CollectionsKt.emptyList();
        }
        TagRecommendWorksActivity.setMomentAdapter(this.activity, new UiMomentsListAdapter(baseActivity, width, moments, new RemoveUiMomentRef(this.activity), this.activity.getCompositeDisposable()));
        UiMomentsListAdapter adapter = TagRecommendWorksActivity.getMomentAdapter(this.activity);
        if (adapter != null) {
            adapter.setOnLoadingMoreListener(new Function0<Unit>() {
                public final void loadNextPage() {
                    TagRecommendWorksActivity.loadNextPageFor(TagWorksLayoutListener.this.activity);
                }

                @Override
                public Unit invoke() {
                    loadNextPage();
                    return Unit.INSTANCE;
                }
            });
        }
        recyclerView.setAdapter(TagRecommendWorksActivity.getMomentAdapter(this.activity));
    }
}
