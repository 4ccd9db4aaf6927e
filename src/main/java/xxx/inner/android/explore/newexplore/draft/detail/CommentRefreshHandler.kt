/*
 * Suspend callable that refreshes the stored comment through the adapter when invoked; the view
 * argument is not read, and internal visibility opens it module-wide.
 */
package xxx.inner.android.explore.newexplore.draft.detail

import android.view.View
import xxx.inner.android.entity.UiMomentComment

internal class CommentRefreshHandler(
    private val comment: UiMomentComment,
    private val adapter: DraftCommentDetailActivity.CommentDetailDetailAdapter,
) {
    suspend operator fun invoke(it: View) {
        // Second parameter is left at its default value
        adapter.refreshCommentData(comment)
    }
}
