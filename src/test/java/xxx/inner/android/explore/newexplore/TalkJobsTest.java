/*
 * Runs the talk features end to end under Robolectric. Talks and replies are seeded through
 * ApiNetServer or ExploreTalkViewModel, then the real screens and fragments are opened and their
 * views are read and clicked. TestBackend is set up once for the class, and each test signs in
 * before it runs. The static helpers hold the shared mechanics: row lays out a RecyclerView so its
 * rows exist, TestBackend.waitFor polls until asynchronous loads show, and load and reply drive
 * the view model's coroutines to the end. Intents a screen starts are taken from its shadow and
 * opened as the next screen through open, and results are handed back with receiveResult.
 */
package xxx.inner.android.explore.newexplore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.widget.EditText;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.inner.android.HostMediaStore;
import app.inner.android.MainActivity;
import app.inner.android.R;
import app.inner.android.TestBackend;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import xxx.inner.android.common.recycler.LoadMoreAdapter;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import xxx.inner.android.common.RichTextEditor;
import xxx.inner.android.common.RichTextView;
import xxx.inner.android.explore.newexplore.talk.ExploreSubTalkFragment;
import xxx.inner.android.explore.newexplore.talk.TalkCreateActivity;
import xxx.inner.android.explore.newexplore.talk.TalkPickFieldFragment;
import xxx.inner.android.explore.newexplore.talk.ArticleBodyEditForTalkFragment;
import xxx.inner.android.explore.newexplore.talk.TalkDetailActivity;
import xxx.inner.android.explore.newexplore.talk.TalkDetailListActivity;
import xxx.inner.android.explore.newexplore.talk.TalkSettingDialog;
import xxx.inner.android.mediaupload.ApiNetServer;
import xxx.inner.android.personal.MyExploreTalkActivity;
import xxx.inner.android.personal.MyExploreTalkAndReplyActivity;
import xxx.inner.android.personal.MyReplyFragment;
import xxx.inner.android.user.UserBrowseActivity;
import xxx.inner.android.work.article.ArticleImageSelectActivity;

/** The talk jobs run through their screens against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class TalkJobsTest {
    @BeforeClass
    public static void backend() {
        // Called only for the instance it sets up; the returned value is not kept.
        TestBackend.get();
    }

    @Before
    public void signIn() throws InterruptedException {
        // Runs before each test, so each test acts as the same signed-in account, the one that
        // owns the talks newTalk creates.
        TestBackend.signIn("13800000001");
    }

    static View row(RecyclerView list, int position) {
        // Measuring and laying out at a fixed 1080x1920 makes the RecyclerView create and bind
        // holders for the rows that fit. Without a layout pass, findViewHolderForAdapterPosition
        // finds nothing. Repeating it on every call picks up rows that arrived since the last
        // call.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        // Null when the position has no bound holder, such as before data arrives or past the rows
        // that fit in 1920 pixels.
        return holder == null ? null : holder.itemView;
    }

    static String text(View root, int id) {
        TextView view = root.findViewById(id);
        // Null when the root has no view with that id, so waitFor conditions can poll before a row
        // is bound.
        return view == null ? null : view.getText().toString();
    }

    /** The text of a view in a list's row, null while the row is not there. */
    static String rowText(RecyclerView list, int position, int id) {
        // A null list, which subList returns before its sub-page has a view, also yields null, so
        // callers can poll without their own checks.
        View row = list == null ? null : row(list, position);
        return row == null ? null : text(row, id);
    }

    /** The message tab's talk page, hosted in the launcher's window, once its time sub-page lists talks. */
    static ExploreTalkFragment talkPage() throws InterruptedException {
        // The page is added to the launcher activity's content view with commitNow, so its view
        // and child fragments exist as soon as this returns.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ExploreTalkFragment page = new ExploreTalkFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        // Waits on the first sub-page, index 0, which carries init_talk_type 1.
        TestBackend.waitFor(() -> rowText(subList(page, 0), 0, R.id.tv_explore_talk_title) != null);
        return page;
    }

    static RecyclerView subList(ExploreTalkFragment page, int index) {
        // Sub-pages are matched by their init_talk_type argument, which is the index plus one. The
        // instanceof test runs first, so other child fragments are never asked for arguments they
        // may lack.
        Fragment sub = page.getChildFragmentManager().getFragments().stream()
            .filter(f -> f instanceof ExploreSubTalkFragment && f.getArguments().getInt("init_talk_type") == index + 1).findFirst().orElse(null);
        // Null when no matching fragment exists yet or its view is not created, for example the
        // second sub-page before the pager has shown it.
        return sub == null || sub.getView() == null ? null : sub.getView().findViewById(R.id.rv_explore_sub_talk);
    }

    @Test
    public void talkPageListsByTimeAndSwitchesToHot() throws Exception {
        // The older talk gets 12 replies and the newer one none, so the time order puts "Just
        // started" first while the hot order puts "Much discussed" first.
        reply(newTalk("Much discussed"), 12);
        newTalk("Just started");
        ExploreTalkFragment page = talkPage();
        View view = page.getView();
        assertEquals("Just started", text(row(subList(page, 0), 0), R.id.tv_explore_talk_title));
        assertEquals("writing", text(row(subList(page, 0), 0), R.id.tv_explore_talk_flag));
        assertEquals("当前按照\"时间\"排序", text(view, R.id.tv_explore_talk_switch_type));
        // The switch moves the pager to its second sub-page; the wait then holds until that
        // sub-page has bound a row.
        view.findViewById(R.id.tv_explore_talk_switch).performClick();
        TestBackend.waitFor(() -> rowText(subList(page, 1), 0, R.id.tv_explore_talk_title) != null);
        assertEquals(1, ((ViewPager2) view.findViewById(R.id.vp_explore_list)).getCurrentItem());
        assertEquals("当前按照\"热度\"排序", text(view, R.id.tv_explore_talk_switch_type));
        assertEquals("Much discussed", text(row(subList(page, 1), 0), R.id.tv_explore_talk_title));
        // Only the part before the first " ·" is compared, so with 12 replies the count text must
        // begin "12 replies".
        assertEquals("12 replies", text(row(subList(page, 1), 0), R.id.tv_explore_talk_count).split(" ·")[0]);
    }

    /** Replies to a talk through the view model, as the reply editor posts them. */
    static void reply(String talk, int count) throws InterruptedException {
        // One view model posts every reply. Completions are counted in the done callback, and the
        // method returns only once all count of them have come back.
        ExploreTalkViewModel viewModel = new ExploreTalkViewModel();
        // A one-element array, because the lambda can change a captured object but not a local
        // variable.
        int[] posted = {0};
        for (int i = 0; i < count; i++) {
            // "0" and a null quote make this a plain reply. The quoted reply in
            // commentDetailShowsFloorAndQuoteAndItsOwnerDeletesIt instead passes the first
            // comment's code and the comment itself.
            viewModel.createCommentInfo(talk, "0", new RichTextView.RichText("", "<p>reply " + i + "</p>", java.util.List.of()), null, () -> {
                posted[0]++;
                return kotlin.Unit.INSTANCE;
            });
        }
        TestBackend.waitFor(() -> posted[0] == count);
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // The component is set on the caller's intent, so the built activity reads that intent's
        // extras from getIntent; the caller's intent object is changed as well.
        return Robolectric.buildActivity(screen, intent.setClassName("app.inner.android", screen.getName())).setup().get();
    }

    /** The talk's comments as the stand-in holds them, the first floor first. */
    static java.util.List<TalkInfo> comments(String talk) throws InterruptedException {
        // A fresh view model loads only the first page, so at most that page comes back (10
        // comments in commentPagesFollowTheLastLoadedCommentUntilNoMore).
        ExploreTalkViewModel reader = new ExploreTalkViewModel();
        load(reader, talk, "0", "0");
        return reader.getCommentList().getValue();
    }

    /** A new talk by the signed-in user, through the API as the create screen sends it. */
    static String newTalk(String title) {
        // blockingGet waits for the create response and the id is read from its data, so the talk
        // exists on the backend before the caller goes on.
        return ApiNetServer.rxRequests.createTalk("2", title, "<p>" + title + " text</p>", "[]").blockingGet().getData().getTakeBean().getTalkId();
    }

    @Test
    public void talkDetailListShowsTheTalkAndItsFirstFloor() throws Exception {
        // k4002 is a talk this test does not create.
        TalkDetailListActivity list = open(TalkDetailListActivity.class, new Intent().putExtra("init_talk_id", "k4002"));
        TestBackend.waitFor(() -> rowText(list.findViewById(R.id.rv_talk_detail_list), 0, R.id.tv_talk_comment_content) != null);
        // Title and field sit outside the list, so they are read from the window's decor view.
        assertEquals("How long should a short story be?", text(list.getWindow().getDecorView(), R.id.top_bar_title_tv));
        assertEquals("writing", text(list.getWindow().getDecorView(), R.id.tv_talk_field));
        View first = row(list.findViewById(R.id.rv_talk_detail_list), 0);
        assertEquals("Share your rule of thumb.", text(first, R.id.tv_talk_comment_content));
        assertEquals("Floor 1", text(first, R.id.tv_talk_comment_floor));
    }

    @Test
    public void commentPagesFollowTheLastLoadedCommentUntilNoMore() throws Exception {
        // With 11 replies the talk has 12 comments, because the talk's own first floor counts too;
        // a fresh talk has only that one (the count of 1 in
        // replyEditorRefusesAnEmptyReplyAndPostsAStyledQuote).
        String talk = newTalk("Paged");
        reply(talk, 11);
        ExploreTalkViewModel reader = new ExploreTalkViewModel();
        // Trace: the first load gives comments 0 to 9. Loading after comment 9's code adds 10 and
        // 11, for 12, with state SUCCESS. Loading after comment 11's code adds none, keeps 12 and
        // sets NO_MORE.
        load(reader, talk, "0", "0");
        assertEquals(10, reader.getCommentList().getValue().size());
        // The third argument carries the code of the last comment loaded so far, and the new page
        // is appended to the list rather than replacing it.
        load(reader, talk, reader.getCommentList().getValue().get(9).getCommentCode(), "0");
        assertEquals(12, reader.getCommentList().getValue().size());
        assertEquals(LoadMoreAdapter.LoadMoreState.SUCCESS, reader.getLoadMoreState().getValue());
        load(reader, talk, reader.getCommentList().getValue().get(11).getCommentCode(), "0");
        assertEquals(12, reader.getCommentList().getValue().size());
        assertEquals(LoadMoreAdapter.LoadMoreState.NO_MORE, reader.getLoadMoreState().getValue());
    }

    /** A next page that failed is asked for again: the list then holds the same two pages as one loaded without a failure. */
    @Test
    public void aFailedNextPageOfTalksIsLoadedAgainOnRetry() throws Exception {
        // Both view models read the same eleven new talks, so their lists can be compared id for
        // id.
        for (int i = 0; i < 11; i++) newTalk("Paged talk " + i);
        ExploreTalkViewModel failed = new ExploreTalkViewModel(), plain = new ExploreTalkViewModel();
        for (ExploreTalkViewModel viewModel : java.util.List.of(failed, plain)) {
            // runBlocking hands its continuation to the suspend function refreshTalk. The first
            // page of type 1 (the first sub-page's init_talk_type) is therefore loaded in both
            // view models before the failure is set up.
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, next) -> viewModel.refreshTalk(1, next));
        }
        // Set up after both refreshes, so the failure can only land on a next-page request; the
        // FAILED wait confirms it hit failed's first loadMoreTalk.
        TestBackend.get().failNext("talk/listbyexplore");
        failed.loadMoreTalk(1);
        TestBackend.waitFor(() -> failed.getLoadMoreState().getValue() == LoadMoreAdapter.LoadMoreState.FAILED);
        // The retry on failed and plain's first next page are sent together. The wait ends once
        // failed has left FAILED and plain has left IDLE.
        failed.loadMoreTalk(1);
        plain.loadMoreTalk(1);
        TestBackend.waitFor(() -> failed.getLoadMoreState().getValue() != LoadMoreAdapter.LoadMoreState.FAILED
            && plain.getLoadMoreState().getValue() != LoadMoreAdapter.LoadMoreState.IDLE);
        java.util.function.Function<ExploreTalkViewModel, Object> ids = viewModel -> viewModel.getTalkList().getValue().stream()
            .map(TalkItemBean::getTalkId).collect(java.util.stream.Collectors.toList());
        // Equal id lists show that the retry neither skipped the page that failed nor added it
        // twice.
        assertEquals(ids.apply(plain), ids.apply(failed));
    }

    /** A reply to a talk its owner removed meanwhile fails: the app goes on and the editor stays (done is not called). */
    @Test
    public void aReplyToARemovedTalkFailsWithoutACrash() throws Exception {
        // The talk is removed through the API first, so the reply's request meets a talk that no
        // longer exists.
        String talk = newTalk("Soon removed");
        ApiNetServer.rxRequests.removeTalk(talk).blockingGet();
        ExploreTalkViewModel viewModel = new ExploreTalkViewModel();
        Throwable[] crash = {null};
        boolean[] done = {false};
        // The view model's coroutine runs on the main looper, which Robolectric drives on the test
        // thread. An exception left unhandled would reach this thread's handler, which records it
        // instead of ending the test.
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crash[0] = e);
        try {
            viewModel.createCommentInfo(talk, "0", new RichTextView.RichText("", "<p>Too late</p>", java.util.List.of()), null, () -> {
                done[0] = true;
                return kotlin.Unit.INSTANCE;
            });
            // The children of the viewModelScope job are the coroutines the view model launched;
            // once none remain, the reply attempt has finished, failure included.
            kotlinx.coroutines.Job job = kotlinx.coroutines.JobKt.getJob(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel).getCoroutineContext());
            TestBackend.waitFor(() -> !job.getChildren().iterator().hasNext());
        } finally {
            // Reset in finally, so a later test on this thread does not report into this test's
            // array.
            Thread.currentThread().setUncaughtExceptionHandler(null);
        }
        assertEquals(null, crash[0]);
        assertEquals(false, done[0]);
    }

    static void load(ExploreTalkViewModel viewModel, String talk, String first, String last) throws InterruptedException {
        // Blocks until the suspend function loadTalkDetailList returns, so the view model's lists
        // and states are set when load returns.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, next) -> viewModel.loadTalkDetailList(talk, first, last, -1, next));
    }

    @Test
    public void myTalksListsOwnTalksAndDropsARemovedOne() throws Exception {
        newTalk("Mine");
        MyExploreTalkActivity mine = open(MyExploreTalkActivity.class, new Intent());
        RecyclerView list = mine.findViewById(R.id.explore_task_rv);
        TestBackend.waitFor(() -> rowText(list, 0, R.id.tv_explore_talk_title) != null);
        // The count is taken before the removal, so the wait below can expect exactly one fewer
        // row.
        int rows = list.getAdapter().getItemCount();
        assertEquals("Mine", text(row(list, 0), R.id.tv_explore_talk_title));
        row(list, 0).performClick();
        Intent detail = shadowOf(mine).getNextStartedActivity();
        assertEquals(TalkDetailListActivity.class.getName(), detail.getComponent().getClassName());
        // 999 is the result code the detail screens finish with after a delete in the delete
        // tests. Delivering it for the started detail intent must make the list fall from rows to
        // rows - 1.
        shadowOf(mine).receiveResult(detail, 999, null);
        TestBackend.waitFor(() -> list.getAdapter().getItemCount() == rows - 1);
    }

    @Test
    public void myRepliesTabListsTheTalksRepliedIn() throws Exception {
        // One reply to k4001, a talk this test does not create, gives the replies tab a row.
        reply("k4001", 1);
        MyExploreTalkAndReplyActivity tabs = open(MyExploreTalkAndReplyActivity.class, new Intent());
        ViewPager2 pager = tabs.findViewById(R.id.view_pager);
        // The pager holds two tabs; the replies fragment is then found among the activity's
        // fragments by its class.
        assertEquals(2, pager.getAdapter().getItemCount());
        Fragment replies = tabs.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof MyReplyFragment).findFirst().get();
        TestBackend.waitFor(() -> rowText(replies.getView().findViewById(R.id.rv_my_talk), 0, R.id.tv_explore_talk_title) != null);
        assertEquals("Which brush for fine lines?", text(row(replies.getView().findViewById(R.id.rv_my_talk), 0), R.id.tv_explore_talk_title));
    }

    @Test
    public void createTalkNeedsAFieldThenOpensItAndTheTalkPageListsIt() throws Exception {
        // The first send has a title and a body but no field, which must be refused with the toast
        // below.
        TalkCreateActivity create = open(TalkCreateActivity.class, new Intent());
        ((EditText) create.findViewById(R.id.et_talk_title)).setText("Which ink dries fastest?");
        ((RichTextEditor) create.findViewById(R.id.et_talk_content)).setText("Mine smudges.");
        create.findViewById(R.id.tv_talk_send).performClick();
        TestBackend.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Pick a field for the talk", ShadowToast.getTextOfLatestToast());
        // The picker is added under its simple class name as tag, which is how the next lines find
        // it.
        create.findViewById(R.id.tv_talk_field).performClick();
        TestBackend.waitFor(() -> create.getSupportFragmentManager().findFragmentByTag(TalkPickFieldFragment.class.getSimpleName()) != null);
        Fragment picker = create.getSupportFragmentManager().findFragmentByTag(TalkPickFieldFragment.class.getSimpleName());
        RecyclerView fields = picker.getView().findViewById(R.id.rv_talk_fields);
        TestBackend.waitFor(() -> row(fields, 1) != null);
        // Row 1's checkbox is ticked and the top bar action confirms the pick; the field label
        // must then read "writing".
        row(fields, 1).findViewById(R.id.cb_talk_field).performClick();
        picker.getView().findViewById(R.id.top_bar_do_more_ac_tv).performClick();
        TestBackend.waitFor(() -> "writing".equals(text(create.getWindow().getDecorView(), R.id.tv_talk_field)));
        Thread.sleep(1000); // the send button takes one tap a second (throttleFirst), as a user taps
        create.findViewById(R.id.tv_talk_send).performClick();
        Intent[] opened = {null};
        // getNextStartedActivity removes the intent it returns, so the polled value is kept in
        // opened for the checks and for opening the list.
        TestBackend.waitFor(() -> (opened[0] = shadowOf(create).getNextStartedActivity()) != null);
        assertEquals(TalkDetailListActivity.class.getName(), opened[0].getComponent().getClassName());
        // The list is built from the started intent itself, so it loads the talk named by that
        // intent's extras.
        TalkDetailListActivity list = open(TalkDetailListActivity.class, opened[0]);
        TestBackend.waitFor(() -> rowText(list.findViewById(R.id.rv_talk_detail_list), 0, R.id.tv_talk_comment_content) != null);
        // The talk body becomes the first floor of its detail list.
        assertEquals("Mine smudges.", text(row(list.findViewById(R.id.rv_talk_detail_list), 0), R.id.tv_talk_comment_content));
        // A newly built talk page must show the new talk first in the time order.
        assertEquals("Which ink dries fastest?", text(row(subList(talkPage(), 0), 0), R.id.tv_explore_talk_title));
    }

    /** The talk's more sheet once it shows. */
    static View sheet(FragmentActivity screen) throws InterruptedException {
        String tag = TalkSettingDialog.class.getSimpleName();
        // Both the fragment and its view are awaited, because the view can be created after the
        // fragment is found.
        TestBackend.waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag(tag) != null
            && screen.getSupportFragmentManager().findFragmentByTag(tag).getView() != null);
        return screen.getSupportFragmentManager().findFragmentByTag(tag).getView();
    }

    /** Delete on the sheet, then the confirmation's 确认 (its negative button). */
    static String confirmDelete(View sheet) throws InterruptedException {
        sheet.findViewById(R.id.tv_talk_delete).performClick();
        TestBackend.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The message is returned so callers can check which confirmation appeared: the one for a
        // comment or the one for a whole talk.
        return shadowOf(confirm).getMessage().toString();
    }

    static Fragment editor(FragmentActivity screen) throws InterruptedException {
        // Looked up like the sheet, by simple class name, once its view exists.
        String tag = ArticleBodyEditForTalkFragment.class.getSimpleName();
        TestBackend.waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag(tag) != null
            && screen.getSupportFragmentManager().findFragmentByTag(tag).getView() != null);
        return screen.getSupportFragmentManager().findFragmentByTag(tag);
    }

    @Test
    public void replyEditorRefusesAnEmptyReplyAndPostsAStyledQuote() throws Exception {
        String talk = newTalk("Quoted");
        TalkDetailListActivity list = open(TalkDetailListActivity.class, new Intent().putExtra("init_talk_id", talk));
        RecyclerView rows = list.findViewById(R.id.rv_talk_detail_list);
        TestBackend.waitFor(() -> rowText(rows, 0, R.id.tv_talk_comment_content) != null);
        list.findViewById(R.id.tv_talk_reply).performClick();
        Fragment empty = editor(list);
        // With no quoted comment, the quote line is hidden.
        assertEquals(View.GONE, empty.getView().findViewById(R.id.tv_talk_explore_quote).getVisibility());
        // An empty body must be refused with a toast and no post. The back button then removes the
        // editor, and the count stays at 1, the first floor.
        empty.getView().findViewById(R.id.done_to_save_ac_btn).performClick();
        TestBackend.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Write something first", ShadowToast.getTextOfLatestToast());
        empty.getView().findViewById(R.id.top_bar_up_back_ac_ib).performClick();
        TestBackend.waitFor(() -> list.getSupportFragmentManager().findFragmentByTag(ArticleBodyEditForTalkFragment.class.getSimpleName()) == null);
        assertEquals(1, comments(talk).size());

        // Quoting row 0 quotes the first floor, whose text is the talk body "Quoted text" from
        // newTalk.
        row(rows, 0).findViewById(R.id.tv_talk_comment_quote_action).performClick();
        View quote = editor(list).getView();
        assertEquals("引用了 Lin Qiu 的回复\nQuoted text", text(quote, R.id.tv_talk_explore_quote));
        // Bold is switched on before appending, so the appended text is bold and the stored
        // content must hold it inside b tags.
        quote.findViewById(R.id.article_iv_bold).performClick();
        ((RichTextEditor) quote.findViewById(R.id.article_rich_editor)).append("Thick lines");
        quote.findViewById(R.id.done_to_save_ac_btn).performClick();
        // The new reply becomes row 1, under the first floor, and shows the same quote line the
        // editor showed.
        TestBackend.waitFor(() -> "Thick lines".equals(rowText(rows, 1, R.id.tv_talk_comment_content)));
        assertEquals("引用了 Lin Qiu 的回复\nQuoted text", rowText(rows, 1, R.id.tv_talk_comment_quote));
        assertTrue(comments(talk).get(1).getContent().contains("<b>Thick lines</b>"));
    }

    @Test
    public void commentDetailShowsFloorAndQuoteAndItsOwnerDeletesIt() throws Exception {
        String talk = newTalk("Detailed");
        // A new talk already has its first floor. That floor is answered here: its code is passed
        // as the reply target and the comment itself as the quote.
        TalkInfo first = comments(talk).get(0);
        boolean[] posted = {false};
        new ExploreTalkViewModel().createCommentInfo(talk, first.getCommentCode(), new RichTextView.RichText("", "<p>My answer</p>", java.util.List.of()), first, () -> {
            posted[0] = true;
            return kotlin.Unit.INSTANCE;
        });
        // Waits for the done callback, so the reply exists before the list loads.
        TestBackend.waitFor(() -> posted[0]);
        TalkDetailListActivity list = open(TalkDetailListActivity.class, new Intent().putExtra("init_talk_id", talk));
        RecyclerView rows = list.findViewById(R.id.rv_talk_detail_list);
        TestBackend.waitFor(() -> rowText(rows, 1, R.id.tv_talk_comment_content) != null);
        // The started intent is taken once and used both to build the detail screen and later as
        // the request in receiveResult.
        row(rows, 1).performClick();
        Intent opened = shadowOf(list).getNextStartedActivity();
        TalkDetailActivity detail = open(TalkDetailActivity.class, opened);
        View root = detail.getWindow().getDecorView();
        // The reply is the second comment, so its detail must show floor 2.
        TestBackend.waitFor(() -> "Floor 2".equals(text(root, R.id.tv_talk_floor)));
        assertEquals("Detailed", text(root, R.id.tv_explore_talk_title));
        assertEquals("My answer", text(root, R.id.rtvTalkDetailContent).trim());
        assertTrue(text(root, R.id.tv_talk_explore_quote).startsWith("引用了 Lin Qiu 的回复"));

        detail.findViewById(R.id.top_bar_do_more_ac_ib).performClick();
        View sheet = sheet(detail);
        // On the user's own comment the sheet hides report and offers delete.
        assertEquals(View.GONE, sheet.findViewById(R.id.tv_talk_report).getVisibility());
        assertEquals("是否确认删除？", confirmDelete(sheet));
        // Confirming must finish the screen with result code 999 and leave only the first floor.
        TestBackend.waitFor(detail::isFinishing);
        assertEquals(999, shadowOf(detail).getResultCode());
        assertEquals(1, comments(talk).size());
        // The same code is delivered to the list for the intent that opened the detail, after
        // which row 1 must be gone.
        shadowOf(list).receiveResult(opened, 999, null);
        TestBackend.waitFor(() -> rowText(rows, 1, R.id.tv_talk_comment_content) == null);
    }

    @Test
    public void anotherUsersCommentIsFollowedOpenedAndReported() throws Exception {
        // The first floor of k4002 belongs to another user, so the detail must show the follow
        // button.
        String code = comments("k4002").get(0).getCommentCode();
        TalkDetailActivity detail = open(TalkDetailActivity.class, new Intent().putExtra("init_talk_comment_id", code));
        View root = detail.getWindow().getDecorView();
        TestBackend.waitFor(() -> "Ah Jie".equals(text(root, R.id.tv_explore_talk_name)));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.follow_author_ac_tv).getVisibility());
        detail.findViewById(R.id.follow_author_ac_tv).performClick();
        TestBackend.waitFor(() -> "已关注".equals(text(root, R.id.follow_author_ac_tv)));
        // After following, the follow id read back with the comment must be 1.
        assertEquals(1, (int) comments("k4002").get(0).getUser().getFollowId());

        // The avatar opens the author's profile with the author's id under userId.
        detail.findViewById(R.id.siv_explore_talk_head).performClick();
        Intent profile = shadowOf(detail).getNextStartedActivity();
        assertEquals(UserBrowseActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("u1004", profile.getStringExtra("userId"));

        detail.findViewById(R.id.top_bar_do_more_ac_ib).performClick();
        View sheet = sheet(detail);
        // On another user's comment the sheet hides delete and offers report, which starts the
        // report screen with the comment's code.
        assertEquals(View.GONE, sheet.findViewById(R.id.tv_talk_delete).getVisibility());
        sheet.findViewById(R.id.tv_talk_report).performClick();
        Intent report = shadowOf(detail).getNextStartedActivity();
        assertEquals("app.inner.android.ComplainReportActivity", report.getComponent().getClassName());
        assertEquals(9, report.getIntExtra("report_type", 0));
        assertEquals(code, report.getStringExtra("report_code"));
    }

    @Test
    public void theOwnerDeletesTheTalkFromItsDetailListAndTheTalkPageDropsIt() throws Exception {
        String talk = newTalk("Short lived");
        TalkDetailListActivity list = open(TalkDetailListActivity.class, new Intent().putExtra("init_talk_id", talk));
        // The title is awaited so that the talk has loaded before its sheet is opened.
        TestBackend.waitFor(() -> "Short lived".equals(text(list.getWindow().getDecorView(), R.id.top_bar_title_tv)));
        list.findViewById(R.id.top_bar_do_more_ac_ib).performClick();
        View sheet = sheet(list);
        assertEquals(View.GONE, sheet.findViewById(R.id.tv_talk_report).getVisibility());
        // Deleting from the detail list removes the whole talk and shows that case's own
        // confirmation message.
        assertEquals("将删除该条说说的所有内容包括回复，是否确认？", confirmDelete(sheet));
        TestBackend.waitFor(list::isFinishing);
        assertEquals(999, shadowOf(list).getResultCode());
        // A new talk page must no longer show the deleted talk at the top of the time order.
        assertNotEquals("Short lived", rowText(subList(talkPage(), 0), 0, R.id.tv_explore_talk_title));
    }

    @Test
    public void aReplyCarriesAnUploadedPickedImage() throws Exception {
        // A 40x30 PNG is written to the cache directory and added to HostMediaStore before the
        // picker opens; the picker's gallery row 0 is then expected to be it.
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888);
        java.io.File file = new java.io.File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), "reply.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        HostMediaStore.install().add(file, java.util.Map.of());
        String talk = newTalk("Pictured");
        TalkDetailListActivity list = open(TalkDetailListActivity.class, new Intent().putExtra("init_talk_id", talk));
        RecyclerView rows = list.findViewById(R.id.rv_talk_detail_list);
        TestBackend.waitFor(() -> rowText(rows, 0, R.id.tv_talk_comment_content) != null);
        list.findViewById(R.id.tv_talk_reply).performClick();
        View view = editor(list).getView();
        RichTextEditor body = view.findViewById(R.id.article_rich_editor);
        // The image button is used only after the app's preferences hold a non-empty image host
        // URL; the first argument labels the wait.
        TestBackend.waitFor("the image host", () -> !list.getSharedPreferences("dangerous_to_open", 0).getString("open_save_img_url", "").isEmpty());
        // The uploaded image's URL must start with this prefix followed by media/.
        String host = TestBackend.get().url() + "/oss/your-bucket-name/";
        view.findViewById(R.id.article_iv_image).performClick();
        // The result-aware call keeps the request's intent, which both starts the picker and is
        // passed back with its result.
        Intent pick = shadowOf(list).getNextStartedActivityForResult().intent;
        ArticleImageSelectActivity picker = Robolectric.buildActivity(ArticleImageSelectActivity.class, pick).setup().get();
        TestBackend.waitFor(() -> row(picker.findViewById(R.id.gallery_items_rv), 0) != null);
        row(picker.findViewById(R.id.gallery_items_rv), 0).findViewById(R.id.selection_marks_ctv).performClick();
        TestBackend.waitFor(() -> true);
        picker.findViewById(R.id.done_ac_btn).performClick();
        TestBackend.waitFor(picker::isFinishing);
        Intent picked = shadowOf(picker).getResultIntent();
        // The picker's result code and intent are delivered to the list for that request, as the
        // system would deliver them.
        shadowOf(list).receiveResult(pick, shadowOf(picker).getResultCode(), picked);
        // A URL under host plus media/ in the body's clean text shows that the upload finished and
        // its URL was inserted.
        TestBackend.waitFor(() -> body.getRichText().getCleanCp().contains(host + "media/"));
        view.findViewById(R.id.done_to_save_ac_btn).performClick();
        TestBackend.waitFor(() -> rowText(rows, 1, R.id.tv_talk_comment_content) != null);
        String reply = comments(talk).get(1).getContent();
        // The key is what follows the host in the stored reply, cut at the first quote or question
        // mark: for example, host + "media/a.png\"" gives "media/a.png". Fetching host + key must
        // answer 200, so the file is stored where the reply points.
        String key = reply.substring(reply.indexOf(host) + host.length()).split("[\"?]")[0];
        java.net.HttpURLConnection get = (java.net.HttpURLConnection) new java.net.URL(host + key).openConnection();
        assertEquals(200, get.getResponseCode());
    }

    /** The talk page's view is rebuilt (detached and attached again, as back from the back stack): it keeps its two sub-pages. */
    @Test
    public void aRebuiltTalkPageKeepsItsTwoSubPages() throws Exception {
        ExploreTalkFragment page = talkPage();
        // Detach destroys the page's view, and attach creates it again on the same fragment
        // instance.
        page.getParentFragmentManager().beginTransaction().detach(page).commitNow();
        page.getParentFragmentManager().beginTransaction().attach(page).commitNow();
        // Waits until the rebuilt pager has an adapter; that adapter must again hold two
        // sub-pages.
        TestBackend.waitFor(() -> ((ViewPager2) page.getView().findViewById(R.id.vp_explore_list)).getAdapter() != null);
        assertEquals(2, ((ViewPager2) page.getView().findViewById(R.id.vp_explore_list)).getAdapter().getItemCount());
    }

    /** A bold word, selected exactly, loses its bold at the bold button. */
    @Test
    public void boldOnASelectedBoldWordTakesTheBoldOff() {
        RichTextEditor editor = new RichTextEditor(Robolectric.buildActivity(FragmentActivity.class).setup().get());
        SpannableStringBuilder text = new SpannableStringBuilder("a bold word");
        // The span covers characters 2 to 6, "bold" in "a bold word", and the selection below
        // matches it exactly.
        text.setSpan(new StyleSpan(Typeface.BOLD), 2, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        editor.setText(text);
        editor.setSelection(2, 6);
        editor.switchBold();
        // No StyleSpan may remain over 2 to 6 after switchBold.
        assertEquals(0, editor.getText().getSpans(2, 6, StyleSpan.class).length);
    }
}
