package app.inner.android;

import c.d.g_2;
import c.g.a.m;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class GlobalCoroutineExceptionHandler implements CoroutineExceptionHandler {

    /**
     * Returning the standard handler key lets the coroutine machinery find this element in a
     * context.
     */
    private final g_2.c_2<?> key = CoroutineExceptionHandler.a;

    /**
     * These context operations delegate to the interface's default implementations.
     */
    @Override
    public <R> R fold(R initial, m<? super R, ? super g_2.b_2, ? extends R> operation) {
        return CoroutineExceptionHandler.a_2.a(this, initial, operation);
    }

    @Override
    public <E extends g_2.b_2> E get(g_2.c_2<E> key) {
        return CoroutineExceptionHandler.a_2.a(this, key);
    }

    @Override
    public g_2 minusKey(g_2.c_2<?> key) {
        return CoroutineExceptionHandler.a_2.b(this, key);
    }

    @Override
    public g_2 plus(g_2 context) {
        return CoroutineExceptionHandler.a_2.a(this, context);
    }

    @Override
    public g_2.c_2<?> getKey() {
        return this.key;
    }

    @Override
    public void handleException(g_2 context, Throwable exception) {
        // Every uncaught coroutine exception goes to the app-wide handler, labelled with the
        // failing coroutine's context so reports can tell coroutine failures apart.
        GlobalErrorHandlerKt.applicationGlobalErrorHandler(exception, "Coroutine(" + context + ")");
    }
}
