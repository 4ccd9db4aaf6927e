package xxx.inner.android.explore.filter

import androidx.lifecycle.ViewModel
import xxx.inner.android.explore.RecommendFilter

/** The filter chip chosen on the explore tab, shared with RecommendGridByFilterFragment through the activity. */
class FilterMomentViewModel : ViewModel() {
    lateinit var filter: RecommendFilter
        private set

    fun selectFilter(filter: RecommendFilter) {
        this.filter = filter
    }
}
