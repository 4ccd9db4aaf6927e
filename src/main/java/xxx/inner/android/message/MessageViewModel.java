package xxx.inner.android.message;

import android.app.Activity;

import androidx.databinding.ObservableInt;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.Collection;
import java.util.List;

import app.inner.android.ErrorConsumer;
import xxx.inner.android.mediaupload.ApiNetServer;
import xxx.inner.android.mediaupload.ApiResponseProcessor;
import xxx.inner.android.network.ApiRxRequests;

@Metadata(mv = {1, 1, 16}, d1 = "\0L\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\t\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u000b\n\u0002\u0018\u0002\n\u0002\u0010 \n\u0002\u0018\u0002\n\u0002\b\u000e\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0010\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\u0018\u00002\u00020\u0001B\u0005\u00a2\u0006\u0002\u0010\u0002J\"\u0010&\u001a\u00020'2\b\u0010(\u001a\u0004\u0018\u00010)2\u0010\b\u0002\u0010*\u001a\n\u0012\u0004\u0012\u00020,\u0018\u00010+J\u000e\u0010-\u001a\u00020,2\u0006\u0010.\u001a\u00020/J\u0010\u00100\u001a\u00020'2\b\u0010(\u001a\u0004\u0018\u00010)R\u001a\u0010\u0003\u001a\u00020\u0004X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0005\u0010\u0006\"\u0004\b\u0007\u0010\bR\u001a\u0010\t\u001a\u00020\nX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u000b\u0010\f\"\u0004\b\r\u0010\u000eR\u001a\u0010\u000f\u001a\u00020\nX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0010\u0010\f\"\u0004\b\u0011\u0010\u000eR\u001a\u0010\u0012\u001a\u00020\nX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0013\u0010\f\"\u0004\b\u0014\u0010\u000eR&\u0010\u0015\u001a\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u00020\u00180\u00170\u0016X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0019\u0010\u001a\"\u0004\b\u001b\u0010\u001cR\u001a\u0010\u001d\u001a\u00020\nX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u001e\u0010\f\"\u0004\b\u001f\u0010\u000eR\u001a\u0010 \u001a\u00020\nX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b!\u0010\f\"\u0004\b\"\u0010\u000eR\u001a\u0010#\u001a\u00020\nX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b$\u0010\f\"\u0004\b%\u0010\u000e\u00a8\u00061", d2 = {"Lxxx/inner/android/message/MessageViewModel;", "Landroidx/lifecycle/ViewModel;", "()V", "chatsTimestamp", "", "getChatsTimestamp", "()J", "setChatsTimestamp", "(J)V", "commentUnreadNum", "Landroidx/databinding/ObservableInt;", "getCommentUnreadNum", "()Landroidx/databinding/ObservableInt;", "setCommentUnreadNum", "(Landroidx/databinding/ObservableInt;)V", "likeUnreadNum", "getLikeUnreadNum", "setLikeUnreadNum", "mentionUnreadNum", "getMentionUnreadNum", "setMentionUnreadNum", "personalChats", "Landroidx/lifecycle/MutableLiveData;", "", "Lxxx/inner/android/message/UiChat;", "getPersonalChats", "()Landroidx/lifecycle/MutableLiveData;", "setPersonalChats", "(Landroidx/lifecycle/MutableLiveData;)V", "recommendUnreadNum", "getRecommendUnreadNum", "setRecommendUnreadNum", "subscribeUnreadNum", "getSubscribeUnreadNum", "setSubscribeUnreadNum", "totalUnreadNum", "getTotalUnreadNum", "setTotalUnreadNum", "getOrRefreshChatListData", "Lio/reactivex/disposables/Disposable;", "activity", "Landroid/app/Activity;", "afterChatList", "Lkotlin/Function0;", "", "mapFromApiNotice", "apiNotice", "Lxxx/inner/android/message/ApiNotice;", "tryGetOrRefreshNoticeData", "app_qh360Release"})
public final class MessageViewModel extends ViewModel {
    private long chatsTimestamp;
    private ObservableInt mentionUnreadNum = new ObservableInt(0);
    private ObservableInt likeUnreadNum = new ObservableInt(0);
    private ObservableInt commentUnreadNum = new ObservableInt(0);
    private ObservableInt recommendUnreadNum = new ObservableInt(0);
    private ObservableInt subscribeUnreadNum = new ObservableInt(0);
    private ObservableInt totalUnreadNum = new ObservableInt(0);
    private MutableLiveData<List<UiChat>> personalChats = new MutableLiveData<>();

    public MessageViewModel() {
        // Starts with one empty chat entry at the head of the list.
        this.personalChats.setValue(CollectionsKt.toList(CollectionsKt.mutableListOf(new UiChat[]{
                new UiChat()})));
    }

    public final ObservableInt getMentionUnreadNum() {
        return this.mentionUnreadNum;
    }

    public final ObservableInt getLikeUnreadNum() {
        return this.likeUnreadNum;
    }

    public final ObservableInt getCommentUnreadNum() {
        return this.commentUnreadNum;
    }

    public final ObservableInt getRecommendUnreadNum() {
        return this.recommendUnreadNum;
    }

    public final ObservableInt getSubscribeUnreadNum() {
        return this.subscribeUnreadNum;
    }

    public final ObservableInt getTotalUnreadNum() {
        return this.totalUnreadNum;
    }

    public final MutableLiveData<List<UiChat>> getPersonalChats() {
        return this.personalChats;
    }

    public final void setChatsTimestamp(long timestamp) {
        this.chatsTimestamp = timestamp;
    }

    public final void mapFromApiNotice(TopNoticeWrap apiNotice) {
        ObservableInt commentUnread = this.commentUnreadNum;
        Integer commentNum = apiNotice.getCommentNum();
        commentUnread.set(commentNum != null ? commentNum.intValue() : 0);
        ObservableInt likeUnread = this.likeUnreadNum;
        Integer likeNum = apiNotice.getLikeNum();
        likeUnread.set(likeNum != null ? likeNum.intValue() : 0);
        ObservableInt mentionUnread = this.mentionUnreadNum;
        Integer mentionNum = apiNotice.getMentionNum();
        mentionUnread.set(mentionNum != null ? mentionNum.intValue() : 0);
        ObservableInt recommendUnread = this.recommendUnreadNum;
        Integer recommendNum = apiNotice.getRecommendNum();
        recommendUnread.set(recommendNum != null ? recommendNum.intValue() : 0);
        ObservableInt subscribeUnread = this.subscribeUnreadNum;
        Integer subscribeNum = apiNotice.getSubscribeNum();
        subscribeUnread.set(subscribeNum != null ? subscribeNum.intValue() : 0);
        ObservableInt totalUnread = this.totalUnreadNum;
        Integer totalNum = apiNotice.getNoticeCount();
        totalUnread.set(totalNum != null ? totalNum.intValue() : 0);
    }

    public static Disposable getOrRefreshChatListData$default(MessageViewModel messageViewModel, Activity activity, Function0 function0, int mask, Object obj) {
        if ((mask & 2) != 0) {
            function0 = null;
        }
        return messageViewModel.getOrRefreshChatListData(activity, (Function0<Unit>) function0);
    }

    public final Disposable getOrRefreshChatListData(final Activity activity, final Function0<Unit> afterChatList) {
        Consumer success = new Consumer() {
            @Override
            public final void accept(Object obj) {
                ApiRxRequests.ChatListWrap it = (ApiRxRequests.ChatListWrap) obj;
                List<ApiChat> apiChat = it.getApiChats();
                if (apiChat != null) {
                    MutableLiveData chatsData = MessageViewModel.this.getPersonalChats();
                    List previous = (List) chatsData.getValue();
                    List<UiChat> origin = previous == null ? null : CollectionsKt.toMutableList((Collection) previous);
                    if (origin == null) {
                        origin = CollectionsKt.mutableListOf(new UiChat[]{
                                new UiChat()});
                    }
                    List<UiChat> recieve = ApiChatMapperKt.toUiChatList(apiChat);
                    // Drop the old entry of each received chat before the received ones are inserted.
                    for (UiChat received : recieve) {
                        for (UiChat existing : origin) {
                            if (Intrinsics.areEqual(received.getId(), existing.getId())) {
                                origin.remove(existing);
                                break;
                            }
                        }
                    }
                    MutableLiveData updatedData = MessageViewModel.this.getPersonalChats();
                    origin.addAll(1, recieve);
                    updatedData.setValue(origin);
                    MessageViewModel messageViewModel = MessageViewModel.this;
                    Long timestamp = it.getTimestamp();
                    messageViewModel.setChatsTimestamp(timestamp != null ? timestamp.longValue() : 0L);
                }
                Function0 function0 = afterChatList;
                if (function0 != null) {
                    function0.invoke();
                }
            }
        };
        Disposable subscribe = ApiResponseProcessor.apiResponseCommonProcessing(ApiNetServer.INSTANCE.getRxRequests().listPrivateLetterTable(Long.valueOf(this.chatsTimestamp)), activity)
                .subscribe(success, new ErrorConsumer());
        return subscribe;
    }

    public final Disposable tryGetOrRefreshNoticeData(final Activity activity) {
        Consumer success = new Consumer() {
            @Override
            public final void accept(Object o) {
                TopNoticeWrap it = (TopNoticeWrap) o;
                MessageViewModel.this.mapFromApiNotice(it);
            }
        };
        Disposable subscribe = ApiResponseProcessor.apiResponseCommonProcessing(ApiNetServer.INSTANCE.getRxRequests().listTopNotices(), activity)
                .subscribe(success, new ErrorConsumer());
        return subscribe;
    }
}
