package xxx.inner.android.explore.newexplore.draft.detail;

import androidx.fragment.app.FragmentManager;

import kotlin.Metadata;

import xxx.inner.android.moment.OnCommentInputCallback;

/**
 * Posts the typed comment to the draft shown by the activity.
 */
@Metadata(mv = {1, 1, 16}, d1 = {"\0\u0019\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0010\u000e\n\u0002\b\u0002*\u0001\0\b\n\u0018\u00002\u00020\u0001J\u0010\u0010\u0002\u001a\u00020\u00032\u0006\u0010\u0004\u001a\u00020\u0005H\u0016\u00a8\u0006\u0006\u00b8\u0006\u0007"}, d2 = {"xxx/inner/android/explore/newexplore/draft/detail/DraftDetailActivity$onCreate$6$1$1$1", "Lxxx/inner/android/moment/OnCommentInputCallback;", "inputCommentCompleted", "", "commentContent", "", "app_qh360Release", "xxx/inner/android/explore/newexplore/draft/detail/DraftDetailActivity$onCreate$6$$special$$inlined$let$lambda$1"})
public final class CommentInputCallback implements OnCommentInputCallback {
    @Override
    public void inputCommentCompleted(String commentContent) {
        DraftDetailActivity.access$getViewModel(this.this$0.activity).postComment(this.this$0.activity, DraftDetailActivity.access$getDraftDetailCode$p(this.this$0.activity), commentContent);
    }

    CommentInputCallback(FragmentManager fm, CommentClickHandler clickHandler) {
        this.$fm = fm;
        this.this$0 = clickHandler;
    }

    final FragmentManager $fm;
    final CommentClickHandler this$0;
}
