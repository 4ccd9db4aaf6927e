/*
 * Supplies the host activity's ViewModelStore as a no-argument Kotlin function, so the view model
 * TrendHotFragment asks for is stored with the activity rather than the fragment.
 */
package app.inner.android.explore.trend;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ActivityViewModelStoreGetter extends Lambda implements Function0 {
      final Fragment $this_activityViewModels;

      public final ViewModelStore getActivityViewModelStore() {
         FragmentActivity activity = this.$this_activityViewModels.requireActivity();
         Intrinsics.checkExpressionValueIsNotNull(activity, "requireActivity()");
         // Using the activity's store lets the view model outlive this fragment's view, and share
         // it with other fragments of the same activity that request the same class.
         ViewModelStore viewModelStore = activity.getViewModelStore();
         Intrinsics.checkExpressionValueIsNotNull(viewModelStore, "requireActivity().viewModelStore");
         return viewModelStore;
      }

      @Override
      public Object invoke() {
         return this.getActivityViewModelStore();
      }

   public ActivityViewModelStoreGetter(Fragment $receiver) {
      super(0);
      this.$this_activityViewModels = $receiver;
   }
}
