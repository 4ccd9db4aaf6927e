/*
 * Zero-argument function returning the activity's ViewModelStore, looked up again on every call.
 */
package xxx.inner.android.explore.newexplore.draft.detail

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

private class ViewModelStoreProvider(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
