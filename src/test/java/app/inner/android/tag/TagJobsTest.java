/*
 * Drives the tag screens end to end under Robolectric against the test backend. Before each test a
 * seed user signs in; the test then opens a tag page, a picker or a view model, acts on it, and
 * waits for the result by polling the main looper. Helpers find fragments by type, count a list's
 * data rows, lay a list out at 1080x1920 so its rows exist, and gather a view tree's texts. Server
 * state is read back through the app's own API client, so a test proves that a tap reached the
 * backend and not only that the screen changed.
 */
package app.inner.android.tag;

import static app.inner.android.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.inner.android.R;
import app.inner.android.TestBackend;
import xxx.inner.android.album.create.AlbumCreateActivity;
import xxx.inner.android.common.recycler.BaseHeadFootAdapter;
import xxx.inner.android.common.recycler.LoadMoreAdapter;
import xxx.inner.android.explore.trend.TrendDetailViewModel;
import xxx.inner.android.entity.UiMoment;
import xxx.inner.android.mediaupload.ApiNetServer;
import xxx.inner.android.network.ApiRxRequests;
import xxx.inner.android.tag.TagGridWorkViewModel;

/** The tag page, its tabs, sheet and works list, and tag selection, through their screens against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class TagJobsTest {
    /**
     * TestBackend.get starts the server only on its first call and sets inner.api.base, which has
     * to happen before any activity is built.
     */
    @BeforeClass
    public static void backend() {
        TestBackend.get();
    }

    /**
     * Runs before every test, so each one starts with user 13800000001 logged in and the app
     * already signing with that session. signIn also runs the intent services the app started.
     */
    @Before
    public void signIn() throws InterruptedException {
        TestBackend.signIn("13800000001");
    }

    /** waitFor, letting the main looper's delayed work (animations) run as well. */
    private static void settle(BooleanSupplier done) throws InterruptedException {
        // Each poll first moves the main looper's clock on by 100 ms, so delayed posts such as
        // animations run. Plain waitFor only idles the looper and would leave that work pending.
        // The 20 s limit of waitFor still applies.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return done.getAsBoolean();
        });
    }

    /** The more sheet's view once it shows. */
    private static View sheet(TagBrowseActivity page) throws InterruptedException {
        // Without this sleep, a second sheet() call in the same test could land within the same
        // second and its tap would be dropped.
        Thread.sleep(1050); // the button takes one tap a second (throttleFirst)
        page.findViewById(R.id.user_self_tool_bar_more_action_ib).performClick();
        // The sheet's fragment exists before its view is created, so the wait checks both before
        // getView is used.
        settle(() -> fragment(page, TagMoreOptionDialogFragment.class) != null && fragment(page, TagMoreOptionDialogFragment.class).getView() != null);
        return fragment(page, TagMoreOptionDialogFragment.class).getView();
    }

    /**
     * Waits until the image grid tab shows exactly images data rows. If the count never matches,
     * the wait runs the full 20 s and fails, so callers pass what the backend holds for that tag
     * (3 for t101, 2 for t102, 0 for t104).
     */
    private static TagBrowseActivity tagPage(String tagId, int images) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TagBrowseActivity.class).putExtra("tagId", tagId);
        TagBrowseActivity page = Robolectric.buildActivity(TagBrowseActivity.class, intent).setup().get();
        // dataCount gives -1 until the fragment, its view and its adapter exist, so even a wait
        // for 0 rows can't pass early.
        waitFor(() -> fragment(page, TagImageGridFragment.class) != null && dataCount(page, TagImageGridFragment.class, R.id.rv_work) == images);
        return page;
    }

    /**
     * Scans only the activity's own fragment list and returns the first instance of type, or null;
     * fragments nested inside those are not searched.
     */
    private static <T extends Fragment> T fragment(AppCompatActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        return null;
    }

    /**
     * -1 means not ready yet (no fragment, no view or no adapter). It is kept apart from 0 so that
     * a wait for an empty list doesn't pass before the list exists. The count comes from
     * BaseHeadFootAdapter.getDataItemCount rather than getItemCount.
     */
    private static int dataCount(AppCompatActivity activity, Class<? extends Fragment> tab, int listId) {
        Fragment f = fragment(activity, tab);
        if (f == null || f.getView() == null) return -1;
        RecyclerView list = f.getView().findViewById(listId);
        return list.getAdapter() == null ? -1 : ((BaseHeadFootAdapter<?>) list.getAdapter()).getDataItemCount();
    }

    /**
     * Robolectric lays nothing out by itself, so the list is measured and laid out on a 1080x1920
     * screen first. Only then are view holders bound, so findViewHolderForAdapterPosition can
     * return one. A position that doesn't fit on that screen gives null, and the call fails with a
     * NullPointerException.
     */
    private static View item(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The texts a row shows, in layout order, blank ones left out. */
    private static List<String> texts(View v) {
        // Depth first, with a parent before its children; for a row with title "Ink" and an empty
        // subtitle, the result is [Ink].
        List<String> out = new ArrayList<>();
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        return out;
    }

    /**
     * Depth-first search for the first TextView whose whole text equals text, or null. A Button is
     * a TextView, which is how the Done buttons are found.
     */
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

    /**
     * Asks the backend for the tag directly, with an empty second argument; blockingGet waits for
     * the reply on the test thread.
     */
    private static ApiRxRequests.TagWrap tagAsServerHasIt(String tagId) {
        return ApiNetServer.rxRequests.viewTag(tagId, "").blockingGet().getData();
    }

    @Test
    public void tagPageShowsItsHeaderAndFourTabsFromTheStandIn() throws Exception {
        TagBrowseActivity page = tagPage("t102", 2);
        assertEquals(2, dataCount(page, TagImageGridFragment.class, R.id.rv_work));
        ViewPager2 pager = page.findViewById(R.id.tag_moment_container);
        TextView follow = page.findViewById(R.id.user_follow_tv);
        assertEquals(View.VISIBLE, follow.getVisibility());
        // The header fills from the tag detail asynchronously; settle waits until some text in the
        // app bar layout reads ink.
        settle(() -> texts(page.findViewById(R.id.user_abl)).contains("ink"));

        // Tab 1 is the article grid, which the backend leaves empty. The wait needs both zero data
        // rows and the empty-state image shown.
        pager.setCurrentItem(1);
        waitFor(() -> dataCount(page, TagArticleGridFragment.class, R.id.rv_work) == 0
            && fragment(page, TagArticleGridFragment.class).getView().findViewById(R.id.data_noting_iv).getVisibility() == View.VISIBLE);

        List<String> albums = new ArrayList<>();
        // Tabs 2 and 3 each host a TagAlbumFragment. type = 4 - tab maps tab 2 to init_tag_type 2
        // and tab 3 to type 1. The wait requires the resumed one with that type, so an off-screen
        // instance is not read.
        for (int tab = 2; tab <= 3; tab++) {
            pager.setCurrentItem(tab);
            int type = 4 - tab;
            settle(() -> page.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof TagAlbumFragment && f.isResumed()
                && f.getArguments().getInt("init_tag_type") == type && f.getView() != null));
            // Only the resumed album fragment is read. Its list must hold exactly one album, and
            // that row's texts are gathered so both album names can be checked after the loop.
            for (Fragment f : page.getSupportFragmentManager().getFragments()) {
                if (f instanceof TagAlbumFragment && f.isResumed()) {
                    RecyclerView list = f.getView().findViewById(R.id.tag_album_rv);
                    waitFor(() -> ((BaseHeadFootAdapter<?>) list.getAdapter()).getDataItemCount() == 1);
                    albums.addAll(texts(item(list, 0)));
                }
            }
        }
        // The message is the gathered texts, so a failure shows what the rows held.
        assertTrue(albums.toString(), albums.contains("Brush Notes") && albums.contains("Ink Studies"));
    }

    @Test
    public void followAndShieldReachTheStandInAndTheSheetShowsTheState() throws Exception {
        TagBrowseActivity page = tagPage("t103", 2);
        page.findViewById(R.id.user_follow_tv).performClick();
        // The wait is on the server, not the screen: the follow must reach the backend and set
        // followId to 1. Only then is the hidden button checked.
        waitFor(() -> tagAsServerHasIt("t103").getOrigin().getFollowId() == 1);
        settle(() -> page.findViewById(R.id.user_follow_tv).getVisibility() == View.GONE);

        // With the tag followed and not shielded, the sheet shows unsubscribe and shield and hides
        // cancel-shield.
        View sheet = sheet(page);
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.action_unsubscribe).getVisibility());
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.action_shield).getVisibility());
        assertEquals(View.GONE, sheet.findViewById(R.id.action_cancel_shield).getVisibility());

        // Shielding asks for confirmation first. The latest AlertDialog is that question, and its
        // positive button sends the shield.
        sheet.findViewById(R.id.action_shield).performClick();
        settle(() -> ShadowAlertDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog ask = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> tagAsServerHasIt("t103").getOrigin().getBlackState() == 1);
        // Waits for both the view model's shield state and the sheet's dismissal. That way the
        // next sheet() opens a new sheet, which reads the new state.
        settle(() -> new ViewModelProvider(page).get(TagBrowseViewModel.class).getShieldState() == 1
            && fragment(page, TagMoreOptionDialogFragment.class) == null);

        // After the shield, the reopened sheet shows cancel-shield and subscribe, and hides
        // shield.
        View reopened = sheet(page);
        assertEquals(View.VISIBLE, reopened.findViewById(R.id.action_cancel_shield).getVisibility());
        assertEquals(View.GONE, reopened.findViewById(R.id.action_shield).getVisibility());
        assertEquals(View.VISIBLE, reopened.findViewById(R.id.action_subscribe).getVisibility());
    }

    @Test
    public void headerImageAndReportOpenTheirScreens() throws Exception {
        TagBrowseActivity page = tagPage("t104", 0);
        // A tap on the header image starts the image browser at once. Its first zoomable path
        // holds the tag's picture, here one containing tag-t104.
        page.findViewById(R.id.personal_avatar_sdv).performClick();
        Intent browse = shadowOf(page).getNextStartedActivity();
        assertEquals("xxx.inner.android.media.image.browse.ImageBrowseActivity", browse.getComponent().getClassName());
        assertTrue(browse.getStringArrayListExtra("img_zoomable_paths").get(0).contains("tag-t104"));

        // The report action starts its screen only after later looper work, so the start is waited
        // for. It sends report_type 4 and the tag id as report_code.
        sheet(page).findViewById(R.id.action_complain_report).performClick();
        settle(() -> shadowOf(page).peekNextStartedActivity() != null);
        Intent report = shadowOf(page).getNextStartedActivity();
        assertEquals("app.inner.android.ComplainReportActivity", report.getComponent().getClassName());
        assertEquals(4, report.getIntExtra("report_type", 0));
        assertEquals("t104", report.getStringExtra("report_code"));
    }

    @Test
    public void aGridTapShowsTheTagsWorksAsAList() throws Exception {
        TagBrowseActivity page = tagPage("t101", 3);
        RecyclerView grid = fragment(page, TagImageGridFragment.class).getView().findViewById(R.id.rv_work);
        // A tap on the second grid cell opens the hot-list fragment over the page. It is titled
        // with the tag name and lists all 3 works.
        item(grid, 1).performClick();
        settle(() -> dataCount(page, TagHotListFragment.class, R.id.common_moment_list_rv) == 3);
        TagHotListFragment list = fragment(page, TagHotListFragment.class);
        assertEquals("landscape", ((TextView) list.getView().findViewById(R.id.top_bar_title_tv)).getText().toString());
        RecyclerView works = list.getView().findViewById(R.id.common_moment_list_rv);
        assertEquals(3, ((BaseHeadFootAdapter<?>) works.getAdapter()).getDataItemCount());
        assertEquals("Autumn on the west hill", ((TextView) item(works, 1).findViewById(R.id.moment_list_item_text_tv)).getText().toString());
        // Back must close the list fragment, leaving the tag page.
        page.onBackPressed();
        settle(() -> fragment(page, TagHotListFragment.class) == null);
    }

    @Test
    public void switchingTheSortReloadsTheFirstPageInThatOrder() throws Exception {
        TagBrowseActivity page = tagPage("t101", 3);
        TagGridWorkViewModel works = new ViewModelProvider(page).get(TagImageGridViewModel.class);
        // Newest order is the default: b2001, b2002, b2003.
        assertEquals(List.of("b2001", "b2002", "b2003"), ids(works.getPostedMoments().getValue()));
        page.findViewById(R.id.tv_album_sort_hot).performClick();
        // In hot order the backend returns b2001, b2003, b2002. Once that first page is in, the
        // next page to ask for is 2, which shows the switch restarted paging from the first page.
        waitFor(() -> ids(works.getPostedMoments().getValue()).equals(List.of("b2001", "b2003", "b2002")));
        assertEquals(2, works.getPostedListNextPage());
        page.findViewById(R.id.tv_album_sort_new).performClick();
        // Switching back reloads the first page in newest order. settle lets the page's delayed
        // main-looper work run while waiting.
        settle(() -> ids(works.getPostedMoments().getValue()).equals(List.of("b2001", "b2002", "b2003")));
    }

    /**
     * A LiveData value that is still null gives an empty list, so the comparisons inside waits are
     * false instead of throwing.
     */
    private static List<String> ids(List<UiMoment> moments) {
        List<String> ids = new ArrayList<>();
        if (moments != null) for (UiMoment m : moments) ids.add(m.getId());
        return ids;
    }

    @Test
    public void trendListsPageFromTheStandIn() throws Exception {
        // Uses the view model without any screen. Both lists load for code t101, and one load-more
        // then reports NO_MORE with the work count still 3.
        TrendDetailViewModel trend = new TrendDetailViewModel();
        trend.setPopularCode("t101");
        trend.refreshTrendHotWorks();
        trend.refreshTrendUsers();
        waitFor(() -> trend.getHotWorks().getValue() != null && trend.getRecommendUsers().getValue() != null);
        assertEquals(List.of("b2001", "b2003", "b2002"), ids(trend.getHotWorks().getValue()));
        assertEquals("landscape", trend.getTitle().getValue());
        assertEquals(2, trend.getRecommendUsers().getValue().size());
        trend.loadMoreHotWork();
        waitFor(() -> trend.getHotLoadStateLive().getValue() == LoadMoreAdapter.LoadMoreState.NO_MORE);
        assertEquals(3, trend.getHotWorks().getValue().size());
    }

    @Test
    public void tagSelectionSearchesPicksAndHandsTheNamesBack() throws Exception {
        // The theme is set before setup so that the picker's AppCompat widgets can inflate in a
        // bare AppCompatActivity.
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(R.style.AppTheme);
        AppCompatActivity host = controller.setup().get();
        List<List<String>> done = new ArrayList<>();
        // The picker starts with ink selected. The communicator records each list of names the
        // picker hands back.
        TagSelectFragment picker = new TagSelectFragment(List.of("ink"));
        picker.setCommunicator(done::add);
        // commitNow attaches the picker and creates its view at once, so getView is not null on
        // the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, picker).commitNow();

        ((TextView) picker.getView().findViewById(R.id.tag_search_input_ac_et)).setText("land");
        RecyclerView results = picker.getView().findViewById(R.id.tag_search_result_list_rv);
        // Typing land gives two results from the backend. Row 0 reads #land and row 1 is
        // landscape, which is tapped.
        waitFor(() -> results.getAdapter().getItemCount() == 2);
        assertEquals("#land", ((TextView) item(results, 0)).getText().toString());
        item(results, 1).performClick();
        settle(() -> texts(picker.getView().findViewById(R.id.selected_tag_container_fl)).equals(List.of("ink", "landscape")));
        // Done hands the names back once, in selection order.
        byText(picker.getView(), "Done").performClick();
        assertEquals(List.of(List.of("ink", "landscape")), done);

        // With six tags preselected, Done stays disabled even after 2 s of main-looper time have
        // run.
        TagSelectFragment full = new TagSelectFragment(List.of("a", "b", "c", "d", "e", "f"));
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, full).commitNow();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(byText(full.getView(), "Done").isEnabled());
    }

    @Test
    public void theTagPickerKeepsItsTagsWhenTheAlbumScreenIsRecreated() throws Exception {
        // The picker is opened from the album-creation screen, and recreate() destroys and
        // rebuilds the activity with its fragments. picker() is therefore looked up again each
        // time instead of keeping the old instance.
        ActivityController<AlbumCreateActivity> create = Robolectric.buildActivity(AlbumCreateActivity.class).setup();
        create.get().findViewById(R.id.album_tag_ac_tv).performClick();
        settle(() -> picker(create.get()) != null && picker(create.get()).getView() != null);
        ((TextView) picker(create.get()).getView().findViewById(R.id.tag_search_input_ac_et)).setText("land");
        RecyclerView results = picker(create.get()).getView().findViewById(R.id.tag_search_result_list_rv);
        waitFor(() -> results.getAdapter().getItemCount() == 2);
        item(results, 1).performClick();
        settle(() -> texts(picker(create.get()).getView().findViewById(R.id.selected_tag_container_fl)).equals(List.of("landscape")));
        create.recreate();
        settle(() -> picker(create.get()) != null && picker(create.get()).getView() != null
            && texts(picker(create.get()).getView().findViewById(R.id.selected_tag_container_fl)).equals(List.of("landscape")));
        // Done writes the picked name into the album screen's tag field.
        byText(picker(create.get()).getView(), "Done").performClick();
        assertEquals("landscape", ((TextView) create.get().findViewById(R.id.album_tag_ac_tv)).getText().toString());
    }

    /**
     * Returns the first TagSelectFragment among the host's own fragments, or null.
     */
    private static TagSelectFragment picker(AppCompatActivity host) {
        for (Fragment f : host.getSupportFragmentManager().getFragments()) if (f instanceof TagSelectFragment) return (TagSelectFragment) f;
        return null;
    }

    @Test
    public void anAlbumSortShownAgainPagesOnFromItsOwnPage() throws Exception {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(R.style.AppTheme);
        AppCompatActivity host = controller.setup().get();
        TagAlbumViewModel albums = new TagAlbumViewModel();
        albums.setCurrentModuleId("t102");
        albums.changeNowSort(1, 1, host);
        waitFor(() -> albums.getLoadMoreState().getValue() == LoadMoreAdapter.LoadMoreState.SUCCESS);
        albums.changeNowSort(1, 2, host);
        waitFor(() -> albums.getLoadMoreState().getValue() == LoadMoreAdapter.LoadMoreState.SUCCESS);
        albums.loadMoreAlbumExplore(host, 1, 2);
        waitFor(() -> albums.getLoadMoreState().getValue() == LoadMoreAdapter.LoadMoreState.NO_MORE);
        albums.changeNowSort(1, 1, host);
        albums.loadMoreAlbumExplore(host, 1, 1);
        waitFor(() -> albums.getLoadMoreState().getValue() == LoadMoreAdapter.LoadMoreState.NO_MORE);
        assertEquals(2, albums.getCurrentPage());
    }
}
