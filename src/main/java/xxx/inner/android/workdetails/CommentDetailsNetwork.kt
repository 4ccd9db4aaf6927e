/*
 * Loads and deletes comments that belong under a major comment by calling HTTP endpoints through a
 * Retrofit service, and runs each call on the IO dispatcher.
 */
package xxx.inner.android.workdetails

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import xxx.inner.android.com.network.ApiRequest
import xxx.inner.android.com.network.NetworkConfig
import xxx.inner.android.entity.UiMomentComment
import xxx.inner.android.mediaupload.ApiResponseCode

class CommentDetailsNetwork {
    /**
     * Built on first access and then reused by every request, with Gson conversion and the shared
     * client.
     */
    private val requests: CommentDetailRequests by lazy {
        Retrofit.Builder()
            .baseUrl(NetworkConfig.BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .client(ApiRequest.createClient())
            .build()
            .create(CommentDetailRequests::class.java)
    }

    suspend fun refreshComments(workId: String, majorCommentId: String): CommentDetails? {
        // Requests the major comment as well (1), with start id "0" and query type 1.
        return commentList(workId, majorCommentId, 1, "0", 1)
    }

    suspend fun getOlderComments(workId: String, majorCommentId: String, startCommentId: String): CommentDetails? {
        // Leaves out the major comment (0) and starts from startCommentId with query type 3.
        return commentList(workId, majorCommentId, 0, startCommentId, 3)
    }

    private suspend fun commentList(workId: String, majorCommentId: String, needMajorComment: Int, startCommentId: String, queryTypeId: Int): CommentDetails? {
        // Only the response's data is returned, so a response without data gives null.
        return withContext(Dispatchers.IO) { requests.commentList(workId, majorCommentId, needMajorComment, startCommentId, queryTypeId).data }
    }

    suspend fun removeComment(comment: UiMomentComment): Boolean {
        return withContext(Dispatchers.IO) {
            // True only when the response code equals the SUCCESS code; any other code gives
            // false.
            return@withContext requests.removeComment(id = comment.id, momentId = comment.momentId).code == ApiResponseCode.SUCCESS.code
        }
    }
}
