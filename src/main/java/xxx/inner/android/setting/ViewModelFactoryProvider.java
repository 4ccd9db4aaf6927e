/*
 * Supplies the host activity's default ViewModel factory as a no-argument function, so that view
 * models resolved with ViewModelStoreProvider are created exactly as the activity would create
 * them.
 */
package xxx.inner.android.setting;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

public final class ViewModelFactoryProvider
        extends Lambda implements Function0 {
    final Fragment fragment;

    public final ViewModelProvider.Factory invoke() {

        // requireActivity throws if the fragment is not attached, so invoke only works while it is
        // attached.
        FragmentActivity activity = this.fragment.requireActivity();
        Intrinsics.checkExpressionValueIsNotNull(activity, "requireActivity()");
        ViewModelProvider.Factory factory = activity.getDefaultViewModelProviderFactory();
        Intrinsics.checkExpressionValueIsNotNull(factory, "requireActivity().defaultViewModelProviderFactory");

        return factory;
    }

    public ViewModelFactoryProvider(Fragment $receiver) {
        // Arity 0 matches Function0, whose invoke takes no arguments.
        super(0);
        fragment = $receiver;
    }
}
