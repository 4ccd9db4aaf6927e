/*
 * Lists the signed-in user's liked works from an activity-scoped LikedMomentsViewModel, so the
 * list outlives this fragment's view and seeds the adapter when the view is rebuilt. Pull to
 * refresh and load-more both go through the view model, and one observer of likedMoments stops the
 * refresh spinner, updates the adapter and toggles the empty image. The first page is requested
 * each time the view is created.
 */
package xxx.inner.android.personal.like

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import app.inner.android.BaseActivity
import app.inner.android.BaseFragment
import app.inner.android.R
import io.reactivex.rxkotlin.addTo
import xxx.inner.android.common.CommonSwipeRefreshLayout
import xxx.inner.android.moment.UiMomentsListAdapter

/** The signed-in user's liked works (the second tab of Collect & like): pull to refresh, the next page at the list's end. */
class LikedMomentsFragment : BaseFragment() {
    private val viewModel: LikedMomentsViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.personal_frag_liked_list, container, false).apply {
            val refresh = findViewById<CommonSwipeRefreshLayout>(R.id.liked_list_srl)!!
            // Seeded with the view model's current list so a rebuilt view is not blank while the
            // new request runs.
            val adapter = UiMomentsListAdapter(requireActivity() as BaseActivity, resources.displayMetrics.widthPixels,
                viewModel.likedMoments.value.orEmpty(), null, compositeDisposable)
            adapter.setOnLoadingMoreListener { viewModel.requestSelfMoreLikeMoments(activity).addTo(compositeDisposable) }
            findViewById<RecyclerView>(R.id.liked_list_rv)!!.adapter = adapter
            refresh.setOnRefreshListener { viewModel.requestSelfLikeMoments(activity).addTo(compositeDisposable) }
            viewModel.likedMoments.observe(viewLifecycleOwner) {
                // Runs on every emission, including load-more pages, so the spinner stops however
                // the list changed.
                refresh.isRefreshing = false
                adapter.updateMomentList(it.orEmpty(), null)
                // A null or empty list shows the empty image and hides nothing else.
                findViewById<View>(R.id.liked_list_nothing_iv)!!.visibility = if (it.isNullOrEmpty()) View.VISIBLE else View.GONE
            }
            viewModel.loadState.observe(viewLifecycleOwner) { adapter.loadMoreState = it }
            viewModel.requestSelfLikeMoments(activity).addTo(compositeDisposable)
        }
}
