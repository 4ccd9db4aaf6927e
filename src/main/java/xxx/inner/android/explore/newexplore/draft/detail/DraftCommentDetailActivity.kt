/*
 * Shows the reply thread under one comment of a shared commission and wires up its actions.
 * onCreate hands the view model's LiveData to showThread, which returns the list. It then builds
 * the adapter, puts it on that list and only after that initializes the view model with the
 * comment named in the extras. The inner adapter answers the comment communicator's calls (reply,
 * copy, report, delete). It reaches the view model, the activity's fragment manager and its
 * `launch` directly, so it only works as part of this activity.
 */
package xxx.inner.android.explore.newexplore.draft.detail

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import kotlinx.coroutines.launch
import app.inner.android.ComplainReportActivity
import app.inner.android.R
import xxx.inner.android.common.recycler.BaseHeadFootAdapter
import xxx.inner.android.common.recycler.LoadMoreAdapter
import xxx.inner.android.entity.UiMomentComment
import xxx.inner.android.moment.CommentInputEditorFragment
import xxx.inner.android.user.UserBrowseActivity
import xxx.inner.android.workdetails.CommentCommunicator
import xxx.inner.android.workdetails.CommentMoreOptionDialogFragment
import xxx.inner.android.workdetails.CommentThreadActivity
import xxx.inner.android.workdetails.MajorComment

/**
 * The replies under one comment of a shared commission (extras `share_code`, `comment_code`): the comment on top,
 * its replies paged below; reply to it or to a reply, open an author, and (long press) copy, report or remove a
 * reply (its author or the share's owner may remove it).
 */
class DraftCommentDetailActivity : CommentThreadActivity(CommentInputEditorFragment.TARGET_DRAFT_SHARE) {

    /**
     * Passes the comment's momentId as the share code and its id as the comment code, the two
     * extras onCreate reads.
     */
    companion object {
        @JvmStatic
        fun start(context: Context, comment: UiMomentComment) {
            context.startActivity(Intent(context, DraftCommentDetailActivity::class.java)
                .putExtra("share_code", comment.momentId).putExtra("comment_code", comment.id))
        }
    }

    /**
     * Scoped to this activity through viewModels, so the thread state outlives a re-created view.
     */
    private val viewModel by viewModels<DraftCommentDetailViewModel>()
    /**
     * Null until onCreate builds it. The lambdas given to showThread read this field, so any call
     * to them before then skips the adapter.
     */
    private var adapter: CommentDetailDetailAdapter? = null
    /**
     * Empty when the extra is missing. refreshCommentData compares each comment's momentId against
     * it.
     */
    private var shareCode = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        shareCode = intent.getStringExtra("share_code").orEmpty()
        // showThread observes the view model's title, share owner, main comment, replies and
        // paging state, and returns the list view. onAuthorKnown redraws all rows once the owner's
        // id arrives.
        val list = showThread(viewModel.title, viewModel.blogAuthorId, viewModel.majorComment, viewModel.comments,
            viewModel.commentLoadMoreState, onAuthorKnown = { adapter?.notifyDataSetChanged() }, adapter = { adapter },
            onRefresh = { viewModel.refreshCommentDetails(shareCode) })
        adapter = CommentDetailDetailAdapter().also {
            it.setOnLoadingMoreListener { viewModel.getMoreCommentsOfCurrent() }
            list.adapter = it
        }
        // Runs last so the adapter is already on the list when the thread starts loading.
        viewModel.initialize(MajorComment(id = intent.getStringExtra("comment_code").orEmpty(), momentId = shareCode))
    }

    /**
     * The view model owns the reply list, so removal goes through it.
     */
    fun removeComment(comment: UiMomentComment) {
        viewModel.removeComment(comment)
    }

    /**
     * A reply the input just posted is handed to the view model's afterPostComment.
     */
    override fun onCommentPostSuccess(returnedComment: UiMomentComment) {
        viewModel.afterPostComment(returnedComment)
    }

    /** The replies, with the comment they answer as the head. */
    inner class CommentDetailDetailAdapter : LoadMoreAdapter<UiMomentComment>(emptyList<UiMomentComment>()), CommentCommunicator {
        init {
            // Registered in init, so the main comment sits at row 0 above the replies.
            registerHeadViewLayout(R.layout.work_details_item_major_comment)
        }

        override fun onBindHeadViewHolder(holder: BaseHeadFootAdapter.ViewHolder.HeadViewHolder, indexInHead: Int) {
            // Leaves the head as inflated until the main comment has loaded.
            val major = viewModel.majorComment.value ?: return
            bindMajorComment(holder.itemView, major) { HeadAuthorOpenHandler(major, this).invoke(it) }
        }

        override fun onCreateDataViewHolder(parent: ViewGroup, viewType: Int): BaseHeadFootAdapter.ViewHolder =
            BaseHeadFootAdapter.ViewHolder.DataViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.explore_item_draft_share_comment, parent, false))

        override fun onBindDataViewHolder(holder: BaseHeadFootAdapter.ViewHolder.DataViewHolder, indexInData: Int) {
            // getOrNull skips a position the data no longer holds instead of throwing.
            val comment = data.getOrNull(indexInData) ?: return
            DraftShareDetailAdapter.bindComment(holder.itemView, comment)
            // A tap anywhere on the row and the reply button both open the input aimed at this
            // reply.
            holder.itemView.setOnClickListener { onCommentReply(comment) }
            holder.itemView.findViewById<View>(R.id.tv_comment_reply)!!.setOnClickListener { onCommentReply(comment) }
            // The options dialog gets the share owner's id, which is empty until it loads, and
            // calls back into this adapter as its communicator. Returning true consumes the long
            // press.
            holder.itemView.setOnLongClickListener {
                CommentMoreOptionDialogFragment.newInstance(comment, viewModel.blogAuthorId.value.orEmpty()).also {
                    it.communicator = this
                    it.show(supportFragmentManager, it.tag)
                }
                true
            }
            // Both handlers run in the activity's coroutine scope.
            holder.itemView.findViewById<View>(R.id.tv_comment_user)!!.setOnClickListener { view ->
                launch { CommentReplyAuthorOpenHandler(comment, this@CommentDetailDetailAdapter).invoke(view) }
            }
            holder.itemView.findViewById<View>(R.id.tv_comment_reply_count)!!.setOnClickListener { view ->
                launch { CommentRefreshHandler(comment, this@CommentDetailDetailAdapter).invoke(view) }
            }
        }

        /** The thread again from the server (after [comment]'s replies changed). */
        fun refreshCommentData(comment: UiMomentComment, force: Boolean = false) {
            // Reloads only for a comment of this share unless forced. For example, a comment with
            // another momentId and force false changes nothing.
            if (force || comment.momentId == shareCode) viewModel.refreshCommentDetails(shareCode)
        }

        /** An author's profile. */
        fun openAuthorById(id: String) {
            startActivity(Intent(this@DraftCommentDetailActivity, UserBrowseActivity::class.java).putExtra("userId", id))
        }

        override fun onCommentReply(comment: UiMomentComment) = showCommentInputFragment(comment)

        override fun onCommentCopy(comment: UiMomentComment) {
            (getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(ClipData.newPlainText("Label", comment.textContent))
        }

        /**
         * The report screen gets the reply's id and report type 3.
         */
        override fun onCommentReport(comment: UiMomentComment) {
            startActivity(Intent(this@DraftCommentDetailActivity, ComplainReportActivity::class.java)
                .putExtra("report_code", comment.id).putExtra("report_type", 3))
        }

        /**
         * Removal is handled by CommentRemovalReference bound to this activity.
         */
        override fun onCommentDelete(comment: UiMomentComment) = CommentRemovalReference(this@DraftCommentDetailActivity).invoke(comment)
    }
}
