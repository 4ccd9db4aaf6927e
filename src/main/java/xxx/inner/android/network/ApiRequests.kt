package xxx.inner.android.network

import com.google.gson.JsonObject
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/** Blocking (Call) requests of ApiNetServer.request: the OSS credential the uploader asks for, a share's pay orders. */
interface ApiRequests {
    @GET("oss/getapppolicy")
    fun getStsCredential(@Query("type") type: Int = 1): Call<ApiResBody<CredentialWrap>>

    /** The Alipay order (its order_string) for watching a paid share (the commission page). */
    @FormUrlEncoded
    @POST("draft/sharealipay")
    fun createAlipayOrder(@Field("share_code") shareCode: String): Call<ApiResBody<JsonObject>>

    /** The WeChat Pay order (its payinfo) for watching a paid share. */
    @FormUrlEncoded
    @POST("draft/sharewxpay")
    fun createWechatOrder(@Field("share_code") shareCode: String): Call<ApiResBody<JsonObject>>
}
