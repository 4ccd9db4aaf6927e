package app.inner.android.explore.trend;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Supplies the activity's default ViewModelProvider factory, matching the activity-scoped store
 * used alongside it.
 */
public final class ActivityViewModelFactoryProvider extends Lambda implements Function0 {

    final Fragment fragment;

    /**
     * Throws through requireActivity() when the fragment is not attached at the moment the factory
     * is needed.
     */
    public final ViewModelProvider.Factory provideViewModelFactory() {
        FragmentActivity activity = this.fragment.requireActivity();
        Intrinsics.checkExpressionValueIsNotNull(activity, "requireActivity()");
        ViewModelProvider.Factory factory = activity.getDefaultViewModelProviderFactory();
        Intrinsics.checkExpressionValueIsNotNull(factory, "requireActivity().defaultViewModelProviderFactory");
        return factory;
    }

    @Override
    public Object invoke() {
        return this.provideViewModelFactory();
    }

    public ActivityViewModelFactoryProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
