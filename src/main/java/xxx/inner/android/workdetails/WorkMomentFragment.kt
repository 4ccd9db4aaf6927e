/*
 * Supplies the shared body for work details: a comment list whose single head holds the work,
 * drawn by the subclass's bindWork, followed by paged comments. All state comes from the
 * activity-scoped WorkDetailsViewModel. The fragment reads the work once when its view is created,
 * then observes comments and load-more state. It sends refresh, paging, sort changes, removals and
 * posted replies back to the view model. Taps on the album row go to the
 * RefreshCurrentPageListener the host sets, and a reply opens CommentInputEditorFragment over the
 * activity, which reports back through onCommentPostSuccess.
 */
package xxx.inner.android.workdetails

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.inner.android.BaseActivity
import app.inner.android.BaseFragment
import app.inner.android.R
import xxx.inner.android.common.SmartSwipeRefreshLayout
import xxx.inner.android.common.recycler.BaseHeadFootAdapter
import xxx.inner.android.entity.UiMoment
import xxx.inner.android.entity.UiMomentComment
import xxx.inner.android.moment.CommentInputEditorFragment

/**
 * The body of work details under the host's bars: the work (its head, drawn by the subclass), its author,
 * text, tags, mentions and album row, then its comments (hot or newest first, paged) from the host's
 * WorkDetailsViewModel. A pull refreshes the comments; a comment's options reply, copy, report or delete.
 */
abstract class WorkMomentFragment : BaseFragment(), CommentInputEditorFragment.Communicator {

    /**
     * Scoped to the activity, so the host and sibling fragments share one instance; the factory
     * runs only when the activity has none yet.
     */
    protected val viewModel: WorkDetailsViewModel by activityViewModels {
        WorkDetailsViewModel.FACTORY.create(WorkDetailsRepository())
    }

    /**
     * Until the host sets it, taps on the album row do nothing.
     */
    private var refreshListener: RefreshCurrentPageListener? = null
    /**
     * Kept so a posted reply can be matched to the comment whose options were opened.
     */
    private var adapter: WorkCommentAdapter? = null

    fun setRefreshCurrentPageListener(listener: RefreshCurrentPageListener) {
        refreshListener = listener
    }

    /** Shows the work itself in the head of the list (after its author and text rows are bound). */
    protected abstract fun bindWork(head: View, work: UiMoment)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.work_details_frag_moment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a loaded work the view stays empty: no adapter, observers or refresh handling
        // are set up.
        val work = viewModel.work.value ?: return
        val list = view.findViewById<RecyclerView>(R.id.moment_detail_rv)!!
        val refresh = view.findViewById<SmartSwipeRefreshLayout>(R.id.moment_detail_srl)!!
        list.layoutManager = LinearLayoutManager(context)
        // Starts from the comments already loaded, so a recreated view shows them before the next
        // emission.
        val commentAdapter = WorkCommentAdapter(work, viewModel.comments.value ?: emptyList())
        adapter = commentAdapter
        commentAdapter.setOnLoadingMoreListener { viewModel.getMoreCommentsOfCurrent() }
        list.adapter = commentAdapter
        // A pull reloads the comments with the sort the adapter currently shows.
        refresh.setOnRefreshListener { viewModel.switchCommentSortByTypeAndRefreshComment(commentAdapter.sortType) }

        viewModel.comments.observe(viewLifecycleOwner, Observer {
            commentAdapter.setNewDataByNotifyWholeChange(it ?: emptyList())
            commentAdapter.updateCommentCount(work)
            // Each emission stops the pull-refresh spinner, whether or not a pull started it.
            refresh.isRefreshing = false
        })
        viewModel.commentLoadMoreState.observe(viewLifecycleOwner, Observer { commentAdapter.setLoadMoreState(it) })
        // Opened from a comment: the list starts at the comments rather than at the work.
        if (viewModel.isNeedCommentTop) list.scrollToPosition(commentAdapter.getHeadItemCount())
    }

    private fun showCommentInputFragment(comment: UiMomentComment) {
        CommentInputEditorFragment.newInstance(comment).also {
            // The editor is added over the activity's content view and put on the back stack, so
            // back closes it; setting communicator sends the posted comment to
            // onCommentPostSuccess.
            it.requestScope = requireActivity() as BaseActivity
            it.communicator = this
            requireActivity().supportFragmentManager.beginTransaction()
                .add(android.R.id.content, it, it.fragmentTag)
                .addToBackStack(null)
                .commit()
        }
    }

    /** A reply was posted: it goes under the comment whose options were opened. */
    override fun onCommentPostSuccess(returnedComment: UiMomentComment) {
        // With no parent id, or a blank one, the reply is not added to the list.
        adapter?.getPostParentCommentId()?.takeIf { it.isNotBlank() }?.let {
            viewModel.afterPostChildComment(it, returnedComment)
        }
    }

    /** The comment list with the work as its head. */
    inner class WorkCommentAdapter(private val work: UiMoment, comments: List<UiMomentComment>) : BaseMomentDetailAdapter(
        requireActivity() as BaseActivity, compositeDisposable, work, comments,
        onItemRemove = { viewModel.removeComment(it) },
        onItemReply = { showCommentInputFragment(it) }
    ) {
        private val headTypeId = registerHeadViewLayout(R.layout.work_details_item_moment_head)
        // The head view last bound; updateCommentCount writes into it, and it is null until the
        // head is first bound.
        private var head: View? = null

        val sortType: Int get() = commentSortType

        override fun onBindHeadViewHolder(holder: BaseHeadFootAdapter.ViewHolder.HeadViewHolder, indexInHead: Int) {
            val view = holder.itemView
            // Binding the same view again is skipped; otherwise bindWork would reset the pager and
            // add another page-change callback each time.
            if (head === view) return
            head = view
            refreshMomentDesc(view, work)
            bindHeaderDescListener(view, work)
            bindWork(view, work)
            bindAlbumRow(view)
            updateCommentCount(work)
            val sort = view.findViewById<TextView>(R.id.comment_sort_action_tv)!!
            setUpSortBtn(sort)
            sort.setOnClickListener {
                // Toggles between sort types 1 and 2, so 1 becomes 2, while 2 or any other value
                // becomes 1.
                commentSortType = if (commentSortType == 1) 2 else 1
                setUpSortBtn(sort)
                viewModel.switchCommentSortByTypeAndRefreshComment(commentSortType)
            }
        }

        fun updateCommentCount(work: UiMoment) {
            head?.findViewById<TextView>(R.id.comment_count_tv)?.text =
                getString(R.string.work_details_comment_count, work.commentedCount)
        }

        private fun bindAlbumRow(view: View) {
            val row = view.findViewById<View>(R.id.work_album_row)!!
            // The row is hidden when the work has no album, though its listeners are still set
            // below.
            row.visibility = if (work.albumId.isBlank()) View.GONE else View.VISIBLE
            view.findViewById<TextView>(R.id.work_album_name_tv)!!.apply {
                text = work.albumName
                setOnClickListener { refreshListener?.clickToShowAlbum() }
            }
            view.findViewById<TextView>(R.id.work_album_prev_tv)!!.apply {
                // Positions count from 1: at 1 of 5, prev is disabled and next is enabled; at 5 of
                // 5, next is disabled.
                isEnabled = work.positionInAlbum > 1
                setOnClickListener { refreshListener?.getPrevWorkDetailsInAlbum() }
            }
            view.findViewById<TextView>(R.id.work_album_next_tv)!!.apply {
                isEnabled = work.positionInAlbum < work.albumWorkCount
                setOnClickListener { refreshListener?.getNextWorkDetailsInAlbum() }
            }
        }
    }
}
