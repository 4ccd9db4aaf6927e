/*
 * Passes uncaught coroutine exceptions to the app's global error handler, labelled with the
 * failing coroutine's context. The CoroutineContext element methods hand off to the interface's
 * default implementations. getKey returns the standard handler key, so context lookups find this
 * object as the coroutine exception handler.
 */
package app.inner.android;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class GlobalCoroutineExceptionHandler implements CoroutineExceptionHandler {

    /**
     * The standard handler key must be used, because coroutine machinery finds the exception
     * handler in a context under this key.
     */
    private final CoroutineContext.Key<?> key = CoroutineExceptionHandler.Key;

    @Override
    public <R> R fold(R initial, Function2<? super R, ? super CoroutineContext.Element, ? extends R> operation) {
        return CoroutineExceptionHandler.DefaultImpls.fold(this, initial, operation);
    }

    @Override
    public <E extends CoroutineContext.Element> E get(CoroutineContext.Key<E> key) {
        return CoroutineExceptionHandler.DefaultImpls.get(this, key);
    }

    @Override
    public CoroutineContext minusKey(CoroutineContext.Key<?> key) {
        return CoroutineExceptionHandler.DefaultImpls.minusKey(this, key);
    }

    @Override
    public CoroutineContext plus(CoroutineContext context) {
        return CoroutineExceptionHandler.DefaultImpls.plus(this, context);
    }

    @Override
    public CoroutineContext.Key<?> getKey() {
        return this.key;
    }

    @Override
    public void handleException(CoroutineContext context, Throwable exception) {
        // The label wraps the context's string form, giving for example "Coroutine(" followed by
        // the context text and ")".
        GlobalErrorHandlerKt.applicationGlobalErrorHandler(exception, "Coroutine(" + context + ")");
    }
}
