/*
 * Fills in the comment-list fetch that the work-details network base leaves abstract, running the
 * request on the IO dispatcher.
 */
package xxx.inner.android.workdetails

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import xxx.inner.android.entity.UiMomentComment
import xxx.inner.android.entity.toUiCommentList

class NewestWorkDetailsNetWork : WorkDetailsNetwork() {
    override suspend fun commentList(
        workId: String,
        startCommentId: String,
        queryTypeId: Int,
        page: Int
    ): List<UiMomentComment>? =
        withContext(Dispatchers.IO) {
            // The page argument is not passed on, and a missing comment array yields null rather
            // than an empty list.
            requests.getCommentList(workId, startCommentId, queryTypeId)
                .data.apiMomentComments?.toUiCommentList()
        }
}
