/*
 * Suspending click handler that asks the comment detail adapter to load comments for the single
 * captured comment; the clicked view is not used.
 */
package xxx.inner.android.workdetails

import android.view.View
import xxx.inner.android.entity.UiMomentComment

internal class CommentLoadClick (
        private val comment: UiMomentComment,
        private val adapter: CommentDetailActivity.CommentDetailDetailAdapter
): suspend (View) -> Unit {

    override suspend fun invoke(view: View) {
        // second argument left at its default
        adapter.loadComments(comment)
    }
}
