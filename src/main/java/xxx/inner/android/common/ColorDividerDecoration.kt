/*
 * Draws a one-pixel line after each visible child. getItemOffsets reserves that pixel, and onDraw
 * paints it with a paint coloured from the resource. Any orientation other than VERTICAL is
 * treated as horizontal.
 */
package xxx.inner.android.common

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** A 1 px line of the given colour after each row (below it in a vertical list, right of it in a horizontal one). */
class ColorDividerDecoration(context: Context, private val orientation: Int, colorRes: Int) : RecyclerView.ItemDecoration() {
    private val paint = Paint().apply { color = ContextCompat.getColor(context, colorRes) }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // The offset is what makes room for the line, since onDraw paints into exactly this pixel.
        if (orientation == LinearLayoutManager.VERTICAL) outRect.set(0, 0, 0, 1) else outRect.set(0, 0, 1, 0)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (orientation == LinearLayoutManager.VERTICAL) {
                // The line runs across the child's width, from its bottom edge to one pixel below
                // it.
                c.drawRect(child.left.toFloat(), child.bottom.toFloat(), child.right.toFloat(), child.bottom + 1f, paint)
            } else {
                c.drawRect(child.right.toFloat(), child.top.toFloat(), child.right + 1f, child.bottom.toFloat(), paint)
            }
        }
    }
}
