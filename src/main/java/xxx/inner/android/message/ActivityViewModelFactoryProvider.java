package xxx.inner.android.message;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import c.g.a.Function0;
import c.g.b.Intrinsics;
import c.g.b.Lambda;

/**
 * Supplies the activity's default factory, which goes with the activity-scoped store above.
 */
public final class ActivityViewModelFactoryProvider extends Lambda implements Function0 {
    final Fragment fragment;

   public final ViewModelProvider.Factory getActivityViewModelFactory() {
        // Needs an attached fragment, like the store provider.
        FragmentActivity activity = this.fragment.t();
        Intrinsics.a((Object)activity, "requireActivity()");
        ViewModelProvider.Factory factory = activity.getDefaultViewModelProviderFactory();
        Intrinsics.a((Object)factory, "requireActivity().defaultViewModelProviderFactory");
        return factory;
    }

    public ActivityViewModelFactoryProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        return this.getActivityViewModelFactory();
    }
}
