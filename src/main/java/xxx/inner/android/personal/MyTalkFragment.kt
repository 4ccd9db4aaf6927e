/*
 * Shows a list of talks with pull-to-refresh and load-more. It takes its data, its state and its
 * loading from four open members that default to ExploreTalkViewModel's my-talk calls, so a
 * subclass can swap the source and keep the screen. The view observes the list and state LiveData.
 * It refreshes once when the view is made, on each pull, and when an opened talk comes back with
 * result 999. The adapter's load-more callback calls loadMore.
 */
package xxx.inner.android.personal

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.launch
import app.inner.android.BaseFragment
import app.inner.android.R
import app.inner.android.nonNull
import xxx.inner.android.common.CommonKt
import xxx.inner.android.common.CommonSwipeRefreshLayout
import xxx.inner.android.common.recycler.BaseHeadFootAdapter
import xxx.inner.android.common.recycler.LoadMoreAdapter
import xxx.inner.android.explore.newexplore.ExploreTalkViewModel
import xxx.inner.android.explore.newexplore.TalkItemBean
import xxx.inner.android.explore.newexplore.talk.TalkDetailListActivity

/** The my-talks tab of MyExploreTalkAndReplyActivity: the signed-in user's talks, paged; a row opens its talk. */
open class MyTalkFragment : BaseFragment() {
    protected val viewModel: ExploreTalkViewModel by viewModels()
    /**
     * A subclass overrides these four together; the observers and listeners in onViewCreated use
     * whatever they return.
     */
    protected open val talks: LiveData<List<TalkItemBean>> get() = viewModel.talkList
    protected open val loadState: LiveData<LoadMoreAdapter.LoadMoreState> get() = viewModel.loadMoreState
    protected open suspend fun refresh() = viewModel.refreshMyTalk()
    protected open fun loadMore() = viewModel.loadMoreMyTalk()

    /**
     * Created with the fragment rather than the view, so each new RecyclerView gets the same
     * adapter instance.
     */
    private val adapter = TalkAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.personal_frag_my_talk_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<RecyclerView>(R.id.rv_my_talk)!!.adapter = adapter
        adapter.setOnLoadingMoreListener { loadMore() }
        talks.nonNull().observe(viewLifecycleOwner) {
            // Each emission replaces the adapter's whole data set; the empty text shows only when
            // the list is empty.
            adapter.setNewDataByNotifyWholeChange(it)
            view.findViewById<View>(R.id.tv_my_talk_empty)!!.visibility = if (it.isEmpty()) View.VISIBLE else View.GONE
        }
        loadState.nonNull().observe(viewLifecycleOwner) { adapter.setLoadMoreState(it) }
        val refreshLayout = view.findViewById<CommonSwipeRefreshLayout>(R.id.srl_my_talk)!!
        refreshLayout.setOnRefreshListener {
            // finally stops the spinner even when refresh throws; the exception itself is not
            // caught here.
            launch {
                try {
                    refresh()
                } finally {
                    refreshLayout.isRefreshing = false
                }
            }
        }
        // The first load runs without showing the refresh spinner.
        launch { refresh() }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 999: the opened talk was removed
        if (resultCode == 999) launch { refresh() }
    }

    inner class TalkAdapter : LoadMoreAdapter<TalkItemBean>(emptyList<TalkItemBean>()) {
        override fun onCreateDataViewHolder(parent: ViewGroup, viewType: Int): BaseHeadFootAdapter.ViewHolder =
            BaseHeadFootAdapter.ViewHolder.DataViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.explore_list_item_talk, parent, false))

        override fun onBindDataViewHolder(holder: BaseHeadFootAdapter.ViewHolder.DataViewHolder, indexInData: Int) {
            // An index past the data leaves the row unbound.
            val talk = data.getOrNull(indexInData) ?: return
            holder.itemView.findViewById<TextView>(R.id.tv_explore_talk_title)!!.text = talk.talkTitle ?: ""
            holder.itemView.findViewById<TextView>(R.id.tv_explore_talk_flag)!!.text = talk.fieldBean?.fieldName ?: ""
            holder.itemView.findViewById<TextView>(R.id.tv_explore_talk_content)!!.text = talk.commentInfo?.contentS ?: ""
            holder.itemView.findViewById<TextView>(R.id.tv_explore_talk_count)!!.text =
                getString(R.string.talk_comment_and_date, talk.talkCommentCount, CommonKt.formatData(talk.talkTime))
            // The talk is opened from this fragment, so its result comes back to onActivityResult
            // here; a missing talk id is sent as an empty string.
            holder.itemView.setOnClickListener { TalkDetailListActivity.startActivityFromFragment(this@MyTalkFragment, talk.talkId ?: "") }
        }
    }
}
