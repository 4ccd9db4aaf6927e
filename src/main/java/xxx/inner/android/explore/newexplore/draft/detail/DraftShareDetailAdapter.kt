/*
 * Binds a shared commission's page: one head from the ExploreDraftItem and comment rows paged by
 * LoadMoreAdapter. The item may start null, and setDraftItem replaces it and redraws row 0.
 * Comments are replaced with setComments or appended with addComments, and both redraw the whole
 * list. Row taps go to the two callbacks the screen passes in. bindComment is shared with
 * DraftCommentDetailActivity, so replies are drawn the same way as comments.
 */
package xxx.inner.android.explore.newexplore.draft.detail

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import app.inner.android.R
import xxx.inner.android.common.RichTextView
import xxx.inner.android.common.recycler.BaseHeadFootAdapter
import xxx.inner.android.common.recycler.LoadMoreAdapter
import xxx.inner.android.entity.UiMomentComment
import xxx.inner.android.explore.newexplore.draft.ExploreDraftItem
import xxx.inner.android.user.UserBrowseActivity

/**
 * A shared commission: a head with the share (who shared it, their words, the commission), then its comments, paged.
 * A tap on a comment opens its replies ([onCommentClick]); its reply button answers it ([onCommentReply]).
 */
class DraftShareDetailAdapter(
    private val activity: FragmentActivity,
    private var draftItem: ExploreDraftItem?,
    comments: List<UiMomentComment>,
    private val compositeDisposable: CompositeDisposable,
    private val onCommentClick: (UiMomentComment) -> Unit,
    private val onCommentReply: (UiMomentComment) -> Unit
) : LoadMoreAdapter<UiMomentComment>(comments) {

    init {
        // Registered in init, so the share head is always row 0.
        registerHeadViewLayout(R.layout.explore_item_draft_share_head)
    }

    fun setDraftItem(item: ExploreDraftItem) {
        draftItem = item
        // Position 0 is the head registered in init.
        notifyItemChanged(0)
    }

    /** The share's code, once it is loaded. */
    fun getDraftId(): String? = draftItem?.bean()?.code

    fun setComments(list: List<UiMomentComment>) = setNewDataByNotifyWholeChange(list)

    /**
     * Appends the next page to what is shown: 20 comments plus 20 loaded gives 40. It redraws
     * every row rather than inserting.
     */
    fun addComments(list: MutableList<UiMomentComment>) = setNewDataByNotifyWholeChange(data + list)

    /** With no more comments to page, the list stops asking for them. */
    fun setNoMore(noMore: Boolean) = setLoadMoreEnabled(!noMore)

    /**
     * Hands the listener to LoadMoreAdapter, which calls it when the list needs another page.
     */
    fun setOnLoadMoreListener(listener: () -> Unit) = setOnLoadingMoreListener(listener)

    override fun onBindHeadViewHolder(holder: BaseHeadFootAdapter.ViewHolder.HeadViewHolder, indexInHead: Int) {
        // Nothing is bound until the share has loaded.
        val bean = draftItem?.bean() ?: return
        // A tap on the sharer's name opens their profile, with an empty id when the origin is
        // missing. The subscription is kept in the screen's disposable.
        holder.itemView.findViewById<TextView>(R.id.tv_share_user)!!.apply { text = draftItem?.origin?.originName.orEmpty() }
            .clicks().subscribe { activity.startActivity(Intent(activity, UserBrowseActivity::class.java).putExtra("userId", draftItem?.origin?.id ?: "")) }.addTo(compositeDisposable)
        holder.itemView.findViewById<TextView>(R.id.tv_share_content)!!.text = bean.finishComment.orEmpty()
        holder.itemView.findViewById<TextView>(R.id.tv_draft_detail_title)!!.text = bean.detail?.userDemand.orEmpty()
        holder.itemView.findViewById<RichTextView>(R.id.rtv_draft_detail_demand)!!.setRichTextHtmlStr(bean.detail?.content.orEmpty())
    }

    override fun onCreateDataViewHolder(parent: ViewGroup, viewType: Int): BaseHeadFootAdapter.ViewHolder =
        BaseHeadFootAdapter.ViewHolder.DataViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.explore_item_draft_share_comment, parent, false))

    override fun onBindDataViewHolder(holder: BaseHeadFootAdapter.ViewHolder.DataViewHolder, indexInData: Int) {
        // getOrNull skips a position the data no longer holds instead of throwing.
        val comment = data.getOrNull(indexInData) ?: return
        bindComment(holder.itemView, comment)
        // A tap on the row opens the comment's replies, while its reply button answers it in
        // place.
        holder.itemView.setOnClickListener { onCommentClick(comment) }
        holder.itemView.findViewById<View>(R.id.tv_comment_reply)!!.setOnClickListener { onCommentReply(comment) }
    }

    companion object {
        /** A comment row: its author (and whom it answers), its text, how many replies it has. */
        fun bindComment(row: View, comment: UiMomentComment) {
            // With no replied user only the author shows. Otherwise the reply-to string is
            // formatted with the author, then the replied user.
            row.findViewById<TextView>(R.id.tv_comment_user)!!.text =
                if (comment.repliedUserName.isEmpty()) comment.authorNickName else row.context.getString(R.string.draft_share_reply_to, comment.authorNickName, comment.repliedUserName)
            row.findViewById<TextView>(R.id.tv_comment_content)!!.text = comment.textContent
            // The count shows only above zero. A count of 0 sets empty text, so a recycled row
            // drops the count it showed before.
            row.findViewById<TextView>(R.id.tv_comment_reply_count)!!.text =
                if (comment.repliedCount > 0) row.context.getString(R.string.draft_share_reply_count, comment.repliedCount) else ""
        }
    }
}
