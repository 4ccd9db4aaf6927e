/*
 * Backs an album's table-of-contents screen: a ViewModel fronts a nested Repository that pages
 * through the album's works from a network endpoint and publishes them through LiveData. The
 * Repository keeps a separate page counter and cached list for ascending order (orderType 1) and
 * for any other order, so switching order can reuse an already loaded list instead of fetching
 * again. Loading a first page records the album that later next-page requests use, so
 * loadAlbumCatalog or switchData has to run before loadMoreCatalogWorks. Requests run on the IO
 * dispatcher, and the LiveData values are set after the call resumes in the caller's context.
 */
package xxx.inner.android.workdetails

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import xxx.inner.android.entity.UiMoment
import xxx.inner.android.entity.toUiMomentList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Query
import xxx.inner.android.com.network.ApiRequest
import xxx.inner.android.network.ApiHost
import xxx.inner.android.common.recycler.LoadMoreAdapter
import xxx.inner.android.network.ApiResBody
import xxx.inner.android.network.toSafer
import xxx.inner.android.network.ApiRxRequests.CommonMomentListWrap

class AlbumCatalogViewModel : ViewModel() {
    /**
     * Although lazy, the repository is created during construction, because the catalogWorks and
     * articleAccount initializers below read it.
     */
    private val repository: Repository by lazy {
        Repository()
    }

    /**
     * 当前显示的作品
     */
    var currentWork: UiMoment = UiMoment()
        /**
         * Only loadAlbumCatalog replaces this, so its albumId decides whether the next call
         * refetches.
         */
        private set

    /**
     * 加载专辑目录
     */
    suspend fun loadAlbumCatalog(
        work: UiMoment,
        orderType: Int
    ) {
        // Only a change of album triggers a fetch. Calling again with the same album and a
        // different orderType does not reload.
        if (work.albumId != currentWork.albumId) {
            //请求网络 加载数据
            repository.loadFirstPageWorks(work.albumId, orderType)
        }
        // This is set after the fetch. If the fetch throws, currentWork keeps the old album, so a
        // retry with the same work fetches again.
        currentWork = work
    }

    /**
     * 加载更多目录
     */
    fun loadMoreCatalogWorks(orderType: Int) {
        viewModelScope.launch {
            try {
                // A null result means the response carried no moments list, an empty one means the
                // page had no more works, and anything else was appended to the catalog.
                repository.loadNextPageWorks(orderType).let {
                    if (it == null) {
                        _loadMoreState.value = LoadMoreAdapter.LoadMoreState.FAILED
                    } else if (it.isEmpty()) {
                        _loadMoreState.value = LoadMoreAdapter.LoadMoreState.NO_MORE
                    } else {
                        _loadMoreState.value = LoadMoreAdapter.LoadMoreState.SUCCESS
                    }
                }
            } catch (e: Exception) {
                // Any exception, network errors included, is reported as a failed load rather than
                // crashing the scope.
                _loadMoreState.value = LoadMoreAdapter.LoadMoreState.FAILED
            }
        }
    }

    /**
     * 切换数据，正序、倒序
     */
    fun switchData(albumId: String, orderType: Int, action: () -> Unit) {
        viewModelScope.launch {
            try {
                repository.switchData(albumId, orderType)
            } catch (e: Exception) {
                // On failure the action is skipped, so the caller's follow-up runs only once the
                // new list has been published.
                return@launch
            }
            action()
        }
    }

    //================== LiveData ==================
    val catalogWorks = repository.works

    /**
     * 加载更多的状态
     */
    private val _loadMoreState = MutableLiveData(LoadMoreAdapter.LoadMoreState.IDLE)
    val loadMoreState: LiveData<LoadMoreAdapter.LoadMoreState> = _loadMoreState

    /**
     * 专辑文章数量
     */
    val articleAccount: LiveData<Int> = repository.articleAccount

    class Repository  {
        private val network: Network by lazy {
            Network()
        }

        //当前页数
        private var currentPage = 1

        //当前专辑ID
        private var currentAlbumId = ""

        //目录作品
        private val _works = MutableLiveData<List<UiMoment>>(emptyList())
        /**
         * This exposes a read-only view of _works, and it is what the ViewModel hands to the UI as
         * catalogWorks.
         */
        val works: LiveData<List<UiMoment>>
            get() = _works

        //作品：正序、倒序（orderType 为 1 时是正序）
        private var workPositivePage = 1
        /**
         * Each cache holds every page loaded so far for its order, not just the last page.
         */
        private var workPositiveDataList: List<UiMoment> = emptyList()
        private var workReversePage = 1
        private var workReverseDataList: List<UiMoment> = emptyList()

        /**
         * This is set from the blogCount of each first-page response.
         */
        var articleAccount: MutableLiveData<Int> = MutableLiveData(0)

        /**
         * 切换数据，正序、倒序
         */
        suspend fun switchData(albumId: String, orderType: Int) {
            if (orderType == 1) {
                // An empty cache counts as not loaded, so an order whose first page came back
                // empty is fetched again on every switch.
                if (workPositiveDataList.isEmpty()) {
                    //请求网络 加载数据
                    loadFirstPageWorks(albumId, orderType)
                } else {
                    //直接显示数据
                    _works.value = workPositiveDataList
                }
            } else {
                if (workReverseDataList.isEmpty()) {
                    //请求网络 加载数据
                    loadFirstPageWorks(albumId, orderType)
                } else {
                    //直接显示数据
                    _works.value = workReverseDataList
                }
            }
        }

        /**
         * 首页
         */
        suspend fun loadFirstPageWorks(albumId: String, orderType: Int) {
            currentPage = 1
            // Only the requested order's counter is reset here. The other order keeps its paging
            // unless the album changed.
            if (orderType == 1) workPositivePage = 1 else workReversePage = 1
            // Both caches are cleared on an album change, so lists from the previous album are
            // never shown for the new one.
            if (albumId != currentAlbumId) {
                workPositivePage = 1
                workPositiveDataList = emptyList()
                workReversePage = 1
                workReverseDataList = emptyList()
            }
            currentAlbumId = albumId
            network.albumWorksOfPage(albumId, currentPage, orderType).also {
                articleAccount.value = it.blogCount
                it.apiMoments?.toUiMomentList().also { worksUi ->
                    if (orderType == 1) {
                        // A missing list is stored as empty, which makes the next switchData to
                        // this order fetch again.
                        workPositiveDataList = worksUi ?: emptyList()
                        _works.value = workPositiveDataList
                    } else {
                        workReverseDataList = worksUi ?: emptyList()
                        _works.value = workReverseDataList
                    }
                }
            }
        }

        /**
         * 下一页
         */
        suspend fun loadNextPageWorks(orderType: Int) = (if (orderType == 1) {
            // For example, if two ascending pages are loaded, workPositivePage is 2 and page 3 is
            // requested.
            workPositivePage + 1
        } else {
            workReversePage + 1
        }).let {
            currentPage = it
            network.albumWorksOfPage(currentAlbumId, currentPage, orderType).apiMoments?.toUiMomentList().also { worksUi ->
                if (worksUi != null) {
                    // The counter advances only for a non-null list, so a response without moments
                    // retries the same page. An empty list still advances the counter.
                    if (orderType == 1) workPositivePage = it else workReversePage = it
                }
                if (!worksUi.isNullOrEmpty()) {
                    // New works are appended to the list on screen. For example, 20 shown plus 20
                    // fetched gives 40, and that list then becomes the cache for this order.
                    val copy = (_works.value ?: emptyList()).toMutableList()
                    copy.addAll(worksUi)
                    _works.value = copy.toList()
                    if (orderType == 1) {
                        workPositiveDataList = _works.value ?: emptyList()
                    } else {
                        workReverseDataList = _works.value ?: emptyList()
                    }
                }
            }
        }

        class Network {
            private val request: Request by lazy {
                // The Retrofit client is built on the first request, not when Network is created.
                Retrofit.Builder()
                    .baseUrl(ApiHost.resolve("https://api.service.example"))
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(ApiRequest.createClient())
                    .build().create(Request::class.java)
            }

            suspend fun albumWorksOfPage(albumId: String, page: Int, orderType: Int): CommonMomentListWrap {
                return withContext(Dispatchers.IO) {
                    // toSafer() runs before data is read, and both run on the IO dispatcher. Callers
                    // can therefore set LiveData values directly after resuming.
                    request.worksInAlbum(albumId, page, orderType).toSafer().data
                }
            }
        }

        /**
         * Retrofit implements this interface, sending album, page and order as query parameters of
         * one GET request.
         */
        interface Request {
            //博客列表
            @GET("blog/listbyalbum")
            suspend fun worksInAlbum(
                @Query("album_code") albumId: String, @Query("page") page: Int, @Query("order_type") orderType: Int
            ): ApiResBody<CommonMomentListWrap>
        }
    }

}
