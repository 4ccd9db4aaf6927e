/*
 * Shows one talk as a paged comment list backed by ExploreTalkViewModel. The first load and
 * pull-to-refresh fetch from the start and fill the top bar; reaching the end fetches after the
 * last held comment code; a folded row fetches the gap between its neighbours. Replies and quotes
 * open an editor fragment that answers through Communicator. openedPosition ties a tapped comment
 * to the result its detail screen returns, and ownerId, set by loadTalk, feeds the settings
 * dialog.
 */
package xxx.inner.android.explore.newexplore.talk

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.rxkotlin.addTo
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch
import app.inner.android.ApiErrorConsumer
import app.inner.android.BaseActivity
import app.inner.android.R
import app.inner.android.nonNull
import xxx.inner.android.common.CommonKt
import xxx.inner.android.common.CommonSwipeRefreshLayout
import xxx.inner.android.common.RichTextView
import xxx.inner.android.common.recycler.BaseHeadFootAdapter
import xxx.inner.android.common.recycler.LoadMoreAdapter
import xxx.inner.android.explore.newexplore.ExploreTalkViewModel
import xxx.inner.android.explore.newexplore.TalkInfo
import xxx.inner.android.media.image.SimpleImageView
import xxx.inner.android.mediaupload.ApiNetServer
import xxx.inner.android.mediaupload.ApiResponseProcessor
import xxx.inner.android.user.UserBrowseActivity

/**
 * A talk and its comments (the first floor is the talk's own text), paged; a folded row stands for comments
 * between two shown ones. A reply (or a quote of a comment) is written in ArticleBodyEditForTalkFragment; a comment
 * opens TalkDetailActivity, whose 999 removes its row. Started for a result: 999 when the talk was removed here.
 */
class TalkDetailListActivity : BaseActivity(), ArticleBodyEditForTalkFragment.Communicator {

    /**
     * Both starters use request code 0; the caller learns of a removed talk only from result 999.
     */
    companion object {
        private const val INIT_TALK_ID = "init_talk_id"

        fun startActivity(activity: Activity, talkId: String) {
            activity.startActivityForResult(Intent(activity, TalkDetailListActivity::class.java).putExtra(INIT_TALK_ID, talkId), 0)
        }

        fun startActivityFromFragment(fragment: Fragment, talkId: String) {
            fragment.startActivityForResult(Intent(fragment.requireContext(), TalkDetailListActivity::class.java).putExtra(INIT_TALK_ID, talkId), 0)
        }
    }

    /**
     * commentList feeds both the adapter and lastCommentCode.
     */
    private val viewModel: ExploreTalkViewModel by viewModels()
    private var talkId = ""
    private var ownerId = ""
    /**
     * -1 while no comment screen is open; only positions above 0 are acted on when a result
     * returns.
     */
    private var openedPosition = -1
    private val adapter = CommentAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.explore_activity_talk_detail_list)
        talkId = intent.getStringExtra(INIT_TALK_ID) ?: ""

        findViewById<ImageButton>(R.id.top_bar_up_back_ac_ib)!!.clicks()
            .throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe { finish() }.addTo(compositeDisposable)
        findViewById<RecyclerView>(R.id.rv_talk_detail_list)!!.adapter = adapter
        // Loads after the last held comment code, or from "0" when the list is empty.
        adapter.setOnLoadingMoreListener {
            launch { viewModel.loadTalkDetailList(talkId, lastCommentCode(), "0") }
        }
        // Each emission replaces the adapter's whole list rather than appending to it.
        viewModel.commentList.nonNull().observe(this) { adapter.setNewDataByNotifyWholeChange(it) }
        viewModel.loadMoreState.nonNull().observe(this) { adapter.setLoadMoreState(it) }
        // The finally block stops the spinner even when the load throws or returns early.
        findViewById<CommonSwipeRefreshLayout>(R.id.srl_talk_detail_list)!!.setOnRefreshListener {
            launch {
                try {
                    loadTalk()
                } finally {
                    findViewById<CommonSwipeRefreshLayout>(R.id.srl_talk_detail_list)!!.isRefreshing = false
                }
            }
        }
        findViewById<TextView>(R.id.tv_talk_reply)!!.clicks()
            .throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe { openEditor(null) }.addTo(compositeDisposable)
        findViewById<ImageButton>(R.id.top_bar_do_more_ac_ib)!!.clicks()
            .throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe {
                // ownerId stays empty until the first load finishes, so a dialog opened earlier
                // gets an empty owner.
                TalkSettingDialog().setTalkId(talkId, ownerId).setTalkDeleteListener(object : TalkSettingDialog.TalkDeleteListener {
                    override fun delete() {
                        ApiResponseProcessor.apiResponseCommonProcessing(ApiNetServer.rxRequests.removeTalk(talkId), this@TalkDetailListActivity)
                            .subscribe({
                                // Result 999 tells the starting screen the talk is gone.
                                setResult(999)
                                finish()
                            }, ApiErrorConsumer()).addTo(compositeDisposable)
                    }
                }).show(supportFragmentManager, TalkSettingDialog::class.java.simpleName)
            }.addTo(compositeDisposable)
        // First load from the start of the list, which also fills the top bar and ownerId.
        launch { loadTalk() }
    }

    /**
     * quote is null for a plain reply and the tapped comment for a quote; the editor goes over the
     * content on the back stack.
     */
    private fun openEditor(quote: TalkInfo?) {
        supportFragmentManager.beginTransaction().add(android.R.id.content,
            ArticleBodyEditForTalkFragment.newInstance("", getString(R.string.talk_reply_hint), true, getString(R.string.talk_reply), quote),
            ArticleBodyEditForTalkFragment::class.java.simpleName).addToBackStack(null).commit()
    }

    override fun doneArticleBodyEdit(richText: RichTextView.RichText, info: TalkInfo?) {
        // an empty reply is not posted
        if (richText.isBlank()) {
            Toast.makeText(applicationContext, R.string.talk_need_content, Toast.LENGTH_SHORT).show()
            return
        }
        // The new comment is keyed after the last held comment code; the editor is popped only
        // when the view model invokes the callback, so otherwise it stays open.
        viewModel.createCommentInfo(talkId, lastCommentCode(), richText, info) { supportFragmentManager.popBackStack() }
    }

    override fun backArticleState() {
        supportFragmentManager.popBackStack()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 999: the opened comment was removed
        if (resultCode == 999 && openedPosition > 0) viewModel.deleteSuccessComment(openedPosition)
        // Reset on every result, so a later result cannot remove a row tapped earlier.
        openedPosition = -1
    }

    private suspend fun loadTalk() {
        // Codes "0" and "0" ask from the start; a null result leaves the top bar and ownerId as
        // they were.
        val detail = viewModel.loadTalkDetailList(talkId, "0", "0") ?: return
        findViewById<TextView>(R.id.top_bar_title_tv)!!.text = detail.simpleTalk?.talkTitle ?: ""
        findViewById<TextView>(R.id.tv_talk_field)!!.text = detail.simpleTalk?.fieldBean?.fieldName ?: ""
        // The owner is the top comment's user, because the first floor is the talk's own text.
        ownerId = detail.topComment?.user?.id ?: ""
    }

    /**
     * "0" when nothing is loaded, the same code loadTalk starts from.
     */
    private fun lastCommentCode() = viewModel.commentList.value?.lastOrNull()?.commentCode ?: "0"

    inner class CommentAdapter : LoadMoreAdapter<TalkInfo>(emptyList<TalkInfo>()) {
        override fun onCreateDataViewHolder(parent: ViewGroup, viewType: Int): BaseHeadFootAdapter.ViewHolder {
            return CommentViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.explore_list_item_talk_comment, parent, false))
        }

        override fun onBindDataViewHolder(holder: BaseHeadFootAdapter.ViewHolder.DataViewHolder, indexInData: Int) {
            // getOrNull skips binding when the index is past the data.
            data.getOrNull(indexInData)?.let { (holder as? CommentViewHolder)?.bind(it, indexInData) }
        }

        inner class CommentViewHolder(view: View) : BaseHeadFootAdapter.ViewHolder.DataViewHolder(view) {
            fun bind(info: TalkInfo, position: Int) {
                // A row without a comment code is a folded placeholder: only its label shows, and
                // a tap loads what it hides.
                val folded = info.commentCode.isNullOrEmpty()
                itemView.findViewById<View>(R.id.ll_talk_comment)!!.visibility = if (folded) View.GONE else View.VISIBLE
                itemView.findViewById<View>(R.id.tv_talk_comment_folded)!!.visibility = if (folded) View.VISIBLE else View.GONE
                if (folded) {
                    itemView.setOnClickListener {
                        // the comments between the rows above and below this one
                        val before = data.getOrNull(position - 1)?.commentCode ?: "0"
                        // A missing neighbour becomes "0": folded row 3 asks between the codes of
                        // rows 2 and 4 and passes its position 3 along.
                        val after = data.getOrNull(position + 1)?.commentCode ?: "0"
                        launch { viewModel.loadTalkDetailList(talkId, before, after, position) }
                    }
                    return
                }
                // the first floor is the talk itself: the top bar's more acts on it
                itemView.setOnClickListener(if (position == 0) null else View.OnClickListener {
                    openedPosition = position
                    // Kept so a 999 result from the comment screen removes this row.
                    TalkDetailActivity.startActivity(this@TalkDetailListActivity, info.commentCode ?: "")
                })
                itemView.findViewById<View>(R.id.tv_talk_comment_quote_action)!!.setOnClickListener { openEditor(info) }
                // the replier's avatar and name open the replier's profile
                val openUser = View.OnClickListener { startActivity(Intent(this@TalkDetailListActivity, UserBrowseActivity::class.java).putExtra("userId", info.user?.id)) }
                itemView.findViewById<SimpleImageView>(R.id.siv_talk_comment_head)!!.apply { setOnClickListener(openUser) }.loadImage(info.user?.avatar?.url ?: "")
                itemView.findViewById<TextView>(R.id.tv_talk_comment_name)!!.apply { setOnClickListener(openUser) }.text = info.user?.originName ?: ""
                // A missing floor shows as 0; a missing name or content shows as empty text.
                itemView.findViewById<TextView>(R.id.tv_talk_comment_floor)!!.text = getString(R.string.talk_now_floor, info.floor ?: 0)
                itemView.findViewById<TextView>(R.id.tv_talk_comment_time)!!.text = CommonKt.formatData(info.createTime)
                itemView.findViewById<TextView>(R.id.tv_talk_comment_quote)!!.run {
                    // The quote line is hidden when there is no quoted text.
                    visibility = if (info.quoteContent.isNullOrEmpty()) View.GONE else View.VISIBLE
                    text = info.quoteContent
                }
                itemView.findViewById<TextView>(R.id.tv_talk_comment_content)!!.text = info.contentS ?: ""
            }
        }
    }
}
