package xxx.inner.android.album.cartoon

import android.app.Activity
import android.content.Intent
import android.os.Parcelable
import app.inner.android.BaseActivity
import app.inner.android.ErrorConsumer
import app.inner.android.RxForResultActivityLauncher
import io.reactivex.rxkotlin.addTo
import xxx.inner.android.album.AlbumSelectActivity
import xxx.inner.android.album.AlbumSerialViewModel
import xxx.inner.android.entity.UiMoment
import xxx.inner.android.mediaupload.ApiNetServer
import xxx.inner.android.mediaupload.apiResponseCommonProcessing
import xxx.inner.android.work.graphic.picture.PictureModifyActivity

/**
 * A comic serial: its chapter list on the album page (AlbumSerialViewModel); the reader's chapters around one, their
 * pages, and what the reader does to a chapter (comment count, delete, collect, move, modify).
 */
class AlbumCartoonViewModel : AlbumSerialViewModel<AlbumCartoonListWrap, AlbumCartoonBean>(
    { id, page, sort -> ApiNetServer.rxRequests.listBlogsByComicsAlbum(id, page, sort) }, { it.cartoonList }) {
    val postedMoments get() = momentList

    fun albumDetailInfoOnly(albumId: String, sortType: Int, activity: Activity, after: () -> Unit) = refreshChapters(albumId, sortType, activity, after)

    fun getMoreAlbumMomentList(albumId: String, sortType: Int, activity: Activity) = loadMoreChapters(albumId, sortType, activity)

    fun openFirstMoment(albumId: String, activity: Activity, after: (UiMoment) -> Unit) = requestReadingMoment(albumId, activity, after)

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
    fun albumDetailInfo2(id: String, type: Int, weight: Int, activity: Activity, onLoaded: (UiMoment?) -> Unit, onFailed: (() -> Unit)?) =
        requestChapter(id, type, weight, activity, onFailed) { moment -> showChapters(listOf(moment)); onLoaded(moment) }

    /** The chapter before (type 1, put first) or after (type 2, put last) chapter [id]; [onLoaded] gets its pages. */
    fun refreshAlbumMomentList(id: String, type: Int, weight: Int, activity: Activity, onLoaded: (List<AlbumCartoonAdapterItemBean>) -> Unit, onFailed: (() -> Unit)?) =
        requestChapter(id, type, weight, activity, onFailed) { moment ->
            if (showRealMomentList.any { it.id == moment.id }) onFailed?.invoke() else {
                showChapters(if (type == 1) listOf(moment) + showRealMomentList else showRealMomentList + moment)
                onLoaded(pagesOf(moment))
            }
        }

    /** Records chapter [id] as the one the user reached. */
    fun albumDetailInfoOnly(id: String, activity: Activity) = recordReading(id, activity)

    /** The comment panel posted a comment on the chapter of page [position]; [after] gets that page's range. */
    fun updateCommentNum(position: Int, after: (Int, Int) -> Unit) {
        val moment = showMomentList.getOrNull(position)?.moment ?: return
        moment.commentedCount++
        after(position, position + 1)
    }

    /** Deletes own chapter [moment]; [after] gets the range of pages it had. */
    fun requestDeleteSelfMoment(activity: Activity, moment: UiMoment, after: (Int, Int) -> Unit) =
        removeChapter(activity, moment) {
            val start = showMomentList.indexOfFirst { it.moment?.id == moment.id }
            val end = showMomentList.indexOfLast { it.moment?.id == moment.id } + 1
            showChapters(showRealMomentList.filter { it.id != moment.id })
            if (start >= 0) after(start, end)
        }

    /** Collects chapter [moment], or takes it out of the collection. */
    fun onMomentCollect(activity: BaseActivity, moment: UiMoment) {
        ApiNetServer.rxRequests.collectBlog(moment.id, if (moment.isCollect) 2 else 1).apiResponseCommonProcessing(activity)
            .subscribe({ body -> moment.isCollect = body.get("is_collect")?.asInt == 1 }, ErrorConsumer())
            .addTo(compositeDisposable)
    }

    /** Moves chapter [moment] into another album, picked in the album picker. */
    fun onMomentAlbumModify(activity: BaseActivity, moment: UiMoment) {
        RxForResultActivityLauncher(activity).startForResult(Intent(activity, AlbumSelectActivity::class.java)
            .putExtra("albumType", moment.mediaType.v).putExtra("selectedAlbumId", moment.albumId), null)
            .filter { it.resultCode == Activity.RESULT_OK }.map { it.data?.getStringExtra("albumId").orEmpty() }
            .flatMapSingle { albumId -> ApiNetServer.rxRequests.addBlogToAlbum(albumId, moment.id).apiResponseCommonProcessing(activity).map { albumId } }
            .subscribe({ moment.albumId = it }, ErrorConsumer())
            .addTo(compositeDisposable)
    }

    /** Opens the picture editor on chapter [moment]; the pages stay as they are until it is read again. */
    fun onMomentModify(activity: BaseActivity, moment: UiMoment, after: (Int, Int, Int) -> Unit) {
        activity.startActivity(Intent(activity, PictureModifyActivity::class.java)
            .putExtra("work", moment as Parcelable))
    }
}
