/*
 * Turns a TextView's TextWatcher callbacks into a flow that lasts as long as its collector.
 */
package app.inner.android

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/** A text view's text as a flow: the current text first, then each change. */
fun TextView.tfTextChanges(): Flow<CharSequence> = callbackFlow {
    trySend(text)
    val watcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        // Only onTextChanged sends; the other two callbacks are left empty.
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) { trySend(s) }
        override fun afterTextChanged(s: Editable?) {}
    }
    addTextChangedListener(watcher)
    // The watcher is removed on cancel, so the view keeps no listener for an ended flow.
    awaitClose { removeTextChangedListener(watcher) }
}
