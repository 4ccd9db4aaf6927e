/*
 * Exposes an album listing from AlbumRepository to the UI and tracks paging status for a load-more
 * adapter. Both load methods run in viewModelScope and pass currentModuleId to the repository, so
 * it should be set before loading. Refresh loads the first page, then sets SUCCESS.
 */
package xxx.inner.android.explore

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import xxx.inner.android.common.recycler.LoadMoreAdapter
import xxx.inner.android.common.singleArgViewModelFactory
import xxx.inner.android.entity.UiAlbum

open class ExploreAlbumViewModel(
    netWork: AlbumNetwork
) : ViewModel() {

    companion object {
        val FACTORY = singleArgViewModelFactory(::ExploreAlbumViewModel)
    }

    private val albumRepository by lazy { AlbumRepository(netWork) }

    val title = albumRepository.title

    var currentModuleId = ""

    val exploreObjectList: LiveData<List<UiAlbum>> = albumRepository.exploreObjectList

    fun getCurrentPage() = albumRepository.getCurrentPage()

    private val mutableLoadMoreState =
        MutableLiveData<LoadMoreAdapter.LoadMoreState>(LoadMoreAdapter.LoadMoreState.IDLE)
    val loadMoreState: LiveData<LoadMoreAdapter.LoadMoreState> = mutableLoadMoreState

    fun refreshAlbumExplore(afterFire: (() -> Unit)? = null) {
        viewModelScope.launch {
            albumRepository.loadFirstAlbumExplore(currentModuleId)
            // The callback runs only after the first-page load returns; if that load throws,
            // neither the callback nor the SUCCESS state is reached.
            afterFire?.invoke()
            mutableLoadMoreState.value = LoadMoreAdapter.LoadMoreState.SUCCESS
        }
    }

    fun loadMoreAlbumExplore() {
        viewModelScope.launch {
            try {
                val albums = albumRepository.loadNextPageAlbumExplore(currentModuleId)
                // Null from the repository means FAILED, an empty list means NO_MORE, and any
                // albums mean SUCCESS; a thrown exception also gives FAILED.
                mutableLoadMoreState.value = when {
                    albums == null -> LoadMoreAdapter.LoadMoreState.FAILED
                    albums.isEmpty() -> LoadMoreAdapter.LoadMoreState.NO_MORE
                    else -> LoadMoreAdapter.LoadMoreState.SUCCESS
                }
            } catch (e: Exception) {
                mutableLoadMoreState.value = LoadMoreAdapter.LoadMoreState.FAILED
            }
        }
    }
}
