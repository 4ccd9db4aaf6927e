/*
 * Binds one comment to the detail adapter; each suspend call, given any view, refreshes that
 * comment's data through the adapter and ignores the view.
 */
package xxx.inner.android.explore.newexplore.draft.detail

import android.view.View
import xxx.inner.android.entity.UiMomentComment

private class CommentRefreshFallbackHandler(
    private val comment: UiMomentComment,
    private val adapter: DraftCommentDetailActivity.CommentDetailDetailAdapter,
) {
    suspend operator fun invoke(it: View) {
        // Second parameter is left at its default value
        adapter.refreshCommentData(comment)
    }
}
