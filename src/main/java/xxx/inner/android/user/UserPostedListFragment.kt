/*
 * Shows the posted works from the activity-scoped UserPostedGridViewModel as a full list, scrolled
 * to the grid's selected index. The grid and this list share that view model, so pages loaded here
 * reach the grid's data as well. The adapter starts from the current moments and is kept current
 * by the moments and loadMoreState observers. Loading more asks the view model for the next page
 * of the browsed user's posts.
 */
package xxx.inner.android.user

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import app.inner.android.BaseActivity
import app.inner.android.BaseFragment
import app.inner.android.R
import xxx.inner.android.common.CommonSwipeRefreshLayout
import xxx.inner.android.moment.UiMomentsListAdapter
import xxx.inner.android.personal.UserBrowseViewModel
import xxx.inner.android.personal.production.UserPostedGridViewModel

/** The posted grid's works as a list over the screen, from the tapped cell on; scrolling on loads the next page. */
class UserPostedListFragment : BaseFragment() {
    private val viewModel: UserPostedGridViewModel by activityViewModels()
    private val userViewModel: UserBrowseViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.common_moment_list_with_bar, container, false).apply {
            // The white background and the clickable root keep the views underneath from showing
            // through or receiving taps.
            setBackgroundColor(Color.WHITE)
            isClickable = true
            findViewById<TextView>(R.id.top_bar_title_tv)!!.setText(R.string.user_browse_tab_posted)
            findViewById<View>(R.id.up_back_ibn)!!.setOnClickListener { parentFragmentManager.popBackStack() }
            // Pull-to-refresh is switched off, so new items come only from paging.
            findViewById<CommonSwipeRefreshLayout>(R.id.common_moment_list_srl)!!.isEnabled = false
            val adapter = UiMomentsListAdapter(requireActivity() as BaseActivity, resources.displayMetrics.widthPixels,
                viewModel.moments.value.orEmpty(), null, compositeDisposable)
            // activity is passed as it stands, which may be null if the fragment is detached at
            // that moment.
            adapter.setOnLoadingMoreListener { viewModel.loadPostedMoments(userViewModel.userId, activity) }
            findViewById<RecyclerView>(R.id.common_moment_list_rv)!!.apply {
                this.adapter = adapter
                // A null selected index opens the list at the top.
                scrollToPosition(viewModel.selectedIndex.value ?: 0)
            }
            viewModel.moments.observe(viewLifecycleOwner) { adapter.updateMomentList(it, null) }
            viewModel.loadMoreState.observe(viewLifecycleOwner) { adapter.loadMoreState = it }
        }
}
