package xxx.inner.android.explore.newexplore;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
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
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import xxx.inner.android.common.recycler.LoadMoreAdapter;
import org.robolectric.shadows.ShadowToast;
import xxx.inner.android.common.RichTextEditor;
import xxx.inner.android.explore.newexplore.talk.ExploreSubTalkFragment;
import xxx.inner.android.explore.newexplore.talk.TalkCreateActivity;
import xxx.inner.android.explore.newexplore.talk.TalkPickFieldFragment;
import xxx.inner.android.explore.newexplore.talk.TalkDetailListActivity;
import xxx.inner.android.mediaupload.ApiNetServer;
import xxx.inner.android.personal.MyExploreTalkActivity;
import xxx.inner.android.personal.MyExploreTalkAndReplyActivity;
import xxx.inner.android.personal.MyReplyFragment;

/** The talk jobs run through their screens against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class TalkJobsTest {
    @BeforeClass
    public static void backend() {
        TestBackend.get();
    }

    @Before
    public void signIn() throws InterruptedException {
        TestBackend.signIn("13800000001");
        idle();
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
        reply(newTalk("Much discussed"), 12);
        newTalk("Just started");
        ExploreTalkFragment page = talkPage();
        View view = page.getView();
        assertEquals("Just started", text(row(subList(page, 0), 0), R.id.tv_explore_talk_title));
        assertEquals("writing", text(row(subList(page, 0), 0), R.id.tv_explore_talk_flag));
        assertEquals("当前按照\"时间\"排序", text(view, R.id.tv_explore_talk_switch_type));
        view.findViewById(R.id.tv_explore_talk_switch).performClick();
        idle();
        assertEquals(1, ((ViewPager2) view.findViewById(R.id.vp_explore_list)).getCurrentItem());
        assertEquals("当前按照\"热度\"排序", text(view, R.id.tv_explore_talk_switch_type));
        assertEquals("Much discussed", text(row(subList(page, 1), 0), R.id.tv_explore_talk_title));
        assertEquals("12 replies", text(row(subList(page, 1), 0), R.id.tv_explore_talk_count).split(" ·")[0]);
    }

    /** Replies to a talk through the view model, as the reply editor posts them. */
    static void reply(String talk, int count) throws InterruptedException {
        ExploreTalkViewModel viewModel = new ExploreTalkViewModel();
        for (int i = 0; i < count; i++) {
            viewModel.createCommentInfo(talk, "0", new xxx.inner.android.common.RichTextView.RichText("", "<p>reply " + i + "</p>", java.util.List.of()), null, () -> kotlin.Unit.INSTANCE);
        }
        idle();
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) throws InterruptedException {
        T activity = Robolectric.buildActivity(screen, intent.setClassName("app.inner.android", screen.getName())).setup().get();
        idle();
        return activity;
    }

    /** A new talk by the signed-in user, through the API as the create screen sends it. */
    static String newTalk(String title) {
        return ApiNetServer.rxRequests.createTalk("2", title, "<p>" + title + " text</p>", "[]").blockingGet().getData().getTakeBean().getTalkId();
    }

    @Test
    public void talkDetailListShowsTheTalkAndItsFirstFloor() throws Exception {
        TalkDetailListActivity list = open(TalkDetailListActivity.class, new Intent().putExtra("init_talk_id", "k4002"));
        assertEquals("How long should a short story be?", text(list.getWindow().getDecorView(), R.id.top_bar_title_tv));
        assertEquals("writing", text(list.getWindow().getDecorView(), R.id.tv_talk_field));
        View first = row(list.findViewById(R.id.rv_talk_detail_list), 0);
        assertEquals("Share your rule of thumb.", text(first, R.id.tv_talk_comment_content));
        assertEquals("Floor 1", text(first, R.id.tv_talk_comment_floor));
    }

    @Test
    public void commentPagesFollowTheLastLoadedCommentUntilNoMore() throws Exception {
        String talk = newTalk("Paged");
        reply(talk, 11);
        ExploreTalkViewModel reader = new ExploreTalkViewModel();
        load(reader, talk, "0", "0");
        assertEquals(10, reader.getCommentList().getValue().size());
        load(reader, talk, reader.getCommentList().getValue().get(9).getCommentCode(), "0");
        assertEquals(12, reader.getCommentList().getValue().size());
        assertEquals(LoadMoreAdapter.LoadMoreState.SUCCESS, reader.getLoadMoreState().getValue());
        load(reader, talk, reader.getCommentList().getValue().get(11).getCommentCode(), "0");
        assertEquals(12, reader.getCommentList().getValue().size());
        assertEquals(LoadMoreAdapter.LoadMoreState.NO_MORE, reader.getLoadMoreState().getValue());
    }

    static void load(ExploreTalkViewModel viewModel, String talk, String first, String last) throws InterruptedException {
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, next) -> viewModel.loadTalkDetailList(talk, first, last, -1, next));
    }

    @Test
    public void myTalksListsOwnTalksAndDropsARemovedOne() throws Exception {
        newTalk("Mine");
        MyExploreTalkActivity mine = open(MyExploreTalkActivity.class, new Intent());
        RecyclerView list = mine.findViewById(R.id.explore_task_rv);
        int rows = list.getAdapter().getItemCount();
        assertEquals("Mine", text(row(list, 0), R.id.tv_explore_talk_title));
        row(list, 0).performClick();
        Intent detail = shadowOf(mine).getNextStartedActivity();
        assertEquals(TalkDetailListActivity.class.getName(), detail.getComponent().getClassName());
        shadowOf(mine).receiveResult(detail, 999, null);
        idle();
        assertEquals(rows - 1, list.getAdapter().getItemCount());
    }

    @Test
    public void myRepliesTabListsTheTalksRepliedIn() throws Exception {
        reply("k4001", 1);
        MyExploreTalkAndReplyActivity tabs = open(MyExploreTalkAndReplyActivity.class, new Intent());
        ViewPager2 pager = tabs.findViewById(R.id.view_pager);
        assertEquals(2, pager.getAdapter().getItemCount());
        Fragment replies = tabs.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof MyReplyFragment).findFirst().get();
        assertEquals("Which brush for fine lines?", text(row(replies.getView().findViewById(R.id.rv_my_talk), 0), R.id.tv_explore_talk_title));
    }

    @Test
    public void createTalkNeedsAFieldThenOpensItAndTheTalkPageListsIt() throws Exception {
        TalkCreateActivity create = open(TalkCreateActivity.class, new Intent());
        ((EditText) create.findViewById(R.id.et_talk_title)).setText("Which ink dries fastest?");
        ((RichTextEditor) create.findViewById(R.id.et_talk_content)).setText("Mine smudges.");
        create.findViewById(R.id.tv_talk_send).performClick();
        idle();
        assertEquals("Pick a field for the talk", ShadowToast.getTextOfLatestToast());
        create.findViewById(R.id.tv_talk_field).performClick();
        idle();
        Fragment picker = create.getSupportFragmentManager().findFragmentByTag(TalkPickFieldFragment.class.getSimpleName());
        row(picker.getView().findViewById(R.id.rv_talk_fields), 1).findViewById(R.id.cb_talk_field).performClick();
        picker.getView().findViewById(R.id.top_bar_do_more_ac_tv).performClick();
        idle();
        assertEquals("writing", text(create.getWindow().getDecorView(), R.id.tv_talk_field));
        create.findViewById(R.id.tv_talk_send).performClick();
        idle();
        Intent opened = shadowOf(create).getNextStartedActivity();
        assertEquals(TalkDetailListActivity.class.getName(), opened.getComponent().getClassName());
        TalkDetailListActivity list = open(TalkDetailListActivity.class, opened);
        assertEquals("Mine smudges.", text(row(list.findViewById(R.id.rv_talk_detail_list), 0), R.id.tv_talk_comment_content));
        assertEquals("Which ink dries fastest?", text(row(subList(talkPage(), 0), 0), R.id.tv_explore_talk_title));
    }
}
