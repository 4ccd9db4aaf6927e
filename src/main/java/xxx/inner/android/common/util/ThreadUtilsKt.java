/*
 * Holds two static helpers: a thread factory and a quiet close for any Closeable.
 */
package xxx.inner.android.common.util;

import java.io.Closeable;
import java.util.concurrent.ThreadFactory;

public final class ThreadUtilsKt {

    public static final ThreadFactory threadFactory(String name, boolean daemon) {
        return new ThreadFactory() {
            // Every thread this factory makes shares the same name and daemon flag.
            public final Thread newThread(Runnable runnable) {
                Thread thread = new Thread(runnable, name);
                thread.setDaemon(daemon);
                return thread;
            }
        };
    }

    public static final void closeQuietly( Closeable $this$closeQuietly) {
        try {
            $this$closeQuietly.close();
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception ignored) {
        }

    }

}
