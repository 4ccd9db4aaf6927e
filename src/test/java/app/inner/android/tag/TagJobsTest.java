package app.inner.android.tag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.inner.android.R;
import app.inner.android.TestBackend;
import xxx.inner.android.mediaupload.ApiNetServer;

/** Tag selection through its screen against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class TagJobsTest {
    @BeforeClass
    public static void backend() {
        TestBackend.get();
    }

    @Before
    public void signIn() throws InterruptedException {
        String token = TestBackend.signIn("13800000001").getToken();
        for (int i = 0; i < 100 && !token.equals(ApiNetServer.INSTANCE.getAcToken()); i++) Thread.sleep(50);
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    private static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    private static View item(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The texts a row shows, in layout order, blank ones left out. */
    private static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        return out;
    }

    private static View byText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = byText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void tagSelectionSearchesPicksAndHandsTheNamesBack() throws Exception {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(R.style.AppTheme);
        AppCompatActivity host = controller.setup().get();
        List<List<String>> done = new ArrayList<>();
        TagSelectFragment picker = new TagSelectFragment(List.of("ink"));
        picker.setCommunicator(done::add);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, picker).commitNow();

        ((TextView) picker.getView().findViewById(R.id.tag_search_input_ac_et)).setText("land");
        RecyclerView results = picker.getView().findViewById(R.id.tag_search_result_list_rv);
        await(() -> results.getAdapter().getItemCount() == 2);
        assertEquals("#land", ((TextView) item(results, 0)).getText().toString());
        item(results, 1).performClick();
        settle();
        assertEquals(List.of("ink", "landscape"), texts(picker.getView().findViewById(R.id.selected_tag_container_fl)));
        byText(picker.getView(), "Done").performClick();
        assertEquals(List.of(List.of("ink", "landscape")), done);

        TagSelectFragment full = new TagSelectFragment(List.of("a", "b", "c", "d", "e", "f"));
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, full).commitNow();
        settle();
        assertFalse(byText(full.getView(), "Done").isEnabled());
    }
}
