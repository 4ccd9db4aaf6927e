/*
 * Implements the comment-list fetch on the IO dispatcher, turning the response payload's list into
 * UI comments.
 */
package xxx.inner.android.album.article

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import xxx.inner.android.entity.UiMomentComment
import xxx.inner.android.entity.toUiCommentList
import xxx.inner.android.workdetails.WorkApi

class NewestWorkDetailsNetWork : WorkDetailsNetwork() {
    override suspend fun commentList(workId: String, startCommentId: String, queryTypeId: Int, page: Int): List<UiMomentComment>? {
        return withContext(Dispatchers.IO) {
            // The page argument is not sent with this request, and a null payload list gives null.
            val response = getApi().comentList(workId, startCommentId, queryTypeId)
            val data = (response.header.data as WorkApi.CommentsPayload).list
            data?.toUiCommentList()
        }


    }
}
