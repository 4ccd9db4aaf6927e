package xxx.inner.android.explore.activity;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.List;

import xxx.inner.android.explore.ExploreUserAdapter;
import xxx.inner.android.explore.UiRecommendUser;

@Metadata(mv = {1, 1, 16}, d1 = "\0\u0011\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\0*\u0001\0\b\n\u0018\u00002\u00020\u0001J\b\u0010\u0002\u001a\u00020\u0003H\u0016\u00a8\u0006\u0004\u00b8\u0006\0", d2 = {"xxx/inner/android/AppGlobalKt$afterLayout$1", "Landroid/view/ViewTreeObserver$OnGlobalLayoutListener;", "onGlobalLayout", "", "app_qh360Release"})
public final class AdapterAttacher implements android.view.ViewTreeObserver.OnGlobalLayoutListener {
    final xxx.inner.android.explore.activity.ActivityUsersFragment fragment;
    final android.view.View view;
    
    public AdapterAttacher(android.view.View view, xxx.inner.android.explore.activity.ActivityUsersFragment fragment) {
        super();
        this.view = view;
        this.fragment = fragment;
    }
    
    @java.lang.Override()
    public void onGlobalLayout() {
        // Runs once, after the list's first layout.
        view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        RecyclerView userList = (RecyclerView) view;
        List<UiRecommendUser> users = (List) ActivityUsersFragment.access$getViewModel$p(fragment).getRecommendUsers().getValue();
        List shownUsers = users == null ? CollectionsKt.emptyList() : users;
        Activity activity = fragment.requireActivity();
        ActivityUsersFragment.access$setExploreUserAdapter$p(fragment, new ExploreUserAdapter(shownUsers, activity, true));
        ExploreUserAdapter adapter = ActivityUsersFragment.access$getExploreUserAdapter$p(fragment);
        if (adapter != null) {
            @Metadata(mv = {1, 1, 16}, d1 = "\0\n\n\0\n\u0002\u0010\u0002\n\u0002\b\u0002\u0010\0\u001a\u00020\u0001H\n\u00a2\u0006\u0002\b\u0002\u00a8\u0006\u0003", d2 = {"<anonymous>", "", "invoke", "xxx/inner/android/explore/activity/ActivityUsersFragment$onCreateView$1$1"})
            final class LoadMoreRequest extends Lambda implements Function0 {
                @java.lang.Override()
                public Object invoke() {
                    loadMore();
                    return Unit.INSTANCE;
                }
                
                public final void loadMore() {
                    ActivityUsersFragment.access$getViewModel$p(AdapterAttacher.this.fragment).loadMoreActivityUsers();
                }
                
                LoadMoreRequest() {
                    super(0);
                }
            }
            adapter.setOnLoadingMoreListener(new LoadMoreRequest());
        }
        userList.setAdapter(ActivityUsersFragment.access$getExploreUserAdapter$p(fragment));
    }
}
