/*
 * Returns the activity's ViewModelStore on each invocation, looked up lazily rather than at
 * construction.
 */
package xxx.inner.android.album.cartoon

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class StoreLambda(private val activity: ComponentActivity): () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
