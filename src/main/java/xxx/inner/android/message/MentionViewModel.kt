/*
 * Loads mention notices page by page for the UI and reports how each load ended. The list and
 * title come straight from a MentionRepository, and this class turns each load's outcome into a
 * LoadMoreAdapter state.
 */
package xxx.inner.android.message

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import xxx.inner.android.common.recycler.LoadMoreAdapter

class MentionViewModel : ViewModel() {

    /**
     * This is built while the ViewModel is constructed, because the title and objectList
     * initializers below read it right away.
     */
    private val mentionRepository: MentionRepository by lazy { MentionRepository() }

    val title = mentionRepository.title
    var currentModuleId: String = ""
    /**
     * This is the repository's own LiveData, so pages loaded there show up here without this class
     * setting anything.
     */
    val objectList: LiveData<List<MentionNotice>> = mentionRepository.exploreObjectList

    /** 加载状态 */
    private val _loadMoreState = MutableLiveData(LoadMoreAdapter.LoadMoreState.IDLE)
    val loadMoreState: LiveData<LoadMoreAdapter.LoadMoreState> = _loadMoreState

    fun getCurrentPage() = mentionRepository.currentPage

    fun refreshMentionNotices() {
        viewModelScope.launch {
            try {
                mentionRepository.loadFirstMentionExplore()
            } catch (e: Exception) {
                // If the first load throws, the state is not changed and keeps its previous value.
                return@launch
            }

            try {
                _loadMoreState.value = LoadMoreAdapter.LoadMoreState.SUCCESS
            } catch (e: Exception) {
            }
        }
    }

    fun loadMoreMentionNotices() {
        viewModelScope.launch {
            try {
                val nextData = mentionRepository.loadNextMentionExplore()
                // A null result means the page failed. An empty list means there are no further
                // pages, so a next page of 0 items gives NO_MORE.
                if (nextData == null) {
                    _loadMoreState.value = LoadMoreAdapter.LoadMoreState.FAILED
                    return@launch
                }

                if (nextData.isEmpty()) {
                    _loadMoreState.value = LoadMoreAdapter.LoadMoreState.NO_MORE
                } else {
                    _loadMoreState.value = LoadMoreAdapter.LoadMoreState.SUCCESS
                }

            } catch (e: Exception) {
                _loadMoreState.value = LoadMoreAdapter.LoadMoreState.FAILED
            }
        }
    }

}
