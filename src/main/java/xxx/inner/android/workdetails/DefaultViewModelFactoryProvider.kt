package xxx.inner.android.workdetails

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

/**
 * Reads the activity's factory on each call rather than caching it, so the current factory is
 * returned.
 */
class DefaultViewModelFactoryProvider(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    fun getDefaultFactory(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }

    override fun invoke(): ViewModelProvider.Factory {
        return getDefaultFactory()
    }
}
