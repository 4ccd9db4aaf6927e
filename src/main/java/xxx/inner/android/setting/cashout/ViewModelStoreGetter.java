/*
 * Returns the host activity's ViewModelStore to the lazy view-model delegate. A model created
 * through it is kept by the activity, not the fragment, and is shared with anything else that uses
 * that store.
 */
package xxx.inner.android.setting.cashout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Supplies the hosting activity's ViewModelStore.
 */
public final class ViewModelStoreGetter extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    final Fragment $this_activityViewModels;

    public ViewModelStoreGetter(Fragment fragment) {
        super(0);
        this.$this_activityViewModels = fragment;
    }

    @Override
    public final ViewModelStore invoke() {
        // Like the factory getter, this needs an attached fragment, or requireActivity throws.
        FragmentActivity requireActivity = this.$this_activityViewModels.requireActivity();
        ViewModelStore viewModelStore = requireActivity.getViewModelStore();
        return viewModelStore;
    }
}
