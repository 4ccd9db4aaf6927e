/*
 * Exposes the host activity's ViewModelStore as a function value, fetched anew on each call.
 */
package xxx.inner.android.personal

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreGetter3(private val fragment: Fragment) : () -> ViewModelStore {
    fun activityViewModelStore(): ViewModelStore {
        // Throws IllegalStateException if the fragment is not yet attached.
        return fragment.requireActivity().viewModelStore
    }

    override fun invoke(): ViewModelStore {
        return activityViewModelStore()
    }
}
