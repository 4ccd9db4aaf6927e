/*
 * Returns the default ViewModel factory of the activity hosting the fragment. The lazy view-model
 * delegate calls this no-argument function when it first creates the model, so the model is built
 * the way the activity itself would build it.
 */
package xxx.inner.android.setting.cashout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Supplies the hosting activity's default ViewModel factory.
 */
public final class ViewModelFactoryGetter extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
    final Fragment $this_activityViewModels;

    public ViewModelFactoryGetter(Fragment fragment) {
        super(0);
        this.$this_activityViewModels = fragment;
    }

    @Override
    public final ViewModelProvider.Factory invoke() {
        // requireActivity throws IllegalStateException when the fragment is detached, so invoke
        // must run only while the fragment is attached, for example from onCreateView.
        FragmentActivity requireActivity = this.$this_activityViewModels.requireActivity();
        ViewModelProvider.Factory defaultViewModelProviderFactory = requireActivity.getDefaultViewModelProviderFactory();
        return defaultViewModelProviderFactory;
    }
}
