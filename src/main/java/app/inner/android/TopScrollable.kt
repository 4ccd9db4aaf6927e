package app.inner.android

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** A page whose list can be taken back to its top (the commission page, ExploreDraftFragment). */
interface TopScrollable {
    fun scrollToTop()
}

/** Scrolls [recyclerView] to [position]: from further than [threshold] rows it first jumps to that distance. */
fun quickScrollToPosition(recyclerView: RecyclerView, position: Int, threshold: Int) {
    val first = (recyclerView.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition() ?: position
    if (first - position > threshold) recyclerView.scrollToPosition(position + threshold)
    recyclerView.smoothScrollToPosition(position)
}
