package xxx.inner.android.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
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
import app.inner.android.tag.TagBrowseActivity;
import java.util.function.BooleanSupplier;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import xxx.inner.android.binding.OriginBinding;
import xxx.inner.android.binding.PayWayBinding;
import xxx.inner.android.common.CommonInfoModifyFragment;
import xxx.inner.android.mediaupload.ApiNetServer;
import xxx.inner.android.message.chat.SystemNoticesActivity;
import xxx.inner.android.personal.RecommendUserBottomSheetDialog;
import xxx.inner.android.personal.UserBrowseViewModel;
import xxx.inner.android.personal.follow.FansFragment;
import xxx.inner.android.personal.follow.FollowFragment;
import xxx.inner.android.personal.recommend.SelfPostedListFragment;
import xxx.inner.android.subser.SubServiceUpgradeActivity;

/** Another user's profile and what it opens, through the screens against the backend stand-in (signed in as u1001). */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest {
    private static String token;

    @BeforeClass
    public static void backend() {
        TestBackend.get();
    }

    @Before
    public void signIn() throws InterruptedException {
        token = TestBackend.signIn("13800000001").getToken();
        waitFor(() -> token.equals(ApiNetServer.INSTANCE.getAcToken()));
    }

    private static void idle() throws InterruptedException {
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(done.getAsBoolean());
    }

    /** Views drop a second tap within a second (throttleFirst). */
    private static void tap(View view) throws InterruptedException {
        Thread.sleep(1050);
        view.performClick();
        idle();
    }

    private static UserBrowseActivity profile(Intent intent) throws InterruptedException {
        UserBrowseActivity activity = Robolectric.buildActivity(UserBrowseActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    private static UserBrowseActivity profile(String userId) throws InterruptedException {
        return profile(new Intent(RuntimeEnvironment.getApplication(), UserBrowseActivity.class).putExtra("userId", userId));
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static View item(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static <T extends Fragment> T shown(UserBrowseActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        return null;
    }

    private static View moreSheetRow(UserBrowseActivity activity, int id) throws InterruptedException {
        tap(activity.findViewById(R.id.user_self_tool_bar_more_action_ib));
        View row = shown(activity, UserMoreActionDialog.class).getDialog().findViewById(id);
        assertEquals(View.VISIBLE, row.getVisibility());
        return row;
    }

    private static String startedClass(UserBrowseActivity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void profileShowsTheHeaderTabsAndOpensTheTappedWork() throws Exception {
        UserBrowseActivity activity = profile("u1004");
        assertEquals("Ah Jie", text(activity.getWindow().getDecorView(), R.id.personal_nick_name_tv));
        assertEquals("Writes short stories", text(activity.getWindow().getDecorView(), R.id.personal_intro_tv));
        assertEquals("1 following", text(activity.getWindow().getDecorView(), R.id.personal_follow_tv));
        RecyclerView works = activity.findViewById(R.id.user_posted_list_rv);
        assertEquals("The last train", text(item(works, 0), R.id.article_title_ac_tv));
        RecyclerView albums = activity.findViewById(R.id.user_browse_album_list_rv);
        assertEquals(1, albums.getAdapter().getItemCount());
        item(albums, 0).performClick();
        idle();
        Intent album = shadowOf(activity).getNextStartedActivity();
        assertEquals("xxx.inner.android.album.article.AlbumArticleDetailActivity", album.getComponent().getClassName());
        assertEquals("a3002", album.getStringExtra("init_album_id"));

        item(works, 1).performClick();
        idle();
        RecyclerView list = shown(activity, UserPostedListFragment.class).getView().findViewById(R.id.common_moment_list_rv);
        assertEquals("Lanterns", text(item(list, 1), R.id.moment_list_item_text_tv));

        tap(activity.findViewById(R.id.personal_avatar_sdv));
        Intent zoom = shadowOf(activity).getNextStartedActivity();
        assertEquals("xxx.inner.android.media.image.browse.ImageBrowseActivity", zoom.getComponent().getClassName());
        assertTrue(zoom.getStringArrayListExtra("img_zoomable_paths").get(0).contains("avatar-u1004"));

        UserBrowseActivity linked = profile(new Intent(Intent.ACTION_VIEW, Uri.parse("inner://user?jc=u1003")));
        assertEquals("Xiao Yu", text(linked.getWindow().getDecorView(), R.id.personal_nick_name_tv));
    }

    @Test
    public void recommendedGridOpensItsWorksList() throws Exception {
        UserBrowseActivity activity = profile("u1002");
        RecyclerView grid = activity.findViewById(R.id.user_recommend_list_rv);
        item(grid, 0).performClick();
        idle();
        SelfPostedListFragment list = shown(activity, SelfPostedListFragment.class);
        assertNotNull(list);
        assertEquals("Spring on the west hill", text(item(list.getView().findViewById(R.id.common_moment_list_rv), 0), R.id.moment_list_item_text_tv));
    }

    @Test
    public void subscribeShowsRecommendationsAndUnsubscribeSwitchesBack() throws Exception {
        ApiNetServer.rxRequests.cancelSubscribe("u1003").blockingGet();
        UserBrowseActivity activity = profile("u1003");
        TextView state = activity.findViewById(R.id.subscribe_action_state_tv);
        assertEquals("Subscribe", state.getText().toString());

        tap(activity.findViewById(R.id.subscribe_action_state_layout));
        assertEquals("Subscribed", state.getText().toString());
        assertEquals(Integer.valueOf(1), ApiNetServer.rxRequests.viewUser("u1003").blockingGet().getData().getApiUser().getSubscribedLevel());
        RecommendUserBottomSheetDialog sheet = shown(activity, RecommendUserBottomSheetDialog.class);
        assertTrue(((RecyclerView) sheet.getDialog().findViewById(R.id.recommend_user_list_rv)).getAdapter().getItemCount() > 1);
        sheet.dismiss();

        tap(moreSheetRow(activity, R.id.user_action_cancel_subscribe));
        assertEquals("Subscribe", state.getText().toString());
        assertEquals(Integer.valueOf(0), ApiNetServer.rxRequests.viewUser("u1003").blockingGet().getData().getApiUser().getSubscribedLevel());
    }

    @Test
    public void aPaidSubscriptionIsCancelledOnlyAfterThePopup() throws Exception {
        ApiNetServer.rxRequests.subscribeUser("u1003", 0).blockingGet();
        UserBrowseActivity activity = profile("u1003");
        UserBrowseViewModel viewModel = new ViewModelProvider(activity).get(UserBrowseViewModel.class);
        viewModel.setSubscribedLevel(2);
        activity.cancelSubscribeBtnClicked();
        idle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        assertEquals(Integer.valueOf(1), ApiNetServer.rxRequests.viewUser("u1003").blockingGet().getData().getApiUser().getSubscribedLevel());
        tap(popup.getContentView().findViewById(R.id.apply_agree_btn));
        assertEquals("Subscribe", text(activity.getWindow().getDecorView(), R.id.subscribe_action_state_tv));
        assertEquals(Integer.valueOf(0), ApiNetServer.rxRequests.viewUser("u1003").blockingGet().getData().getApiUser().getSubscribedLevel());
    }

    @Test
    public void supportOpensTheUpgradeWhichStaysUnpaidUntilPaid() throws Exception {
        String creator = TestBackend.signIn("13800000004").getToken();
        waitFor(() -> creator.equals(ApiNetServer.INSTANCE.getAcToken()));
        ApiNetServer.rxRequests.changeServicePrice(1).blockingGet();
        signIn();
        UserBrowseActivity activity = profile("u1004");
        View support = activity.findViewById(R.id.support_action_state_layout);
        assertEquals(View.VISIBLE, support.getVisibility());
        tap(support);
        Intent upgrade = shadowOf(activity).getNextStartedActivity();
        assertEquals(SubServiceUpgradeActivity.class.getName(), upgrade.getComponent().getClassName());

        SubServiceUpgradeActivity screen = Robolectric.buildActivity(SubServiceUpgradeActivity.class, upgrade).setup().get();
        idle();
        assertEquals("Ah Jie", ((PayWayBinding) DataBindingUtil.findBinding(screen.findViewById(R.id.go_to_pay_ac_btn))).titleTv.getText().toString());
        screen.findViewById(R.id.go_to_pay_ac_btn).performClick();
        idle();
        assertTrue(ShadowToast.getTextOfLatestToast().contains("payment not completed"));
        assertTrue(!screen.isFinishing());
        TestBackend.get().setPaid("svc-u1004");
        screen.findViewById(R.id.go_to_pay_ac_btn).performClick();
        idle();
        assertTrue(screen.isFinishing());
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }

    @Test
    public void blockingHidesTheChatBehindTheTipUntilUnblocked() throws Exception {
        UserBrowseActivity activity = profile("u1004");
        tap(moreSheetRow(activity, R.id.user_action_add_black));
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(1, new ViewModelProvider(activity).get(UserBrowseViewModel.class).getBlackId());

        tap(activity.findViewById(R.id.chat_action_state_layout));
        PopupWindow tip = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(tip.isShowing());
        assertEquals("one of you has blocked the other", text(tip.getContentView(), R.id.tip_content_tv));
        assertNull(startedClass(activity));
        tap(tip.getContentView().findViewById(R.id.apply_i_get_btn));

        tap(moreSheetRow(activity, R.id.user_action_cancel_black));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        tap(activity.findViewById(R.id.chat_action_state_layout));
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(SystemNoticesActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("u1004", chat.getStringExtra("targetUserId"));
    }

    @Test
    public void moreSheetTurnsNoticesOffRecoversRecommendAndOpensReportAndCard() throws Exception {
        UserBrowseActivity activity = profile("u1002");
        tap(moreSheetRow(activity, R.id.user_action_refuse_notice));
        assertEquals(Integer.valueOf(0), ApiNetServer.rxRequests.viewUser("u1002").blockingGet().getData().getApiUser().getReceiveNoticeId());
        UserBrowseActivity reloaded = profile("u1002");
        tap(moreSheetRow(reloaded, R.id.user_action_receive_notice));
        assertEquals(Integer.valueOf(1), ApiNetServer.rxRequests.viewUser("u1002").blockingGet().getData().getApiUser().getReceiveNoticeId());

        ApiNetServer.rxRequests.cancelRecommend("u1002").blockingGet();
        tap(moreSheetRow(reloaded, R.id.user_action_recover_recommend));
        assertEquals(Integer.valueOf(1), ApiNetServer.rxRequests.viewUser("u1002").blockingGet().getData().getApiUser().getReceiveRecommendId());

        tap(moreSheetRow(reloaded, R.id.user_action_complain_report));
        Intent report = shadowOf(reloaded).getNextStartedActivity();
        assertEquals("app.inner.android.ComplainReportActivity", report.getComponent().getClassName());
        assertEquals(2, report.getIntExtra("report_type", 0));
        assertEquals("u1002", report.getStringExtra("report_code"));

        tap(moreSheetRow(reloaded, R.id.user_action_share_card));
        Intent card = shadowOf(reloaded).getNextStartedActivity();
        assertEquals("xxx.inner.android.share.card.CardShareActivity", card.getComponent().getClassName());
        assertEquals(2, card.getIntExtra("init_show_type", 0));
    }

    private static void editNoteName(UserBrowseActivity activity, String name) throws InterruptedException {
        tap(activity.findViewById(R.id.user_note_name_tv));
        View editor = shown(activity, CommonInfoModifyFragment.class).getView();
        ((EditText) editor.findViewById(R.id.info_modify_et)).setText(name);
        editor.findViewById(R.id.info_modify_done_tv).performClick();
        idle();
    }

    @Test
    public void noteNameIsSentAndShownButAnEmptyOneIsNotSent() throws Exception {
        UserBrowseActivity activity = profile("u1002");
        editNoteName(activity, "Bai");
        assertEquals("Bai", text(activity.getWindow().getDecorView(), R.id.user_note_name_tv));
        assertNull(shown(activity, CommonInfoModifyFragment.class));

        UserBrowseActivity reloaded = profile("u1002");
        assertEquals("Bai", text(reloaded.getWindow().getDecorView(), R.id.user_note_name_tv));
        editNoteName(reloaded, "  ");
        assertEquals("Bai", ApiNetServer.rxRequests.viewUser("u1002").blockingGet().getData().getApiUser().getNoteName());
    }

    @Test
    public void headerCountsOpenTheFollowAndFanLists() throws Exception {
        ApiNetServer.rxRequests.cancelSubscribe("u1003").blockingGet();
        UserBrowseActivity activity = profile("u1002");
        tap(activity.findViewById(R.id.personal_follow_tv));
        View follows = shown(activity, FollowFragment.class).getView();
        RecyclerView rows = follows.findViewById(R.id.follow_list_rv);
        assertEquals(2, rows.getAdapter().getItemCount());
        View xiaoYu = item(rows, 1);
        assertEquals("Follow", text(xiaoYu, R.id.follow_state_tv));
        assertEquals(View.GONE, item(rows, 0).findViewById(R.id.follow_state_tv).getVisibility());
        tap(xiaoYu.findViewById(R.id.follow_state_tv));
        assertEquals("Following", text(xiaoYu, R.id.follow_state_tv));
        assertEquals(Integer.valueOf(1), ApiNetServer.rxRequests.viewUser("u1003").blockingGet().getData().getApiUser().getSubscribedLevel());

        ((View) follows.findViewById(R.id.item_title_followed_tag).getParent()).performClick();
        idle();
        assertEquals("Followed tags", text(follows, R.id.top_bar_title_tv));
        assertEquals(1, rows.getAdapter().getItemCount());
        item(rows, 0).performClick();
        Intent tag = shadowOf(activity).getNextStartedActivity();
        assertEquals(TagBrowseActivity.class.getName(), tag.getComponent().getClassName());
        assertEquals("t102", tag.getStringExtra("tagId"));
        follows.findViewById(R.id.up_back_ibn).performClick();
        follows.findViewById(R.id.up_back_ibn).performClick();
        idle();
        assertNull(shown(activity, FollowFragment.class));

        tap(activity.findViewById(R.id.personal_fans_tv));
        RecyclerView fans = shown(activity, FansFragment.class).getView().findViewById(R.id.follow_list_rv);
        assertEquals("Lin Qiu", ((OriginBinding) DataBindingUtil.getBinding(item(fans, 0))).originNameView.getText().toString());
        ApiNetServer.rxRequests.cancelSubscribe("u1003").blockingGet();
    }
}
