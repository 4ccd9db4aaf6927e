/*
 * Robolectric tests drive WorkDetailsActivity, its body fragments, sheets, dialogs and the
 * activities it starts, while TestBackend answers the calls the app makes through
 * ApiNetServer.rxRequests. Each test opens a screen with open, which builds the activity and polls
 * with waitFor until loaded holds; the helpers below then reach the body fragment, its view model
 * and its lists. Tests seed data with blocking API calls (comment, newArticle) before opening a
 * screen, so the screen's first load already sees it. TestBackend.get runs once for the class and
 * sign-in runs before each test; tests that count rows create a fresh work, so they start from
 * that work's own comments.
 */
package xxx.inner.android.workdetails;

import static app.inner.android.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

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

import java.time.Duration;
import java.util.List;

import app.inner.android.R;
import app.inner.android.TestBackend;
import xxx.inner.android.common.recycler.LoadMoreAdapter;
import xxx.inner.android.entity.ApiMoment;
import xxx.inner.android.entity.UiMoment;
import xxx.inner.android.entity.UiMomentComment;
import xxx.inner.android.mediaupload.ApiNetServer;
import xxx.inner.android.moment.CommentInputEditorFragment;
import xxx.inner.android.moment.MomentActionDialog;

/** The work-details jobs through their screens against the backend stand-in; signed in as u1001 (author of b2001, b2002). */
@RunWith(RobolectricTestRunner.class)
public class WorkDetailsJobsTest {
    @BeforeClass
    public static void backend() {
        // Runs once, before any per-test sign-in.
        TestBackend.get();
    }

    @Before
    public void signIn() throws InterruptedException {
        // Runs before every test, so a test that switched user with signInAs starts the next one
        // as the default user again.
        signInAs("13800000001");
    }

    /**
     * Calls made after this run as the given user, including blocking ones made straight from the
     * test, so seeding comments as two users means switching between the calls.
     */
    private static void signInAs(String phone) {
        TestBackend.signIn(phone);
    }

    /** Whether the screen shows the work with its first comments (or closed, handing it on). */
    private static boolean loaded(WorkDetailsActivity activity) {
        // && binds tighter than ||, so a finishing activity counts as loaded without touching its
        // fragment; otherwise the null checks run in order, so getView is never read on a missing
        // fragment and shownComments is never reached without a view.
        return activity.isFinishing() || body(activity) != null && body(activity).getView() != null && shownComments(activity) != null;
    }

    private static WorkDetailsActivity open(String workId) throws InterruptedException {
        // The work is named by the workId extra; the link case in the first test passes a data Uri
        // instead.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WorkDetailsActivity.class).putExtra("workId", workId);
        // setup moves the activity through create, start and resume, but the work and its comments
        // still arrive later, hence the wait.
        WorkDetailsActivity activity = Robolectric.buildActivity(WorkDetailsActivity.class, intent).setup().get();
        waitFor(() -> loaded(activity));
        return activity;
    }

    private static List<UiMomentComment> shownComments(WorkDetailsActivity activity) {
        // The view model's comment LiveData, which stays null until the first page has been
        // delivered.
        return body(activity).getViewModel().getComments().getValue();
    }

    /**
     * Answers -1 instead of throwing when the root, the list or its adapter is missing, so it can
     * sit inside a waitFor condition such as rows(...) == 11 while the sheet is still being built.
     */
    private static int rows(View root, int id) {
        RecyclerView list = root == null ? null : root.findViewById(id);
        return list == null || list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    private static Intent started(FragmentActivity activity) throws InterruptedException {
        // peek leaves the intent in place, so waiting on it does not consume it; the start can
        // follow asynchronous work, so it is polled.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // get consumes the intent, so the next call to started waits for a later start.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static ApiMoment work(String id) {
        // Reads the work from the backend, not from the screen, so assertions on it check what the
        // server stored.
        return ApiNetServer.rxRequests.viewBlog(id).blockingGet().getData().getDetailMoment();
    }

    private static String barText(WorkDetailsActivity activity, int id) {
        // Reads the first child of the bar item, which these tests use as its label, for example
        // "Like 2".
        return ((TextView) ((android.view.ViewGroup) activity.findViewById(id)).getChildAt(0)).getText().toString();
    }

    private static String title(WorkDetailsActivity activity) {
        // Yields null while the fragment or its view is missing, or when the body has no article
        // title view, so a waitFor comparing a title simply keeps polling.
        TextView title = body(activity) == null || body(activity).getView() == null ? null : body(activity).getView().findViewById(R.id.work_article_title_tv);
        return title == null ? null : title.getText().toString();
    }

    private static WorkMomentFragment body(WorkDetailsActivity activity) {
        // The cast holds only while the container holds a WorkMomentFragment subclass, which
        // MediaMomentFragment and ArticleMomentFragment are asserted to be.
        return (WorkMomentFragment) activity.getSupportFragmentManager().findFragmentById(R.id.work_details_fragment_container_fl);
    }

    private static RecyclerView list(View root, int id) {
        RecyclerView list = root.findViewById(id);
        // Gives the list a fixed 1080 by 8000 size and lays it out; without a layout pass a
        // RecyclerView has no children, so findViewHolderForAdapterPosition would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
        return list;
    }

    /** The comments the screen lists (its adapter is fed from them; the head and the footer are the other two rows). */
    private static List<UiMomentComment> comments(WorkDetailsActivity activity) {
        // Taking the list through list also lays it out before the count is checked.
        List<UiMomentComment> shown = shownComments(activity);
        // With ten comments the adapter must report twelve rows; any other count means the adapter
        // and the view model's list have drifted apart.
        assertEquals(shown.size() + 2, list(body(activity).getView(), R.id.moment_detail_rv).getAdapter().getItemCount());
        return shown;
    }

    private static <T extends Fragment> T shown(FragmentActivity activity, Class<T> type) {
        // Fragments whose view is null, not yet created or already torn down, are skipped, so
        // callers can wait both for a sheet to appear and for it to go; only the activity's own
        // fragment manager is searched.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) if (type.isInstance(f) && f.getView() != null) return type.cast(f);
        return null;
    }

    private static String text(View root, int id) {
        // Throws ClassCastException if the view found is not a TextView.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void comment(String work, String text) {
        // Blocks until the backend answers, so the comment exists before any screen opened
        // afterwards loads.
        ApiNetServer.rxRequests.commentBlog(work, text, "").blockingGet();
    }

    private static String newArticle(String title, String albumId) {
        // The content carries an img tag after the text, which is why the article test expects a
        // placeholder character at the end of the body; a non-empty albumId files the article in
        // that album, as the catalog test does eleven times.
        return ApiNetServer.rxRequests.createArticleBlog("{\"title\":\"" + title + "\",\"content\":\"<p>Text of " + title + "<img src='pic.png'></p>\"}", "[]", albumId, "[]", "", 0, 0, 0L)
            .blockingGet().getData().get("blog_code").getAsString();
    }

    private static View actionSheet(WorkDetailsActivity activity) throws InterruptedException {
        // A sheet from an earlier tap must be gone first, otherwise the next wait would return
        // that old sheet.
        waitFor(() -> shown(activity, MomentActionDialog.class) == null);
        Thread.sleep(1050); // the button takes one tap a second (throttleFirst)
        // The tap only opens a sheet if the wait above has let a second pass since the last
        // accepted tap.
        activity.findViewById(R.id.top_bar_do_more_ac_ib).performClick();
        waitFor(() -> shown(activity, MomentActionDialog.class) != null);
        return shown(activity, MomentActionDialog.class).getView();
    }

    private static void tapRow(View sheet, int id) {
        // Throws NullPointerException if the sheet has no view with this id.
        sheet.findViewById(id).performClick();
    }

    @Test
    public void viewingAWorkShowsItsMediaAuthorCommentsAndBarAndRoutesSerialWorksToTheirReaders() throws Exception {
        // b2003 belongs to another author, so its body is the media fragment with a follow control
        // offered.
        WorkDetailsActivity activity = open("b2003");
        assertTrue(body(activity) instanceof MediaMomentFragment);
        View head = body(activity).getView();
        assertEquals("Mo Bai", text(head, R.id.author_name_tv));
        assertEquals("Bamboo after rain", text(head, R.id.tv_work_desc));
        assertEquals("The rain feels real.", comments(activity).get(0).getTextContent());
        // The album panel stays hidden here, unlike on b2001 in the catalog test.
        assertEquals(View.GONE, activity.findViewById(R.id.album_slide_nav_panel_cl).getVisibility());

        activity.findViewById(R.id.work_action_like_layout).performClick();
        // The label is polled because it changes only after the like request returns.
        waitFor(() -> "Like 2".equals(barText(activity, R.id.work_action_like_layout)));
        activity.findViewById(R.id.work_action_recommend_layout).performClick();
        waitFor(() -> "Recommended 1".equals(barText(activity, R.id.work_action_recommend_layout)));

        // Opens by a link whose jc query parameter names the work, with no workId extra.
        Intent link = new Intent(RuntimeEnvironment.getApplication(), WorkDetailsActivity.class).setData(Uri.parse("https://share.example/work?jc=b2004"));
        WorkDetailsActivity linked = Robolectric.buildActivity(WorkDetailsActivity.class, link).setup().get();
        waitFor(() -> loaded(linked));
        assertEquals("Two cranes", text(body(linked).getView(), R.id.tv_work_desc));

        // For b2007 loaded is satisfied by isFinishing, because the screen hands the work to a
        // reader and closes.
        WorkDetailsActivity serial = open("b2007");
        // No wait is needed: by the time the activity is finishing it has already started the
        // reader.
        Intent reader = shadowOf(serial).getNextStartedActivity();
        assertEquals("xxx.inner.android.album.article.AlbumArticleReadingActivity2", reader.getComponent().getClassName());
        assertEquals("b2007", reader.getStringExtra("init_album_code"));
        assertTrue(serial.isFinishing());
    }

    @Test
    public void tappingAPictureOpensTheViewerOnTheWorksPicturesFromThatOne() throws Exception {
        WorkDetailsActivity activity = open("b2001");
        androidx.viewpager2.widget.ViewPager2 pager = body(activity).getView().findViewById(R.id.work_media_vp);
        // Moves to the second picture without animation, so the click below lands on page 1 at
        // once.
        pager.setCurrentItem(1, false);
        // Lays out the detail list, which holds the pager in its head row, so the pager's pages
        // get bound.
        list(body(activity).getView(), R.id.moment_detail_rv);
        ((RecyclerView) pager.getChildAt(0)).findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent viewer = started(activity);
        assertEquals(xxx.inner.android.media.image.RemoteImageBrowseActivity.class.getName(), viewer.getComponent().getClassName());
        // The viewer starts at the tapped picture, index 1, not at the first one.
        assertEquals(1, viewer.getIntExtra("startIndex", 0));
        List<xxx.inner.android.media.image.RemoteImage> images = viewer.getParcelableArrayListExtra("mixedImages");
        assertEquals(2, images.size());
        // The URLs are compared at index 1, so the viewer gets the work's pictures in their own
        // order.
        assertEquals(body(activity).getViewModel().getWork().getValue().getUiMedias().get(1).getUrl(), images.get(1).getOrigin().getUrl());
    }

    @Test
    public void theAuthorRowFollowsTheAuthorAndIsNotOfferedOnOwnWorks() throws Exception {
        // b2001 is the signed-in user's own work, so no follow control is shown.
        assertEquals(View.GONE, body(open("b2001")).getView().findViewById(R.id.moment_follow_iv).getVisibility());
        signInAs("13800000003");
        // After switching to another user, b2003 is someone else's work, so the follow control can
        // be tapped.
        body(open("b2003")).getView().findViewById(R.id.moment_follow_iv).performClick();
        // Success is read from the backend's follow list, polled until u1002 appears.
        waitFor(() -> ApiNetServer.rxRequests.listOwnFollowUsers().blockingGet().getData().getAuthorList().stream().anyMatch(u -> "u1002".equals(u.getId())));
    }

    @Test
    public void anArticleShowsItsTextAndAReadBeforeTipStaysAcknowledged() throws Exception {
        String article = newArticle("Morning walk", "");
        WorkDetailsActivity activity = open(article);
        assertTrue(body(activity) instanceof ArticleMomentFragment);
        assertEquals("Text of Morning walk\uFFFC", text(body(activity).getView(), R.id.work_article_body_tv).trim()); // the image's placeholder

        WorkDetailsActivity tipped = open("b2004");
        assertEquals(View.VISIBLE, tipped.findViewById(R.id.read_need_know_content_group).getVisibility());
        assertEquals("A note before reading: this sketch is unfinished.", text(tipped.getWindow().getDecorView(), R.id.read_need_know_content_tv));
        tipped.findViewById(R.id.read_need_know_confirm_tv).performClick();
        assertEquals(View.GONE, tipped.findViewById(R.id.read_need_know_content_group).getVisibility());
        // A fresh activity for b2004 hides the tip too, so the acknowledgement outlives the screen
        // that recorded it.
        assertEquals(View.GONE, open("b2004").findViewById(R.id.read_need_know_content_group).getVisibility());
    }

    @Test
    public void postingACommentShowsItFirstAndAnEmptyOneIsNotPosted() throws Exception {
        String work = newArticle("Cat days", "");
        WorkDetailsActivity activity = open(work);
        int before = comments(activity).size();
        activity.findViewById(R.id.work_action_comment_layout).performClick();
        waitFor(() -> shown(activity, CommentInputEditorFragment.class) != null);
        CommentInputEditorFragment editor = shown(activity, CommentInputEditorFragment.class);
        // Sends with an empty input, which must change nothing.
        editor.getView().findViewById(R.id.comment_input_send_tv).performClick();
        // The condition is already true, so this returns at its first check.
        waitFor(() -> true);
        // The editor stays open, so the empty send did not count as a post.
        assertNotNull(shown(activity, CommentInputEditorFragment.class));
        assertEquals(before, comments(activity).size());

        ((EditText) editor.getView().findViewById(R.id.comment_input_et)).setText("Such a cat");
        editor.getView().findViewById(R.id.comment_input_send_tv).performClick();
        // Both parts must hold: the editor closes and the list grows by exactly one.
        waitFor(() -> shown(activity, CommentInputEditorFragment.class) == null && shownComments(activity).size() == before + 1);
        assertEquals("Such a cat", comments(activity).get(0).getTextContent());
        // The fresh article started with no comments, so the count label reads 1.
        assertEquals("Comments 1", text(body(activity).getView(), R.id.comment_count_tv));
        // Reopening the work reloads from the backend, which proves the comment was stored and not
        // only shown.
        assertEquals(before + 1, comments(open(work)).size());
    }

    @Test
    public void commentsPageHotByPageAndNewestAfterTheLastShown() throws Exception {
        String work = newArticle("Many voices", "");
        for (int i = 1; i <= 12; i++) comment(work, "voice " + i);
        WorkDetailsActivity activity = open(work);
        WorkDetailsViewModel viewModel = body(activity).getViewModel();
        // Twelve comments exist, but the first page holds ten.
        assertEquals(10, comments(activity).size());
        viewModel.getMoreCommentsOfCurrent();
        // The second page brings the remaining two, for twelve in all.
        waitFor(() -> shownComments(activity).size() == 12);
        assertEquals(12, comments(activity).size());
        viewModel.getMoreCommentsOfCurrent();
        // A third request finds nothing left and sets the load-more state to NO_MORE.
        waitFor(() -> viewModel.getCommentLoadMoreState().getValue() == LoadMoreAdapter.LoadMoreState.NO_MORE);

        body(activity).getView().findViewById(R.id.comment_sort_action_tv).performClick();
        // the newest first page replaces the twelve hot ones
        waitFor(() -> shownComments(activity).size() == 10 && "voice 12".equals(shownComments(activity).get(0).getTextContent()));
        assertEquals("voice 12", comments(activity).get(0).getTextContent());
        viewModel.getMoreCommentsOfCurrent();
        // Newest order pages from the last shown comment, so the second page adds the two oldest
        // and voice 1 ends up last at index 11.
        waitFor(() -> shownComments(activity).size() == 12);
        assertEquals(12, comments(activity).size());
        assertEquals("voice 1", comments(activity).get(11).getTextContent());
    }

    /** Taps the row of the listed comment with this text and returns its options sheet. */
    private static View commentOptions(WorkDetailsActivity activity, String text) throws InterruptedException {
        // Throws IndexOutOfBoundsException if no listed comment has this text, since the loop has
        // no other stop.
        List<UiMomentComment> shown = comments(activity);
        int index = 0;
        while (!shown.get(index).getTextContent().equals(text)) index++;
        // Adapter position is index + 1 because row 0 is the list's head.
        list(body(activity).getView(), R.id.moment_detail_rv).findViewHolderForAdapterPosition(index + 1).itemView.performClick();
        waitFor(() -> shown(activity, CommentMoreOptionDialogFragment.class) != null);
        return shown(activity, CommentMoreOptionDialogFragment.class).getView();
    }

    @Test
    public void commentOptionsFollowWhoWroteThemAndDeletingRemovesTheRow() throws Exception {
        signInAs("13800000003");
        // Written as another user, so the signed-in user sees a comment that is not their own.
        comment("b2004", "From Xiao Yu");
        signInAs("13800000001");
        // Switched back before writing, so this comment is the signed-in user's own.
        comment("b2004", "Mine to remove");
        WorkDetailsActivity activity = open("b2004");
        int before = comments(activity).size();
        View own = commentOptions(activity, "Mine to remove");
        assertEquals(View.GONE, own.findViewById(R.id.comment_action_report_tv).getVisibility());
        assertEquals(View.VISIBLE, own.findViewById(R.id.comment_action_delete_tv).getVisibility());
        own.findViewById(R.id.comment_action_delete_tv).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // Confirms the deletion in the alert the delete row raised.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> shownComments(activity).size() == before - 1);
        assertEquals(before - 1, comments(activity).size());
        // The label must match the backend's own comment count after the deletion.
        assertEquals("Comments " + work("b2004").getCommentCount(), text(body(activity).getView(), R.id.comment_count_tv));
        // Reopening reloads from the backend, so the deletion was stored.
        assertEquals(before - 1, comments(open("b2004")).size());

        View other = commentOptions(activity, "From Xiao Yu");
        // For someone else's comment the options are reversed: delete hidden, report offered.
        assertEquals(View.GONE, other.findViewById(R.id.comment_action_delete_tv).getVisibility());
        other.findViewById(R.id.comment_action_report_tv).performClick();
        Intent report = started(activity);
        assertEquals("app.inner.android.ComplainReportActivity", report.getComponent().getClassName());
        // The report screen gets report_type 3 here, unlike the 1 sent from the work's action
        // sheet.
        assertEquals(3, report.getIntExtra("report_type", 0));
    }

    @Test
    public void theActionSheetOffersAuthorsTheirActionsAndOthersTheirs() throws Exception {
        // b2001 is the signed-in user's own work, so the author rows are expected.
        View own = actionSheet(open("b2001"));
        for (int id : new int[]{R.id.moment_action_share, R.id.moment_action_modify, R.id.moment_action_album, R.id.moment_action_set_top, R.id.moment_action_delete})
            assertEquals(View.VISIBLE, own.findViewById(id).getVisibility());
        // A work that is not pinned offers set top, never cancel top.
        for (int id : new int[]{R.id.moment_action_shield, R.id.moment_action_report, R.id.moment_action_cancel_top})
            assertEquals(View.GONE, own.findViewById(id).getVisibility());

        // b2003 is another author's work, so reader rows replace the author ones.
        View others = actionSheet(open("b2003"));
        for (int id : new int[]{R.id.moment_action_share, R.id.moment_action_collect, R.id.moment_action_shield, R.id.moment_action_report})
            assertEquals(View.VISIBLE, others.findViewById(id).getVisibility());
        for (int id : new int[]{R.id.moment_action_modify, R.id.moment_action_album, R.id.moment_action_set_top, R.id.moment_action_delete})
            assertEquals(View.GONE, others.findViewById(id).getVisibility());
    }

    @Test
    public void authorsActionsReachTheBackendOrTheirScreens() throws Exception {
        WorkDetailsActivity activity = open("b2002");
        tapRow(actionSheet(activity), R.id.moment_action_set_top);
        // Polls the backend until the work's topState becomes 1.
        waitFor(() -> Integer.valueOf(1).equals(work("b2002").getTopState()));
        // A fresh screen on the pinned work now offers cancel top.
        assertEquals(View.VISIBLE, actionSheet(open("b2002")).findViewById(R.id.moment_action_cancel_top).getVisibility());

        tapRow(actionSheet(activity), R.id.moment_action_modify);
        Intent modify = started(activity);
        assertEquals("xxx.inner.android.work.graphic.picture.PictureModifyActivity", modify.getComponent().getClassName());
        // The modify screen receives the whole work as a parcelable UiMoment, checked by its id.
        assertEquals("b2002", ((UiMoment) modify.getParcelableExtra("work")).getId());
        // The new album's code is read from the create response's album_code field.
        String album = ApiNetServer.rxRequests.createAlbum("[]", "Sketches", "[]", "", 1, 0).blockingGet().getData().get("album_code").getAsString();
        String loose = newArticle("Loose page", "");
        WorkDetailsActivity looseWork = open(loose);
        tapRow(actionSheet(looseWork), R.id.moment_action_album);
        Intent pick = started(looseWork);
        assertEquals("xxx.inner.android.album.AlbumSelectActivity", pick.getComponent().getClassName());
        // Answers the album picker as if the user had picked the new album, without running the
        // picker.
        shadowOf(looseWork).receiveResult(pick, android.app.Activity.RESULT_OK, new Intent().putExtra("albumId", album).putExtra("albumType", 1));
        // the details reload follows the change, so the screen shows the new album
        waitFor(() -> album.equals(body(looseWork).getViewModel().getWork().getValue().getAlbumId()));
        tapRow(actionSheet(activity), R.id.moment_action_share);
        Intent share = started(activity);
        assertEquals("xxx.inner.android.share.work.WorkShareActivity", share.getComponent().getClassName());
        // The share screen gets the work under the share_moment key.
        assertEquals("b2002", ((UiMoment) share.getParcelableExtra("share_moment")).getId());

        // A fresh article is deleted, so no seeded work disappears for later tests.
        String doomed = newArticle("Short lived", "");
        WorkDetailsActivity toDelete = open(doomed);
        tapRow(actionSheet(toDelete), R.id.moment_action_delete);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // A confirmed deletion closes the screen.
        waitFor(toDelete::isFinishing);
        // Viewing the deleted work now answers with code 11000.
        assertEquals(Integer.valueOf(11000), ApiNetServer.rxRequests.viewBlog(doomed).blockingGet().getCode());
    }

    @Test
    public void readersActionsReachTheBackendOrTheirScreens() throws Exception {
        WorkDetailsActivity activity = open("b2004");
        tapRow(actionSheet(activity), R.id.moment_action_collect);
        // The toast is polled because it appears only after the collect request returns.
        waitFor(() -> "Added to your collection".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(Integer.valueOf(1), work("b2004").isCollect());
        // A fresh screen for the collected work offers cancel collect.
        assertEquals(View.VISIBLE, actionSheet(open("b2004")).findViewById(R.id.moment_action_cancel_collect).getVisibility());
        tapRow(actionSheet(activity), R.id.moment_action_report);
        Intent report = started(activity);
        assertEquals("app.inner.android.ComplainReportActivity", report.getComponent().getClassName());
        // Reports made from the work's action sheet carry report_type 1.
        assertEquals(1, report.getIntExtra("report_type", 0));
        tapRow(actionSheet(activity), R.id.moment_action_shield);
        // Shielding the work closes the screen.
        waitFor(activity::isFinishing);
    }

    @Test
    public void theAlbumCatalogListsSortsPagesAndPicksAWork() throws Exception {
        // Adds eleven articles to album a3003, so its catalog runs past one page.
        for (int i = 1; i <= 11; i++) newArticle("Season note " + i, "a3003");
        WorkDetailsActivity activity = open("b2001");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.album_slide_nav_panel_cl).getVisibility());
        // the title's tap slides the panel out from under the top bar
        View panel = activity.findViewById(R.id.album_slide_nav_panel_cl), bar = activity.findViewById(R.id.work_details_top_bar);
        // The panel must have a measured height before the slide can be checked.
        waitFor(() -> panel.getHeight() > 0);
        activity.findViewById(R.id.top_bar_title_ac_tv).performClick();
        // Advances the main looper clock by 400 ms so the slide animation can run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        // The panel counts as out once its top reaches the bottom of the top bar.
        waitFor(() -> panel.getY() >= bar.getBottom());
        activity.findViewById(R.id.browse_catalog_of_this_album).performClick();
        // The first page shows ten works plus one more adapter row.
        waitFor(() -> shown(activity, AlbumCatalogFragment.class) != null && rows(shown(activity, AlbumCatalogFragment.class).getView(), R.id.album_catalog_list) == 10 + 1);
        AlbumCatalogFragment catalog = shown(activity, AlbumCatalogFragment.class);
        assertEquals("Four Seasons", text(catalog.getView(), R.id.album_catalog_title));
        catalog.getView().findViewById(R.id.album_catalog_title).performClick();
        Intent albumPage = started(activity);
        assertEquals("app.inner.android.album.normal.UserAlbumBrowseActivity", albumPage.getComponent().getClassName());
        assertEquals("a3003", albumPage.getStringExtra("albumId"));
        // The view model is scoped to the activity, so this is the instance the catalog fragment
        // already uses.
        AlbumCatalogViewModel works = new ViewModelProvider(activity).get(AlbumCatalogViewModel.class);
        assertEquals(10 + 1, list(catalog.getView(), R.id.album_catalog_list).getAdapter().getItemCount());
        assertEquals("b2002", works.getCatalogWorks().getValue().get(0).getId());
        works.loadMoreCatalogWorks(1);
        // Loading page 1 makes thirteen works, so the album holds two works besides the eleven
        // added.
        waitFor(() -> rows(catalog.getView(), R.id.album_catalog_list) == 13 + 1);

        catalog.getView().findViewById(R.id.tv_article_sort_reverse).performClick();
        // Reversing the order reloads the catalog, so the wait is for the last article added to
        // come first.
        waitFor(() -> !works.getCatalogWorks().getValue().isEmpty() && "Season note 11".equals(works.getCatalogWorks().getValue().get(0).getArticleTitle()));
        assertEquals("Season note 11", works.getCatalogWorks().getValue().get(0).getArticleTitle());
        list(catalog.getView(), R.id.album_catalog_list).findViewHolderForAdapterPosition(0).itemView.performClick();
        // Picking a catalog row loads that work into the same screen, which the title shows.
        waitFor(() -> "Season note 11".equals(title(activity)));

        activity.findViewById(R.id.browse_prev_work_in_this_album).performClick();
        // The previous work in the album is the one added just before, Season note 10.
        waitFor(() -> "Season note 10".equals(title(activity)));
    }

    @Test
    public void repliesOpenInCommentDetailWhereAReplyIsPosted() throws Exception {
        // The first comment on b2001 becomes the parent of the replies below.
        UiMomentComment first = comments(open("b2001")).get(0);
        for (int i = 1; i <= 4; i++) ApiNetServer.rxRequests.commentBlog("b2001", "reply " + i, first.getId()).blockingGet();
        WorkDetailsActivity work = open("b2001");
        // Four replies exist but only three come inline with the comment.
        assertEquals(3, comments(work).get(0).getChildCommentList().size());
        // Position 1 is the first comment, just after the head row; its reply count opens the
        // comment detail.
        list(body(work).getView(), R.id.moment_detail_rv).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.total_child_comment_num_tv).performClick();
        // No wait is needed: the click starts the detail activity at once.
        Intent intent = shadowOf(work).getNextStartedActivity();
        assertEquals(first.getId(), intent.getStringExtra("comment_detail_major_id"));
        // The detail activity is built from the very intent the list started.
        CommentDetailActivity detail = Robolectric.buildActivity(CommentDetailActivity.class, intent).setup().get();
        CommentDetailViewModel replyModel = new ViewModelProvider(detail).get(CommentDetailViewModel.class);
        waitFor(() -> replyModel.getMajorComment().getValue() != null && replyModel.getComments().getValue() != null);
        RecyclerView replies = list(detail.getWindow().getDecorView(), R.id.comment_detail_rv);
        assertEquals(first.getTextContent(), text(replies.findViewHolderForAdapterPosition(0).itemView, R.id.major_comment_content_tv));
        detail.findViewById(R.id.comment_user_input_tv).performClick();
        waitFor(() -> shown(detail, CommentInputEditorFragment.class) != null);
        CommentInputEditorFragment editor = shown(detail, CommentInputEditorFragment.class);
        ((EditText) editor.getView().findViewById(R.id.comment_input_et)).setText("Thanks!");
        editor.getView().findViewById(R.id.comment_input_send_tv).performClick();
        // Four earlier replies plus the new one make five.
        waitFor(() -> replyModel.getComments().getValue().size() == 5);
        List<UiMomentComment> rows = replyModel.getComments().getValue();
        // The new reply is listed first.
        assertEquals("Thanks!", rows.get(0).getTextContent());
        assertEquals(5, rows.size());
        assertEquals("5条回复", text(detail.getWindow().getDecorView(), R.id.top_bar_title_tv));
        // The reply list has two rows beyond the replies, as the work's comment list does.
        assertEquals(rows.size() + 2, replies.getAdapter().getItemCount());
        assertFalse(detail.isFinishing());
        // the head's author name opens the author's profile
        replies.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.major_comment_author_tv).performClick();
        Intent profile = started(detail);
        assertEquals(xxx.inner.android.user.UserBrowseActivity.class.getName(), profile.getComponent().getClassName());
        // The profile opened is the one of the parent comment's author.
        assertEquals(new ViewModelProvider(detail).get(CommentDetailViewModel.class).getMajorComment().getValue().getAuthor().getId(), profile.getStringExtra("userId"));
    }

    @Test
    public void theAlbumCatalogSheetComesBackWhenTheWorkIsRecreated() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WorkDetailsActivity.class).putExtra("workId", "b2001");
        // The controller is kept so the same activity can be recreated below.
        ActivityController<WorkDetailsActivity> work = Robolectric.buildActivity(WorkDetailsActivity.class, intent).setup();
        waitFor(() -> loaded(work.get()));
        work.get().findViewById(R.id.browse_catalog_of_this_album).performClick();
        waitFor(() -> shown(work.get(), AlbumCatalogFragment.class) != null);
        // Recreating the activity tears down its views and fragments and builds them again.
        work.recreate();
        // The catalog sheet must come back on its own and reload at least one work row.
        waitFor(() -> shown(work.get(), AlbumCatalogFragment.class) != null && rows(shown(work.get(), AlbumCatalogFragment.class).getView(), R.id.album_catalog_list) > 1);
        assertEquals("Four Seasons", text(shown(work.get(), AlbumCatalogFragment.class).getView(), R.id.album_catalog_title));
    }
}
