/*
 * Shows the recommended works as a full list over the grid, sharing the activity-scoped
 * RecommendMomentViewModel with it. The adapter starts from the grid's loaded list, and the list
 * scrolls to recommendGtlIndex, the tapped cell. No request is made at creation; only load-more
 * fetches, and its pages arrive through the same recommendMoments LiveData the grid uses.
 */
package xxx.inner.android.personal.recommend

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.rxkotlin.addTo
import app.inner.android.BaseActivity
import app.inner.android.BaseFragment
import app.inner.android.R
import xxx.inner.android.common.CommonSwipeRefreshLayout
import xxx.inner.android.moment.UiMomentsListAdapter

/** The recommended grid's works as a list over the screen, from the tapped cell on; scrolling on loads the next page. */
class SelfPostedListFragment : BaseFragment() {
    private val viewModel: RecommendMomentViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.common_moment_list_with_bar, container, false).apply {
            // A white clickable root covers the screen beneath and takes its taps, so they don't
            // reach views under this overlay.
            setBackgroundColor(Color.WHITE)
            isClickable = true
            findViewById<TextView>(R.id.top_bar_title_tv)!!.setText(R.string.user_browse_tab_recommend)
            findViewById<View>(R.id.up_back_ibn)!!.setOnClickListener { parentFragmentManager.popBackStack() }
            // Refresh is off; the list only grows through load-more.
            findViewById<CommonSwipeRefreshLayout>(R.id.common_moment_list_srl)!!.isEnabled = false
            val adapter = UiMomentsListAdapter(requireActivity() as BaseActivity, resources.displayMetrics.widthPixels,
                viewModel.recommendMoments.value.orEmpty(), null, compositeDisposable)
            adapter.setOnLoadingMoreListener { viewModel.requestMoreRecommendMomentList(activity).addTo(compositeDisposable) }
            findViewById<RecyclerView>(R.id.common_moment_list_rv)!!.apply {
                this.adapter = adapter
                // With no stored index it opens at the top, position 0.
                scrollToPosition(viewModel.recommendGtlIndex.value ?: 0)
            }
            // Pages loaded from either this list or the grid appear here, since both read the same
            // LiveData.
            viewModel.recommendMoments.observe(viewLifecycleOwner) { adapter.updateMomentList(it, null) }
            viewModel.loadState.observe(viewLifecycleOwner) { adapter.loadMoreState = it }
        }
}
