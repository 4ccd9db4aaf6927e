/*
 * Loads an album's works in pages, keeps them in the order the user drags them into, and saves
 * that order. Each request sends albumId, so setAlbumId has to come first. fetchWorks restarts at
 * page 1, and fetchMoreWorks asks for the page after the last one that loaded. Each fetch hands
 * its Disposable back to the caller instead of adding it to compositeDisposable.
 */
package xxx.inner.android.album.normal.sort

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import java.util.Collections
import app.inner.android.ErrorConsumer
import xxx.inner.android.BaseViewModel
import xxx.inner.android.common.adapter.BaseListAdapter
import xxx.inner.android.mediaupload.ApiNetServer
import xxx.inner.android.mediaupload.apiResponseCommonProcessing

/** The works of one album, loaded page by page, in the order being dragged into and submitted to the server. */
class WorksSortViewModel : BaseViewModel() {
    private var albumId = ""
    /**
     * This is the last page that loaded; it stays 0 until the first fetch succeeds.
     */
    private var page = 0
    private val works = MutableLiveData<List<SingleAlbumBlog>>()
    private val loadState = MutableLiveData<BaseListAdapter.LoadResult>()

    fun setAlbumId(id: String) {
        albumId = id
    }

    fun worksData(): LiveData<List<SingleAlbumBlog>> = works

    fun loadStateData(): LiveData<BaseListAdapter.LoadResult> = loadState

    fun currentPage() = page

    fun fetchWorks(activity: Activity): Disposable = fetch(activity, 1)

    fun fetchMoreWorks(activity: Activity): Disposable = fetch(activity, page + 1)

    private fun fetch(activity: Activity, next: Int): Disposable =
        ApiNetServer.rxRequests.listBlogsByAlbumForSort(albumId, next).apiResponseCommonProcessing(activity)
            .subscribe({
                // page advances only on success, so fetchMoreWorks after a failure asks for the
                // same page again.
                page = next
                val blogs = it.blogs.orEmpty()
                // Page 1 replaces the list and later pages are appended. The result is always a
                // new mutable list, which moveWork then reorders in place.
                works.value = (if (next == 1) blogs else works.value.orEmpty() + blogs).toMutableList()
                // An empty page tells the adapter that there is nothing more to load.
                loadState.value = if (blogs.isEmpty()) BaseListAdapter.LoadResult.NO_MORE else BaseListAdapter.LoadResult.SUCCESS
            }, {
                loadState.value = BaseListAdapter.LoadResult.FAILED
                ErrorConsumer().accept(it)
            })

    /** A drag moved the work at [from] to [to]: the shown list holds the same items, so it follows. */
    fun moveWork(from: Int, to: Int) {
        val list = works.value as? MutableList<SingleAlbumBlog> ?: return
        if (from !in list.indices || to !in list.indices) return
        // Rotating the span between the two positions moves one item and shifts the rest by one.
        // From 1 to 3 rotates [b,c,d] by -1, so [a,b,c,d] becomes [a,c,d,b]; from 3 to 1 rotates
        // by 1, giving [a,d,b,c]. Equal positions rotate a single item, which changes nothing.
        Collections.rotate(if (from < to) list.subList(from, to + 1) else list.subList(to, from + 1), if (from < to) -1 else 1)
    }

    fun submitSort(activity: Activity, onSubmitted: () -> Unit) {
        val list = works.value.orEmpty()
        // Sends the codes in shown order plus the last code on its own, or an empty string for
        // that code when the list is empty.
        ApiNetServer.rxRequests.saveBlogSortByAlbum(albumId, list.joinToString(",") { it.blogCode }, list.lastOrNull()?.blogCode ?: "")
            .apiResponseCommonProcessing(activity)
            .subscribe({ onSubmitted() }, ErrorConsumer())
            .addTo(compositeDisposable)
    }
}
