package xxx.inner.android.share

import androidx.lifecycle.MutableLiveData
import xxx.inner.android.BaseViewModel

/** The state a share screen and its card fragment hold together. */
open class NewShareViewModel : BaseViewModel() {

    enum class ShareMode { CARD_SHARE, CARD_SAVE }

    private var mode = ShareMode.CARD_SHARE
    val shareMode: ShareMode
        get() = mode

    fun setShareMode(shareMode: ShareMode) {
        mode = shareMode
    }

    /** Set true when the card is to be drawn and saved (for sharing or saving). */
    val cardImageRequest = MutableLiveData<Boolean>()
    val loadingLiveData = MutableLiveData<Boolean>()
    val savingStarted = MutableLiveData<Boolean>()
    val savingInProgress = MutableLiveData<Boolean>()
}
