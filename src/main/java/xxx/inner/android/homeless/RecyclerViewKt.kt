/*
 * Finds the RecyclerView inside a ViewPager2 and installs one single-direction enforcer as both
 * touch and scroll listener.
 */
@file:JvmName("RecyclerViewKt")

package xxx.inner.android.homeless

import androidx.core.view.get
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

val ViewPager2.recyclerView
    get() = try {
        // A pager with no child, or a first child of another type, throws, and the catch turns
        // that into null.
        this[0] as RecyclerView
    } catch (e: Exception) {
        null
    }

fun RecyclerView.enforceSingleScrollDirection(criticalRatio: Float) {
    SingleScrollDirectionEnforcer(criticalRatio).let {
        addOnItemTouchListener(it)
        addOnScrollListener(it)
    }
}
