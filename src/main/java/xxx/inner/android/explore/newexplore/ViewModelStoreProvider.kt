/*
 * Supplies the activity's ViewModelStore, so the fragment shares view model instances with its
 * activity.
 */
package xxx.inner.android.explore.newexplore

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
