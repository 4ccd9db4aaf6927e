package xxx.inner.android.sign;

import io.reactivex.functions.Function;
import kotlin.jvm.functions.Function1;

// Lets a Kotlin function be used where an Rx function is expected.
@kotlin.Metadata(mv = {1, 1, 16})
final class FunctionAdapter implements Function {
    // Holds the wrapped function; every apply call delegates to it, so its result type is whatever
    // the function returns.
    private final Function1 function;

    FunctionAdapter(Function1 function) {
        this.function = function;
    }

    @Override
    public final Object apply(Object t) {
        return this.function.invoke(t);
    }
}
