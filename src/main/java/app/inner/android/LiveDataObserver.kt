package app.inner.android

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer

/** Forwards a source's non-null values into a mediator (NonNullMediatorLiveData). */
class LiveDataObserver<T>(private val mediator: MediatorLiveData<T>) : Observer<T> {
    override fun onChanged(value: T?) {
        if (value != null) mediator.value = value
    }
}
