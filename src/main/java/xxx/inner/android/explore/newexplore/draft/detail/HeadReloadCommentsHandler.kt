/*
 * When invoked with a view, which goes unused, asks the adapter to reload comments, passing the
 * major comment's children() result as rootId and forceReload as false.
 */
package xxx.inner.android.explore.newexplore.draft.detail

import android.view.View
import xxx.inner.android.workdetails.MajorComment

private class HeadReloadCommentsHandler(
    private val comment: MajorComment,
    private val adapter: DraftCommentDetailActivity.CommentDetailDetailAdapter,
) {
    suspend operator fun invoke(it: View) {
        adapter.reloadComments(
            rootId = comment.children(),
            forceReload = false,
        )
    }
}
