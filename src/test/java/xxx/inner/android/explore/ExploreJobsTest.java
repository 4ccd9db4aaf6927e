package xxx.inner.android.explore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import app.inner.android.MainActivity;
import app.inner.android.R;
import app.inner.android.TestBackend;
import kotlin.Unit;
import xxx.inner.android.common.recycler.LoadMoreAdapter;
import xxx.inner.android.explore.filter.RecommendGridByFilterFragment;
import xxx.inner.android.explore.search.SearchActivity;
import xxx.inner.android.explore.search.SearchViewModel;

/** The explore jobs run through their screens and view models against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ExploreJobsTest {
    @BeforeClass
    public static void startBackend() {
        TestBackend.get();
    }

    static void idle() throws InterruptedException {
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
    }

    private static MainActivity exploreTab() throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    private static View item(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void loadMorePagesUntilAnEmptyPage() throws Exception {
        ExploreViewModel viewModel = new ExploreViewModel();
        viewModel.refreshRecommend(null, () -> Unit.INSTANCE);
        idle();
        assertEquals(2, viewModel.getPage());
        assertEquals(10, viewModel.getMoments().getValue().size());
        viewModel.loadMoreMoments(null);
        idle();
        assertEquals(LoadMoreAdapter.LoadMoreState.NO_MORE, viewModel.getLoadState().getValue());
        assertEquals(2, viewModel.getPage());
        assertEquals(10, viewModel.getMoments().getValue().size());
    }

    @Test
    public void relatedWorksListsTheWorkAndItsRelatedOnes() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExploreBrowseListActivity.class).putExtra("top_moment_id", "b2001");
        ExploreBrowseListActivity list = Robolectric.buildActivity(ExploreBrowseListActivity.class, intent).setup().get();
        idle();
        assertEquals("Related works", ((TextView) list.findViewById(R.id.top_bar_title_tv)).getText().toString());
        RecyclerView works = list.findViewById(R.id.common_moment_list_rv);
        assertEquals("Spring on the west hill", ((TextView) item(works, 0).findViewById(R.id.moment_list_item_text_tv)).getText().toString());
        assertTrue(works.getAdapter().getItemCount() > 2);
    }

    @Test
    public void searchHistoryKeepsTheTenNewestFirst() {
        SearchViewModel viewModel = new SearchViewModel();
        for (int i = 1; i <= 12; i++) viewModel.addSearchHistory(RuntimeEnvironment.getApplication(), "w" + i);
        viewModel.addSearchHistory(RuntimeEnvironment.getApplication(), "w5");
        List<String> history = SearchViewModel.Companion.getSearchHistory(RuntimeEnvironment.getApplication());
        assertEquals(List.of("w5", "w12", "w11", "w10", "w9", "w8", "w7", "w6", "w4", "w3"), history);
    }
}
