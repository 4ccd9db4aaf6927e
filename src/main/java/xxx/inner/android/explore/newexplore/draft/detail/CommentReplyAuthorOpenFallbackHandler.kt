/*
 * Suspend view callback that opens the author a comment replies to, passing the stored comment's
 * replyAuthorId to the adapter; the view is ignored.
 */
package xxx.inner.android.explore.newexplore.draft.detail

import android.view.View
import xxx.inner.android.entity.UiMomentComment

private class CommentReplyAuthorOpenFallbackHandler(
    private val comment: UiMomentComment,
    private val adapter: DraftCommentDetailActivity.CommentDetailDetailAdapter,
) {
    suspend operator fun invoke(it: View) {
        adapter.openAuthorById(comment.replyAuthorId)
    }
}
