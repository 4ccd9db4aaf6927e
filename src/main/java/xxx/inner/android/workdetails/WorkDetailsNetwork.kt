/*
 * Wraps work-detail and comment requests as suspend calls on the IO dispatcher. Album navigation
 * and refresh share one detail fetch that differs only by action code, and both comment queries
 * funnel into the abstract list fetch with a query-type code.
 */
package xxx.inner.android.workdetails

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import xxx.inner.android.entity.UiMoment
import xxx.inner.android.entity.UiMomentComment
import xxx.inner.android.mediaupload.ApiResponseCode

abstract class WorkDetailsNetwork : WorkNetwork() {
    suspend fun getNextWorkInAlbum(moment: UiMoment) = details(moment, 0)

    suspend fun getPrevWorkInAlbum(moment: UiMoment) = details(moment, 1)

    suspend fun refreshCurrentWork(moment: UiMoment) = details(moment, 2)

    private suspend fun details(work: UiMoment, actionId: Int) = withContext(Dispatchers.IO) {
        // Gson, given WorkDetails' type token, converts only the response data, and typeOf() then
        // yields the typed result.
        requests.getDetailView(work.id, actionId, work.actionWeight).transformDataOnly<WorkDetails>(
            TypeToken.get(WorkDetails::class.java).type,
            Gson()
        ).typeOf()
    }

    suspend fun getOlderComments(
        workId: String,
        startCommentId: String,
        page: Int
    ) = commentList(workId, startCommentId, 3, page)

    /**
     * The first page starts from comment id "0" with query type 1 and page 1.
     */
    suspend fun getFirstPageComments(
        workId: String
    ) = commentList(workId, "0", 1, 1)

    abstract suspend fun commentList(
        workId: String,
        startCommentId: String,
        queryTypeId: Int,
        page: Int
    ): List<UiMomentComment>?

    suspend fun removeComment(comment: UiMomentComment) = withContext(Dispatchers.IO)
    {
        // Any response code other than the API success code gives false.
        requests.deleteComment(comment.id, comment.momentId)
            .code == ApiResponseCode.SUCCESS.code
    }
}
