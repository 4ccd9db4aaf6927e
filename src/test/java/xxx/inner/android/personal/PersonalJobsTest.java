/*
 * Robolectric tests that drive the personal tab of MainActivity and the screens it opens, sending
 * real requests through ApiNetServer.rxRequests to the backend that TestBackend.get() provides
 * once for the class. Before every test the default phone is signed in. Helpers build activities,
 * poll conditions with waitFor, lay out recycler views so their rows exist, and read the next
 * started Intent to check which screen a tap opened. Some tests end with follow-up requests, in a
 * finally where one is used, that put back server data the test changed so later tests see the
 * same counts.
 */
package xxx.inner.android.personal;

import static app.inner.android.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import app.inner.android.MainActivity;
import app.inner.android.R;
import app.inner.android.TestBackend;
import com.google.android.material.tabs.TabLayout;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import xxx.inner.android.common.recycler.BaseHeadFootAdapter;
import xxx.inner.android.entity.UiMoment;
import xxx.inner.android.mediaupload.ApiNetServer;
import xxx.inner.android.personal.collectandlove.UserCollectionAndLoveActivity;
import xxx.inner.android.personal.follow.FansFragment;
import xxx.inner.android.personal.follow.FollowFragment;
import xxx.inner.android.personal.production.UserPostedGridViewModel;
import xxx.inner.android.user.UserPostedListFragment;

/** The personal tab and the signed-in user's own pages, through the screens against the backend stand-in (signed in as u1001). */
@RunWith(RobolectricTestRunner.class)
public class PersonalJobsTest {
    @BeforeClass
    public static void backend() {
        // Called for its effect of making the backend available; the returned server is not kept
        // here.
        TestBackend.get();
    }

    @Before
    public void signIn() throws InterruptedException {
        // Runs before each test, so every test starts signed in with this phone; the fans test
        // signs in again with another phone before building any screen.
        signIn("13800000001");
    }

    private static void signIn(String phone) throws InterruptedException {
        TestBackend.signIn(phone);
    }

    /** Views drop a second tap within a second (throttleFirst). */
    private static void tap(View view) throws InterruptedException {
        // 1050 ms is just past the one-second window, so this click is not swallowed when an
        // earlier tap on the same view happened less than a second ago.
        Thread.sleep(1050);
        view.performClick();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static View item(RecyclerView list, int position) {
        // A RecyclerView creates and binds view holders only during measure and layout; without
        // this exact 1080x1920 pass, findViewHolderForAdapterPosition returns null even though the
        // adapter already has the data.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // Throws NullPointerException when the position is outside the laid-out area, so only rows
        // that fit on a 1920-pixel-high screen can be read this way.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static int rows(RecyclerView list) {
        // Counts data rows only, leaving out the header and footer rows that BaseHeadFootAdapter
        // adds; -1 means no adapter is attached yet, which every waitFor treats as not ready. The
        // cast fails for any other adapter type.
        return list.getAdapter() == null ? -1 : ((BaseHeadFootAdapter<?>) list.getAdapter()).getDataItemCount();
    }

    private static int count(RecyclerView list) {
        // Counts every adapter row, headers and footers included, so it can differ from rows() for
        // the same list.
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    private static <T extends Fragment> T shown(FragmentActivity activity, Class<T> type) {
        // Searches only the activity's own fragment manager, not child managers, and returns the
        // first match or null.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        return null;
    }

    private static Intent started(FragmentActivity activity) throws InterruptedException {
        // Waits until a start has been recorded, then consumes it; each call therefore returns the
        // next start in order, not one already read.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The personal tab once its header holds the signed-in user's counts. */
    private static MainActivity personalTab() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabLayout) main.findViewById(R.id.main_tab_bar)).getTabAt(2).select();
        // The tag check comes first because page() throws before the fragment exists; the follow
        // text ending in "following" is what this class takes as the sign that the header counts
        // are bound.
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("tab2") != null && page(main) != null
            && text(page(main), R.id.personal_follow_tv).endsWith("following"));
        return main;
    }

    private static View page(MainActivity main) {
        // Returns null until the fragment has created its view, which is why the wait above checks
        // page(main) before reading text.
        return main.getSupportFragmentManager().findFragmentByTag("tab2").getView();
    }

    @Test
    public void personalTabShowsTheSignedInUsersHeaderAndWorks() throws Exception {
        MainActivity main = personalTab();
        View page = page(main);
        // Scoped to the activity, so this is the same UserPostedGridViewModel instance as any
        // fragment that asks the activity's provider for it.
        UserPostedGridViewModel grid = new ViewModelProvider(main).get(UserPostedGridViewModel.class);
        RecyclerView albums = page.findViewById(R.id.user_browse_album_list_rv);
        // Waits for both the two works and the single album row, since the header text can be
        // ready before either list.
        waitFor(() -> grid.getMoments().getValue() != null && grid.getMoments().getValue().size() == 2 && count(albums) == 1);
        assertEquals("Lin Qiu", text(page, R.id.personal_nick_name_tv));
        assertEquals("Landscape painter", text(page, R.id.personal_intro_tv));
        assertEquals("1 following", text(page, R.id.personal_follow_tv));
        assertEquals("1 fans", text(page, R.id.personal_fans_tv));
        // the drafts (b2009, b2010) stay out of the works
        assertEquals(List.of("b2001", "b2002"), grid.getMoments().getValue().stream().map(UiMoment::getId).collect(Collectors.toList()));

        // Opening a work pushes UserPostedListFragment; popping it at once puts the personal page
        // back in front for the taps that follow.
        item(page.findViewById(R.id.user_posted_list_rv), 1).performClick();
        waitFor(() -> shown(main, UserPostedListFragment.class) != null);
        main.getSupportFragmentManager().popBackStackImmediate();

        tap(page.findViewById(R.id.user_self_tool_bar_eye_ib));
        Intent own = started(main);
        assertEquals("xxx.inner.android.user.UserBrowseActivity", own.getComponent().getClassName());
        assertEquals("u1001", own.getStringExtra("userId"));
        tap(page.findViewById(R.id.user_card_share_layout));
        Intent card = started(main);
        assertEquals("xxx.inner.android.share.card.CardShareActivity", card.getComponent().getClassName());
        assertEquals("u1001", card.getStringExtra("init_account_id"));
    }

    @Test
    public void personalSheetOpensEachOfItsScreens() throws Exception {
        MainActivity main = personalTab();
        // Parallel arrays: row i of the settings sheet must start screens[i].
        int[] rows = {R.id.user_setting_info_talk_tv, R.id.user_setting_info_draft_ll, R.id.user_setting_info_wallet_tv,
            R.id.user_setting_collect_and_like_tv, R.id.user_setting_history, R.id.user_setting_detail_tv};
        String[] screens = {"xxx.inner.android.personal.MyExploreTalkActivity", "xxx.inner.android.explore.newexplore.draft.history.DraftHistoryActivity",
            "xxx.inner.android.setting.wallet.WalletActivity", "xxx.inner.android.personal.collectandlove.UserCollectionAndLoveActivity",
            "xxx.inner.android.personal.UserHistoryActivity", "xxx.inner.android.setting.UserSettingActivity"};
        for (int i = 0; i < rows.length; i++) {
            // The sheet is opened again in each pass because picking a row closes it.
            tap(page(main).findViewById(R.id.user_self_tool_bar_setting_ib));
            Fragment page = main.getSupportFragmentManager().findFragmentByTag("tab2");
            // The sheet lives in the personal fragment's child manager; a non-null dialog means
            // its view exists, so its rows can be found.
            waitFor(() -> page.getChildFragmentManager().findFragmentByTag("SettingDialogFragment") instanceof SettingDialogFragment
                && ((SettingDialogFragment) page.getChildFragmentManager().findFragmentByTag("SettingDialogFragment")).getDialog() != null);
            SettingDialogFragment sheet = (SettingDialogFragment) page.getChildFragmentManager().findFragmentByTag("SettingDialogFragment");
            sheet.getDialog().findViewById(rows[i]).performClick();
            assertEquals(screens[i], started(main).getComponent().getClassName());
            // Waiting until the old sheet is gone keeps the next pass from finding the closing one
            // under the same tag.
            waitFor(() -> page.getChildFragmentManager().findFragmentByTag("SettingDialogFragment") == null);
        }
    }

    @Test
    public void personalSheetComesBackWhenItsScreenIsRecreated() {
        // A bare AppCompatActivity hosts the sheet on its own, without the main screen.
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        // The constructor takes a Kotlin function, so the Java lambda must return
        // kotlin.Unit.INSTANCE.
        new SettingDialogFragment(() -> kotlin.Unit.INSTANCE).show(host.get().getSupportFragmentManager(), "sheet");
        // Runs the pending show transaction so the sheet is added before the activity is
        // recreated.
        shadowOf(Looper.getMainLooper()).idle();
        // The rebuilt fragment manager restores the sheet from saved state through the fragment
        // class's no-argument constructor, not the one called above.
        host.recreate();
        assertTrue(host.get().getSupportFragmentManager().findFragmentByTag("sheet") instanceof SettingDialogFragment);
    }

    @Test
    public void collectAndLikeListsCollectedAlbumsAndLikedWorksWithTheirCounts() throws Exception {
        // Collecting this album gives the album tab its single row; the finally sends the same
        // request with 2 even when an assertion fails.
        ApiNetServer.rxRequests.collectAlbum("a3001", 1).blockingGet();
        try {
            UserCollectionAndLoveActivity activity = Robolectric.buildActivity(UserCollectionAndLoveActivity.class).setup().get();
            TabLayout tabs = activity.findViewById(R.id.collect_and_love_tabs);
            // All three conditions are polled together because either list or the likes tab label
            // can arrive after the others.
            waitFor(() -> activity.findViewById(R.id.self_album_list_rv) != null && activity.findViewById(R.id.liked_list_rv) != null
                && rows(activity.findViewById(R.id.self_album_list_rv)) == 1 && rows(activity.findViewById(R.id.liked_list_rv)) == 2
                && "Likes 2".contentEquals(tabs.getTabAt(1).getText()));
            assertEquals("Albums 1", tabs.getTabAt(0).getText().toString());
            RecyclerView albums = activity.findViewById(R.id.self_album_list_rv);
            RecyclerView liked = activity.findViewById(R.id.liked_list_rv);
            assertEquals("Bamboo after rain", text(item(liked, 0), R.id.moment_list_item_text_tv));
            item(albums, 0).performClick();
            Intent album = started(activity);
            assertEquals("xxx.inner.android.album.cartoon.AlbumCartoonDetailActivity", album.getComponent().getClassName());
            assertEquals("a3001", album.getStringExtra("init_album_id"));
        } finally {
            ApiNetServer.rxRequests.collectAlbum("a3001", 2).blockingGet();
        }
    }

    @Test
    public void historyListsViewedWorksAndClearsAllAfterConfirming() throws Exception {
        // Marking two works as read puts them in the history, so the list waits for two data rows.
        ApiNetServer.rxRequests.viewBlogDetailAlreadyRead("b2003").blockingGet();
        ApiNetServer.rxRequests.viewBlogDetailAlreadyRead("b2007").blockingGet();
        UserHistoryActivity activity = Robolectric.buildActivity(UserHistoryActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_user_history);
        waitFor(() -> rows(list) == 2);
        assertEquals("Bamboo after rain", text(item(list, 0), R.id.moment_list_item_text_tv));

        tap(activity.findViewById(R.id.up_clear_ibn));
        // The clear button shows an androidx AlertDialog, which ShadowDialog reports but
        // ShadowAlertDialog does not.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog);
        androidx.appcompat.app.AlertDialog confirm = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> rows(list) == 0);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.user_history_list_nothing_iv).getVisibility());
        // The server's first page of scanned works is also empty, not just the screen.
        assertEquals(0, ApiNetServer.rxRequests.listOwnScannedBlogs(1).blockingGet().getData().getApiMoments().size());
    }

    @Test
    public void draftsListOpensTheirEditorsAndDeleteAfterConfirming() throws Exception {
        String article = "{\"title\":\"Draft to delete\",\"content\":\"Not yet.\"}";
        // Adds a third draft on top of the account's two (b2009, b2010), so the list waits for
        // three rows with the new one first.
        ApiNetServer.rxRequests.createArticleBlog(article, "[]", "", "[]", "", 0, 2, 0L).blockingGet();
        UserDraftActivity activity = Robolectric.buildActivity(UserDraftActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rvDraft);
        waitFor(() -> count(list) == 3);
        View fresh = item(list, 0);
        assertEquals("Draft to delete", text(fresh, R.id.tvContent));
        assertEquals("草稿", text(fresh, R.id.tvTime));
        // The last row is scheduled, so its time label carries a publish time instead of the draft
        // label.
        assertTrue(text(item(list, 2), R.id.tvTime).startsWith("Publishes at "));

        // Each row opens an editor by its kind: the picture draft travels under "work", the
        // article draft under "articleMoment".
        item(list, 1).findViewById(R.id.ibtnEdit).performClick();
        Intent picture = started(activity);
        assertEquals("xxx.inner.android.work.graphic.picture.PictureModifyActivity", picture.getComponent().getClassName());
        assertEquals("b2009", ((UiMoment) picture.getParcelableExtra("work")).getId());
        item(list, 2).findViewById(R.id.ibtnEdit).performClick();
        Intent articleEditor = started(activity);
        assertEquals("xxx.inner.android.work.article.ArticleModifyActivity", articleEditor.getComponent().getClassName());
        assertEquals("b2010", ((UiMoment) articleEditor.getParcelableExtra("articleMoment")).getId());

        item(list, 0).findViewById(R.id.ibtnDelete).performClick();
        // The delete confirmation is a framework AlertDialog, unlike the androidx one on the
        // history screen.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> count(list) == 2);
        // The server's list goes back to the two drafts the account had before this test.
        assertEquals(List.of("b2009", "b2010"), ApiNetServer.rxRequests.listScheduleDetailViews(1).blockingGet().getData().getApiMoments()
            .stream().map(m -> m.getMomentId()).collect(Collectors.toList()));
    }

    @Test
    public void followFromTheFansListChangesTheFollowingCount() throws Exception {
        // This account follows no one, so the count starts at 0 and one follow makes it 1.
        signIn("13800000003");
        MainActivity main = personalTab();
        View page = page(main);
        assertEquals("0 following", text(page, R.id.personal_follow_tv));
        tap(page.findViewById(R.id.personal_fans_tv));
        waitFor(() -> shown(main, FansFragment.class) != null && shown(main, FansFragment.class).getView() != null
            && rows(shown(main, FansFragment.class).getView().findViewById(R.id.follow_list_rv)) > 0);
        View fans = shown(main, FansFragment.class).getView();
        View first = item(fans.findViewById(R.id.follow_list_rv), 0);
        assertEquals("Follow", text(first, R.id.follow_state_tv));
        tap(first.findViewById(R.id.follow_state_tv));
        // Waits only for the label to leave "Follow", without fixing what it becomes.
        waitFor(() -> !"Follow".equals(text(first, R.id.follow_state_tv)));
        fans.findViewById(R.id.up_back_ibn).performClick();
        // Going back brings the personal header forward again, where the new count must appear.
        waitFor(() -> "1 following".equals(text(page, R.id.personal_follow_tv)));

        tap(page.findViewById(R.id.personal_follow_tv));
        waitFor(() -> shown(main, FollowFragment.class) != null && shown(main, FollowFragment.class).getView() != null
            && rows(shown(main, FollowFragment.class).getView().findViewById(R.id.follow_list_rv)) == 1);
        // Cancels the follows for this account so it starts again with no one followed.
        ApiNetServer.rxRequests.cancelSubscribe("u1002").blockingGet();
        ApiNetServer.rxRequests.cancelSubscribe("u1004").blockingGet();
    }
}
