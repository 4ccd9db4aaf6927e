package xxx.inner.android.workdetails

import android.view.View
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.launch
import app.inner.android.BaseActivity
import app.inner.android.R
import xxx.inner.android.common.SmartSwipeRefreshLayout
import xxx.inner.android.common.recycler.LoadMoreAdapter
import xxx.inner.android.entity.UiMomentComment
import xxx.inner.android.moment.CommentInputEditorFragment

/**
 * The screen of one comment's thread, shared by a work's (CommentDetailActivity) and a commission share's
 * (DraftCommentDetailActivity): the comment on top of its replies in a list that refreshes and pages, the reply box
 * below, and the comment editor posting to [inputTarget]. Each screen brings its own view model, rows and extras.
 */
abstract class CommentThreadActivity(private val inputTarget: Int) : BaseActivity(), CommentInputEditorFragment.Communicator {

    /**
     * Shows the thread and follows the view model's LiveData into it; [onAuthorKnown] gets the owner of what was
     * commented on, [adapter] is the list's current adapter, [onRefresh] loads the thread again. Gives the list.
     */
    protected fun showThread(
        title: LiveData<String>, blogAuthorId: LiveData<String>, majorComment: LiveData<MajorComment>,
        comments: LiveData<List<UiMomentComment>>, loadMoreState: LiveData<LoadMoreAdapter.LoadMoreState>,
        onAuthorKnown: (String) -> Unit, adapter: () -> LoadMoreAdapter<UiMomentComment>?, onRefresh: () -> Unit
    ): RecyclerView {
        setContentView(R.layout.work_details_acti_comment_detail)
        val list = findViewById<RecyclerView>(R.id.comment_detail_rv)!!
        val refresh = findViewById<SmartSwipeRefreshLayout>(R.id.comment_detail_srl)!!
        list.layoutManager = LinearLayoutManager(this)
        findViewById<View>(R.id.top_bar_up_back_ac_ib)!!.setOnClickListener { finish() }
        refresh.setOnRefreshListener { onRefresh() }
        title.observe(this, Observer { findViewById<TextView>(R.id.top_bar_title_tv)!!.text = it })
        blogAuthorId.observe(this, Observer { onAuthorKnown(it) })
        majorComment.observe(this, Observer { major ->
            findViewById<View>(R.id.comment_user_input_tv)!!.setOnClickListener { showCommentInputFragment(major.toUiComment()) }
            adapter()?.notifyItemChanged(0)
        })
        comments.observe(this, Observer {
            adapter()?.setNewDataByNotifyWholeChange(it ?: emptyList())
            refresh.isRefreshing = false
        })
        loadMoreState.observe(this, Observer { adapter()?.setLoadMoreState(it) })
        return list
    }

    /** The head row: the comment's author and text; a tap on it replies to it, a tap on the author runs [onAuthor]. */
    protected fun bindMajorComment(itemView: View, major: MajorComment, onAuthor: suspend (View) -> Unit) {
        itemView.findViewById<TextView>(R.id.major_comment_author_tv)!!.text = major.author?.originName.orEmpty()
        itemView.findViewById<TextView>(R.id.major_comment_content_tv)!!.text = major.content.orEmpty()
        itemView.setOnClickListener { showCommentInputFragment(major.toUiComment()) }
        itemView.findViewById<View>(R.id.major_comment_author_tv)!!.setOnClickListener { view -> launch { onAuthor(view) } }
    }

    fun showCommentInputFragment(comment: UiMomentComment) {
        CommentInputEditorFragment.newInstance(comment, inputTarget).also {
            it.requestScope = this
            it.communicator = this
            supportFragmentManager.beginTransaction()
                .add(android.R.id.content, it, it.fragmentTag)
                .addToBackStack(null)
                .commit()
        }
    }
}
