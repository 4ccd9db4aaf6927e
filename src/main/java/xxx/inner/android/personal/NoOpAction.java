package xxx.inner.android.personal;

import c.g.b.m;
import c.m_2;
import c.z;

@m_2(a = {1, 1, 16}, b = "\0\b\n\0\n\u0002\u0010\u0002\n\0\u0010\0\u001a\u00020\u0001H\n\u00a2\u0006\u0002\b\u0002", c = {"<anonymous>", "", "invoke"})
final class NoOpAction extends m implements c.g.a.a_2 {

   public static final NoOpAction INSTANCE = new NoOpAction();


   @Override
   public Object a() {
      this.doNothing();
      return z.a;
   }

   public final void doNothing() {}

   NoOpAction() {
      super(0);
   }
}
