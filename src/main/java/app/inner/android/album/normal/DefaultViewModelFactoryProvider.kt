/*
 * Turns an activity into a no-argument function value, so code that expects a factory supplier
 * reads the activity's factory on every call.
 */
package app.inner.android.album.normal

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

/**
 * Supplies the activity's default ViewModel factory.
 */
class DefaultViewModelFactoryProvider(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    fun provideFactory(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }

    /**
     * Calling the object runs provideFactory, so both paths give the same factory.
     */
    override fun invoke(): ViewModelProvider.Factory {
        return provideFactory()
    }
}
