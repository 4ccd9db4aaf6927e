package xxx.inner.android.homeless

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

/** The pager helpers under the names NftUserActivity calls them by (the list's touch slop, see TouchSlop.kt). */
object ViewPagerUtils {
    fun getRecyclerView(viewPager: ViewPager2): RecyclerView? = viewPager.recyclerView

    fun applyScrollFactor(recyclerView: RecyclerView, factor: Float) = recyclerView.enlargeTouchSlop(factor)
}
