package xxx.inner.android.explore.newexplore;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.inner.android.MainActivity;
import app.inner.android.R;
import app.inner.android.TestBackend;
import xxx.inner.android.explore.newexplore.talk.ExploreSubTalkFragment;

/** The talk jobs run through their screens against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class TalkJobsTest {
    @BeforeClass
    public static void backend() {
        TestBackend.get();
    }

    @Before
    public void signIn() {
        TestBackend.signIn("13800000001");
    }

    static void idle() throws InterruptedException {
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
    }

    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The message tab's talk page, hosted in the launcher's window. */
    static ExploreTalkFragment talkPage() throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ExploreTalkFragment page = new ExploreTalkFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        idle();
        return page;
    }

    static RecyclerView subList(ExploreTalkFragment page, int index) {
        Fragment sub = page.getChildFragmentManager().getFragments().stream()
            .filter(f -> f instanceof ExploreSubTalkFragment && f.getArguments().getInt("init_talk_type") == index + 1).findFirst().get();
        return sub.getView().findViewById(R.id.rv_explore_sub_talk);
    }

    @Test
    public void talkPageListsByTimeAndSwitchesToHot() throws Exception {
        ExploreTalkFragment page = talkPage();
        View view = page.getView();
        assertEquals("Which brush for fine lines?", text(row(subList(page, 0), 0), R.id.tv_explore_talk_title));
        assertEquals("drawing", text(row(subList(page, 0), 0), R.id.tv_explore_talk_flag));
        assertEquals("当前按照\"时间\"排序", text(view, R.id.tv_explore_talk_switch_type));
        view.findViewById(R.id.tv_explore_talk_switch).performClick();
        idle();
        assertEquals(1, ((ViewPager2) view.findViewById(R.id.vp_explore_list)).getCurrentItem());
        assertEquals("当前按照\"热度\"排序", text(view, R.id.tv_explore_talk_switch_type));
    }
}
