/*
 * A shared no-argument callback that does nothing and returns Unit, passed where a failure
 * callback is required but no action is wanted.
 */
package xxx.inner.android.album.cartoon;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class NoOpAction
        extends Lambda<Unit>
        implements Function0<Unit> {
    public static final NoOpAction instance = new NoOpAction();

    @Override
    public Unit invoke() {
        doNothing();
        return Unit.INSTANCE;
    }

    NoOpAction() {
        super(0);
    }

    public final void doNothing() {
    }
}
