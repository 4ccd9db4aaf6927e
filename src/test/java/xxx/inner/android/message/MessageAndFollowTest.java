package xxx.inner.android.message;

import static org.junit.Assert.assertEquals;

import app.inner.android.TestBackend;
import java.util.List;
import kotlin.Unit;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import xxx.inner.android.mediaupload.ApiNetServer;
import xxx.inner.android.personal.UserBrowseViewModel;
import xxx.inner.android.personal.follow.FollowListViewModel;

/** The message tab's chat list, a user's profile and the follow list, through their view models against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MessageAndFollowTest {
    @BeforeClass
    public static void backend() {
        TestBackend.get();
    }

    @Test
    public void refreshedChatReplacesItsRowBelowThePlaceholder() throws Exception {
        TestBackend.signIn("13800000001");
        ApiNetServer.rxRequests.sendPrivateLetter("u1002", 1, "hello").blockingGet();
        MessageViewModel viewModel = new MessageViewModel();
        // A one-element array serves as the counter because a Java lambda can only capture
        // effectively final locals, and the callback must increment it.
        int[] loads = {0};
        viewModel.getOrRefreshChatListData(null, () -> { loads[0]++; return Unit.INSTANCE; });
        TestBackend.waitFor(() -> loads[0] == 1);
        // The second load is a refresh of the same model; the list must still hold two rows (the
        // placeholder first, the chat second), so a refreshed chat replaces its existing row
        // rather than being appended.
        viewModel.getOrRefreshChatListData(null, () -> { loads[0]++; return Unit.INSTANCE; });
        TestBackend.waitFor(() -> loads[0] == 2);
        List<UiChat> chats = viewModel.getPersonalChats().getValue();
        assertEquals(2, chats.size());
        assertEquals("", chats.get(0).getId());
        assertEquals("u1002", chats.get(1).getTargetId());
        assertEquals("hello", chats.get(1).getLastMessage());
    }

    @Test
    public void ownFollowListCountsUsersAndTags() throws Exception {
        TestBackend.signIn("13800000001");
        FollowListViewModel viewModel = new FollowListViewModel();
        viewModel.requestSelfFollowUserList(null);
        // The follow list is null until the request answers, so the test polls for non-null before
        // it reads the first user and the two counters.
        TestBackend.waitFor(() -> viewModel.getFollowUserList().getValue() != null);
        assertEquals("u1002", viewModel.getFollowUserList().getValue().get(0).getId());
        assertEquals(1, viewModel.getFollowCount().get());
        assertEquals(1, viewModel.getFollowTagCount().get());
    }

    @Test
    public void profileOfAFollowedUserShowsSubscribed() throws Exception {
        TestBackend.signIn("13800000001");
        UserBrowseViewModel viewModel = new UserBrowseViewModel();
        viewModel.requestUserInfo("u1002", null);
        // The nickname is set only once the info request answers, so the test polls on it and
        // reads the fan count and subscribe state afterwards.
        TestBackend.waitFor(() -> "Mo Bai".equals(viewModel.getNickName()));
        assertEquals(1, viewModel.getFanCount());
        assertEquals(UserBrowseViewModel.SubBtnState.SUBSCRIBED, viewModel.getSubBtnState().getValue());
    }
}
