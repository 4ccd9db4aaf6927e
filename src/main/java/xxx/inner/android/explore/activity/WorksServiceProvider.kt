/*
 * Returns an ActivityWorksRequest from a call chain fed the API origin, the shared HTTP client and
 * the interface class, rebuilt on each call.
 */
package xxx.inner.android.explore.activity

import xxx.inner.android.com.network.ApiClient
import xxx.inner.android.com.network.NetworkConfig

internal object WorksServiceProvider : () -> ActivityWorksRequest {

    override fun invoke() = f.s.a_2()
        .a(NetworkConfig.apiOrigin)
        .a(f.b.a.a_2.a() as f.f_2.a_2)
        .a(ApiClient.httpClient())
        .a()
        .a(ActivityWorksRequest::class.java)

}
