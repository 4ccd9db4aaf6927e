/*
 * Holds the tag header as plain fields that the requests fill in, then notifies data binding with
 * BR._all so every bound expression reads them again. Each request goes through
 * ApiResponseProcessor and is subscribed with an empty error handler. On failure neither the
 * fields nor the callbacks change.
 */
package app.inner.android.tag

import android.app.Activity
import io.reactivex.disposables.Disposable
import app.inner.android.BR
import app.inner.android.ObservableViewModel
import xxx.inner.android.mediaupload.ApiResponseProcessor
import xxx.inner.android.mediaupload.ApiNetServer

/** The tag page's header: the tag detail, its follow (subscribe) and shield state, and the calls that change them. */
class TagBrowseViewModel : ObservableViewModel() {
    /**
     * Empty until requestTagDetail loads it; every follow and blacklist call sends it.
     */
    var tagId = ""
    var tagName = ""
    var tagImageUrl = ""
    var desc = ""
    var postedMomentCount = 0
    var subscribeState = 0
    var shieldState = 0

    val avatarUrl get() = tagImageUrl
    val coverUrl get() = tagImageUrl
    val followState get() = subscribeState

    fun requestTagDetail(id: String, name: String, activity: Activity, onLoaded: () -> Unit): Disposable =
        ApiResponseProcessor.apiResponseCommonProcessing(ApiNetServer.rxRequests.viewTag(id, name), activity)
            .subscribe({ wrap ->
                wrap.origin?.let {
                    // Missing values become empty text or 0; for example, a null followId leaves
                    // subscribeState at 0.
                    tagId = it.id.orEmpty()
                    tagName = it.originName.orEmpty()
                    tagImageUrl = it.avatar?.url.orEmpty()
                    desc = it.otherName.orEmpty()
                    postedMomentCount = it.momentCount ?: 0
                    subscribeState = it.followId ?: 0
                    shieldState = it.blackState ?: 0
                    notifyPropertyChanged(BR._all)
                    // onLoaded runs only when the answer carries an origin.
                    onLoaded()
                }
            }, {})

    fun subscribeTag(activity: Activity, onDone: () -> Unit): Disposable =
        ApiResponseProcessor.apiResponseCommonProcessing(ApiNetServer.rxRequests.followTag(tagId), activity)
            .subscribe({ onDone() }, {})

    fun cancelSubscribeTag(activity: Activity): Disposable =
        ApiResponseProcessor.apiResponseCommonProcessing(ApiNetServer.rxRequests.cancelTagFollow(tagId), activity)
            .subscribe({ updateSubscribeState(0) }, {})

    fun addBlack(activity: Activity, onDone: () -> Unit): Disposable =
        ApiResponseProcessor.apiResponseCommonProcessing(ApiNetServer.rxRequests.addTagToBlacklist(tagId), activity)
            .subscribe({ onDone() }, {})

    fun removeBlack(activity: Activity, onDone: () -> Unit): Disposable =
        ApiResponseProcessor.apiResponseCommonProcessing(ApiNetServer.rxRequests.removeTagFromBlacklist(tagId), activity)
            .subscribe({ onDone() }, {})

    fun updateSubscribeState(state: Int) {
        subscribeState = state
        notifyPropertyChanged(BR._all)
    }

    fun updateShieldState(state: Int) {
        shieldState = state
    }
}
