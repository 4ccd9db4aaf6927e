/*
 * Robolectric tests open another user's profile (UserBrowseActivity) and the screens it leads to
 * against TestBackend, signing in again before each test. The profile helper builds the activity
 * and waits for the nickname. rows counts a list's data rows, or -1 while the list or adapter is
 * missing. item forces a 1080x1920 measure and layout so view holders exist. shown finds a
 * fragment by type, and started waits for a started intent and consumes it. Tests change backend
 * state such as subscriptions, notice flags, note names and drafts. Several reset that state with
 * blockingGet API calls first, since it can carry over between tests.
 */
package xxx.inner.android.user;

import static app.inner.android.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import app.inner.android.R;
import app.inner.android.TestBackend;
import app.inner.android.album.normal.UserAlbumBrowseActivity;
import app.inner.android.tag.TagBrowseActivity;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import xxx.inner.android.binding.AlbumDetailBinding;
import xxx.inner.android.binding.OriginBinding;
import xxx.inner.android.binding.PayWayBinding;
import xxx.inner.android.binding.UserItemBinding;
import xxx.inner.android.common.CommonInfoModifyFragment;
import xxx.inner.android.common.recycler.BaseHeadFootAdapter;
import xxx.inner.android.explore.newexplore.draft.detail.DraftShareDetailActivity;
import xxx.inner.android.explore.newexplore.talk.TalkDetailListActivity;
import xxx.inner.android.entity.UiMoment;
import xxx.inner.android.mediaupload.ApiNetServer;
import xxx.inner.android.message.chat.SystemNoticesActivity;
import xxx.inner.android.nft.detail.NftAlreadyBuyUserActivity;
import xxx.inner.android.personal.RecommendUserBottomSheetDialog;
import xxx.inner.android.personal.UserBrowseViewModel;
import xxx.inner.android.personal.follow.FansFragment;
import xxx.inner.android.personal.follow.FollowFragment;
import xxx.inner.android.personal.recommend.SelfPostedListFragment;
import xxx.inner.android.subser.SubServiceUpgradeActivity;
import xxx.inner.android.workdetails.WorkDetailsActivity;

/** Another user's profile and what it opens, through the screens against the backend stand-in (signed in as u1001). */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest {
    /**
     * Calls TestBackend.get once for the class before any sign-in.
     */
    @BeforeClass
    public static void backend() {
        TestBackend.get();
    }

    /**
     * Each test starts signed in with this number. supportOpensTheUpgrade calls it again after
     * switching accounts.
     */
    @Before
    public void signIn() {
        TestBackend.signIn("13800000001");
    }

    /** Views drop a second tap within a second (throttleFirst). */
    private static void tap(View view) throws InterruptedException {
        // Sleeping 1050 ms before every click keeps consecutive taps within one test from landing
        // in the one-second throttle window, at about a second per tap.
        Thread.sleep(1050);
        view.performClick();
    }

    /** The profile once it shows the user's name. */
    private static UserBrowseActivity profile(Intent intent) throws InterruptedException {
        // The profile loads asynchronously, so the activity is returned only once the nickname
        // text is non-empty.
        UserBrowseActivity activity = Robolectric.buildActivity(UserBrowseActivity.class, intent).setup().get();
        waitFor(() -> text(activity.getWindow().getDecorView(), R.id.personal_nick_name_tv).length() > 0);
        return activity;
    }

    private static int rows(View root, int id) {
        // -1 means the list or adapter is not there yet, so waits such as "> 0" or "== 1" cannot
        // pass on an unready list. With the head-foot adapter, only data items count, so a lone
        // load-more footer reads 0, not 1.
        RecyclerView list = root == null ? null : root.findViewById(id);
        if (list == null || list.getAdapter() == null) return -1;
        // a load-more footer shows while the first page is still on its way: count the data rows only
        return list.getAdapter() instanceof BaseHeadFootAdapter ? ((BaseHeadFootAdapter<?>) list.getAdapter()).getDataItemCount() : list.getAdapter().getItemCount();
    }

    private static View view(UserBrowseActivity activity, Class<? extends Fragment> type) {
        // Returns null both when the fragment is not shown and when it has no view yet, which lets
        // rows return -1 while it loads.
        return shown(activity, type) == null ? null : shown(activity, type).getView();
    }

    private static Intent started(android.app.Activity activity) throws InterruptedException {
        // peek waits without consuming, then get consumes the intent, so the next call sees the
        // following started activity.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Opens the profile by the "userId" extra.
     */
    private static UserBrowseActivity profile(String userId) throws InterruptedException {
        return profile(new Intent(RuntimeEnvironment.getApplication(), UserBrowseActivity.class).putExtra("userId", userId));
    }

    private static String text(View root, int id) {
        // Throws if the id is missing or is not a TextView, so callers wait for lists before
        // reading rows.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static View item(RecyclerView list, int position) {
        // Lists in a Robolectric activity may not be laid out. Measuring exactly 1080x1920 and
        // laying out creates holders for the visible positions. A position with no holder makes
        // itemView throw a NullPointerException.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static <T extends Fragment> T shown(UserBrowseActivity activity, Class<T> type) {
        // Returns the first fragment of the type in the manager's list, or null when none is
        // attached.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        return null;
    }

    private static View moreSheetRow(UserBrowseActivity activity, int id) throws InterruptedException {
        // Opens the more-actions dialog, waits until it has a Dialog, and finds the row there. The
        // row must be visible, which depends on the user's current state, such as blocked or
        // subscribed.
        tap(activity.findViewById(R.id.user_self_tool_bar_more_action_ib));
        waitFor(() -> shown(activity, UserMoreActionDialog.class) != null && shown(activity, UserMoreActionDialog.class).getDialog() != null);
        View row = shown(activity, UserMoreActionDialog.class).getDialog().findViewById(id);
        assertEquals(View.VISIBLE, row.getVisibility());
        return row;
    }

    private static String startedClass(UserBrowseActivity activity) {
        // Returns null when nothing was started, which lets a test assert that a tap opened no
        // screen.
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void profileShowsTheHeaderTabsAndOpensTheTappedWork() throws Exception {
        // Opens the profile of a seed author with several works and one album.
        UserBrowseActivity activity = profile("u1004");
        // Waits until the works list has more than one data row and the album list exactly one.
        waitFor(() -> rows(activity.getWindow().getDecorView(), R.id.user_posted_list_rv) > 1 && rows(activity.getWindow().getDecorView(), R.id.user_browse_album_list_rv) == 1);
        assertEquals("Ah Jie", text(activity.getWindow().getDecorView(), R.id.personal_nick_name_tv));
        assertEquals("Writes short stories", text(activity.getWindow().getDecorView(), R.id.personal_intro_tv));
        assertEquals("1 following", text(activity.getWindow().getDecorView(), R.id.personal_follow_tv));
        RecyclerView works = activity.findViewById(R.id.user_posted_list_rv);
        assertEquals("The last train", text(item(works, 0), R.id.article_title_ac_tv));
        RecyclerView albums = activity.findViewById(R.id.user_browse_album_list_rv);
        assertEquals(1, albums.getAdapter().getItemCount());
        AlbumDetailBinding nightStories = DataBindingUtil.getBinding(item(albums, 0));
        // The album card's background image must be laid out taller than its name view.
        assertTrue(nightStories.backgroundImage.getHeight() > nightStories.nameView.getHeight());
        item(albums, 0).performClick();
        // The album opens the article-album detail screen with its id as init_album_id.
        Intent album = started(activity);
        assertEquals("xxx.inner.android.album.article.AlbumArticleDetailActivity", album.getComponent().getClassName());
        assertEquals("a3002", album.getStringExtra("init_album_id"));

        // Tapping the second work opens the posted-works list fragment inside the profile, where
        // row 1 is the tapped work.
        item(works, 1).performClick();
        waitFor(() -> rows(view(activity, UserPostedListFragment.class), R.id.common_moment_list_rv) > 1);
        RecyclerView list = shown(activity, UserPostedListFragment.class).getView().findViewById(R.id.common_moment_list_rv);
        assertEquals("Lanterns", text(item(list, 1), R.id.moment_list_item_text_tv));

        // The avatar opens the image browser, whose first path contains the user's avatar name.
        tap(activity.findViewById(R.id.personal_avatar_sdv));
        Intent zoom = started(activity);
        assertEquals("xxx.inner.android.media.image.browse.ImageBrowseActivity", zoom.getComponent().getClassName());
        assertTrue(zoom.getStringArrayListExtra("img_zoomable_paths").get(0).contains("avatar-u1004"));

        UserBrowseActivity linked = profile(new Intent(Intent.ACTION_VIEW, Uri.parse("inner://user?jc=u1003")));
        assertEquals("Xiao Yu", text(linked.getWindow().getDecorView(), R.id.personal_nick_name_tv));
    }

    @Test
    public void recommendedGridOpensItsWorksListWhoseRowOpensTheWork() throws Exception {
        UserBrowseActivity activity = profile("u1002");
        RecyclerView grid = activity.findViewById(R.id.user_recommend_list_rv);
        // The recommended grid fills asynchronously and is awaited before its first cell is
        // tapped.
        waitFor(() -> rows(activity.getWindow().getDecorView(), R.id.user_recommend_list_rv) > 0);
        item(grid, 0).performClick();
        // The first cell opens SelfPostedListFragment inside the profile. Its first row is checked
        // and then tapped.
        waitFor(() -> rows(view(activity, SelfPostedListFragment.class), R.id.common_moment_list_rv) > 0);
        SelfPostedListFragment list = shown(activity, SelfPostedListFragment.class);
        View row = item(list.getView().findViewById(R.id.common_moment_list_rv), 0);
        assertEquals("Spring on the west hill", text(row, R.id.moment_list_item_text_tv));
        row.performClick();
        Intent work = started(activity);
        assertEquals(WorkDetailsActivity.class.getName(), work.getComponent().getClassName());
        // The work screen gets the UiMoment parcel under "work", and its id is checked.
        assertEquals("b2001", work.<UiMoment>getParcelableExtra("work").getId());
    }

    @Test
    public void subscribeShowsRecommendationsAndUnsubscribeSwitchesBack() throws Exception {
        // Unsubscribes first so the profile starts in the "Subscribe" state whatever earlier tests
        // did.
        ApiNetServer.rxRequests.cancelSubscribe("u1003").blockingGet();
        UserBrowseActivity activity = profile("u1003");
        TextView state = activity.findViewById(R.id.subscribe_action_state_tv);
        assertEquals("Subscribe", state.getText().toString());

        tap(activity.findViewById(R.id.subscribe_action_state_layout));
        // A free subscribe opens the recommend sheet. The wait needs the fragment, its dialog and
        // at least one list row before the label is checked.
        waitFor(() -> shown(activity, RecommendUserBottomSheetDialog.class) != null && shown(activity, RecommendUserBottomSheetDialog.class).getDialog() != null
            && rows(shown(activity, RecommendUserBottomSheetDialog.class).getDialog().getWindow().getDecorView(), R.id.recommend_user_list_rv) > 0);
        assertEquals("Subscribed", state.getText().toString());
        // The backend reports subscribed level 1 after the tap.
        assertEquals(Integer.valueOf(1), ApiNetServer.rxRequests.viewUser("u1003").blockingGet().getData().getApiUser().getSubscribedLevel());
        RecommendUserBottomSheetDialog sheet = shown(activity, RecommendUserBottomSheetDialog.class);
        assertTrue(((RecyclerView) sheet.getDialog().findViewById(R.id.recommend_user_list_rv)).getAdapter().getItemCount() > 1);
        // Dismissing the sheet first leaves the more-actions dialog free to open.
        sheet.dismiss();

        tap(moreSheetRow(activity, R.id.user_action_cancel_subscribe));
        // Cancelling through the more sheet returns the label to "Subscribe" and the backend level
        // to 0.
        waitFor(() -> "Subscribe".contentEquals(state.getText()));
        assertEquals(Integer.valueOf(0), ApiNetServer.rxRequests.viewUser("u1003").blockingGet().getData().getApiUser().getSubscribedLevel());
    }

    @Test
    public void theRecommendSheetComesBackWhenTheProfileIsRecreated() throws Exception {
        // Unsubscribes first so the tap below subscribes and opens the sheet.
        ApiNetServer.rxRequests.cancelSubscribe("u1003").blockingGet();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserBrowseActivity.class).putExtra("userId", "u1003");
        // The controller is kept so the activity can be recreated. profile.get() then returns the
        // new instance.
        ActivityController<UserBrowseActivity> profile = Robolectric.buildActivity(UserBrowseActivity.class, intent).setup();
        waitFor(() -> text(profile.get().getWindow().getDecorView(), R.id.personal_nick_name_tv).length() > 0);
        tap(profile.get().findViewById(R.id.subscribe_action_state_layout));
        waitFor(() -> shown(profile.get(), RecommendUserBottomSheetDialog.class) != null && shown(profile.get(), RecommendUserBottomSheetDialog.class).getDialog() != null
            && rows(shown(profile.get(), RecommendUserBottomSheetDialog.class).getDialog().getWindow().getDecorView(), R.id.recommend_user_list_rv) > 0);
        // The sheet's title is recorded before recreation so it can be compared with the sheet
        // shown afterwards.
        String title = text(shown(profile.get(), RecommendUserBottomSheetDialog.class).getDialog().getWindow().getDecorView(), R.id.recommend_user_title_tv);
        // recreate destroys and rebuilds the activity as on a configuration change. The sheet must
        // come back with rows and the same title.
        profile.recreate();
        waitFor(() -> shown(profile.get(), RecommendUserBottomSheetDialog.class) != null && shown(profile.get(), RecommendUserBottomSheetDialog.class).getDialog() != null
            && rows(shown(profile.get(), RecommendUserBottomSheetDialog.class).getDialog().getWindow().getDecorView(), R.id.recommend_user_list_rv) > 0);
        assertEquals(title, text(shown(profile.get(), RecommendUserBottomSheetDialog.class).getDialog().getWindow().getDecorView(), R.id.recommend_user_title_tv));
    }

    @Test
    public void aPaidSubscriptionIsCancelledOnlyAfterThePopup() throws Exception {
        // Subscribes through the API, which the backend reports as level 1.
        ApiNetServer.rxRequests.subscribeUser("u1003", 0).blockingGet();
        UserBrowseActivity activity = profile("u1003");
        UserBrowseViewModel viewModel = new ViewModelProvider(activity).get(UserBrowseViewModel.class);
        // Only the local view model is set to level 2, so the screen treats the subscription as
        // paid and cancelling shows a confirmation popup.
        viewModel.setSubscribedLevel(2);
        activity.cancelSubscribeBtnClicked();
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        // While the popup shows, the backend level is still 1, so nothing was cancelled yet.
        assertEquals(Integer.valueOf(1), ApiNetServer.rxRequests.viewUser("u1003").blockingGet().getData().getApiUser().getSubscribedLevel());
        // Agreeing in the popup cancels, and the label and backend level both return to
        // unsubscribed.
        tap(popup.getContentView().findViewById(R.id.apply_agree_btn));
        waitFor(() -> "Subscribe".equals(text(activity.getWindow().getDecorView(), R.id.subscribe_action_state_tv)));
        assertEquals(Integer.valueOf(0), ApiNetServer.rxRequests.viewUser("u1003").blockingGet().getData().getApiUser().getSubscribedLevel());
    }

    @Test
    public void supportOpensTheUpgradeWhichStaysUnpaidUntilPaid() throws Exception {
        // Signs in with another number to set a service price of 1 through the API, then restores
        // the usual sign-in before opening the profile.
        TestBackend.signIn("13800000004");
        ApiNetServer.rxRequests.changeServicePrice(1).blockingGet();
        signIn();
        UserBrowseActivity activity = profile("u1004");
        View support = activity.findViewById(R.id.support_action_state_layout);
        // With a price set, the support button is visible and opens the upgrade screen.
        assertEquals(View.VISIBLE, support.getVisibility());
        tap(support);
        Intent upgrade = started(activity);
        assertEquals(SubServiceUpgradeActivity.class.getName(), upgrade.getComponent().getClassName());

        SubServiceUpgradeActivity screen = Robolectric.buildActivity(SubServiceUpgradeActivity.class, upgrade).setup().get();
        // The title view is reached through the data binding that holds the pay button, and it
        // shows the author's nickname once loaded.
        TextView title = ((PayWayBinding) DataBindingUtil.findBinding(screen.findViewById(R.id.go_to_pay_ac_btn))).titleTv;
        waitFor(() -> "Ah Jie".contentEquals(title.getText()));
        screen.findViewById(R.id.go_to_pay_ac_btn).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // While the backend has no payment for this service, paying shows a "payment not
        // completed" toast and the screen stays open.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("payment not completed"));
        assertTrue(!screen.isFinishing());
        // Marks the service as paid in the backend. The next pay tap then finishes the screen with
        // RESULT_OK.
        TestBackend.get().setPaid("svc-u1004");
        screen.findViewById(R.id.go_to_pay_ac_btn).performClick();
        waitFor(screen::isFinishing);
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }

    @Test
    public void thePayButtonWaitsForTheAnswerToItsPayment() throws Exception {
        Intent upgrade = new Intent(RuntimeEnvironment.getApplication(), SubServiceUpgradeActivity.class).putExtra("userId", "u1002");
        SubServiceUpgradeActivity screen = Robolectric.buildActivity(SubServiceUpgradeActivity.class, upgrade).setup().get();
        View pay = screen.findViewById(R.id.go_to_pay_ac_btn);
        // The pay button is enabled only after loading, so the wait comes before the click.
        waitFor(pay::isEnabled);
        pay.performClick();
        // Right after the click the button is disabled, and it comes back only when the payment
        // answer arrives. The screen stays open because nothing was paid.
        assertTrue(!pay.isEnabled());
        waitFor(pay::isEnabled);
        assertTrue(!screen.isFinishing());
    }

    @Test
    public void blockingHidesTheChatBehindTheTipUntilUnblocked() throws Exception {
        UserBrowseActivity activity = profile("u1004");
        UserBrowseViewModel viewModel = new ViewModelProvider(activity).get(UserBrowseViewModel.class);
        // Blocking asks for confirmation in an AlertDialog. The positive button sets the view
        // model's block id to 1.
        tap(moreSheetRow(activity, R.id.user_action_add_black));
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> viewModel.getBlackId() == 1);

        // While blocked, the chat button shows a tip popup and starts no chat screen.
        tap(activity.findViewById(R.id.chat_action_state_layout));
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow tip = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(tip.isShowing());
        assertEquals("one of you has blocked the other", text(tip.getContentView(), R.id.tip_content_tv));
        assertNull(startedClass(activity));
        // Dismisses the tip before opening the more sheet again.
        tap(tip.getContentView().findViewById(R.id.apply_i_get_btn));

        tap(moreSheetRow(activity, R.id.user_action_cancel_black));
        // The wait compares against the earlier dialog object, so it passes only when the unblock
        // confirmation is a new dialog.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != confirm);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> viewModel.getBlackId() == 0);
        // After unblocking, chat opens SystemNoticesActivity aimed at the profile's user.
        tap(activity.findViewById(R.id.chat_action_state_layout));
        Intent chat = started(activity);
        assertEquals(SystemNoticesActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("u1004", chat.getStringExtra("targetUserId"));
    }

    @Test
    public void moreSheetTurnsNoticesOffRecoversRecommendAndOpensReportAndCard() throws Exception {
        UserBrowseActivity activity = profile("u1002");
        // Turning notices off is checked in the backend (flag 0). The profile is then reopened so
        // the more sheet offers turning them back on.
        tap(moreSheetRow(activity, R.id.user_action_refuse_notice));
        waitFor(() -> Integer.valueOf(0).equals(ApiNetServer.rxRequests.viewUser("u1002").blockingGet().getData().getApiUser().getReceiveNoticeId()));
        UserBrowseActivity reloaded = profile("u1002");
        tap(moreSheetRow(reloaded, R.id.user_action_receive_notice));
        waitFor(() -> Integer.valueOf(1).equals(ApiNetServer.rxRequests.viewUser("u1002").blockingGet().getData().getApiUser().getReceiveNoticeId()));

        // Cancels the recommendation through the API so the more sheet shows the recover row.
        // Tapping it sets the backend flag back to 1.
        ApiNetServer.rxRequests.cancelRecommend("u1002").blockingGet();
        tap(moreSheetRow(reloaded, R.id.user_action_recover_recommend));
        waitFor(() -> Integer.valueOf(1).equals(ApiNetServer.rxRequests.viewUser("u1002").blockingGet().getData().getApiUser().getReceiveRecommendId()));

        tap(moreSheetRow(reloaded, R.id.user_action_complain_report));
        Intent report = started(reloaded);
        assertEquals("app.inner.android.ComplainReportActivity", report.getComponent().getClassName());
        // The report screen gets report type 2 and the user id as the report code.
        assertEquals(2, report.getIntExtra("report_type", 0));
        assertEquals("u1002", report.getStringExtra("report_code"));

        tap(moreSheetRow(reloaded, R.id.user_action_share_card));
        Intent card = started(reloaded);
        assertEquals("xxx.inner.android.share.card.CardShareActivity", card.getComponent().getClassName());
        // Sharing the card opens CardShareActivity with show type 2, as used for another user's
        // card.
        assertEquals(2, card.getIntExtra("init_show_type", 0));
    }

    /**
     * Opens the note-name editor fragment, sets the text, taps done, and waits until the editor is
     * removed.
     */
    private static void editNoteName(UserBrowseActivity activity, String name) throws InterruptedException {
        tap(activity.findViewById(R.id.user_note_name_tv));
        waitFor(() -> view(activity, CommonInfoModifyFragment.class) != null);
        View editor = view(activity, CommonInfoModifyFragment.class);
        ((EditText) editor.findViewById(R.id.info_modify_et)).setText(name);
        editor.findViewById(R.id.info_modify_done_tv).performClick();
        waitFor(() -> shown(activity, CommonInfoModifyFragment.class) == null);
    }

    @Test
    public void noteNameIsSentAndShownButAnEmptyOneIsNotSent() throws Exception {
        // The note name is sent and shown. Reopening the profile shows it loaded from the backend.
        UserBrowseActivity activity = profile("u1002");
        editNoteName(activity, "Bai");
        waitFor(() -> "Bai".equals(text(activity.getWindow().getDecorView(), R.id.user_note_name_tv)));

        UserBrowseActivity reloaded = profile("u1002");
        assertEquals("Bai", text(reloaded.getWindow().getDecorView(), R.id.user_note_name_tv));
        // A name of only spaces is not sent, so the backend still holds the previous note name.
        editNoteName(reloaded, "  ");
        assertEquals("Bai", ApiNetServer.rxRequests.viewUser("u1002").blockingGet().getData().getApiUser().getNoteName());
    }

    /** An article's intro line in the works grid shows the intro written for it, not its body. */
    @Test
    public void anArticlesIntroLineShowsItsIntroNotItsBody() throws Exception {
        // Creates an article as the signed-in user whose JSON has a separate desc and an HTML
        // content body.
        ApiNetServer.rxRequests.createArticleBlog("{\"title\":\"The night ferry\",\"desc\":\"A night crossing\",\"content\":\"<p>Lights on the water<img src='pic.png'></p>\"}",
            "[]", "", "[]", "", 0, 0, 0L).blockingGet();
        UserBrowseActivity activity = profile("u1001");
        waitFor(() -> rows(activity.getWindow().getDecorView(), R.id.user_posted_list_rv) > 0);
        // The intro line of the first row in the own-profile works grid must show the desc, not
        // text from the body.
        assertEquals("A night crossing", text(item(activity.findViewById(R.id.user_posted_list_rv), 0), R.id.article_intro_ai_tv));
    }

    @Test
    public void headerCountsOpenTheFollowAndFanLists() throws Exception {
        // Unsubscribes first so the follow list shows the "Follow" state for that user.
        ApiNetServer.rxRequests.cancelSubscribe("u1003").blockingGet();
        UserBrowseActivity activity = profile("u1002");
        tap(activity.findViewById(R.id.personal_follow_tv));
        // The follow list must have exactly two data rows.
        waitFor(() -> rows(view(activity, FollowFragment.class), R.id.follow_list_rv) == 2);
        View follows = shown(activity, FollowFragment.class).getView();
        RecyclerView rows = follows.findViewById(R.id.follow_list_rv);
        assertEquals(2, rows.getAdapter().getItemCount());
        // The header binding sits on the grandparent of the followed-tags title view. Its count is
        // awaited because it loads separately.
        UserItemBinding header = DataBindingUtil.getBinding((View) follows.findViewById(R.id.item_title_followed_tag).getParent().getParent());
        waitFor(() -> "1 tags".equals(header.followedCountView.getText().toString()));
        View xiaoYu = item(rows, 1);
        assertEquals("Follow", text(xiaoYu, R.id.follow_state_tv));
        // The first row hides its follow button. The second row's "Follow" turns into "Following"
        // on tap, and the backend level becomes 1.
        assertEquals(View.GONE, item(rows, 0).findViewById(R.id.follow_state_tv).getVisibility());
        tap(xiaoYu.findViewById(R.id.follow_state_tv));
        waitFor(() -> "Following".equals(text(xiaoYu, R.id.follow_state_tv)));
        assertEquals(Integer.valueOf(1), ApiNetServer.rxRequests.viewUser("u1003").blockingGet().getData().getApiUser().getSubscribedLevel());

        ((View) follows.findViewById(R.id.item_title_followed_tag).getParent()).performClick();
        waitFor(() -> "Followed tags".equals(text(follows, R.id.top_bar_title_tv)) && rows.getAdapter().getItemCount() == 1);
        item(rows, 0).performClick();
        Intent tag = started(activity);
        assertEquals(TagBrowseActivity.class.getName(), tag.getComponent().getClassName());
        assertEquals("t102", tag.getStringExtra("tagId"));
        // The first back leaves the tags view and the second leaves the follow fragment, which the
        // wait then checks is gone.
        follows.findViewById(R.id.up_back_ibn).performClick();
        follows.findViewById(R.id.up_back_ibn).performClick();
        waitFor(() -> shown(activity, FollowFragment.class) == null);

        tap(activity.findViewById(R.id.personal_fans_tv));
        // The fans list is awaited, and its first row's name is read through its binding.
        waitFor(() -> rows(view(activity, FansFragment.class), R.id.follow_list_rv) > 0);
        RecyclerView fans = shown(activity, FansFragment.class).getView().findViewById(R.id.follow_list_rv);
        assertEquals("Lin Qiu", ((OriginBinding) DataBindingUtil.getBinding(item(fans, 0))).originNameView.getText().toString());
        // Unsubscribes again so later tests find that user unsubscribed.
        ApiNetServer.rxRequests.cancelSubscribe("u1003").blockingGet();
    }

    /**
     * Consumes the next started intent and checks it opens UserBrowseActivity for the given user.
     */
    private static void opensProfile(android.app.Activity from, String userId) throws InterruptedException {
        Intent next = started(from);
        assertEquals(UserBrowseActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(userId, next.getStringExtra("userId"));
    }

    /** The person a view shows opens their profile: a plain album's author, a talk floor's writer, an NFT's owner, a share's sharer. */
    @Test
    public void tappedPeopleOpenTheirProfiles() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        UserAlbumBrowseActivity album = Robolectric.buildActivity(UserAlbumBrowseActivity.class, new Intent(app, UserAlbumBrowseActivity.class).putExtra("albumId", "a3005")).setup().get();
        // The album's author id is known only after loading, so the avatar is tapped once the view
        // model has a non-empty id.
        waitFor(() -> !album.getViewModel().getUserId().isEmpty());
        album.findViewById(R.id.album_avatar).performClick();
        opensProfile(album, "u1002");

        TalkDetailListActivity talk = Robolectric.buildActivity(TalkDetailListActivity.class, new Intent(app, TalkDetailListActivity.class).putExtra("init_talk_id", "k4002")).setup().get();
        waitFor(() -> rows(talk.getWindow().getDecorView(), R.id.rv_talk_detail_list) > 0);
        // Both the head image and the name of the first talk floor open its writer's profile.
        item(talk.findViewById(R.id.rv_talk_detail_list), 0).findViewById(R.id.siv_talk_comment_head).performClick();
        opensProfile(talk, "u1004");
        item(talk.findViewById(R.id.rv_talk_detail_list), 0).findViewById(R.id.tv_talk_comment_name).performClick();
        opensProfile(talk, "u1004");

        NftAlreadyBuyUserActivity owners = Robolectric.buildActivity(NftAlreadyBuyUserActivity.class, new Intent(app, NftAlreadyBuyUserActivity.class).putExtra("init_nft_code", "n6002")).setup().get();
        waitFor(() -> rows(owners.getWindow().getDecorView(), R.id.user_list_rv) > 0);
        // The first row of the NFT owners list opens that owner's profile.
        item(owners.findViewById(R.id.user_list_rv), 0).performClick();
        opensProfile(owners, "u1002");

        // Creates a draft, requests its termination and shares it, all as the signed-in user, then
        // reads the share code. Signing in with another number means the share is viewed by
        // someone else, and tapping the sharer opens the creating user's profile.
        String draft = ApiNetServer.rxRequests.createDraft("u1002", "A heron", "<p>A heron at dawn</p>", "[]").blockingGet().getData().getDraftDetail().getDraftCode();
        ApiNetServer.rxRequests.requestDraftTermination(draft).blockingGet();
        ApiNetServer.rxRequests.shareDraft(draft, "Done at last", 0).blockingGet();
        String shareCode = ApiNetServer.rxRequests.viewDraft(draft).blockingGet().getData().getDraftDetail().getShareCode();
        TestBackend.signIn("13800000003");
        DraftShareDetailActivity share = Robolectric.buildActivity(DraftShareDetailActivity.class, new Intent(app, DraftShareDetailActivity.class).putExtra("initShareCode", shareCode)).setup().get();
        waitFor(() -> text(item(share.findViewById(R.id.draft_detail_rv), 0), R.id.tv_share_user).length() > 0);
        item(share.findViewById(R.id.draft_detail_rv), 0).findViewById(R.id.tv_share_user).performClick();
        opensProfile(share, "u1001");
    }
}
