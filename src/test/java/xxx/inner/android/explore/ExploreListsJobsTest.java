/*
 * Exercises explore's secondary screens under Robolectric with TestBackend. It covers the hot page
 * with its banner pager, module rows and activity cards; the activity detail tabs; the tag and
 * album module lists; the more-recommended albums screen; a refresh of a tag's works; and
 * ExploreHotAdapter's choice of view type. Views inside lists are found by laying the RecyclerView
 * out 8000 pixels tall and walking its children depth first, so rows far down are bound and
 * searchable. The banner test swaps RxJava's computation scheduler for a TestScheduler so time
 * advances by hand, and resetSchedulers restores the default handlers after every test.
 */
package xxx.inner.android.explore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

import app.inner.android.R;
import app.inner.android.TestBackend;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import xxx.inner.android.common.recycler.BaseHeadFootAdapter;
import xxx.inner.android.explore.activity.ActivityDetailActivity;
import xxx.inner.android.explore.newexplore.ExploreHotFragment2;
import xxx.inner.android.explore.search.HotSearchActivity;
import xxx.inner.android.explore2.ExploreViewModel;
import xxx.inner.android.explore2.MoreRecommendActivity;
import xxx.inner.android.common.recycler.LoadMoreAdapter;
import xxx.inner.android.album.UiAlbumAdapter;
import xxx.inner.android.entity.UiAlbum;
import xxx.inner.android.explore.newexplore.ExploreHotAdapter;
import xxx.inner.android.explore.newexplore.ExploreRow;
import xxx.inner.android.mediaupload.ApiNetServer;

/** Explore's other lists (hot page, activity detail, module lists, more albums) through their screens against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ExploreListsJobsTest {
    @BeforeClass
    public static void backend() {
        // TestBackend.get runs once before any test of the class.
        TestBackend.get();
    }

    @After
    public void resetSchedulers() {
        // Clears the computation scheduler handler the banner test installs. Without this, later
        // tests would run timed work on a clock nobody advances, and their timers would never
        // fire.
        RxJavaPlugins.reset();
    }

    /** Lays the list out tall enough for all its rows and returns the first view with that id and text (text null: any). */
    private static View find(RecyclerView list, int id, String text) {
        // The predicate casts each view with a matching id to TextView. Callers write (String)
        // null to choose this overload over the Predicate one, since a bare null would be
        // ambiguous.
        return find(list, id, v -> text == null || text.equals(((TextView) v).getText().toString()));
    }

    private static View find(RecyclerView list, int id, Predicate<View> test) {
        // Rows up to 8000 pixels down get view holders; anything laid out below that is not bound
        // and will not be found.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
        return find((ViewGroup) list, id, test);
    }

    /**
     * Depth first: each child is tested, then its subtree, before the next sibling, so the first
     * match in that order is returned, or null when none matches.
     */
    private static View find(ViewGroup group, int id, Predicate<View> test) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View v = group.getChildAt(i);
            if (v.getId() == id && test.test(v)) return v;
            View inner = v instanceof ViewGroup ? find((ViewGroup) v, id, test) : null;
            if (inner != null) return inner;
        }
        return null;
    }

    /** The banner pager once its pages are set (a changed head's old view may still stand beside it). */
    private static ViewPager2 banners(RecyclerView list) {
        return (ViewPager2) find(list, R.id.explore_banner_vp2, v -> ((ViewPager2) v).getAdapter() != null);
    }

    private static HotSearchActivity hotPage() throws InterruptedException {
        HotSearchActivity activity = Robolectric.buildActivity(HotSearchActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.explore_hot_rv);
        // Waits for the adapter, an activity card name, an album name and a pager that has pages,
        // so every row the banner test reads is already bound.
        TestBackend.waitFor(() -> list.getAdapter() != null && find(list, R.id.header_activity_name_tv, (String) null) != null
            && find(list, R.id.album_name_tv, (String) null) != null && banners(list) != null);
        return activity;
    }

    @Test
    public void hotPageShowsBannersLoopingEverySixSecondsActivityCardsAndRowsAndACardOpensItsDetail() throws Exception {
        TestScheduler clock = new TestScheduler();
        // Every request for the computation scheduler now gets the test clock. It is installed
        // before hotPage builds the activity so the banner loop's timer is created on it and ticks
        // only on advanceTimeBy.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        HotSearchActivity activity = hotPage();
        RecyclerView list = activity.findViewById(R.id.explore_hot_rv);
        ViewPager2 pager = banners(list);
        // With two banners the loop goes 0 to 1 on the first six-second step and back to 0 on the
        // second.
        assertEquals(2, pager.getAdapter().getItemCount());
        // The dot indicator sits in the pager's parent and is expected to be visible with two
        // pages.
        assertEquals(View.VISIBLE, ((View) pager.getParent()).findViewById(R.id.bottom_dot_indicator).getVisibility());
        assertNotNull(find(list, R.id.explore_module_title_tv, "Hot works"));
        assertNotNull(find(list, R.id.explore_module_title_tv, "Creators"));
        assertNotNull(find(list, R.id.work1, (String) null));
        assertNotNull(find(list, R.id.user1, (String) null));
        assertNotNull(find(list, R.id.tv_explore_search_tag_d, "landscape"));
        // the banner loop: the next page every 6 s, from the last back to the first
        assertEquals(0, pager.getCurrentItem());
        clock.advanceTimeBy(6, TimeUnit.SECONDS);
        TestBackend.waitFor(() -> pager.getCurrentItem() == 1);
        clock.advanceTimeBy(6, TimeUnit.SECONDS);
        TestBackend.waitFor(() -> pager.getCurrentItem() == 0);
        TextView card = (TextView) find(list, R.id.header_activity_name_tv, "Spring landscape week");
        ((View) card.getParent()).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityDetailActivity.class.getName(), next.getComponent().getClassName());
        // The started intent carries the card's activity id under "activity_id".
        assertEquals("act1", next.getStringExtra("activity_id"));
    }

    @Test
    public void aRecreatedHotPageHoldsOneList() {
        // recreate destroys and rebuilds the activity as a configuration change would, and the
        // fragment manager restores its fragments. Exactly one ExploreHotFragment2 must remain, so
        // the screen must not add a second list over the restored one.
        HotSearchActivity page = Robolectric.buildActivity(HotSearchActivity.class).setup().recreate().get();
        assertEquals(1, page.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof ExploreHotFragment2).count());
    }

    @Test
    public void activityDetailShowsItsTitleAndThreeTabsOfItsTagsWorksAndParticipants() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityDetailActivity.class).putExtra("activity_id", "act1");
        ActivityDetailActivity activity = Robolectric.buildActivity(ActivityDetailActivity.class, intent).setup().get();
        TabLayout tabs = activity.findViewById(R.id.activity_detail_tl);
        // The three tabs exist as soon as setup returns; their lists fill later.
        assertEquals(3, tabs.getTabCount());
        TestBackend.waitFor(() -> count(activity, R.id.explore_newest_rv) > 0);
        assertEquals("Spring landscape week", ((TextView) activity.findViewById(R.id.activity_detail_title_tv)).getText().toString());
        // the seed's landscape (t101) works, newest first; then the hot tab and the participants
        int works = count(activity, R.id.explore_newest_rv);
        ((ViewPager) activity.findViewById(R.id.activity_detail_vp)).setCurrentItem(1);
        // The count is taken from the newest tab first and then compared on the hot tab after
        // moving the pager to page 1, so both tabs must list the same number of works.
        TestBackend.waitFor(() -> count(activity, R.id.explore_hot_rv) == works);
        ((ViewPager) activity.findViewById(R.id.activity_detail_vp)).setCurrentItem(2);
        TestBackend.waitFor(() -> count(activity, R.id.explore_user_rv) > 0);
        assertEquals(2, count(activity, R.id.explore_user_rv));
    }

    @Test
    public void moduleListsShowTheWorksAndUsersOfATagAndTheAlbumsOfAModule() throws Exception {
        // This class does not sign in by default, so this test signs in itself.
        TestBackend.signIn("13800000001");
        // The three screens read different extras: module_id, explore_tag_recommend_user and
        // album_module_code.
        Intent works = new Intent(RuntimeEnvironment.getApplication(), TagRecommendWorksActivity.class).putExtra("module_id", "t101");
        TagRecommendWorksActivity worksList = Robolectric.buildActivity(TagRecommendWorksActivity.class, works).setup().get();
        TestBackend.waitFor(() -> count(worksList, R.id.common_moment_list_rv) > 0);
        assertEquals(3, count(worksList, R.id.common_moment_list_rv));
        assertEquals("landscape", ((TextView) worksList.findViewById(R.id.top_bar_title_tv)).getText().toString());
        Intent users = new Intent(RuntimeEnvironment.getApplication(), TagRecommendUserActivity.class).putExtra("explore_tag_recommend_user", "t101");
        TagRecommendUserActivity userList = Robolectric.buildActivity(TagRecommendUserActivity.class, users).setup().get();
        TestBackend.waitFor(() -> count(userList, R.id.explore_recommend_list_rv) > 0);
        assertEquals(2, count(userList, R.id.explore_recommend_list_rv));
        Intent albums = new Intent(RuntimeEnvironment.getApplication(), ExploreAlbumActivity.class).putExtra("album_module_code", "all");
        ExploreAlbumActivity albumList = Robolectric.buildActivity(ExploreAlbumActivity.class, albums).setup().get();
        TestBackend.waitFor(() -> count(albumList, R.id.explore_album_rv) > 0);
        assertEquals(5, count(albumList, R.id.explore_album_rv));
        assertEquals("Albums", ((TextView) albumList.findViewById(R.id.explore_album_title_tv)).getText().toString());
    }

    @Test
    public void moreRecommendedAlbumsListsTheAlbumsOfTheQueriedTypeUnderTheAnswersTitle() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MoreRecommendActivity.class).putExtra("key_query_type", 2);
        MoreRecommendActivity activity = Robolectric.buildActivity(MoreRecommendActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        TestBackend.waitFor(() -> list.getAdapter().getItemCount() > 0);
        // A TreeSet sorts the names, so the comparison ignores row order; it would also merge
        // duplicate names.
        java.util.Set<String> names = new java.util.TreeSet<>();
        for (UiAlbum album : ((UiAlbumAdapter) list.getAdapter()).getAlbumList()) names.add(album.getName());
        assertEquals("[Brush Notes, Night Stories]", names.toString());
        assertEquals("Recommended albums", ((TextView) activity.findViewById(R.id.tv_explore_recommend_title)).getText().toString());
        // loading more asks page 2, which is empty: no more, the list and the page stay
        ExploreViewModel model = new ViewModelProvider(activity).get(ExploreViewModel.class);
        model.loadExploreAlbums(activity, 2, null);
        TestBackend.waitFor(() -> model.getLoadMoreState().getValue() == LoadMoreAdapter.LoadMoreState.NO_MORE);
        // The empty page 2 sets NO_MORE and leaves the two rows and the page counter at 2.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(2, model.getPage());
    }

    /** The data rows of a list the screen shows (0 before its adapter is set). */
    private static int count(android.app.Activity activity, int listId) {
        RecyclerView list = activity.findViewById(listId);
        // Returns 0 while the list or its adapter is absent, so waits can poll early.
        if (list == null || list.getAdapter() == null) return 0;
        // getDataItemCount leaves out head and foot rows. A list whose adapter is not a
        // BaseHeadFootAdapter would throw a ClassCastException here.
        return ((BaseHeadFootAdapter<?>) list.getAdapter()).getDataItemCount();
    }

    /** A pull to refresh of a tag's works shows the first page alone, not merged onto the list shown before. */
    @Test
    public void aRefreshOfATagsWorksShowsTheFirstPageAlone() throws Exception {
        TestBackend.signIn("13800000001");
        Intent works = new Intent(RuntimeEnvironment.getApplication(), TagRecommendWorksActivity.class).putExtra("module_id", "t101");
        TagRecommendWorksActivity worksList = Robolectric.buildActivity(TagRecommendWorksActivity.class, works).setup().get();
        TestBackend.waitFor(() -> count(worksList, R.id.common_moment_list_rv) > 0);
        int before = count(worksList, R.id.common_moment_list_rv);
        // Blocking t102 before fetching page 1 makes the fresh first page smaller than the list on
        // screen, which assertTrue checks. With equal sizes, the wait below would pass without
        // showing anything.
        ApiNetServer.rxRequests.addTagToBlacklist("t102").blockingGet();
        try {
            int first = ApiNetServer.rxRequests.listBlogsByModuleMapTag("t101", 1).blockingGet().getData().getApiMoments().size();
            assertTrue(first < before);
            // The same reflective read of mListener stands in for a pull gesture.
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(worksList.findViewById(R.id.common_moment_list_srl))).onRefresh();
            // The exact count is required because merging the new page onto the old list would
            // give more rows than the first page holds.
            TestBackend.waitFor("the first page alone", () -> count(worksList, R.id.common_moment_list_rv) == first);
        } finally {
            // Unblocking in finally restores the tag for later tests even if the wait fails.
            ApiNetServer.rxRequests.removeTagFromBlacklist("t102").blockingGet();
        }
    }

    /** An album row that comes with no albums takes the common album layout. */
    @Test
    public void anAlbumRowWithoutAlbumsTakesTheCommonAlbumLayout() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Row 0 carries an empty album list and row 1 a null one; the adapter also gets a width of
        // 1080 and a fresh CompositeDisposable.
        ExploreHotAdapter adapter = new ExploreHotAdapter(List.of(new ExploreRow("m1", 3, List.of()), new ExploreRow("m2", 3, null)), 1080, activity, new CompositeDisposable());
        // Equal view types for data positions 1 and 0 show that a null album list and an empty one
        // are treated alike.
        assertEquals(adapter.getDataItemViewType(1), adapter.getDataItemViewType(0));
    }
}
