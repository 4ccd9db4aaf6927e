package xxx.inner.android.homeless

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

/**
 * Keeps a drag on a list to the list's own direction: a drag that is not at least criticalRatio times longer along
 * the list than across it does not scroll the list (it is left to the views around it, e.g. an inner list).
 */
class SingleScrollDirectionEnforcer(private val criticalRatio: Float) : RecyclerView.OnScrollListener(),
    RecyclerView.OnItemTouchListener {
    private var startX = 0f
    private var startY = 0f
    private var lastX = 0f
    private var lastY = 0f

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        if (e.actionMasked == MotionEvent.ACTION_DOWN) {
            startX = e.x
            startY = e.y
        }
        lastX = e.x
        lastY = e.y
        return false
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState != RecyclerView.SCROLL_STATE_DRAGGING) return
        val horizontal = recyclerView.layoutManager?.canScrollHorizontally() == true
        val along = abs(if (horizontal) lastX - startX else lastY - startY)
        val across = abs(if (horizontal) lastY - startY else lastX - startX)
        if (along < across * criticalRatio) recyclerView.stopScroll()
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
    }

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
    }
}
