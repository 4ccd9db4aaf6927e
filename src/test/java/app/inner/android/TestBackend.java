package app.inner.android;

import android.os.Looper;
import app.inner.android.com.database.UserSession;
import java.util.Date;
import java.util.function.BooleanSupplier;
import okio.ByteString;
import stubs.backend.BackendServer;
import xxx.inner.android.com.database.DbAccount;
import xxx.inner.android.entity.Account;
import xxx.inner.android.entity.ApiAccount;
import xxx.inner.android.mediaupload.ApiNetServer;

import static org.robolectric.Shadows.shadowOf;

/** Starts the backend stand-in once per class loader and points the app's API hosts at it (inner.api.base). */
public final class TestBackend {
    private static BackendServer server;

    private TestBackend() {
    }

    public static synchronized BackendServer get() {
        if (server == null) {
            server = BackendServer.start(0);
            System.setProperty("inner.api.base", server.url());
        }
        return server;
    }

    /** Logs a seed user in through the API, stores the account as the app's login does and waits until the app signs with it. */
    public static ApiAccount signIn(String phone) {
        get();
        String sha1 = ByteString.encodeUtf8("123456").sha1().hex();
        ApiAccount account = ApiNetServer.rxRequests.loginByPassword("86", phone, sha1).blockingGet().getData().getApiAccount();
        DbAccount row = Account.convert(account);
        row.setLogin(true);
        row.setLastLogin(new Date());
        UserSession.getDatabase().accountDao().clearLogin();
        UserSession.getDatabase().accountDao().insert(row);
        // the app picks the new session up on a background thread: later calls must not go out under the last one
        try {
            waitFor(() -> account.getToken().equals(ApiNetServer.INSTANCE.getAcToken())
                && account.getSignKey().equals(ApiNetServer.INSTANCE.getSignKey()));
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        return account;
    }

    /** Runs the main looper until the condition holds (background calls finish at the machine's pace), at most 20 s. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 20_000;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            Thread.sleep(25);
        } while (System.currentTimeMillis() < end);
    }
}
