package xxx.inner.android.explore;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jakewharton.rxbinding3.view.RxView;

import app.inner.android.ErrorConsumer;
import app.inner.android.LiveDataObserver;
import app.inner.android.BaseActivity;
import app.inner.android.NonNullMediatorLiveData;
import app.inner.android.R;
import xxx.inner.android.common.CommonSwipeRefreshLayout;
import xxx.inner.android.common.recycler.LoadMoreAdapter;
import xxx.inner.android.mediaupload.ApiNetServer;
import xxx.inner.android.mediaupload.ApiResponseProcessor;
import xxx.inner.android.network.ApiRxRequests;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.rxkotlin.DisposableKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;

@Metadata(mv = {1, 1, 16}, d1 = "\0D\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\b\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0010 \n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\u0002\b\u0004\n\u0002\u0010\u0002\n\u0002\b\u0006\n\u0002\u0018\u0002\n\u0002\b\u0002\u0018\0 \u001b2\u00020\u0001:\u0001\u001bB\u0005\u00a2\u0006\u0002\u0010\u0002J\b\u0010\u0012\u001a\u00020\u0013H\u0002J\b\u0010\u0014\u001a\u00020\u0013H\u0002J\b\u0010\u0015\u001a\u00020\u0013H\u0002J\b\u0010\u0016\u001a\u00020\u0013H\u0002J\b\u0010\u0017\u001a\u00020\u0013H\u0002J\u0012\u0010\u0018\u001a\u00020\u00132\b\u0010\u0019\u001a\u0004\u0018\u00010\u001aH\u0014R\u000e\u0010\u0003\u001a\u00020\u0004X\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010\u0005\u001a\u00020\u0006X\u0082.\u00a2\u0006\u0002\n\0R\u001a\u0010\u0007\u001a\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u00020\n0\t0\bX\u0082\u0004\u00a2\u0006\u0002\n\0R\u0014\u0010\u000b\u001a\b\u0012\u0004\u0012\u00020\f0\bX\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\r\u001a\u00020\u000eX\u0082\u000e\u00a2\u0006\u0002\n\0R\u0014\u0010\u000f\u001a\u00020\u000eX\u0094D\u00a2\u0006\b\n\0\u001a\u0004\b\u0010\u0010\u0011\u00a8\u0006\u001c", d2 = {"Lxxx/inner/android/explore/TagRecommendUserActivity;",
        "Lxxx/inner/android/BaseActivity;", "()V", "currentPage", "", "exploreUserAdapter",
        "Lxxx/inner/android/explore/ExploreUserAdapter;", "exploreUsers", "Landroidx/lifecycle/MutableLiveData;", "",
        "Lxxx/inner/android/explore/UiRecommendUser;", "loadState",
        "Lxxx/inner/android/common/recycler/LoadMoreAdapter$LoadMoreState;", "relationTagId", "", "screenPageName",
        "getScreenPageName", "()Ljava/lang/String;", "dataObserve", "", "getExploreUserList", "initData", "initView",
        "loadMoreExploreUserList", "onCreate", "savedInstanceState", "Landroid/os/Bundle;", "Companion",
        "app_qh360Release"})
public final class TagRecommendUserActivity extends BaseActivity {
    public static final TagRecommendUserActivity.Companion Companion = new TagRecommendUserActivity.Companion((DefaultConstructorMarker)null);
    private ExploreUserAdapter exploreUserAdapter;
    private HashMap viewCache;
    private final String screenPageName;
    private final MutableLiveData<List<UiRecommendUser>> exploreUsers;
    private String relationTagId;
    private int currentPage;
    private final MutableLiveData<LoadMoreAdapter.LoadMoreState> loadState;

    @Override
    public String getScreenPageName() {
        return this.screenPageName;
    }

    public TagRecommendUserActivity() {
        this.screenPageName = "探索-标签下关联用户列表";
        this.exploreUsers = new MutableLiveData<>();
        this.relationTagId = "";
        this.currentPage = 1;
        this.loadState = new MutableLiveData<>(LoadMoreAdapter.LoadMoreState.IDLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.explore_acti_recommend_list);
        this.initView();
        this.initData();
    }

    private final void initData() {
        String tagId = this.getIntent().getStringExtra("explore_tag_recommend_user");
        this.relationTagId = tagId;
        this.dataObserve();
        this.getExploreUserList();
    }

    private final void initView() {
        CommonSwipeRefreshLayout refreshLayout = (CommonSwipeRefreshLayout)this._$_findCachedViewById(R.id.explore_recommend_list_srl);
        refreshLayout.setRefreshing(true);
        ImageButton backButton = (ImageButton)this._$_findCachedViewById(R.id.up_back_ibn);
        Observable<Unit> backClicks = RxView.clicks(backButton).throttleFirst(1000L, TimeUnit.MILLISECONDS);
        Disposable backDisposable = backClicks.subscribe(new Consumer<Unit>() {
            @Override
            public final void accept(Unit it) {
                TagRecommendUserActivity.this.finish();
            }
        });
        DisposableKt.addTo(backDisposable, this.getCompositeDisposable());
        RecyclerView recyclerView = (RecyclerView)this._$_findCachedViewById(R.id.explore_recommend_list_rv);
        List<UiRecommendUser> emptyUsers = CollectionsKt.emptyList();
        Activity activity = this;
        ExploreUserAdapter adapter = new ExploreUserAdapter(emptyUsers, activity, true);
        this.exploreUserAdapter = adapter;

        adapter.setOnLoadingMoreListener(new Function0() {
            @Override
            public Object invoke() {
                this.loadMore();
                return Unit.INSTANCE;
            }

            public final void loadMore() {
                TagRecommendUserActivity.invokeLoadMore(TagRecommendUserActivity.this);
            }
        });
        recyclerView.setAdapter(this.exploreUserAdapter);
        ((CommonSwipeRefreshLayout)this._$_findCachedViewById(R.id.explore_recommend_list_srl)).setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public final void onRefresh() {
                TagRecommendUserActivity.invokeRefresh(TagRecommendUserActivity.this);
            }
        });
    }

    private final void dataObserve() {
        LiveData usersSource = this.exploreUsers;
        NonNullMediatorLiveData nonNullUsers = new NonNullMediatorLiveData<>();
        nonNullUsers.addSource(usersSource, new LiveDataObserver(nonNullUsers));
        LifecycleOwner owner = this;
        nonNullUsers.observe(owner, new Observer<List<UiRecommendUser>>() {
            @Override
            public final void onChanged(List<UiRecommendUser> it) {
                if (it != null) {
                    TagRecommendUserActivity.access$getExploreUserAdapter$p(TagRecommendUserActivity.this).setRecommendUserList(it, (CoroutineScope)TagRecommendUserActivity.this);
                }

            }
        });
        LiveData loadStateSource = this.loadState;
        NonNullMediatorLiveData nonNullLoadState = new NonNullMediatorLiveData<>();
        nonNullLoadState.addSource(loadStateSource, new LiveDataObserver(nonNullLoadState));
        nonNullLoadState.observe(owner, new Observer<LoadMoreAdapter.LoadMoreState>() {
            @Override
            public final void onChanged(LoadMoreAdapter.LoadMoreState it) {
                if (it != null) {
                    TagRecommendUserActivity.access$getExploreUserAdapter$p(TagRecommendUserActivity.this).setLoadMoreState(it);
                }

            }
        });
    }

    private final void getExploreUserList() {
        this.currentPage = 1;
        Disposable disposable = ApiResponseProcessor.apiResponseCommonProcessing(ApiNetServer.INSTANCE.getRxRequests().listUsersByModuleMapTagWithDetail(this.relationTagId, this.currentPage), (Activity)this).observeOn(AndroidSchedulers.mainThread()).doFinally(new Action() {
            @Override
            public final void run() {
                CommonSwipeRefreshLayout refreshLayout = (CommonSwipeRefreshLayout)TagRecommendUserActivity.this._$_findCachedViewById(R.id.explore_recommend_list_srl);
                refreshLayout.setRefreshing(false);
            }
        }).subscribe(new Consumer() {
            @Override
            public final void accept(Object o) {
                ApiRxRequests.RecommendUserWrap response = (ApiRxRequests.RecommendUserWrap)o;
                TextView titleView = (TextView)TagRecommendUserActivity.this._$_findCachedViewById(R.id.top_bar_title_tv);
                CharSequence title = response.getTitle();
                boolean titleBlank;
                if (title != null && !StringsKt.isBlank(title)) {
                    titleBlank = false;
                } else {
                    titleBlank = true;
                }

                if (titleBlank) {
                    title = "发现";
                } else {
                    title = response.getTitle();
                }

                titleView.setText(title);
                MutableLiveData usersData = TagRecommendUserActivity.access$getExploreUsers$p(TagRecommendUserActivity.this);
                List<ApiRecommendUser> cards = response.getUserList();
                List<UiRecommendUser> users;
                if (cards != null && (users = ExploreUtilsKt.toUiRecommendUserList(cards)) != null) {
                    TagRecommendUserActivity.access$setCurrentPage$p(TagRecommendUserActivity.this, 2);
                    // Keep only the first user for each id.
                    HashSet seenIds = new HashSet<>();
                    ArrayList<UiRecommendUser> distinctUsers = new ArrayList<>();
                    for (UiRecommendUser user : users) {
                        if (seenIds.add(user.getId())) {
                            distinctUsers.add(user);
                        }
                    }
                    users = distinctUsers;
                } else {
                    users = null;
                }

                usersData.setValue(users);
                TagRecommendUserActivity.access$getExploreUserAdapter$p(TagRecommendUserActivity.this).setupTipHeader(response.getDesc());
                TagRecommendUserActivity.access$getLoadState$p(TagRecommendUserActivity.this).setValue(LoadMoreAdapter.LoadMoreState.SUCCESS);
            }
        }, (Consumer)new ErrorConsumer());
        DisposableKt.addTo(disposable, this.getCompositeDisposable());
    }

    private final void loadMoreExploreUserList() {
        Disposable disposable = ApiResponseProcessor.apiResponseCommonProcessing(ApiNetServer.INSTANCE.getRxRequests().listUsersByModuleMapTagWithDetail(this.relationTagId, this.currentPage), (Activity)this).subscribe(new Consumer() {
            @Override
            public final void accept(Object o) {
                List<ApiRecommendUser> cards = ((ApiRxRequests.RecommendUserWrap)o).getUserList();
                List<UiRecommendUser> insertUsers;
                if (cards == null || (insertUsers = ExploreUtilsKt.toUiRecommendUserList(cards)) == null) {
                    insertUsers = CollectionsKt.emptyList();
                }

                Collection<UiRecommendUser> newUsers = insertUsers;
                if (!newUsers.isEmpty()) {
                    MutableLiveData usersData = TagRecommendUserActivity.access$getExploreUsers$p(TagRecommendUserActivity.this);
                    List currentUsers = (List)TagRecommendUserActivity.access$getExploreUsers$p(TagRecommendUserActivity.this).getValue();
                    List mergedUsers;
                    if (currentUsers != null) {
                        List allUsers = CollectionsKt.toMutableList((Collection)currentUsers);
                        allUsers.addAll(newUsers);
                        // Keep only the first user for each id.
                        HashSet seenIds = new HashSet<>();
                        ArrayList distinctUsers = new ArrayList<>();
                        for (Object user : allUsers) {
                            if (seenIds.add(((UiRecommendUser)user).getId())) {
                                distinctUsers.add(user);
                            }
                        }
                        mergedUsers = distinctUsers;
                    } else {
                        mergedUsers = null;
                    }

                    usersData.setValue(mergedUsers);
                    TagRecommendUserActivity activity = TagRecommendUserActivity.this;
                    TagRecommendUserActivity.access$setCurrentPage$p(activity, TagRecommendUserActivity.access$getCurrentPage$p(activity) + 1);
                    TagRecommendUserActivity.access$getLoadState$p(TagRecommendUserActivity.this).setValue(LoadMoreAdapter.LoadMoreState.SUCCESS);
                } else {
                    TagRecommendUserActivity.access$getLoadState$p(TagRecommendUserActivity.this).setValue(LoadMoreAdapter.LoadMoreState.NO_MORE);
                }

            }
        }, (Consumer)new ErrorConsumer());
        DisposableKt.addTo(disposable, this.getCompositeDisposable());
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }

    @Override
    public View _$_findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View)this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    // Accessors used by the callbacks above.
    public static final void access$setCurrentPage$p(TagRecommendUserActivity $this, int page) {
        $this.currentPage = page;
    }

    public static final ExploreUserAdapter access$getExploreUserAdapter$p(TagRecommendUserActivity $this) {
        return $this.exploreUserAdapter;
    }

    public static final MutableLiveData access$getExploreUsers$p(TagRecommendUserActivity $this) {
        return $this.exploreUsers;
    }

    public static final int access$getCurrentPage$p(TagRecommendUserActivity $this) {
        return $this.currentPage;
    }

    public static final MutableLiveData access$getLoadState$p(TagRecommendUserActivity $this) {
        return $this.loadState;
    }

    public static final void invokeRefresh(TagRecommendUserActivity $this) {
        $this.getExploreUserList();
    }

    public static final void invokeLoadMore(TagRecommendUserActivity $this) {
        $this.loadMoreExploreUserList();
    }

    @Metadata(mv = {1, 1, 16}, d1 = "\0\u0012\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\u000e\n\0\b\u0086\u0003\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002R\u000e\u0010\u0003\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0\u00a8\u0006\u0005", d2 = {"Lxxx/inner/android/explore/TagRecommendUserActivity$Companion;",
            "", "()V", "KEY_TAG_RECOMMEND_USER", "", "app_qh360Release"})
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
