package app.inner.android

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.Transformations

/** Observes only the values that differ from the one before. */
fun <T> LiveData<T>.observeAndDistinctUntilChanged(owner: LifecycleOwner, onChanged: (T?) -> Unit) =
    Transformations.distinctUntilChanged(this).observe(owner, Observer { onChanged(it) })
