/*
 * Same as FactoryLambda: each invocation returns the given activity's default ViewModel factory;
 * the class itself keeps no copy.
 */
package xxx.inner.android.album.cartoon

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class FactoryLambdaAlt(private val activity: ComponentActivity):
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
