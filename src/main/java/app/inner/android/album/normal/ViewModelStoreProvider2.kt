/*
 * Turns an activity into a no-argument function value that returns the activity's ViewModel store
 * each time it is called.
 */
package app.inner.android.album.normal

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

/**
 * Supplies the activity's ViewModel store.
 */
class ViewModelStoreProvider2(private val activity: ComponentActivity) : () -> ViewModelStore {
    fun provideViewModelStore(): ViewModelStore {
        return activity.viewModelStore
    }

    /**
     * Calling the object runs provideViewModelStore, so both paths give the same store.
     */
    override fun invoke(): ViewModelStore {
        return provideViewModelStore()
    }
}
