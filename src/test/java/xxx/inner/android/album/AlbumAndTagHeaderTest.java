/*
 * Checks that the album and tag header view models fill their fields from the test backend. The
 * album test needs no screen; the tag request is given a bare activity. Both start the backend
 * once for the class and wait with a local poll of up to 10 s.
 */
package xxx.inner.android.album;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import app.inner.android.TestBackend;
import app.inner.android.tag.TagBrowseViewModel;
import java.util.function.BooleanSupplier;
import kotlin.Unit;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The album page and tag page headers read their fields from album/view and tag/view. */
@RunWith(RobolectricTestRunner.class)
public class AlbumAndTagHeaderTest {
    @BeforeClass
    public static void backend() {
        TestBackend.get();
    }

    /**
     * Unlike TestBackend.waitFor, this gives up silently after 10 s. A condition that never holds
     * then shows up as the next assertion failing.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void albumFieldsComeFromTheAlbum() throws InterruptedException {
        AlbumViewModel vm = new AlbumViewModel();
        vm.loadAlbum("a3001");
        // Only the title is waited for; the other fields are read as filled by the same load.
        await(() -> vm.getTitle().get() != null);
        assertEquals("Friday Strips", vm.getTitle().get());
        assertEquals("A weekly comic", vm.getDescription().get());
        assertEquals("comics", vm.getTagText().get());
        assertEquals(2, vm.getArticleCount().get());
        assertEquals(Boolean.FALSE, vm.getEmptyFlag().getValue());
    }

    @Test
    public void tagHeaderFollowsTheTagDetail() throws InterruptedException {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TagBrowseViewModel vm = new TagBrowseViewModel();
        boolean[] loaded = {false};
        // The callback is a Kotlin function type called from Java, so it returns Unit.INSTANCE. It
        // sets loaded once the detail has come back.
        vm.requestTagDetail("t101", "", activity, () -> { loaded[0] = true; return Unit.INSTANCE; });
        await(() -> loaded[0]);
        assertEquals("landscape", vm.getTagName());
        assertEquals("Mountains, rivers and skies", vm.getDesc());
        assertEquals(3, vm.getPostedMomentCount());
        assertEquals(0, vm.getFollowState());
        assertEquals(vm.getTagImageUrl(), vm.getCoverUrl());
    }
}
