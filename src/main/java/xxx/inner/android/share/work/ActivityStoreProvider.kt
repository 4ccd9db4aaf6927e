/*
 * Returns the host activity's ViewModelStore when invoked, so view models created with it live at
 * activity scope.
 */
package xxx.inner.android.share.work

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityStoreProvider(private val fragment: Fragment) : Function0<ViewModelStore> {
  override fun invoke() = fragment.requireActivity().viewModelStore
}
