/*
 * Holds the activity; invoking it with a comment hands that comment to the activity's
 * removeComment.
 */
package xxx.inner.android.explore.newexplore.draft.detail

import xxx.inner.android.entity.UiMomentComment

internal class CommentRemovalReference(
    private val activity: DraftCommentDetailActivity,
) {
    operator fun invoke(comment: UiMomentComment) {
        activity.removeComment(comment)
    }
}
