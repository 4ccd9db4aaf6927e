package xxx.inner.android.common

import android.app.Activity

/** The name the card settings and album creation call [KeyboardHelper] by. */
object KeyboardUtils {
    fun hideKeyboard(activity: Activity) = KeyboardHelper.hide(activity)
}
