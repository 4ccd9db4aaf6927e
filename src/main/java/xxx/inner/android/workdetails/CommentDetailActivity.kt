package xxx.inner.android.workdetails

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.launch
import app.inner.android.BaseActivity
import app.inner.android.R
import xxx.inner.android.common.SmartSwipeRefreshLayout
import xxx.inner.android.common.recycler.BaseHeadFootAdapter
import xxx.inner.android.entity.UiMoment
import xxx.inner.android.entity.UiMomentComment
import xxx.inner.android.moment.CommentInputEditorFragment

/**
 * All replies under one comment of a work (extras `comment_detail_blog_id`, `comment_detail_major_id`): the
 * comment on top, its replies paged below; reply to it or to a reply, like, copy, report or delete a reply.
 */
class CommentDetailActivity : BaseActivity(), CommentInputEditorFragment.Communicator {

    private val viewModel by viewModels<CommentDetailViewModel>()
    private var adapter: CommentDetailDetailAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.work_details_acti_comment_detail)
        val blogId = intent.getStringExtra("comment_detail_blog_id").orEmpty()
        val majorId = intent.getStringExtra("comment_detail_major_id").orEmpty()
        val list = findViewById<RecyclerView>(R.id.comment_detail_rv)!!
        val refresh = findViewById<SmartSwipeRefreshLayout>(R.id.comment_detail_srl)!!
        list.layoutManager = LinearLayoutManager(this)
        findViewById<View>(R.id.top_bar_up_back_ac_ib)!!.setOnClickListener { finish() }
        refresh.setOnRefreshListener { viewModel.refreshCommentDetails() }

        viewModel.title.observe(this, Observer { findViewById<TextView>(R.id.top_bar_title_tv)!!.text = it })
        // The work's author may delete any reply, so the list is made once the author is known.
        viewModel.blogAuthorId.observe(this, Observer { authorId ->
            if (adapter?.work?.authorId != authorId) {
                adapter = CommentDetailDetailAdapter(UiMoment(blogId, authorId = authorId), viewModel.comments.value ?: emptyList()).also {
                    it.setOnLoadingMoreListener { viewModel.getMoreCommentsOfCurrent() }
                    list.adapter = it
                }
            }
        })
        viewModel.majorComment.observe(this, Observer { major ->
            findViewById<View>(R.id.comment_user_input_tv)!!.setOnClickListener { showCommentInputFragment(major.toUiComment()) }
            adapter?.notifyItemChanged(0)
        })
        viewModel.comments.observe(this, Observer {
            adapter?.setNewDataByNotifyWholeChange(it ?: emptyList())
            refresh.isRefreshing = false
        })
        viewModel.commentLoadMoreState.observe(this, Observer { adapter?.setLoadMoreState(it) })
        viewModel.initialize(MajorComment(id = majorId, momentId = blogId))
    }

    fun showCommentInputFragment(comment: UiMomentComment) {
        CommentInputEditorFragment.newInstance(comment).also {
            it.requestScope = this
            it.communicator = this
            supportFragmentManager.beginTransaction()
                .add(android.R.id.content, it, it.fragmentTag)
                .addToBackStack(null)
                .commit()
        }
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
            holder.itemView.findViewById<TextView>(R.id.major_comment_author_tv)!!.text = major.author?.originName.orEmpty()
            holder.itemView.findViewById<TextView>(R.id.major_comment_content_tv)!!.text = major.content.orEmpty()
            holder.itemView.setOnClickListener { showCommentInputFragment(major.toUiComment()) }
            holder.itemView.findViewById<TextView>(R.id.major_comment_author_tv)!!.setOnClickListener { view ->
                launch { HeadOriginReplyClick(major, this@CommentDetailDetailAdapter).invoke(view) }
            }
        }

        /** The profile of a comment's author. */
        fun openUser(userId: String) = jumpToUserBrowseById(userId)
    }
}
