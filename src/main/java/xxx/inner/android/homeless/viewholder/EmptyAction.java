package xxx.inner.android.homeless.viewholder;

import c.Metadata;
import c.Unit;
import c.g.a.Function0;
import c.g.b.Lambda;

@Metadata(a = {1, 1, 16}, b = "\0\b\n\0\n\u0002\u0010\u0002\n\0\u0010\0\u001a\u00020\u0001H\n\u00a2\u0006\u0002\b\u0002", c = {"<anonymous>", "", "invoke"})
final class EmptyAction extends Lambda implements Function0 {
    public static final EmptyAction INSTANCE = new EmptyAction();

    public final void doNothing() {
    }

    EmptyAction() {
        super(0);
    }

    @Override
    public Object a() {
        doNothing();
        return Unit.a;
    }
}
