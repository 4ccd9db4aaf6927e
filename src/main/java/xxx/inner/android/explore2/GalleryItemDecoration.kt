package xxx.inner.android.explore2

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Insets every gallery page by the start and end offsets, so the page inside keeps the centre width. */
class GalleryItemDecoration(private val startOffset: Int, private val endOffset: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(startOffset, 0, endOffset, 0)
    }
}
