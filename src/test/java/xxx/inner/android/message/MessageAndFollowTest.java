package xxx.inner.android.message;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import app.inner.android.TestBackend;
import app.inner.android.com.database.UserSession;
import java.util.Date;
import java.util.List;
import okio.ByteString;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import xxx.inner.android.com.database.DbAccount;
import xxx.inner.android.entity.Account;
import xxx.inner.android.entity.ApiAccount;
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

    private static void idle() throws InterruptedException {
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
    }

    private static void logIn(String phone) throws InterruptedException {
        String sha1 = ByteString.encodeUtf8("123456").sha1().hex();
        ApiAccount account = ApiNetServer.rxRequests.loginByPassword("86", phone, sha1).blockingGet().getData().getApiAccount();
        DbAccount row = Account.convert(account);
        row.setLogin(true);
        row.setLastLogin(new Date());
        UserSession.getDatabase().accountDao().insert(row);
        for (int i = 0; i < 100 && !account.getToken().equals(ApiNetServer.INSTANCE.getAcToken()); i++) Thread.sleep(50);
    }

    @Test
    public void refreshedChatReplacesItsRowBelowThePlaceholder() throws Exception {
        logIn("13800000001");
        ApiNetServer.rxRequests.sendPrivateLetter("u1002", 1, "hello").blockingGet();
        MessageViewModel viewModel = new MessageViewModel();
        viewModel.getOrRefreshChatListData(null, null);
        idle();
        viewModel.getOrRefreshChatListData(null, null);
        idle();
        List<UiChat> chats = viewModel.getPersonalChats().getValue();
        assertEquals(2, chats.size());
        assertEquals("", chats.get(0).getId());
        assertEquals("u1002", chats.get(1).getTargetId());
        assertEquals("hello", chats.get(1).getLastMessage());
    }

    @Test
    public void ownFollowListCountsUsersAndTags() throws Exception {
        logIn("13800000001");
        FollowListViewModel viewModel = new FollowListViewModel();
        viewModel.requestSelfFollowUserList(null);
        idle();
        assertEquals("u1002", viewModel.getFollowUserList().getValue().get(0).getId());
        assertEquals(1, viewModel.getFollowCount().get());
        assertEquals(1, viewModel.getFollowTagCount().get());
    }

    @Test
    public void profileOfAFollowedUserShowsSubscribed() throws Exception {
        logIn("13800000001");
        UserBrowseViewModel viewModel = new UserBrowseViewModel();
        viewModel.requestUserInfo("u1002", null);
        idle();
        assertEquals("Mo Bai", viewModel.getNickName());
        assertEquals(1, viewModel.getFanCount());
        assertEquals(UserBrowseViewModel.SubBtnState.SUBSCRIBED, viewModel.getSubBtnState().getValue());
    }
}
