/*
 * Fetches one page of works for an explore module. The Retrofit interface declares a GET with
 * `module_code` and `page` as query parameters. getWorks runs it on the IO dispatcher, passes the
 * body through check() and returns its data.
 */
package xxx.inner.android.explore.newexplore

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.http.GET
import retrofit2.http.Query
import xxx.inner.android.com.network.ApiClient
import xxx.inner.android.network.ApiResBody

/** The works of an explore module (`module_code`), a page at a time, for ExploreWorksViewModel's WorkRepository. */
class ExploreWorksNetwork {
    interface Request {
        @GET("blog/listbymodulemaptag")
        suspend fun worksOfModule(@Query("module_code") moduleId: String, @Query("page") page: Int): ApiResBody<ExploreWorksListWrap>
    }

    /**
     * Built on first use, so no service is created until a page is asked for.
     */
    private val request by lazy { ApiClient.service(Request::class.java) }

    suspend fun getWorks(moduleId: String, page: Int): ExploreWorksListWrap =
        withContext(Dispatchers.IO) { request.worksOfModule(moduleId, page).check().data }
}
