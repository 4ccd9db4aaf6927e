package xxx.inner.android.personal;

import c.g.b.l;

final class JumpToCreatorAction implements b.a.d.a_2 {
   private final c.g.a.a_2 $jumpToCreator;

   @Override
   public final void a() {
      // The result is checked to be non-null, which makes a callback returning null fail at
      // invocation.
      l.a(this.$jumpToCreator.a(), "invoke(...)");
   }

   JumpToCreatorAction(c.g.a.a_2 jumpToCreator) {
      this.$jumpToCreator = jumpToCreator;
   }
}
