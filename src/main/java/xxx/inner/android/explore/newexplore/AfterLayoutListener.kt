/*
 * Once the RecyclerView's first layout pass finishes, builds the fragment's LoadMoreAdapter from
 * the view model's current explore items and attaches it.
 */
package xxx.inner.android.explore.newexplore

import android.view.View
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.RecyclerView

/**
 * 填充完 ui 之后, 再执行.
 */
class AfterLayoutListener(
    private val view: View,
    private val fragment: ExploreTrendFragment
) :
    ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // Unregisters first so later layout passes never rebuild the adapter.
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
        (view as RecyclerView).apply {
            // A null items value yields an empty list.
            fragment.loadMoreAdapter = xxx.inner.android.common.recycler.LoadMoreAdapter(
                fragment.viewModel.exploreItems.value
                    ?: emptyList()
            )
            adapter = fragment.loadMoreAdapter
        }
    }
}
