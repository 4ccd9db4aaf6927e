/*
 * Supplies the host activity's default ViewModel factory as a function value, looked up again on
 * every call.
 */
package xxx.inner.android.personal

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityFactoryGetter2(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    fun activityDefaultViewModelFactory(): ViewModelProvider.Factory {
        // requireActivity throws IllegalStateException while the fragment is not attached to an
        // activity.
        return fragment.requireActivity().defaultViewModelProviderFactory
    }

    override fun invoke(): ViewModelProvider.Factory {
        return activityDefaultViewModelFactory()
    }
}
