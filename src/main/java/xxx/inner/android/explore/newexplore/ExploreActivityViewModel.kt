/*
 * Exposes list data held by a lazily built Repository as LiveData for the explore activity screen,
 * and reloads it in a coroutine on request. Paging is not supported, so load-more always reports
 * no more.
 */
package xxx.inner.android.explore.newexplore

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import xxx.inner.android.common.recycler.LoadMoreAdapter.LoadMoreState

class ExploreActivityViewModel : ViewModel() {

    /**
     * Built during construction anyway, because the list properties below read from it in their
     * initializers.
     */
    private val repository by lazy {
        Repository()
    }

    val activityObjectList: LiveData<List<ActivityObject>> =
        repository.activityObjectList

    val bannerObjectList: LiveData<List<BannerObject>> =
        repository.bannerObjectList

    val exploreObjectList: LiveData<List<ExploreRow>> =
        repository.exploreObjectList

    val localTagList: LiveData<List<String>> =
        repository.localTagList

    val remoteTagList: LiveData<List<String>> =
        repository.remoteTags

    /** The hot page's rows come in one answer (explore/activitylist has no pages): loading more finds no more. */
    val loadMoreState = MutableLiveData<LoadMoreState>()

    fun loadMore() {
        loadMoreState.value = LoadMoreState.NO_MORE
    }

    fun refreshActivityList(context: Context) {
        // Runs in viewModelScope, so it is cancelled when the view model is cleared; any exception
        // is swallowed and the caller gets no failure state.
        viewModelScope.launch {
            try {
                repository.loadExploreActivityList(context)
            } catch (e: Exception) {
                // 加载失败时不做处理
            }
        }
    }
}
