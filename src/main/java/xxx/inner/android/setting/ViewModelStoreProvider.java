/*
 * Supplies the host activity's ViewModelStore as a no-argument function, so view models resolved
 * through it are kept per activity and shared by all its fragments.
 */
package xxx.inner.android.setting;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

public final class ViewModelStoreProvider
        extends Lambda implements Function0 {
    final Fragment fragment;
    public final ViewModelStore invoke() {

        // Throws when the fragment is detached, so the store is only available while attached.
        FragmentActivity activity = this.fragment.requireActivity();
        Intrinsics.checkExpressionValueIsNotNull(activity, "requireActivity()");
        ViewModelStore store = activity.getViewModelStore();
        Intrinsics.checkExpressionValueIsNotNull(store, "requireActivity().viewModelStore");
        return store;
    }

    public ViewModelStoreProvider(Fragment $receiver) {
        // Arity 0 matches Function0.
        super(0);
        this.fragment = $receiver;
    }
}
