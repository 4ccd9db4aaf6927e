/*
 * Draws a commission's detail list by pairing a head, bound from DraftDetailViewModel, with
 * message rows delegated to a DraftDetailChatAdapter. The view model comes from the activity's
 * ViewModelProvider, so the head reads the same commission the activity loads, and each change to
 * it redraws position 0. A new message list goes to both the inner chat adapter and this adapter's
 * own data, so their indices agree. Click subscriptions go into the caller's CompositeDisposable.
 */
package xxx.inner.android.explore.newexplore.draft.detail

import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import java.util.concurrent.TimeUnit
import app.inner.android.ErrorConsumer
import app.inner.android.R
import xxx.inner.android.common.RichTextView
import xxx.inner.android.common.recycler.BaseHeadFootAdapter
import xxx.inner.android.explore.newexplore.draft.DraftChatBean
import xxx.inner.android.explore.newexplore.draft.pay.DraftPayActivity
import xxx.inner.android.explore.newexplore.draft.preview.DraftDemandEditActivity
import xxx.inner.android.explore.newexplore.draft.preview.DraftPreviewActivity
import xxx.inner.android.mediaupload.ApiNetServer
import xxx.inner.android.mediaupload.apiResponseCommonProcessing

/**
 * A commission's detail list: a head with the commission (title, the other party, its progress, the demand),
 * then its messages as DraftDetailChatAdapter draws them. The head follows the activity's DraftDetailViewModel.
 * Its progress starts the asker's pay of a taken commission (state 2) or the creator's preview while it is under
 * way (2, 3); its demand the asker's demand editor before the work starts. The activity reloads on their RESULT_OK.
 */
class DraftDetailAdapter(
    data: List<DraftChatBean>,
    private val activity: FragmentActivity,
    private val refresh: () -> Unit,
    private val compositeDisposable: CompositeDisposable
) : BaseHeadFootAdapter<DraftChatBean>(data) {
    /**
     * Binds the message rows from its own data, which setNewDataByNotifyWholeChange keeps equal to
     * this adapter's.
     */
    private val chat = DraftDetailChatAdapter(data)
    private val viewModel = ViewModelProvider(activity).get(DraftDetailViewModel::class.java)

    init {
        registerHeadViewLayout(R.layout.explore_item_draft_detail_head)
        // Observed with the activity as owner, so updates stop once it is destroyed.
        viewModel.getDraftLiveData().observe(activity, Observer { notifyItemChanged(0) })
    }

    override fun onBindHeadViewHolder(holder: ViewHolder.HeadViewHolder, indexInHead: Int) {
        val bean = viewModel.getDraftLiveData().value ?: return
        holder.itemView.findViewById<TextView>(R.id.tv_draft_detail_title)!!.text = bean.userDemand.orEmpty()
        holder.itemView.findViewById<TextView>(R.id.tv_draft_detail_user)!!.text = bean.userInfo?.originName.orEmpty()
        holder.itemView.findViewById<TextView>(R.id.tv_draft_detail_state)!!.text = bean.draftProgressDesc.orEmpty()
        holder.itemView.findViewById<RichTextView>(R.id.rtv_draft_detail_demand)!!.setRichTextHtmlStr(bean.content.orEmpty())
        val code = bean.draftCode.orEmpty()
        // A missing state reads as 0, which matches neither action on the progress text.
        val state = bean.draftState ?: 0
        // throttleFirst lets one tap through per 1000 ms. Taps at 0 ms and 400 ms open one screen,
        // while another tap at 1200 ms opens a second.
        holder.itemView.findViewById<TextView>(R.id.tv_draft_detail_state)!!.clicks().throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe {
            // The asker (type 1) pays at state 2. The creator (type 2) opens the preview at state
            // 2 or 3, told whether a preview is already uploaded.
            if (bean.draftUserType == 1 && state == 2) DraftPayActivity.startActivity(activity, code)
            if (bean.draftUserType == 2 && state in 2..3) DraftPreviewActivity.Companion(null).startActivity(activity, code, bean.previewIsUpload == 1)
        }.addTo(compositeDisposable)
        holder.itemView.findViewById<RichTextView>(R.id.rtv_draft_detail_demand)!!.clicks().throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe {
            // For the asker at state 2 or below (a missing state counts as 0), the demand is
            // fetched first. A response without the demand bean opens no editor.
            if (bean.draftUserType == 1 && state <= 2) ApiNetServer.rxRequests.viewDraftRequirement(code).apiResponseCommonProcessing(activity)
                .subscribe({ DraftDemandEditActivity.startActivity(activity, it.draftDemandAndPreviewBean ?: return@subscribe) }, ErrorConsumer())
                .addTo(compositeDisposable)
        }.addTo(compositeDisposable)
    }

    override fun onCreateDataViewHolder(parent: ViewGroup, viewType: Int): ViewHolder = chat.onCreateDataViewHolder(parent, viewType)

    override fun onBindDataViewHolder(holder: ViewHolder.DataViewHolder, indexInData: Int) = chat.onBindDataViewHolder(holder, indexInData)

    override fun setNewDataByNotifyWholeChange(newData: List<DraftChatBean>) {
        // The chat adapter gets the list first, so its data is current when super notifies the
        // rows.
        chat.setNewDataByNotifyWholeChange(newData)
        super.setNewDataByNotifyWholeChange(newData)
    }

    /** The head rows' positions. */
    fun getHeadItemPositionRange(): IntRange = 0 until getHeadItemCount()
}
