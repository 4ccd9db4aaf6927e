/*
 * Builds the detail activity's cartoon list on its first layout: it creates the adapter using the
 * list's inner width, sends item taps to the reading screen, hooks load-more checks to the moment
 * view model, then attaches the adapter.
 */
package xxx.inner.android.album.cartoon

import android.view.View
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class GlobalLayoutListener(
    private val view: View,
    private val activity: AlbumCartoonDetailActivity
): ViewTreeObserver.OnGlobalLayoutListener {
    // Sets up the list once, after the first layout has given it a width
    override fun onGlobalLayout() {
        // Unregistered first so later layout passes do not build the adapter again.
        this.view.viewTreeObserver.removeOnGlobalLayoutListener(this)
        val recyclerView: RecyclerView = this.view as RecyclerView
        // Starts empty; its width argument excludes padding, e.g. 1080 - 24 - 24 = 1032; an item
        // with a null id opens reading with an empty string.
        activity.momentAdapter = AlbumCartoonSimpleAdapter(
            emptyList(),
            recyclerView.width - recyclerView.paddingStart - recyclerView.paddingEnd,
            activity.compositeDisposable,
            block = {
                AlbumCartoonReadingActivity.launcher.startActivity2(
                    activity,
                    it.id ?: ""
                )
            }
        )
        recyclerView.setLayoutManager(LinearLayoutManager(activity))
        activity.momentAdapter?.setLoadMoreCheck {
            // Loads more only when at least 6 cartoons are already listed
            if ((activity.momentViewModel.cartoonList
                    .a() as List<AlbumCartoonBean>?)?.size ?: 0 >= 6
            ) {
                // The load-more stream is passed here with the activity's compositeDisposable.
                b.a.h.a_2.a(
                    activity.momentViewModel.loadMore(
                        activity.viewModel.albumId,
                        activity.pageViewModel,
                        activity
                    ),
                    activity.compositeDisposable
                )
            }
        }
        recyclerView.setAdapter(activity.momentAdapter)
    }
}
