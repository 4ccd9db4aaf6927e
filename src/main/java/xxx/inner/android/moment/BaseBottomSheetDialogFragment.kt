package xxx.inner.android.moment

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

/** The base of the app's bottom sheets: a coroutine scope (for their click flows) that ends with the sheet. */
open class BaseBottomSheetDialogFragment : BottomSheetDialogFragment(), CoroutineScope by MainScope() {
    override fun onDestroy() {
        cancel()
        super.onDestroy()
    }
}
