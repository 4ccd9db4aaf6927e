/*
 * Drives the explore features end to end under Robolectric against TestBackend. It covers the main
 * activity's explore tab, the related-works and recommended-user screens, the view model's paging,
 * and search with its saved history. TestBackend.get runs once per class, and every test signs in
 * with the same number first. Screens load asynchronously, so each step polls waitFor on row
 * counts read through count, and item lays a list out at a fixed size so a view holder exists to
 * click. Some tests call ApiNetServer.rxRequests directly to learn the expected first page and to
 * change state on the server, undoing that change in finally.
 */
package xxx.inner.android.explore;

import static app.inner.android.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.lang.reflect.Field;
import java.util.stream.Collectors;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import xxx.inner.android.entity.ApiMoment;
import xxx.inner.android.entity.UiMoment;
import xxx.inner.android.mediaupload.ApiNetServer;

import app.inner.android.MainActivity;
import app.inner.android.R;
import app.inner.android.TestBackend;
import kotlin.Unit;
import xxx.inner.android.common.recycler.LoadMoreAdapter;
import xxx.inner.android.explore.filter.RecommendGridByFilterFragment;
import xxx.inner.android.explore.search.SearchActivity;
import xxx.inner.android.explore.search.SearchResultFragment;
import xxx.inner.android.explore.search.SearchViewModel;

/** The explore jobs run through their screens and view models against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ExploreJobsTest {
    @BeforeClass
    public static void backend() {
        TestBackend.get();
    }

    @Before
    public void signIn() {
        TestBackend.signIn("13800000001");
    }

    /** The rows of the list under root, -1 while it is not there. */
    static int count(View root, int id) {
        // A null root, a missing list or a list without an adapter all give -1, so callers can
        // poll before the screen inflates; no "> 1" wait accepts that value.
        RecyclerView list = root == null ? null : root.findViewById(id);
        return list == null || list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    private static MainActivity exploreTab() throws InterruptedException {
        // setup takes the activity through create, start, resume and visible, so its fragments and
        // first requests begin here.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        // Waits until the moment grid and the filter chips each hold more than one row and the hot
        // search text is non-empty; only then are the assertions' adapters and text ready.
        waitFor(() -> count(root, R.id.explore_grid_moment_rv) > 1 && count(root, R.id.explore_grid_filter_rv) > 1
            && ((TextView) root.findViewById(R.id.hot_search_tv)).length() > 0);
        return activity;
    }

    private static View item(RecyclerView list, int position) {
        // A RecyclerView creates view holders only during layout. Measuring and laying out at
        // exactly 1080 by 1920 binds the rows that fit on that screen. A position beyond them has
        // no holder, and reading itemView would then throw.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void exploreTabShowsGridChipsAndHotSearch() throws Exception {
        MainActivity activity = exploreTab();
        RecyclerView grid = activity.findViewById(R.id.explore_grid_moment_rv);
        assertEquals(11, grid.getAdapter().getItemCount());
        assertEquals("landscape", ((TextView) activity.findViewById(R.id.hot_search_tv)).getText().toString());
        assertEquals(4, ((RecyclerView) activity.findViewById(R.id.explore_grid_filter_rv)).getAdapter().getItemCount());
    }

    @Test
    public void loadMorePagesUntilAnEmptyPage() throws Exception {
        ExploreViewModel viewModel = new ExploreViewModel();
        // The callback returns Unit.INSTANCE, as a Kotlin function type requires when called from
        // Java.
        viewModel.refreshRecommend(null, () -> Unit.INSTANCE);
        waitFor(() -> viewModel.getPage() == 2);
        assertEquals(10, viewModel.getMoments().getValue().size());
        // After the refresh the page counter reads 2 and ten moments are held. The load-more call
        // then meets an empty page, which sets NO_MORE and leaves the counter and the list
        // unchanged.
        viewModel.loadMoreMoments(null);
        waitFor(() -> viewModel.getLoadState().getValue() == LoadMoreAdapter.LoadMoreState.NO_MORE);
        assertEquals(2, viewModel.getPage());
        assertEquals(10, viewModel.getMoments().getValue().size());
    }

    @Test
    public void filterChipOpensItsWorksAndBackReturns() throws Exception {
        MainActivity activity = exploreTab();
        // Clicks chip position 1. The wait accepts any RecommendGridByFilterFragment whose grid
        // shows more than one row.
        item(activity.findViewById(R.id.explore_grid_filter_rv), 1).performClick();
        waitFor(() -> activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof RecommendGridByFilterFragment
            && count(f.getView(), R.id.filter_grid_moment_rv) > 1));
        RecommendGridByFilterFragment fragment = null;
        // When several filter fragments are present, the loop keeps the last one in the manager's
        // list.
        for (Object f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof RecommendGridByFilterFragment) fragment = (RecommendGridByFilterFragment) f;
        }
        assertEquals("landscape", ((TextView) fragment.getView().findViewById(R.id.top_bar_title_tv)).getText().toString());
        assertTrue(((RecyclerView) fragment.getView().findViewById(R.id.filter_grid_moment_rv)).getAdapter().getItemCount() > 1);
        // Back pops the filter fragment, and the wait then requires an empty back stack.
        activity.onBackPressed();
        waitFor(() -> activity.getSupportFragmentManager().getBackStackEntryCount() == 0);
        assertEquals(0, activity.getSupportFragmentManager().getBackStackEntryCount());
    }

    @Test
    public void gridItemsOpenRelatedWorksAndRecommendedUsers() throws Exception {
        MainActivity activity = exploreTab();
        RecyclerView grid = activity.findViewById(R.id.explore_grid_moment_rv);
        item(grid, 0).performClick();
        // getNextStartedActivity hands back the intent the click started without launching it, so
        // the test builds the target activity itself from that intent.
        Intent works = shadowOf(activity).getNextStartedActivity();
        assertEquals(ExploreBrowseListActivity.class.getName(), works.getComponent().getClassName());
        ExploreBrowseListActivity list = Robolectric.buildActivity(ExploreBrowseListActivity.class, works).setup().get();
        waitFor(() -> count(list.getWindow().getDecorView(), R.id.common_moment_list_rv) > 1);
        assertEquals("Related works", ((TextView) list.findViewById(R.id.top_bar_title_tv)).getText().toString());
        assertTrue(((RecyclerView) list.findViewById(R.id.common_moment_list_rv)).getAdapter().getItemCount() > 1);

        // The grid is laid out again inside item. Position 4 is expected to be a recommended-users
        // entry whose click starts ExploreRecommendUserActivity instead of the works list.
        item(grid, 4).performClick();
        Intent users = shadowOf(activity).getNextStartedActivity();
        assertEquals(ExploreRecommendUserActivity.class.getName(), users.getComponent().getClassName());
    }

    @Test
    public void relatedWorksListsTheWorkAndItsRelatedOnes() throws Exception {
        // The "top_moment_id" extra names the work whose related works are listed; that work's
        // text heads the list at position 0.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExploreBrowseListActivity.class).putExtra("top_moment_id", "b2001");
        ExploreBrowseListActivity list = Robolectric.buildActivity(ExploreBrowseListActivity.class, intent).setup().get();
        waitFor(() -> count(list.getWindow().getDecorView(), R.id.common_moment_list_rv) > 2);
        assertEquals("Related works", ((TextView) list.findViewById(R.id.top_bar_title_tv)).getText().toString());
        RecyclerView works = list.findViewById(R.id.common_moment_list_rv);
        assertEquals("Spring on the west hill", ((TextView) item(works, 0).findViewById(R.id.moment_list_item_text_tv)).getText().toString());
        assertTrue(works.getAdapter().getItemCount() > 2);

        // a tag blocked since: a pull to refresh shows the stand-in's first page in place of the list
        ApiNetServer.rxRequests.addTagToBlacklist("t102").blockingGet();
        try {
            // The first page is fetched directly after the block, so its ids, in order, are what
            // the refreshed screen must hold.
            List<String> first = ApiNetServer.rxRequests.listBlogsByExploreRelation("b2001", 1).blockingGet().getData().getApiMoments()
                .stream().map(ApiMoment::getMomentId).collect(Collectors.toList());
            // SwipeRefreshLayout keeps its listener in the private mListener field. Reading it by
            // reflection and calling onRefresh runs the screen's refresh as a pull would, with no
            // touch gesture.
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(list.findViewById(R.id.common_moment_list_srl))).onRefresh();
            // An exact, ordered match of ids shows the refresh replaced the items; appending to
            // the old list would leave extra entries and the wait would time out.
            waitFor("the first page alone", () -> first.equals(((List<UiMoment>) ExploreBrowseListActivity.access$getMNearbyMomentList$p(list).getValue())
                .stream().map(UiMoment::getId).collect(Collectors.toList())));
        } finally {
            // Unblocking in finally restores the tag even when the wait fails, so later tests see
            // the same data.
            ApiNetServer.rxRequests.removeTagFromBlacklist("t102").blockingGet();
        }
    }

    @Test
    public void subscribingARecommendedUserShowsItSubscribed() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExploreRecommendUserActivity.class).putExtra("explore_recommend_code", "u1003");
        ExploreRecommendUserActivity activity = Robolectric.buildActivity(ExploreRecommendUserActivity.class, intent).setup().get();
        waitFor(() -> count(activity.getWindow().getDecorView(), R.id.explore_recommend_list_rv) > 2);
        RecyclerView users = activity.findViewById(R.id.explore_recommend_list_rv);
        TextView action = null;
        // Starts at position 1 and stops one short of the last position, skipping the first and
        // last rows. The loop picks the first row whose action reads "Subscribe" and ends as soon
        // as one is found.
        for (int i = 1; action == null && i < users.getAdapter().getItemCount() - 1; i++) {
            TextView candidate = item(users, i).findViewById(R.id.recommend_user_subscribe_action_tv);
            if ("Subscribe".contentEquals(candidate.getText())) action = candidate;
        }
        assertNotNull(action);
        // Copied into an effectively final local so the waitFor lambda can capture it.
        TextView tapped = action;
        tapped.performClick();
        // Passes once the same view's text turns to "Subscribed" after the subscription request
        // completes.
        waitFor(() -> "Subscribed".contentEquals(tapped.getText()));
    }

    @Test
    public void searchSavesHistoryAndShowsResults() throws Exception {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        EditText edit = activity.findViewById(R.id.et_search_edit);
        // A search sent while the field is empty saves nothing, so the history is still null.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(null, SearchViewModel.Companion.getSearchHistory(activity));
        edit.setText("land");
        // Typing "land" must first bring up exactly one tag suggestion row before the search
        // action is sent.
        waitFor(() -> count(activity.getWindow().getDecorView(), R.id.rv_search_tag) == 1);
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof SearchResultFragment
            && count(f.getView(), R.id.search_list_rv) == 1));
        // After the search, the history holds just the one term.
        assertEquals(List.of("land"), SearchViewModel.Companion.getSearchHistory(activity));
        for (Object f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof SearchResultFragment) {
                assertEquals(1, ((RecyclerView) ((SearchResultFragment) f).getView().findViewById(R.id.search_list_rv)).getAdapter().getItemCount());
            }
        }
    }

    @Test
    public void searchHistoryKeepsTheTenNewestFirst() {
        SearchViewModel viewModel = new SearchViewModel();
        // Twelve distinct terms are added, then w5 again. Newest first after the twelve, the ten
        // kept run w12 down to w3. Re-adding w5 moves it to the front instead of adding a
        // duplicate, giving w5, w12 to w6, w4, w3, still ten entries.
        for (int i = 1; i <= 12; i++) viewModel.addSearchHistory(RuntimeEnvironment.getApplication(), "w" + i);
        viewModel.addSearchHistory(RuntimeEnvironment.getApplication(), "w5");
        List<String> history = SearchViewModel.Companion.getSearchHistory(RuntimeEnvironment.getApplication());
        assertEquals(List.of("w5", "w12", "w11", "w10", "w9", "w8", "w7", "w6", "w4", "w3"), history);
    }
}
