/*
 * Suspending click handler that behaves the same as CommentLoadClick: it has the adapter load
 * comments for its captured comment and ignores the view.
 */
package xxx.inner.android.workdetails

import android.view.View
import xxx.inner.android.entity.UiMomentComment

internal class CommentLoadClickAlt (
        private val comment: UiMomentComment,
        private val adapter: CommentDetailActivity.CommentDetailDetailAdapter
): suspend (View) -> Unit {

    override suspend fun invoke(view: View) {
        // second argument left at its default
        adapter.loadComments(comment)
    }
}
