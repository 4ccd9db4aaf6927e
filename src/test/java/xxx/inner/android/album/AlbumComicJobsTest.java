/*
 * Drives the comic-serial screens against the test backend: the serial's detail page, the chapter
 * reader with its bars and paging, the catalog sheet across recreation, and moving a chapter to
 * another album. Each test first reads the chapter order straight from the backend and compares
 * the screens with it. Sign-in goes through AlbumJobsTest, with seed users other than the tag
 * tests' user.
 */
package xxx.inner.android.album;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import java.time.Duration;
import xxx.inner.android.album.cartoon.AlbumCartoonReadingActivity;
import xxx.inner.android.album.cartoon.AlbumCartoonReadingAdapter;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.inner.android.R;
import app.inner.android.TestBackend;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import xxx.inner.android.album.cartoon.AlbumCartoonBean;
import xxx.inner.android.album.cartoon.AlbumCartoonDetailActivity;
import xxx.inner.android.binding.AlbumInfoBinding;
import androidx.databinding.DataBindingUtil;
import xxx.inner.android.mediaupload.ApiNetServer;
import xxx.inner.android.album.cartoon.AlbumCartoonCatalogFragment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import android.app.Activity;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import xxx.inner.android.album.cartoon.AlbumCartoonAdapterItemBean;
import xxx.inner.android.entity.UiMoment;
import xxx.inner.android.moment.MomentActionDialog;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

/** The comic serial jobs through their screens against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AlbumComicJobsTest {
    @BeforeClass
    public static void backend() {
        TestBackend.get();
    }

    /**
     * Asks the backend for the album's chapters, with 1 and 1 as the remaining arguments, and
     * blocks until they come; tests use this order as the expected one.
     */
    static List<AlbumCartoonBean> chapters(String album) {
        return ApiNetServer.rxRequests.listBlogsByComicsAlbum(album, 1, 1).blockingGet().getData().getCartoonList();
    }

    @Test
    public void aComicSerialPageListsItsChaptersAndOpensTheReader() throws InterruptedException {
        AlbumJobsTest.signIn("13800000002");
        List<String> order = chapters("a3001").stream().map(AlbumCartoonBean::getId).collect(Collectors.toList());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlbumCartoonDetailActivity.class).putExtra("init_album_id", "a3001");
        AlbumCartoonDetailActivity page = Robolectric.buildActivity(AlbumCartoonDetailActivity.class, intent).setup().get();
        RecyclerView list = page.findViewById(R.id.album_moment_rv);
        // Waits until the list holds at least as many items as there are chapters; >= allows for
        // rows besides the chapters.
        TestBackend.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= order.size());
        // The album info binding is taken from the list view itself. Its title and subtitle are
        // checked only once the toolbar name shows the album.
        AlbumInfoBinding header = DataBindingUtil.findBinding(list);
        TestBackend.waitFor(() -> "Friday Strips".contentEquals(((TextView) page.findViewById(R.id.album_tool_bar_name_tv)).getText()));
        assertEquals("Friday Strips", header.titleText.getText().toString());
        assertEquals("A weekly comic", header.subtitleText.getText().toString());
        assertEquals(chapters("a3001").get(0).getTitle(),
            ((TextView) AlbumJobsTest.row(list, 0).findViewById(R.id.tv_cartoon_title)).getText().toString());
        // The read button must start the reader at the first chapter in the backend's order.
        page.findViewById(R.id.album_reading_tv).performClick();
        TestBackend.waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
        Intent read = shadowOf(page).getNextStartedActivity();
        assertEquals("xxx.inner.android.album.cartoon.AlbumCartoonReadingActivity", read.getComponent().getClassName());
        assertEquals(order.get(0), read.getStringExtra("init_cartoon_id"));
    }

    /**
     * Lays the reader list out at 1080x1920 so rows bind, then returns each adapter item's moment
     * id in order. Before the adapter is set it returns an empty list.
     */
    static List<String> pages(AlbumCartoonReadingActivity reader) {
        RecyclerView list = reader.findViewById(R.id.cartoon_reading_rv);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        if (list.getAdapter() == null) return List.of();
        return ((AlbumCartoonReadingAdapter) list.getAdapter()).getItems().stream()
            .map(page -> page.getMoment().getId()).collect(Collectors.toList());
    }

    @Test
    public void theComicReaderShowsAChaptersPagesTogglesItsBarsAndPullsTheEarlierChapterIn() throws InterruptedException {
        AlbumJobsTest.signIn("13800000002");
        List<String> order = chapters("a3001").stream().map(AlbumCartoonBean::getId).collect(Collectors.toList());
        // The reader opens at the second chapter, so there is an earlier one to pull in.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlbumCartoonReadingActivity.class).putExtra("init_cartoon_id", order.get(1));
        AlbumCartoonReadingActivity reader = Robolectric.buildActivity(AlbumCartoonReadingActivity.class, intent).setup().get();
        TestBackend.waitFor(() -> pages(reader).equals(List.of(order.get(1))));
        View bars = reader.findViewById(R.id.top_bar_cl);
        // The bars' starting state is recorded, so the assertion holds whichever state a tap
        // starts from.
        int shown = bars.getVisibility();
        ((RecyclerView) reader.findViewById(R.id.cartoon_reading_rv)).findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(shown == View.VISIBLE ? View.GONE : View.VISIBLE, bars.getVisibility());
        ((SmartRefreshLayout) reader.findViewById(R.id.refresh_layout)).autoRefresh(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        TestBackend.waitFor(() -> pages(reader).equals(order));
    }

    @Test
    public void theComicCatalogSheetComesBackWhenTheReaderIsRecreated() throws InterruptedException {
        AlbumJobsTest.signIn("13800000002");
        String first = chapters("a3001").get(0).getId();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlbumCartoonReadingActivity.class).putExtra("init_cartoon_id", first);
        ActivityController<AlbumCartoonReadingActivity> reader = Robolectric.buildActivity(AlbumCartoonReadingActivity.class, intent).setup();
        TestBackend.waitFor(() -> pages(reader.get()).contains(first));
        reader.get().findViewById(R.id.directory_ib).performClick();
        TestBackend.waitFor(() -> AlbumJobsTest.sheetTitle(reader.get(), AlbumCartoonCatalogFragment.class, R.id.tv_album_name) != null);
        // recreate() rebuilds the reader. The catalog sheet must come back by itself, titled with
        // the album name.
        reader.recreate();
        TestBackend.waitFor(() -> "Friday Strips".equals(AlbumJobsTest.sheetTitle(reader.get(), AlbumCartoonCatalogFragment.class, R.id.tv_album_name)));
    }

    static boolean hasImage(View page) {
        // The reader page view is a SimpleDraweeView; hasImage tells whether its hierarchy
        // currently shows a final image.
        return ((GenericDraweeHierarchy) ((SimpleDraweeView) page).getHierarchy()).hasImage();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aReaderPageTakenOverByAChapterWithoutImagesShowsNoImage() throws InterruptedException {
        AlbumJobsTest.signIn("13800000002");
        String first = chapters("a3001").get(0).getId();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlbumCartoonReadingActivity.class).putExtra("init_cartoon_id", first);
        AlbumCartoonReadingActivity reader = Robolectric.buildActivity(AlbumCartoonReadingActivity.class, intent).setup().get();
        RecyclerView list = reader.findViewById(R.id.cartoon_reading_rv);
        // Waits until the first page's view actually shows an image, so the later check starts
        // from a shown image.
        TestBackend.waitFor(() -> pages(reader).contains(first) && list.getChildCount() > 0 && hasImage(list.getChildAt(0)));
        View page = list.getChildAt(0);
        // the page's view goes to a chapter that came without its images
        ((AlbumCartoonReadingAdapter) list.getAdapter()).updateItems(List.of(new AlbumCartoonAdapterItemBean(new UiMoment(), null)));
        // pages() lays the list out again so the new item binds. Its item is an empty UiMoment
        // with null.
        pages(reader);
        shadowOf(Looper.getMainLooper()).idle();
        // The view must be reused for the new item, and it must no longer show the earlier
        // chapter's image.
        assertSame(page, list.getChildAt(0));
        assertFalse(hasImage(page));
    }

    @Test
    public void movingAChapterIntoAnotherAlbumFromTheReaderMovesIt() throws InterruptedException {
        AlbumJobsTest.signIn("13800000003");
        String chapter = chapters("a3001").get(0).getId();
        // Creates a new album through the API for user 13800000003; its album_code is where the
        // chapter should go.
        String album = ApiNetServer.rxRequests.createAlbum("[]", "Loose strips", "[]", "", 1, 0).blockingGet().getData().get("album_code").getAsString();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlbumCartoonReadingActivity.class).putExtra("init_cartoon_id", chapter);
        AlbumCartoonReadingActivity reader = Robolectric.buildActivity(AlbumCartoonReadingActivity.class, intent).setup().get();
        TestBackend.waitFor(() -> pages(reader).contains(chapter));
        reader.findViewById(R.id.action_more).performClick();
        TestBackend.waitFor(() -> reader.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof MomentActionDialog && f.getView() != null));
        reader.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof MomentActionDialog).findFirst().get()
            .getView().findViewById(R.id.moment_action_album).performClick();
        TestBackend.waitFor(() -> shadowOf(reader).peekNextStartedActivity() != null);
        Intent pick = shadowOf(reader).getNextStartedActivity();
        assertEquals("xxx.inner.android.album.AlbumSelectActivity", pick.getComponent().getClassName());
        // Answers the album picker as if the user chose the new album, with albumType 1.
        shadowOf(reader).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("albumId", album).putExtra("albumType", 1));
        // The finally puts the chapter back into a3001 even when the wait fails. Without it, other
        // tests that read a3001's chapters would no longer find it.
        try {
            TestBackend.waitFor(() -> album.equals(ApiNetServer.rxRequests.viewBlog(chapter).blockingGet().getData().getDetailMoment().getAlbumInfo().getAlbumId()));
        } finally {
            ApiNetServer.rxRequests.addBlogToAlbum("a3001", chapter).blockingGet();
        }
    }
}
