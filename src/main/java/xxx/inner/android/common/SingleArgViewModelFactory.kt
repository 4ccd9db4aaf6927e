package xxx.inner.android.common

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** Makes view-model factories for a view model whose constructor takes one argument: FACTORY.create(arg). */
class SingleArgViewModelFactory<A, VM : ViewModel>(private val constructor: (A) -> VM) {
    fun create(arg: A): ViewModelProvider.Factory = object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = constructor(arg) as T
    }
}

fun <A, VM : ViewModel> singleArgViewModelFactory(constructor: (A) -> VM) = SingleArgViewModelFactory(constructor)
