package app.inner.android

import androidx.fragment.app.DialogFragment
import io.reactivex.disposables.CompositeDisposable
import kotlin.math.roundToInt

/** The app's centred dialogs: a content view as wide as onGetDialogWidthInDp, disposables that end with the view. */
open class BaseDialogFragment : DialogFragment() {
    val compositeDisposable = CompositeDisposable()

    /** The dialog's width in dp; 0 leaves the window's own width. */
    open fun onGetDialogWidthInDp(): Int = 0

    open fun clearViewCache() {}

    override fun onStart() {
        super.onStart()
        val width = onGetDialogWidthInDp()
        val window = dialog?.window ?: return
        if (width > 0) window.setLayout((width * resources.displayMetrics.density).roundToInt(), window.attributes.height)
    }

    override fun onDestroyView() {
        compositeDisposable.clear()
        super.onDestroyView()
    }
}
