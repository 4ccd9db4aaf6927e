/*
 * Holds the user's albums for reordering: requestAlbums loads them into albums and reports
 * progress through requestState, moveAlbum reorders that same list in place as drags arrive, and
 * submitSort sends the ids in their current order. moveAlbum changes the list without posting a
 * new value, so observers are not notified; the drag callback moves the adapter's own items to
 * match.
 */
package xxx.inner.android.album.normal.sort

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import io.reactivex.rxkotlin.addTo
import java.util.Collections
import app.inner.android.ErrorConsumer
import xxx.inner.android.BaseViewModel
import xxx.inner.android.common.recycler.NetworkState
import xxx.inner.android.mediaupload.ApiNetServer
import xxx.inner.android.mediaupload.ApiResponseProcessor

/** The own albums in the order being dragged into, loaded from and submitted to the server. */
class UserAlbumSortViewModel : BaseViewModel() {
    val albums = MutableLiveData<List<SingleAlbum>>()
    val requestState = MutableLiveData<NetworkState.Status>()

    fun requestAlbums(activity: Activity) {
        requestState.value = NetworkState.Status.RUNNING
        ApiResponseProcessor.apiResponseCommonProcessing(ApiNetServer.rxRequests.listAlbumsForSort(), activity)
            .subscribe({
                // toMutableList stores a list that moveAlbum can cast back and swap items in.
                albums.value = it.albums.toMutableList()
                requestState.value = NetworkState.Status.SUCCESS
            }, {
                requestState.value = NetworkState.Status.FAILED
                ErrorConsumer().accept(it)
            })
            .addTo(compositeDisposable)
    }

    /** A drag moved the album at [from] to [to]: the shown list holds the same items, so it follows. */
    fun moveAlbum(from: Int, to: Int) {
        val list = albums.value as? MutableList<SingleAlbum> ?: return
        // Positions outside the list, such as the -1 an adapter gives for a holder with no
        // position, leave the list untouched.
        if (from !in list.indices || to !in list.indices) return
        // The item bubbles one step at a time, so the items between shift by one: from 1 to 3 on
        // [a,b,c,d] swaps 1-2 then 2-3, giving [a,c,d,b]; from 3 to 1 gives [a,d,b,c].
        if (from < to) for (i in from until to) Collections.swap(list, i, i + 1)
        else for (i in from downTo to + 1) Collections.swap(list, i, i - 1)
    }

    fun submitSort(activity: Activity, onSubmitted: () -> Unit) {
        // Ids are joined with commas in shown order; an empty or unloaded list sends an empty
        // string.
        val codes = albums.value.orEmpty().joinToString(",") { it.id }
        ApiResponseProcessor.apiResponseCommonProcessing(ApiNetServer.rxRequests.saveAlbumSort(codes), activity)
            .subscribe({ onSubmitted() }, ErrorConsumer())
            .addTo(compositeDisposable)
    }
}
