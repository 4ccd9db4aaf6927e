/*
 * Backs a trend detail screen with three paged lists (hot works, newest works and recommended
 * users) for one popular code. The view model launches each load in its scope and turns the
 * outcome into a LoadMoreState for each list. The nested Repository holds the page counters and
 * the LiveData the screen observes. Repository calls go through Network, which runs the Retrofit
 * ApiService on the IO dispatcher and returns to the caller before any LiveData is written. A
 * first-page load resets its counter and replaces both its list and the shared title, a next-page
 * load appends, and popularCode must be set before any load because every call reads it at launch
 * time.
 */
package xxx.inner.android.explore.trend

import androidx.annotation.Keep
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.google.gson.annotations.SerializedName

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Query

import xxx.inner.android.com.network.ApiRequest
import xxx.inner.android.common.recycler.LoadMoreAdapter
import xxx.inner.android.entity.ApiMoment
import xxx.inner.android.entity.UiMoment
import xxx.inner.android.entity.toUiMomentList
import xxx.inner.android.explore.UiRecommendUser
import xxx.inner.android.explore.toUiRecommendUserList
import xxx.inner.android.network.ApiHost
import xxx.inner.android.network.ApiResBody
import xxx.inner.android.network.toSafer
import xxx.inner.android.network.ApiRxRequests

class TrendDetailViewModel : ViewModel() {

    /**
     * Built on first access, which happens during construction because the fields below read from
     * it.
     */
    private val repository by lazy { Repository() }

    /**
     * Read again by every load and refresh, so changing it makes later calls fetch another trend
     * without resetting the page counters.
     */
    var popularCode: String = ""

    /**
     * Shared by all three lists, so whichever first-page load finishes last sets the title shown.
     */
    val title = repository.title

    val newestWorks = repository.newestWorks

    val hotWorks = repository.hotWorks

    val recommendUsers: LiveData<List<UiRecommendUser>> = repository.recommendUsers

    /**
     * Reads the repository counter on each access; it counts pages already requested, including
     * ones whose response held no user list.
     */
    val trendUserPage: Int
        get() = repository.trendUserPage

    /**
     * Each list keeps its own state, so the three report their loading independently; all start at
     * IDLE.
     */
    private val newestLoadState = MutableLiveData(LoadMoreAdapter.LoadMoreState.IDLE)
    private val hotLoadState = MutableLiveData(LoadMoreAdapter.LoadMoreState.IDLE)
    private val usersLoadState = MutableLiveData(LoadMoreAdapter.LoadMoreState.IDLE)

    val newestLoadStateLive: LiveData<LoadMoreAdapter.LoadMoreState> = newestLoadState

    val hotLoadStateLive: LiveData<LoadMoreAdapter.LoadMoreState> = hotLoadState

    val usersLoadStateLive: LiveData<LoadMoreAdapter.LoadMoreState> = usersLoadState

    /**
     * Maps a next-page result: null (no list in the response) gives FAILED, an empty list gives
     * NO_MORE, and anything else gives SUCCESS. For example, a page of 20 items yields SUCCESS and
     * a page returning [] yields NO_MORE.
     */
    private fun List<Any>?.toLoadState() = this?.let {
        if (it.isEmpty()) {
            LoadMoreAdapter.LoadMoreState.NO_MORE
        } else {
            LoadMoreAdapter.LoadMoreState.SUCCESS
        }
    } ?: LoadMoreAdapter.LoadMoreState.FAILED

    fun loadMoreTrendUsers() {
        // viewModelScope runs on the main thread and the request switches to IO only inside
        // withContext, so the state is written on the main thread once the call resumes.
        viewModelScope.launch {
            usersLoadState.value = try {
                // The page counter is incremented inside the repository once the request returns,
                // so after a thrown request the next call asks for the same page again.
                repository.loadNextPageTrendUsers(popularCode).toLoadState()
            } catch (e: Exception) {
                LoadMoreAdapter.LoadMoreState.FAILED
            }
        }
    }

    fun refreshTrendHotWorks() {
        viewModelScope.launch {
            try {
                repository.loadFirstPageHotWorks(popularCode)
                // SUCCESS is set even when the first page is empty; NO_MORE only ever comes from a
                // next-page load.
                hotLoadState.value = LoadMoreAdapter.LoadMoreState.SUCCESS
            } catch (e: Exception) {
                // a failed refresh leaves the load state unchanged
            }
        }
    }

    fun refreshTrendNewestWorks() {
        viewModelScope.launch {
            try {
                repository.loadFirstPageNewestWorks(popularCode)
                newestLoadState.value = LoadMoreAdapter.LoadMoreState.SUCCESS
            } catch (e: Exception) {
                // a failed refresh leaves the load state unchanged
            }
        }
    }

    fun refreshTrendUsers() {
        viewModelScope.launch {
            try {
                repository.loadFirstTrendUsers(popularCode)
                usersLoadState.value = LoadMoreAdapter.LoadMoreState.SUCCESS
            } catch (e: Exception) {
                // a failed refresh leaves the load state unchanged
            }
        }
    }

    /**
     * Only drops the item from the observed list; no request is sent and the page counter is
     * unchanged, so the next page is still fetched by number.
     */
    fun removeHotMoment(moment: UiMoment) {
        repository.removeFromHotWorks(moment)
    }

    fun removeNewestMoment(moment: UiMoment) {
        repository.removeFromNewestWorks(moment)
    }

    fun loadMoreHotWork() {
        viewModelScope.launch {
            hotLoadState.value = try {
                repository.loadNextPageHotWorks(popularCode).toLoadState()
            } catch (e: Exception) {
                LoadMoreAdapter.LoadMoreState.FAILED
            }
        }
    }

    fun loadMoreNewestWork() {
        viewModelScope.launch {
            newestLoadState.value = try {
                repository.loadNextPageNewestWorks(popularCode).toLoadState()
            } catch (e: Exception) {
                LoadMoreAdapter.LoadMoreState.FAILED
            }
        }
    }

    class Repository {

        private val network by lazy {
            Network()
        }

        /**
         * Numbers of the last page requested for each list; next-page calls ask for counter + 1
         * and refreshes reset the counters to 1.
         */
        private var newestPage = 1
        private var hotPage = 1

        var trendUserPage = 1
            private set

        private val _title = MutableLiveData("")
        private val _newestWorks = MutableLiveData<List<UiMoment>>()
        private val _hotWorks = MutableLiveData<List<UiMoment>>()
        private val _recommendUsers = MutableLiveData<List<UiRecommendUser>>()

        val title: LiveData<String>
            get() = _title
        val newestWorks: LiveData<List<UiMoment>>
            get() = _newestWorks
        val hotWorks: LiveData<List<UiMoment>>
            get() = _hotWorks
        val recommendUsers: LiveData<List<UiRecommendUser>>
            get() = _recommendUsers

        /**
         * The counter is reset before the request, so even after a failed refresh the next
         * load-more asks for page 2.
         */
        suspend fun loadFirstPageHotWorks(popularCode: String) {
            hotPage = 1
            network.hotTrendWorksOfPage(popularCode, hotPage).also {
                _title.value = it.title ?: ""
                // A missing list becomes an empty list, so observers get a non-null value after
                // every successful refresh.
                _hotWorks.value = it.apiList?.toUiMomentList() ?: emptyList()
            }
        }

        suspend fun loadFirstPageNewestWorks(popularCode: String) {
            newestPage = 1
            network.newestTrendWorksOfPage(popularCode, newestPage).also {
                _title.value = it.title ?: ""
                _newestWorks.value = it.apiList?.toUiMomentList() ?: emptyList()
            }
        }

        suspend fun loadFirstTrendUsers(popularCode: String) {
            trendUserPage = 1
            network.trendUserList(popularCode, trendUserPage).also {
                _title.value = it.title ?: ""
                _recommendUsers.value = it.userList?.toUiRecommendUserList() ?: emptyList()
            }
        }

        suspend fun loadNextPageHotWorks(popularCode: String): List<UiMoment>? {
            // The counter moves only after the request returns. If the request throws, the next
            // call asks for the same page again.
            return network.hotTrendWorksOfPage(popularCode, hotPage + 1)
                .apiList?.toUiMomentList().also {
                    // Runs even when apiList is null, so a response without a list still advances
                    // the counter. Example: with hotPage at 3, page 4 is requested, hotPage
                    // becomes 4 and its items are appended after the current ones.
                    ++hotPage
                    if (!it.isNullOrEmpty()) {
                        // Builds a new list instead of mutating the current one, so LiveData gets
                        // a new object and no observer holding the old list sees it change.
                        _hotWorks.value = _hotWorks.value.orEmpty().toMutableList().apply {
                            addAll(it)
                        }.toList()
                    }
                }
        }

        suspend fun loadNextPageNewestWorks(popularCode: String): List<UiMoment>? {
            return network.newestTrendWorksOfPage(popularCode, newestPage + 1)
                .apiList?.toUiMomentList().also {
                    // Same counter rule as the hot works: it moves once the request returns,
                    // whatever the list holds.
                    ++newestPage
                    if (!it.isNullOrEmpty()) {
                        _newestWorks.value = _newestWorks.value.orEmpty().toMutableList().apply {
                            addAll(it)
                        }.toList()
                    }
                }
        }

        suspend fun loadNextPageTrendUsers(popularCode: String): List<UiRecommendUser>? {
            return network.trendUserList(popularCode, trendUserPage + 1)
                .userList?.toUiRecommendUserList().also {
                    // An empty or absent user page changes no LiveData but still advances
                    // trendUserPage, which the view model's trendUserPage then reports.
                    ++trendUserPage
                    if (!it.isNullOrEmpty()) {
                        _recommendUsers.value = _recommendUsers.value.orEmpty().toMutableList().apply {
                            addAll(it)
                        }.toList()
                    }
                }
        }

        @Suppress("WeakerAccess")
        fun removeFromHotWorks(uiMoment: UiMoment) {
            // remove drops the first element equal to uiMoment. If nothing has loaded yet, the
            // value stays null, and a missing item still posts a new copy of the list.
            _hotWorks.value = _hotWorks.value?.toMutableList()?.apply { remove(uiMoment) }
        }

        @Suppress("WeakerAccess")
        fun removeFromNewestWorks(uiMoment: UiMoment) {
            _newestWorks.value = _newestWorks.value?.toMutableList()?.apply { remove(uiMoment) }
        }

        class Network {
            suspend fun hotTrendWorksOfPage(popularCode: String, page: Int): TrendWokWrap {
                // The call runs on the IO dispatcher, and the caller resumes on its own
                // dispatcher, where the repository sets LiveData values.
                return withContext(Dispatchers.IO) {
                    apiService.hotWorksBy(page, popularCode).toSafer().data
                }
            }

            suspend fun newestTrendWorksOfPage(popularCode: String, page: Int): TrendWokWrap {
                return withContext(Dispatchers.IO) {
                    apiService.newestWorksBy(page, popularCode).toSafer().data
                }
            }

            suspend fun trendUserList(popularCode: String, page: Int): ApiRxRequests.RecommendUserWrap {
                return withContext(Dispatchers.IO) {
                    apiService.trendUsers(popularCode, page).toSafer().data
                }
            }

            /**
             * Built once, on the first request, and reused by all three calls.
             */
            private val apiService by lazy {
                Retrofit.Builder()
                    .baseUrl(ApiHost.resolve("https://api.trend-service.example"))
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(ApiRequest.createClient())
                    .build()
                    .create(ApiService::class.java)
            }
        }

        interface ApiService {

            @GET("blog/hotestlistbytagpopular")
            suspend fun hotWorksBy(
                @Query("page") p: Int,
                @Query("popular_code") code: String
            ): ApiResBody<TrendWokWrap>

            @GET("blog/newestlistbytagpopular")
            suspend fun newestWorksBy(
                @Query("page") p: Int,
                @Query("popular_code") code: String
            ): ApiResBody<TrendWokWrap>

            /**
             * Unlike the two work endpoints, the code comes before the page in the parameter list;
             * Network passes them in that order.
             */
            @GET("user/listbytagpopularwithdetail")
            suspend fun trendUsers(
                @Query("popular_code") code: String,
                @Query("page") p: Int
            ): ApiResBody<ApiRxRequests.RecommendUserWrap>
        }

        @Keep
        data class TrendWokWrap(
            @SerializedName("title")
            var title: String?,
            @SerializedName("common_blog_list")
            var apiList: List<ApiMoment>?,
            @SerializedName("page")
            var page: Int?
        )
    }
}
