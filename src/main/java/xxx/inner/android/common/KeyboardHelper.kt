package xxx.inner.android.common

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager

/** Hides the soft keyboard. */
object KeyboardHelper {
    fun hide(activity: Activity) {
        val view = activity.currentFocus ?: activity.window.decorView
        (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(view.windowToken, 0)
    }

    /** Whether the soft keyboard is taking this activity's input. */
    fun isSoftInputShowing(activity: Activity): Boolean =
        (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).isAcceptingText
}
