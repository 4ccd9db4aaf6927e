/*
 * Supplies the host activity's default ViewModelProvider.Factory as a no-argument Kotlin function,
 * so TrendHotFragment can create its view model through the activity instead of through itself.
 * The factory is looked up again on each invocation, not at construction.
 */
package app.inner.android.explore.trend;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ActivityViewModelFactoryGetter extends Lambda implements Function0 {
      final Fragment $this_activityViewModels;

      public final ViewModelProvider.Factory getActivityViewModelFactory() {
         // requireActivity throws if the fragment is not attached, so this may only run once the
         // fragment has a host; the lazy view model delays it until first use.
         FragmentActivity activity = this.$this_activityViewModels.requireActivity();
         Intrinsics.checkExpressionValueIsNotNull(activity, "requireActivity()");
         ViewModelProvider.Factory factory = activity.getDefaultViewModelProviderFactory();
         Intrinsics.checkExpressionValueIsNotNull(factory, "requireActivity().defaultViewModelProviderFactory");
         return factory;
      }

      @Override
      public Object invoke() {
         return this.getActivityViewModelFactory();
      }

   public ActivityViewModelFactoryGetter(Fragment $receiver) {
      super(0);
      this.$this_activityViewModels = $receiver;
   }
}
