/*
 * Gives view models one shared container for Rx subscriptions, disposed when the view model is
 * cleared.
 */
package xxx.inner.android

import android.os.Bundle

import androidx.annotation.Keep

import io.reactivex.disposables.CompositeDisposable

open class BaseViewModel : AppViewModel() {
    open val compositeDisposable = CompositeDisposable()
    @Keep
    data class InitData(val compositeDisposable: CompositeDisposable? = null, val bundle: Bundle? = null)

    /**
     * Disposing before the parent's cleanup ends every subscription still held by the container.
     */
    override fun onCleared() {
        compositeDisposable.dispose();
        super.onCleared()
    }
}
