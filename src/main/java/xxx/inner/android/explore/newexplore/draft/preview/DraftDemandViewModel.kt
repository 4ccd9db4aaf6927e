/*
 * Sends an edited commission requirement to the server and hands the bean it returns to the
 * caller's callback.
 */
package xxx.inner.android.explore.newexplore.draft.preview

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.inner.android.ApiErrorConsumer
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import xxx.inner.android.explore.newexplore.draft.DraftDemandAndPreviewBean
import xxx.inner.android.mediaupload.ApiNetServer
import xxx.inner.android.mediaupload.apiResponseCommonProcessing

/** The demand DraftDemandEditActivity edits, and its save (the commission's requirement). */
class DraftDemandViewModel : ViewModel() {
    /**
     * Held for the editing screen; nothing in this class writes to it.
     */
    val draftBean = MutableLiveData<DraftDemandAndPreviewBean>()
    private val disposables = CompositeDisposable()

    /**
     * On success saved gets the response's bean, which may be null; on error the shared error
     * consumer runs and saved is not called.
     */
    fun saveDraft(activity: Activity, id: String, title: String, content: String, images: String, saved: (DraftDemandAndPreviewBean?) -> Unit) {
        ApiNetServer.rxRequests.modifyDraftRequirement(id, title, content, images)
            .apiResponseCommonProcessing(activity)
            .subscribe({ saved(it.draftDemandAndPreviewBean) }, ApiErrorConsumer())
            .addTo(disposables)
    }

    /**
     * Clearing drops any save still in flight, so saved is not called after the view model is
     * gone.
     */
    override fun onCleared() = disposables.clear()
}
