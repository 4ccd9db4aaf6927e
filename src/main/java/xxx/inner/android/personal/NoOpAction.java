package xxx.inner.android.personal;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Metadata;
import kotlin.Unit;

@Metadata(mv = {1, 1, 16}, d1 = "\0\b\n\0\n\u0002\u0010\u0002\n\0\u0010\0\u001a\u00020\u0001H\n\u00a2\u0006\u0002\b\u0002", d2 = {"<anonymous>", "", "invoke"})
final class NoOpAction extends Lambda implements Function0 {

   public static final NoOpAction INSTANCE = new NoOpAction();


   @Override
   public Object invoke() {
      this.doNothing();
      return Unit.INSTANCE;
   }

   public final void doNothing() {}

   NoOpAction() {
      super(0);
   }
}
