package xxx.inner.android.workdetails

import android.view.View

internal class HeadOriginReplyClickAlt (
        private val majorComment: MajorComment,
private val adapter: CommentDetailActivity.CommentDetailDetailAdapter
): suspend (View) -> Unit {

    override suspend fun invoke(view: View) {
        // A null origin or a null id means no call is made.
        majorComment.origin?.also { origin->
            origin.id?.also {
            adapter.openUser(it)
        } }
    }
}
