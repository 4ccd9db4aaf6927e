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
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import xxx.inner.android.mediaupload.ApiNetServer;

/** The album jobs through their screens against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AlbumJobsTest {
    @BeforeClass
    public static void backend() {
        TestBackend.get();
    }

    private String token;

    @Before
    public void signIn() throws InterruptedException {
        token = TestBackend.signIn("13800000004").getToken();
        TestBackend.waitFor(() -> token.equals(ApiNetServer.INSTANCE.getAcToken()));
    }

    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void anArticleGoesIntoAnArticleSerial() throws InterruptedException {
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
}
