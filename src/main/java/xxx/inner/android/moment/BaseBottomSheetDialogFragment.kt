package xxx.inner.android.moment

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

/** The base of the app's bottom sheets: a coroutine scope (for their click flows) and the Rx subscriptions, both ending with the sheet. */
open class BaseBottomSheetDialogFragment : BottomSheetDialogFragment(), CoroutineScope by MainScope() {
    val compositeDisposable by lazy { CompositeDisposable() }

    /** Drops a sheet's cached views (a sheet with such a cache clears it when its view goes). */
    open fun clearViewCache() {}

    override fun onDestroy() {
        cancel()
        compositeDisposable.dispose()
        super.onDestroy()
    }
}
