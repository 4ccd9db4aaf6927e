package xxx.inner.android.album

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import app.inner.android.ErrorConsumer
import app.inner.android.loadMore
import app.inner.android.pullToRefresh
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import xxx.inner.android.BaseViewModel
import xxx.inner.android.common.recycler.LoadMoreAdapter
import xxx.inner.android.entity.UiMoment
import xxx.inner.android.mediaupload.ApiNetServer
import xxx.inner.android.mediaupload.apiResponseCommonProcessing
import xxx.inner.android.network.ApiResBody

/**
 * What the article and comic serials share: the album page's chapters from [listCall] (album, page, sort: 1 oldest
 * first, 2 newest first) through [chaptersOf], following the author, where to start reading; the readers' calls.
 */
abstract class AlbumSerialViewModel<W, T>(
    private val listCall: (String, Int, Int) -> Single<ApiResBody<W>>,
    private val chaptersOf: (W) -> List<T>?
) : BaseViewModel() {
    val momentList = MutableLiveData<List<T>>()
    val loadMoreState = MutableLiveData(LoadMoreAdapter.LoadMoreState.IDLE)
    private var nextPage = 1

    /** The first page in [sortType] order; [after] runs once it is shown. */
    fun refreshChapters(albumId: String, sortType: Int, activity: Activity, after: () -> Unit): Disposable =
        pullToRefresh(listCall(albumId, 1, sortType).apiResponseCommonProcessing(activity), loadMoreState)
            .subscribe({ body ->
                momentList.value = chaptersOf(body).orEmpty()
                nextPage = 2
                after()
            }, ErrorConsumer())

    fun loadMoreChapters(albumId: String, sortType: Int, activity: Activity): Disposable =
        loadMore(listCall(albumId, nextPage, sortType).apiResponseCommonProcessing(activity), loadMoreState)
            .subscribe({ body ->
                val more = chaptersOf(body).orEmpty()
                if (more.isEmpty()) loadMoreState.value = LoadMoreAdapter.LoadMoreState.NO_MORE
                momentList.value = momentList.value.orEmpty() + more
                nextPage++
            }, ErrorConsumer())

    fun followUser(userId: String, activity: Activity, after: () -> Unit) {
        ApiNetServer.rxRequests.subscribeUser(userId).apiResponseCommonProcessing(activity)
            .subscribe({ after() }, ErrorConsumer())
            .addTo(compositeDisposable)
    }

    /** The chapter to start or continue reading the album at. */
    fun requestReadingMoment(albumId: String, activity: Activity, after: (UiMoment) -> Unit) {
        ApiNetServer.rxRequests.viewBlogDetailByContinueRead(albumId).apiResponseCommonProcessing(activity)
            .subscribe({ body -> body.apiMoment?.let { after(it.toUiMoment()) } }, ErrorConsumer())
            .addTo(compositeDisposable)
    }

    /** Chapter [id] (type 0), or the one before (type 1) or after (type 2) it, to [onLoaded]; [onFailed] when there is none. */
    protected fun requestChapter(id: String, type: Int, weight: Int, activity: Activity, onFailed: (() -> Unit)?, onLoaded: (UiMoment) -> Unit) {
        ApiNetServer.rxRequests.listBlogDetailViews(id, type, weight).apiResponseCommonProcessing(activity)
            .subscribe({ body ->
                val moment = body.apiMoment?.toUiMoment()
                if (moment == null) onFailed?.invoke() else onLoaded(moment)
            }, { error -> ErrorConsumer().accept(error); onFailed?.invoke() })
            .addTo(compositeDisposable)
    }

    protected fun removeChapter(activity: Activity, moment: UiMoment, after: () -> Unit) {
        ApiNetServer.rxRequests.removeBlog(moment.id).apiResponseCommonProcessing(activity)
            .subscribe({ after() }, ErrorConsumer())
            .addTo(compositeDisposable)
    }

    /** Records [id] as the chapter the user reached. */
    fun recordReading(id: String, activity: Activity) {
        ApiNetServer.rxRequests.viewBlogDetailAlreadyRead(id).apiResponseCommonProcessing(activity)
            .subscribe({}, ErrorConsumer())
    }
}
