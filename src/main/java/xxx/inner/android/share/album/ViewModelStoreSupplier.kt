/*
 * Supplies the host Activity's ViewModelStore, so the view model is kept with the Activity. It
 * throws like the factory supplier if called while detached.
 */
package xxx.inner.android.share.album

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

/**
 * 提供所在 Activity 的 ViewModelStore。
 */
internal class ViewModelStoreSupplier(
    private val fragment: Fragment
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
