/*
 * Supplies, on each invoke, the default ViewModelProvider.Factory of the activity hosting the
 * given fragment, for use as the factory of a lazily created view model. The activity is looked up
 * at call time through requireActivity, so invoking before the fragment is attached throws
 * IllegalStateException.
 */
package xxx.inner.android.message;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ViewModelFactoryProvider extends Lambda implements Function0 {
	final Fragment fragment;



	public final ViewModelProvider.Factory getDefaultViewModelFactory() {
		FragmentActivity activity = this.fragment.requireActivity();
		Intrinsics.checkExpressionValueIsNotNull(activity, "requireActivity()");
		ViewModelProvider.Factory defaultViewModelProviderFactory = activity.getDefaultViewModelProviderFactory();
		Intrinsics.checkExpressionValueIsNotNull(defaultViewModelProviderFactory, "requireActivity().defaultViewModelProviderFactory");
		return defaultViewModelProviderFactory;
	}

	public ViewModelFactoryProvider(Fragment fragment) {
		super(0);
		this.fragment = fragment;
	}

	@Override
	public Object invoke() {
		return this.getDefaultViewModelFactory();
	}
}
