/*
 * Builds an ApiService through Retrofit that resolves paths against NetworkConfig.apiOrigin,
 * parses bodies with Gson and sends through ApiClient's HTTP client.
 */
package xxx.inner.android.explore.activity

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import xxx.inner.android.com.network.ApiClient
import xxx.inner.android.com.network.NetworkConfig

object RequestServiceProvider : () -> ActivityDetailViewModel.Repository.ApiService {

    /**
     * Every call builds a fresh Retrofit and proxy, so callers should hold the result.
     */
    override fun invoke(): ActivityDetailViewModel.Repository.ApiService =
        Retrofit.Builder()
            .baseUrl(NetworkConfig.apiOrigin)
            .addConverterFactory(GsonConverterFactory.create())
            .client(ApiClient.httpClient())
            .build()
            .create(ActivityDetailViewModel.Repository.ApiService::class.java)

}
