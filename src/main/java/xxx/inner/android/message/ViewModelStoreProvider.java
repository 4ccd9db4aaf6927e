/*
 * Supplies, on each invoke, the ViewModelStore of the activity hosting the given fragment, so view
 * models created with it live at activity scope and are shared across that activity.
 * requireActivity is called at invoke time and throws if the fragment is not attached yet.
 */
package xxx.inner.android.message;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreProvider extends Lambda implements Function0 {
	final  Fragment fragment;

	public final ViewModelStore getViewModelStore() {
		FragmentActivity activity = this.fragment.requireActivity();
		Intrinsics.checkExpressionValueIsNotNull(activity, "requireActivity()");
		ViewModelStore viewModelStore = activity.getViewModelStore();
		Intrinsics.checkExpressionValueIsNotNull(viewModelStore, "requireActivity().viewModelStore");
		return viewModelStore;
	}

	public ViewModelStoreProvider(Fragment fragment) {
		super(0);
		this.fragment = fragment;
	}

	@Override
	public Object invoke() {
		return this.getViewModelStore();
	}
}
