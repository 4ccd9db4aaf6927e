package xxx.inner.android.workdetails

import xxx.inner.android.entity.UiMomentComment

/** What the comment options sheet (CommentMoreOptionDialogFragment) asks of the comment list. */
interface CommentCommunicator {
    fun onCommentReply(comment: UiMomentComment)
    fun onCommentCopy(comment: UiMomentComment)
    fun onCommentReport(comment: UiMomentComment)
    fun onCommentDelete(comment: UiMomentComment)
}
