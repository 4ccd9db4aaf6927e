package xxx.inner.android.explore;

import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jakewharton.rxbinding3.view.RxView;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.rxkotlin.DisposableKt;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.inner.android.AppGlobalKt;
import app.inner.android.LiveDataObserver;
import app.inner.android.ErrorConsumer;
import app.inner.android.BaseActivity;
import app.inner.android.NonNullMediatorLiveData;
import app.inner.android.R;
import xxx.inner.android.common.CommonSwipeRefreshLayout;
import xxx.inner.android.common.recycler.LoadMoreAdapter.LoadMoreState;
import xxx.inner.android.entity.ApiMoment;
import xxx.inner.android.entity.MomentKt;
import xxx.inner.android.entity.UiMoment;
import xxx.inner.android.moment.UiMomentsListAdapter;
import xxx.inner.android.mediaupload.ApiNetServer;
import xxx.inner.android.mediaupload.ApiResponseProcessor;
import xxx.inner.android.network.ApiRxRequests;

/**
 * 探索 - 关联标签相关作品
 */
public final class TagRecommendWorksActivity extends BaseActivity {

    public static final Companion Companion = new Companion(null);

    @Override
    public String getScreenPageName() {
        return screenPageName;
    }

    private final String screenPageName = "探索-关联标签相关作品页";

    /** 模块ID */
    private String moduleId;

    private UiMomentsListAdapter mAdapter;
    private final MutableLiveData<List<UiMoment>> recommendMomentList = new MutableLiveData<>();

    /** 推荐作品列表标题 */
    private final MutableLiveData<String> momentListTitle = new MutableLiveData<>();
    private int mMomentListPage = 1;
    private final MutableLiveData<LoadMoreState> loadState = new MutableLiveData<>();

    private HashMap _$_findViewCache;

    public static final UiMomentsListAdapter getMomentAdapter(TagRecommendWorksActivity activity) {
        return activity.mAdapter;
    }

    public static final void commonResultProcessingFor(TagRecommendWorksActivity activity, ApiRxRequests.CommonMomentListWrap listWrap) {
        activity.commonResultProcessing(listWrap);
    }

    public static final void removeUiMomentFor(TagRecommendWorksActivity activity, UiMoment uiMoment) {
        activity.removeUiMoment(uiMoment);
    }

    public static final void setMomentAdapter(TagRecommendWorksActivity activity, UiMomentsListAdapter adapter) {
        activity.mAdapter = adapter;
    }

    public static final void refreshFirstPageFor(TagRecommendWorksActivity activity) {
        activity.tryRefreshTagMomentsToFirstPage();
    }

    public static final MutableLiveData<List<UiMoment>> getRecommendMomentList(TagRecommendWorksActivity activity) {
        return activity.recommendMomentList;
    }

    public static final void loadNextPageFor(TagRecommendWorksActivity activity) {
        activity.tryLoadMoreNearbyMoments();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_moment_list_with_bar);
        initData();
        initView();
        dataObserve();
    }

    private void dataObserve() {
        LiveData<String> liveData = momentListTitle;
        NonNullMediatorLiveData<String> titleData = new NonNullMediatorLiveData<>();
        titleData.addSource(liveData, new LiveDataObserver(titleData));
        LifecycleOwner owner = this;
        titleData.observe(owner, new Observer<String>() {
            @Override
            public final void onChanged(String str) {
                if (str != null) {
                    if (!StringsKt.isBlank(str)) {
                        TextView textView = (TextView) _$_findCachedViewById(R.id.top_bar_title_tv);
                        textView.setText(str);
                    }
                }
            }
        });
        NonNullMediatorLiveData<List<UiMoment>> momentsData = new NonNullMediatorLiveData<>();
        momentsData.addSource(recommendMomentList, new LiveDataObserver(momentsData));
        momentsData.observe(owner, new Observer<List<UiMoment>>() {
            @Override
            public final void onChanged(List<UiMoment> it) {
                if (it != null) {
                    UiMomentsListAdapter uiMomentsListAdapter = TagRecommendWorksActivity.this.mAdapter;
                    if (uiMomentsListAdapter != null) {
                        uiMomentsListAdapter.updateMomentList(it, null);
                    }
                }
            }
        });
        NonNullMediatorLiveData<LoadMoreState> stateData = new NonNullMediatorLiveData<>();
        stateData.addSource(loadState, new LiveDataObserver(stateData));
        stateData.observe(owner, new Observer<LoadMoreState>() {
            @Override
            public final void onChanged(LoadMoreState it) {
                if (it != null) {
                    UiMomentsListAdapter uiMomentsListAdapter = TagRecommendWorksActivity.this.mAdapter;
                    if (uiMomentsListAdapter != null) {
                        uiMomentsListAdapter.setLoadMoreState(it);
                    }
                    CommonSwipeRefreshLayout commonSwipeRefreshLayout = (CommonSwipeRefreshLayout) _$_findCachedViewById(R.id.common_moment_list_srl);
                    commonSwipeRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    private void initData() {
        this.moduleId = getIntent().getStringExtra("module_id");
    }

    private void initView() {
        TextView textView = (TextView) _$_findCachedViewById(R.id.top_bar_title_tv);
        textView.setText(getString(R.string.explore_recommend_list));
        ImageButton imageButton = (ImageButton) _$_findCachedViewById(R.id.up_back_ibn);
        Disposable disposable = RxView.clicks(imageButton).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(new Consumer<Unit>() {
            @Override
            public final void accept(Unit unit) {
                TagRecommendWorksActivity.this.supportFinishAfterTransition();
            }
        });
        DisposableKt.addTo(disposable, getCompositeDisposable());
        CommonSwipeRefreshLayout commonSwipeRefreshLayout = (CommonSwipeRefreshLayout) _$_findCachedViewById(R.id.common_moment_list_srl);
        commonSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public final void onRefresh() {
                TagRecommendWorksActivity.this.tryRefreshTagMomentsToFirstPage();
            }
        });
        RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(R.id.common_moment_list_rv);
        if (recyclerView.isLaidOut()) {
            BaseActivity baseActivity = this;
            RecyclerView recyclerView3 = recyclerView;
            int width = (recyclerView3.getWidth() - recyclerView3.getPaddingStart()) - recyclerView3.getPaddingEnd();
            List<UiMoment> moments = this.recommendMomentList.getValue();
            this.mAdapter = new UiMomentsListAdapter(baseActivity, width, moments == null ? CollectionsKt.emptyList() : moments, new RemoveUiMomentRef(this), getCompositeDisposable());
            UiMomentsListAdapter uiMomentsListAdapter = this.mAdapter;
            if (uiMomentsListAdapter != null) {
                uiMomentsListAdapter.setOnLoadingMoreListener(new Function0<Unit>() {
                    public final void loadNextPage() {
                        TagRecommendWorksActivity.this.tryLoadMoreNearbyMoments();
                    }

                    @Override
                    public Unit invoke() {
                        loadNextPage();
                        return Unit.INSTANCE;
                    }
                });
            }
            recyclerView.setAdapter(this.mAdapter);
        } else {
            recyclerView.getViewTreeObserver().addOnGlobalLayoutListener((ViewTreeObserver.OnGlobalLayoutListener) new TagWorksLayoutListener(recyclerView, this));
        }
        CommonSwipeRefreshLayout commonSwipeRefreshLayout2 = (CommonSwipeRefreshLayout) _$_findCachedViewById(R.id.common_moment_list_srl);
        commonSwipeRefreshLayout2.setRefreshing(true);
        tryRefreshTagMomentsToFirstPage();
    }

    /**
     * 从列表中去除作品
     *
     * @param uiMoment 被移除的作品
     */
    private void removeUiMoment(UiMoment uiMoment) {
        MutableLiveData<List<UiMoment>> mutableLiveData = recommendMomentList;
        List<UiMoment> current = mutableLiveData.getValue();
        List<UiMoment> copy = current != null ? CollectionsKt.toMutableList((java.util.Collection) current) : null;
        if (copy != null) {
            copy.remove(uiMoment);
        }
        mutableLiveData.setValue(copy);
    }

    private final void tryLoadMoreNearbyMoments() {
        if (this.moduleId != null) {
            String str = this.moduleId;
            if (str != null) {
                Disposable disposable = AppGlobalKt.loadMore(ApiResponseProcessor.apiResponseCommonProcessing(ApiNetServer.INSTANCE.getRxRequests().listBlogsByModuleMapTag(str, this.mMomentListPage), (android.app.Activity) this), this.loadState).subscribe(new Consumer<ApiRxRequests.CommonMomentListWrap>() {
                    @Override
                    public final void accept(ApiRxRequests.CommonMomentListWrap it) {
                        TagRecommendWorksActivity tagRecommendWorksActivity = TagRecommendWorksActivity.this;
                        tagRecommendWorksActivity.commonResultProcessing(it);
                    }
                }, new ErrorConsumer());
                DisposableKt.addTo(disposable, getCompositeDisposable());
            }
        }
    }

    private final void tryRefreshTagMomentsToFirstPage() {
        this.mMomentListPage = 1;
        if (this.moduleId != null) {
            String str = this.moduleId;
            if (str != null) {
                Disposable disposable = AppGlobalKt.pullToRefresh(ApiResponseProcessor.apiResponseCommonProcessing(ApiNetServer.INSTANCE.getRxRequests().listBlogsByModuleMapTag(str, 1), (android.app.Activity) this), this.loadState).subscribe(new Consumer<ApiRxRequests.CommonMomentListWrap>() {
                    @Override
                    public final void accept(ApiRxRequests.CommonMomentListWrap it) {
                        TagRecommendWorksActivity tagRecommendWorksActivity = TagRecommendWorksActivity.this;
                        tagRecommendWorksActivity.commonResultProcessing(it);
                    }
                }, new ErrorConsumer());
                DisposableKt.addTo(disposable, getCompositeDisposable());
            }
        }
    }

    private final void commonResultProcessing(ApiRxRequests.CommonMomentListWrap listWrap) {
        if (this.moduleId != null) {
            String title = listWrap.getTitle();
            if (title != null) {
                this.momentListTitle.setValue(title);
            }
            List<ApiMoment> apiMoments = listWrap.getApiMoments();
            if (apiMoments != null) {
                List<UiMoment> uiMomentList = MomentKt.toUiMomentList(apiMoments);
                if (uiMomentList != null) {
                    List current = this.recommendMomentList.getValue();
                    if (current == null || this.mMomentListPage == 1) {
                        current = CollectionsKt.emptyList();
                    }
                    List merged = CollectionsKt.toMutableList((java.util.Collection) current);
                    merged.addAll(uiMomentList);
                    MutableLiveData<List<UiMoment>> mutableLiveData = this.recommendMomentList;
                    List<UiMoment> list = merged;
                    HashSet hashSet = new HashSet();
                    ArrayList arrayList = new ArrayList();
                    for (Object next : list) {
                        if (hashSet.add(((UiMoment) next).getId())) {
                            arrayList.add(next);
                        }
                    }
                    mutableLiveData.setValue(arrayList);
                    if (uiMomentList.isEmpty()) {
                        this.loadState.setValue(LoadMoreState.NO_MORE);
                    } else {
                        this.mMomentListPage++;
                    }
                }
            }
        }
    }

    @Override
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(i);
        this._$_findViewCache.put(Integer.valueOf(i), findViewById);
        return findViewById;
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Metadata(mv = {1, 1, 16}, d1 = "\0\u0012\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\u000e\n\0\b\u0086\u0003\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002R\u000e\u0010\u0003\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0\u00a8\u0006\u0005", d2 = {"Lxxx/inner/android/explore/TagRecommendWorksActivity$Companion;",
            "", "()V", "KEY_TOP_MODULE_ID", "", "app_qh360Release"})
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
