@file:JvmName("CommentKt")

package xxx.inner.android.entity

/** Maps the API's comments to their row form. */
fun List<ApiMomentComment>.toUiCommentList(): List<UiMomentComment> = map { it.toUiComment() }
