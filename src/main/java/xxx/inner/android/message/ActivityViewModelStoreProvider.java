/*
 * Supplies the ViewModelStore of the activity hosting the given fragment as a no-argument Kotlin
 * function, so view models looked up through it are shared with other users of that activity's
 * store. invoke delegates to getActivityViewModelStore.
 */
package xxx.inner.android.message;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ActivityViewModelStoreProvider extends Lambda implements Function0 {
    final Fragment fragment;

   /**
    * Resolved on each call; requireActivity throws when the fragment is detached.
    */
   public final ViewModelStore getActivityViewModelStore() {
        FragmentActivity activity = this.fragment.requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
        ViewModelStore viewModelStore = activity.getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(viewModelStore, "requireActivity().viewModelStore");
        return viewModelStore;
    }

    public ActivityViewModelStoreProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        return this.getActivityViewModelStore();
    }
}
