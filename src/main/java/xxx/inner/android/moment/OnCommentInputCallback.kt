package xxx.inner.android.moment

/** Hears the text of a comment the user finished in a CommentInputDialog. */
interface OnCommentInputCallback {
    fun inputCommentCompleted(commentContent: String)
}
