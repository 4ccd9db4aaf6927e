/*
 * Ends the draft page's SmartRefreshLayout animation when the load state changes. NO_MORE also
 * stops further load-more, FAILED and SUCCESS finish whichever action is running, and null or any
 * other state leaves the layout as it is.
 */
package xxx.inner.android.explore.newexplore

import android.view.View

import androidx.lifecycle.Observer

import com.scwang.smart.refresh.layout.SmartRefreshLayout

import xxx.inner.android.common.recycler.LoadMoreAdapter

import xxx.inner.android.R

/**
 * The layout is looked up in the given view on each change instead of being kept in a field.
 */
class RefreshStateObserver(private val view: View) : Observer<LoadMoreAdapter.LoadMoreState> {
    override fun onChanged(state: LoadMoreAdapter.LoadMoreState?) {

        if (state == null) {
            return
        }
        if (state == LoadMoreAdapter.LoadMoreState.NO_MORE) {
            view.findViewById<SmartRefreshLayout>(R.id.explore_draft_srl)!!.finishLoadMoreWithNoMoreData()
        } else if (state == LoadMoreAdapter.LoadMoreState.FAILED || state == LoadMoreAdapter.LoadMoreState.SUCCESS) {
            // isRefreshing decides whether to finish as a refresh or as a load-more.
            if (view.findViewById<SmartRefreshLayout>(R.id.explore_draft_srl)!!.isRefreshing) {
                view.findViewById<SmartRefreshLayout>(R.id.explore_draft_srl)!!.finishRefresh()
            } else {
                view.findViewById<SmartRefreshLayout>(R.id.explore_draft_srl)!!.finishLoadMore()
            }
        }
    }

}
