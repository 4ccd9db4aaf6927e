/*
 * Lazily supplies the default ViewModel factory of the activity hosting the given fragment.
 * ExploreHotFragment2 pairs it with ActivityViewModelStoreProvider, so its view model is created
 * and kept at activity scope.
 */
package xxx.inner.android.explore.newexplore;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ActivityViewModelFactoryProvider
extends Lambda<ViewModelProvider.Factory>
implements Function0<ViewModelProvider.Factory> {
    final Fragment $this_activityViewModels;

    @Override
    public final ViewModelProvider.Factory invoke() {
        // requireActivity throws when the fragment is not attached, so invoke is only safe once
        // the lazy delegate is first read after attachment.
        FragmentActivity fragmentActivity = this.$this_activityViewModels.requireActivity();
        ViewModelProvider.Factory factory = fragmentActivity.getDefaultViewModelProviderFactory();
        return factory;
    }

    public ActivityViewModelFactoryProvider(Fragment fragment) {
        super(0);
        this.$this_activityViewModels = fragment;
    }
}
