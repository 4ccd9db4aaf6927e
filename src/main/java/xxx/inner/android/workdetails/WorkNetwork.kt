package xxx.inner.android.workdetails

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import xxx.inner.android.com.network.ApiClient
import xxx.inner.android.entity.UiMoment

open class WorkNetwork {

    //取消置顶
    suspend fun unTopWork(work: UiMoment): Int {
        return top(work, 2)
    }

    //置顶
    suspend fun topWork(work: UiMoment): Int {
        return top(work, 1)
    }

    //屏蔽
    suspend fun shieldWork(work: UiMoment) {
        withContext(Dispatchers.IO) {
            requests.shieldMoment(work.id)
        }
    }

    //删除
    suspend fun deleteWork(work: UiMoment) {
        withContext(Dispatchers.IO) {
            requests.deleteMoment(work.id).commonProcessOnly()
        }
    }

    // 返回 top_state，缺失时为 0
    private suspend fun top(work: UiMoment, actionId: Int): Int = withContext(Dispatchers.IO) {
        requests.topMoment(work.id, actionId).body().data["top_state"]?.asInt ?: 0
    }

    /**
     * @param momentId id of moment
     * @param albumId id of album
     */
    suspend fun albumModify(momentId: String, albumId: String) {
        withContext(Dispatchers.IO) {
            requests.modifyAlbum(albumId, momentId)
        }
    }

    suspend fun collection(momentId: String, isCollect: Int): String = withContext(Dispatchers.IO) {
        requests.collectMoment(momentId, isCollect).body().message
    }

    protected val requests: WorkRelatedRequests by lazy {
        Retrofit.Builder()
            .baseUrl("https://api.service.example")
            .addConverterFactory(GsonConverterFactory.create())
            .client(ApiClient.httpClient())
            .build()
            .create(WorkRelatedRequests::class.java)
    }
}
