/*
 * Declares two form-encoded POST endpoints as suspend functions and builds one shared Retrofit
 * client for them on first use.
 */
package xxx.inner.android.moment

import com.google.gson.JsonObject
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import xxx.inner.android.com.network.ApiRequest
import xxx.inner.android.network.ApiHost
import xxx.inner.android.network.ApiResBody

/** The like and recommend endpoints of a work, which the app's endpoint lists lack (type 1 = on, 2 = off). */
interface WorkActionRequests {
    /**
     * Sends the work's id as blog_code and 1 or 2 as favour_type; the answer's data comes back as
     * a raw JsonObject for the caller to read.
     */
    @FormUrlEncoded
    @POST("blog/favour")
    suspend fun favourBlog(@Field("blog_code") blogId: String, @Field("favour_type") type: Int): ApiResBody<JsonObject>

    @FormUrlEncoded
    @POST("blog/recommend")
    suspend fun recommendBlog(@Field("blog_code") blogId: String, @Field("recommend_type") type: Int): ApiResBody<JsonObject>

    companion object {
        // Built once. The base url goes through ApiHost.resolve, so the inner.api.base system
        // property can replace its host.
        val instance: WorkActionRequests by lazy {
            Retrofit.Builder()
                .baseUrl(ApiHost.resolve("https://api.backend.example/"))
                .addConverterFactory(GsonConverterFactory.create())
                .client(ApiRequest.createClient())
                .build()
                .create(WorkActionRequests::class.java)
        }
    }
}
