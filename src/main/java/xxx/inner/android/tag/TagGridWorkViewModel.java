package xxx.inner.android.tag;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.inner.android.AppGlobalKt;
import app.inner.android.ErrorConsumer;
import xxx.inner.android.common.recycler.LoadMoreAdapter;
import xxx.inner.android.entity.ApiMoment;
import xxx.inner.android.entity.MomentKt;
import xxx.inner.android.entity.UiMoment;
import xxx.inner.android.mediaupload.ApiNetServer;
import xxx.inner.android.mediaupload.ApiResponseProcessor;
import xxx.inner.android.network.ApiRxRequests.CommonMomentListWrap;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import kotlin.Metadata;
import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

@Metadata(mv = {1, 1, 16}, d1 = {"\u0000N\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0000\n\u0002\u0010\b\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\f\n\u0002\u0010\u000e\n\u0002\b\u0005\n\u0002\u0010 \n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0010\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0000\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0000\b\u0016\u0018\u00002\u00020\u0001B\r\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\u0004J \u0010\u001f\u001a\u00020 2\u0006\u0010!\u001a\u00020\u00142\u0006\u0010\"\u001a\u00020\u00032\b\u0010#\u001a\u0004\u0018\u00010$J \u0010%\u001a\u00020&2\u0006\u0010!\u001a\u00020\u00142\u0006\u0010\"\u001a\u00020\u00032\b\u0010#\u001a\u0004\u0018\u00010$J2\u0010\'\u001a\u00020&2\u0006\u0010!\u001a\u00020\u00142\u0006\u0010\"\u001a\u00020\u00032\b\u0010#\u001a\u0004\u0018\u00010$2\u0010\b\u0002\u0010(\u001a\n\u0012\u0004\u0012\u00020 \u0018\u00010)R \u0010\u0005\u001a\b\u0012\u0004\u0012\u00020\u00070\u0006X\u0086\u000e\u00a2\u0006\u000e\n\u0000\u001a\u0004\b\b\u0010\t\"\u0004\b\n\u0010\u000bR \u0010\f\u001a\b\u0012\u0004\u0012\u00020\u00030\u0006X\u0086\u000e\u00a2\u0006\u000e\n\u0000\u001a\u0004\b\r\u0010\t\"\u0004\b\u000e\u0010\u000bR\u001a\u0010\u000f\u001a\u00020\u0003X\u0086\u000e\u00a2\u0006\u000e\n\u0000\u001a\u0004\b\u0010\u0010\u0011\"\u0004\b\u0012\u0010\u0004R\u001a\u0010\u0013\u001a\u00020\u0014X\u0086\u000e\u00a2\u0006\u000e\n\u0000\u001a\u0004\b\u0015\u0010\u0016\"\u0004\b\u0017\u0010\u0018R\u001d\u0010\u0019\u001a\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u00020\u001b0\u001a0\u0006\u00a2\u0006\b\n\u0000\u001a\u0004\b\u001c\u0010\tR\u0014\u0010\u001d\u001a\b\u0012\u0004\u0012\u00020\u001b0\u001aX\u0082\u000e\u00a2\u0006\u0002\n\u0000R\u0014\u0010\u001e\u001a\b\u0012\u0004\u0012\u00020\u001b0\u001aX\u0082\u000e\u00a2\u0006\u0002\n\u0000R\u000e\u0010\u0002\u001a\u00020\u0003X\u0082\u000e\u00a2\u0006\u0002\n\u0000\u00a8\u0006*"}, d2 = {"Lxxx/inner/android/tag/TagGridWorkViewModel;", "Landroidx/lifecycle/ViewModel;", "type", "", "(I)V", "loadState", "Landroidx/lifecycle/MutableLiveData;", "Lxxx/inner/android/common/recycler/LoadMoreAdapter$LoadMoreState;", "getLoadState", "()Landroidx/lifecycle/MutableLiveData;", "setLoadState", "(Landroidx/lifecycle/MutableLiveData;)V", "postedGtlIndex", "getPostedGtlIndex", "setPostedGtlIndex", "postedListNextPage", "getPostedListNextPage", "()I", "setPostedListNextPage", "postedListTitle", "", "getPostedListTitle", "()Ljava/lang/String;", "setPostedListTitle", "(Ljava/lang/String;)V", "postedMoments", "", "Lxxx/inner/android/entity/UiMoment;", "getPostedMoments", "sortHotList", "sortNewList", "changeNowSort", "", "tagId", "sortType", "activity", "Landroid/app/Activity;", "requestMorePostedMomentList", "Lio/reactivex/disposables/Disposable;", "requestPostedMomentList", "afterFire", "Lkotlin/Function0;", "app_qh360Release"})
public class TagGridWorkViewModel extends ViewModel {
    private int type;
    private java.lang.String postedListTitle;
    private androidx.lifecycle.MutableLiveData<java.lang.Integer> postedGtlIndex;
    private final androidx.lifecycle.MutableLiveData<java.util.List<xxx.inner.android.entity.UiMoment>> postedMoments;
    private int postedListNextPage;
    private androidx.lifecycle.MutableLiveData<xxx.inner.android.common.recycler.LoadMoreAdapter.LoadMoreState> loadState;
    private java.util.List<xxx.inner.android.entity.UiMoment> sortHotList;
    private java.util.List<xxx.inner.android.entity.UiMoment> sortNewList;
    private int sortHotNextPage = 1;
    private int sortNewNextPage = 1;
    
    public TagGridWorkViewModel(int type) {
        super();
        this.type = type;
        postedListTitle = "";
        postedGtlIndex = new MutableLiveData<>();
        postedMoments = new MutableLiveData<>();
        postedListNextPage = 1;
        loadState = new MutableLiveData<>();
        sortHotList = new ArrayList<>();
        sortNewList = new ArrayList<>();
    }
    
    /** The factory of the tag grids' view models: each is made with the kind of works its grid lists (the request's type). */
    public static ViewModelProvider.NewInstanceFactory factory(final int type) {
        return new ViewModelProvider.NewInstanceFactory() {
            @Override
            public <T extends ViewModel> T create(Class<T> modelClass) {
                try {
                    return modelClass.getConstructor(int.class).newInstance(type);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalArgumentException(e);
                }
            }
        };
    }

    public final void setPostedListTitle(@org.jetbrains.annotations.NotNull
    java.lang.String p0) {
        postedListTitle = p0;
    }
    
    public final java.lang.String getPostedListTitle() {
        return postedListTitle;
    }
    
    public final androidx.lifecycle.MutableLiveData<java.lang.Integer> getPostedGtlIndex() {
        return postedGtlIndex;
    }
    
    public final androidx.lifecycle.MutableLiveData<java.util.List<xxx.inner.android.entity.UiMoment>> getPostedMoments() {
        return postedMoments;
    }
    
    public final void setPostedListNextPage(int p0) {
        postedListNextPage = p0;
    }
    
    public final int getPostedListNextPage() {
        return postedListNextPage;
    }
    
    public final androidx.lifecycle.MutableLiveData<xxx.inner.android.common.recycler.LoadMoreAdapter.LoadMoreState> getLoadState() {
        return loadState;
    }
    
    /**
     *
     * 请求帖子列表
     */
    public final io.reactivex.disposables.Disposable requestPostedMomentList(@org.jetbrains.annotations.NotNull
    java.lang.String tagId, int sortType, @org.jetbrains.annotations.Nullable
    android.app.Activity activity, @org.jetbrains.annotations.Nullable
    kotlin.jvm.functions.Function0<kotlin.Unit> afterFire) {
        Disposable disposable = AppGlobalKt.pullToRefresh(ApiResponseProcessor.apiResponseCommonProcessing(ApiNetServer.rxRequests.listBlogsByTag(tagId, 1, type, sortType),
                activity), loadState).subscribe(new Consumer<CommonMomentListWrap>() {
            @Override
            public void accept(CommonMomentListWrap page) {
                if (afterFire != null) {
                    afterFire.invoke();
                }
                String title = page.getTitle();
                setPostedListTitle(title == null ? "" : title);
                List<ApiMoment> moments = page.getApiMoments();
                if (moments != null) {
                    setPostedListNextPage(2);
                    // Keep only the first moment for each id
                    HashSet<Object> seenIds = new HashSet<>();
                    ArrayList<UiMoment> distinctMoments = new ArrayList<>();
                    for (UiMoment moment : MomentKt.toUiMomentList(moments)) {
                        if (seenIds.add(moment.getId())) {
                            distinctMoments.add(moment);
                        }
                    }
                    // 1: hot sort, 2: newest sort
                    if (sortType == 1) {
                        sortHotList = distinctMoments;
                        sortHotNextPage = 2;
                    } else if (sortType == 2) {
                        sortNewList = distinctMoments;
                        sortNewNextPage = 2;
                    }
                    getPostedMoments().setValue(distinctMoments);
                }
            }
        }, new ErrorConsumer());
        return disposable;
    }
    
    /**
     *
     * 请求帖子列表
     */
    public final io.reactivex.disposables.Disposable requestMorePostedMomentList(@org.jetbrains.annotations.NotNull
    java.lang.String tagId, int sortType, @org.jetbrains.annotations.Nullable
    android.app.Activity activity) {
        Disposable disposable = AppGlobalKt.loadMore(ApiResponseProcessor.apiResponseCommonProcessing(ApiNetServer.rxRequests.listBlogsByTag(tagId, postedListNextPage, type, sortType),
                activity), loadState).subscribe(new Consumer<CommonMomentListWrap>() {
            @Override
            public void accept(CommonMomentListWrap page) {
                List<ApiMoment> moments = page.getApiMoments();
                if (moments != null) {
                    if (!moments.isEmpty()) {
                        List<UiMoment> newMoments = MomentKt.toUiMomentList(moments);
                        List<UiMoment> currentMoments = getPostedMoments().getValue();
                        List<UiMoment> mergedMoments;
                        if (currentMoments != null) {
                            List<UiMoment> allMoments = CollectionsKt.toMutableList(currentMoments);
                            allMoments.addAll(newMoments);
                            // Keep only the first moment for each id
                            HashSet<Object> seenIds = new HashSet<>();
                            ArrayList<UiMoment> distinctMoments = new ArrayList<>();
                            for (UiMoment moment : allMoments) {
                                if (seenIds.add(moment.getId())) {
                                    distinctMoments.add(moment);
                                }
                            }
                            mergedMoments = distinctMoments;
                        } else {
                            mergedMoments = null;
                        }
                        getPostedMoments().setValue(mergedMoments);
                        if (sortType == 1) {
                            sortHotList = mergedMoments == null ? new ArrayList<>() : mergedMoments;
                            sortHotNextPage = getPostedListNextPage() + 1;
                        } else if (sortType == 2) {
                            sortNewList = mergedMoments == null ? new ArrayList<>() : mergedMoments;
                            sortNewNextPage = getPostedListNextPage() + 1;
                        }
                        setPostedListNextPage(getPostedListNextPage() + 1);
                    } else {
                        getLoadState().setValue(LoadMoreAdapter.LoadMoreState.NO_MORE);
                    }
                }
            }
        }, new ErrorConsumer());
        return disposable;
    }
    
    public final void changeNowSort(@org.jetbrains.annotations.NotNull
    java.lang.String tagId, int sortType, @org.jetbrains.annotations.Nullable
    android.app.Activity activity) {
        if (sortType == 1) {
            if (sortHotList == null || sortHotList.isEmpty()) {
                requestPostedMomentList(tagId, sortType, activity, null);
            } else {
                setPostedListNextPage(sortHotNextPage);
                postedMoments.setValue(sortHotList);
            }
        } else if (sortType == 2) {
            if (sortNewList == null || sortNewList.isEmpty()) {
                requestPostedMomentList(tagId, sortType, activity, null);
            } else {
                setPostedListNextPage(sortNewNextPage);
                postedMoments.setValue(sortNewList);
            }
        }
        loadState.setValue(LoadMoreAdapter.LoadMoreState.IDLE);
    }
}
