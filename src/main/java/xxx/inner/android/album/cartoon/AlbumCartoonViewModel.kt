package xxx.inner.android.album.cartoon

import android.app.Activity
import android.content.Intent
import android.os.Parcelable
import app.inner.android.BaseActivity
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
 * A comic serial: its chapter list on the album page (sorted 1 oldest first / 2 newest first, paged), following
 * its author, and the chapter to start or continue reading at; the reader's chapters around one, their pages, and what
 * the reader does to a chapter (comment count, delete, collect, move, modify).
 */
class AlbumCartoonViewModel : BaseViewModel() {
    val postedMoments = MutableLiveData<List<AlbumCartoonBean>>()
    val loadMoreState = MutableLiveData(LoadMoreAdapter.LoadMoreState.IDLE)
    private var nextPage = 1

    /** The first page of the album's chapters in [sortType] order; [after] runs once they are shown. */
    fun albumDetailInfoOnly(albumId: String, sortType: Int, activity: Activity, after: () -> Unit): Disposable =
        pullToRefresh(ApiNetServer.rxRequests.listBlogsByComicsAlbum(albumId, 1, sortType).apiResponseCommonProcessing(activity), loadMoreState)
            .subscribe({ body ->
                postedMoments.value = body.cartoonList.orEmpty()
                nextPage = 2
                after()
            }, ErrorConsumer())

    fun getMoreAlbumMomentList(albumId: String, sortType: Int, activity: Activity): Disposable =
        loadMore(ApiNetServer.rxRequests.listBlogsByComicsAlbum(albumId, nextPage, sortType).apiResponseCommonProcessing(activity), loadMoreState)
            .subscribe({ body ->
                val more = body.cartoonList.orEmpty()
                if (more.isEmpty()) loadMoreState.value = LoadMoreAdapter.LoadMoreState.NO_MORE
                postedMoments.value = postedMoments.value.orEmpty() + more
                nextPage++
            }, ErrorConsumer())

    fun followUser(userId: String, activity: Activity, after: () -> Unit) {
        ApiNetServer.rxRequests.subscribeUser(userId).apiResponseCommonProcessing(activity)
            .subscribe({ after() }, ErrorConsumer())
            .addTo(compositeDisposable)
    }

    /** The chapter to start or continue reading the album at. */
    fun openFirstMoment(albumId: String, activity: Activity, after: (UiMoment) -> Unit) {
        ApiNetServer.rxRequests.viewBlogDetailByContinueRead(albumId).apiResponseCommonProcessing(activity)
            .subscribe({ body -> body.apiMoment?.let { after(it.toUiMoment()) } }, ErrorConsumer())
            .addTo(compositeDisposable)
    }

    /** The reader's chapters in album order, and their pages (each chapter's images in turn). */
    val showRealMomentList: MutableList<UiMoment> = mutableListOf()
    var showMomentList: List<AlbumCartoonAdapterItemBean> = listOf()
        private set

    private fun pagesOf(moment: UiMoment) =
        moment.uiMedias.map { AlbumCartoonAdapterItemBean(moment, it) }.ifEmpty { listOf(AlbumCartoonAdapterItemBean(moment)) }

    private fun showChapters(chapters: List<UiMoment>) {
        showRealMomentList.clear()
        showRealMomentList.addAll(chapters)
        showMomentList = chapters.flatMap { pagesOf(it) }
    }

    /** The reader opens at chapter [id] (type 0): it alone is shown; [onLoaded] gets it, null when it can't be had. */
    fun albumDetailInfo2(id: String, type: Int, weight: Int, activity: Activity, onLoaded: (UiMoment?) -> Unit, onFailed: (() -> Unit)?) {
        ApiNetServer.rxRequests.listBlogDetailViews(id, type, weight).apiResponseCommonProcessing(activity)
            .subscribe({ body ->
                val moment = body.apiMoment?.toUiMoment()
                if (moment == null) onFailed?.invoke() else { showChapters(listOf(moment)); onLoaded(moment) }
            }, { error -> ErrorConsumer().accept(error); onFailed?.invoke() })
            .addTo(compositeDisposable)
    }

    /** The chapter before (type 1, put first) or after (type 2, put last) chapter [id]; [onLoaded] gets its pages. */
    fun refreshAlbumMomentList(id: String, type: Int, weight: Int, activity: Activity, onLoaded: (List<AlbumCartoonAdapterItemBean>) -> Unit, onFailed: (() -> Unit)?) {
        ApiNetServer.rxRequests.listBlogDetailViews(id, type, weight).apiResponseCommonProcessing(activity)
            .subscribe({ body ->
                val moment = body.apiMoment?.toUiMoment()
                if (moment == null || showRealMomentList.any { it.id == moment.id }) { onFailed?.invoke(); return@subscribe }
                showChapters(if (type == 1) listOf(moment) + showRealMomentList else showRealMomentList + moment)
                onLoaded(pagesOf(moment))
            }, { error -> ErrorConsumer().accept(error); onFailed?.invoke() })
            .addTo(compositeDisposable)
    }

    /** Records chapter [id] as the one the user reached. */
    fun albumDetailInfoOnly(id: String, activity: Activity) {
        ApiNetServer.rxRequests.viewBlogDetailAlreadyRead(id).apiResponseCommonProcessing(activity)
            .subscribe({}, ErrorConsumer())
            .addTo(compositeDisposable)
    }

    /** The comment panel posted a comment on the chapter of page [position]; [after] gets that page's range. */
    fun updateCommentNum(position: Int, after: (Int, Int) -> Unit) {
        val moment = showMomentList.getOrNull(position)?.moment ?: return
        moment.commentedCount++
        after(position, position + 1)
    }

    /** Deletes own chapter [moment]; [after] gets the range of pages it had. */
    fun requestDeleteSelfMoment(activity: Activity, moment: UiMoment, after: (Int, Int) -> Unit) {
        ApiNetServer.rxRequests.removeBlog(moment.id).apiResponseCommonProcessing(activity)
            .subscribe({
                val start = showMomentList.indexOfFirst { it.moment?.id == moment.id }
                val end = showMomentList.indexOfLast { it.moment?.id == moment.id } + 1
                showChapters(showRealMomentList.filter { it.id != moment.id })
                if (start >= 0) after(start, end)
            }, ErrorConsumer())
            .addTo(compositeDisposable)
    }

    /** Collects chapter [moment], or takes it out of the collection. */
    fun onMomentCollect(activity: BaseActivity, moment: UiMoment) {
        ApiNetServer.rxRequests.collectBlog(moment.id, if (moment.isCollect) 2 else 1).apiResponseCommonProcessing(activity)
            .subscribe({ body -> moment.isCollect = body.get("is_collect")?.asInt == 1 }, ErrorConsumer())
            .addTo(compositeDisposable)
    }

    /** Moves chapter [moment] into another album, picked in the album picker. */
    fun onMomentAlbumModify(activity: BaseActivity, moment: UiMoment) {
        activity.startActivity(Intent().setClassName(activity, "xxx.inner.android.album.AlbumSelectActivity")
            .putExtra("albumType", moment.mediaType.v).putExtra("selectedAlbumId", moment.albumId))
    }

    /** Opens the picture editor on chapter [moment]; the pages stay as they are until it is read again. */
    fun onMomentModify(activity: BaseActivity, moment: UiMoment, after: (Int, Int, Int) -> Unit) {
        activity.startActivity(Intent().setClassName(activity, "xxx.inner.android.work.graphic.picture.PictureModifyActivity")
            .putExtra("work", moment as Parcelable))
    }
}
