/*
 * Fetches one album and spreads it, through bind, over LiveData and observable fields. loadAlbum
 * and requestAlbumDetail both end in bind, and every later album request reads the albumId that
 * loadAlbum stores. Collect, pin and delete send that id and, on success, update the matching
 * local state from the reply or from the value sent. The album's works are paged by refreshFeed
 * and loadFeed, which share nextPage and loadMoreState, and loadLocalImages refills the default
 * cover list. Some subscriptions join compositeDisposable; the rest are returned for the caller to
 * dispose.
 */
package xxx.inner.android.album

import android.app.Activity
import android.net.Uri
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.MutableLiveData
import app.inner.android.ErrorConsumer
import app.inner.android.com.database.UserSession
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import xxx.inner.android.BaseViewModel
import xxx.inner.android.entity.ApiAlbum
import app.inner.android.loadMore
import app.inner.android.pullToRefresh
import xxx.inner.android.common.recycler.LoadMoreAdapter
import xxx.inner.android.entity.UiAlbum
import xxx.inner.android.entity.UiMoment
import xxx.inner.android.entity.toUiMomentList
import xxx.inner.android.entity.toUiAlbumList
import xxx.inner.android.media.picker.GalleryImage
import xxx.inner.android.media.picker.LocalImage
import xxx.inner.android.mediaupload.ApiNetServer
import xxx.inner.android.mediaupload.apiResponseCommonProcessing

/**
 * One album's page state: the album loaded by id, spread over the fields its data-binding layouts read, with
 * what its pages and more sheet act on (author, follow / read / top / collect state, tags) and the default covers.
 */
class AlbumViewModel : BaseViewModel() {
    /**
     * Set by loadAlbum and read by every later album request, so those calls need loadAlbum to
     * have run first.
     */
    var albumId: String = ""
    var userId: String = ""
    var followState = 0
    var readState = 0
    var topId = 0
    /**
     * Rebuilt by bind; updateAlbumTop only copies in the new topId.
     */
    var uiAlbum = UiAlbum()
    val tags = MutableLiveData<List<String>>()
    val isSelfAlbum = MutableLiveData<Boolean>()
    val collected = MutableLiveData<Boolean>()
    /** The default covers offered to a serial; one list the cover grid keeps, refilled on each load. */
    val localMediaHotImage = MutableLiveData<ArrayList<GalleryImage>>(arrayListOf())
    /** A plain album's works, in [sortIndex] order (1 album order, 2 newest first), a page at a time. */
    val moments = MutableLiveData<List<UiMoment>>()
    val loadMoreState = MutableLiveData(LoadMoreAdapter.LoadMoreState.IDLE)
    /**
     * The page the next loadFeed asks for. refreshFeed sets it to 2 after fetching page 1, and
     * each successful loadFeed adds one.
     */
    private var nextPage = 1

    val title = ObservableField<String>()
    val description = ObservableField<String>()
    val coverUrl = ObservableField<String>()
    val coverFallbackUrl = ObservableField<String>()
    val avatarUrl = ObservableField<String>()
    val kindIconUrl = ObservableField<String>()
    val authorName = ObservableField<String>()
    val tagText = ObservableField<String>()
    val sortText = ObservableField<String>()
    val shareText = ObservableField<String>()
    val favourNum = ObservableInt()
    val articleCount = ObservableInt()
    val articleTag = ObservableInt()
    /**
     * Read when a feed request is built and when bind picks sortText, so a change applies to the
     * next request, not to pages already loaded.
     */
    val sortIndex = ObservableInt(1)
    val emptyFlag = MutableLiveData<Boolean>()

    // Each name a binding calls, with the value of the view it feeds.
    val note get() = title
    val titleObservable get() = coverUrl
    val coverObservable get() = coverFallbackUrl
    val cover get() = coverFallbackUrl
    val coverKind get() = coverFallbackUrl
    val tag get() = description
    val descriptionObservable get() = description
    val subtitle get() = avatarUrl
    val labelObservable get() = avatarUrl
    val authorAvatarUrl get() = avatarUrl
    val desc get() = kindIconUrl
    val subtitleObservable get() = kindIconUrl
    val authorKind get() = kindIconUrl
    val badgeObservable get() = tagText
    val sortNormalText get() = sortText
    val countObservable get() = sortText
    val sortObservable get() = sortIndex
    val followCount get() = favourNum
    val momentCount get() = articleCount
    val albumCount get() = articleCount
    val articleCountObservable get() = articleCount
    val liveFlag get() = emptyFlag
    val authorId get() = userId
    val followStatus get() = followState
    val readingStatus get() = readState

    /**
     * Subscribes on the io scheduler and delivers on the main thread, where bind sets LiveData
     * values. A reply without an album, or a failure, leaves every field as it was.
     */
    fun loadAlbum(id: String) {
        albumId = id
        ApiNetServer.rxRequests.viewAlbum(id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ body -> body.data.album?.let { bind(it) } }, {})
            .addTo(compositeDisposable)
    }

    /** Loads the album again; [after] runs once its fields are set. */
    fun requestAlbumDetail(activity: Activity, after: () -> Unit): Disposable =
        ApiNetServer.rxRequests.viewAlbum(albumId).apiResponseCommonProcessing(activity)
            .subscribe({ body -> body.album?.let { bind(it); after() } }, ErrorConsumer())

    fun refreshAlbumInfo(activity: Activity, after: () -> Unit) = requestAlbumDetail(activity, after)

    /** Collects the album, or takes it out of the collection when it is collected already. */
    fun collectionAlbum(activity: Activity) {
        // The flag sent is 2 when collected and 1 otherwise. collected then takes the reply's
        // is_collect, true only when it is 1, so a reply without it reads as not collected.
        ApiNetServer.rxRequests.collectAlbum(albumId, if (collected.value == true) 2 else 1).apiResponseCommonProcessing(activity)
            .subscribe({ body -> collected.value = body.get("is_collect")?.asInt == 1 }, ErrorConsumer())
            .addTo(compositeDisposable)
    }

    /**
     * Returns the subscription instead of adding it to compositeDisposable; after runs only on
     * success.
     */
    fun deleteAlbum(activity: Activity, after: () -> Unit): Disposable =
        ApiNetServer.rxRequests.removeAlbum(albumId).apiResponseCommonProcessing(activity).subscribe({ after() }, ErrorConsumer())

    /** [state] 1 pins the album to the top of its author's albums, 2 unpins it. */
    fun updateAlbumTop(activity: Activity, state: Int) {
        // Any state other than 1 sends "0". topId and uiAlbum change only after the request
        // succeeds.
        ApiNetServer.rxRequests.editAlbum(albumId, "is_top", if (state == 1) "1" else "0").apiResponseCommonProcessing(activity)
            .subscribe({ topId = if (state == 1) 1 else 0; uiAlbum = uiAlbum.copy(topId = topId) }, ErrorConsumer())
            .addTo(compositeDisposable)
    }

    fun updateTopStatus(activity: Activity, state: Int) = updateAlbumTop(activity, state)

    /**
     * Always asks for page 1 and replaces moments, with a null list read as empty. nextPage then
     * moves to 2 so that loadFeed continues after it.
     */
    fun refreshFeed(albumId: String, activity: Activity): Disposable =
        pullToRefresh(ApiNetServer.rxRequests.listBlogsByCollectionAlbum(albumId, 1, sortIndex.get()).apiResponseCommonProcessing(activity), loadMoreState)
            .subscribe({ body -> moments.value = body.apiMoments.orEmpty().toUiMomentList(); nextPage = 2 }, ErrorConsumer())

    /**
     * Appends page nextPage to moments; for example, after a refresh it asks for page 2, then page
     * 3.
     */
    fun loadFeed(albumId: String, activity: Activity): Disposable =
        loadMore(ApiNetServer.rxRequests.listBlogsByCollectionAlbum(albumId, nextPage, sortIndex.get()).apiResponseCommonProcessing(activity), loadMoreState)
            .subscribe({ body ->
                val more = body.apiMoments.orEmpty().toUiMomentList()
                // An empty page marks the end, yet nextPage still advances and moments is set
                // again with the same contents.
                if (more.isEmpty()) loadMoreState.value = LoadMoreAdapter.LoadMoreState.NO_MORE
                moments.value = moments.value.orEmpty() + more
                nextPage++
            }, ErrorConsumer())

    fun loadLocalImages(activity: Activity) {
        ApiNetServer.rxRequests.listDefaultCovers().apiResponseCommonProcessing(activity)
            .subscribe({ body ->
                val images = localMediaHotImage.value ?: arrayListOf()
                // The same list object is cleared, refilled and then set again so observers are
                // notified; a null value starts a new list.
                images.clear()
                body.coverList.orEmpty().forEach {
                    // A missing width or height becomes 0.
                    images.add(GalleryImage(LocalImage(Uri.parse(it.url.orEmpty()), it.width ?: 0, it.height ?: 0), 0, true, null))
                }
                localMediaHotImage.value = images
            }, ErrorConsumer())
            .addTo(compositeDisposable)
    }

    private fun bind(album: ApiAlbum) {
        userId = album.id.orEmpty()
        followState = album.followId ?: 0
        readState = album.readState ?: 0
        topId = album.topState ?: 0
        // The album goes through the list mapper as a one-element list and the single result is
        // taken, with topId from topState (0 when absent).
        uiAlbum = listOf(album).toUiAlbumList()[0].copy(topId = topId)
        tags.value = album.tagList.orEmpty().map { it.originName.orEmpty() }
        // True when the stored userId equals the session's user id.
        isSelfAlbum.value = userId == UserSession.getUserId()
        collected.value = album.collectState == 1
        title.set(album.name)
        description.set(album.introduction)
        coverUrl.set(album.cover?.url)
        coverFallbackUrl.set(album.cover?.rgbStr)
        avatarUrl.set(album.avatar?.url)
        kindIconUrl.set(album.originIcon)
        authorName.set(album.originName)
        // Holds the same tag names as tags, joined with single spaces.
        tagText.set(album.tagList.orEmpty().joinToString(" ") { it.originName.orEmpty() })
        favourNum.set(album.favourCount ?: 0)
        articleCount.set(album.momentCount ?: 0)
        articleTag.set(album.serializeStatus ?: 0)
        // Index 2 picks the first label and any other index picks the second.
        sortText.set(if (sortIndex.get() == 2) "倒序" else "正序")
        // True when momentCount is 0 or missing.
        emptyFlag.value = (album.momentCount ?: 0) == 0
    }
}
