package xxx.inner.android.explore.activity

import xxx.inner.android.com.network.ApiClient
import xxx.inner.android.com.network.NetworkConfig

object RequestServiceProvider : () -> ActivityDetailViewModel.Repository.Request {

    /**
     * Builds a new Request service on every call, with the same origin and HTTP client as the
     * works service.
     */
    override fun invoke(): ActivityDetailViewModel.Repository.Request =
        f.s.a_2()
            .a(NetworkConfig.apiOrigin)
            .a(f.b.a.a_2.a() as f.f_2.a_2)
            .a(ApiClient.httpClient())
            .a()
            .a(ActivityDetailViewModel.Repository.Request::class.java)

}
