/*
 * Holds a paged list of works and a title from a repository, and reports how refresh and next-page
 * loads end through a load-more state. Both loads pass currentModuleId to the repository, so
 * callers set it before loading. Refresh reports SUCCESS once the first-page load returns. A
 * next-page load maps its result onto FAILED, NO_MORE or SUCCESS.
 */
package xxx.inner.android.explore.newexplore

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import xxx.inner.android.common.recycler.LoadMoreAdapter.LoadMoreState
import xxx.inner.android.common.singleArgViewModelFactory
import xxx.inner.android.entity.UiMoment

open class ExploreWorksViewModel(network: ExploreWorksNetwork) : ViewModel() {

    companion object {
        val FACTORY = singleArgViewModelFactory(::ExploreWorksViewModel)
    }

    /**
     * Built while the fields below are set, since title and exploreObjectList read it.
     */
    private val workRepository by lazy {
        WorkRepository(network = network)
    }

    val title: LiveData<String> = workRepository.title
    /**
     * Starts empty until a caller assigns it.
     */
    var currentModuleId : String = ""
    //列表数据，国内外热门作品集
    val exploreObjectList : LiveData<List<UiMoment>> =
        workRepository.exploreObjectList

    /**
     * Starts at IDLE until the first load finishes.
     */
    private val _loadMoreState =
        MutableLiveData<LoadMoreState>(LoadMoreState.IDLE)

    val loadMoreState: LiveData<LoadMoreState> = _loadMoreState

    fun getCurrentPage(): Int {
        return workRepository.getCurrentPage()
    }

    /**
     * 国内外热门作品下拉刷新
     */
    fun refreshWorksExplore(){
        viewModelScope.launch {
            workRepository.loadFirstWorksExplore(currentModuleId)
            _loadMoreState.value = LoadMoreState.SUCCESS
        }
    }

    fun removeHotWork(moment:UiMoment){
        workRepository.removeWorks(moment)
    }

    /**
     * 国内外热门作品加载下一面
     */
    fun loadMoreWorksExplore(){
        viewModelScope.launch {
            try {
                val list = workRepository.loadNextPageWorksExplore(currentModuleId)
                // A null result maps to FAILED, an empty result to NO_MORE, and anything else to
                // SUCCESS.
                if (list == null){
                    _loadMoreState.value = LoadMoreState.FAILED
                }else if (list.isEmpty()){
                    _loadMoreState.value = LoadMoreState.NO_MORE
                }else{
                    _loadMoreState.value = LoadMoreState.SUCCESS
                }
            }catch (e:Exception){
                _loadMoreState.value = LoadMoreState.FAILED
            }
        }
    }
}
