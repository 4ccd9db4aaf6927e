package xxx.inner.android.common

import android.app.Activity
import android.graphics.Rect
import android.view.ViewTreeObserver
import io.reactivex.Observable

/** The soft keyboard of an activity's window, seen from how much of the window it covers. */
object SoftInputKeyboard {
    enum class SoftInputState { OPENED, CLOSED }

    /** Each change of the keyboard's state while subscribed (the first layout gives the current one). */
    fun observe(activity: Activity): Observable<SoftInputState> = Observable.create { emitter ->
        val root = activity.window.decorView
        var last: SoftInputState? = null
        val listener = ViewTreeObserver.OnGlobalLayoutListener {
            val visible = Rect().also { root.getWindowVisibleDisplayFrame(it) }
            val state = if (root.height - visible.bottom > root.height / 4) SoftInputState.OPENED else SoftInputState.CLOSED
            if (state != last) {
                last = state
                emitter.onNext(state)
            }
        }
        root.viewTreeObserver.addOnGlobalLayoutListener(listener)
        emitter.setCancellable { root.viewTreeObserver.removeOnGlobalLayoutListener(listener) }
    }
}
