/*
 * Supplies, on each call, the default ViewModel factory of the activity hosting the given
 * fragment, as a no-argument Kotlin function. invoke only delegates to
 * getActivityViewModelFactory, so it should be called while the fragment is attached.
 */
package xxx.inner.android.message;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ActivityViewModelFactoryProvider extends Lambda implements Function0 {
    final Fragment fragment;

   /**
    * The activity is looked up again on every call; requireActivity throws IllegalStateException
    * when the fragment is not attached.
    */
   public final ViewModelProvider.Factory getActivityViewModelFactory() {
        FragmentActivity activity = this.fragment.requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
        ViewModelProvider.Factory factory = activity.getDefaultViewModelProviderFactory();
        Intrinsics.checkNotNullExpressionValue(factory, "requireActivity().defaultViewModelProviderFactory");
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
