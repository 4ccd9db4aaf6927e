/*
 * Hands the hosting activity's default ViewModelProvider.Factory to a fragment's view model lazy.
 * Together with ViewModelStoreSupplier, this means view models are created by the activity's
 * factory.
 */
package xxx.inner.android.setting;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ViewModelFactorySupplier extends Lambda implements Function0 {
    final Fragment fragment;

    @Override
    public final ViewModelProvider.Factory invoke() {
        // requireActivity throws IllegalStateException if the fragment isn't attached, so invoke
        // only works once it is.
        FragmentActivity activity = this.fragment.requireActivity();
        ViewModelProvider.Factory factory = activity.getDefaultViewModelProviderFactory();
        return factory;
    }

    ViewModelFactorySupplier(Fragment fragment) {
        // An arity of 0 matches Function0's no-argument invoke.
        super(0);
        this.fragment = fragment;
    }
}
