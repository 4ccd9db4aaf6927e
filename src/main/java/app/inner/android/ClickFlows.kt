package app.inner.android

import android.view.View
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter

/** A view's clicks as a flow (the same as [tfClick]). */
fun View.clicks(): Flow<Unit> = tfClick()

/** A view's clicks as a flow, dropping a tap that comes within 500 ms of the last one passed on. */
fun View.debounceClicks(): Flow<Unit> {
    var last = 0L
    return tfClick().filter {
        val now = System.currentTimeMillis()
        (now - last >= 500).also { passed -> if (passed) last = now }
    }
}
