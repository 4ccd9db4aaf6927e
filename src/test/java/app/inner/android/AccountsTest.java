/*
 * Checks three things under Robolectric. A saved account becomes the session and persists on disk.
 * A sign-in answer's token is used for later requests. A response with code 15000 starts the sign
 * screen. TestBackend.get() runs once before the class's tests.
 */
package app.inner.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import androidx.room.Room;
import app.inner.android.com.database.AcDatabase;
import app.inner.android.com.database.UserSession;
import io.reactivex.Single;
import java.util.Date;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import xxx.inner.android.com.database.AccountDao;
import xxx.inner.android.com.database.DbAccount;
import xxx.inner.android.entity.Account;
import xxx.inner.android.entity.ApiAccount;
import xxx.inner.android.mediaupload.ApiNetServer;
import xxx.inner.android.mediaupload.ApiResponseProcessor;
import xxx.inner.android.network.ApiResBody;

/** The accounts database, the request signing it feeds, and the re-login answer. */
@RunWith(RobolectricTestRunner.class)
public class AccountsTest {
    @BeforeClass
    public static void backend() {
        TestBackend.get();
    }

    /**
     * Marks the row as logged in and stamps it with the current time before inserting it, so the
     * session checks below see a logged-in account.
     */
    private static DbAccount save(ApiAccount account) {
        DbAccount row = Account.convert(account);
        row.setLogin(true);
        row.setLastLogin(new Date());
        UserSession.getDatabase().accountDao().insert(row);
        return row;
    }

    @Test
    public void savedAccountIsTheSessionAndSurvivesReopening() {
        // Starts from empty tables, so the saved account is the only row read back.
        UserSession.getDatabase().clearAllTables();
        save(new ApiAccount("u77", "tok", "key", 1));
        assertEquals("u77", UserSession.getUserId());
        // A second Room instance on the same database file shows that the tokens were written to
        // disk, not only held by the open instance.
        AcDatabase reopened = Room.databaseBuilder(RuntimeEnvironment.getApplication(), AcDatabase.class,
                UserSession.getDatabase().getOpenHelper().getWritableDatabase().getPath()).build();
        AccountDao.ApiFactor factor = reopened.accountDao().rxTokens().blockingFirst().get(0);
        // Closed before the asserts, so a failing assert does not leave it open.
        reopened.close();
        assertEquals("tok", factor.getToken());
        assertEquals("key", factor.getSignKey());
        // Once the login flag is cleared, the session no longer reports this user.
        UserSession.getDatabase().accountDao().clearLogin();
        assertEquals("", UserSession.getUserId());
    }

    @Test
    public void loginAnswerSignsLaterRequests() {
        ApiAccount account = TestBackend.signIn("13800000001");
        assertEquals(account.getToken(), ApiNetServer.INSTANCE.getAcToken());
        // A later request through rxRequests is expected to come back with code 10000.
        assertEquals(Integer.valueOf(10000), ApiNetServer.rxRequests.getRealName().blockingGet().getCode());
    }

    @Test
    public void reLoginCodeOpensTheSignScreen() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ApiResBody<Object> relogin = new ApiResBody<>(15000, "", new Object());
        // Empty handlers take the result and any error, so the subscription has no unhandled
        // error.
        ApiResponseProcessor.apiResponseCommonProcessing(Single.just(relogin), activity).subscribe(x -> { }, e -> { });
        // The start may come after this call returns, so the test polls until one is recorded.
        TestBackend.waitFor("the sign screen", () -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("xxx.inner.android.sign.LoginRegisterActivity", next.getComponent().getClassName());
        // The sign screen must be started with a cleared task, so back cannot return to the screen
        // that got the response.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }
}
