package xxx.inner.android.workdetails

import android.view.View
import xxx.inner.android.entity.UiMomentComment

internal class ReplyAuthorClick (
        private val comment: UiMomentComment,
        private val adapter: CommentDetailActivity.CommentDetailDetailAdapter
            ): suspend (View) -> Unit {

    /**
     * Opens the reply author's profile; any null handling belongs to openUser.
     */
    override suspend fun invoke(view: View) {
        adapter.openUser(comment.replyAuthorId)
    }
}
