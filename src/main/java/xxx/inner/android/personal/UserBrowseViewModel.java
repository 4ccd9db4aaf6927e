package xxx.inner.android.personal;

import android.app.Activity;

import androidx.databinding.ObservableInt;
import androidx.lifecycle.MutableLiveData;

import app.inner.android.AppGlobalKt;
import app.inner.android.ErrorConsumer;
import app.inner.android.BaseActivity;
import xxx.inner.android.com.database.DbUser;
import xxx.inner.android.entity.AlbumKt;
import xxx.inner.android.entity.ApiAlbum;
import xxx.inner.android.entity.ApiMoment;
import xxx.inner.android.entity.ApiUser;
import xxx.inner.android.entity.MomentKt;
import xxx.inner.android.entity.UiAlbum;
import xxx.inner.android.entity.UiMoment;
import xxx.inner.android.entity.UiUser;
import xxx.inner.android.common.recycler.LoadMoreAdapter;
import xxx.inner.android.mediaupload.ApiNetServer;
import xxx.inner.android.mediaupload.ApiResponseProcessor;
import xxx.inner.android.network.ApiRxRequests;
import xxx.inner.android.personal.collectandlove.CollectAndLoveListener;

import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.rxkotlin.DisposableKt;

import kotlin.Metadata;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

@Metadata(mv = {1, 1, 16}, d1 = {"\u0000\u00a0\u0001\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\b\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\u0010 \n\u0002\u0018\u0002\n\u0002\b\r\n\u0002\u0010\u000e\n\u0002\b\u0010\n\u0002\u0010\u000b\n\u0002\b\u000f\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0007\n\u0002\u0018\u0002\n\u0002\b\u001a\n\u0002\u0018\u0002\n\u0002\b\b\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0006\n\u0002\u0018\u0002\n\u0002\b\u000e\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0004\u0018\u00002\u00020\u0001:\u0004\u0099\u0001\u009a\u0001B\u0005\u00a2\u0006\u0002\u0010\u0002J\u0018\u0010q\u001a\u00020r2\u0006\u0010s\u001a\u00020\u001a2\b\u0010t\u001a\u0004\u0018\u00010uJ\u000e\u0010v\u001a\u00020w2\u0006\u0010t\u001a\u00020xJ\u0010\u0010y\u001a\u00020r2\b\u0010t\u001a\u0004\u0018\u00010uJ\u0010\u0010z\u001a\u00020r2\b\u0010t\u001a\u0004\u0018\u00010uJ\u0010\u0010{\u001a\u00020w2\u0006\u0010|\u001a\u00020}H\u0016J\u0011\u0010~\u001a\u00020w2\u0007\u0010\u007f\u001a\u00030\u0080\u0001H\u0002J\u0011\u0010\u0081\u0001\u001a\u00020r2\b\u0010t\u001a\u0004\u0018\u00010uJ\u0019\u0010\u0082\u0001\u001a\u00020r2\u0006\u0010s\u001a\u00020\u001a2\b\u0010t\u001a\u0004\u0018\u00010uJ\u0011\u0010\u0083\u0001\u001a\u00020r2\b\u0010t\u001a\u0004\u0018\u00010uJ*\u0010\u0084\u0001\u001a\u00020r2\b\u0010t\u001a\u0004\u0018\u00010u2\u0007\u0010\u0085\u0001\u001a\u00020\u001a2\u000e\u0010\u0086\u0001\u001a\t\u0012\u0004\u0012\u00020w0\u0087\u0001J\u0019\u0010\u0088\u0001\u001a\u00020r2\u0006\u0010s\u001a\u00020\u001a2\b\u0010t\u001a\u0004\u0018\u00010uJ.\u0010\u0089\u0001\u001a\u00020r2\u0007\u0010\u008a\u0001\u001a\u00020\u001a2\b\u0010t\u001a\u0004\u0018\u00010u2\u0012\b\u0002\u0010\u008b\u0001\u001a\u000b\u0012\u0004\u0012\u00020w\u0018\u00010\u0087\u0001J\t\u0010\u008c\u0001\u001a\u00020wH\u0002J\u0011\u0010\u008d\u0001\u001a\u00020r2\b\u0010t\u001a\u0004\u0018\u00010uJ\u000f\u0010\u008e\u0001\u001a\u00020w2\u0006\u0010t\u001a\u00020xJ\u0011\u0010\u008f\u0001\u001a\u00020r2\b\u0010t\u001a\u0004\u0018\u00010uJ\u001f\u0010\u0090\u0001\u001a\u00020w2\u0006\u0010t\u001a\u00020x2\u000e\u0010\u0091\u0001\u001a\t\u0012\u0004\u0012\u00020w0\u0087\u0001J\u0014\u0010\u0092\u0001\u001a\u00020w2\t\b\u0002\u0010\u0093\u0001\u001a\u00020\u0004H\u0002J4\u0010\u0094\u0001\u001a\u00020r2\u0006\u0010s\u001a\u00020\u001a2\b\u0010t\u001a\u0004\u0018\u00010u2\u0019\b\u0002\u0010\u0095\u0001\u001a\u0012\u0012\u0005\u0012\u00030\u0097\u0001\u0012\u0004\u0012\u00020w\u0018\u00010\u0096\u0001J\u0019\u0010\u0098\u0001\u001a\u00020r2\u0006\u0010s\u001a\u00020\u001a2\b\u0010t\u001a\u0004\u0018\u00010uR\u001a\u0010\u0003\u001a\u00020\u0004X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0005\u0010\u0006\"\u0004\b\u0007\u0010\bR\u001d\u0010\t\u001a\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u00020\f0\u000b0\n\u00a2\u0006\b\n\0\u001a\u0004\b\r\u0010\u000eR&\u0010\u0010\u001a\u00020\u00042\u0006\u0010\u000f\u001a\u00020\u00048G@FX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0011\u0010\u0006\"\u0004\b\u0012\u0010\bR\u001a\u0010\u0013\u001a\u00020\u0004X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0014\u0010\u0006\"\u0004\b\u0015\u0010\bR\u001a\u0010\u0016\u001a\u00020\u0004X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0017\u0010\u0006\"\u0004\b\u0018\u0010\bR\u001a\u0010\u0019\u001a\u00020\u001aX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u001b\u0010\u001c\"\u0004\b\u001d\u0010\u001eR&\u0010\u001f\u001a\u00020\u00042\u0006\u0010\u000f\u001a\u00020\u00048G@FX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b \u0010\u0006\"\u0004\b!\u0010\bR\u001e\u0010\"\u001a\u0004\u0018\u00010\u0004X\u0086\u000e\u00a2\u0006\u0010\n\u0002\u0010'\u001a\u0004\b#\u0010$\"\u0004\b%\u0010&R\u001e\u0010(\u001a\u0004\u0018\u00010\u0004X\u0086\u000e\u00a2\u0006\u0010\n\u0002\u0010'\u001a\u0004\b)\u0010$\"\u0004\b*\u0010&R&\u0010,\u001a\u00020+2\u0006\u0010\u000f\u001a\u00020+8G@FX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b-\u0010.\"\u0004\b/\u00100R\u001a\u00101\u001a\u00020\u0004X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b2\u0010\u0006\"\u0004\b3\u0010\bR&\u00104\u001a\u00020\u001a2\u0006\u0010\u000f\u001a\u00020\u001a8G@FX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b5\u0010\u001c\"\u0004\b6\u0010\u001eR&\u00107\u001a\u00020\u00042\u0006\u0010\u000f\u001a\u00020\u00048G@FX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b8\u0010\u0006\"\u0004\b9\u0010\bR\u0011\u0010:\u001a\u00020;\u00a2\u0006\b\n\0\u001a\u0004\b:\u0010<R\u001a\u0010=\u001a\u00020\u0004X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b>\u0010\u0006\"\u0004\b?\u0010\bR \u0010@\u001a\b\u0012\u0004\u0012\u00020A0\nX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\bB\u0010\u000e\"\u0004\bC\u0010DR\u001a\u0010E\u001a\u00020\u0004X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\bF\u0010\u0006\"\u0004\bG\u0010\bR\u001a\u0010H\u001a\u00020IX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\bJ\u0010K\"\u0004\bL\u0010MR\u001a\u0010N\u001a\u00020\u001aX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\bO\u0010\u001c\"\u0004\bP\u0010\u001eR\u001a\u0010Q\u001a\u00020\u0004X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\bR\u0010\u0006\"\u0004\bS\u0010\bR\u001a\u0010T\u001a\u00020\u0004X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\bU\u0010\u0006\"\u0004\bV\u0010\bR\u001a\u0010W\u001a\u00020\u0004X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\bX\u0010\u0006\"\u0004\bY\u0010\bR\u001a\u0010Z\u001a\u00020\u0004X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b[\u0010\u0006\"\u0004\b\\\u0010\bR\u001a\u0010]\u001a\u00020\u0004X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b^\u0010\u0006\"\u0004\b_\u0010\bR\u001a\u0010`\u001a\u00020\u0004X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\ba\u0010\u0006\"\u0004\bb\u0010\bR\u001d\u0010c\u001a\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u00020d0\u000b0\n\u00a2\u0006\b\n\0\u001a\u0004\be\u0010\u000eR\u001a\u0010f\u001a\u00020\u0004X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\bg\u0010\u0006\"\u0004\bh\u0010\bR\u001a\u0010i\u001a\u00020\u0004X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\bj\u0010\u0006\"\u0004\bk\u0010\bR\u0019\u0010l\u001a\n\u0012\u0006\u0012\u0004\u0018\u00010m0\n\u00a2\u0006\b\n\0\u001a\u0004\bn\u0010\u000eR\u000e\u0010o\u001a\u00020pX\u0082\u000e\u00a2\u0006\u0002\n\0\u00a8\u0006\u009b\u0001"}, d2 = {"Lxxx/inner/android/personal/UserBrowseViewModel;", "Lxxx/inner/android/personal/CommonUserViewModel;", "()V", "albumCount", "", "getAlbumCount", "()I", "setAlbumCount", "(I)V", "albums", "Landroidx/lifecycle/MutableLiveData;", "", "Lxxx/inner/android/entity/UiAlbum;", "getAlbums", "()Landroidx/lifecycle/MutableLiveData;", "value", "blackId", "getBlackId", "setBlackId", "canDraft", "getCanDraft", "setCanDraft", "certifyId", "getCertifyId", "setCertifyId", "certifyRgbStr", "", "getCertifyRgbStr", "()Ljava/lang/String;", "setCertifyRgbStr", "(Ljava/lang/String;)V", "fanUnreadNum", "getFanUnreadNum", "setFanUnreadNum", "fansShowId", "getFansShowId", "()Ljava/lang/Integer;", "setFansShowId", "(Ljava/lang/Integer;)V", "Ljava/lang/Integer;", "followersShowId", "getFollowersShowId", "setFollowersShowId", "", "hasFanUnreadNotices", "getHasFanUnreadNotices", "()Z", "setHasFanUnreadNotices", "(Z)V", "inBlackId", "getInBlackId", "setInBlackId", "inviteCode", "getInviteCode", "setInviteCode", "inviteCount", "getInviteCount", "setInviteCount", "isFollowEachOtherId", "Landroidx/databinding/ObservableInt;", "()Landroidx/databinding/ObservableInt;", "likedCount", "getLikedCount", "setLikedCount", "loadState", "Lxxx/inner/android/common/recycler/LoadMoreAdapter$LoadMoreState;", "getLoadState", "setLoadState", "(Landroidx/lifecycle/MutableLiveData;)V", "maxSubscribeLevel", "getMaxSubscribeLevel", "setMaxSubscribeLevel", "momentType", "Lxxx/inner/android/personal/UserBrowseViewModel$BrowseType;", "getMomentType", "()Lxxx/inner/android/personal/UserBrowseViewModel$BrowseType;", "setMomentType", "(Lxxx/inner/android/personal/UserBrowseViewModel$BrowseType;)V", "noteName", "getNoteName", "setNoteName", "postedCount", "getPostedCount", "setPostedCount", "postedListNextPage", "getPostedListNextPage", "setPostedListNextPage", "pulledBlackId", "getPulledBlackId", "setPulledBlackId", "receiveNoticeId", "getReceiveNoticeId", "setReceiveNoticeId", "receiveRecommendId", "getReceiveRecommendId", "setReceiveRecommendId", "recommendCount", "getRecommendCount", "setRecommendCount", "recommendMoments", "Lxxx/inner/android/entity/UiMoment;", "getRecommendMoments", "selfAlbumCollectNum", "getSelfAlbumCollectNum", "setSelfAlbumCollectNum", "showDraftNew", "getShowDraftNew", "setShowDraftNew", "subBtnState", "Lxxx/inner/android/personal/UserBrowseViewModel$SubBtnState;", "getSubBtnState", "uiUser", "Lxxx/inner/android/entity/UiUser;", "addBlackList", "Lio/reactivex/disposables/Disposable;", "id", "activity", "Landroid/app/Activity;", "clearAllHistory", "", "Lxxx/inner/android/BaseActivity;", "getSelfAlbum", "getUserAlbum", "mapFromDbUser", "dbUser", "Lxxx/inner/android/com/database/DbUser;", "mapToViewModel", "user", "Lxxx/inner/android/entity/ApiUser;", "receiveNotice", "recoverRecommend", "refuseNotice", "remarksUser", "newNoteName", "afterRemark", "Lkotlin/Function0;", "removeBlackList", "requestUserInfo", "userIdToBrowse", "afterGetUserInfo", "resetBlackId", "selfUserCollectAlbumList", "selfUserLoadMoreHistoryList", "selfUserMoreCollectAlbumList", "selfUserRefreshHistoryList", "doFinal", "setSubBtnStateByCompareLevels", "subscribedLevel", "subscribeUser", "afterSubscribe", "Lkotlin/Function1;", "Lxxx/inner/android/network/ApiRxRequests$ExploreUserWrap;", "unsubscribeUser", "BrowseType", "SubBtnState", "app_qh360Release"})
public final class UserBrowseViewModel extends CommonUserViewModel {
    private int postedCount;
    private int likedCount;
    private int albumCount;
    private int recommendCount;
    private int canDraft;
    private int postedListNextPage = 1;
    private boolean hasFanUnreadNotices;
    private int pulledBlackId;
    private int blackId;
    private int maxSubscribeLevel = 1;
    private int inviteCount;
    private int fanUnreadNum;
    private int receiveRecommendId = 1;
    private int inBlackId;
    @org.jetbrains.annotations.NotNull()
    private java.lang.String inviteCode = "";
    @org.jetbrains.annotations.Nullable()
    private java.lang.Integer fansShowId = 1;
    @org.jetbrains.annotations.Nullable()
    private java.lang.Integer followersShowId = 1;
    private int receiveNoticeId = -1;
    private int certifyId;
    @org.jetbrains.annotations.NotNull()
    private BrowseType momentType = BrowseType.MOMENT;
    @org.jetbrains.annotations.NotNull()
    private final MutableLiveData<List<UiAlbum>> albums = new MutableLiveData<>();
    private int selfAlbumCollectNum;
    @org.jetbrains.annotations.NotNull()
    private MutableLiveData<LoadMoreAdapter.LoadMoreState> loadState = new MutableLiveData<>();
    @org.jetbrains.annotations.NotNull()
    private java.lang.String certifyRgbStr = "0x1EB0AE";
    @org.jetbrains.annotations.NotNull()
    private final ObservableInt isFollowEachOtherId = new ObservableInt(0);
    private int showDraftNew;
    @org.jetbrains.annotations.NotNull()
    private UiUser uiUser = new UiUser();
    @org.jetbrains.annotations.NotNull()
    private final MutableLiveData<SubBtnState> subBtnState = new MutableLiveData<>();
    @org.jetbrains.annotations.NotNull()
    private java.lang.String noteName = "";
    @org.jetbrains.annotations.NotNull()
    private final MutableLiveData<List<UiMoment>> recommendMoments = new MutableLiveData<>();
    
    private String bgUrl = "";
    private int newNotice;
    private String qrImageUrl = "";
    private String subscribeSupportAndCount = "";
    private String subscribeActionText = "";
    private int draftActionCount;

    public UserBrowseViewModel() {
        super();
    }

    public final String getBgUrl() { return bgUrl; }
    public final void setBgUrl(String value) { bgUrl = value; }
    public final int getNewNotice() { return newNotice; }
    public final void setNewNotice(int value) { newNotice = value; }
    public final String getQrImageUrl() { return qrImageUrl; }
    public final void setQrImageUrl(String value) { qrImageUrl = value; }
    public final String getSubscribeSupportAndCount() { return subscribeSupportAndCount; }
    public final void setSubscribeSupportAndCount(String value) { subscribeSupportAndCount = value; }
    public final String getSubscribeActionText() { return subscribeActionText; }
    public final void setSubscribeActionText(String value) { subscribeActionText = value; }
    public final int getDraftActionCount() { return draftActionCount; }
    public final void setDraftActionCount(int value) { draftActionCount = value; }
    
    public final int getPostedCount() {
        return postedCount;
    }
    
    public final int getLikedCount() {
        return likedCount;
    }
    
    public final int getAlbumCount() {
        return albumCount;
    }
    
    public final void setAlbumCount(final int value) {
        this.albumCount = value;
    }
    
    public final int getRecommendCount() {
        return recommendCount;
    }
    
    public final void setRecommendCount(final int value) {
        this.recommendCount = value;
    }
    
    public final int getCanDraft() {
        return canDraft;
    }
    
    @org.jetbrains.annotations.Nullable()
    public final java.lang.Integer getFansShowId() {
        return fansShowId;
    }
    
    @org.jetbrains.annotations.Nullable()
    public final java.lang.Integer getFollowersShowId() {
        return followersShowId;
    }
    
    public final int getReceiveNoticeId() {
        return receiveNoticeId;
    }
    
    public final void setReceiveNoticeId(final int value) {
        this.receiveNoticeId = value;
    }
    
    @org.jetbrains.annotations.NotNull()
    public final BrowseType getMomentType() {
        return momentType;
    }
    
    public final void setMomentType(@org.jetbrains.annotations.NotNull()
    BrowseType p0) {
        this.momentType = p0;
    }
    
    @org.jetbrains.annotations.NotNull()
    public final MutableLiveData<List<UiAlbum>> getAlbums() {
        return albums;
    }
    
    public final int getPostedListNextPage() {
        return postedListNextPage;
    }
    
    public final void setPostedListNextPage(final int p0) {
        this.postedListNextPage = p0;
    }
    
    @org.jetbrains.annotations.NotNull()
    public final MutableLiveData<LoadMoreAdapter.LoadMoreState> getLoadState() {
        return loadState;
    }
    
    @org.jetbrains.annotations.NotNull()
    public final ObservableInt isFollowEachOtherId() {
        return isFollowEachOtherId;
    }
    
    public final boolean getHasFanUnreadNotices() {
        return hasFanUnreadNotices;
    }
    
    public final void setHasFanUnreadNotices(final boolean p0) {
        if (p0 != hasFanUnreadNotices) {
            hasFanUnreadNotices = p0;
            notifyPropertyChanged(17);
        }
    }
    
    public final int getBlackId() {
        return blackId;
    }
    
    @org.jetbrains.annotations.NotNull()
    public final UiUser getUiUser() {
        return uiUser;
    }
    
    public final void setBlackId(final int value) {
        if (value != blackId) {
            blackId = value;
            notifyPropertyChanged(6);
        }
    }
    
    public final int getInBlackId() {
        return inBlackId;
    }
    
    public final void setInBlackId(final int p0) {
        this.inBlackId = p0;
    }
    
    @org.jetbrains.annotations.NotNull()
    public final MutableLiveData<SubBtnState> getSubBtnState() {
        return subBtnState;
    }
    
    public final int getMaxSubscribeLevel() {
        return maxSubscribeLevel;
    }
    
    public final void setMaxSubscribeLevel(final int p0) {
        this.maxSubscribeLevel = p0;
    }
    
    @org.jetbrains.annotations.NotNull()
    public final java.lang.String getNoteName() {
        return noteName;
    }
    
    public final void setNoteName(@org.jetbrains.annotations.NotNull()
    java.lang.String p0) {
        this.noteName = p0;
    }
    
    public final void setInviteCode(@org.jetbrains.annotations.NotNull()
    java.lang.String value) {
        if (!value.equals(inviteCode)) {
            inviteCode = value;
            notifyPropertyChanged(20);
        }
    }
    
    public final void setInviteCount(int value) {
        if (value != inviteCount) {
            inviteCount = value;
            notifyPropertyChanged(21);
        }
    }
    
    public final int getFanUnreadNum() {
        return fanUnreadNum;
    }
    
    public final void setFanUnreadNum(int value) {
        if (value != fanUnreadNum) {
            fanUnreadNum = value;
            notifyPropertyChanged(12);
        }
    }
    
    public final int getReceiveRecommendId() {
        return receiveRecommendId;
    }
    
    public final void setReceiveRecommendId(final int p0) {
        this.receiveRecommendId = p0;
    }
    
    public final int getCertifyId() {
        return certifyId;
    }
    
    @org.jetbrains.annotations.NotNull()
    public final java.lang.String getCertifyRgbStr() {
        return certifyRgbStr;
    }
    
    public final void setCertifyRgbStr(@org.jetbrains.annotations.NotNull()
    java.lang.String p0) {
        this.certifyRgbStr = p0;
    }
    
    public final int getShowDraftNew() {
        return showDraftNew;
    }
    
    public final void setShowDraftNew(final int p0) {
        this.showDraftNew = p0;
    }
    
    public final int getSelfAlbumCollectNum() {
        return selfAlbumCollectNum;
    }
    
    public final void setSelfAlbumCollectNum(final int p0) {
        this.selfAlbumCollectNum = p0;
    }
    
    @org.jetbrains.annotations.NotNull()
    public final MutableLiveData<List<UiMoment>> getRecommendMoments() {
        return recommendMoments;
    }
    
    @org.jetbrains.annotations.NotNull()
    public final Disposable getSelfAlbum(@org.jetbrains.annotations.Nullable()
    Activity activity) {
        Disposable disposable = ApiResponseProcessor.apiResponseCommonProcessing(ApiNetServer.INSTANCE.getRxRequests().listOwnAlbums(), activity)
                .subscribe(new Consumer<ApiRxRequests.CommonAlbumListWrap>() {
            @Override
            public void accept(ApiRxRequests.CommonAlbumListWrap wrap) {
                MutableLiveData<List<UiAlbum>> albumsData = getAlbums();
                List<ApiAlbum> list = wrap.getApiAlbums();
                albumsData.setValue(list != null ? AlbumKt.toUiAlbumList(list) : null);
            }
        }, new ErrorConsumer());
        return disposable;
    }
    
    @org.jetbrains.annotations.NotNull()
    public final Disposable getUserAlbum(@org.jetbrains.annotations.Nullable()
    Activity activity) {
        Disposable disposable = ApiResponseProcessor.apiResponseCommonProcessing(ApiNetServer.INSTANCE.getRxRequests().listAlbumsByAccount(getUserId()), activity)
                .subscribe(new Consumer<ApiRxRequests.CommonAlbumListWrap>() {
            @Override
            public void accept(ApiRxRequests.CommonAlbumListWrap wrap) {
                MutableLiveData<List<UiAlbum>> albumsData = getAlbums();
                List<ApiAlbum> list = wrap.getApiAlbums();
                albumsData.setValue(list != null ? AlbumKt.toUiAlbumList(list) : null);
            }
        }, new ErrorConsumer());
        return disposable;
    }
    
    @org.jetbrains.annotations.NotNull()
    public final Disposable removeBlackList(@org.jetbrains.annotations.NotNull()
    java.lang.String id, @org.jetbrains.annotations.Nullable()
    Activity activity) {
        Disposable disposable = ApiResponseProcessor.apiResponseCommonProcessing(ApiNetServer.INSTANCE.getRxRequests().removeFromBlacklist(id), activity)
                .subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object response) {
                setInBlackId(0);
                resetBlackId();
            }
        }, new ErrorConsumer());
        return disposable;
    }
    
    @org.jetbrains.annotations.NotNull()
    public final Disposable refuseNotice(@org.jetbrains.annotations.Nullable()
    Activity activity) {
        Disposable disposable = ApiResponseProcessor.apiResponseCommonProcessing(ApiNetServer.INSTANCE.getRxRequests().cancelNewBlogNotice(getUserId()), activity)
                .subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object response) {
                setReceiveNoticeId(0);
            }
        }, new ErrorConsumer());
        return disposable;
    }
    
    @org.jetbrains.annotations.NotNull()
    public final Disposable receiveNotice(@org.jetbrains.annotations.Nullable()
    Activity activity) {
        Disposable disposable = ApiResponseProcessor.apiResponseCommonProcessing(ApiNetServer.INSTANCE.getRxRequests().recoverNewBlogNotice(getUserId()), activity)
                .subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object response) {
                setReceiveNoticeId(1);
            }
        }, new ErrorConsumer());
        return disposable;
    }
    
    @org.jetbrains.annotations.NotNull()
    public final Disposable addBlackList(@org.jetbrains.annotations.NotNull()
    java.lang.String id, @org.jetbrains.annotations.Nullable()
    Activity activity) {
        Disposable disposable = ApiResponseProcessor.apiResponseCommonProcessing(ApiNetServer.INSTANCE.getRxRequests().addToBlacklist(id), activity)
                .subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object response) {
                setInBlackId(1);
                resetBlackId();
            }
        }, new ErrorConsumer());
        return disposable;
    }
    
    @org.jetbrains.annotations.NotNull()
    public final Disposable remarksUser(@org.jetbrains.annotations.Nullable()
    Activity activity, @org.jetbrains.annotations.NotNull()
    final java.lang.String newNoteName, @org.jetbrains.annotations.NotNull()
    final Function0<Unit> afterRemark) {
        Disposable disposable = ApiResponseProcessor.apiResponseCommonProcessing(ApiNetServer.INSTANCE.getRxRequests().setNoteName(getUserId(), newNoteName), activity)
                .subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object response) {
                setNoteName(newNoteName);
                afterRemark.invoke();
            }
        }, new ErrorConsumer());
        return disposable;
    }
    
    @org.jetbrains.annotations.NotNull()
    public final Disposable subscribeUser(@org.jetbrains.annotations.NotNull()
    java.lang.String id, @org.jetbrains.annotations.Nullable()
    Activity activity, @org.jetbrains.annotations.Nullable()
    final Function1<? super ApiRxRequests.ExploreUserWrap, Unit> afterSubscribe) {
        Disposable disposable = ApiResponseProcessor.apiResponseCommonProcessing(ApiNetServer.INSTANCE.getRxRequests().subscribeUser(id, Integer.valueOf(1)), activity)
                .subscribe(new Consumer<ApiRxRequests.ExploreUserWrap>() {
            @Override
            public void accept(ApiRxRequests.ExploreUserWrap wrap) {
                Integer level = wrap.getSubscribedLevel();
                int subscribedLevel = level != null ? level.intValue() : 1;
                Integer followEachOtherId = wrap.isFollowEach();
                if (followEachOtherId != null) {
                    isFollowEachOtherId().set(followEachOtherId.intValue());
                }
                setSubBtnStateByCompareLevels(subscribedLevel);
                if (afterSubscribe != null) {
                    afterSubscribe.invoke(wrap);
                }
            }
        }, new ErrorConsumer());
        return disposable;
    }
    
    @org.jetbrains.annotations.NotNull()
    public final Disposable unsubscribeUser(@org.jetbrains.annotations.NotNull()
    java.lang.String id, @org.jetbrains.annotations.Nullable()
    Activity activity) {
        Disposable disposable = ApiResponseProcessor.apiResponseCommonProcessing(ApiNetServer.INSTANCE.getRxRequests().cancelSubscribe(id), activity)
                .subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object response) {
                getSubBtnState().setValue(SubBtnState.SUBSCRIBE);
                setSubscribedLevel(0);
                isFollowEachOtherId().set(0);
            }
        }, new ErrorConsumer());
        return disposable;
    }
    
    @org.jetbrains.annotations.NotNull()
    public final Disposable recoverRecommend(@org.jetbrains.annotations.NotNull()
    java.lang.String id, @org.jetbrains.annotations.Nullable()
    Activity activity) {
        Disposable disposable = ApiResponseProcessor.apiResponseCommonProcessing(ApiNetServer.INSTANCE.getRxRequests().recoverRecommend(id), activity)
                .subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object response) {
                setReceiveRecommendId(1);
            }
        }, new ErrorConsumer());
        return disposable;
    }
    
    @org.jetbrains.annotations.NotNull()
    public final Disposable requestUserInfo(@org.jetbrains.annotations.NotNull()
    java.lang.String userIdToBrowse, @org.jetbrains.annotations.Nullable()
    Activity activity) {
        return requestUserInfo(userIdToBrowse, activity, null);
    }
    
    @org.jetbrains.annotations.NotNull()
    public final Disposable requestUserInfo(@org.jetbrains.annotations.NotNull()
    java.lang.String userIdToBrowse, @org.jetbrains.annotations.Nullable()
    Activity activity, @org.jetbrains.annotations.Nullable()
    final Function0<Unit> afterGetUserInfo) {
        Disposable disposable = ApiResponseProcessor.apiResponseCommonProcessing(ApiNetServer.INSTANCE.getRxRequests().viewUser(userIdToBrowse), activity)
                .subscribe(new Consumer<ApiRxRequests.UserWrap>() {
            @Override
            public void accept(ApiRxRequests.UserWrap wrap) {
                ApiUser user = wrap.getApiUser();
                if (user != null) {
                    mapFromDbUser(user.toDbUser());
                    mapToViewModel(user);
                }
                if (afterGetUserInfo != null) {
                    afterGetUserInfo.invoke();
                }
            }
        }, new ErrorConsumer());
        return disposable;
    }
    
    private final void mapToViewModel(ApiUser user) {
        Integer albumNum = user.getAlbumNum();
        albumCount = albumNum != null ? albumNum.intValue() : 0;
        Integer recommendNum = user.getRecommendCount();
        recommendCount = recommendNum != null ? recommendNum.intValue() : 0;
        int count;
        switch (momentType) {
            case MOMENT:
                count = postedCount;
                break;
            case FAVOUR:
                count = likedCount;
                break;
            case ALBUM:
                count = albumCount;
                break;
            case RECOMMEND:
                count = recommendCount;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        setBrowseCount(count);
        Integer beBlackId = user.isBeBlackId();
        pulledBlackId = beBlackId != null ? beBlackId.intValue() : 0;
        Integer tagNum = user.getTagNum();
        setTagNum(tagNum != null ? tagNum.intValue() : 0);
        Integer userBlackId = user.getBlackState();
        inBlackId = userBlackId != null ? userBlackId.intValue() : 0;
        Integer subscribedLevel = user.getSubscribedLevel();
        setSubscribedLevel(subscribedLevel != null ? subscribedLevel.intValue() : 0);
        Integer maxLevel = user.getMaxSubscribeLevel();
        maxSubscribeLevel = maxLevel != null ? maxLevel.intValue() : 1;
        Integer fansUnreadNum = user.getFansUnreadNum();
        setFanUnreadNum(fansUnreadNum != null ? fansUnreadNum.intValue() : 0);
        String certifyName = user.getCertifyName();
        setCertifyName(certifyName == null ? "" : certifyName);
        Integer followEachOtherId = user.getFollowEachOtherId();
        isFollowEachOtherId.set(followEachOtherId != null ? followEachOtherId.intValue() : 0);
        Integer receiveRecommend = user.getReceiveRecommendId();
        receiveRecommendId = receiveRecommend != null ? receiveRecommend.intValue() : 1;
        Integer receiveNotice = user.getReceiveNoticeId();
        receiveNoticeId = receiveNotice != null ? receiveNotice.intValue() : 1;
        Integer draft = user.getCanDraft();
        canDraft = draft != null ? draft.intValue() : 0;
        resetBlackId();
        uiUser = user.toUiUser();
        setSubBtnStateByCompareLevels();
        fansShowId = user.getFansShowId();
        followersShowId = user.getFollowersShowId();
        String userNoteName = user.getNoteName();
        noteName = userNoteName == null ? "" : userNoteName;
        String rgbStr = user.getCertifyRgbStr();
        certifyRgbStr = rgbStr != null ? rgbStr : "";
        String userCertifyId = user.getCertifyId();
        certifyId = Integer.parseInt(userCertifyId == null ? "0" : userCertifyId);
    }
    
    // blocked in either direction
    private final void resetBlackId() {
        setBlackId((pulledBlackId == 1 ? 1 : 0) | (inBlackId == 1 ? 1 : 0));
    }
    
    @java.lang.Override()
    public void mapFromDbUser(@org.jetbrains.annotations.NotNull()
    DbUser dbUser) {
        super.mapFromDbUser(dbUser);
        postedCount = dbUser.getPostedCount();
        likedCount = dbUser.getLikedCount();
    }
    
    private final void setSubBtnStateByCompareLevels() {
        setSubBtnStateByCompareLevels(uiUser.getSubscribedLevel());
    }
    
    private final void setSubBtnStateByCompareLevels(int subscribedLevel) {
        if (subscribedLevel <= 0) {
            subBtnState.setValue(SubBtnState.SUBSCRIBE);
        } else {
            subBtnState.setValue(SubBtnState.SUBSCRIBED);
        }
    }
    
    /**
     * 设置用户的专辑ui列表
     */
    @org.jetbrains.annotations.NotNull()
    public final Disposable selfUserCollectAlbumList(@org.jetbrains.annotations.Nullable()
    final Activity activity) {
        Disposable disposable = AppGlobalKt.pullToRefresh(ApiResponseProcessor.apiResponseCommonProcessing(ApiNetServer.INSTANCE.getRxRequests().listOwnCollectedAlbums(1), activity), loadState)
                .subscribe(new Consumer<ApiRxRequests.CommonAlbumListWrap>() {
            @Override
            public void accept(ApiRxRequests.CommonAlbumListWrap wrap) {
                if (activity != null) {
                    setSelfAlbumCollectNum(wrap.getFavorAlbumCount());
                    if (activity instanceof CollectAndLoveListener) {
                        ((CollectAndLoveListener) activity).updateTabCount(1, getSelfAlbumCollectNum());
                    }
                }
                List<ApiAlbum> list = wrap.getUserCollectAlbums();
                if (list != null) {
                    setPostedListNextPage(2);
                    // drop albums whose id is already in the list
                    HashSet<Object> ids = new HashSet<>();
                    ArrayList<UiAlbum> distinctAlbums = new ArrayList<>();
                    for (UiAlbum album : AlbumKt.toUiAlbumList(list)) {
                        if (ids.add(album.getId())) {
                            distinctAlbums.add(album);
                        }
                    }
                    getAlbums().setValue(distinctAlbums);
                }
            }
        }, new ErrorConsumer());
        return disposable;
    }
    
    @org.jetbrains.annotations.NotNull()
    public final Disposable selfUserMoreCollectAlbumList(@org.jetbrains.annotations.Nullable()
    Activity activity) {
        Disposable disposable = AppGlobalKt.loadMore(ApiResponseProcessor.apiResponseCommonProcessing(ApiNetServer.INSTANCE.getRxRequests().listOwnCollectedAlbums(postedListNextPage), activity), loadState)
                .subscribe(new Consumer<ApiRxRequests.CommonAlbumListWrap>() {
            @Override
            public void accept(ApiRxRequests.CommonAlbumListWrap wrap) {
                List<ApiAlbum> list = wrap.getUserCollectAlbums();
                if (list != null) {
                    if (!list.isEmpty()) {
                        List<UiAlbum> newAlbums = AlbumKt.toUiAlbumList(list);
                        MutableLiveData<List<UiAlbum>> albumsData = getAlbums();
                        List<UiAlbum> currentAlbums = getAlbums().getValue();
                        List<UiAlbum> mergedAlbums;
                        if (currentAlbums != null) {
                            List<UiAlbum> allAlbums = CollectionsKt.toMutableList(currentAlbums);
                            allAlbums.addAll(newAlbums);
                            // drop albums whose id is already in the list
                            HashSet<Object> ids = new HashSet<>();
                            ArrayList<UiAlbum> distinctAlbums = new ArrayList<>();
                            for (UiAlbum album : allAlbums) {
                                if (ids.add(album.getId())) {
                                    distinctAlbums.add(album);
                                }
                            }
                            mergedAlbums = distinctAlbums;
                        } else {
                            mergedAlbums = null;
                        }
                        albumsData.setValue(mergedAlbums);
                        setPostedListNextPage(getPostedListNextPage() + 1);
                    } else {
                        getLoadState().setValue(LoadMoreAdapter.LoadMoreState.NO_MORE);
                    }
                }
            }
        }, new ErrorConsumer());
        return disposable;
    }
    
    public final void selfUserRefreshHistoryList(@org.jetbrains.annotations.NotNull()
    BaseActivity activity, @org.jetbrains.annotations.NotNull()
    final Function0<Unit> doFinal) {
        Single<ApiRxRequests.CommonMomentListWrap> request = ApiResponseProcessor.apiResponseCommonProcessing(ApiNetServer.INSTANCE.getRxRequests().listOwnScannedBlogs(1), activity)
                .doFinally(new Action() {
            @Override
            public void run() {
                doFinal.invoke();
            }
        });
        Disposable disposable = request.subscribe(new Consumer<ApiRxRequests.CommonMomentListWrap>() {
            @Override
            public void accept(ApiRxRequests.CommonMomentListWrap wrap) {
                List<ApiMoment> list = wrap.getApiMoments();
                if (list != null) {
                    setPostedListNextPage(2);
                    // drop moments whose id is already in the list
                    HashSet<Object> ids = new HashSet<>();
                    ArrayList<UiMoment> distinctMoments = new ArrayList<>();
                    for (UiMoment moment : MomentKt.toUiMomentList(list)) {
                        if (ids.add(moment.getId())) {
                            distinctMoments.add(moment);
                        }
                    }
                    getRecommendMoments().setValue(distinctMoments);
                }
            }
        }, new ErrorConsumer());
        DisposableKt.addTo(disposable, activity.getCompositeDisposable());
    }
    
    public final void selfUserLoadMoreHistoryList(@org.jetbrains.annotations.NotNull()
    BaseActivity activity) {
        Single<ApiRxRequests.CommonMomentListWrap> request = ApiResponseProcessor.apiResponseCommonProcessing(ApiNetServer.INSTANCE.getRxRequests().listOwnScannedBlogs(postedListNextPage), activity)
                .doOnSuccess(new Consumer<ApiRxRequests.CommonMomentListWrap>() {
            @Override
            public void accept(ApiRxRequests.CommonMomentListWrap wrap) {
                getLoadState().setValue(LoadMoreAdapter.LoadMoreState.SUCCESS);
            }
        }).doOnError(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable error) {
                getLoadState().setValue(LoadMoreAdapter.LoadMoreState.FAILED);
            }
        });
        Disposable disposable = request.subscribe(new Consumer<ApiRxRequests.CommonMomentListWrap>() {
            @Override
            public void accept(ApiRxRequests.CommonMomentListWrap wrap) {
                List<ApiMoment> list = wrap.getApiMoments();
                if (list != null) {
                    if (!list.isEmpty()) {
                        List<UiMoment> newMoments = MomentKt.toUiMomentList(list);
                        MutableLiveData<List<UiMoment>> momentsData = getRecommendMoments();
                        List<UiMoment> currentMoments = getRecommendMoments().getValue();
                        List<UiMoment> mergedMoments;
                        if (currentMoments != null) {
                            List<UiMoment> allMoments = CollectionsKt.toMutableList(currentMoments);
                            allMoments.addAll(newMoments);
                            // drop moments whose id is already in the list
                            HashSet<Object> ids = new HashSet<>();
                            ArrayList<UiMoment> distinctMoments = new ArrayList<>();
                            for (UiMoment moment : allMoments) {
                                if (ids.add(moment.getId())) {
                                    distinctMoments.add(moment);
                                }
                            }
                            mergedMoments = distinctMoments;
                        } else {
                            mergedMoments = null;
                        }
                        momentsData.setValue(mergedMoments);
                        setPostedListNextPage(getPostedListNextPage() + 1);
                    } else {
                        getLoadState().setValue(LoadMoreAdapter.LoadMoreState.NO_MORE);
                    }
                }
            }
        }, new ErrorConsumer());
        DisposableKt.addTo(disposable, activity.getCompositeDisposable());
    }
    
    public final void clearAllHistory(@org.jetbrains.annotations.NotNull()
    BaseActivity activity) {
        Disposable disposable = ApiResponseProcessor.apiResponseCommonProcessing(ApiNetServer.INSTANCE.getRxRequests().removeBlogScan(""), activity)
                .subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object response) {
                getRecommendMoments().setValue(CollectionsKt.<UiMoment>emptyList());
                setPostedListNextPage(1);
                getLoadState().setValue(LoadMoreAdapter.LoadMoreState.IDLE);
            }
        }, new ErrorConsumer());
        DisposableKt.addTo(disposable, activity.getCompositeDisposable());
    }
    
    @kotlin.Metadata(mv = {1, 1, 16}, d1 = {"\u0000\u0012\n\u0002\u0018\u0002\n\u0002\u0010\u0010\n\u0000\n\u0002\u0010\b\n\u0002\b\b\b\u0086\u0001\u0018\u00002\b\u0012\u0004\u0012\u00020\u00000\u0001B\u000f\b\u0002\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\u0004R\u0011\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\b\n\u0000\u001a\u0004\b\u0005\u0010\u0006j\u0002\b\u0007j\u0002\b\bj\u0002\b\tj\u0002\b\n\u00a8\u0006\u000b"}, d2 = {"Lxxx/inner/android/personal/UserBrowseViewModel$BrowseType;", "", "V", "", "(Ljava/lang/String;II)V", "getV", "()I", "MOMENT", "FAVOUR", "ALBUM", "RECOMMEND", "app_qh360Release"})
    public static enum BrowseType {
        @org.jetbrains.annotations.NotNull()
        MOMENT(0)        /* 文章 */,
        @org.jetbrains.annotations.NotNull()
        FAVOUR(1)        /* 喜欢 */,
        @org.jetbrains.annotations.NotNull()
        ALBUM(2)        /* 专辑 */,
        @org.jetbrains.annotations.NotNull()
        RECOMMEND(3)        /* 推荐 */;
        private final int V;
        
        BrowseType(int p1) {
            V = p1;
        }
    }
    
    @kotlin.Metadata(mv = {1, 1, 16}, d1 = {"\u0000\f\n\u0002\u0018\u0002\n\u0002\u0010\u0010\n\u0002\b\u0005\b\u0086\u0001\u0018\u00002\b\u0012\u0004\u0012\u00020\u00000\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002j\u0002\b\u0003j\u0002\b\u0004j\u0002\b\u0005\u00a8\u0006\u0006"}, d2 = {"Lxxx/inner/android/personal/UserBrowseViewModel$SubBtnState;", "", "(Ljava/lang/String;I)V", "SUBSCRIBE", "UPGRADE_SUB", "SUBSCRIBED", "app_qh360Release"})
    public static enum SubBtnState {
        @org.jetbrains.annotations.NotNull()
        SUBSCRIBE() /* 展示关注文字 */,
        @org.jetbrains.annotations.NotNull()
        UPGRADE_SUB() /* 展示去升级 */,
        @org.jetbrains.annotations.NotNull()
        SUBSCRIBED() /* 展示已关注 */;
        
        SubBtnState() {
        }
    }
}
