package xxx.inner.android.workdetails

import android.os.Bundle
import androidx.activity.viewModels
import androidx.recyclerview.widget.RecyclerView
import app.inner.android.R
import xxx.inner.android.common.recycler.BaseHeadFootAdapter
import xxx.inner.android.entity.UiMoment
import xxx.inner.android.entity.UiMomentComment
import xxx.inner.android.moment.CommentInputEditorFragment

/**
 * All replies under one comment of a work (extras `comment_detail_blog_id`, `comment_detail_major_id`): the
 * comment on top, its replies paged below; reply to it or to a reply, like, copy, report or delete a reply.
 */
class CommentDetailActivity : CommentThreadActivity(CommentInputEditorFragment.TARGET_WORK) {

    private val viewModel by viewModels<CommentDetailViewModel>()
    private var adapter: CommentDetailDetailAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val blogId = intent.getStringExtra("comment_detail_blog_id").orEmpty()
        val majorId = intent.getStringExtra("comment_detail_major_id").orEmpty()
        lateinit var list: RecyclerView
        list = showThread(viewModel.title, viewModel.blogAuthorId, viewModel.majorComment, viewModel.comments,
            viewModel.commentLoadMoreState, onAuthorKnown = { authorId ->
                // The work's author may delete any reply, so the list is made once the author is known.
                if (adapter?.work?.authorId != authorId) {
                    adapter = CommentDetailDetailAdapter(UiMoment(blogId, authorId = authorId), viewModel.comments.value ?: emptyList()).also {
                        it.setOnLoadingMoreListener { viewModel.getMoreCommentsOfCurrent() }
                        list.adapter = it
                    }
                }
            }, adapter = { adapter }, onRefresh = { viewModel.refreshCommentDetails() })
        viewModel.initialize(MajorComment(id = majorId, momentId = blogId))
    }

    fun removeComment(comment: UiMomentComment) {
        viewModel.removeComment(comment)
    }

    override fun onCommentPostSuccess(returnedComment: UiMomentComment) {
        viewModel.afterPostComment(returnedComment)
    }

    /** The replies, with the comment they answer as the head. */
    inner class CommentDetailDetailAdapter(val work: UiMoment, comments: List<UiMomentComment>) : BaseMomentDetailAdapter(
        this@CommentDetailActivity, compositeDisposable, work, comments,
        RemoveCommentReference(this@CommentDetailActivity), ShowReplyInputReference(this@CommentDetailActivity)
    ) {
        init {
            registerHeadViewLayout(R.layout.work_details_item_major_comment)
        }

        override fun onBindHeadViewHolder(holder: BaseHeadFootAdapter.ViewHolder.HeadViewHolder, indexInHead: Int) {
            val major = viewModel.majorComment.value ?: return
            bindMajorComment(holder.itemView, major, HeadOriginReplyClick(major, this))
        }

        /** The profile of a comment's author. */
        fun openUser(userId: String) = jumpToUserBrowseById(userId)
    }
}
