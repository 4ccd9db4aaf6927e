package xxx.inner.android.common

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/** Navigation helpers the screens share: keyboard hiding and leaving the sign flow. */
object CommonNavigation {
    fun prepare(activity: Activity) {
        activity.currentFocus?.let { hideKeyboard(it) }
    }

    fun setupRootView(view: View) {
        view.isClickable = true
        view.setOnClickListener { hideKeyboard(it) }
    }

    fun finishAndBackMainTabIfNeeded(activity: Activity) {
        if (!activity.isTaskRoot) activity.finish()
    }

    private fun hideKeyboard(view: View) {
        (view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
            ?.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
