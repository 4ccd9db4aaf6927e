/*
 * Keeps the explore tab's grid, filter list and load state as LiveData, filled by Rx requests
 * whose subscriptions are disposed together with the view model. A refresh loads page 1 and sets
 * the next page to 2. Each successful load-more that brings items appends them and moves to the
 * next page.
 */
package xxx.inner.android.explore

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import xxx.inner.android.common.recycler.LoadMoreAdapter.LoadMoreState
import xxx.inner.android.mediaupload.ApiNetServer
import xxx.inner.android.mediaupload.ApiResponseProcessor

/** The explore tab's data: the paged grid of recommended works and users, the filter chips and the hot-search hint. */
class ExploreViewModel : ViewModel() {
    val moments = MutableLiveData<List<ExploreObject>>()
    val filters = MutableLiveData<List<RecommendFilter>>()
    val loadState = MutableLiveData<LoadMoreState>()
    var hotSearchText: String? = null
        private set
    /**
     * Next page to request: 1 before any refresh, 2 after one, plus one for each non-empty page
     * loaded after that.
     */
    var page = 1
        private set
    private val disposables = CompositeDisposable()

    fun refreshRecommend(activity: Activity?, onRefreshed: () -> Unit) {
        ApiResponseProcessor.apiResponseCommonProcessing(ApiNetServer.INSTANCE.rxRequests.getExploreRecommendList(1), activity)
            .subscribe({
                // Page 1 has just arrived, so the next load-more asks for page 2.
                page = 2
                hotSearchText = it.hotSearch
                // A refresh replaces the list, and a null list from the server becomes empty.
                moments.value = it.exploreList.orEmpty()
                loadState.value = LoadMoreState.IDLE
                onRefreshed()
            }, { loadState.value = LoadMoreState.FAILED })
            .addTo(disposables)
    }

    fun loadMoreMoments(activity: Activity?) {
        ApiResponseProcessor.apiResponseCommonProcessing(ApiNetServer.INSTANCE.rxRequests.getExploreRecommendList(page), activity)
            .subscribe({
                val more = it.exploreList.orEmpty()
                // An empty page ends paging and leaves both the list and page unchanged, so a
                // later load-more asks for the same page again.
                if (more.isEmpty()) {
                    loadState.value = LoadMoreState.NO_MORE
                } else {
                    // Example: 20 items plus a page of 20 gives 40 items, and page goes from 2 to
                    // 3; a missing current list counts as empty.
                    page++
                    moments.value = moments.value.orEmpty() + more
                    loadState.value = LoadMoreState.SUCCESS
                }
            }, { loadState.value = LoadMoreState.FAILED })
            .addTo(disposables)
    }

    fun refreshFilters(activity: Activity?, onRefreshed: (() -> Unit)?) {
        // On failure the filters keep their current list, or become empty if none was loaded, and
        // onRefreshed is not called.
        ApiResponseProcessor.apiResponseCommonProcessing(ApiNetServer.INSTANCE.rxRequests.getRecommendFilterList(), activity)
            .subscribe({
                filters.value = it.filterList.orEmpty()
                onRefreshed?.invoke()
            }, { filters.value = filters.value.orEmpty() })
            .addTo(disposables)
    }

    /**
     * Disposing stops pending requests from writing to the LiveData once the view model is
     * cleared.
     */
    override fun onCleared() = disposables.dispose()
}
