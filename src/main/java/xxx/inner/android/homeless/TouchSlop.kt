package xxx.inner.android.homeless

import androidx.recyclerview.widget.RecyclerView
import timber.log.Timber

/** Multiplies the list's touch slop (RecyclerView keeps it in mTouchSlop), so a pager's pages need a longer sideways drag to turn. */
fun RecyclerView.enlargeTouchSlop(factor: Float) {
    try {
        val field = RecyclerView::class.java.getDeclaredField("mTouchSlop")
        field.isAccessible = true
        field.setInt(this, (field.getInt(this) * factor).toInt())
    } catch (e: ReflectiveOperationException) {
        Timber.w(e)
    }
}
