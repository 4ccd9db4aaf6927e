package xxx.inner.android.explore.newexplore.talk;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import xxx.inner.android.common.BxGridLayoutManager;

import kotlin.Metadata;
import kotlin.collections.CollectionsKt;

@Metadata(mv = {1, 1, 16}, d1 = "\0\u0011\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\0*\u0001\0\b\n\u0018\u00002\u00020\u0001J\b\u0010\u0002\u001a\u00020\u0003H\u0016\u00a8\u0006\u0004\u00b8\u0006\0", d2 = {"xxx/inner/android/AppGlobalKt$afterLayout$1", "Landroid/view/ViewTreeObserver$OnGlobalLayoutListener;", "onGlobalLayout", "", "app_qh360Release"})
public final class GlobalLayoutListener implements android.view.ViewTreeObserver.OnGlobalLayoutListener {
    final /* synthetic */ android.view.View $this_afterLayout;
    final /* synthetic */ xxx.inner.android.explore.newexplore.talk.TalkPickFieldFragment this$0;
    
    public GlobalLayoutListener(android.view.View $receiver, xxx.inner.android.explore.newexplore.talk.TalkPickFieldFragment this$0) {
        super();
        this.$this_afterLayout = $receiver;
        this.this$0 = this$0;
    }
    
    @java.lang.Override()
    public void onGlobalLayout() {
        $this_afterLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        RecyclerView recyclerView = (RecyclerView) $this_afterLayout;
        Context context = recyclerView.getContext();
        recyclerView.setLayoutManager(new BxGridLayoutManager(context, 3));
        TalkPickFieldFragment fragment = this$0;
        TalkPickFieldFragment.setAdapter(fragment, fragment.new FieldAdapter(CollectionsKt.emptyList()));
        recyclerView.setAdapter(TalkPickFieldFragment.getAdapter(this$0));
        Context context1 = recyclerView.getContext();
        recyclerView.addItemDecoration(new FieldItemDecoration(context1));
    }
}
