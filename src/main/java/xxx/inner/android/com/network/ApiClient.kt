package xxx.inner.android.com.network

import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import xxx.inner.android.network.ApiHost

/** The signed HTTP client (ApiRequest's headers and signature) and Retrofit services on the API host, for the per-screen request interfaces. */
object ApiClient {
    val client: OkHttpClient by lazy { ApiRequest.createClient() }

    private val retrofit by lazy {
        Retrofit.Builder()
            .baseUrl(ApiHost.resolve("https://api.backend.example"))
            .addConverterFactory(GsonConverterFactory.create())
            .client(client)
            .build()
    }

    fun <T> service(service: Class<T>): T = retrofit.create(service)

    /** The signed client, as the explore activity's service provider asks for it. */
    fun httpClient(): OkHttpClient = client
}
