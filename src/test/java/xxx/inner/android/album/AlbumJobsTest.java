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
import java.util.stream.Collectors;
import xxx.inner.android.album.create.AlbumCreateActivity;
import xxx.inner.android.album.create.AlbumEditNameFragment;
import xxx.inner.android.entity.ApiAlbum;
import xxx.inner.android.media.picker.LocalImage;
import xxx.inner.android.mediaupload.ApiNetServer;

/** The album jobs through their screens against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AlbumJobsTest {
    @BeforeClass
    public static void backend() {
        TestBackend.get();
    }

    static void signIn(String phone) throws InterruptedException {
        String token = TestBackend.signIn(phone).getToken();
        TestBackend.waitFor(() -> token.equals(ApiNetServer.INSTANCE.getAcToken()));
    }

    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void anArticleGoesIntoAnArticleSerial() throws InterruptedException {
        signIn("13800000004");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlbumSelectActivity.class)
            .putExtra("albumType", 4).putExtra("selectedAlbumId", "");
        AlbumSelectActivity activity = Robolectric.buildActivity(AlbumSelectActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.album_select_rv);
        TestBackend.waitFor(() -> list.getAdapter().getItemCount() > 0);
        assertEquals(1, list.getAdapter().getItemCount());
        View confirm = activity.findViewById(R.id.album_more_action_d_tv);
        assertFalse(confirm.isEnabled());
        row(list, 0).performClick();
        TestBackend.waitFor(confirm::isEnabled);
        confirm.performClick();
        TestBackend.waitFor(activity::isFinishing);
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals("a3002", shadow.getResultIntent().getStringExtra("albumId"));
        assertEquals("Night Stories", shadow.getResultIntent().getStringExtra("albumName"));
        assertEquals(2, shadow.getResultIntent().getIntExtra("albumType", 0));
    }

    static List<String> ownAlbumNames() {
        return ApiNetServer.rxRequests.listOwnAlbums().blockingGet().getData().getApiAlbums().stream()
            .map(ApiAlbum::getName).collect(Collectors.toList());
    }

    @Test
    public void aNormalAlbumIsCreatedOnlyWithCoverAndName() throws Exception {
        signIn("13800000001");
        AlbumCreateActivity activity = Robolectric.buildActivity(AlbumCreateActivity.class).setup().get();
        View done = activity.findViewById(R.id.done_to_create_ac_ib);
        done.performClick();
        // no cover: refused before any request, no loading overlay
        assertTrue(activity.getSupportFragmentManager().getFragments().isEmpty());

        File png = new File(activity.getCacheDir(), "cover.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(90, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        activity.onImageSelectionDone(Arrays.asList(new LocalImage(Uri.fromFile(png), 90, 60, png.length(), "cache", "cover.png", "png", "image/png")));
        TestBackend.waitFor(() -> activity.findViewById(R.id.will_be_crop_part_view) != null
            && activity.findViewById(R.id.will_be_crop_part_view).getWidth() > 0);
        View frame = activity.findViewById(R.id.will_be_crop_part_view);
        assertEquals(frame.getWidth() / 3.0, frame.getHeight(), 1.0);
        activity.findViewById(R.id.crop_to_save_ac_ib).performClick();
        TestBackend.waitFor(() -> activity.findViewById(R.id.album_cover_img_edit_tv).getVisibility() == View.VISIBLE);

        activity.doneTagSelection(Arrays.asList("ink"));
        activity.doneAlbumIntroEdit("Cover tests");
        TestBackend.waitFor(() -> activity.getSupportFragmentManager().getFragments().isEmpty());
        Thread.sleep(1100);   // past the done button's one-second click throttle
        done.performClick();
        // no name yet: refused too
        assertTrue(activity.getSupportFragmentManager().getFragments().isEmpty());

        activity.findViewById(R.id.album_name_ac_tv).performClick();
        TestBackend.waitFor(() -> activity.findViewById(R.id.album_edit_et) != null);
        ((EditText) activity.findViewById(R.id.album_edit_et)).setText("Harbour Lights");
        activity.findViewById(R.id.album_edit_done_tv).performClick();
        TestBackend.waitFor(() -> "Harbour Lights".contentEquals(((TextView) activity.findViewById(R.id.album_name_ac_tv)).getText()));
        Thread.sleep(1100);   // past the done button's one-second click throttle
        activity.findViewById(R.id.done_to_create_ac_ib).performClick();
        TestBackend.waitFor(activity::isFinishing);
        assertTrue(ownAlbumNames().contains("Harbour Lights"));
    }
}
