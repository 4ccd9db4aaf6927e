/*
 * Holds the album list for a tag page in two sort orders, sortType 1 and 2, and keeps a cached
 * list and last loaded page for each. Switching sorts can then reuse a cache instead of sending a
 * request. refreshAlbumExplore loads page 1 of a sort and replaces its cache, and
 * loadMoreAlbumExplore appends the next page. changeNowSort shows a cached list, or starts a
 * refresh when that sort has none. All of them publish into exploreObjectList and loadMoreState,
 * and each request sends currentModuleId, so the caller must set it first.
 */
package app.inner.android.tag

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.inner.android.ErrorConsumer
import xxx.inner.android.BaseViewModel
import xxx.inner.android.common.recycler.LoadMoreAdapter
import xxx.inner.android.entity.UiAlbum
import xxx.inner.android.entity.toUiAlbumList
import xxx.inner.android.mediaupload.ApiNetServer
import xxx.inner.android.mediaupload.ApiResponseProcessor

class TagAlbumViewModel: BaseViewModel() {

    /**
     * The page number of the sort in use; each sort type keeps its last loaded page so switching
     * restores it. A refresh resets it to 1 and each load-more increments it before the request.
     */
    private var currentPage = 1
    private var sortHotPage = 1
    private var sortNewPage = 1

    /**
     * An empty cache counts as not yet loaded, so changeNowSort refreshes it, and a sort whose
     * first page came back empty is requested again on every switch.
     */
    private var sortHotList: List<UiAlbum> = mutableListOf()
    private var sortNewList: List<UiAlbum> = mutableListOf()

    private val exploreObjectListMutable = MutableLiveData<List<UiAlbum>>()
    val exploreObjectList: LiveData<List<UiAlbum>> get() = exploreObjectListMutable

    private val loadMoreStateMutable = MutableLiveData(LoadMoreAdapter.LoadMoreState.IDLE)
    val loadMoreState: LiveData<LoadMoreAdapter.LoadMoreState> = loadMoreStateMutable

    /**
     * Sent as the first argument of every listAlbumsByTag request and empty until the caller sets
     * it.
     */
    var currentModuleId = ""

    fun getCurrentPage(): Int {
        return currentPage
    }

    /**
     * For a sortType other than 1 or 2 nothing changes except loadMoreState becoming IDLE. When a
     * refresh starts, loadMoreState is IDLE at once and becomes SUCCESS only when the response
     * arrives.
     */
    fun changeNowSort(type: Int, sortType: Int, activity: Activity) {
        if (sortType == 1) {
            if (sortHotList.isEmpty()) {
                refreshAlbumExplore(activity, type, sortType)
            } else {
                currentPage = sortHotPage
                exploreObjectListMutable.value = sortHotList
            }
        } else if (sortType == 2) {
            if (sortNewList.isEmpty()) {
                refreshAlbumExplore(activity, type, sortType)
            } else {
                currentPage = sortNewPage
                exploreObjectListMutable.value = sortNewList
            }
        }
        loadMoreStateMutable.value = LoadMoreAdapter.LoadMoreState.IDLE
    }

    fun refreshAlbumExplore(
        activity: Activity,
        type: Int,
        sortType: Int,
        afterFire: (() -> Unit)? = null,
    ) {
        // Reset before the request is built so that page 1 is asked for, and it stays 1 even if
        // the request fails.
        this.currentPage = 1
        ApiResponseProcessor
            .apiResponseCommonProcessing(
                ApiNetServer.rxRequests.listAlbumsByTag(currentModuleId, currentPage, type, sortType),
                activity
            )
            .subscribe(
                { exploreObject ->
                    if (sortType == 1) {
                        sortHotList = exploreObject.albums?.toUiAlbumList() ?: listOf()
                        sortHotPage = 1
                        exploreObjectListMutable.value = sortHotList
                    } else if (sortType == 2) {
                        sortNewList = exploreObject.albums?.toUiAlbumList() ?: listOf()
                        sortNewPage = 1
                        exploreObjectListMutable.value = exploreObject.albums?.toUiAlbumList() ?: listOf()
                    }
                    // afterFire runs only on success, after the list is published and before
                    // loadMoreState becomes SUCCESS.
                    afterFire?.invoke()
                    loadMoreStateMutable.value = LoadMoreAdapter.LoadMoreState.SUCCESS
                },
                ErrorConsumer()
            )
    }

    fun loadMoreAlbumExplore(activity: Activity, type: Int, sortType: Int) {
        viewModelScope.launch {
            try {
                // currentPage is incremented while the request is built, so from page 3 the call
                // asks for page 4. doOnError undoes the increment before the error reaches
                // ErrorConsumer, so a retry asks for page 4 again.
                ApiResponseProcessor
                    .apiResponseCommonProcessing(
                        ApiNetServer.rxRequests.listAlbumsByTag(
                            currentModuleId, ++currentPage, type, sortType
                        ),
                        activity
                    )
                    .doOnError {
                        currentPage--
                        loadMoreStateMutable.value = LoadMoreAdapter.LoadMoreState.FAILED
                    }
                    .subscribe(
                        {
                            val albumList = it.albums?.toUiAlbumList()
                            if (!albumList.isNullOrEmpty()) {
                                // The new page is appended to the list currently shown, not to the
                                // sort's cache. distinct() then drops albums already present, as
                                // judged by UiAlbum equality.
                                val nowList = (exploreObjectListMutable.value ?: listOf()).toMutableList()
                                nowList.addAll(albumList)
                                val needSortList = nowList.distinct()
                                exploreObjectListMutable.value = needSortList
                                if (sortType == 1) {
                                    sortHotList = needSortList
                                    // The page is recorded only when it added albums, so a later
                                    // switch back to this sort resumes from it.
                                    sortHotPage = currentPage
                                } else if (sortType == 2) {
                                    sortNewList = needSortList
                                    sortNewPage = currentPage
                                }
                            }
                            // A missing albums field counts as FAILED and an empty one as NO_MORE.
                            // In both cases currentPage keeps the incremented value.
                            loadMoreStateMutable.value = when {
                                albumList == null -> LoadMoreAdapter.LoadMoreState.FAILED
                                albumList.isEmpty() -> LoadMoreAdapter.LoadMoreState.NO_MORE
                                else -> LoadMoreAdapter.LoadMoreState.SUCCESS
                            }
                        },
                        ErrorConsumer()
                    )
            } catch (e: Exception) {
                // This only catches exceptions thrown while setting up the request. Errors during
                // the request go to ErrorConsumer.
                loadMoreStateMutable.value = LoadMoreAdapter.LoadMoreState.FAILED
            }
        }
    }
}
