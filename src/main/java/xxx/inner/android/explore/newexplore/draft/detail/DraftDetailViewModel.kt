package xxx.inner.android.explore.newexplore.draft.detail

import android.app.Activity
import android.app.AlertDialog
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.SerialDisposable
import io.reactivex.rxkotlin.addTo
import app.inner.android.ErrorConsumer
import app.inner.android.R
import xxx.inner.android.explore.newexplore.draft.DraftChatBean
import xxx.inner.android.explore.newexplore.draft.DraftDetailBean
import xxx.inner.android.mediaupload.ApiNetServer
import xxx.inner.android.mediaupload.ApiResponseProcessor

/** A commission's detail and its messages, and what its detail screen does to it (post, stop, share). */
class DraftDetailViewModel : ViewModel() {
    private val disposables = CompositeDisposable()
    private val draft = MutableLiveData<DraftDetailBean>()
    private val comments = MutableLiveData<List<DraftChatBean>>()
    private val messagesLoad = SerialDisposable().also { disposables.add(it) }

    fun getDraftLiveData(): LiveData<DraftDetailBean> = draft

    fun getCommentsLiveData(): LiveData<List<DraftChatBean>> = comments

    /** Loads the commission, then its messages; [onLoaded] gets its state and the commission. */
    fun loadDetail(activity: Activity, code: String, onLoaded: (Int, DraftDetailBean?) -> Unit) {
        ApiResponseProcessor.apiResponseCommonProcessing(ApiNetServer.rxRequests.viewDraft(code), activity)
            .subscribe({
                draft.value = it.draftDetail
                onLoaded(it.draftDetail?.draftState ?: 0, it.draftDetail)
                loadMessages(activity, code)
            }, ErrorConsumer()).addTo(disposables)
    }

    /** A newer load drops one still under way, whose answer may lack a message posted since it was asked. */
    private fun loadMessages(activity: Activity, code: String) {
        messagesLoad.set(ApiResponseProcessor.apiResponseCommonProcessing(ApiNetServer.rxRequests.listDraftMessages(code), activity)
            .subscribe({ comments.value = it.chatList.orEmpty() }, ErrorConsumer()))
    }

    /** Posts a message, then loads the list again, so it shows at the end even while the first load was under way. */
    fun postComment(activity: Activity, code: String, content: String) {
        ApiResponseProcessor.apiResponseCommonProcessing(ApiNetServer.rxRequests.createDraftMessage(code, content), activity)
            .subscribe({ loadMessages(activity, code) }, ErrorConsumer())
            .addTo(disposables)
    }

    /** Asks to stop the commission (a commission no creator took yet stops at once). */
    fun removeDraft(activity: Activity, code: String, onDone: () -> Unit) {
        ApiResponseProcessor.apiResponseCommonProcessing(ApiNetServer.rxRequests.requestDraftTermination(code), activity)
            .subscribe({ onDone() }, ErrorConsumer()).addTo(disposables)
    }

    /** removeDraft after the user confirms. */
    fun removeDraftWithConfirm(activity: Activity, code: String, onDone: () -> Unit) {
        AlertDialog.Builder(activity, R.style.AppCompatAlertDialogStyle)
            .setMessage(R.string.draft_stop_confirm)
            .setPositiveButton(R.string.draft_stop) { _, _ -> removeDraft(activity, code, onDone) }
            .setNegativeButton(R.string.draft_cancel, null)
            .show()
    }

    /** Shares the finished commission with a text, free or paid to watch. */
    fun shareDraft(activity: Activity, code: String, content: String, free: Boolean, onDone: () -> Unit) {
        ApiResponseProcessor.apiResponseCommonProcessing(ApiNetServer.rxRequests.shareDraft(code, content, if (free) 0 else 1), activity)
            .subscribe({ onDone() }, ErrorConsumer()).addTo(disposables)
    }

    override fun onCleared() {
        disposables.clear()
    }
}
