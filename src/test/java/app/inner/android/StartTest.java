/*
 * Checks that the launcher screen comes up for a signed-in user. The test backend starts once for
 * the class, and a seed user signs in. MainActivity is then built through its whole start-up, and
 * its tab bar and tab content are checked.
 */
package app.inner.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import xxx.inner.android.InnerApp;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @BeforeClass
    public static void backend() {
        TestBackend.get();
    }

    @Test
    public void launcherShowsTheTabHost() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof InnerApp);
        // Sign-in comes before the activity is built, so MainActivity starts with a stored,
        // logged-in account.
        TestBackend.signIn("13800000001");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.main_tab_bar).getVisibility());
        assertTrue(activity.findViewById(R.id.main_tab_content).isShown());
    }
}
