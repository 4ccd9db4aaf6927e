package app.inner.android

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

/** Observes a LiveData's non-null values. */
fun <T> LiveData<T>.observeNotNull(owner: LifecycleOwner, onValue: (T) -> Unit) =
    observe(owner, Observer { if (it != null) onValue(it) })
