package app.inner.android

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer

/** Forwards a source's non-null values into a mediator (NonNullMediatorLiveData). */
class LiveDataObserver<T>(private val mediator: MediatorLiveData<T>) : Observer<T> {
    override fun onChanged(value: T?) {
        if (value != null) mediator.value = value
    }
}

/** This LiveData's non-null values, through a NonNullMediatorLiveData. */
fun <T> LiveData<T>.nonNull(): NonNullMediatorLiveData<T> =
    NonNullMediatorLiveData<T>().also { it.addSource(this, LiveDataObserver(it)) }
