/*
 * When invoked with any view, asks the adapter to open the author identified by the stored
 * comment's replyAuthorId; the view is not used.
 */
package xxx.inner.android.explore.newexplore.draft.detail

import android.view.View
import xxx.inner.android.entity.UiMomentComment

internal class CommentReplyAuthorOpenHandler(
    private val comment: UiMomentComment,
    private val adapter: DraftCommentDetailActivity.CommentDetailDetailAdapter,
) {
    suspend operator fun invoke(it: View) {
        adapter.openAuthorById(comment.replyAuthorId)
    }
}
