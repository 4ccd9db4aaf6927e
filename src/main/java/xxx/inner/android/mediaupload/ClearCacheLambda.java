/*
 * Deletes all rows through the user DAO held by UserSession, wrapped as a shared no-argument
 * Kotlin function so it can serve as a thread body.
 */
package xxx.inner.android.mediaupload;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.inner.android.com.database.UserSession;

final class ClearCacheLambda extends Lambda implements Function0 {
    public static final ClearCacheLambda INSTANCE = new ClearCacheLambda();

    public final void clearCache() {
        UserSession.userDao().deleteAll();
    }

    ClearCacheLambda() {
        super(0);
    }

    @Override
    public Object invoke() {
        clearCache();
        return Unit.INSTANCE;
    }
}
