/*
 * Hands the hosting activity's ViewModelStore to a fragment's view model lazy. A view model
 * resolved through it is scoped to the activity and shared with its other fragments.
 */
package xxx.inner.android.setting;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ViewModelStoreSupplier extends Lambda implements Function0 {
    final Fragment fragment;

    @Override
    public final ViewModelStore invoke() {
        // requireActivity throws IllegalStateException when the fragment isn't attached, so the
        // store can only be resolved after attachment.
        FragmentActivity activity = this.fragment.requireActivity();
        ViewModelStore viewModelStore = activity.getViewModelStore();
        return viewModelStore;
    }

    ViewModelStoreSupplier(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
