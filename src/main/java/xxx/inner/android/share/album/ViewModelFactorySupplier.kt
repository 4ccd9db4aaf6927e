/*
 * Supplies the host Activity's default ViewModel factory to createViewModelLazy. requireActivity
 * throws if the fragment is detached when the view model is first used.
 */
package xxx.inner.android.share.album

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/**
 * 提供所在 Activity 的默认 ViewModelFactory。
 */
internal class ViewModelFactorySupplier(
    private val fragment: Fragment
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory =
        fragment.requireActivity().defaultViewModelProviderFactory
}
