package xxx.inner.android.explore.newexplore.draft.detail

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.http.GET
import retrofit2.http.Query
import xxx.inner.android.com.network.ApiClient
import xxx.inner.android.entity.UiMomentComment
import xxx.inner.android.mediaupload.ApiNetServer
import xxx.inner.android.mediaupload.ApiResponseCode
import xxx.inner.android.network.ApiResBody

/** The replies under one comment of a shared commission (its thread), paged, and removing one. */
class DraftCommentDetailsNetwork {
    /** draft/sharecommentlist as a thread: the comment on top, the share's owner and the replies under it. */
    interface Requests {
        @GET("draft/sharecommentlist")
        suspend fun commentList(
            @Query("share_code") shareCode: String,
            @Query("type") type: Int,
            @Query("comment_code") commentId: String
        ): ApiResBody<DraftCommentDetails>
    }

    private val requests: Requests by lazy { ApiClient.service(Requests::class.java) }

    /** The thread from its start (type 0 under the comment). */
    suspend fun refreshComments(shareCode: String, commentId: String): DraftCommentDetails? =
        withContext(Dispatchers.IO) { requests.commentList(shareCode, 0, commentId).data }

    /** The replies after [lastId] (type 1). */
    suspend fun getOlderComments(shareCode: String, majorCommentId: String, lastId: String): DraftCommentDetails? =
        withContext(Dispatchers.IO) { requests.commentList(shareCode, 1, lastId).data }

    suspend fun removeComment(comment: UiMomentComment): Boolean = withContext(Dispatchers.IO) {
        ApiNetServer.rxRequests.removeDraftShareComment(comment.momentId, comment.id).blockingGet().code == ApiResponseCode.SUCCESS.code
    }
}
