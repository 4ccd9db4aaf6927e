package app.inner.android;

import android.app.IntentService;
import android.content.Intent;
import android.os.Looper;
import app.inner.android.com.database.UserSession;
import java.util.Date;
import java.util.function.BooleanSupplier;
import okio.ByteString;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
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
        waitFor("the app signing with the new session", () -> account.getToken().equals(ApiNetServer.INSTANCE.getAcToken())
            && account.getSignKey().equals(ApiNetServer.INSTANCE.getSignKey()));
        runStartedServices();
        return account;
    }

    /** Runs the services the app started, as the system does: each intent service handles its intent (the push SDK's client id). */
    public static void runStartedServices() {
        for (Intent intent; (intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            try {
                Class<? extends IntentService> type = Class.forName(intent.getComponent().getClassName()).asSubclass(IntentService.class);
                System.out.println("service " + type.getName() + " " + intent.getExtras());
                Robolectric.buildIntentService(type, intent).create().handleIntent().destroy();
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Runs the main looper until the condition holds (background calls finish at the machine's pace); fails after 20 s. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        if (!poll(done)) throw new AssertionError("waited 20 s");
    }

    /** waitFor, failing with what did not come. */
    public static void waitFor(String what, BooleanSupplier done) {
        try {
            if (poll(done)) return;
        } catch (InterruptedException e) {
            throw new AssertionError(what, e);
        }
        throw new AssertionError("waited 20 s for " + what);
    }

    private static boolean poll(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 20_000;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return true;
            Thread.sleep(25);
        } while (System.currentTimeMillis() < end);
        return false;
    }
}
