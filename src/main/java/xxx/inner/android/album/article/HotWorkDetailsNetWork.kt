/*
 * Fetches one page of a work's comments on the IO dispatcher using only workId and page, ignoring
 * startCommentId and queryTypeId, and returns null when the response has no list.
 */
package xxx.inner.android.album.article

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import xxx.inner.android.entity.UiMomentComment
import xxx.inner.android.entity.toUiCommentList

class HotWorkDetailsNetWork : WorkDetailsNetwork() {
    override suspend fun commentList(
        workId: String,
        startCommentId: String,
        queryTypeId: Int,
        page: Int
    ): List<UiMomentComment>? {
        return withContext(Dispatchers.IO) {
            getApi().getComments(workId, page).data.result.list?.toUiCommentList()
        }
    }

}
