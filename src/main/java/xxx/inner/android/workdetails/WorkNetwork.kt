/*
 * Wraps a lazily built Retrofit service in suspend functions that each run one request on the IO
 * dispatcher, for pinning, unpinning, shielding, deleting, filing into an album and collecting
 * works. Pin and unpin share one private helper that differs only by action id.
 */
package xxx.inner.android.workdetails

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import xxx.inner.android.com.network.ApiRequest
import xxx.inner.android.network.ApiHost
import xxx.inner.android.entity.UiMoment

open class WorkNetwork {

    //取消置顶
    suspend fun unTopWork(work: UiMoment): Int {
        // Action id 2 asks the server to unpin, while topWork sends 1.
        return top(work, 2)
    }

    //置顶
    suspend fun topWork(work: UiMoment): Int {
        return top(work, 1)
    }

    //屏蔽
    suspend fun shieldWork(work: UiMoment) {
        withContext(Dispatchers.IO) {
            requests.shieldBlog(work.id)
        }
    }

    //删除
    suspend fun deleteWork(work: UiMoment) {
        withContext(Dispatchers.IO) {
            // Only the delete response goes through commonProcessOnly; the shield response is
            // discarded.
            requests.deleteBlog(work.id).commonProcessOnly()
        }
    }

    // 返回 top_state，缺失时为 0
    private suspend fun top(work: UiMoment, actionId: Int): Int = withContext(Dispatchers.IO) {
        requests.setTop(work.id, actionId).data["top_state"]?.asInt ?: 0
    }

    /**
     * @param momentId id of moment
     * @param albumId id of album
     */
    suspend fun albumModify(momentId: String, albumId: String) {
        withContext(Dispatchers.IO) {
            // The service takes the album id first, which is the reverse of this method's
            // parameter order.
            requests.addBlogToAlbum(albumId, momentId)
        }
    }

    suspend fun collection(momentId: String, isCollect: Int): String = withContext(Dispatchers.IO) {
        // A null message becomes an empty string.
        requests.collectBlog(momentId, isCollect).msg.orEmpty()
    }

    /**
     * The service is built on first access and then reused by every call here and in subclasses.
     */
    protected val requests: WorkRelatedRequests by lazy {
        Retrofit.Builder()
            .baseUrl(ApiHost.resolve("https://api.service.example"))
            .addConverterFactory(GsonConverterFactory.create())
            .client(ApiRequest.createClient())
            .build()
            .create(WorkRelatedRequests::class.java)
    }
}
