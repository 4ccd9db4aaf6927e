/*
 * Shows a grid's works as a list over the tag page by reusing that grid's view model from the
 * activity's store. The list, the load state and the tapped index are therefore shared with the
 * grid. Refresh and load more call the same view model, and the LiveData observers push each
 * result into the adapter. The tag's id and name come from the activity's TagBrowseViewModel.
 */
package app.inner.android.tag

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.inner.android.BaseActivity
import app.inner.android.BaseFragment
import app.inner.android.R
import xxx.inner.android.common.CommonSwipeRefreshLayout
import xxx.inner.android.moment.UiMomentsListAdapter
import xxx.inner.android.tag.TagGridWorkViewModel

/**
 * The tag's works as a list, opened by a tap in one of the tag's grids: the works of that grid (its
 * view model), shown from the tapped one, with refresh and load more in the sort it was opened with.
 */
class TagHotListFragment : BaseFragment() {
    /**
     * With no arguments the sort is 1; newInstance(2) makes it 2.
     */
    private val sortType by lazy { arguments?.getInt(INIT_TAG_SORT) ?: 1 }
    private val tagViewModel by activityViewModels<TagBrowseViewModel>()
    private val worksViewModel: TagGridWorkViewModel by lazy {
        // The works are those of the grid that opened the list: the one still showing (resumed) beside it.
        val provider = ViewModelProvider(requireActivity(), TagGridWorkViewModel.factory(0))
        // Other list fragments are skipped; when no known grid is resumed, the image grid's view
        // model is used.
        when (parentFragmentManager.fragments.firstOrNull { it !== this && it.isResumed && it !is TagHotListFragment }) {
            is TagArticleGridFragment -> provider.get(TagArticleGridViewModel::class.java)
            is TagHotGridFragment -> provider.get(TagHotGridViewModel::class.java)
            is TagNewestGridFragment -> provider.get(TagNewestGridViewModel::class.java)
            else -> provider.get(TagImageGridViewModel::class.java)
        }
    }
    private var adapter: UiMomentsListAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.common_moment_list_with_bar, container, false).apply {
            // It lies over the tag page: opaque, and taking the touches.
            setBackgroundColor(Color.WHITE)
            isClickable = true
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // An empty postedListTitle falls back to the tag's name.
        view.findViewById<TextView>(R.id.top_bar_title_tv)!!.text = worksViewModel.postedListTitle.ifEmpty { tagViewModel.tagName }
        view.findViewById<ImageButton>(R.id.up_back_ibn)!!.setOnClickListener { parentFragmentManager.popBackStack() }
        val refreshLayout = view.findViewById<CommonSwipeRefreshLayout>(R.id.common_moment_list_srl)!!
        refreshLayout.setOnRefreshListener {
            // The callback given to the request turns the spinner off.
            worksViewModel.requestPostedMomentList(tagViewModel.tagId, sortType, activity) { refreshLayout.isRefreshing = false }
                .let { compositeDisposable.add(it) }
        }
        val list = view.findViewById<RecyclerView>(R.id.common_moment_list_rv)!!
        // The adapter starts with the grid's current list, or with an empty one when none has
        // loaded.
        adapter = UiMomentsListAdapter(requireActivity() as BaseActivity, resources.displayMetrics.widthPixels,
            worksViewModel.postedMoments.value.orEmpty(), null, compositeDisposable).apply {
            setOnLoadingMoreListener {
                // New pages arrive through the postedMoments observer below, not through this
                // call.
                compositeDisposable.add(worksViewModel.requestMorePostedMomentList(tagViewModel.tagId, sortType, activity))
            }
        }
        list.adapter = adapter
        // The list opens at the stored index, for example item 5 when postedGtlIndex holds 5, or
        // at 0 when it holds none.
        list.scrollToPosition(worksViewModel.postedGtlIndex.value ?: 0)
        // Observing with viewLifecycleOwner ends these observers with the view; a null list is
        // shown as empty.
        worksViewModel.postedMoments.observe(viewLifecycleOwner, Observer { adapter?.updateMomentList(it.orEmpty(), null) })
        worksViewModel.loadState.observe(viewLifecycleOwner, Observer { if (it != null) adapter?.loadMoreState = it })
    }

    companion object {
        private const val INIT_TAG_SORT = "init_tag_sort"

        fun newInstance(sortType: Int): TagHotListFragment = TagHotListFragment().apply {
            arguments = Bundle().apply { putInt(INIT_TAG_SORT, sortType) }
        }
    }
}
