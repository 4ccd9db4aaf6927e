package xxx.inner.android.homeless

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

/** Helpers for a ViewPager2's inner list: finding it, and making a page swipe need a longer drag. */
object ViewPagerUtils {
    fun getRecyclerView(viewPager: ViewPager2): RecyclerView? = viewPager.getChildAt(0) as? RecyclerView

    /** Multiplies the list's touch slop by [factor], so a mostly vertical drag doesn't turn the page. */
    fun applyScrollFactor(recyclerView: RecyclerView, factor: Float) {
        runCatching {
            val slop = RecyclerView::class.java.getDeclaredField("mTouchSlop").apply { isAccessible = true }
            slop.setInt(recyclerView, (slop.getInt(recyclerView) * factor).toInt())
        }
    }
}
