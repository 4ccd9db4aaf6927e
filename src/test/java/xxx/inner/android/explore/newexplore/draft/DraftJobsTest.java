/*
 * Drives the commission screens end to end under Robolectric against TestBackend. Each test signs
 * in, prepares commissions through blocking ApiNetServer.rxRequests calls, and opens the screen
 * under test with the same intent extras its real caller sets. It then taps views and polls with
 * TestBackend.waitFor until the asynchronous UI or backend state settles. Navigation is checked
 * through the started intents that the Robolectric shadows record, and the test feeds those
 * intents back into Robolectric.buildActivity to continue the flow. Switching accounts changes who
 * the backend sees for every later call, so tests and helpers that act as the creator call
 * signIn() afterwards to return to the asker.
 */
package xxx.inner.android.explore.newexplore.draft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import app.inner.android.R;
import app.inner.android.TestBackend;
import java.util.List;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import com.google.android.material.tabs.TabLayout;
import org.robolectric.shadows.ShadowAlertDialog;
import xxx.inner.android.explore.newexplore.ExploreDraftFragment;
import xxx.inner.android.explore.newexplore.draft.apply.DraftApplyingActivity;
import xxx.inner.android.explore.newexplore.draft.create.DraftCreateActivity;
import xxx.inner.android.explore.newexplore.draft.create.SearchCreatorActivity;
import xxx.inner.android.entity.UiOrigin;
import xxx.inner.android.explore.newexplore.draft.history.DraftHistoryActivity;
import xxx.inner.android.explore.newexplore.draft.detail.DraftDetailActivity;
import xxx.inner.android.explore.newexplore.draft.detail.DraftCommentDetailActivity;
import xxx.inner.android.explore.newexplore.draft.detail.DraftShareDetailActivity;
import app.inner.android.ComplainReportActivity;
import xxx.inner.android.explore.newexplore.draft.pay.DraftPayActivity;
import xxx.inner.android.explore.newexplore.draft.pay.DraftPayResultDialog;
import xxx.inner.android.explore.newexplore.draft.pay.PayDialogFragment;
import xxx.inner.android.explore.newexplore.draft.preview.DraftDemandEditActivity;
import xxx.inner.android.explore.newexplore.draft.preview.DraftPreviewActivity;
import androidx.fragment.app.DialogFragment;
import android.widget.RadioButton;
import org.robolectric.shadows.ShadowToast;
import xxx.inner.android.mediaupload.ApiNetServer;
import xxx.inner.android.share.card.CardShareActivity;

/** The commission jobs against the backend stand-in: u1001 (13800000001) asks, u1002 (Mo Bai) creates. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DraftJobsTest {

    /**
     * Calls TestBackend.get() once before any test runs, so the backend exists before signIn and
     * the API helpers first use it.
     */
    @BeforeClass
    public static void backend() {
        TestBackend.get();
    }

    /**
     * Runs before each test, and tests and helpers also call it directly to switch back to the
     * asker after acting as another account. It sets the preference flag again each time, so the
     * first-open rules prompt never covers the screens under test.
     */
    @Before
    public void signIn() throws InterruptedException {
        TestBackend.signIn("13800000001");
        // the rules were read once already
        RuntimeEnvironment.getApplication().getSharedPreferences("dangerous_to_open", 0).edit().putInt("draftFirstToOpen", 1).commit();
    }

    /**
     * Creates a commission as the signed-in account, addressed to creator u1002, with a fixed body
     * that demandEditor and the body-edit test expect. blockingGet makes the call synchronous, so
     * the returned code is usable at once.
     */
    private static String newDraft(String title) {
        return ApiNetServer.rxRequests.createDraft("u1002", title, "<p>A cat on a hill</p>", "[]").blockingGet().getData().getDraftDetail().getDraftCode();
    }

    /**
     * Reads the commission's current detail from the backend rather than from a screen, so
     * assertions check persisted state such as the state number, share code and share flag.
     */
    private static DraftDetailBean draft(String code) {
        return ApiNetServer.rxRequests.viewDraft(code).blockingGet().getData().getDraftDetail();
    }

    /**
     * Takes the last fragment in the manager's list as the sheet, dialog or editor that the
     * previous tap added. With no fragments, get(-1) throws IndexOutOfBoundsException.
     */
    private static Fragment top(FragmentActivity activity) {
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        return fragments.get(fragments.size() - 1);
    }

    /** The row of My commissions' shown list with this title, after a layout pass. */
    private static android.view.View row(FragmentActivity page, String title) {
        // The My commissions list lives in rv_draft_history, and its rows show the title in
        // tv_draft_title.
        return row(page.findViewById(R.id.rv_draft_history), R.id.tv_draft_title, title);
    }

    /** The row of a list whose text view [id] shows [text], after a layout pass. */
    private static android.view.View row(RecyclerView list, int id, String text) {
        // A list that isn't inflated yet, or has no adapter yet, yields null, so a waitFor poll
        // keeps trying instead of throwing.
        if (list == null || list.getAdapter() == null) return null;
        // Robolectric draws no frames, so without an explicit measure and layout the RecyclerView
        // has no children to search. measure(0, 0) passes UNSPECIFIED specs. Only rows that fit in
        // the 1920 px height get bound, so rows further down are not found.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(id);
            // contentEquals compares the characters of a possibly styled CharSequence. The first
            // child whose view matches is returned.
            if (t != null && text.contentEquals(t.getText())) return list.getChildAt(i);
        }
        return null;
    }

    /** A share of a new commission that Lin Qiu stopped (state 5, which the asker may share). */
    private static String sharedDraft(String title, String words) {
        // The stop comes before the share because the share call is made on a stopped commission.
        // The last argument 0 makes a free share; the paid-share test passes 1 and then reads a
        // pay-to-watch flag of 1.
        String code = newDraft(title);
        ApiNetServer.rxRequests.requestDraftTermination(code).blockingGet();
        ApiNetServer.rxRequests.shareDraft(code, words, 0).blockingGet();
        // The share code is read back from the commission's detail rather than from the share
        // call's response.
        return draft(code).getShareCode();
    }

    /**
     * Opens the share screen with the extra its callers set. It counts as loaded once a row
     * showing the given share words appears in draft_detail_rv.
     */
    private static DraftShareDetailActivity shareDetail(String shareCode, String words) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DraftShareDetailActivity.class).putExtra("initShareCode", shareCode);
        DraftShareDetailActivity page = Robolectric.buildActivity(DraftShareDetailActivity.class, intent).setup().get();
        TestBackend.waitFor(() -> row(page.findViewById(R.id.draft_detail_rv), R.id.tv_share_content, words) != null);
        return page;
    }

    /**
     * Opens the detail screen by intentDraftCode and waits until the title view exists and has
     * text, which marks the detail as loaded.
     */
    private static DraftDetailActivity detail(String code) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DraftDetailActivity.class).putExtra("intentDraftCode", code);
        DraftDetailActivity page = Robolectric.buildActivity(DraftDetailActivity.class, intent).setup().get();
        TestBackend.waitFor(() -> page.findViewById(R.id.tv_draft_detail_title) != null
                && ((TextView) page.findViewById(R.id.tv_draft_detail_title)).length() > 0);
        return page;
    }

    @Test
    public void aCommissionForTheCardsUserIsSentAndOpensItsDetail() throws Exception {
        // The card screen for account u1002 has a button that starts the create screen, already
        // addressed to that creator.
        Intent cardIntent = new Intent(RuntimeEnvironment.getApplication(), CardShareActivity.class)
                .putExtra("init_account_id", "u1002").putExtra("init_show_type", 1);
        CardShareActivity card = Robolectric.buildActivity(CardShareActivity.class, cardIntent).setup().get();
        TestBackend.waitFor(() -> ((TextView) card.findViewById(R.id.card_nick_name_tv)).length() > 0);
        card.findViewById(R.id.share_user_draft_tv).performClick();
        // The card starts the create screen through the application context, so the application's
        // shadow is polled here. Later, the create screen's own start of the detail is read from
        // shadowOf(create).
        TestBackend.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent createIntent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DraftCreateActivity.class.getName(), createIntent.getComponent().getClassName());

        // Building the create screen from the captured intent carries the creator extras, which is
        // why the creator's display name shows without any selection.
        DraftCreateActivity create = Robolectric.buildActivity(DraftCreateActivity.class, createIntent).setup().get();
        assertEquals("Mo Bai", ((TextView) create.findViewById(R.id.explore_creator_name)).getText().toString());
        // Tapping the title opens an editor fragment. Its done button writes the text back to
        // tv_draft_title, and the wait confirms that write-back.
        create.findViewById(R.id.tv_draft_title).performClick();
        TestBackend.waitFor(() -> top(create).getView() != null);
        ((EditText) top(create).getView().findViewById(R.id.article_title_ac_et)).setText("A cat portrait");
        top(create).getView().findViewById(R.id.done_to_save_ac_btn).performClick();
        TestBackend.waitFor(() -> "A cat portrait".contentEquals(((TextView) create.findViewById(R.id.tv_draft_title)).getText()));
        // The demand view opens its editor on a touch ACTION_UP rather than on a click, so a
        // synthetic up event at (0, 0) is dispatched.
        create.findViewById(R.id.rtv_draft_demand).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        TestBackend.waitFor(() -> top(create).getView() != null && top(create).getView().findViewById(R.id.article_body_editor) != null);
        ((EditText) top(create).getView().findViewById(R.id.article_body_editor)).setText("Grey, asleep, in ink");
        top(create).getView().findViewById(R.id.done_to_save_ac_btn).performClick();
        TestBackend.waitFor(() -> ((TextView) create.findViewById(R.id.rtv_draft_demand)).getText().toString().contains("asleep"));

        // Sending makes the create screen start the detail with the new commission's code, which
        // the following lines use to read the commission back.
        create.findViewById(R.id.tv_draft_send).performClick();
        TestBackend.waitFor(() -> shadowOf(create).peekNextStartedActivity() != null);
        Intent detailIntent = shadowOf(create).getNextStartedActivity();
        assertEquals(DraftDetailActivity.class.getName(), detailIntent.getComponent().getClassName());
        DraftDetailBean sent = draft(detailIntent.getStringExtra("intentDraftCode"));
        // The title typed on the create screen is stored as the user demand, and the body as the
        // content.
        assertEquals("A cat portrait", sent.getUserDemand());
        assertTrue(sent.getContent().contains("asleep"));
        assertEquals("Mo Bai", sent.getUserInfo().getOriginName());
    }

    @Test
    public void aMessagePostedInTheDetailShowsInItsList() throws Exception {
        // The commission is created directly through the API, so only the detail screen and its
        // message input are exercised.
        String code = newDraft("Two cranes");
        DraftDetailActivity page = detail(code);
        assertEquals("Two cranes", ((TextView) page.findViewById(R.id.tv_draft_detail_title)).getText().toString());
        page.findViewById(R.id.comment_user_input_ac_ll).performClick();
        TestBackend.waitFor(() -> top(page).getView() != null);
        ((EditText) top(page).getView().findViewById(R.id.comment_input_et)).setText("Any size is fine");
        // The send tap adds the message asynchronously. The wait ends once the detail list holds
        // two items.
        top(page).getView().findViewById(R.id.comment_input_send_tv).performClick();
        RecyclerView list = page.findViewById(R.id.explore_detail_rv);
        TestBackend.waitFor(() -> list.getAdapter().getItemCount() == 2);
        // The backend check reads the first entry of the chat list for this commission.
        assertEquals("Any size is fine", ApiNetServer.rxRequests.listDraftMessages(code).blockingGet().getData().getChatList().get(0).getContent());
    }

    /** Stop from the more sheet: a commission no creator took yet stops at once (state 1 -> 5). */
    @Test
    public void stoppingAnUntakenCommissionStopsIt() throws Exception {
        String code = newDraft("A small fan");
        DraftDetailActivity page = detail(code);
        // The more button opens a sheet fragment, which top() then finds.
        page.findViewById(R.id.top_bar_do_more_ac_ib).performClick();
        TestBackend.waitFor(() -> top(page).getView() != null && top(page).getView().findViewById(R.id.tv_draft_stop) != null);
        // The appeal entry is hidden for an untaken commission, so stopping is the only action
        // tested here.
        assertEquals(android.view.View.GONE, top(page).getView().findViewById(R.id.tv_draft_apply).getVisibility());
        top(page).getView().findViewById(R.id.tv_draft_stop).performClick();
        // Stopping is asynchronous, so the backend state is polled until it reaches 5.
        TestBackend.waitFor(() -> draft(code).getDraftState() == 5);
        assertEquals(Integer.valueOf(5), draft(code).getDraftState());
        assertNotNull(page);
    }

    /** Appeal from the more sheet of a commission in progress: the whole of it (type 2), text only -> submitted, state 7. */
    @Test
    public void anAppealIsSubmittedAndTheCommissionIsAppealed() throws Exception {
        String code = newDraft("A long scroll");
        // The take-over has to come from the creator's account. signIn() then restores the asker,
        // who is the one who appeals.
        TestBackend.signIn("13800000002");
        ApiNetServer.rxRequests.takeOverDraft(code, 1, 100, 7).blockingGet();
        signIn();
        DraftDetailActivity page = detail(code);
        page.findViewById(R.id.top_bar_do_more_ac_ib).performClick();
        TestBackend.waitFor(() -> top(page).getView() != null && top(page).getView().findViewById(R.id.tv_draft_apply) != null);
        top(page).getView().findViewById(R.id.tv_draft_apply).performClick();
        TestBackend.waitFor(() -> top(page).getView() != null && top(page).getView().findViewById(R.id.cl_apply_all) != null);
        top(page).getView().findViewById(R.id.cl_apply_all).performClick();
        // The whole-commission option starts the appeal screen for a result. Its intent carries
        // initApplyType, which must be 2 for the whole commission.
        TestBackend.waitFor(() -> shadowOf(page).peekNextStartedActivityForResult() != null);
        Intent applyIntent = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(2, applyIntent.getIntExtra("initApplyType", 0));

        DraftApplyingActivity apply = Robolectric.buildActivity(DraftApplyingActivity.class, applyIntent).setup().get();
        ((EditText) apply.findViewById(R.id.info_editing_et)).setText("The creator stopped answering");
        // Submitting asks for confirmation in a framework AlertDialog, and the positive button
        // confirms.
        apply.findViewById(R.id.editing_submit_tv).performClick();
        TestBackend.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestBackend.waitFor(apply::isFinishing);
        // The appeal screen closes with RESULT_OK, and the backend then holds state 7.
        assertEquals(Activity.RESULT_OK, shadowOf(apply).getResultCode());
        assertEquals(Integer.valueOf(7), draft(code).getDraftState());
    }

    /** My commissions: the creator's received tab lists a new commission with a red dot; a tap opens its detail. */
    @Test
    public void receivedCommissionsShowWithADotAndOpenTheDetail() throws Exception {
        String code = newDraft("Plum blossoms");
        // The received tab is the creator's view, so the test switches to account 13800000002
        // before opening My commissions.
        TestBackend.signIn("13800000002");
        DraftHistoryActivity history = Robolectric.buildActivity(DraftHistoryActivity.class).setup().get();
        TabLayout tabs = history.findViewById(R.id.tl_draft_history);
        TestBackend.waitFor(() -> row(history, "Plum blossoms") != null);
        // The dot sits in tab 0's custom view and must be visible while the new commission is
        // listed.
        assertEquals(android.view.View.VISIBLE, tabs.getTabAt(0).getCustomView().findViewById(R.id.view_draft_tab_dot).getVisibility());
        row(history, "Plum blossoms").performClick();
        // The row tap starts the detail through the application context, carrying the commission's
        // code in intentDraftCode.
        TestBackend.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals(code, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("intentDraftCode"));
    }

    /**
     * Share a stopped commission from its detail, then its share: a comment posted there shows and opens its
     * thread; the owner's more sheet (remove only) takes the share back.
     */
    @Test
    public void aCommissionIsSharedAndItsShareTakesCommentsUntilTheOwnerRemovesIt() throws Exception {
        String code = newDraft("Koi in a pond");
        // The share entry on the detail appears only for a stopped commission, so the test stops
        // it before opening the detail.
        ApiNetServer.rxRequests.requestDraftTermination(code).blockingGet();
        DraftDetailActivity page = detail(code);
        TestBackend.waitFor(() -> page.findViewById(R.id.explore_ll_share).getVisibility() == android.view.View.VISIBLE);
        page.findViewById(R.id.explore_tv_share).performClick();
        TestBackend.waitFor(() -> top(page).getView() != null && top(page).getView().findViewById(R.id.et_share_content) != null);
        ((EditText) top(page).getView().findViewById(R.id.et_share_content)).setText("Finished, and calm");
        // In the share editor, the top bar's text action submits the share words.
        top(page).getView().findViewById(R.id.top_bar_do_more_ac_tv).performClick();
        // Once shared, the share button's text changes to a different label, and its next tap
        // opens the share instead of the editor.
        TestBackend.waitFor(() -> "查看分享".contentEquals(((TextView) page.findViewById(R.id.explore_tv_share)).getText()));
        page.findViewById(R.id.explore_tv_share).performClick();
        TestBackend.waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
        Intent shareIntent = shadowOf(page).getNextStartedActivity();
        assertEquals(DraftShareDetailActivity.class.getName(), shareIntent.getComponent().getClassName());

        // The share code comes from the started intent, so this is the share the detail just
        // created.
        DraftShareDetailActivity share = shareDetail(shareIntent.getStringExtra("initShareCode"), "Finished, and calm");
        RecyclerView list = share.findViewById(R.id.draft_detail_rv);
        share.findViewById(R.id.comment_user_input_ac_et).performClick();
        TestBackend.waitFor(() -> top(share).getView() != null && top(share).getView().findViewById(R.id.comment_input_et) != null);
        ((EditText) top(share).getView().findViewById(R.id.comment_input_et)).setText("The water is so clear");
        top(share).getView().findViewById(R.id.comment_input_send_tv).performClick();
        // The posted comment is found as a row whose tv_comment_content matches.
        TestBackend.waitFor(() -> row(list, R.id.tv_comment_content, "The water is so clear") != null);
        row(list, R.id.tv_comment_content, "The water is so clear").performClick();
        // The row tap starts the thread screen synchronously, so no wait comes before reading the
        // intent.
        Intent threadIntent = shadowOf(share).getNextStartedActivity();
        assertEquals(DraftCommentDetailActivity.class.getName(), threadIntent.getComponent().getClassName());
        DraftCommentDetailActivity thread = Robolectric.buildActivity(DraftCommentDetailActivity.class, threadIntent).setup().get();
        // The thread shows the same comment as its major comment.
        TestBackend.waitFor(() -> row(thread.findViewById(R.id.comment_detail_rv), R.id.major_comment_content_tv, "The water is so clear") != null);

        share.findViewById(R.id.top_bar_do_more_ac_ib).performClick();
        TestBackend.waitFor(() -> top(share).getView() != null && top(share).getView().findViewById(R.id.tv_draft_delete) != null);
        // The owner's sheet hides report and offers only remove.
        assertEquals(android.view.View.GONE, top(share).getView().findViewById(R.id.tv_draft_report).getVisibility());
        top(share).getView().findViewById(R.id.tv_draft_delete).performClick();
        TestBackend.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        TestBackend.waitFor(share::isFinishing);
        // Removal clears the commission's share flag to 0 on the backend.
        assertEquals(Integer.valueOf(0), draft(code).getHasShow());
    }

    /** Someone else's share: the more sheet only reports it, as report type 5 with the share's code. */
    @Test
    public void anotherUsersShareIsReportedNotRemoved() throws Exception {
        String shareCode = sharedDraft("A paper crane", "Folded twice");
        // Signing in as another account after sharing makes the share someone else's.
        TestBackend.signIn("13800000002");
        DraftShareDetailActivity share = shareDetail(shareCode, "Folded twice");
        share.findViewById(R.id.top_bar_do_more_ac_ib).performClick();
        TestBackend.waitFor(() -> top(share).getView() != null && top(share).getView().findViewById(R.id.tv_draft_report) != null);
        // For a non-owner the remove entry is hidden and only report shows.
        assertEquals(android.view.View.GONE, top(share).getView().findViewById(R.id.tv_draft_delete).getVisibility());
        top(share).getView().findViewById(R.id.tv_draft_report).performClick();
        TestBackend.waitFor(() -> shadowOf(share).peekNextStartedActivity() != null);
        Intent report = shadowOf(share).getNextStartedActivity();
        assertEquals(ComplainReportActivity.class.getName(), report.getComponent().getClassName());
        // The report screen receives type 5 and the share's code as report_code.
        assertEquals(5, report.getIntExtra("report_type", 0));
        assertEquals(shareCode, report.getStringExtra("report_code"));
    }

    /** The commission page (ExploreDraftFragment; nothing in the app hosts it, the test's activity does), seen by Xiao Yu:
     *  Mo Bai among the creators and Lin Qiu's shares; a free one opens its share, a paid one offers the pay-to-watch
     *  dialog, where Alipay pays nothing and the share stays unpaid. */
    @Test
    public void theCommissionPageListsSharesAndAPaidOneStaysUnpaid() throws Exception {
        // This produces the free share, shared with flag 0.
        sharedDraft("A free lantern", "Free to watch");
        String paid = newDraft("A paid lantern");
        ApiNetServer.rxRequests.requestDraftTermination(paid).blockingGet();
        // A share flag of 1 makes this share paid. Its code is read from the share response's JSON
        // field share_code.
        String shareCode = ApiNetServer.rxRequests.shareDraft(paid, "Pay to watch", 1).blockingGet().getData().get("share_code").getAsString();
        // A third account views the page, so neither share belongs to the viewer.
        TestBackend.signIn("13800000003");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // A bare FragmentActivity hosts the fragment in android.R.id.content. commitNow attaches
        // it synchronously, so its list view can be looked up on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ExploreDraftFragment()).commitNow();
        RecyclerView list = host.findViewById(R.id.explore_draft_rv);
        // Waiting for the paid share's row means the list has loaded. The creator row is checked
        // in the same list afterwards.
        TestBackend.waitFor(() -> row(list, R.id.tv_share_content, "Pay to watch") != null);
        assertNotNull(row(list, R.id.tv_creator_name, "Mo Bai"));
        row(list, R.id.tv_share_content, "Free to watch").performClick();
        // The free share opens its share screen synchronously, straight from the row tap.
        assertEquals(DraftShareDetailActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        row(list, R.id.tv_share_content, "Pay to watch").performClick();
        // The pay-to-watch dialog is found by its tag, and both the fragment and its view must
        // exist before its buttons are tapped.
        TestBackend.waitFor(() -> host.getSupportFragmentManager().findFragmentByTag("ExploreDraftPayWatchDialog") != null
                && host.getSupportFragmentManager().findFragmentByTag("ExploreDraftPayWatchDialog").getView() != null);
        android.view.View dialog = host.getSupportFragmentManager().findFragmentByTag("ExploreDraftPayWatchDialog").getView();
        dialog.findViewById(R.id.cb_explore_alipay).performClick();
        // Clearing earlier toasts makes sure the wait below sees only the toast produced by this
        // payment attempt.
        ShadowToast.reset();
        dialog.findViewById(R.id.tv_explore_pay_watch_sure).performClick();
        TestBackend.waitFor(() -> ShadowToast.getLatestToast() != null);   // the SDK's answer (its memo), not 9000
        // The toast must not be the success text.
        assertTrue(!"支付成功".equals(ShadowToast.getTextOfLatestToast()));
        // The share still reports that payment is needed to watch.
        assertEquals(1, (int) ApiNetServer.rxRequests.viewDraftShare(shareCode).blockingGet().getData().getShowDetailBean().getNeedPayToWatch());
    }

    /** A commission page in a host, and the WeChat Pay success its result screen broadcasts (the page posts the share's
     *  opening 500 ms later). */
    private static ActivityController<FragmentActivity> commissionPage(ExploreDraftFragment page) {
        // setup() takes the host through resume. commitNow attaches the fragment synchronously, so
        // its view exists when this returns.
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        return host;
    }

    private static void wechatPaid() {
        // Sends a local broadcast with the success flag, naming ExploreDraftFragment as the origin
        // of the payment.
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).sendBroadcast(
            new Intent("broadcast_wechat_pay_action").putExtra("broadcast_wechat_pay_success", true)
                .putExtra("broadcast_wechat_pay_from", ExploreDraftFragment.class.getName()));
        // LocalBroadcastManager delivers through a main-thread handler, so the main looper is
        // idled to run the receivers before returning.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The share screens started since the last call. */
    private static int sharesOpened() {
        // Idling 600 ms of main-looper time passes the page's 500 ms delay before counting. The
        // loop then drains the application's whole started-intent queue and counts only share
        // screens. Because each call empties the queue, tests call it once before acting to zero
        // the count.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
        int opened = 0;
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (DraftShareDetailActivity.class.getName().equals(i.getComponent().getClassName())) opened++;
        }
        return opened;
    }

    /** The page's view rebuilt (as back from the back stack) before a WeChat Pay success: the share opens once. */
    @Test
    public void aRebuiltCommissionPageOpensThePaidShareOnce() {
        // Detaching and re-attaching destroys and rebuilds the fragment's view while the same
        // fragment instance stays added, as happens when it returns from the back stack.
        ExploreDraftFragment page = new ExploreDraftFragment();
        ActivityController<FragmentActivity> host = commissionPage(page);
        host.get().getSupportFragmentManager().beginTransaction().detach(page).commitNow();
        host.get().getSupportFragmentManager().beginTransaction().attach(page).commitNow();
        sharesOpened();
        wechatPaid();
        // A single success broadcast after the rebuild must start exactly one share screen.
        assertEquals(1, sharesOpened());
        host.pause().stop().destroy();
    }

    /** The user leaves the page within the 500 ms after a WeChat Pay success: the paid share still opens. */
    @Test
    public void aPaidShareOpensWhenTheCommissionPageIsLeftRightAfterPaying() {
        // The host is destroyed right after the broadcast, inside the 500 ms delay. sharesOpened
        // then idles past the delay and still expects one share screen.
        ActivityController<FragmentActivity> host = commissionPage(new ExploreDraftFragment());
        sharesOpened();
        wechatPaid();
        host.pause().stop().destroy();
        assertEquals(1, sharesOpened());
    }

    /** A page whose host closes before it starts (the page never made its view) is destroyed without a crash. */
    @Test
    public void aCommissionPageClosedBeforeItsViewIsDestroyedWithoutACrash() {
        // create() stops the host before start and resume. The fragment is added and the host
        // destroyed, and the test passes as long as no exception is thrown.
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).create();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ExploreDraftFragment()).commitNow();
        host.destroy();
    }

    // ---- pay, preview and demand edit ----

    /** A commission Mo Bai took over for a fee of 80. */
    private String takenDraft(String title) throws InterruptedException {
        String code = newDraft(title);
        TestBackend.signIn("13800000002");
        ApiNetServer.rxRequests.takeOverDraft(code, 1, 80, 7).blockingGet();
        signIn();
        return code;
    }

    /** The pay screen as the asker's tap on the progress in the detail's head starts it. */
    private static DraftPayActivity pay(String code) throws InterruptedException {
        // For the asker, tapping the state in the detail's head starts the pay screen for a
        // result. The pay button becomes enabled only after the screen has loaded.
        DraftDetailActivity detail = detail(code);
        detail.findViewById(R.id.tv_draft_detail_state).performClick();
        Intent intent = shadowOf(detail).getNextStartedActivityForResult().intent;
        assertEquals(DraftPayActivity.class.getName(), intent.getComponent().getClassName());
        DraftPayActivity page = Robolectric.buildActivity(DraftPayActivity.class, intent).setup().get();
        TestBackend.waitFor(() -> page.findViewById(R.id.go_to_pay_ac_btn).isEnabled());
        return page;
    }

    /** Taps the pay button once its 1 s throttle has passed. */
    private static void tapPay(Activity page) throws InterruptedException {
        // The throttle is measured in wall-clock time, so the test polls System.currentTimeMillis.
        // 1100 ms leaves a 100 ms margin over the 1 s window.
        long since = System.currentTimeMillis();
        TestBackend.waitFor(() -> System.currentTimeMillis() - since > 1100);
        page.findViewById(R.id.go_to_pay_ac_btn).performClick();
    }

    private static void enterTradePassword(FragmentActivity page, String password) throws InterruptedException {
        // The trade-password prompt is a PayDialogFragment on top. Its dialog must exist before
        // its fields are reached.
        TestBackend.waitFor(() -> top(page) instanceof PayDialogFragment && ((DialogFragment) top(page)).getDialog() != null);
        // This dialog is an androidx.appcompat AlertDialog, so it is reached through the fragment
        // rather than ShadowAlertDialog, which the framework-dialog steps use.
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ((DialogFragment) top(page)).getDialog();
        ((EditText) dialog.findViewById(R.id.pay_password_et)).setText(password);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private static boolean completes(String code) {
        // Asks the backend to confirm completion. The result is true only when the response code
        // equals 10000.
        return ApiNetServer.rxRequests.confirmDraftComplete(code).blockingGet().getCode() == 10000;
    }

    /** Wallet pay: a trade password is set first; the wallet answers unpaid (the fee stays unpaid, the commission can't
     *  complete) until the test pays it, then the result closes the screen with RESULT_OK and the commission completes. */
    @Test
    public void theWalletPaysTheFeeOnlyOnceTheTestHasPaidIt() throws Exception {
        String code = takenDraft("A red kite");
        DraftPayActivity page = pay(code);
        // The fee from takenDraft, 80, shows as "80.00", and the wallet option starts checked.
        assertTrue(((TextView) page.findViewById(R.id.service_item_ac_ctv)).getText().toString().contains("80.00"));
        assertTrue(((RadioButton) page.findViewById(R.id.cb_explore_inner_packet_money)).isChecked());
        // This first tap needs no throttle wait because the button has not been tapped before on
        // this screen.
        page.findViewById(R.id.go_to_pay_ac_btn).performClick();
        // Without a trade password, the tap asks to set one. The positive button opens the form
        // that sets it.
        TestBackend.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestBackend.waitFor(() -> page.findViewById(R.id.smscode_ti_et) != null);
        page.findViewById(R.id.get_smscode_tv).performClick();
        // The backend records the SMS code it sent to the asker's number, and the test types that
        // code into the form.
        TestBackend.waitFor(() -> TestBackend.get().lastSmsCode("13800000001") != null);
        ((EditText) page.findViewById(R.id.smscode_ti_et)).setText(TestBackend.get().lastSmsCode("13800000001"));
        ((EditText) page.findViewById(R.id.password_ti_et)).setText("135790");
        ((EditText) page.findViewById(R.id.confirm_password_ti_et)).setText("135790");
        page.findViewById(R.id.editing_save_tv).performClick();
        // The form closing, shown by its SMS field going away, means the password was set.
        TestBackend.waitFor(() -> page.findViewById(R.id.smscode_ti_et) == null);

        tapPay(page);
        enterTradePassword(page, "135790");
        // Because the backend has not marked the fee paid, the wallet answers "not completed". No
        // result dialog appears, completion is refused and the state stays 2.
        TestBackend.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("not completed"));
        assertTrue(page.getSupportFragmentManager().findFragmentByTag("DraftPayResultDialog") == null);
        assertTrue(!completes(code));
        assertEquals(Integer.valueOf(2), draft(code).getDraftState());

        // After the backend marks the fee paid, the same tap-and-password sequence leads to the
        // result dialog.
        TestBackend.get().setPaid(code);
        tapPay(page);
        enterTradePassword(page, "135790");
        TestBackend.waitFor(() -> page.getSupportFragmentManager().findFragmentByTag("DraftPayResultDialog") != null
                && page.getSupportFragmentManager().findFragmentByTag("DraftPayResultDialog").getView() != null);
        // The result dialog's finish button closes the pay screen with RESULT_OK. The commission
        // can then complete, reaching state 3.
        page.getSupportFragmentManager().findFragmentByTag("DraftPayResultDialog").getView().findViewById(R.id.tv_pay_finish).performClick();
        TestBackend.waitFor(page::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertTrue(completes(code));
        assertEquals(Integer.valueOf(3), draft(code).getDraftState());
    }

    /** Alipay and WeChat Pay: the stand-in makes the orders; the vendors' SDKs, with no vendor app or service, pay nothing. */
    @Test
    public void alipayAndWechatPayLeaveTheFeeUnpaid() throws Exception {
        String code = takenDraft("A paper boat");
        DraftPayActivity page = pay(code);
        // The first tap selects Alipay and needs no throttle wait. The WeChat tap that follows
        // goes through tapPay because it falls inside the 1 s window.
        page.findViewById(R.id.cb_explore_alipay).performClick();
        page.findViewById(R.id.go_to_pay_ac_btn).performClick();
        TestBackend.waitFor(() -> ShadowToast.getLatestToast() != null);   // the SDK's answer (its memo), not 9000
        assertTrue(!"支付成功".equals(ShadowToast.getTextOfLatestToast()));
        page.findViewById(R.id.cb_explore_wechat).performClick();
        tapPay(page);
        // The wait ends on the specific failure toast shown when WeChat can't be started.
        TestBackend.waitFor(() -> "启动微信失败，请重新尝试".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(page.getSupportFragmentManager().findFragmentByTag("DraftPayResultDialog") == null);
        // Neither vendor leaves a result dialog, and the fee stays unpaid, so completion is
        // refused.
        assertTrue(!completes(code));
    }

    /** The creator uploads a preview from the detail's head: the editor, then the success page, whose button closes with
     *  RESULT_OK; the reloaded detail then shows the uploaded preview. */
    @Test
    public void aPreviewIsUploadedAndTheScreenClosesWithOk() throws Exception {
        String code = takenDraft("A stone bridge");
        // For the creator, the same state view in the head starts the preview screen instead of
        // the pay screen.
        TestBackend.signIn("13800000002");
        DraftDetailActivity detail = detail(code);
        detail.findViewById(R.id.tv_draft_detail_state).performClick();
        Intent intent = shadowOf(detail).getNextStartedActivityForResult().intent;
        assertEquals(DraftPreviewActivity.class.getName(), intent.getComponent().getClassName());
        DraftPreviewActivity page = Robolectric.buildActivity(DraftPreviewActivity.class, intent).setup().get();
        TestBackend.waitFor(() -> top(page).getView() != null && top(page).getView().findViewById(R.id.article_body_editor) != null);
        ((EditText) top(page).getView().findViewById(R.id.article_body_editor)).setText("The bridge, half done");
        top(page).getView().findViewById(R.id.done_to_save_ac_btn).performClick();
        // Saving the editor leads to the success page. Its tv_preview_know button closes the
        // screen with RESULT_OK.
        TestBackend.waitFor(() -> page.findViewById(R.id.tv_preview_know) != null);
        page.findViewById(R.id.tv_preview_know).performClick();
        TestBackend.waitFor(page::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertTrue(ApiNetServer.rxRequests.viewDraftPreview(code).blockingGet().getData().getDraftDemandAndPreviewBean().getContent().contains("half done"));
        // Handing the result to the detail makes it reload. The poll below re-taps the state view
        // until the started preview intent carries intentDraftHasPreview as true. Each tap
        // consumes one recorded intent.
        shadowOf(detail).receiveResult(intent, Activity.RESULT_OK, null);
        TestBackend.waitFor(() -> {
            detail.findViewById(R.id.tv_draft_detail_state).performClick();
            org.robolectric.shadows.ShadowActivity.IntentForResult next = shadowOf(detail).getNextStartedActivityForResult();
            return next != null && next.intent.getBooleanExtra("intentDraftHasPreview", false);
        });
    }

    /** The demand editor over a new commission whose body is "A cat on a hill". */
    private static DraftDemandEditActivity demandEditor(String code, String title) {
        // Builds the editor's intent directly with a bean whose body matches the one newDraft
        // stores.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DraftDemandEditActivity.class)
                .putExtra("intentDraftBean", new DraftDemandAndPreviewBean(code, title, "<p>A cat on a hill</p>", 1));
        return Robolectric.buildActivity(DraftDemandEditActivity.class, intent).setup().get();
    }

    /** Save in the editor's top bar, confirmed in its prompt, until the editor closes. */
    private static void saveAndClose(DraftDemandEditActivity page) throws InterruptedException {
        // The save action asks for confirmation, and in this prompt the negative button confirms.
        // The editor finishing marks the save as done.
        page.findViewById(R.id.top_bar_do_more_ac_tv).performClick();
        TestBackend.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        TestBackend.waitFor(page::isFinishing);
    }

    /** The asker edits the demand's title from the detail's head: the change is confirmed, saved, handed back with
     *  RESULT_OK, and the reloaded head shows it. */
    @Test
    public void anEditedDemandIsSavedAndHandedBack() throws Exception {
        String code = newDraft("A tea cup");
        DraftDetailActivity detail = detail(code);
        // Tapping the demand in the detail's head starts the editor for a result.
        detail.findViewById(R.id.rtv_draft_detail_demand).performClick();
        TestBackend.waitFor(() -> shadowOf(detail).peekNextStartedActivityForResult() != null);
        Intent intent = shadowOf(detail).getNextStartedActivityForResult().intent;
        DraftDemandEditActivity page = Robolectric.buildActivity(DraftDemandEditActivity.class, intent).setup().get();
        // The editor shows the current title once loaded. Waiting for it stops the title tap from
        // opening an empty editor.
        TestBackend.waitFor(() -> "A tea cup".contentEquals(((TextView) page.findViewById(R.id.tv_draft_demand_title)).getText()));
        page.findViewById(R.id.tv_draft_demand_title).performClick();
        TestBackend.waitFor(() -> top(page).getView() != null && top(page).getView().findViewById(R.id.article_title_ac_et) != null);
        ((EditText) top(page).getView().findViewById(R.id.article_title_ac_et)).setText("Two tea cups");
        top(page).getView().findViewById(R.id.done_to_save_ac_btn).performClick();
        TestBackend.waitFor(() -> "Two tea cups".contentEquals(((TextView) page.findViewById(R.id.tv_draft_demand_title)).getText()));
        saveAndClose(page);
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        // The saved bean is handed back in the result intent under intentDraftBean.
        DraftDemandAndPreviewBean saved = shadowOf(page).getResultIntent().getParcelableExtra("intentDraftBean");
        assertEquals("Two tea cups", saved.getTitle());
        // Passing the same result intent to the detail makes it reload. The new title then appears
        // as a row in explore_detail_rv.
        shadowOf(detail).receiveResult(intent, Activity.RESULT_OK, shadowOf(page).getResultIntent());
        TestBackend.waitFor(() -> row(detail.findViewById(R.id.explore_detail_rv), R.id.tv_draft_detail_title, "Two tea cups") != null);
    }

    /** The asker edits the body, then confirms the title unchanged: the body edit is still asked about and saved. */
    @Test
    public void aBodyEditIsSavedAfterTheTitleIsConfirmedUnchanged() throws Exception {
        String code = newDraft("A tea pot");
        DraftDemandEditActivity page = demandEditor(code, "A tea pot");
        TextView body = page.findViewById(R.id.rich_text_draft_demand_content);
        TestBackend.waitFor(() -> body.getText().toString().contains("A cat on a hill"));
        // The body view opens its editor on a touch ACTION_UP, as the demand view on the create
        // screen does.
        body.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        // The editor is required to be prefilled before it is overwritten, so a late prefill can't
        // replace the new text.
        TestBackend.waitFor(() -> top(page).getView() != null && top(page).getView().findViewById(R.id.article_body_editor) != null
                && ((TextView) top(page).getView().findViewById(R.id.article_body_editor)).length() > 0);
        ((EditText) top(page).getView().findViewById(R.id.article_body_editor)).setText("A dog on a hill");
        top(page).getView().findViewById(R.id.done_to_save_ac_btn).performClick();
        TestBackend.waitFor(() -> body.getText().toString().contains("A dog"));
        page.findViewById(R.id.tv_draft_demand_title).performClick();
        TestBackend.waitFor(() -> top(page).getView() != null && top(page).getView().findViewById(R.id.article_title_ac_et) != null);
        // Confirming the title unchanged closes the title editor. An empty back stack shows the
        // editor is gone before saving.
        top(page).getView().findViewById(R.id.done_to_save_ac_btn).performClick();
        TestBackend.waitFor(() -> page.getSupportFragmentManager().getBackStackEntryCount() == 0);
        saveAndClose(page);
        // The body edit made before the unchanged title still reaches the backend.
        assertTrue(draft(code).getContent().contains("A dog on a hill"));
    }

    /** Commissions for me (the host starts it): the creator sees one asked of him; a tap opens its detail. */
    @Test
    public void commissionsForMeListOnesAskedOfTheCreator() throws Exception {
        String code = newDraft("Bamboo in snow");
        // The list shows commissions asked of the signed-in creator, so the test signs in as the
        // creator.
        TestBackend.signIn("13800000002");
        DraftAboutMeActivity page = Robolectric.buildActivity(DraftAboutMeActivity.class).setup().get();
        TestBackend.waitFor(() -> row(page.findViewById(R.id.rv_draft_list), R.id.tv_draft_title, "Bamboo in snow") != null);
        row(page.findViewById(R.id.rv_draft_list), R.id.tv_draft_title, "Bamboo in snow").performClick();
        TestBackend.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        // The row tap starts the detail through the application context with the commission's
        // code.
        assertEquals(code, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("intentDraftCode"));
    }

    /** Creator search (change creator): a row tap opens the creator's profile; Invite returns the creator. */
    @Test
    public void inviteInTheCreatorSearchPicksTheCreatorAndARowOpensTheProfile() throws Exception {
        SearchCreatorActivity search = Robolectric.buildActivity(SearchCreatorActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.search_input_title)).setText("Ah Jie");
        TestBackend.waitFor(() -> row(search.findViewById(R.id.explore_search_results_rv), R.id.tv_creator_name, "Ah Jie") != null);
        android.view.View creator = row(search.findViewById(R.id.explore_search_results_rv), R.id.tv_creator_name, "Ah Jie");
        creator.performClick();
        // A row tap opens the profile with userId u1004 and leaves the search screen open.
        assertEquals("u1004", shadowOf(search).getNextStartedActivity().getStringExtra("userId"));
        assertTrue(!search.isFinishing());
        // Invite finishes the search screen and returns the creator as a UiOrigin under
        // draftGetCreator.
        creator.findViewById(R.id.tv_draft_invite_creator).performClick();
        assertTrue(search.isFinishing());
        assertEquals("u1004", ((UiOrigin) shadowOf(search).getResultIntent().getParcelableExtra("draftGetCreator")).getId());
    }

    /** The pay result, restored when the device turns (its setters don't run again), opens without an amount. */
    @Test
    public void aPayResultRestoredAfterATurnOpensWithoutItsAmount() {
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        // setPayResult returns the dialog, so the call can be chained. The amount is passed only
        // through this setter, not through fragment arguments.
        host.get().getSupportFragmentManager().beginTransaction().add(new DraftPayResultDialog().setPayResult(true, "80.00"), "DraftPayResultDialog").commitNow();
        // recreate destroys the host and restores the fragment from saved state without calling
        // the setter again, so the amount view comes back empty.
        host.recreate();
        Fragment restored = host.get().getSupportFragmentManager().findFragmentByTag("DraftPayResultDialog");
        assertEquals("", ((TextView) restored.getView().findViewById(R.id.tv_pay_money)).getText().toString());
    }
}
