package xxx.inner.android.album.article

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import app.inner.android.ErrorConsumer
import app.inner.android.loadMore
import app.inner.android.pullToRefresh
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import xxx.inner.android.BaseViewModel
import xxx.inner.android.common.recycler.LoadMoreAdapter
import xxx.inner.android.entity.UiMoment
import xxx.inner.android.mediaupload.ApiNetServer
import xxx.inner.android.mediaupload.apiResponseCommonProcessing

/**
 * An article serial: its chapter list on the album page (sorted 1 oldest first / 2 newest first, paged), and
 * the chapters the reader holds around one chapter, loaded one at a time before (type 1) or after (type 2) it.
 */
class AlbumArticleViewModel : BaseViewModel() {
    val momentList = MutableLiveData<List<AlbumArticleBean>>()
    val loadMoreState = MutableLiveData(LoadMoreAdapter.LoadMoreState.IDLE)
    private var nextPage = 1

    /** The reader's chapters, in album order. */
    var moments: MutableList<UiMoment> = mutableListOf()

    fun refreshArticles(albumId: String, sortType: Int, activity: Activity, after: () -> Unit): Disposable =
        pullToRefresh(ApiNetServer.rxRequests.listBlogsByArticleAlbum(albumId, 1, sortType).apiResponseCommonProcessing(activity), loadMoreState)
            .subscribe({ body ->
                momentList.value = body.articles.orEmpty()
                nextPage = 2
                after()
            }, ErrorConsumer())

    fun loadMoreArticles(albumId: String, sortType: Int, activity: Activity): Disposable =
        loadMore(ApiNetServer.rxRequests.listBlogsByArticleAlbum(albumId, nextPage, sortType).apiResponseCommonProcessing(activity), loadMoreState)
            .subscribe({ body ->
                val more = body.articles.orEmpty()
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

    /** The reader starts at chapter [id]; [onLoaded] gets it (null when it can't be had). */
    fun initAlbum(id: String, type: Int, weight: Int, activity: Activity, onLoaded: (UiMoment?) -> Unit, onFailed: () -> Unit) {
        moments.clear()
        loadMomentDetail(id, type, weight, activity, onLoaded, onFailed)
    }

    /**
     * Type 0 puts chapter [id] alone in the list and hands it to [onLoaded]; type 1 puts the chapter before it
     * first and hands that one on; type 2 adds the chapter after it at the end and hands on the list of added ones.
     */
    fun loadMomentDetail(id: String, type: Int, weight: Int, activity: Activity, onLoaded: Function1<*, Unit>, onFailed: (() -> Unit)?) {
        @Suppress("UNCHECKED_CAST") val callback = onLoaded as (Any?) -> Unit
        ApiNetServer.rxRequests.listBlogDetailViews(id, type, weight).apiResponseCommonProcessing(activity)
            .subscribe({ body ->
                val moment = body.apiMoment?.toUiMoment()
                when {
                    moment == null -> onFailed?.invoke()
                    type == 0 -> { moments = mutableListOf(moment); callback(moment) }
                    type == 1 -> { moments.add(0, moment); callback(moment) }
                    else -> { moments.add(moment); callback(listOf(moment)) }
                }
            }, { error -> ErrorConsumer().accept(error); onFailed?.invoke() })
            .addTo(compositeDisposable)
    }

    fun loadMoreMoments(id: String, type: Int, weight: Int, activity: Activity, onLoaded: Function1<*, Unit>, onFailed: (() -> Unit)?) =
        loadMomentDetail(id, type, weight, activity, onLoaded, onFailed)

    fun deleteMoment(activity: Activity, moment: UiMoment, after: () -> Unit) {
        ApiNetServer.rxRequests.removeBlog(moment.id).apiResponseCommonProcessing(activity)
            .subscribe({ moments.removeAll { it.id == moment.id }; after() }, ErrorConsumer())
            .addTo(compositeDisposable)
    }

    /** The comment panel posted a comment on the chapter at [position]. */
    fun setCurrentIndex(position: Int) {
        moments.getOrNull(position)?.let { it.commentedCount++ }
    }

    /** Records [id] as the chapter the user reached. */
    fun recordReading(id: String, activity: Activity) {
        ApiNetServer.rxRequests.viewBlogDetailAlreadyRead(id).apiResponseCommonProcessing(activity)
            .subscribe({}, ErrorConsumer())
            .addTo(compositeDisposable)
    }
}
