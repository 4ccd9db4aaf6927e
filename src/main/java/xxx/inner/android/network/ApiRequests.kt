package xxx.inner.android.network

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

/** Blocking (Call) requests of ApiNetServer.request: the OSS credential the uploader asks for. */
interface ApiRequests {
    @GET("oss/getapppolicy")
    fun getStsCredential(@Query("type") type: Int = 1): Call<ApiResBody<CredentialWrap>>
}
