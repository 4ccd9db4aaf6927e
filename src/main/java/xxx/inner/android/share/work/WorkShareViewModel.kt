/*
 * Runs the share-related network calls for a view model: reporting that a work was shared, loading
 * the app's share URLs and loading an article for sharing. Each view-model method forwards to the
 * nested Network, which switches to the IO dispatcher, calls the Retrofit Request interface and
 * unwraps the reply through toSafer().data.
 */
package xxx.inner.android.share.work

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.google.gson.JsonObject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import xxx.inner.android.com.network.ApiRequest
import xxx.inner.android.entity.Article
import xxx.inner.android.network.ApiHost
import xxx.inner.android.network.ApiResBody
import xxx.inner.android.network.toSafer
import xxx.inner.android.network.ApiRxRequests
import xxx.inner.android.share.NewShareViewModel

class WorkShareViewModel : NewShareViewModel() {

    /**
     * Created on first use, so Retrofit is not built until a share call runs.
     */
    private val network by lazy { Network() }


    /**
     * 分享作品后回调
     */
    suspend fun submitWorkShare(id: String, type: Int) {
        network.workShare(id, type)
    }

    /**
     *  获取APP分享配置
     */
    suspend fun fetchAppConfig() = network.shareUrl()

    /**
     * 获取文章分享数据
     */
    suspend fun fetchArticleShare(blogCode: String) =
        network.articleShareDetail(blogCode)

    /**
     * 分享业务请求类
     */
    class Network {

        // Built once per Network on first access; the base URL goes through ApiHost.resolve and
        // the HTTP client comes from ApiRequest.createClient.
        private val requestApi by lazy {
                Retrofit.Builder()
                    .baseUrl(ApiHost.resolve("https://api.share-service.example"))
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(ApiRequest.createClient())
                    .build()
                    .create(Request::class.java)
        }

        /**
         * 分享作品后回调
         */
        suspend fun workShare(id: String, type: Int) {
            // The response body is discarded; the caller only waits for the request to finish or
            // throw.
            withContext(Dispatchers.IO) {
                requestApi.shareBlog(id, type)
            }
        }

        suspend fun shareUrl(): Request.AppConfig {
            return withContext(Dispatchers.IO) {
                val data = requestApi.fetchAppConfig().toSafer().data
                data
            }
        }

        /**
         * 获取文章分享数据
         */
        suspend fun articleShareDetail(blogCode: String): Article? {
            return withContext(Dispatchers.IO) {
                val apiRes = requestApi.fetchArticle(blogCode).toSafer().data
                // Only the wrapper's article is returned, and it may be null.
                apiRes.article
            }
        }
    }

    /**
     * 分享网络请求
     */
    interface Request {
        /**
         * 分享作品后回调
         */
        @FormUrlEncoded
        @POST("/blog/share")
        suspend fun shareBlog(@Field("blog_code") blogCode: String, @Field("share_type")  type : Int): ApiResBody<JsonObject>

        /**
         * Retrofit appends this relative path to the base URL's path, while the leading slash on
         * the share POST resolves from the host root instead.
         */
        @GET("blog/articleviewforshare")
        suspend fun fetchArticle(@Query("blog_code") blogCode: String): ApiResBody<ApiRxRequests.ArticleWrap>


        @GET("login/getappcontrol")
        suspend fun fetchAppConfig(): ApiResBody<AppConfig>

        /**
         * Keep stops shrinking from renaming fields that Gson fills by SerializedName; every field
         * is nullable, so a key absent from the reply leaves null.
         */
        @Keep
        data class AppConfig(
            /**
             * 作品分享路径
             */
            @SerializedName("blog_share_url") var shareUrl: String?,

            @SerializedName("invite_code_share_url") var inviteShareUrl: String?,

            @SerializedName("user_share_url") var inviteUserShareUrl: String?,
            @SerializedName("opus_share_url") var openWorkShareUrl: String?,
            @SerializedName("card_share_url") var openUserShareUrl: String?,
        )
    }



}
