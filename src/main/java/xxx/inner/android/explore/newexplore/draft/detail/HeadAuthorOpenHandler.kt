/*
 * Suspend view callback opening the author of the stored major comment's origin via the adapter.
 */
package xxx.inner.android.explore.newexplore.draft.detail

import android.view.View
import xxx.inner.android.workdetails.MajorComment

internal class HeadAuthorOpenHandler(
    private val comment: MajorComment,
    private val adapter: DraftCommentDetailActivity.CommentDetailDetailAdapter,
) {
    suspend operator fun invoke(it: View) {
        // Without an origin this returns early and nothing is opened.
        val id = comment.origin?.id ?: return
        adapter.openAuthorById(id)
    }
}
