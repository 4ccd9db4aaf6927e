/*
 * Helpers shared with AvatarReportWebJobsTest (finding views by type, one-colour PNG and
 * zero-filled files, a fixed 480 by 800 layout, grid cells and their selection marks), plus tests
 * of the media screens and view models. Files go into HostMediaStore before a screen or view model
 * loads them. Screens are then driven by taps until TestBackend.waitFor sees the expected state.
 * Selection and bucket logic is also called on the view models directly, with suspend functions
 * run through await. The image browsers are checked for paging, loaded images, disk-cached
 * originals and the saved copy.
 */
package xxx.inner.android.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static app.inner.android.TestBackend.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.SavedStateHandle;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.inner.android.HostMediaStore;
import app.inner.android.MainActivity;
import app.inner.android.R;
import app.inner.android.TestBackend;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import xxx.inner.android.media.image.ImageInfo;
import xxx.inner.android.media.image.RemoteImage;
import xxx.inner.android.media.image.RemoteImageBrowseActivity;
import xxx.inner.android.media.image.RemoteImageBrowseViewModel;
import xxx.inner.android.media.image.browse.ImageBrowseActivity;
import xxx.inner.android.media.picker.GalleryImage;
import xxx.inner.android.media.picker.GalleryVideo;
import xxx.inner.android.media.picker.ImageSelectionActivity;
import xxx.inner.android.media.picker.ImageSelectionFragment;
import xxx.inner.android.media.picker.ImageSelectionViewModel;
import xxx.inner.android.media.picker.LocalImage;
import xxx.inner.android.media.picker.LocalVideo;
import xxx.inner.android.media.picker.VideoBucket;
import xxx.inner.android.media.picker.VideoSelectionFragment;
import xxx.inner.android.media.picker.VideoSelectionViewModel;

/** The media jobs through their screens against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MediaJobsTest {
    @BeforeClass
    public static void backend() {
        // Called for its effect only; these tests reach the backend through TestBackend and the
        // app, not through a field.
        TestBackend.get();
    }

    /**
     * Depth-first: the view itself is checked before its children, and the same out list is
     * returned so callers can pass a new list inline.
     */
    static <T extends View> List<T> all(View v, Class<T> type, List<T> out) {
        if (type.isInstance(v)) out.add(type.cast(v));
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) all(((ViewGroup) v).getChildAt(i), type, out);
        }
        return out;
    }

    @Test
    public void exploreGridShowsTheFetchedImages() {
        TestBackend.signIn("13800000001");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor("fetched images set on the grid's image views", () -> {
            List<SimpleDraweeView> views = all(activity.getWindow().getDecorView(), SimpleDraweeView.class, new ArrayList<>());
            // More than three drawee views, each holding a fetched image; any view still on a
            // placeholder keeps the wait going.
            return views.size() > 3 && views.stream().allMatch(v -> ((GenericDraweeHierarchy) v.getHierarchy()).hasImage());
        });
    }

    /** A PNG of one colour in the app's cache folder, as a camera would leave it. */
    static File png(String name, int color, int width, int height) throws IOException {
        // ARGB_8888 filled with one colour; the quality of 100 is ignored by the lossless PNG
        // format.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        // A fixed name in the cache folder, so a later call with the same name overwrites the
        // earlier file.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    static File bytes(String name, int length) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The content is all zero bytes; tests pass a video's duration and size through the
            // map given to HostMediaStore.add.
            out.write(new byte[length]);
        }
        return file;
    }

    static void layOut(Activity activity) {
        View root = activity.getWindow().getDecorView();
        // Exact 480 by 800 specs give a definite size; without a layout pass the RecyclerView has
        // no view holders to return.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
    }

    static View cell(Activity activity, int position) {
        layOut(activity);
        RecyclerView grid = activity.findViewById(R.id.gallery_items_rv);
        // findViewHolderForAdapterPosition returns null for a position not laid out in the
        // 800-pixel height, so this throws NullPointerException for such a cell.
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    static int gridCount(Activity activity) {
        RecyclerView grid = activity.findViewById(R.id.gallery_items_rv);
        // Returns -1 while the grid or its adapter is missing, so waitFor predicates stay false
        // instead of throwing before the screen is up.
        return grid == null || grid.getAdapter() == null ? -1 : grid.getAdapter().getItemCount();
    }

    static void tapMark(Activity activity, int position) {
        cell(activity, position).findViewById(R.id.selection_marks_ctv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void imagePickerListsTheGalleryByBucketPreviewsAndReturnsThePick() throws Exception {
        HostMediaStore gallery = HostMediaStore.install();
        // The older image has no bucket, while the newer one goes into "Screenshots", so choosing
        // that bucket leaves exactly one cell.
        File older = gallery.add(png("older.png", Color.RED, 40, 30), Map.of());
        File newer = gallery.add(png("newer.png", Color.BLUE, 30, 40), Map.of("bucket", "Screenshots"));
        ImageSelectionActivity activity = Robolectric.buildActivity(ImageSelectionActivity.class).setup().get();
        waitFor("the gallery's images", () -> gridCount(activity) == 2);

        activity.findViewById(R.id.gallery_bucket_ac_tv).performClick();
        AlertDialog buckets = (AlertDialog) ShadowDialog.getLatestDialog();
        // Three bucket entries, with "Screenshots" at index 1 labelled with its count of 1.
        assertEquals(3, buckets.getListView().getAdapter().getCount());
        assertEquals("Screenshots (1)", buckets.getListView().getAdapter().getItem(1));
        shadowOf(buckets.getListView()).performItemClick(1);
        waitFor("the Screenshots bucket", () -> gridCount(activity) == 1);
        assertEquals("Screenshots", ((TextView) activity.findViewById(R.id.gallery_bucket_ac_tv)).getText().toString());

        cell(activity, 0).performClick();
        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageBrowseActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals("file://" + newer.getPath(), preview.getStringArrayListExtra("img_zoomable_paths").get(0));

        tapMark(activity, 0);
        assertTrue(activity.findViewById(R.id.done_ac_btn).isEnabled());
        activity.findViewById(R.id.done_ac_btn).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        ArrayList<LocalImage> picked = shadowOf(activity).getResultIntent().getParcelableArrayListExtra("image_pick_result");
        assertEquals(1, picked.size());
        assertEquals(newer.getPath(), picked.get(0).getUri().getPath());
        // The newer image is 30 by 40, so a width of 30 shows the result carries that image's
        // size.
        assertEquals(30, picked.get(0).getWidth());
        assertEquals("image/png", picked.get(0).getMimeType());
        // Choosing an image leaves the other gallery file in place.
        assertTrue(older.exists());
    }

    @Test
    public void backOnThePickerCancels() throws Exception {
        HostMediaStore.install();
        ImageSelectionActivity activity = Robolectric.buildActivity(ImageSelectionActivity.class).setup().get();
        // Backing out with nothing picked must return RESULT_CANCELED.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }

    @Test
    public void aRecreatedPickerHoldsOnePicker() {
        HostMediaStore.install();
        ImageSelectionActivity activity = Robolectric.buildActivity(ImageSelectionActivity.class).setup().recreate().get();
        // After recreate, exactly one ImageSelectionFragment may be attached, not a restored one
        // plus a new one.
        assertEquals(1, activity.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof ImageSelectionFragment).count());
    }

    @Test
    public void aFolderWithAHashMarkKeepsItsWholePath() throws Exception {
        HostMediaStore gallery = HostMediaStore.install();
        File image = gallery.add(png("one.png", Color.GRAY, 8, 8), Map.of("bucket", "Trip #1"));
        // Both items sit in a folder named "Trip #1"; the path checks below would fail if the part
        // after '#' were read as a URI fragment.
        File clip = gallery.add(bytes("two.mp4", 2048), Map.of("bucket", "Trip #1", "duration", "5000"));
        Application app = RuntimeEnvironment.getApplication();
        ImageSelectionViewModel images = new ImageSelectionViewModel(app, new SavedStateHandle());
        VideoSelectionViewModel videos = new VideoSelectionViewModel(app, new SavedStateHandle());
        images.loadGalleryImages();
        videos.initializeVideosAfterPermissionCheck();
        waitFor("the gallery's image and video", () -> images.getCurrentBucket().getValue() != null && videos.getCurrentBucket().getValue() != null);
        assertEquals(image.getPath(), images.getCurrentBucket().getValue().getItems().get(0).getVisibleMedia().getUri().getPath());
        assertEquals(clip.getPath(), videos.getCurrentBucket().getValue().getItems().get(0).getVisibleMedia().getUri().getPath());
    }

    @Test
    public void aSavedBucketPastTheRebuiltListFallsBackToTheFirst() throws Exception {
        HostMediaStore.install().add(png("one.png", Color.GRAY, 8, 8), Map.of());
        // Saved index 5 is past the rebuilt list of buckets, so the view model must fall back to
        // the first bucket, which holds the one image.
        ImageSelectionViewModel viewModel = new ImageSelectionViewModel(RuntimeEnvironment.getApplication(), new SavedStateHandle(Map.of("currentBucketIndex", 5)));
        viewModel.loadGalleryImages();
        waitFor("the first bucket", () -> viewModel.getCurrentBucket().getValue() != null);
        assertEquals(1, viewModel.getCurrentBucket().getValue().getItems().size());
    }

    static <T> T await(kotlin.jvm.functions.Function2<kotlinx.coroutines.CoroutineScope, kotlin.coroutines.Continuation<? super T>, Object> block) throws InterruptedException {
        // Runs the suspend block on the calling thread until it completes, so Java tests can call
        // suspend functions by passing the continuation c through.
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, block);
    }

    @Test
    public void selectionStopsAtTheCapAndRenumbersWhenOneIsDropped() throws Exception {
        HostMediaStore gallery = HostMediaStore.install();
        for (String name : new String[] {"x.png", "y.png", "z.png"}) gallery.add(png(name, Color.GRAY, 8, 8), Map.of());
        Application app = RuntimeEnvironment.getApplication();
        // A cap of 2 with three images, so the third selection must be refused.
        ImageSelectionViewModel viewModel = new ImageSelectionViewModel(app, new SavedStateHandle(Map.of("maxSelectableCount", 2)));
        viewModel.loadGalleryImages();
        waitFor("the gallery's images", () -> viewModel.getCurrentBucket().getValue() != null);
        List<GalleryImage> items = viewModel.getCurrentBucket().getValue().getItems();
        GalleryImage x = items.get(0), y = items.get(1), z = items.get(2);

        assertEquals(List.of(0), await((scope, c) -> viewModel.selectOrUnSelectItem(x, c)));
        assertEquals(List.of(), await((scope, c) -> viewModel.selectOrUnSelectItem(y, c)));
        assertEquals(2, y.getSelectOrder());
        assertFalse(z.isSelectable());
        assertNull(await((scope, c) -> viewModel.selectOrUnSelectItem(z, c)));
        assertEquals(app.getString(R.string.media_picker_can_not_select_more), viewModel.getUserHelpTip().getValue());

        await((scope, c) -> viewModel.selectOrUnSelectItem(x, c));
        assertEquals(0, x.getSelectOrder());
        assertEquals(1, y.getSelectOrder());
        assertTrue(z.isSelectable());
        assertEquals(List.of(y), viewModel.getSelectedItems().getValue());
    }

    static LocalVideo video(String name, long size, long duration) {
        // Fixed 640 by 360 in bucket "Camera"; only the name, size in bytes and duration in ms
        // vary.
        return new LocalVideo(android.net.Uri.parse("file:///v/" + name), 640, 360, size, "Camera", name, "mp4", "video/mp4", duration, "640x360");
    }

    @Test
    public void videosOutsideTheSizeAndLengthBoundsAreNotSelectable() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        VideoSelectionViewModel viewModel = new VideoSelectionViewModel(app, new SavedStateHandle());
        // Bounds traced: exactly 1 GiB is allowed and one byte more is too large; 1000 ms and
        // 600000 ms (shown as "10:00") are allowed, while 999 and 600001 are out. When both size
        // and length are out, the size reason wins.
        long gib = 1024L * 1024L * 1024L;
        List<VideoBucket> buckets = await((scope, c) -> viewModel.buildBuckets(List.of(
                video("edge.mp4", gib, 1000), video("big.mp4", gib + 1, 5000), video("ten.mp4", 5, 600000),
                video("long.mp4", 5, 600001), video("short.mp4", 5, 999), video("big-long.mp4", gib + 1, 600001)), c));
        // Bucket 0 is the all-videos bucket and keeps the input order, so indexes 0 to 5 match the
        // list above.
        List<GalleryVideo> all = buckets.get(0).getItems();
        assertEquals(app.getString(R.string.media_picker_all_videos), buckets.get(0).getName());
        assertEquals("Camera", buckets.get(1).getName());
        assertTrue(all.get(0).isSelectable());
        assertEquals(app.getString(R.string.media_picker_video_size_too_large), all.get(1).getUnSelectableReason());
        assertTrue(all.get(2).isSelectable());
        assertEquals(app.getString(R.string.media_picker_video_duration_too_long), all.get(3).getUnSelectableReason());
        assertEquals(app.getString(R.string.media_picker_video_duration_too_short), all.get(4).getUnSelectableReason());
        assertEquals(app.getString(R.string.media_picker_video_size_too_large), all.get(5).getUnSelectableReason());
        assertEquals("10:00", all.get(2).getDurationShow());
    }

    @Test
    public void videoPickerRefusesATooLongVideoAndReturnsTheChosenOne() throws Exception {
        HostMediaStore gallery = HostMediaStore.install();
        File clip = gallery.add(bytes("clip.mp4", 2048), Map.of("duration", "5000", "width", "640", "height", "360"));
        // 700000 ms is past the 600000 ms limit traced in the test above.
        gallery.add(bytes("long.mp4", 2048), Map.of("duration", "700000"));
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        List<LocalVideo> picked = new ArrayList<>();
        VideoSelectionFragment fragment = VideoSelectionFragment.Companion.newInstance(1);
        fragment.setReceiver(new VideoSelectionFragment.Receiver() {
            @Override public void onVideoSelectionDone(List<LocalVideo> localVideos) { picked.addAll(localVideos); }
            @Override public void onVideoSelectionCanceled() { }
        });
        fragment.addBy(host.getSupportFragmentManager(), android.R.id.content, true, false);
        waitFor("the gallery's videos", () -> gridCount(host) == 2);

        // Cell 0 is the too-long video, as the toast shows, and cell 1 is the clip.
        tapMark(host, 0);
        waitFor("the too-long tip", () -> ShadowToast.getLatestToast() != null);
        assertEquals(host.getString(R.string.media_picker_video_duration_too_long), ShadowToast.getTextOfLatestToast());
        tapMark(host, 1);
        host.findViewById(R.id.done_ac_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, picked.size());
        assertEquals(clip.getPath(), picked.get(0).getUri().getPath());
        assertEquals(5000, picked.get(0).getDuration());
        // Finishing the selection removes the fragment from its host.
        assertFalse(fragment.isAdded());
    }

    @Test
    public void imageBrowserPagesThroughTheImagesWithItsCounter() throws Exception {
        ArrayList<String> paths = new ArrayList<>(List.of("file://" + png("one.png", Color.RED, 60, 40).getPath(),
                "file://" + png("two.png", Color.GREEN, 40, 60).getPath()));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageBrowseActivity.class).putStringArrayListExtra("img_zoomable_paths", paths);
        ImageBrowseActivity activity = Robolectric.buildActivity(ImageBrowseActivity.class, intent).setup().get();
        layOut(activity);
        TextView counter = activity.findViewById(R.id.image_browse_zoomable_index);
        assertEquals("1/2P", counter.getText().toString());
        ViewPager pager = activity.findViewById(R.id.image_browse_pager);
        // Passing false skips the smooth scroll, so the counter changes at once from "1/2P" to
        // "2/2P".
        pager.setCurrentItem(1, false);
        assertEquals("2/2P", counter.getText().toString());
        // Laid out again after the page change so the pager creates both pages.
        layOut(activity);
        waitFor("both pages' images", () -> {
            List<SimpleDraweeView> pages = all(pager, SimpleDraweeView.class, new ArrayList<>());
            return pages.size() == 2 && pages.stream().allMatch(v -> ((GenericDraweeHierarchy) v.getHierarchy()).hasImage());
        });
    }

    @Test
    public void remoteImageBrowserDownloadsTheOriginalAndSavesIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ArrayList<RemoteImage> images = new ArrayList<>();
        for (String key : List.of("seed/tag-t101.png", "seed/tag-t102.png")) {
            ImageInfo info = new ImageInfo(TestBackend.get().url() + "/oss/your-bucket-name/" + key);
            images.add(new RemoteImage(info, info, true));
        }
        // startIndex 1 opens the second image, whose original is the one checked in the disk
        // cache.
        Intent intent = new Intent(app, RemoteImageBrowseActivity.class).putParcelableArrayListExtra("mixedImages", images).putExtra("startIndex", 1);
        RemoteImageBrowseActivity activity = Robolectric.buildActivity(RemoteImageBrowseActivity.class, intent).setup().get();
        layOut(activity);
        File cache = new File(app.getCacheDir(), "image_origin");
        waitFor("the shown page's original in the disk cache and on the page", () -> {
            layOut(activity);
            File file = new androidx.lifecycle.ViewModelProvider(activity).get(RemoteImageBrowseViewModel.class).getOriginCacheFile(1);
            // The cache file for page 1 must sit in the image_origin folder, and that folder must
            // hold a file whose name ends in ".0".
            File[] files = file != null && file.getParentFile().equals(cache) ? cache.listFiles((dir, name) -> name.endsWith(".0")) : null;
            List<SimpleDraweeView> pages = all(activity.getWindow().getDecorView(), SimpleDraweeView.class, new ArrayList<>());
            return files != null && files.length >= 1 && !pages.isEmpty() && ((GenericDraweeHierarchy) pages.get(pages.size() - 1).getHierarchy()).hasImage();
        });
        View save = activity.findViewById(R.id.download_marked_image_btn);
        assertEquals(View.VISIBLE, save.getVisibility());
        save.performClick();
        File saved = new File(android.os.Environment.getExternalStorageDirectory(), "inner");
        // Exactly one non-empty file in the "inner" folder of external storage shows the original
        // was written out.
        waitFor("the original saved to the shared folder", () -> saved.listFiles() != null && saved.listFiles().length == 1 && saved.listFiles()[0].length() > 0);
    }
}
