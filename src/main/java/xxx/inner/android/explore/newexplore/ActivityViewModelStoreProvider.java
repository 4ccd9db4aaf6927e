/*
 * Lazily supplies the ViewModel store of the activity hosting the given fragment. The view model
 * lives there and is shared with whatever else uses that activity's store.
 */
package xxx.inner.android.explore.newexplore;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ActivityViewModelStoreProvider
extends Lambda<ViewModelStore>
implements Function0<ViewModelStore> {
    final Fragment $this_activityViewModels;

    @Override
    public final ViewModelStore invoke() {
        FragmentActivity fragmentActivity = this.$this_activityViewModels.requireActivity();
        ViewModelStore viewModelStore = fragmentActivity.getViewModelStore();
        return viewModelStore;
    }

    public ActivityViewModelStoreProvider(Fragment fragment) {
        // Arity zero for the Kotlin lambda base, matching Function0's argument-free invoke.
        super(0);
        this.$this_activityViewModels = fragment;
    }
}
