/*
 * Holds a paged list of works for one module, and its title, as LiveData filled from
 * ExploreWorksNetwork.getWorks. A first load resets the page counter and replaces the list;
 * next-page loads request the following page and append non-empty results.
 */
package xxx.inner.android.explore.newexplore

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import xxx.inner.android.entity.UiMoment
import xxx.inner.android.entity.toUiMomentList

class WorkRepository(val network: ExploreWorksNetwork) {

    private val _exploreObjectList =
        MutableLiveData<List<UiMoment>>()
    val exploreObjectList: LiveData<List<UiMoment>>
        get() = _exploreObjectList

    private val _title = MutableLiveData("")
    val title: LiveData<String>
        get() = _title

    private var currentPage = 1

    fun getCurrentPage(): Int = currentPage

    suspend fun loadFirstWorksExplore(moduleId: String) {
        currentPage = 1
        // The title is set from the first page only.
        val objectInList = network.getWorks(moduleId, 1)
        _title.value = objectInList.title

        val moments = objectInList.exploreList?.toUiMomentList() ?: emptyList()
        _exploreObjectList.value = moments
    }

    /**
     * The counter advances only after the request returns. Null or empty results are returned as
     * received; for example 12 held works plus 6 new give 18.
     */
    suspend fun loadNextPageWorksExplore(moduleId: String): List<UiMoment>? {
        val objectInList = network.getWorks(moduleId, currentPage + 1)
        currentPage++
        val moments = objectInList.exploreList?.toUiMomentList()

        if (moments != null && moments.isNotEmpty()) {
            val newExploreObjectList = _exploreObjectList.value.orEmpty().toMutableList()
            newExploreObjectList.addAll(moments)
            _exploreObjectList.value = newExploreObjectList.toList()
        }

        return moments
    }

    /**
     * Removes the first equal item; before any load the value stays null.
     */
    fun removeWorks(uiMoment: UiMoment) {
        val list = _exploreObjectList.value?.toMutableList()
        list?.remove(uiMoment)
        _exploreObjectList.value = list
    }
}
