/*
 * Supplies the host activity's ViewModelStore when invoked, so view models created through it last
 * as long as the activity and are shared by its fragments. requireActivity runs at invoke time and
 * throws IllegalStateException if the fragment has no activity.
 */
package xxx.inner.android.explore.filter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreProvider extends Lambda implements Function0 {
    final Fragment $this_activityViewModels;

    public final ViewModelStore viewModelStore() {
        FragmentActivity activity = this.$this_activityViewModels.requireActivity();
        ViewModelStore viewModelStore = activity.getViewModelStore();
        return viewModelStore;
    }

    @Override
    public Object invoke() {
        return this.viewModelStore();
    }

    public ViewModelStoreProvider(Fragment fragment) {
        super(0);
        this.$this_activityViewModels = fragment;
    }
}
