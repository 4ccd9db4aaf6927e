/*
 * Implements data binding's Observable by keeping the registered callbacks in a
 * PropertyChangeRegistry and telling them of changes on request.
 */
package app.inner.android

import androidx.databinding.Observable
import androidx.databinding.PropertyChangeRegistry
import xxx.inner.android.BaseViewModel

/** A view model that data binding observes: notifyChange / notifyPropertyChanged rebind its views. */
open class ObservableViewModel : BaseViewModel(), Observable {
    private val callbacks = PropertyChangeRegistry()

    override fun addOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback) = callbacks.add(callback)

    override fun removeOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback) = callbacks.remove(callback)

    /**
     * Field id 0 is BR._all, so every bound expression of this model is read again.
     */
    fun notifyChange() = callbacks.notifyCallbacks(this, 0, null)

    fun notifyPropertyChanged(fieldId: Int) = callbacks.notifyCallbacks(this, fieldId, null)
}
