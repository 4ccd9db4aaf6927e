@file:JvmName("ObserveNonNullKt")

package app.inner.android

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData

/** Observes [this] for [owner]'s lifetime, passing on only the values that are not null. */
fun <T> LiveData<T>.observeNonNull(owner: LifecycleOwner, observer: (T) -> Unit) {
    observe(owner) { value -> if (value != null) observer(value) }
}
