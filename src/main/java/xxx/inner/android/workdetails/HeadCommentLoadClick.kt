package xxx.inner.android.workdetails

import android.view.View

internal class HeadCommentLoadClick (
        private val majorComment: MajorComment,
        private val adapter: CommentDetailActivity.CommentDetailDetailAdapter
            ): suspend (View) -> Unit {

    override suspend fun invoke(view: View) {
        // Loads the head comment's list, passing false explicitly instead of the default.
        adapter.loadComments(majorComment.commentList, false)
    }
}
