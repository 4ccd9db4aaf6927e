/*
 * Supplies the activity's default ViewModel factory, so the view models it builds are created the
 * same way as the activity's.
 */
package xxx.inner.android.explore.newexplore

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryProvider(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}
