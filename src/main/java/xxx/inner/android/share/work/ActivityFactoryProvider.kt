/*
 * Returns, each time it is invoked, the default ViewModel factory of the fragment's host activity.
 */
package xxx.inner.android.share.work

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityFactoryProvider(private val fragment: Fragment) : Function0<ViewModelProvider.Factory> {
  override fun invoke() = fragment.requireActivity().defaultViewModelProviderFactory
}
