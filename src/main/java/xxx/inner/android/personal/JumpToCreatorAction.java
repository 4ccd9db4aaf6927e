/*
 * Wraps a Kotlin no-argument function as an RxJava Action, so the function runs each time the
 * action is run.
 */
package xxx.inner.android.personal;

import kotlin.jvm.internal.Intrinsics;

final class JumpToCreatorAction implements io.reactivex.functions.Action {
   private final kotlin.jvm.functions.Function0 $jumpToCreator;

   @Override
   public final void run() {
      // Throws if the function returns null.
      Intrinsics.checkNotNullExpressionValue(this.$jumpToCreator.invoke(), "invoke(...)");
   }

   JumpToCreatorAction(kotlin.jvm.functions.Function0 jumpToCreator) {
      this.$jumpToCreator = jumpToCreator;
   }
}
