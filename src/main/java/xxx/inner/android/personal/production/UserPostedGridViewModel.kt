package xxx.inner.android.personal.production

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import app.inner.android.ErrorConsumer
import app.inner.android.loadMore
import app.inner.android.pullToRefresh
import xxx.inner.android.common.recycler.LoadMoreAdapter.LoadMoreState
import xxx.inner.android.entity.UiMoment
import xxx.inner.android.entity.toUiMomentList
import xxx.inner.android.mediaupload.ApiNetServer
import xxx.inner.android.mediaupload.ApiResponseProcessor

/**
 * The works a user has posted, page by page (blog/listbyaccount), for the posted grid and the
 * works list it opens; [selectedIndex] is the grid cell the list starts at.
 */
class UserPostedGridViewModel : ViewModel() {
    val moments = MutableLiveData<List<UiMoment>>()
    val loadMoreState = MutableLiveData<LoadMoreState>()
    val selectedIndex = MutableLiveData<Int>()

    /** The page the next load asks for: 1 before the first load, so page 1 replaces the list. */
    var pageIndex = 1
        private set

    private val disposables = CompositeDisposable()

    fun refreshMoments(userId: String, activity: Activity?) {
        pageIndex = 1
        loadPostedMoments(userId, activity)
    }

    fun loadPostedMoments(userId: String, activity: Activity?) {
        val page = pageIndex
        val request = ApiResponseProcessor.apiResponseCommonProcessing(ApiNetServer.rxRequests.listBlogsByAccount(userId, page), activity)
        (if (page == 1) pullToRefresh(request, loadMoreState) else loadMore(request, loadMoreState))
            .subscribe({ wrap ->
                val list = wrap.apiMoments?.toUiMomentList() ?: return@subscribe
                if (page > 1 && list.isEmpty()) {
                    loadMoreState.value = LoadMoreState.NO_MORE
                } else {
                    pageIndex = page + 1
                    moments.value = if (page == 1) list else (moments.value.orEmpty() + list).distinctBy { it.id }
                }
            }, ErrorConsumer())
            .addTo(disposables)
    }

    override fun onCleared() {
        disposables.clear()
    }
}
