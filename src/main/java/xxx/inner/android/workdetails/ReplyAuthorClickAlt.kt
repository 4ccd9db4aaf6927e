package xxx.inner.android.workdetails

import android.view.View
import xxx.inner.android.entity.UiMomentComment

internal class ReplyAuthorClickAlt (
        private val comment: UiMomentComment,
        private val adapter: CommentDetailActivity.CommentDetailDetailAdapter
            ): suspend (View) -> Unit {

    /**
     * Opens the reply author's profile when clicked; null ids go straight to openUser.
     */
    override suspend fun invoke(view: View) {
        adapter.openUser(comment.replyAuthorId)
    }
}
