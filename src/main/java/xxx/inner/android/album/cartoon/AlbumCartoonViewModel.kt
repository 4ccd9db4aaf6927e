package xxx.inner.android.album.cartoon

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
 * A comic serial: its chapter list on the album page (sorted 1 oldest first / 2 newest first, paged), following
 * its author, and the chapter to start or continue reading at.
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
}
