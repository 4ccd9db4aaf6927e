/*
 * Handles pull-to-refresh by starting a coroutine that refreshes the view model and then hides the
 * spinner.
 */
package xxx.inner.android.explore.newexplore

import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import kotlinx.coroutines.launch
import app.inner.android.R
import xxx.inner.android.common.CommonSwipeRefreshLayout

/**
 * 界面下拉刷新监听
 */
class RefreshListener(
    private val fragment: ExploreTrendFragment,
    private val view: View
) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        fragment.run {
            // Inside run, launch resolves against the fragment, which serves as the coroutine
            // scope.
            launch {
                // The finally block hides the refresh indicator even when refresh throws or the
                // coroutine is cancelled.
                try {
                    viewModel.refresh()
                } finally {
                    (view.findViewById<CommonSwipeRefreshLayout>(R.id.explore_trend_srl)).isRefreshing =
                        false
                }
            }
        }
    }
}
