package xxx.inner.android.album.article

import android.app.Activity
import xxx.inner.android.album.AlbumSerialViewModel
import xxx.inner.android.entity.UiMoment
import xxx.inner.android.mediaupload.ApiNetServer

/**
 * An article serial: its chapter list on the album page (AlbumSerialViewModel), and the chapters the reader holds
 * around one chapter, loaded one at a time before (type 1) or after (type 2) it.
 */
class AlbumArticleViewModel : AlbumSerialViewModel<ArticleAlbumListWrap, AlbumArticleBean>(
    { id, page, sort -> ApiNetServer.rxRequests.listBlogsByArticleAlbum(id, page, sort) }, { it.articles }) {

    /** The reader's chapters, in album order. */
    var moments: MutableList<UiMoment> = mutableListOf()

    fun refreshArticles(albumId: String, sortType: Int, activity: Activity, after: () -> Unit) = refreshChapters(albumId, sortType, activity, after)

    fun loadMoreArticles(albumId: String, sortType: Int, activity: Activity) = loadMoreChapters(albumId, sortType, activity)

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
        requestChapter(id, type, weight, activity, onFailed) { moment ->
            when (type) {
                0 -> { moments = mutableListOf(moment); callback(moment) }
                1 -> { moments.add(0, moment); callback(moment) }
                else -> { moments.add(moment); callback(listOf(moment)) }
            }
        }
    }

    fun loadMoreMoments(id: String, type: Int, weight: Int, activity: Activity, onLoaded: Function1<*, Unit>, onFailed: (() -> Unit)?) =
        loadMomentDetail(id, type, weight, activity, onLoaded, onFailed)

    fun deleteMoment(activity: Activity, moment: UiMoment, after: () -> Unit) =
        removeChapter(activity, moment) { moments.removeAll { it.id == moment.id }; after() }

    /** The comment panel posted a comment on the chapter at [position]. */
    fun setCurrentIndex(position: Int) {
        moments.getOrNull(position)?.let { it.commentedCount++ }
    }
}
