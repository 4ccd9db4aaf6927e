/*
 * Drives the album screens as Robolectric activities against one backend that every test shares,
 * and checks both what the screens show and what the backend holds afterwards. Each test signs in,
 * builds an activity with the intent extras it reads, and polls with TestBackend.waitFor until the
 * asynchronous loads land. It then clicks views or calls the activity's callbacks directly.
 * Helpers lay a RecyclerView out at a fixed 1080x1920 so its view holders exist, read backend
 * state through blocking ApiNetServer.rxRequests calls, and find shown fragments in the fragment
 * manager. Because the backend and session are shared, data one test changes is what later tests
 * see.
 */
package xxx.inner.android.album;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import app.inner.android.R;
import app.inner.android.TestBackend;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import android.widget.TextView;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import com.google.gson.Gson;
import java.util.stream.Collectors;
import android.app.AlertDialog;
import android.content.DialogInterface;
import androidx.fragment.app.Fragment;
import app.inner.android.album.normal.AlbumMoreOptionDialogFragment;
import app.inner.android.album.normal.UserAlbumBrowseActivity;
import android.os.Looper;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import java.time.Duration;
import org.robolectric.shadows.ShadowAlertDialog;
import xxx.inner.android.album.article.AlbumArticleDetailActivity;
import xxx.inner.android.album.article.AlbumArticleReadingActivity2;
import xxx.inner.android.album.article.ArticleMomentFragment;
import xxx.inner.android.moment.CommentInputEditorFragment;
import xxx.inner.android.entity.UiAlbum;
import xxx.inner.android.entity.UiMoment;
import xxx.inner.android.album.create.AlbumCreateActivity;
import xxx.inner.android.album.create.AlbumEditNameFragment;
import xxx.inner.android.binding.AlbumBaseBinding2;
import xxx.inner.android.binding.AlbumFragmentBinding;
import xxx.inner.android.binding.AlbumItemBaseBinding;
import xxx.inner.android.entity.ApiAlbum;
import androidx.databinding.DataBindingUtil;
import org.robolectric.android.controller.ActivityController;
import androidx.lifecycle.ViewModelProvider;
import xxx.inner.android.album.article.AlbumArticleViewModel;
import xxx.inner.android.media.picker.LocalImage;
import xxx.inner.android.mediaupload.ApiNetServer;
import xxx.inner.android.album.article.AlbumArticleCatalogFragment;
import androidx.fragment.app.FragmentActivity;

/** The album jobs through their screens against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AlbumJobsTest {
    /**
     * Runs once before any test of the class, so every request made by the tests and helpers below
     * reaches the same backend.
     */
    @BeforeClass
    public static void backend() {
        TestBackend.get();
    }

    /**
     * Shared entry point; AlbumSortAndSerialJobsTest also signs in through this method.
     */
    static void signIn(String phone) throws InterruptedException {
        TestBackend.signIn(phone);
    }

    /**
     * Returns the item view at an adapter position once the list has been laid out.
     */
    static View row(RecyclerView list, int position) {
        // Robolectric does not lay out a RecyclerView on its own, so without this measure and
        // layout findViewHolderForAdapterPosition finds no bound holder and the call below throws
        // on null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void anArticleGoesIntoAnArticleSerial() throws InterruptedException {
        signIn("13800000004");
        // Asks the picker for albumType 4 with no preselected album; the result checked below
        // carries albumType 2, so the picker answers with the chosen album's own type rather than
        // echoing the request.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlbumSelectActivity.class)
            .putExtra("albumType", 4).putExtra("selectedAlbumId", "");
        AlbumSelectActivity activity = Robolectric.buildActivity(AlbumSelectActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.album_select_rv);
        // The adapter fills only after the album request completes, so the count is polled before
        // it is asserted.
        TestBackend.waitFor(() -> list.getAdapter().getItemCount() > 0);
        assertEquals(1, list.getAdapter().getItemCount());
        View confirm = activity.findViewById(R.id.album_more_action_d_tv);
        // With no row chosen the confirm action stays disabled, so this check must come before the
        // row click.
        assertFalse(confirm.isEnabled());
        row(list, 0).performClick();
        TestBackend.waitFor(confirm::isEnabled);
        confirm.performClick();
        // The picker finishes itself after confirming, and only then are its result code and
        // result intent set for the checks below.
        TestBackend.waitFor(activity::isFinishing);
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals("a3002", shadow.getResultIntent().getStringExtra("albumId"));
        assertEquals("Night Stories", shadow.getResultIntent().getStringExtra("albumName"));
        assertEquals(2, shadow.getResultIntent().getIntExtra("albumType", 0));
    }

    @Test
    public void aPictureAlbumPickRowShowsTheAlbumsNameDescriptionAndCollectCount() throws InterruptedException {
        signIn("13800000001");
        // No albumType extra is given, so the screen lists the albums of its default type.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlbumSelectActivity.class).putExtra("selectedAlbumId", "");
        RecyclerView list = Robolectric.buildActivity(AlbumSelectActivity.class, intent).setup().get().findViewById(R.id.album_select_rv);
        TestBackend.waitFor(() -> list.getAdapter().getItemCount() > 0);
        AlbumItemBaseBinding four = DataBindingUtil.getBinding(row(list, 0));
        assertEquals("Four Seasons", four.titleText.getText().toString());
        assertEquals("One hill, four seasons", four.descText.getText().toString());
        // Only the suffix is compared, so the number of collectors in front of it is not pinned by
        // this test.
        assertTrue(four.countText.getText().toString().endsWith("人收藏"));
    }

    /**
     * Names of the signed-in user's albums as the backend reports them, used to confirm that a
     * create or delete really reached the server.
     */
    static List<String> ownAlbumNames() {
        return ApiNetServer.rxRequests.listOwnAlbums().blockingGet().getData().getApiAlbums().stream()
            .map(ApiAlbum::getName).collect(Collectors.toList());
    }

    @Test
    public void aNormalAlbumIsCreatedOnlyWithCoverAndName() throws Exception {
        signIn("13800000001");
        AlbumCreateActivity activity = Robolectric.buildActivity(AlbumCreateActivity.class).setup().get();
        View done = activity.findViewById(R.id.done_to_create_ac_ib);
        // With no cover chosen, the click must be refused before any request; the loading overlay
        // is a fragment, so an empty fragment manager shows that nothing was sent.
        done.performClick();
        // no cover: refused before any request, no loading overlay
        assertTrue(activity.getSupportFragmentManager().getFragments().isEmpty());

        // The PNG is written into the cache directory so Uri.fromFile points at real bytes that
        // the crop screen can decode.
        File png = new File(activity.getCacheDir(), "cover.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(90, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Calls the picker callback directly with a 90x60 image, skipping the system picker; the
        // size argument is the file's actual length.
        activity.onImageSelectionDone(Arrays.asList(new LocalImage(Uri.fromFile(png), 90, 60, png.length(), "cache", "cover.png", "png", "image/png")));
        // Waiting for a non-zero width makes sure layout has run before the aspect check reads the
        // frame's size.
        TestBackend.waitFor(() -> activity.findViewById(R.id.will_be_crop_part_view) != null
            && activity.findViewById(R.id.will_be_crop_part_view).getWidth() > 0);
        View frame = activity.findViewById(R.id.will_be_crop_part_view);
        // The crop frame is three times as wide as it is high, within one pixel; for example, a
        // 1080-wide frame must be 359 to 361 high.
        assertEquals(frame.getWidth() / 3.0, frame.getHeight(), 1.0);
        activity.findViewById(R.id.crop_to_save_ac_ib).performClick();
        TestBackend.waitFor(() -> activity.findViewById(R.id.album_cover_img_edit_tv).getVisibility() == View.VISIBLE);

        activity.doneTagSelection(Arrays.asList("ink"));
        activity.doneAlbumIntroEdit("Cover tests");
        // Tag and intro edits may leave fragments open, so the test waits for the manager to
        // empty, or the next refusal check would be misread.
        TestBackend.waitFor(() -> activity.getSupportFragmentManager().getFragments().isEmpty());
        Thread.sleep(1100);   // past the done button's one-second click throttle
        done.performClick();
        // no name yet: refused too
        assertTrue(activity.getSupportFragmentManager().getFragments().isEmpty());

        // The name is entered through the real editor fragment, so the test also covers the editor
        // writing the name back onto the create screen.
        activity.findViewById(R.id.album_name_ac_tv).performClick();
        TestBackend.waitFor(() -> activity.findViewById(R.id.album_edit_et) != null);
        ((EditText) activity.findViewById(R.id.album_edit_et)).setText("Harbour Lights");
        activity.findViewById(R.id.album_edit_done_tv).performClick();
        TestBackend.waitFor(() -> "Harbour Lights".contentEquals(((TextView) activity.findViewById(R.id.album_name_ac_tv)).getText()));
        Thread.sleep(1100);   // past the done button's one-second click throttle
        activity.findViewById(R.id.done_to_create_ac_ib).performClick();
        TestBackend.waitFor(activity::isFinishing);
        // Success is judged by the backend's list, not by the activity finishing, since finishing
        // alone does not show that the album was stored.
        assertTrue(ownAlbumNames().contains("Harbour Lights"));
    }

    @Test
    public void theCoverCropComesBackWhenTheCreateScreenIsRecreated() throws Exception {
        signIn("13800000001");
        // Kept as a controller rather than an activity so the same screen can be recreated, and
        // every later lookup goes through create.get() to reach the new instance.
        ActivityController<AlbumCreateActivity> create = Robolectric.buildActivity(AlbumCreateActivity.class).setup();
        File png = new File(create.get().getCacheDir(), "cover.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(90, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        create.get().onImageSelectionDone(Arrays.asList(new LocalImage(Uri.fromFile(png), 90, 60, png.length(), "cache", "cover.png", "png", "image/png")));
        TestBackend.waitFor(() -> create.get().findViewById(R.id.will_be_crop_part_view) != null);
        // Recreated while the crop view is showing; the waits below pass only if the chosen image
        // and the crop frame come back with the same 3:1 shape.
        create.recreate();
        TestBackend.waitFor(() -> create.get().findViewById(R.id.will_be_crop_part_view) != null
            && create.get().findViewById(R.id.will_be_crop_part_view).getWidth() > 0);
        View frame = create.get().findViewById(R.id.will_be_crop_part_view);
        assertEquals(frame.getWidth() / 3.0, frame.getHeight(), 1.0);
        create.get().findViewById(R.id.crop_to_save_ac_ib).performClick();
        TestBackend.waitFor(() -> create.get().findViewById(R.id.album_cover_img_edit_tv).getVisibility() == View.VISIBLE);
    }

    /**
     * Album fields as the backend now holds them, used to check what the screens have written.
     */
    static ApiAlbum serverAlbum(String id) {
        return ApiNetServer.rxRequests.viewAlbum(id).blockingGet().getData().getAlbum();
    }

    /** The works of an album in its own order, as the stand-in has it. */
    static List<String> albumOrder(String id) {
        return ApiNetServer.rxRequests.listBlogsByCollectionAlbum(id, 1, 1).blockingGet().getData().getApiMoments().stream()
            .map(m -> m.getMomentId()).collect(Collectors.toList());
    }

    /**
     * Opens an album's page from its id; the extra name matches the one that screen reads.
     */
    static UserAlbumBrowseActivity albumPage(String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserAlbumBrowseActivity.class).putExtra("albumId", id);
        return Robolectric.buildActivity(UserAlbumBrowseActivity.class, intent).setup().resume().get();
    }

    /** Opens the more sheet and taps one of its rows. */
    static void moreSheetRow(UserAlbumBrowseActivity page, int row) throws InterruptedException {
        page.findViewById(R.id.album_tool_bar_more_action_ib).performClick();
        TestBackend.waitFor(() -> sheet(page) != null && sheet(page).getView() != null);
        // The row is asserted visible before it is clicked, so an option that the sheet hides
        // fails here instead of being clicked unseen.
        assertEquals(View.VISIBLE, sheet(page).getView().findViewById(row).getVisibility());
        sheet(page).getView().findViewById(row).performClick();
        // Waiting for the sheet to close means the next call opens a fresh sheet rather than
        // finding the old one.
        TestBackend.waitFor(() -> sheet(page) == null);
    }

    /**
     * Returns null while no such sheet is attached, which the waits above poll for.
     */
    static Fragment sheet(UserAlbumBrowseActivity page) {
        return page.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof AlbumMoreOptionDialogFragment).findFirst().orElse(null);
    }

    @Test
    public void aNormalAlbumPageShowsItsWorksAndItsMoreSheetActs() throws InterruptedException {
        signIn("13800000001");
        UserAlbumBrowseActivity page = albumPage("a3003");
        // Polls the title, the adapter and a count of two works together, since they arrive at
        // different times.
        TestBackend.waitFor(() -> "Four Seasons".equals(page.getViewModel().getTitle().get()) && page.getCommonAdapter() != null
            && page.getCommonAdapter().getDataItemCount() == 2);
        AlbumFragmentBinding header = DataBindingUtil.findBinding(page.findViewById(R.id.album_posted_blog_rv));
        TestBackend.waitFor(() -> "Four Seasons".contentEquals(header.albumTitleTv.getText()));
        assertEquals("One hill, four seasons", header.albumDescTv.getText().toString());
        String first = page.getViewModel().getMoments().getValue().get(0).getId();
        String second = page.getViewModel().getMoments().getValue().get(1).getId();
        // The page's default order must match the album's order on the server.
        assertEquals(Arrays.asList(first, second), albumOrder("a3003"));
        // the other order: newest first
        page.findViewById(R.id.album_article_sort_flashback_tv).performClick();
        // After the flashback sort, the second work leads, so the order is reversed.
        TestBackend.waitFor(() -> second.equals(page.getViewModel().getMoments().getValue().get(0).getId()));
        // the share button hands the album card the album with its author
        page.findViewById(R.id.album_tool_bar_share_action_ib).performClick();
        // The share click starts the card screen at once, so the next started intent can be read
        // without waiting.
        assertEquals("Lin Qiu", ((UiAlbum) shadowOf(page).getNextStartedActivity().getParcelableExtra("init_share_album")).getAuthorName());

        moreSheetRow(page, R.id.action_set_top);
        // Setting an album on top is checked on both sides: first the view model's topId turns 1,
        // then the server's topState reads 1; cancelling turns both back to 0.
        TestBackend.waitFor(() -> page.getViewModel().getTopId() == 1);
        assertEquals(1, (int) serverAlbum("a3003").getTopState());
        moreSheetRow(page, R.id.action_cancel_top);
        TestBackend.waitFor(() -> page.getViewModel().getTopId() == 0);
        assertEquals(0, (int) serverAlbum("a3003").getTopState());

        // A fresh album is created through the API so that the delete flow removes it rather than
        // one of the seeded albums; its id comes back under album_code.
        String id = ApiNetServer.rxRequests.createAlbum("[]", "Spare Shelf", "[]", "", 1, 0).blockingGet().getData().get("album_code").getAsString();
        UserAlbumBrowseActivity spare = albumPage(id);
        TestBackend.waitFor(() -> "Spare Shelf".equals(spare.getViewModel().getTitle().get()));
        moreSheetRow(spare, R.id.action_delete);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestBackend.waitFor(spare::isFinishing);
        assertFalse(ownAlbumNames().contains("Spare Shelf"));
    }

    /**
     * Chapter ids that the reader's adapter holds, in order, after the list has been laid out like
     * row() does.
     */
    static List<String> chapters(AlbumArticleReadingActivity2 reader) {
        RecyclerView list = reader.findViewById(R.id.article_rv);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // Returns an empty list while the adapter is missing, so the polling predicates that call
        // this keep waiting instead of throwing.
        if (list.getAdapter() == null) return Arrays.asList();
        return ((xxx.inner.android.album.article.AlbumArticleReadingAdapter) list.getAdapter()).getHeadItemPositionRange().stream()
            .map(UiMoment::getId).collect(Collectors.toList());
    }

    @Test
    public void anArticleSerialOpensItsReaderAtTheChapterToRead() throws InterruptedException {
        signIn("13800000001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlbumArticleDetailActivity.class).putExtra("init_album_id", "a3002");
        AlbumArticleDetailActivity page = Robolectric.buildActivity(AlbumArticleDetailActivity.class, intent).setup().get();
        RecyclerView list = page.findViewById(R.id.album_article_rv);
        // The album's order is read from the server before the page loads, and it serves as the
        // expected chapter sequence below.
        List<String> order = albumOrder("a3002");
        TestBackend.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 3);
        AlbumBaseBinding2 header = DataBindingUtil.findBinding(list);
        TestBackend.waitFor(() -> "Night Stories".contentEquals(((TextView) page.findViewById(R.id.album_tool_bar_name_tv)).getText()));
        assertEquals("Night Stories", header.albumTitle.getText().toString());
        assertEquals("Stories for the late hours", header.subtitleText.getText().toString());
        // The first row must show the title of the first article that the server lists for this
        // album.
        assertEquals(ApiNetServer.rxRequests.listBlogsByArticleAlbum("a3002", 1, 1).blockingGet().getData().getArticles().get(0).getTitle(),
            ((TextView) row(list, 0).findViewById(R.id.tv_article_title)).getText().toString());
        page.findViewById(R.id.album_reading_tv).performClick();
        TestBackend.waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
        Intent read = shadowOf(page).getNextStartedActivity();
        // The reading button opens the reader at the album's first work, passed under
        // init_album_code.
        assertEquals(order.get(0), read.getStringExtra("init_album_code"));

        // the reader holds the chapter it opened at and fetches the next one as its end shows
        AlbumArticleReadingActivity2 reader = Robolectric.buildActivity(AlbumArticleReadingActivity2.class, read).setup().get();
        // The reader loads further chapters after the first, and the wait passes only once its
        // chapters match the whole server order.
        TestBackend.waitFor(() -> chapters(reader).equals(order));
    }

    /** A chapter's html reads as its text with the image's placeholder, as on its work details. */
    @Test
    public void theReaderShowsAChaptersTextWithItsImagePlaceholderNotItsTags() throws InterruptedException {
        signIn("13800000004");
        String text = "Every lantern on the street had a name written on it.";
        // The body is stored as JSON with a content key holding HTML: an img tag followed by the
        // text inside a paragraph.
        String html = new Gson().toJson(Map.of("content", "<p dir=\"ltr\"><img src=\"pic.png\">" + text + "</p>"));
        ApiNetServer.rxRequests.modifyArticleBlog("b2008", new Gson().toJson(List.of(Map.of("key", "article", "value", html)))).blockingGet();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlbumArticleReadingActivity2.class).putExtra("init_album_code", "b2008");
        AlbumArticleReadingActivity2 reader = Robolectric.buildActivity(AlbumArticleReadingActivity2.class, intent).setup().get();
        // Waits until the edited work is the reader's first chapter, so row 0 below is that work.
        TestBackend.waitFor(() -> chapters(reader).indexOf("b2008") == 0);
        String shown = ((TextView) row(reader.findViewById(R.id.article_rv), 0).findViewById(R.id.article_body_tv)).getText().toString();
        // The plain body is written back before the assertion, so that a failed check still leaves
        // b2008 in its plain form for later tests.
        ApiNetServer.rxRequests.modifyArticleBlog("b2008", new Gson().toJson(List.of(Map.of("key", "article", "value", new Gson().toJson(Map.of("content", text)))))).blockingGet();
        // U+FFFC, the object replacement character, is the one character left where the image was;
        // the tags themselves must not appear, and trim drops surrounding whitespace.
        assertEquals("\uFFFC" + text, shown.trim());
    }

    @Test
    public void collectingAnArticleSerialHidesItsCollectButton() throws InterruptedException {
        signIn("13800000003");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlbumArticleDetailActivity.class).putExtra("init_album_id", "a3002");
        AlbumArticleDetailActivity page = Robolectric.buildActivity(AlbumArticleDetailActivity.class, intent).setup().get();
        View collect = page.findViewById(R.id.album_collection_tv);
        // ViewModelProvider on the activity returns the view model that the activity itself uses;
        // waiting for FALSE rather than null makes sure the collect state has loaded before the
        // click.
        TestBackend.waitFor(() -> Boolean.FALSE.equals(new ViewModelProvider(page).get(AlbumViewModel.class).getCollected().getValue()));
        collect.performClick();
        // Both the server's collectState and the hidden button are polled together, since the
        // request and the view update finish at different moments.
        TestBackend.waitFor(() -> Integer.valueOf(1).equals(serverAlbum("a3002").getCollectState()) && collect.getVisibility() == View.GONE);
        // Runs only after the wait above has returned, and sends collect state 2 for the same
        // album.
        ApiNetServer.rxRequests.collectAlbum("a3002", 2).blockingGet();
    }

    @Test
    public void leavingTheReaderAfterACatalogPickRecordsTheChapterReached() throws InterruptedException {
        signIn("13800000003");
        List<String> order = albumOrder("a3002");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlbumArticleReadingActivity2.class).putExtra("init_album_code", order.get(0));
        ActivityController<AlbumArticleReadingActivity2> reader = Robolectric.buildActivity(AlbumArticleReadingActivity2.class, intent).setup();
        // The same activity-scoped view model, read directly so the test can see which chapter the
        // reader holds.
        AlbumArticleViewModel chapters = new ViewModelProvider(reader.get()).get(AlbumArticleViewModel.class);
        TestBackend.waitFor(() -> chapters.getMoments().size() > 0);
        // Feeds the reader the album's second article as if it had been picked in the catalog,
        // bypassing the catalog sheet.
        reader.get().doneAlbumCatalogWorkSelected(ApiNetServer.rxRequests.listBlogsByArticleAlbum("a3002", 1, 1).blockingGet().getData().getArticles().get(1));
        // After the pick, the reader's first held chapter must be the album's second work.
        TestBackend.waitFor(() -> order.get(1).equals(chapters.getMoments().get(0).getId()));
        // The read records of every work are removed before leaving, so the readState checked
        // below is reached by this leave alone.
        for (String id : order) ApiNetServer.rxRequests.removeBlogScan(id).blockingGet();
        // Pause, stop and destroy run in lifecycle order; the reached chapter is sent while the
        // reader goes away, hence the wait on the server after destroy.
        reader.pause().stop().destroy();
        TestBackend.waitFor(() -> Integer.valueOf(1).equals(serverAlbum("a3002").getReadState()));
    }

    @Test
    public void theReaderPullsTheEarlierChapterInFirst() throws InterruptedException {
        signIn("13800000001");
        List<String> order = albumOrder("a3002");
        // The reader opens at the second chapter and at first holds only that one.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlbumArticleReadingActivity2.class).putExtra("init_album_code", order.get(1));
        AlbumArticleReadingActivity2 reader = Robolectric.buildActivity(AlbumArticleReadingActivity2.class, intent).setup().get();
        TestBackend.waitFor(() -> chapters(reader).equals(Arrays.asList(order.get(1))));
        ((SmartRefreshLayout) reader.findViewById(R.id.refresh_layout)).autoRefresh(0);
        // The main looper is advanced two seconds so the refresh's posted and delayed work runs;
        // afterwards the earlier chapter must sit in front, giving the full server order.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        TestBackend.waitFor(() -> chapters(reader).equals(order));
    }

    @Test
    public void theReadersCommentBarOpensTheCommentEditor() throws InterruptedException {
        signIn("13800000001");
        List<String> order = albumOrder("a3002");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlbumArticleReadingActivity2.class).putExtra("init_album_code", order.get(0));
        AlbumArticleReadingActivity2 reader = Robolectric.buildActivity(AlbumArticleReadingActivity2.class, intent).setup().get();
        TestBackend.waitFor(() -> chapters(reader).indexOf(order.get(0)) == 0);
        // Taps the comment bar of the first chapter's row.
        row(reader.findViewById(R.id.article_rv), 0).findViewById(R.id.article_comment_tv).performClick();
        // The panel is looked up only once its view exists, because the input container is found
        // inside that view.
        TestBackend.waitFor(() -> reader.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof ArticleMomentFragment && f.getView() != null));
        Fragment panel = reader.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof ArticleMomentFragment).findFirst().get();
        panel.getView().findViewById(R.id.comment_user_input_container).performClick();
        // Tapping the input container must add the comment editor fragment to the reader.
        TestBackend.waitFor(() -> reader.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof CommentInputEditorFragment));
    }

    /** The title a shown sheet of that type has set, or null while none shows it. */
    static String sheetTitle(FragmentActivity activity, Class<? extends Fragment> type, int id) {
        // The first attached fragment of the given type, if any.
        Fragment sheet = activity.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().orElse(null);
        View title = sheet == null || sheet.getView() == null ? null : sheet.getView().findViewById(id);
        // An empty title counts as not shown, so a wait keeps polling until the title has been
        // bound.
        return title == null || ((TextView) title).length() == 0 ? null : ((TextView) title).getText().toString();
    }

    @Test
    public void theArticleCatalogSheetComesBackWhenTheReaderIsRecreated() throws InterruptedException {
        signIn("13800000001");
        List<String> order = albumOrder("a3002");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlbumArticleReadingActivity2.class).putExtra("init_album_code", order.get(0));
        // A controller, so the reader can be recreated with the catalog sheet open.
        ActivityController<AlbumArticleReadingActivity2> reader = Robolectric.buildActivity(AlbumArticleReadingActivity2.class, intent).setup();
        TestBackend.waitFor(() -> chapters(reader.get()).indexOf(order.get(0)) == 0);
        // The more icon on the top bar opens the catalog sheet.
        reader.get().findViewById(R.id.top_bar_show_more_iv).performClick();
        TestBackend.waitFor(() -> sheetTitle(reader.get(), AlbumArticleCatalogFragment.class, R.id.album_catalog_title) != null);
        reader.recreate();
        // After recreation the sheet must come back by itself and show the album's name as its
        // title.
        TestBackend.waitFor(() -> "Night Stories".equals(sheetTitle(reader.get(), AlbumArticleCatalogFragment.class, R.id.album_catalog_title)));
    }
}
