package xxx.inner.android.message.chat

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.inner.android.ErrorConsumer
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import xxx.inner.android.mediaupload.ApiNetServer
import xxx.inner.android.mediaupload.ApiResponseProcessor

/** The letters of one conversation (SystemNoticesActivity), oldest first. */
class PrivateLetterViewModel : ViewModel() {
    val chatList = MutableLiveData<List<UiChatRecord>>()
    private var targetId = ""
    private val disposables = CompositeDisposable()

    fun setTargetId(id: String) {
        targetId = id
    }

    /** Loads the letters between minId and maxId (0 and 0: the newest page) as the list, then calls afterRequest. */
    fun requestChatList(activity: Activity, minId: Int, maxId: Int, afterRequest: () -> Unit) {
        ApiResponseProcessor.apiResponseCommonProcessing(ApiNetServer.rxRequests.listPrivateLetters(targetId, minId, maxId), activity)
            .subscribe({
                chatList.value = ChatRecordKt.toUiChatList(it.chatList ?: emptyList())
                afterRequest()
            }, ErrorConsumer())
            .addTo(disposables)
    }

    override fun onCleared() = disposables.dispose()
}
