package app.inner.android.album.normal

import android.view.View
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.rxkotlin.addTo
import xxx.inner.android.common.BxGridLayoutManager
import xxx.inner.android.work.WorkCommonGridAdapter
import xxx.inner.android.work.GridCommonKt

/**
 * Sets up the album grid once the list has been laid out and its width is known.
 */
class AlbumLayoutListener(private val view: View, private val activity: UserAlbumBrowseActivity) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // Removed first so the setup runs once; later layout passes would otherwise add another
        // decoration and replace the adapter.
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
        val recyclerView = view as RecyclerView
        // Width excludes horizontal padding, so items are sized to the drawable area; before
        // layout the width would be zero.
        val itemWidth = GridCommonKt.calcGridItemWidth(recyclerView.width - recyclerView.paddingStart - recyclerView.paddingEnd, activity.gapDecoration)
        activity.commonAdapter = WorkCommonGridAdapter(emptyList(), itemWidth, activity::onUiMomentItemClicked)
        recyclerView.apply {
            // Span count matches the three columns the gap decoration assumes.
            layoutManager = BxGridLayoutManager(activity, 3)
            addItemDecoration(activity.gapDecoration)
            // Load the next page only when at least six moments are already shown
            activity.commonAdapter?.setOnLoadingMoreListener {
                if ((activity.viewModel.moments.value?.size ?: 0) >= 6) {
                    activity.viewModel.loadFeed(activity.albumArgs.albumId, activity).addTo(activity.compositeDisposable)
                }
            }
            // Set after the feed check action so the adapter never runs without it.
            adapter = activity.commonAdapter
        }
    }
}
