/*
 * Wraps a view's single click listener in a cold callbackFlow.
 */
package app.inner.android

import android.view.View
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/** A view's clicks as a flow. */
fun View.tfClick(): Flow<Unit> = callbackFlow {
    setOnClickListener { trySend(Unit) }
    // Stopping collection clears the listener.
    awaitClose { setOnClickListener(null) }
}
