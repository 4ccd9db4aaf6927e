/*
 * Exercises push handling, the one-to-one chat screen and the message tab end to end under
 * Robolectric. push() wraps a JSON transmission in an Intent and runs the app's push service
 * synchronously; tests then read broadcasts, posted notifications and started activities from
 * Robolectric shadows. Chat tests open SystemNoticesActivity, wait for its RecyclerView adapter to
 * reach a count and read the view model's list by reflection through letters(). Views get a fixed
 * 1080x1920 measure and layout through row() and layout(), because a RecyclerView creates no view
 * holders until it has been laid out.
 */
package xxx.inner.android.message;

import static app.inner.android.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import com.igexin.sdk.GTIntentService;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.inner.android.MainActivity;
import app.inner.android.R;
import app.inner.android.TestBackend;
import xxx.inner.android.binding.MomentBinding;
import xxx.inner.android.binding.NoticeItemBinding;
import xxx.inner.android.com.push.AppPushIntentService;
import xxx.inner.android.mediaupload.ApiNetServer;
import xxx.inner.android.message.chat.SystemNoticesActivity;
import xxx.inner.android.message.chat.UiChatRecord;

/** Push, the one-to-one chat and the message tab, through the app's own services and screens against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MessageJobsTest {
    @BeforeClass
    public static void backend() {
        TestBackend.get();
    }

    /** The push server's transmission, handed to the app's push service as the push SDK does. */
    private static void push(String json) {
        // The JSON is stored as UTF-8 bytes under GTIntentService.EXTRA_PAYLOAD, the extra the
        // service reads the transmission from.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppPushIntentService.class)
            .putExtra(GTIntentService.EXTRA_PAYLOAD, json.getBytes(StandardCharsets.UTF_8));
        // Building, creating and calling handleIntent runs the service's work on the test thread,
        // so its broadcasts and notifications already exist when push returns.
        Robolectric.buildIntentService(AppPushIntentService.class, intent).create().handleIntent();
    }

    @Test
    public void pushServiceReportsItsClientId() {
        TestBackend.signIn("13800000001");
        // Signing in alone must leave a client id stored under remoteSavedClientId in that
        // preferences file; mode 0 opens it privately.
        assertNotEquals("", RuntimeEnvironment.getApplication().getSharedPreferences("dangerous_to_open", 0).getString("remoteSavedClientId", ""));
    }

    @Test
    public void chatTransmissionBroadcastsAndItsNotificationOpensTheSender() throws Exception {
        TestBackend.signIn("13800000001");
        // A type 7 transmission with a source user and a jump target must yield, in order, a chat
        // broadcast carrying the source user id and then a notice broadcast, plus exactly one
        // notification.
        push("{\"type\":7,\"content\":\"Mo Bai: hello\",\"source_user_id\":\"u1002\",\"jump_type\":1,\"jump_target\":\"u1002\"}");
        Application app = RuntimeEnvironment.getApplication();
        List<Intent> broadcasts = shadowOf(app).getBroadcastIntents();
        assertEquals("action.GeTuiIntentService.chat", broadcasts.get(0).getAction());
        assertEquals("u1002", broadcasts.get(0).getStringExtra("singleNoticeMomentId"));
        assertEquals("action.GeTuiIntentService.notice", broadcasts.get(1).getAction());
        List<Notification> posted = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
        assertEquals(1, posted.size());
        // getSavedIntent recovers the Intent wrapped in the notification's PendingIntent; starting
        // MainActivity with it checks that a tap routes on to the profile screen with the jump
        // target as userId.
        Intent tap = shadowOf(posted.get(0).contentIntent).getSavedIntent();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, tap).setup().get();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals("xxx.inner.android.user.UserBrowseActivity", opened.getComponent().getClassName());
        assertEquals("u1002", opened.getStringExtra("userId"));
    }

    @Test
    public void chatShowsNewestPagePullsOlderInOrderAndRefetchesOnPush() throws Exception {
        TestBackend.signIn("13800000001");
        // Twelve letters m1 to m12 are sent before the screen opens, so the first page of 10 holds
        // the newest ten, oldest first, which puts m3 at index 0.
        for (int i = 1; i <= 12; i++) ApiNetServer.rxRequests.sendPrivateLetter("u1003", 1, "m" + i).blockingGet();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SystemNoticesActivity.class).putExtra("targetUserId", "u1003");
        SystemNoticesActivity chat = Robolectric.buildActivity(SystemNoticesActivity.class, intent).setup().get();
        RecyclerView list = chat.findViewById(R.id.chat_list_rv);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);
        assertEquals("m3", letters(chat).get(0).getContent());

        SwipeRefreshLayout refresh = chat.findViewById(R.id.chat_list_srl);
        // SwipeRefreshLayout keeps its listener in the private field mListener with no getter;
        // calling onRefresh through reflection stands in for a pull, which must load the older
        // page and give all twelve letters in order m1 to m12.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        waitFor(() -> list.getAdapter().getItemCount() == 12);
        List<UiChatRecord> all = letters(chat);
        assertEquals(12, all.size());
        for (int i = 0; i < 12; i++) assertEquals("m" + (i + 1), all.get(i).getContent());

        // m13 goes through the API alone, so the screen only learns of it from the type 7 push;
        // the push must make it refetch, giving 13 rows with m13 last.
        ApiNetServer.rxRequests.sendPrivateLetter("u1003", 1, "m13").blockingGet();
        push("{\"type\":7,\"content\":\"new letter\",\"source_user_id\":\"u1003\"}");
        waitFor(() -> list.getAdapter().getItemCount() == 13);
        all = letters(chat);
        assertEquals(13, all.size());
        assertEquals("m13", all.get(12).getContent());
        // After layout, position 0 (m1, sent by the signed-in account) has a view holder, and its
        // right-hand bubble must be the one shown.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertTrue(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.right_msg).isShown());
    }

    @Test
    public void ownLetterShowsItsTextInItsRow() throws Exception {
        TestBackend.signIn("13800000001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SystemNoticesActivity.class).putExtra("targetUserId", "u1002");
        SystemNoticesActivity chat = Robolectric.buildActivity(SystemNoticesActivity.class, intent).setup().get();
        RecyclerView list = chat.findViewById(R.id.chat_list_rv);
        // At least three rows means the backend's existing conversation with u1002 has loaded; the
        // own letter is found by its content because its position depends on that history.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 3);
        int own = letters(chat).stream().map(UiChatRecord::getContent).collect(java.util.stream.Collectors.toList()).indexOf("Yes, next week!");
        assertEquals("Yes, next week!", ((TextView) row(list, own).findViewById(R.id.right_msg)).getText().toString());
    }

    /**
     * Measures and lays out the whole decor view, then idles the main looper so work posted during
     * layout, such as attaching fragments and pager pages, runs before the caller checks again.
     */
    private static void layout(MainActivity main) {
        View root = main.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Lays the list out again on each call so holders exist for the adapter's current items; the
     * requested position must fit within the 1920-pixel height.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void messageTabShowsCountersAndChatsAndASubscribeNoticeOpensItsUser() throws Exception {
        // The third account subscribes, comments and sends a letter, then the fourth signs in, so
        // the message tab is expected to show one subscribe, one comment and a total of 3.
        TestBackend.signIn("13800000003");
        ApiNetServer.rxRequests.subscribeUser("u1004", 0).blockingGet();
        ApiNetServer.rxRequests.commentBlog("b2007", "Great ending", "").blockingGet();
        ApiNetServer.rxRequests.sendPrivateLetter("u1004", 1, "hi Ah Jie").blockingGet();
        TestBackend.signIn("13800000004");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout.Tab messageTab = ((TabLayout) main.findViewById(R.id.main_tab_bar)).getTabAt(1);
        TextView title = messageTab.getCustomView().findViewById(R.id.message_tab_title_tv);
        // The tab title changes to this color once unread counts arrive; waiting for it ensures
        // the counters are loaded before the tab is selected.
        int unread = ContextCompat.getColor(main, R.color.color_secondary_dark);
        waitFor(() -> title.getCurrentTextColor() == unread);
        messageTab.select();
        waitFor(() -> main.findViewById(R.id.message_vp_content) != null);
        layout(main);
        ((ViewPager2) main.findViewById(R.id.message_vp_content)).setCurrentItem(1, false);
        // Layout is repeated on each poll because the pager page and its list attach only after
        // layout passes; row 0 is the counters head and chats start at row 1, hence more than one
        // item and a total of 3.
        waitFor(() -> {
            layout(main);
            RecyclerView rows = main.findViewById(R.id.chats_with_notice_head_rv);
            return rows != null && rows.getAdapter() != null && rows.getAdapter().getItemCount() > 1
                && "3".equals(((TextView) row(rows, 0).findViewById(R.id.message_count_total)).getText().toString().trim());
        });
        RecyclerView list = main.findViewById(R.id.chats_with_notice_head_rv);
        View headRow = row(list, 0);
        NoticeItemBinding head = DataBindingUtil.getBinding(headRow);
        assertEquals("1", ((TextView) headRow.findViewById(R.id.message_count_subscribe)).getText().toString().trim());
        assertEquals("1", ((TextView) headRow.findViewById(R.id.message_count_comment)).getText().toString().trim());
        assertEquals("3", ((TextView) headRow.findViewById(R.id.message_count_total)).getText().toString().trim());
        // ViewModelProvider on the activity returns the activity-scoped instance the tab uses, so
        // its counters reflect what the screens change.
        MessageViewModel counts = new ViewModelProvider(main).get(MessageViewModel.class);
        View chat = row(list, 1);
        assertEquals("Xiao Yu", ((TextView) chat.findViewById(R.id.message_chat_name)).getText().toString());
        MomentBinding chatRow = DataBindingUtil.getBinding(chat);
        assertEquals("hi Ah Jie", chatRow.titleView.getText().toString());
        assertEquals("1", chatRow.countView.getText().toString().trim());
        // Clicking the chat row must open the chat with the letter's sender, whose id is passed as
        // targetUserId.
        chat.performClick();
        assertEquals("u1003", shadowOf(main).getNextStartedActivity().getStringExtra("targetUserId"));

        // Opening subscribe notices and clicking the first row opens the subscriber's profile;
        // afterwards the subscribe unread count drops to 0 while the comment count stays 1, so
        // reading one kind of notice clears only its own counter.
        head.noticeSubscribeCl.performClick();
        waitFor(() -> notices(main) != null && ((RecyclerView) notices(main).getView().findViewById(R.id.subscribe_list_rv)).getAdapter().getItemCount() > 0);
        row(notices(main).getView().findViewById(R.id.subscribe_list_rv), 0).performClick();
        Intent user = shadowOf(main).getNextStartedActivity();
        assertEquals("xxx.inner.android.user.UserBrowseActivity", user.getComponent().getClassName());
        assertEquals("u1003", user.getStringExtra("userId"));
        waitFor(() -> counts.getSubscribeUnreadNum().get() == 0);
        assertEquals(1, counts.getCommentUnreadNum().get());
    }

    /**
     * Returns a fragment only once its view exists, and null otherwise, so callers can poll on it.
     */
    private static SubscribeNoticesFragment notices(MainActivity main) {
        return (SubscribeNoticesFragment) main.getSupportFragmentManager().getFragments().stream()
            .filter(f -> f instanceof SubscribeNoticesFragment && f.getView() != null).findFirst().orElse(null);
    }

    @SuppressWarnings("unchecked")
    private static List<UiChatRecord> letters(SystemNoticesActivity chat) throws Exception {
        // The private viewModel field holds a kotlin.Lazy; getValue yields the
        // PrivateLetterViewModel whose chat list the screen renders.
        Field model = SystemNoticesActivity.class.getDeclaredField("viewModel");
        model.setAccessible(true);
        return ((xxx.inner.android.message.chat.PrivateLetterViewModel) ((kotlin.Lazy) model.get(chat)).getValue()).getChatList().getValue();
    }
}
