/*
 * Robolectric tests for the settings, profile, account, privacy, block-list and wallet screens,
 * driven through their views, with results checked on screen and by asking the server again
 * through ApiNetServer.rxRequests. Most tests first make a new account with signUp, reading the
 * SMS code the backend recorded, so each works on its own user; wallet tests sign in an existing
 * phone instead. The activity field holds the last screen built by open, and every view lookup
 * searches the topmost fragment that has a view before the activity's own layout. After each
 * action the main looper is idled so posted work runs before the next check, and afterThrottle
 * waits out the one-second tap filter before a button is tapped again.
 */
package xxx.inner.android.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static app.inner.android.TestBackend.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import app.inner.android.R;
import app.inner.android.TestBackend;
import app.inner.android.com.database.UserSession;
import com.google.android.material.textfield.TextInputLayout;
import io.reactivex.plugins.RxJavaPlugins;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import kotlin.sequences.SequencesKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.JobKt;
import okio.ByteString;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import stubs.backend.BackendServer;
import xxx.inner.android.common.MobileNumberInputEditor;
import xxx.inner.android.common.recycler.LoadMoreAdapter;
import xxx.inner.android.common2.ActivityStack;
import xxx.inner.android.common2.ThemeManager;
import xxx.inner.android.mediaupload.ApiNetServer;
import xxx.inner.android.setting.shield.ShieldTagFragment;
import xxx.inner.android.setting.shield.ShieldUserFragment;
import xxx.inner.android.setting.wallet.BillFragment;
import xxx.inner.android.setting.wallet.TradePasswordFragment;
import xxx.inner.android.setting.wallet.WalletActivity;
import xxx.inner.android.setting.wallet.WalletViewModel;
import xxx.inner.android.sign.LoginRegisterActivity;

/** The settings and wallet jobs through their screens against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SettingJobsTest {
    /**
     * Kept for lastSmsCode, which returns the code the backend generated for a phone, or null
     * before any was sent.
     */
    private static BackendServer backend;
    /**
     * Static, so signUp numbers stay distinct across the tests of one run; with two digits, the
     * 100th account would get a 12-digit number.
     */
    private static int nextPhone = 1;
    /**
     * Set by open; view(), top() and startedClass all read this screen.
     */
    private FragmentActivity activity;

    @BeforeClass
    public static void start() {
        backend = TestBackend.get();
    }

    @Before
    public void freshStack() {
        // Empties ActivityStack's list before each test so screens from earlier tests are not
        // still in it; the dark-mode test checks that a new screen adds itself.
        ActivityStack.getInstance().activities.clear();
    }

    private static String sha1(String text) {
        // Hex SHA-1 of the UTF-8 bytes; registration and the login check send passwords hashed
        // this way.
        return ByteString.encodeUtf8(text).sha1().hex();
    }

    /** A new account (phone 1370000000N, password 123456), signed in as the app stores it. */
    private String signUp() {
        // With nextPhone at 1 this gives "137000000" + "01", an 11-digit number, and the counter
        // moves to 2.
        String phone = "137000000" + String.format("%02d", nextPhone++);
        ApiNetServer.rxRequests.sendSms("86", phone, 1).blockingGet();
        // blockingGet on sendSms waits for the answer, so the backend holds the code before
        // registerFull reads it.
        ApiNetServer.rxRequests.registerFull("86", phone, backend.lastSmsCode(phone), sha1("123456")).blockingGet();
        TestBackend.signIn(phone);
        return phone;
    }

    private <T extends FragmentActivity> T open(Class<T> type) {
        T opened = Robolectric.buildActivity(type).setup().get();
        activity = opened;
        // Runs anything the screen posted during setup before the test looks at it.
        shadowOf(Looper.getMainLooper()).idle();
        return opened;
    }

    private Fragment top() {
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        // Walks from the last fragment back and returns the first one with a view; null means only
        // the activity's own layout is showing, which tests use to tell that a pushed scene has
        // closed.
        for (int i = fragments.size() - 1; i >= 0; i--) {
            if (fragments.get(i).getView() != null) return fragments.get(i);
        }
        return null;
    }

    private void showing(Class<?> screen) {
        // The simple class name becomes the failure message when the wait gives up.
        waitFor(screen.getSimpleName(), () -> screen.isInstance(top()));
    }

    /** The view in the top scene, else in the activity's own layout. */
    private <T extends View> T view(int id) {
        Fragment top = top();
        T v = top != null && top.getView() != null ? top.requireView().findViewById(id) : null;
        // Falls back to the activity layout when the top fragment lacks the id or no fragment is
        // showing.
        if (v == null) v = activity.findViewById(id);
        // Fails the test here rather than returning null to the caller.
        assertNotNull(v);
        return v;
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    private void type(int id, String text) {
        ((EditText) view(id)).setText(text);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void tap(int id) {
        view(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The coroutines a screen runs (a switch's save, until answered). */
    private static int running(Object screen) {
        // Counts the children of the screen's coroutine Job; a pending switch save adds one, so
        // tests read the count before a click and wait for it to return. The cast fails for a
        // screen that is not a CoroutineScope.
        return SequencesKt.count(JobKt.getJob(((CoroutineScope) screen).getCoroutineContext()).getChildren());
    }

    /** Buttons drop a second tap within a second (throttleFirst). */
    private void afterThrottle() {
        // 1100 ms clears the one-second window with margin; an interrupt only cuts the wait short.
        try { Thread.sleep(1100); } catch (InterruptedException ignored) { }
    }

    private void confirm() {
        // Only framework AlertDialogs are reported here; androidx dialogs are not.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String error(int layoutId) {
        // String.valueOf turns a missing error into the text "null", so a passing check proves an
        // error was set.
        return String.valueOf(((TextInputLayout) view(layoutId)).getError());
    }

    /** The text of the view after this one in its row (a value beside its label). */
    private String valueBeside(int labelId) {
        View label = view(labelId);
        android.view.ViewGroup row = (android.view.ViewGroup) label.getParent();
        // Assumes the value is the next sibling of the label in the same parent; throws if the
        // label is the parent's last child.
        return ((TextView) row.getChildAt(row.indexOfChild(label) + 1)).getText().toString();
    }

    private static boolean shows(View v, String text) {
        // Depth-first search of the subtree for a TextView whose text equals this string exactly.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return true;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                if (shows(((android.view.ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    private static String startedClass(Activity from) {
        // Consumes the recorded start, so a second call sees the one after it.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull(next);
        return next.getComponent().getClassName();
    }

    @Test
    public void logoutEndsTheSessionClearsTheAccountAndOpensTheSignScreens() {
        signUp();
        open(UserSettingActivity.class);
        tap(R.id.logout_tv);
        confirm();
        // An empty user id marks the end of the logout work.
        waitFor("accounts deleted", () -> UserSession.getUserId().isEmpty());
        // Moves the main looper clock 600 ms so work posted with a delay up to that long runs
        // before the started intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginRegisterActivity.class.getName(), next.getComponent().getClassName());
        // Exact equality also proves no other flag was set on the intent.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags());
    }

    @Test
    public void darkModeSwitchPinsTheSystemThemeOffAndFollowsItOn() {
        signUp();
        open(UserSettingActivity.class);
        assertTrue(ActivityStack.getInstance().activities.contains(activity));
        SwitchCompat followSystem = view(R.id.user_setting_dark_model_sw);
        assertTrue(followSystem.isChecked());
        // Turning the switch off pins LIGHT; turning it on again returns to SYSTEM.
        followSystem.performClick();
        assertEquals(ThemeManager.ThemeModel.LIGHT, ThemeManager.INSTANCE.getModel(activity));
        followSystem.performClick();
        assertEquals(ThemeManager.ThemeModel.SYSTEM, ThemeManager.INSTANCE.getModel(activity));
    }

    @Test
    public void profileEditSavesTheNicknameAndSignatureAndPicksAnAvatar() {
        signUp();
        open(UserInfoEditActivity.class);
        tap(R.id.user_setting_info_editing_nick_name_tv);
        showing(NickNameEditFragment.class);
        type(R.id.info_editing_et, "bad name!");
        tap(R.id.editing_submit_tv);
        // The invalid nickname error is set on the EditText itself, unlike the password errors,
        // which sit on their TextInputLayout.
        assertEquals(activity.getString(R.string.error_invalid_nickname), String.valueOf(((EditText) view(R.id.info_editing_et)).getError()));
        type(R.id.info_editing_et, "Maple");
        // The second submit on the same button within a second would be dropped.
        afterThrottle();
        tap(R.id.editing_submit_tv);
        // top() turning null means the edit scene closed and the profile list in the activity
        // layout is showing again.
        waitFor("the profile list", () -> top() == null);
        assertEquals("Maple", valueBeside(R.id.user_setting_info_editing_nick_name_tv));
        // The server is asked too, so a change only on screen would fail here.
        assertEquals("Maple", ApiNetServer.rxRequests.viewUser(UserSession.getUserId()).blockingGet().getData().getApiUser().getOriginName());

        tap(R.id.user_setting_info_editing_signature_tv);
        showing(IntroEditFragment.class);
        // 61 characters is refused with error_invalid_intro; the shorter text below is accepted.
        type(R.id.info_editing_et, "x".repeat(61));
        tap(R.id.editing_submit_tv);
        assertEquals(activity.getString(R.string.error_invalid_intro), String.valueOf(((EditText) view(R.id.info_editing_et)).getError()));
        type(R.id.info_editing_et, "Maple leaves in ink");
        afterThrottle();
        tap(R.id.editing_submit_tv);
        waitFor("the profile list", () -> top() == null);
        assertEquals("Maple leaves in ink", valueBeside(R.id.user_setting_info_editing_signature_tv));
        assertEquals("Maple leaves in ink",
            ApiNetServer.rxRequests.viewUser(UserSession.getUserId()).blockingGet().getData().getApiUser().getIntroduction());

        afterThrottle();
        tap(R.id.user_setting_info_editing_avatar_tv);
        showing(AvatarSettingFragment.class);
        tap(R.id.editing_submit_tv);
        // The avatar scene's submit starts the picker screen rather than saving anything shown
        // here.
        assertEquals("xxx.inner.android.user.avatar.AvatarPickerActivity", startedClass(activity));
    }

    @Test
    public void accountManageChecksThePhoneBindsANewOneAndChangesThePassword() {
        String phone = signUp();
        // Keeps the account's last four digits: for "13700000001", substring(7) is "0001" and the
        // new phone is "13900000001".
        String newPhone = "1390000" + phone.substring(7);
        open(UserSettingActivity.class);
        tap(R.id.user_setting_account_manage_tv);
        showing(AccountManageFragment.class);
        tap(R.id.user_setting_phone_change_tv);
        showing(PhoneVerificationFragment.class);
        // The bound phone is shown with its middle four digits masked, after the "86" country
        // code.
        assertEquals("86 " + phone.substring(0, 3) + "****" + phone.substring(7), text(R.id.user_phone_num_tv));
        tap(R.id.get_smscode_tv);
        // Also waits for the countdown: the button shows text and is disabled while it runs.
        waitFor("the code to the bound phone", () -> backend.lastSmsCode(phone) != null && !text(R.id.get_smscode_tv).isEmpty()
            && !view(R.id.get_smscode_tv).isEnabled());
        type(R.id.smscode_ti_et, backend.lastSmsCode(phone));
        tap(R.id.editing_submit_tv);
        showing(PhoneBindingFragment.class);
        ((MobileNumberInputEditor) view(R.id.phone_info_input_component)).getEditTextView().setText(newPhone);
        tap(R.id.get_smscode_tv);
        waitFor("the code to the new phone", () -> backend.lastSmsCode(newPhone) != null);
        type(R.id.smscode_ti_et, backend.lastSmsCode(newPhone));
        tap(R.id.editing_submit_tv);
        showing(AccountManageFragment.class);
        // is_register 1 confirms the new phone is now registered on the server.
        assertEquals(1, ApiNetServer.rxRequests.checkRegister("86", newPhone).blockingGet().getData().get("is_register").getAsInt());

        tap(R.id.user_setting_password_tv);
        showing(PasswordChangeFragment.class);
        type(R.id.old_password_et, "123456");
        type(R.id.new_password_et, "abc");
        tap(R.id.editing_submit_tv);
        // The password error is read from the TextInputLayout, not the EditText.
        assertEquals(activity.getString(R.string.error_invalid_password), error(R.id.new_password_til));
        type(R.id.new_password_et, "abcdef");
        afterThrottle();
        tap(R.id.editing_submit_tv);
        showing(AccountManageFragment.class);
        // Logs in with the new phone and the new hashed password to prove both changes reached the
        // server.
        assertEquals(10000, (int) ApiNetServer.rxRequests.loginByPassword("86", newPhone, sha1("abcdef")).blockingGet().getCode());
    }

    @Test
    public void cancellingTheAccountNeedsTheCodeSentToItsPhone() {
        String phone = signUp();
        open(UserSettingActivity.class);
        tap(R.id.user_setting_account_manage_tv);
        showing(AccountManageFragment.class);
        tap(R.id.user_setting_cancel_account_tv);
        confirm();
        showing(CancelAccountCheckUserDialog.class);
        tap(R.id.tv_mobile_check_yes);
        // Confirming with no code typed only shows a toast and leaves the dialog open.
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        tap(R.id.countdown_tv);
        waitFor("the cancelling code", () -> backend.lastSmsCode(phone) != null);
        type(R.id.et_user_input_mobile, backend.lastSmsCode(phone));
        afterThrottle();
        tap(R.id.tv_mobile_check_yes);
        waitFor("accounts deleted", () -> UserSession.getUserId().isEmpty());
        assertEquals(LoginRegisterActivity.class.getName(), startedClass(activity));
        // After cancelling, the server reports the old phone as not registered.
        assertEquals(0, ApiNetServer.rxRequests.checkRegister("86", phone).blockingGet().getData().get("is_register").getAsInt());
    }

    @Test
    public void notifyAndPrivacySwitchesComeFromTheServerAndAreSaved() {
        signUp();
        open(NotifySettingActivity.class);
        // The switches are built from the server's answer, so the container is empty until it
        // arrives.
        waitFor("the notify switches", () -> ((android.view.ViewGroup) view(R.id.notify_warp_list_llc)).getChildCount() > 0);
        // Each generated switch may share this id; findViewById returns the first one.
        SwitchCompat first = activity.findViewById(R.id.set_privacy_hide_switcher);
        assertTrue(first.isChecked());
        // Records the idle job count before the click; the wait below returns once the save
        // coroutine has finished.
        int idle = running(activity);
        first.performClick();
        waitFor("the notify switch saved", () -> running(activity) == idle);
        // A fresh screen reloads the switches from the server, so an unchecked switch there proves
        // the save was stored.
        open(NotifySettingActivity.class);
        waitFor("the saved notify switch", () -> activity.findViewById(R.id.set_privacy_hide_switcher) != null
            && !((SwitchCompat) activity.findViewById(R.id.set_privacy_hide_switcher)).isChecked());

        open(UserSettingActivity.class);
        tap(R.id.user_setting_preferences_tv);
        showing(PreferencesFragment.class);
        waitFor("the privacy switches", () -> ((android.view.ViewGroup) view(R.id.privacy_warp_list_llc)).getChildCount() > 0);
        SwitchCompat privacy = view(R.id.set_privacy_hide_switcher);
        assertEquals("privacy hide fans", privacy.getText().toString());
        // Same job count check as above, on the preferences fragment's own scope.
        int shown = running(top());
        privacy.performClick();
        waitFor("the privacy switch saved", () -> running(top()) == shown);
        // Leaving and reopening the preferences scene makes it load the switches again from the
        // server.
        tap(R.id.up_back_ibn);
        afterThrottle();
        tap(R.id.user_setting_preferences_tv);
        showing(PreferencesFragment.class);
        waitFor("the saved privacy switch", () -> ((android.view.ViewGroup) view(R.id.privacy_warp_list_llc)).getChildCount() > 0
            && !((SwitchCompat) view(R.id.set_privacy_hide_switcher)).isChecked());
    }

    @Test
    public void aboutLinksTheAgreementAndFeedbackNeedsTextThenThanks() {
        signUp();
        open(UserSettingActivity.class);
        tap(R.id.user_setting_account_about_tv);
        showing(AboutUsFragment.class);
        assertEquals("Version 2.3.00", text(R.id.about_version_tv));
        tap(R.id.user_about_user_agreement_tv);
        // Reads the intent without an assertion on null, so a missing start fails with a
        // NullPointerException.
        Intent agreement = shadowOf(activity).getNextStartedActivity();
        assertEquals("app.inner.android.WebViewActivity", agreement.getComponent().getClassName());
        assertEquals("http://www.company.example/web/xx01x01x0/yhxy.html", agreement.getStringExtra("web_url"));

        open(SuggestionSubmitActivity.class);
        tap(R.id.editing_submit_tv);
        // An empty submit sets this error on the EditText.
        assertEquals("内容不能为空", String.valueOf(((EditText) view(R.id.info_editing_et)).getError()));
        type(R.id.info_editing_et, "Bills could show the month total.");
        afterThrottle();
        tap(R.id.editing_submit_tv);
        waitFor("the thanks", () -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // Confirming the thanks dialog finishes the suggestion screen.
        assertEquals("感谢您宝贵的意见~", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        confirm();
        assertTrue(activity.isFinishing());
    }

    private RecyclerView list(int id, int rows) {
        // The count includes every adapter row, so 0 means the list has no rows at all.
        waitFor(rows + " rows", () -> {
            RecyclerView list = view(id);
            return list.getAdapter() != null && list.getAdapter().getItemCount() == rows;
        });
        return layOut(view(id));
    }

    private static RecyclerView layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    @Test
    public void blockListsShowTheBlockedUsersAndTagsAndUnblockThem() {
        signUp();
        // Blocks one user and one tag on the server before the screen loads, so each list starts
        // with one row.
        ApiNetServer.rxRequests.addToBlacklist("u1002").blockingGet();
        ApiNetServer.rxRequests.addTagToBlacklist("t101").blockingGet();
        open(UserSettingActivity.class);
        tap(R.id.user_setting_black_list_tv);
        tap(R.id.shield_setting_user_tv);
        showing(ShieldUserFragment.class);
        View row = list(R.id.black_list_rv, 1).findViewHolderForAdapterPosition(0).itemView;
        assertTrue(shows(row, "Mo Bai"));
        // Tapping the row opens that user's profile; the cancel button inside the row unblocks
        // after confirming.
        row.performClick();
        Intent profile = shadowOf(activity).getNextStartedActivity();
        assertEquals("xxx.inner.android.user.UserBrowseActivity", profile.getComponent().getClassName());
        assertEquals("u1002", profile.getStringExtra("userId"));
        row.findViewById(R.id.black_user_cancel_action_tv).performClick();
        confirm();
        list(R.id.black_list_rv, 0);
        // With the list empty, the placeholder image becomes visible.
        assertEquals(View.VISIBLE, view(R.id.black_list_nothing_iv).getVisibility());
        assertEquals(0, ApiNetServer.rxRequests.getBlackList2().blockingGet().getData().getBlackList().size());

        tap(R.id.up_back_ibn);
        showing(xxx.inner.android.setting.shield.ShieldSettingFragment.class);
        tap(R.id.shield_setting_tag_tv);
        showing(ShieldTagFragment.class);
        View tagRow = list(R.id.black_list_rv, 1).findViewHolderForAdapterPosition(0).itemView;
        assertTrue(shows(tagRow, "landscape"));
        tagRow.findViewById(R.id.black_user_cancel_action_tv).performClick();
        confirm();
        list(R.id.black_list_rv, 0);
        assertEquals(0, ApiNetServer.rxRequests.getTagBlacklist().blockingGet().getData().getBlackList().size());
    }

    @Test
    public void walletShowsBalanceAndPagedBillsSavesTheAccountAndTradePasswordAndCashesOut() {
        TestBackend.signIn("13800000001");
        WalletActivity wallet = open(WalletActivity.class);
        // The balance is the value beside its title, so the wait reads the sibling text.
        waitFor("the balance", () -> valueBeside(R.id.current_balance_title_tv).equals("¥497.00"));

        tap(R.id.wallet_balance_layout);
        showing(BillFragment.class);
        // Scoped to BillFragment, so this is the bill list's own view model.
        WalletViewModel bills = new androidx.lifecycle.ViewModelProvider(top()).get(WalletViewModel.class);
        // The first page holds 10 bills; one more page brings the total to 12, and a further load
        // reports NO_MORE while keeping 12.
        waitFor("the first page", () -> bills.getBills().getValue() != null && bills.getBills().getValue().size() == 10);
        RecyclerView billList = view(R.id.bill_detail_rv);
        // At least 10, since the adapter can hold a load-more row besides the bills.
        waitFor("the bill rows", () -> billList.getAdapter().getItemCount() >= 10);
        assertTrue(shows(layOut(billList), "+120.00"));
        bills.loadMoreBills(wallet);
        waitFor("the second page", () -> bills.getBills().getValue().size() == 12);
        assertEquals(LoadMoreAdapter.LoadMoreState.SUCCESS, bills.getLoadState().getValue());
        bills.loadMoreBills(wallet);
        waitFor("the end of the bills", () -> bills.getLoadState().getValue() == LoadMoreAdapter.LoadMoreState.NO_MORE);
        assertEquals(12, bills.getBills().getValue().size());
        tap(R.id.up_back_ibn);
        waitFor("the wallet", () -> top() == null);

        tap(R.id.alipay_setting_layout);
        tap(R.id.save_action_tv);
        // Saving with no account typed puts the error on the account layout.
        assertEquals("账号信息不能为空", error(R.id.alipay_account_til));
        type(R.id.account_ti_et, "lin.qiu@example.com");
        type(R.id.account_name_ti_et, "Lin Qiu");
        type(R.id.account_identity_ti_et, "110101199001011234");
        afterThrottle();
        tap(R.id.save_action_tv);
        waitFor("the wallet", () -> top() == null);

        tap(R.id.more_actions_ibn);
        showing(TradePasswordFragment.class);
        // Setting a trade password needs the code sent to the signed-in phone; a mismatched
        // confirmation shows an error on its layout.
        tap(R.id.get_smscode_tv);
        waitFor("the trade code", () -> backend.lastSmsCode("13800000001") != null);
        type(R.id.smscode_ti_et, backend.lastSmsCode("13800000001"));
        type(R.id.password_ti_et, "246810");
        type(R.id.confirm_password_ti_et, "246811");
        tap(R.id.editing_save_tv);
        assertEquals(activity.getString(R.string.setting_wallet_trade_password_mismatch), error(R.id.confirm_password_til));
        type(R.id.confirm_password_ti_et, "246810");
        afterThrottle();
        tap(R.id.editing_save_tv);
        waitFor("the wallet", () -> top() == null);

        tap(R.id.request_cash_out_btn);
        waitFor("the cash-out dialog", () -> top() != null && top().getView().findViewById(R.id.msg_tiet) != null);
        type(R.id.msg_tiet, "100");
        tap(R.id.msg_action_btn);
        ((EditText) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.trade_password_et)).setText("000000");
        confirm();
        // a refused cash-out leaves the account's requested amount, not the one typed
        waitFor("the refusal", () -> "the trade password is wrong".equals(ShadowToast.getTextOfLatestToast())
            && valueBeside(R.id.cash_out_title_tv).equals("¥0.00"));
        afterThrottle();
        tap(R.id.request_cash_out_btn);
        waitFor("the cash-out dialog", () -> top() != null && top().getView().findViewById(R.id.msg_tiet) != null);
        type(R.id.msg_tiet, "100");
        tap(R.id.msg_action_btn);
        EditText password = ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.trade_password_et);
        password.setText("246810");
        confirm();
        // The balance drops from 497.00 to 397.00 by the 100 cashed out.
        waitFor("the balance after the cash-out", () -> valueBeside(R.id.current_balance_title_tv).equals("¥397.00"));
        // The newest bill of the first month page records the withdrawal as -100.00.
        assertEquals("-100.00", ApiNetServer.rxRequests.listFundMonths(1).blockingGet().getData().getBillList().get(0).getAmount());
    }

    /** A pull to refresh after the next page of bills shows the first page again, the load-more row after it. */
    @Test
    public void refreshingTheBillsAfterTheNextPageShowsTheFirstPageAgain() {
        TestBackend.signIn("13800000001");
        WalletActivity wallet = open(WalletActivity.class);
        tap(R.id.wallet_balance_layout);
        showing(BillFragment.class);
        WalletViewModel bills = new androidx.lifecycle.ViewModelProvider(top()).get(WalletViewModel.class);
        waitFor("the first page", () -> bills.getBills().getValue() != null && bills.getBills().getValue().size() == 10);
        bills.loadMoreBills(wallet);
        waitFor("the next page", () -> bills.getBills().getValue().size() > 10);
        RecyclerView billList = view(R.id.bill_detail_rv);
        // Scrolling to the last row keeps the list at the bottom when the refresh shrinks it.
        billList.scrollToPosition(billList.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        bills.fetchBills(wallet); // what the list's pull to refresh runs
        waitFor("the first page again", () -> bills.getBills().getValue().size() == 10);
        shadowOf(Looper.getMainLooper()).idle();
        // After 10 bills at positions 0 to 9, the last laid-out child sits at position 10, the
        // load-more row after them.
        assertEquals(10, billList.getChildAdapterPosition(billList.getChildAt(billList.getChildCount() - 1)));
    }

    @Test
    public void theIdNumberAndTradePasswordGoInTheFormBodyNotInTheUrlsTheServerLogs() {
        signUp();
        // Used without a screen; null goes where a host would be passed.
        WalletViewModel wallet = new WalletViewModel();
        ByteArrayOutputStream serverLog = new ByteArrayOutputStream();
        PrintStream out = System.out;
        // Captures what the backend prints for each request; the finally restores System.out even
        // when a wait fails.
        System.setOut(new PrintStream(serverLog, true));
        try {
            wallet.saveAlipayAccount(null, "lin.qiu@example.com", "Lin Qiu", "110101199001011234", () -> Unit.INSTANCE);
            // The wait ends when the view model holds the saved identity.
            waitFor("the account saved", () -> "110101199001011234".equals(wallet.getIdentity().get()));
            wallet.cashOut(null, "135790");
            // a refused cash-out fetches the wallet again
            waitFor("the cash-out answered", () -> serverLog.toString().matches("(?s).*/wallet/cash.*/wallet/view.*"));
        } finally {
            System.setOut(out);
        }
        // The log is the failure message, so a failure shows which request carried the value.
        assertFalse(serverLog.toString(), serverLog.toString().contains("110101199001011234"));
        assertFalse(serverLog.toString(), serverLog.toString().contains("135790"));
    }

    @Test
    public void aCashOutAmountPastTheIntRangeLeavesTheDialogOpen() {
        TestBackend.signIn("13800000001");
        open(WalletActivity.class);
        tap(R.id.request_cash_out_btn);
        waitFor("the cash-out dialog", () -> top() != null && top().getView().findViewById(R.id.msg_tiet) != null);
        // 99999999999 is above Integer.MAX_VALUE, which is 2147483647.
        type(R.id.msg_tiet, "99999999999");
        List<Throwable> crashes = new ArrayList<>();
        // Collects errors that reach RxJavaPlugins instead of letting them crash the test; setting
        // null in the finally restores the default handler.
        RxJavaPlugins.setErrorHandler(crashes::add);
        try {
            tap(R.id.msg_action_btn);
        } finally {
            RxJavaPlugins.setErrorHandler(null);
        }
        assertEquals(List.of(), crashes);
        // The amount field still being found means the cash-out dialog stayed open.
        assertTrue(top().getView().findViewById(R.id.msg_tiet) != null);
    }
}
