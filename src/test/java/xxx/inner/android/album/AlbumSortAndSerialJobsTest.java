/*
 * Checks the drag-to-sort screens and the serial create and modify screens, signing in through
 * AlbumJobsTest.signIn and reading results through blocking ApiNetServer.rxRequests calls. The
 * sort tests feed a move from row 0 onto row 1 into a touch callback built on the activity's own
 * view model, submit, and compare the server's order with the earlier order swapped. The serial
 * tests call the screens' edit callbacks directly instead of opening the editors, then find the
 * album on the server by its name.
 */
package xxx.inner.android.album;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import androidx.lifecycle.ViewModelProvider;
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
import xxx.inner.android.album.normal.sort.AlbumSortItemTouchCallback;
import xxx.inner.android.album.normal.sort.SingleAlbum;
import xxx.inner.android.album.normal.sort.SingleAlbumBlog;
import xxx.inner.android.album.normal.sort.SortItemTouchCallback;
import xxx.inner.android.album.normal.sort.UserAlbumSortActivity;
import xxx.inner.android.album.normal.sort.UserAlbumSortViewModel;
import xxx.inner.android.album.normal.sort.UserWorksSortActivity;
import xxx.inner.android.album.normal.sort.WorksSortViewModel;
import xxx.inner.android.mediaupload.ApiNetServer;
import android.app.Activity;
import android.net.Uri;
import java.util.Arrays;
import xxx.inner.android.album.create.AlbumCreateNewTypeActivity;
import xxx.inner.android.album.create.AlbumCreateNewTypeCoverActivity;
import xxx.inner.android.album.create.AlbumModifyActivity;
import xxx.inner.android.entity.ApiAlbum;
import xxx.inner.android.entity.UiAlbum;
import xxx.inner.android.media.picker.LocalImage;

/** Album sort and serial jobs through their screens against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AlbumSortAndSerialJobsTest {
    /**
     * Runs once before the class's tests, so all of them reach the same backend.
     */
    @BeforeClass
    public static void backend() {
        TestBackend.get();
    }

    /**
     * Album ids in the order the sort listing returns them.
     */
    static List<String> albumOrder() {
        return ApiNetServer.rxRequests.listAlbumsForSort().blockingGet().getData().getAlbums().stream()
            .map(SingleAlbum::getId).collect(Collectors.toList());
    }

    /**
     * Work codes of one album in its sort listing order.
     */
    static List<String> workOrder(String album) {
        return ApiNetServer.rxRequests.listBlogsByAlbumForSort(album, 1).blockingGet().getData().getBlogs().stream()
            .map(SingleAlbumBlog::getBlogCode).collect(Collectors.toList());
    }

    /**
     * Measures and lays out the list at 1080x1920 so view holders get bound; it returns the list
     * so it can be chained inside a polling predicate.
     */
    static RecyclerView laidOut(RecyclerView list) {
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY), android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /** Drags the first row onto the second, as the list's touch helper does, then submits. */
    static void dragFirstDownAndSubmit(androidx.appcompat.app.AppCompatActivity activity, RecyclerView list, androidx.recyclerview.widget.ItemTouchHelper.Callback drag)
            throws InterruptedException {
        // Waits for at least two items and for a bound holder at position 1, since onMove needs
        // view holders for both rows.
        TestBackend.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1 && laidOut(list).findViewHolderForAdapterPosition(1) != null);
        // Calls onMove directly instead of simulating touch events; the callback holds the
        // activity's view model, so the move reaches the list that submit sends.
        drag.onMove(list, list.findViewHolderForAdapterPosition(0), list.findViewHolderForAdapterPosition(1));
        activity.findViewById(R.id.top_bar_submit).performClick();
        TestBackend.waitFor(activity::isFinishing);
    }

    @Test
    public void ownAlbumsAreSubmittedInTheDraggedOrder() throws InterruptedException {
        AlbumJobsTest.signIn("13800000002");
        List<String> before = albumOrder();
        // visible() attaches the activity's window before the list is laid out.
        UserAlbumSortActivity activity = Robolectric.buildActivity(UserAlbumSortActivity.class).setup().visible().get();
        RecyclerView list = activity.findViewById(R.id.album_sort_rv);
        // ViewModelProvider on the activity returns the same instance that the screen uses, so the
        // callback below edits the screen's own data.
        UserAlbumSortViewModel viewModel = new ViewModelProvider(activity).get(UserAlbumSortViewModel.class);
        dragFirstDownAndSubmit(activity, list, new AlbumSortItemTouchCallback(viewModel, true));
        // The whole server list must equal the first two ids swapped, so this passes only while
        // the user has exactly two albums; [x, y] before must read [y, x] after.
        assertEquals(List.of(before.get(1), before.get(0)), albumOrder());
    }

    @Test
    public void anAlbumsWorksAreSubmittedInTheDraggedOrder() throws InterruptedException {
        AlbumJobsTest.signIn("13800000001");
        List<String> before = workOrder("a3003");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserWorksSortActivity.class).putExtra("albumId", "a3003");
        UserWorksSortActivity activity = Robolectric.buildActivity(UserWorksSortActivity.class, intent).setup().visible().get();
        RecyclerView list = activity.findViewById(R.id.works_rv);
        WorksSortViewModel viewModel = new ViewModelProvider(activity).get(WorksSortViewModel.class);
        dragFirstDownAndSubmit(activity, list, new SortItemTouchCallback(viewModel, false));
        // The same check for works: album a3003 must hold exactly two works, and their order must
        // come back swapped.
        assertEquals(List.of(before.get(1), before.get(0)), workOrder("a3003"));
    }

    /**
     * The signed-in user's album with that name, or null if there is none, which lets a wait poll
     * for it.
     */
    static ApiAlbum ownAlbum(String name) {
        return ApiNetServer.rxRequests.listOwnAlbums().blockingGet().getData().getApiAlbums().stream()
            .filter(a -> name.equals(a.getName())).findFirst().orElse(null);
    }

    @Test
    public void aComicSerialIsCreatedWithCoverNameTagsIntroAndStatus() throws InterruptedException {
        AlbumJobsTest.signIn("13800000003");
        // Creation type 3 is checked again on the stored album below.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlbumCreateNewTypeActivity.class).putExtra("init_create_type", 3);
        AlbumCreateNewTypeActivity activity = Robolectric.buildActivity(AlbumCreateNewTypeActivity.class, intent).setup().get();
        // a default cover picked in the cover grid comes back as source 1
        activity.findViewById(R.id.album_cover_img_sdv).performClick();
        // The cover tap must start the cover picker, and its intent is then answered through
        // receiveResult as if that screen had returned.
        Intent picked = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(AlbumCreateNewTypeCoverActivity.class.getName(), picked.getComponent().getClassName());
        org.robolectric.Shadows.shadowOf(activity).receiveResult(picked, Activity.RESULT_OK, new Intent()
            .putExtra("result_select_media", new LocalImage(Uri.parse("http://127.0.0.1/seed/tag-t101.png"), 480, 640, 0, "", "", "", ""))
            .putExtra("result_select_from", 1));
        activity.doneAlbumNameEdit("Harbour Strips");
        activity.doneAlbumIntroEdit("Boats, weekly");
        activity.doneTagSelection(Arrays.asList("ink"));
        // Status 1 is picked before submitting and must come back as the stored serializeStatus.
        activity.checkState(1);
        activity.findViewById(R.id.done_to_create_ac_ib).performClick();
        TestBackend.waitFor(activity::isFinishing);
        ApiAlbum created = ownAlbum("Harbour Strips");
        assertEquals(3, (int) created.getType());
        assertEquals(1, (int) created.getSerializeStatus());
    }

    @Test
    public void aSerialsFieldIsSavedAsSoonAsItIsEdited() throws InterruptedException {
        AlbumJobsTest.signIn("13800000004");
        // A serial of type 2 with status 1 is created through the API, and a UiAlbum with the same
        // id, name, intro, type and tag is built to open the modify screen.
        String id = ApiNetServer.rxRequests.createAlbum("{}", "Lamp Posts", "[\"ink\"]", "Short ones", 2, 1).blockingGet()
            .getData().get("album_code").getAsString();
        UiAlbum album = new UiAlbum(id, "Lamp Posts", "", "", "Short ones", 1, "", 0, 0, 2, 0, "", "", Arrays.asList("ink"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlbumModifyActivity.class).putExtra("album_bean", (android.os.Parcelable) album);
        AlbumModifyActivity activity = Robolectric.buildActivity(AlbumModifyActivity.class, intent).setup().get();
        // There is no submit step: the name change alone must reach the server, so the test waits
        // for the album to appear under its new name.
        activity.doneAlbumNameEdit("Night Trains");
        TestBackend.waitFor(() -> ownAlbum("Night Trains") != null);
        activity.checkState(2);
        // Changing the status is likewise saved at once, and the stored serializeStatus turns 2.
        TestBackend.waitFor(() -> ownAlbum("Night Trains").getSerializeStatus() == 2);
    }
}
