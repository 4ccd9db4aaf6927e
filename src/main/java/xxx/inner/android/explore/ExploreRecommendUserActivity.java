package xxx.inner.android.explore;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Metadata;
import kotlin.Unit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.rxkotlin.DisposableKt;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import com.jakewharton.rxbinding3.view.RxView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.inner.android.ErrorConsumer;
import app.inner.android.LiveDataObserver;
import app.inner.android.BaseActivity;
import app.inner.android.NonNullMediatorLiveData;
import app.inner.android.R;
import xxx.inner.android.common.CommonSwipeRefreshLayout;
import xxx.inner.android.common.recycler.LoadMoreAdapter;
import xxx.inner.android.mediaupload.ApiNetServer;
import xxx.inner.android.mediaupload.ApiResponseProcessor;
import xxx.inner.android.network.ApiRxRequests.RecommendUserWrap;

@Metadata(mv = {1, 1, 16}, d1 = {"\0F\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\b\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0010 \n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u000e\n\u0002\b\u0004\n\u0002\u0010\u0002\n\u0002\b\b\n\u0002\u0018\u0002\n\u0002\b\u0002\u0018\0 \u001e2\u00020\u0001:\u0001\u001eB\u0005\u00a2\u0006\u0002\u0010\u0002J\b\u0010\u0013\u001a\u00020\u0014H\u0002J\b\u0010\u0015\u001a\u00020\u0014H\u0002J\b\u0010\u0016\u001a\u00020\u0014H\u0002J\b\u0010\u0017\u001a\u00020\u0014H\u0002J\b\u0010\u0018\u001a\u00020\u0014H\u0002J\b\u0010\u0019\u001a\u00020\u0014H\u0002J\b\u0010\u001a\u001a\u00020\u0014H\u0002J\u0012\u0010\u001b\u001a\u00020\u00142\b\u0010\u001c\u001a\u0004\u0018\u00010\u001dH\u0014R\u000e\u0010\u0003\u001a\u00020\u0004X\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010\u0005\u001a\u00020\u0006X\u0082.\u00a2\u0006\u0002\n\0R\u001a\u0010\u0007\u001a\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u00020\n0\t0\bX\u0082\u0004\u00a2\u0006\u0002\n\0R\u0014\u0010\u000b\u001a\b\u0012\u0004\u0012\u00020\f0\bX\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\r\u001a\u00020\u0004X\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010\u000e\u001a\u00020\u000fX\u0082\u000e\u00a2\u0006\u0002\n\0R\u0014\u0010\u0010\u001a\u00020\u000fX\u0094D\u00a2\u0006\b\n\0\u001a\u0004\b\u0011\u0010\u0012\u00a8\u0006\u001f"}, d2 = {"Lxxx/inner/android/explore/ExploreRecommendUserActivity;", "Lxxx/inner/android/BaseActivity;", "()V", "currentPage", "", "exploreUserAdapter", "Lxxx/inner/android/explore/ExploreUserAdapter;", "exploreUsers", "Landroidx/lifecycle/MutableLiveData;", "", "Lxxx/inner/android/explore/UiRecommendUser;", "loadState", "Lxxx/inner/android/common/recycler/LoadMoreAdapter$LoadMoreState;", "loadType", "relationUserId", "", "screenPageName", "getScreenPageName", "()Ljava/lang/String;", "dataObserve", "", "getActiveCreatorList", "getExploreUserList", "initData", "initView", "loadMoreActiveCreatorList", "loadMoreExploreUserList", "onCreate", "savedInstanceState", "Landroid/os/Bundle;", "Companion", "app_qh360Release"})
public final class ExploreRecommendUserActivity extends BaseActivity {
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    private ExploreUserAdapter exploreUserAdapter;
    private int loadType;
    private int currentPage = 1;
    private HashMap viewCache;
    private final MutableLiveData<List<UiRecommendUser>> exploreUsers = new MutableLiveData<>();
    private final MutableLiveData<LoadMoreAdapter.LoadMoreState> loadState = new MutableLiveData<>(LoadMoreAdapter.LoadMoreState.IDLE);
    private String relationUserId = "";
    private final String screenPageName = "探索页-用户推荐";

    @Override
    public String getScreenPageName() {
        return this.screenPageName;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.explore_acti_recommend_list);
        initView();
        initData();
    }

    private final void initData() {
        String stringExtra = getIntent().getStringExtra("explore_recommend_code");
        if (stringExtra == null) {
            stringExtra = "";
        }
        this.relationUserId = stringExtra;
        this.loadType = getIntent().getIntExtra("explore_load_type", 0);
        dataObserve();
        int i = this.loadType;
        if (i == 0) {
            getActiveCreatorList();
        } else if (i == 1) {
            getExploreUserList();
        }
    }

    private final void initView() {
        CommonSwipeRefreshLayout commonSwipeRefreshLayout = (CommonSwipeRefreshLayout) _$_findCachedViewById(R.id.explore_recommend_list_srl);
        Intrinsics.checkExpressionValueIsNotNull(commonSwipeRefreshLayout, "explore_recommend_list_srl");
        commonSwipeRefreshLayout.setRefreshing(true);
        ImageButton imageButton = (ImageButton) _$_findCachedViewById(R.id.up_back_ibn);
        Intrinsics.checkExpressionValueIsNotNull(imageButton, "up_back_ibn");
        Observable<Unit> clicks = RxView.clicks(imageButton).throttleFirst(1000L, TimeUnit.MILLISECONDS);
        Intrinsics.checkExpressionValueIsNotNull(clicks, "this.clicks().throttleFi…R, TimeUnit.MILLISECONDS)");
        DisposableKt.addTo(clicks.subscribe(new Consumer<Unit>() {
            @Override
            public final void accept(Unit unit) {
                ExploreRecommendUserActivity.this.finish();
            }
        }), getCompositeDisposable());
        RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(R.id.explore_recommend_list_rv);
        ExploreUserAdapter newAdapter = new ExploreUserAdapter(CollectionsKt.emptyList(), this, true);
        this.exploreUserAdapter = newAdapter;
        if (newAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("exploreUserAdapter");
        }
        // Loads the next page of whichever list this screen shows
        newAdapter.setOnLoadingMoreListener(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                if (ExploreRecommendUserActivity.this.loadType == 0) {
                    loadMoreActiveCreatorList();
                } else if (ExploreRecommendUserActivity.this.loadType == 1) {
                    loadMoreExploreUserList();
                }
                return Unit.INSTANCE;
            }
        });
        ExploreUserAdapter adapter = this.exploreUserAdapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("exploreUserAdapter");
        }
        recyclerView.setAdapter(adapter);
        ((CommonSwipeRefreshLayout) _$_findCachedViewById(R.id.explore_recommend_list_srl)).setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public final void onRefresh() {
                if (ExploreRecommendUserActivity.this.loadType == 0) {
                    getActiveCreatorList();
                } else if (ExploreRecommendUserActivity.this.loadType == 1) {
                    getExploreUserList();
                }
            }
        });
    }

    private final void dataObserve() {
        NonNullMediatorLiveData<List<UiRecommendUser>> nonNullExploreUsers = new NonNullMediatorLiveData<>();
        nonNullExploreUsers.addSource(this.exploreUsers, new LiveDataObserver(nonNullExploreUsers));
        nonNullExploreUsers.observe(this, new Observer<List<UiRecommendUser>>() {
            @Override
            public final void onChanged(List<UiRecommendUser> list) {
                if (list != null) {
                    ExploreRecommendUserActivity.this.exploreUserAdapter.setRecommendUserList(list, ExploreRecommendUserActivity.this);
                }
            }
        });
        NonNullMediatorLiveData<LoadMoreAdapter.LoadMoreState> nonNullLoadState = new NonNullMediatorLiveData<>();
        nonNullLoadState.addSource(this.loadState, new LiveDataObserver(nonNullLoadState));
        nonNullLoadState.observe(this, new Observer<LoadMoreAdapter.LoadMoreState>() {
            @Override
            public final void onChanged(LoadMoreAdapter.LoadMoreState state) {
                if (state != null) {
                    ExploreRecommendUserActivity.this.exploreUserAdapter.setLoadMoreState(state);
                }
            }
        });
    }

    private final void getActiveCreatorList() {
        this.currentPage = 1;
        DisposableKt.addTo(ApiResponseProcessor.apiResponseCommonProcessing(ApiNetServer.INSTANCE.getRxRequests().listActiveCreators(this.currentPage), this).observeOn(AndroidSchedulers.mainThread()).doOnTerminate(new Action() {
            @Override
            public final void run() {
                CommonSwipeRefreshLayout commonSwipeRefreshLayout = (CommonSwipeRefreshLayout) ExploreRecommendUserActivity.this._$_findCachedViewById(R.id.explore_recommend_list_srl);
                commonSwipeRefreshLayout.setRefreshing(false);
            }
        }).subscribe(new Consumer<RecommendUserWrap>() {
            @Override
            public final void accept(RecommendUserWrap recommendListResponse) {
                RecommendUserWrap response = recommendListResponse;
                TextView textView = (TextView) ExploreRecommendUserActivity.this._$_findCachedViewById(R.id.top_bar_title_tv);
                Intrinsics.checkExpressionValueIsNotNull(textView, "top_bar_title_tv");
                String title = response.getTitle();
                if (title == null || StringsKt.isBlank(title)) {
                    title = "发现";
                }
                textView.setText(title);
                MutableLiveData<List<UiRecommendUser>> exploreUsers = ExploreRecommendUserActivity.this.exploreUsers;
                List<ApiRecommendUser> users = response.getUserList();
                List<UiRecommendUser> uiRecommendUserList = users != null ? ExploreUtilsKt.toUiRecommendUserList(users) : null;
                if (uiRecommendUserList != null) {
                    ExploreRecommendUserActivity.this.currentPage = 2;
                    // Keep only the first entry for each user id
                    HashSet<Object> userIds = new HashSet<>();
                    ArrayList<UiRecommendUser> uniqueUsers = new ArrayList<>();
                    for (UiRecommendUser user : uiRecommendUserList) {
                        if (userIds.add(user.getId())) {
                            uniqueUsers.add(user);
                        }
                    }
                    uiRecommendUserList = uniqueUsers;
                }
                exploreUsers.setValue(uiRecommendUserList);
                ExploreUserAdapter adapter = ExploreRecommendUserActivity.this.exploreUserAdapter;
                if (adapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("exploreUserAdapter");
                }
                adapter.setupTipHeader(response.getDesc());
                ExploreRecommendUserActivity.this.loadState.setValue(LoadMoreAdapter.LoadMoreState.SUCCESS);
            }
        }, new ErrorConsumer()), getCompositeDisposable());
    }

    private final void loadMoreActiveCreatorList() {
        DisposableKt.addTo(ApiResponseProcessor.apiResponseCommonProcessing(ApiNetServer.INSTANCE.getRxRequests().listActiveCreators(this.currentPage), this).subscribe(new Consumer<RecommendUserWrap>() {
            @Override
            public final void accept(RecommendUserWrap recommendListResponse) {
                List<ApiRecommendUser> users = recommendListResponse.getUserList();
                List<UiRecommendUser> uiRecommendUserList = users != null ? ExploreUtilsKt.toUiRecommendUserList(users) : null;
                if (uiRecommendUserList == null) {
                    uiRecommendUserList = CollectionsKt.emptyList();
                }
                if (!uiRecommendUserList.isEmpty()) {
                    List<UiRecommendUser> currentUsers = ExploreRecommendUserActivity.this.exploreUsers.getValue();
                    List<UiRecommendUser> uniqueUsers;
                    if (currentUsers != null) {
                        List<UiRecommendUser> mergedUsers = CollectionsKt.toMutableList(currentUsers);
                        mergedUsers.addAll(uiRecommendUserList);
                        // Keep only the first entry for each user id
                        HashSet<Object> userIds = new HashSet<>();
                        ArrayList<UiRecommendUser> distinctUsers = new ArrayList<>();
                        for (UiRecommendUser user : mergedUsers) {
                            if (userIds.add(user.getId())) {
                                distinctUsers.add(user);
                            }
                        }
                        uniqueUsers = distinctUsers;
                    } else {
                        uniqueUsers = null;
                    }
                    ExploreRecommendUserActivity.this.exploreUsers.setValue(uniqueUsers);
                    ExploreRecommendUserActivity exploreRecommendUserActivity = ExploreRecommendUserActivity.this;
                    exploreRecommendUserActivity.currentPage = exploreRecommendUserActivity.currentPage + 1;
                    ExploreRecommendUserActivity.this.loadState.setValue(LoadMoreAdapter.LoadMoreState.SUCCESS);
                    return;
                }
                ExploreRecommendUserActivity.this.loadState.setValue(LoadMoreAdapter.LoadMoreState.NO_MORE);
            }
        }, new ErrorConsumer()), getCompositeDisposable());
    }

    private final void getExploreUserList() {
        this.currentPage = 1;
        DisposableKt.addTo(ApiResponseProcessor.apiResponseCommonProcessing(ApiNetServer.INSTANCE.getRxRequests().listUsersByModuleWithDetail(this.relationUserId, this.currentPage), this).observeOn(AndroidSchedulers.mainThread()).doOnTerminate(new Action() {
            @Override
            public final void run() {
                CommonSwipeRefreshLayout commonSwipeRefreshLayout = (CommonSwipeRefreshLayout) ExploreRecommendUserActivity.this._$_findCachedViewById(R.id.explore_recommend_list_srl);
                commonSwipeRefreshLayout.setRefreshing(false);
            }
        }).subscribe(new Consumer<RecommendUserWrap>() {
            @Override
            public final void accept(RecommendUserWrap recommendListResponse) {
                RecommendUserWrap response = recommendListResponse;
                TextView textView = (TextView) ExploreRecommendUserActivity.this._$_findCachedViewById(R.id.top_bar_title_tv);
                Intrinsics.checkExpressionValueIsNotNull(textView, "top_bar_title_tv");
                String title = response.getTitle();
                if (title == null || StringsKt.isBlank(title)) {
                    title = "发现";
                }
                textView.setText(title);
                MutableLiveData<List<UiRecommendUser>> exploreUsers = ExploreRecommendUserActivity.this.exploreUsers;
                List<ApiRecommendUser> users = response.getUserList();
                List<UiRecommendUser> uiRecommendUserList = users != null ? ExploreUtilsKt.toUiRecommendUserList(users) : null;
                if (uiRecommendUserList != null) {
                    ExploreRecommendUserActivity.this.currentPage = 2;
                    // Keep only the first entry for each user id
                    HashSet<Object> userIds = new HashSet<>();
                    ArrayList<UiRecommendUser> uniqueUsers = new ArrayList<>();
                    for (UiRecommendUser user : uiRecommendUserList) {
                        if (userIds.add(user.getId())) {
                            uniqueUsers.add(user);
                        }
                    }
                    uiRecommendUserList = uniqueUsers;
                }
                exploreUsers.setValue(uiRecommendUserList);
                ExploreUserAdapter adapter = ExploreRecommendUserActivity.this.exploreUserAdapter;
                if (adapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("exploreUserAdapter");
                }
                adapter.setupTipHeader(response.getDesc());
                ExploreRecommendUserActivity.this.loadState.setValue(LoadMoreAdapter.LoadMoreState.SUCCESS);
            }
        }, new ErrorConsumer()), getCompositeDisposable());
    }

    private final void loadMoreExploreUserList() {
        DisposableKt.addTo(ApiResponseProcessor.apiResponseCommonProcessing(ApiNetServer.INSTANCE.getRxRequests().listUsersByModuleWithDetail(this.relationUserId, this.currentPage), this).subscribe(new Consumer<RecommendUserWrap>() {
            @Override
            public final void accept(RecommendUserWrap recommendListResponse) {
                List<ApiRecommendUser> users = recommendListResponse.getUserList();
                List<UiRecommendUser> uiRecommendUserList = users != null ? ExploreUtilsKt.toUiRecommendUserList(users) : null;
                if (uiRecommendUserList == null) {
                    uiRecommendUserList = CollectionsKt.emptyList();
                }
                if (!uiRecommendUserList.isEmpty()) {
                    List<UiRecommendUser> currentUsers = ExploreRecommendUserActivity.this.exploreUsers.getValue();
                    List<UiRecommendUser> uniqueUsers;
                    if (currentUsers != null) {
                        List<UiRecommendUser> mergedUsers = CollectionsKt.toMutableList(currentUsers);
                        mergedUsers.addAll(uiRecommendUserList);
                        // Keep only the first entry for each user id
                        HashSet<Object> userIds = new HashSet<>();
                        ArrayList<UiRecommendUser> distinctUsers = new ArrayList<>();
                        for (UiRecommendUser user : mergedUsers) {
                            if (userIds.add(user.getId())) {
                                distinctUsers.add(user);
                            }
                        }
                        uniqueUsers = distinctUsers;
                    } else {
                        uniqueUsers = null;
                    }
                    ExploreRecommendUserActivity.this.exploreUsers.setValue(uniqueUsers);
                    ExploreRecommendUserActivity exploreRecommendUserActivity = ExploreRecommendUserActivity.this;
                    exploreRecommendUserActivity.currentPage = exploreRecommendUserActivity.currentPage + 1;
                    ExploreRecommendUserActivity.this.loadState.setValue(LoadMoreAdapter.LoadMoreState.SUCCESS);
                    return;
                }
                ExploreRecommendUserActivity.this.loadState.setValue(LoadMoreAdapter.LoadMoreState.NO_MORE);
            }
        }, new ErrorConsumer()), getCompositeDisposable());
    }

    @Metadata(mv = {1, 1, 16}, d1 = {"\0\u0014\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\u000e\n\u0002\b\u0002\b\u0086\u0003\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002R\u000e\u0010\u0003\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0005\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0\u00a8\u0006\u0006"}, d2 = {"Lxxx/inner/android/explore/ExploreRecommendUserActivity$Companion;", "", "()V", "KEY_EXPLORE_RECOMMEND", "", "KEY_LOAD_TYPE", "app_qh360Release"})
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public View _$_findCachedViewById(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(i);
        this.viewCache.put(Integer.valueOf(i), findViewById);
        return findViewById;
    }
}
