/*
 * Loads pages of scheduled and draft works into drafts and reports each load in loadResult;
 * refresh asks for page 1 and fetch asks for the remembered next page. status tells observers
 * whether the last change replaced or extended the list. It is set before drafts, so observers of
 * drafts read the matching value.
 */
package xxx.inner.android.personal

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.inner.android.BaseActivity
import app.inner.android.ErrorConsumer
import io.reactivex.rxkotlin.addTo
import timber.log.Timber
import xxx.inner.android.common.adapter.BaseListAdapter.LoadResult
import xxx.inner.android.entity.UiMoment
import xxx.inner.android.entity.toUiMomentList
import xxx.inner.android.mediaupload.ApiNetServer
import xxx.inner.android.mediaupload.ApiResponseProcessor

/**
 * The signed-in user's drafts and scheduled works (blog/scheduledetailviewlist), page by page. status 2 marks a list that
 * replaces the one shown (a refresh or a delete), 1 one that extends it (a next page).
 */
class UserDraftViewModel : ViewModel() {
    val drafts = MutableLiveData<List<UiMoment>>()
    val loadResult = MutableLiveData<LoadResult>()
    var status = 0
        private set
    private var nextPage = 1

    fun refresh(activity: BaseActivity) = load(activity, 1)

    fun fetch(activity: BaseActivity) = load(activity, nextPage)

    private fun load(activity: BaseActivity, page: Int) {
        ApiResponseProcessor.apiResponseCommonProcessing(ApiNetServer.rxRequests.listScheduleDetailViews(page), activity)
            .subscribe({ wrap ->
                val moments = wrap.apiMoments.orEmpty().toUiMomentList()
                // nextPage moves on even after an empty page, so after an empty page 3, fetch asks
                // for page 4.
                nextPage = page + 1
                status = if (page == 1) 2 else 1
                // On an appended page, works whose id is already shown are dropped and the first
                // copy is kept; page 1 replaces the list outright.
                drafts.value = if (page == 1) moments else (drafts.value.orEmpty() + moments).distinctBy { it.id }
                loadResult.value = if (moments.isEmpty()) LoadResult.NO_MORE else LoadResult.SUCCESS
            }, {
                // The error is logged and the list is left as it was.
                Timber.w(it)
                loadResult.value = LoadResult.FAILED
            }).addTo(activity.compositeDisposable)
    }

    fun delete(activity: BaseActivity, id: String) {
        ApiResponseProcessor.apiResponseCommonProcessing(ApiNetServer.rxRequests.removeScheduledBlog(id), activity)
            .subscribe({
                // A delete removes the item locally without reloading, and status 2 makes
                // observers redraw the whole list.
                status = 2
                drafts.value = drafts.value.orEmpty().filter { it.id != id }
            }, ErrorConsumer()).addTo(activity.compositeDisposable)
    }
}
