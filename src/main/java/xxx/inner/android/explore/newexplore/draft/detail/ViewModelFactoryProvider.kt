/*
 * Zero-argument function giving the activity's default ViewModel factory, read from the activity
 * on each call rather than captured once.
 */
package xxx.inner.android.explore.newexplore.draft.detail

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

private class ViewModelFactoryProvider(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
