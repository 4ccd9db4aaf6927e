/*
 * Same as StoreLambda: each invocation returns the given activity's ViewModelStore, read at call
 * time.
 */
package xxx.inner.android.album.cartoon

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class StoreLambdaAlt(private val activity: ComponentActivity): () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
