/*
 * Function object returning the activity's default ViewModel factory, read at each call rather
 * than at construction.
 */
package xxx.inner.android.album.cartoon

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class FactoryLambda(private val activity: ComponentActivity):
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
