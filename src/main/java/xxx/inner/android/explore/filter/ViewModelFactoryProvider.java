/*
 * Supplies the ViewModelProvider.Factory of the fragment's host activity when invoked, as the
 * factory source for the lazy view model in RecommendGridByFilterFragment. The activity is looked
 * up only at invoke time, and requireActivity throws IllegalStateException if the fragment is not
 * attached then.
 */
package xxx.inner.android.explore.filter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelFactoryProvider extends Lambda implements Function0 {
    final Fragment $this_activityViewModels;

    public final ViewModelProvider.Factory viewModelFactory() {
        FragmentActivity activity = this.$this_activityViewModels.requireActivity();
        ViewModelProvider.Factory factory = activity.getDefaultViewModelProviderFactory();
        return factory;
    }

    @Override
    public Object invoke() {
        return this.viewModelFactory();
    }

    public ViewModelFactoryProvider(Fragment fragment) {
        super(0);
        this.$this_activityViewModels = fragment;
    }
}
