package xxx.inner.android.explore.newexplore

import android.view.View

import androidx.lifecycle.Observer

import com.scwang.smart.refresh.layout.SmartRefreshLayout

import paging.PagedLoader

import xxx.inner.android.R

/**
 * Ends the refresh or load-more on the SmartRefreshLayout according to the paging state. Other
 * states, such as loading, are ignored.
 */
class RefreshStateObserver(private val view: View) : Observer<PagedLoader.LoadState> {
    override fun onChanged(state: PagedLoader.LoadState?) {

        if (state == null) {
            return
        }
        if (state == PagedLoader.LoadState.NO_MORE) {
            view.findViewById<SmartRefreshLayout>(R.id.explore_draft_srl).t()
        } else if (state == PagedLoader.LoadState.FAILED || state == PagedLoader.LoadState.SUCCESS) {
            // C() decides whether to finish as a refresh, u(), or as a load-more, p().
            if (view.findViewById<SmartRefreshLayout>(R.id.explore_draft_srl).C()) {
                view.findViewById<SmartRefreshLayout>(R.id.explore_draft_srl).u()
            } else {
                view.findViewById<SmartRefreshLayout>(R.id.explore_draft_srl).p()
            }
        }
    }

}
