/*
 * Opens the author of a major comment's origin through the adapter when invoked with a view, which
 * is ignored.
 */
package xxx.inner.android.explore.newexplore.draft.detail

import android.view.View
import xxx.inner.android.workdetails.MajorComment

private class HeadAuthorOpenFallbackHandler(
    private val comment: MajorComment,
    private val adapter: DraftCommentDetailActivity.CommentDetailDetailAdapter,
) {
    suspend operator fun invoke(it: View) {
        // A null origin ends the call here, so the adapter is never asked.
        val id = comment.origin?.id ?: return
        adapter.openAuthorById(id)
    }
}
