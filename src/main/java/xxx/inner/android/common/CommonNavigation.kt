package xxx.inner.android.common

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.EditText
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

    /** Leaves an edit screen's input: the keyboard over the view's window goes. */
    fun guideToMain(view: View) = hideKeyboard(view)

    /** Puts the cursor in the field and opens the keyboard on it. */
    fun bindEditText(editText: EditText) {
        editText.requestFocus()
        (editText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
            ?.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
    }

    fun hideKeyboard(view: View) {
        (view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
            ?.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
