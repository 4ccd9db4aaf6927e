/*
 * Fetches one page of an explore module's albums through Retrofit on the IO dispatcher and returns
 * the response's data once check() has run on it.
 */
package xxx.inner.android.explore

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.http.GET
import retrofit2.http.Query
import xxx.inner.android.com.network.ApiClient
import xxx.inner.android.entity.ApiAlbum
import xxx.inner.android.network.ApiResBody

/** The albums of an explore module (JumpKt's ALBUM_LIST, `album_module_code`), a page at a time. */
class AlbumNetwork {
    interface Request {
        @GET("album/listbymodule")
        suspend fun albumsOfModule(@Query("module_code") moduleId: String, @Query("page") page: Int): ApiResBody<AlbumModuleWrap>
    }

    @Keep
    data class AlbumModuleWrap(
        @SerializedName("title") var title: String?,
        @SerializedName("common_album_list") var albums: List<ApiAlbum>?
    )

    /**
     * The Retrofit service is created on first use and reused for every later page.
     */
    private val request by lazy { ApiClient.service(Request::class.java) }

    /**
     * Suspends until the page arrives; whatever check() does with the response happens before data
     * is handed back.
     */
    suspend fun loadExplore(moduleId: String, page: Int): AlbumModuleWrap =
        withContext(Dispatchers.IO) { request.albumsOfModule(moduleId, page).check().data }
}
