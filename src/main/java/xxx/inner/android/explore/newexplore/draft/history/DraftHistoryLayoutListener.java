package xxx.inner.android.explore.newexplore.draft.history;

import android.view.View;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.List;

import xxx.inner.android.homeless.RecyclerViewKt;

@Metadata(mv = {1, 1, 16}, d1 = "\0\u0011\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\0*\u0001\0\b\n\u0018\u00002\u00020\u0001J\b\u0010\u0002\u001a\u00020\u0003H\u0016\u00a8\u0006\u0004\u00b8\u0006\0", d2 = {
        "xxx/inner/android/AppGlobalKt$afterLayout$1",
        "Landroid/view/ViewTreeObserver$OnGlobalLayoutListener;", "onGlobalLayout", "", "app_qh360Release"
})
public final class DraftHistoryLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final View view;
    final DraftHistoryFragment fragment;

    public DraftHistoryLayoutListener(View view, DraftHistoryFragment fragment) {
        this.view = view;
        this.fragment = fragment;
    }

    @Override
    public void onGlobalLayout() {
        // Runs once: the listener removes itself before attaching the adapter.
        view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        RecyclerView recyclerView = (RecyclerView) view;
        List list = (List) DraftHistoryFragment.getObsDraftList(fragment).getValue();
        if (list == null) {
            list = CollectionsKt.emptyList();
        }
        DraftHistoryFragment draftHistoryFragment = fragment;
        DraftHistoryFragment.setAdapter(draftHistoryFragment, new DraftHistoryAdapter(list, draftHistoryFragment.getCompositeDisposable()));
        DraftHistoryAdapter adapter = DraftHistoryFragment.getAdapter(fragment);
        if (adapter != null) {
            @Metadata(mv = {1, 1, 16}, d1 = "\0\n\n\0\n\u0002\u0010\u0002\n\u0002\b\u0002\u0010\0\u001a\u00020\u0001H\n\u00a2\u0006\u0002\b\u0002\u00a8\u0006\u0003", d2 = {
                    "<anonymous>", "", "invoke",
                    "xxx/inner/android/explore/newexplore/draft/history/DraftHistoryFragment$onViewCreated$2$1"
            })
            final class LoadMoreAction extends Lambda implements Function0 {
                @Override
                public Object invoke() {
                    loadMore();
                    return Unit.INSTANCE;
                }

                public final void loadMore() {
                    DraftHistoryFragment.loadDraft(DraftHistoryLayoutListener.this.fragment);
                }

                LoadMoreAction() {
                    super(0);
                }
            }
            adapter.setOnLoadingMoreListener((Function0) new LoadMoreAction());
        }
        recyclerView.setAdapter(DraftHistoryFragment.getAdapter(fragment));
        RecyclerViewKt.enforceSingleScrollDirection(recyclerView, 0.33F);
    }
}
