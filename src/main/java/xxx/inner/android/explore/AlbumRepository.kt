/*
 * Keeps paged album results for one module, fetched through AlbumNetwork and exposed as LiveData.
 * loadFirstAlbumExplore resets paging and replaces title and list; loadNextPageAlbumExplore then
 * appends later pages. Both set LiveData.value, which requires the main thread.
 */
package xxx.inner.android.explore

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import xxx.inner.android.entity.UiAlbum
import xxx.inner.android.entity.toUiAlbumList

class AlbumRepository(val network: AlbumNetwork) {

    /**
     * Number of the last page loaded.
     */
    private var currentPage = 1

    fun getCurrentPage(): Int {
        return currentPage
    }

    private val mutableExploreObjectList = MutableLiveData<List<UiAlbum>>()
    val exploreObjectList: LiveData<List<UiAlbum>> get() = mutableExploreObjectList

    private val mutableTitle = MutableLiveData("")
    val title: LiveData<String> get() = mutableTitle

    suspend fun loadFirstAlbumExplore(moduleId: String) {
        currentPage = 1
        val explore = network.loadExplore(moduleId, currentPage)
        mutableTitle.value = explore.title
        // A null albums field clears the list to empty instead of keeping earlier items.
        mutableExploreObjectList.value = explore.albums?.toUiAlbumList() ?: emptyList()
    }

    suspend fun loadNextPageAlbumExplore(moduleId: String): List<UiAlbum>? {
        // Advances once the request succeeds, so the first call after loadFirstAlbumExplore asks for
        // page 2, then 3, and so on.
        val explore = network.loadExplore(moduleId, currentPage + 1)
        currentPage++
        val albumUiList = explore.albums?.toUiAlbumList()
        // A null or empty page leaves the list unchanged, yet currentPage has still advanced.
        if (albumUiList?.isNotEmpty() == true) {
            val list = mutableExploreObjectList.value ?: emptyList()
            // Builds a new list rather than changing the old one, e.g. 20 shown plus 20 fetched
            // gives 40.
            val newList = list.toMutableList()
                .apply { addAll(albumUiList) }
                .toList()
            mutableExploreObjectList.value = newList
        }
        return albumUiList
    }

}
