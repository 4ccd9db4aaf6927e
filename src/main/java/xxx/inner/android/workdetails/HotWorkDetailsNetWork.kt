/*
 * Fetches a work's hot comments by page on the IO dispatcher and maps them to UI comments.
 */
package xxx.inner.android.workdetails

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import xxx.inner.android.entity.UiMomentComment
import xxx.inner.android.entity.toUiCommentList

class HotWorkDetailsNetWork : WorkDetailsNetwork() {
    /**
     * startCommentId and queryTypeId are not used; returns null when the response has no comments.
     */
    override suspend fun commentList(workId: String, startCommentId: String, queryTypeId: Int, page: Int): List<UiMomentComment>? {
        return withContext(Dispatchers.IO) {
            requests.getHotCommentList(workId, page).data.apiMomentComments?.toUiCommentList()
        }
    }

}
