/*
 * Robolectric tests walk LoginRegisterActivity's sign-in, registration and password-reset
 * fragments against the shared backend server. The top() helper finds the topmost SigningFragment
 * that has a view, and every lookup, type and tap goes through it. Typing and tapping idle the
 * main looper so the resulting work runs before the next step. SMS codes are read back from the
 * backend with lastSmsCode. Each flow starts a fresh activity in enterPhone and ends in
 * landsOnMain, which requires the sign screens to finish and MainActivity to be started next.
 * Backend state such as registered numbers persists across tests.
 */
package xxx.inner.android.sign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static app.inner.android.TestBackend.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import app.inner.android.MainActivity;
import app.inner.android.R;
import app.inner.android.TestBackend;
import app.inner.android.com.database.UserSession;
import com.google.android.material.textfield.TextInputLayout;
import java.util.List;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import stubs.backend.BackendServer;
import xxx.inner.android.common.MobileNumberInputEditor;

/** The sign jobs through LoginRegisterActivity's screens and SigningViewModel, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SignJobsTest {
    /**
     * Set once for the class in start() and used to read the SMS codes the backend sent.
     */
    private static BackendServer backend;
    /**
     * Replaced by enterPhone at the start of each flow, so helpers always act on the newest
     * activity.
     */
    private LoginRegisterActivity activity;

    @BeforeClass
    public static void start() {
        backend = TestBackend.get();
    }

    /**
     * getFragments lists fragments in the order they were added, so scanning from the end returns
     * the most recently added signing fragment that has a view. It returns null when none has one
     * yet.
     */
    private Fragment top() {
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            if (fragments.get(i) instanceof SigningFragment && fragments.get(i).getView() != null) return fragments.get(i);
        }
        return null;
    }

    /**
     * The screen's simple class name labels the wait, so a timeout says which screen never showed.
     */
    private void showing(Class<?> screen) {
        waitFor(screen.getSimpleName(), () -> screen.isInstance(top()));
    }

    /**
     * Looks the id up only in the top signing fragment and fails fast with assertNotNull. The
     * unchecked cast fails at the caller's assignment if the view has another type.
     */
    private <T extends View> T view(int id) {
        T v = top().requireView().findViewById(id);
        assertNotNull(v);
        return v;
    }

    /** The first row of the list that shows a seed user's name. */
    private static View row(android.view.ViewGroup list) {
        // Returns the first child that shows one of the four seed users' names. It returns null
        // until the rows are laid out, which is what the wait in register polls on.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), "Lin Qiu", "Mo Bai", "Xiao Yu", "Ah Jie")) return list.getChildAt(i);
        }
        return null;
    }

    /** Whether a text view under row shows one of the names. */
    private static boolean shows(View row, String... names) {
        // Walks the view tree depth first and is true as soon as any TextView's text exactly
        // equals one of the names. Non-group, non-text views are false.
        if (row instanceof TextView) return List.of(names).contains(String.valueOf(((TextView) row).getText()));
        if (!(row instanceof android.view.ViewGroup)) return false;
        for (int i = 0; i < ((android.view.ViewGroup) row).getChildCount(); i++) {
            if (shows(((android.view.ViewGroup) row).getChildAt(i), names)) return true;
        }
        return false;
    }

    /**
     * Idling the main looper runs the text watchers and posted updates before the next step reads
     * state.
     */
    private void type(int id, String text) {
        ((EditText) view(id)).setText(text);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Idling after the click lets click handlers and fragment transactions run before the next
     * lookup.
     */
    private void tap(int id) {
        view(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Buttons drop a second tap within a second (throttleFirst). */
    private void afterThrottle() {
        // The 1100 ms sleep is just over the one-second throttle window, so the next tap on the
        // same button is not dropped. An interrupt is ignored.
        try { Thread.sleep(1100); } catch (InterruptedException ignored) { }
    }

    /**
     * Waits until the backend has recorded a code for this phone, then reads it.
     */
    private String code(String phone) {
        waitFor("sms code for " + phone, () -> backend.lastSmsCode(phone) != null);
        return backend.lastSmsCode(phone);
    }

    /**
     * Starts a fresh LoginRegisterActivity, enters the number on the welcome screen and submits
     * it. Which screen follows depends on whether the number is known.
     */
    private void enterPhone(String phone) {
        activity = Robolectric.buildActivity(LoginRegisterActivity.class).setup().get();
        showing(WelcomeSignFragment.class);
        ((MobileNumberInputEditor) view(R.id.phone_info_input_component)).getEditTextView().setText(phone);
        tap(R.id.next_step_for_sign_btn);
    }

    /**
     * On timeout, the AssertionError is rethrown naming the current top fragment and the latest
     * toast, which says where the flow stopped.
     */
    private void landsOnMain() {
        try {
            waitFor("sign screens closed", () -> activity.isFinishing());
        } catch (AssertionError e) {
            throw new AssertionError("still on " + top() + ", toast " + ShadowToast.getTextOfLatestToast());
        }
        // After the sign screens close, the next started intent must target MainActivity.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    /**
     * A known number lands on the two-way login screen. The wait on the password-login link makes
     * sure the login pages are ready to tap.
     */
    private void openLogin(String phone) {
        enterPhone(phone);
        showing(TwoWayLoginFragment.class);
        waitFor("login pages", () -> view(R.id.change_to_password_login_tv) != null);
    }

    /**
     * A new number leads to a three-step registration: SMS code and password, then nickname, then
     * recommended users.
     */
    private void register(String phone) {
        enterPhone(phone);
        showing(RegisterOneFragment.class);
        ((EditText) view(R.id.user_register_smscode_vcv).findViewById(R.id.edit_text_view)).setText(code(phone));
        type(R.id.password_et, "abc123");
        tap(R.id.sign_go_next_btn);
        showing(RegisterTwoFragment.class);
        // Tapping next with no nickname must set the invalid-nickname error on the layout.
        tap(R.id.sign_go_next_btn);
        assertEquals(activity.getString(R.string.error_invalid_nickname), String.valueOf(((TextInputLayout) view(R.id.nickname_til)).getError()));
        // For 13912340001, substring(7) is "0001", so the nickname becomes "new0001".
        type(R.id.nickname_ti_et, "new" + phone.substring(7));
        // The same next button was tapped within the last second, so the throttle must pass first.
        afterThrottle();
        tap(R.id.sign_go_next_btn);
        showing(RegisterThreeFragment.class);
        androidx.recyclerview.widget.RecyclerView list = view(R.id.register_recommend_list_rv);
        waitFor("recommended users laid out as rows", () -> row(list) != null);
        // Subscribes to the first recommended seed user and waits until the button label reads
        // subscribed.
        TextView subscribe = row(list).findViewById(R.id.recommend_user_subscribe_action_tv);
        subscribe.performClick();
        waitFor("subscribed through the stand-in", () -> activity.getString(R.string.explore_subscribed).contentEquals(subscribe.getText()));
        tap(R.id.sign_go_next_btn);
        landsOnMain();
    }

    @Test
    public void phoneCheckSendsAKnownNumberToLogin() {
        // A seeded number passes the phone check and reaches the login screen.
        openLogin("13800000002");
    }

    @Test
    public void newNumberRegistersThenLogsInByPasswordAndBySmsCode() {
        String phone = "13912340001";
        register(phone);
        // After registration the session must hold a non-empty user id, which the later logins
        // must match.
        String registered = UserSession.getUserId();
        assertTrue(!registered.isEmpty());

        // Logs in with the registered password and checks the session is for the same user.
        openLogin(phone);
        tap(R.id.change_to_password_login_tv);
        type(R.id.password_edit, "abc123");
        tap(R.id.sign_go_next_btn);
        landsOnMain();
        assertEquals(registered, UserSession.getUserId());

        // Logs in a third time with a requested SMS code.
        openLogin(phone);
        tap(R.id.get_smscode_tv);
        ((EditText) view(R.id.user_login_smscode_vcv).findViewById(R.id.edit_text_view)).setText(code(phone));
        tap(R.id.sign_go_next_btn);
        landsOnMain();
    }

    @Test
    public void wrongSmsCodeShowsTheAnswerMessage() {
        String phone = "13800000003";
        openLogin(phone);
        tap(R.id.get_smscode_tv);
        // Picks whichever of two fixed codes differs from the one sent, so the entered code is
        // always wrong.
        String wrong = code(phone).equals("000000") ? "111111" : "000000";
        ((EditText) view(R.id.user_login_smscode_vcv).findViewById(R.id.edit_text_view)).setText(wrong);
        tap(R.id.sign_go_next_btn);
        waitFor("error toast", () -> ShadowToast.getTextOfLatestToast() != null);
        // After the error toast, the screen stays on the login fragment and no activity has been
        // started.
        assertTrue(top() instanceof TwoWayLoginFragment);
        assertEquals(null, shadowOf(activity).peekNextStartedActivity());
    }

    @Test
    public void forgottenPasswordIsResetFromThePasswordPage() {
        String phone = "13800000004";
        openLogin(phone);
        tap(R.id.change_to_password_login_tv);
        tap(R.id.to_reset_password_tv);
        showing(PasswordResetFragment.class);
        ((EditText) view(R.id.user_reset_smscode_vcv).findViewById(R.id.edit_text_view)).setText(code(phone));
        // "123" must be rejected with the invalid-password error before the longer password is
        // accepted.
        type(R.id.new_password_et, "123");
        tap(R.id.sign_go_next_btn);
        assertEquals(activity.getString(R.string.error_invalid_password), String.valueOf(((TextInputLayout) view(R.id.new_password_til)).getError()));
        type(R.id.new_password_et, "123456");
        // The throttle must pass before the second tap on the same button.
        afterThrottle();
        tap(R.id.sign_go_next_btn);
        landsOnMain();
    }
}
