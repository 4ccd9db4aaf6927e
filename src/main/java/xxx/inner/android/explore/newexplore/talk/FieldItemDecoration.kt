/*
 * Pads every grid cell equally on all four sides, so neighbouring cells sit two gaps apart.
 */
package xxx.inner.android.explore.newexplore.talk

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.roundToInt

/** The gap around each field in the 3-column grid of TalkPickFieldFragment. */
class FieldItemDecoration(context: Context) : RecyclerView.ItemDecoration() {
    /**
     * Six density-independent pixels in device pixels: 18 px at density 3.
     */
    private val gap = (6 * context.resources.displayMetrics.density).roundToInt()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(gap, gap, gap, gap)
    }
}
