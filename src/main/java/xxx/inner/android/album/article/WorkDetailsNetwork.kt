/*
 * Adds comment paging and deletion over the work API: helpers fix the query type and start id for
 * the abstract commentList, and removeComment reports success as a Boolean.
 */
package xxx.inner.android.album.article

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import xxx.inner.android.entity.UiMomentComment
import xxx.inner.android.mediaupload.ResponseStatus
import xxx.inner.android.workdetails.WorkNetwork

abstract class WorkDetailsNetwork : WorkNetwork() {
    abstract suspend fun commentList(workId: String, startCommentId: String, queryTypeId: Int, page: Int): List<UiMomentComment>?

    /**
     * 获取的是旧的评论
     */
    suspend fun getOlderComments(workId: String, startCommentId: String, page: Int): List<UiMomentComment>? {
        // Older comments use query type 3, beginning from the caller's start id.
        return commentList(workId, startCommentId, 3, page)
    }

    /**
     * 获取第一页的评论
     */
    suspend fun getFirstPageComments(workId: String): List<UiMomentComment>? {
        return commentList(workId, "0", 1, 1)
    }

    suspend fun removeComment(comment: UiMomentComment): Boolean {
        return withContext(Dispatchers.IO) {
            val response = getApi().deleteComment(comment.id, comment.momentId)
            // True only when the header code matches SUCCESS; any other code gives false.
            response.header.code == ResponseStatus.SUCCESS.code
        }
    }
}
