/*
 * Shows a paged, pull-to-refresh list of works related to the moment whose id arrives in the
 * intent, and lets the user remove entries. Requests go out with a page number; each response's
 * title and moments are merged into mNearbyMomentList, deduplicated by id, and the page counter
 * advances only when a page brings moments. LiveData fields carry the title, the list and the load
 * state to observers that update the top bar, the adapter and the refresh spinner. The adapter is
 * created in initView or, when the list is not laid out yet, by AfterLayoutListener.
 */
package xxx.inner.android.explore;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jakewharton.rxbinding3.view.RxView;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.rxkotlin.DisposableKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import app.inner.android.AppGlobalKt;
import app.inner.android.BaseActivity;
import app.inner.android.LiveDataObserver;
import app.inner.android.NonNullMediatorLiveData;
import app.inner.android.ErrorConsumer;
import app.inner.android.R;
import xxx.inner.android.common.CommonSwipeRefreshLayout;
import xxx.inner.android.common.recycler.LoadMoreAdapter;
import xxx.inner.android.entity.ApiMoment;
import xxx.inner.android.entity.MomentKt;
import xxx.inner.android.entity.UiMoment;
import xxx.inner.android.moment.UiMomentsListAdapter;
import xxx.inner.android.mediaupload.ApiNetServer;
import xxx.inner.android.mediaupload.ApiResponseProcessor;
import xxx.inner.android.network.ApiRxRequests;

public final class ExploreBrowseListActivity extends BaseActivity {
    public static final Companion Companion = new Companion(null);
    private HashMap _$_findViewCache;
    /**
     * Stays null until the RecyclerView has a usable width; every reader null-checks it.
     */
    private UiMomentsListAdapter mAdapter;
    /**
     * Set by the paging helpers and by commonResultProcessing; each new value is passed to the
     * adapter's footer and also stops the refresh spinner.
     */
    private final MutableLiveData<LoadMoreAdapter.LoadMoreState> loadState;
    private final MutableLiveData<String> momentListTitle;
    /**
     * One-based number of the next page to request; refresh resets it to 1 and each non-empty page
     * adds one.
     */
    private int mMomentListPage;
    private final String screenPageName = "探索-作品页";
    /**
     * The merged, deduplicated list the adapter shows; null before the first page arrives and
     * briefly while a refresh replaces it.
     */
    private MutableLiveData<List<UiMoment>> mNearbyMomentList;
    /**
     * Id of the moment whose related works are listed; when the intent lacks the extra it is null
     * and no request is ever sent.
     */
    private String topMomentId;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    @Override
    public String getScreenPageName() {
        return this.screenPageName;
    }

    public ExploreBrowseListActivity() {
        this.mNearbyMomentList = new MutableLiveData<>();
        this.momentListTitle = new MutableLiveData<>();
        this.mMomentListPage = 1;
        this.loadState = new MutableLiveData<>();
    }

    // Accessors used by the listener and function classes of this package.
    public static final UiMomentsListAdapter access$getMAdapter$p(ExploreBrowseListActivity activity) {
        return activity.mAdapter;
    }

    public static final void access$commonResultProcessing(ExploreBrowseListActivity activity, ApiRxRequests.CommonMomentListWrap listWrap) {
        activity.commonResultProcessing(listWrap);
    }

    public static final void access$removeUiMoment(ExploreBrowseListActivity activity, UiMoment uiMoment) {
        activity.removeUiMoment(uiMoment);
    }

    public static final void access$setMAdapter$p(ExploreBrowseListActivity activity, UiMomentsListAdapter adapter) {
        activity.mAdapter = adapter;
    }

    public static final void access$tryRefreshTagMomentsToFirstPage(ExploreBrowseListActivity activity) {
        activity.tryRefreshTagMomentsToFirstPage();
    }

    public static final MutableLiveData access$getMNearbyMomentList$p(ExploreBrowseListActivity activity) {
        return activity.mNearbyMomentList;
    }

    public static final void access$tryLoadMoreNearbyMoments(ExploreBrowseListActivity activity) {
        activity.tryLoadMoreNearbyMoments();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // Order matters: initData must set topMomentId before initView sends the first-page
        // request; the observers attached afterwards still receive the latest LiveData values once
        // the activity is started.
        super.onCreate(bundle);
        setContentView(R.layout.common_moment_list_with_bar);
        initData();
        initView();
        dataObserve();
    }

    private final void dataObserve() {
        LifecycleOwner lifecycleOwner = this;
        NonNullMediatorLiveData nonNullMediatorLiveData = new NonNullMediatorLiveData<>();
        nonNullMediatorLiveData.addSource(this.momentListTitle, new LiveDataObserver(nonNullMediatorLiveData));
        nonNullMediatorLiveData.observe(lifecycleOwner, new Observer() {
            @Override
            public final void onChanged(Object o) {
                if (o != null) {
                    String title = (String) o;
                    // Blank titles are ignored, so the default title set in initView stays until
                    // the server sends a real one.
                    if (!StringsKt.isBlank(title)) {
                        TextView textView = (TextView) ExploreBrowseListActivity.this._$_findCachedViewById(R.id.top_bar_title_tv);
                        textView.setText(title);
                    }
                }
            }
        });
        NonNullMediatorLiveData nonNullMediatorLiveData2 = new NonNullMediatorLiveData<>();
        nonNullMediatorLiveData2.addSource(this.mNearbyMomentList, new LiveDataObserver(nonNullMediatorLiveData2));
        nonNullMediatorLiveData2.observe(lifecycleOwner, new Observer() {
            @Override
            public final void onChanged(Object o) {
                if (o != null) {
                    List list = (List) o;
                    UiMomentsListAdapter adapter = ExploreBrowseListActivity.access$getMAdapter$p(ExploreBrowseListActivity.this);
                    // If the adapter does not exist yet the update is dropped; the adapter built
                    // after layout reads the list's current value instead.
                    if (adapter != null) {
                        adapter.updateMomentList(list, null);
                    }
                }
            }
        });
        NonNullMediatorLiveData nonNullMediatorLiveData3 = new NonNullMediatorLiveData<>();
        nonNullMediatorLiveData3.addSource(this.loadState, new LiveDataObserver(nonNullMediatorLiveData3));
        nonNullMediatorLiveData3.observe(lifecycleOwner, new Observer() {
            @Override
            public final void onChanged(Object o) {
                if (o != null) {
                    LoadMoreAdapter.LoadMoreState state = (LoadMoreAdapter.LoadMoreState) o;
                    UiMomentsListAdapter adapter = ExploreBrowseListActivity.access$getMAdapter$p(ExploreBrowseListActivity.this);
                    if (adapter != null) {
                        adapter.setLoadMoreState(state);
                    }
                    // Any load state ends the pull-to-refresh indicator, whether the load came
                    // from a swipe or from initView.
                    CommonSwipeRefreshLayout layout = (CommonSwipeRefreshLayout) ExploreBrowseListActivity.this._$_findCachedViewById(R.id.common_moment_list_srl);
                    layout.setRefreshing(false);
                }
            }
        });
    }

    private final void initData() {
        this.topMomentId = getIntent().getStringExtra("top_moment_id");
    }

    private final void initView() {
        TextView textView = (TextView) _$_findCachedViewById(R.id.top_bar_title_tv);
        textView.setText(getString(R.string.explore_recommend_list));
        ImageButton imageButton = (ImageButton) _$_findCachedViewById(R.id.up_back_ibn);
        // throttleFirst passes the first click and drops the others within the next 1000 ms, so
        // rapid taps finish the activity only once.
        Observable<Unit> clicks = RxView.clicks(imageButton).throttleFirst(1000L, TimeUnit.MILLISECONDS);
        Disposable disposable = clicks.subscribe(new Consumer<Unit>() {
            @Override
            public final void accept(Unit unit) {
                ExploreBrowseListActivity.this.supportFinishAfterTransition();
            }
        });
        // Adding the subscription to the activity's composite lets it be disposed together with
        // the activity's other requests.
        DisposableKt.addTo(disposable, getCompositeDisposable());
        ((CommonSwipeRefreshLayout) _$_findCachedViewById(R.id.common_moment_list_srl)).setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public final void onRefresh() {
                ExploreBrowseListActivity.access$tryRefreshTagMomentsToFirstPage(ExploreBrowseListActivity.this);
            }
        });
        RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(R.id.common_moment_list_rv);
        // Before the first layout pass getWidth returns 0, so the adapter is built here only when
        // a real width is known.
        if (recyclerView.isLaidOut()) {
            int width = recyclerView.getWidth() - recyclerView.getPaddingStart() - recyclerView.getPaddingEnd();
            List list = this.mNearbyMomentList.getValue();
            if (list == null) {
                list = CollectionsKt.emptyList();
            }
            Function1<UiMoment, Unit> onRemoveMoment = (Function1) new RemoveMomentFunction(this);
            this.mAdapter = new UiMomentsListAdapter(this, width, list, onRemoveMoment, getCompositeDisposable());
            UiMomentsListAdapter uiMomentsListAdapter = this.mAdapter;
            if (uiMomentsListAdapter != null) {
                // Requests the next page when the adapter asks for more.
                final class LoadMoreAction extends Lambda implements Function0 {
                    LoadMoreAction() {
                        super(0);
                    }

                    @Override
                    public Object invoke() {
                        loadMore();
                        return Unit.INSTANCE;
                    }

                    public final void loadMore() {
                        ExploreBrowseListActivity.access$tryLoadMoreNearbyMoments(ExploreBrowseListActivity.this);
                    }
                }
                uiMomentsListAdapter.setOnLoadingMoreListener((Function0) new LoadMoreAction());
            }
            recyclerView.setAdapter(this.mAdapter);
        } else {
            // Deferred path: the listener builds the same adapter after the first layout pass.
            recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new AfterLayoutListener(recyclerView, this));
        }
        CommonSwipeRefreshLayout commonSwipeRefreshLayout = (CommonSwipeRefreshLayout) _$_findCachedViewById(R.id.common_moment_list_srl);
        // The spinner is shown by hand because this first load is not started by a swipe; the
        // loadState observer hides it.
        commonSwipeRefreshLayout.setRefreshing(true);
        tryRefreshTagMomentsToFirstPage();
    }

    private final void removeUiMoment(UiMoment uiMoment) {
        MutableLiveData<List<UiMoment>> liveData = this.mNearbyMomentList;
        List<UiMoment> list = liveData.getValue();
        List arrayList;
        // toMutableList copies the list, so a new list object is published and observers see the
        // change; with no current list the value stays null.
        if (list != null && (arrayList = CollectionsKt.toMutableList((Collection) list)) != null) {
            arrayList.remove(uiMoment);
        } else {
            arrayList = null;
        }
        liveData.setValue(arrayList);
    }

    private final void tryLoadMoreNearbyMoments() {
        String str = this.topMomentId;
        if (str != null) {
            // Every page is a page of the works related to topMomentId.
            ApiRxRequests rxRequests = ApiNetServer.INSTANCE.getRxRequests();
            // The request uses the current page counter, which commonResultProcessing advances
            // only after a successful non-empty page; failures go to ErrorConsumer and leave the
            // counter as it was.
            Disposable disposable = AppGlobalKt.loadMore(ApiResponseProcessor.apiResponseCommonProcessing(rxRequests.listBlogsByExploreRelation(str, this.mMomentListPage), (Activity) this), this.loadState).subscribe(new Consumer() {
                @Override
                public final void accept(Object o) {
                    ApiRxRequests.CommonMomentListWrap listWrap = (ApiRxRequests.CommonMomentListWrap) o;
                    ExploreBrowseListActivity.access$commonResultProcessing(ExploreBrowseListActivity.this, listWrap);
                }
            }, new ErrorConsumer());
            DisposableKt.addTo(disposable, getCompositeDisposable());
        }
    }

    private final void tryRefreshTagMomentsToFirstPage() {
        // The counter is reset even when topMomentId is null and nothing is requested.
        this.mMomentListPage = 1;
        String str = this.topMomentId;
        if (str != null) {
            // Page 1 is asked for explicitly; a successful non-empty response then moves the
            // counter to 2.
            Disposable disposable = AppGlobalKt.pullToRefresh(ApiResponseProcessor.apiResponseCommonProcessing(ApiNetServer.INSTANCE.getRxRequests().listBlogsByExploreRelation(str, 1), (Activity) this), this.loadState).subscribe(new Consumer() {
                @Override
                public final void accept(Object o) {
                    ApiRxRequests.CommonMomentListWrap listWrap = (ApiRxRequests.CommonMomentListWrap) o;
                    // The refreshed page replaces the current list.
                    ExploreBrowseListActivity.this.mNearbyMomentList.setValue(null);
                    // Because the list was just cleared, the merge starts from empty and older
                    // pages are dropped instead of being kept ahead of the new first page.
                    ExploreBrowseListActivity.access$commonResultProcessing(ExploreBrowseListActivity.this, listWrap);
                }
            }, new ErrorConsumer());
            DisposableKt.addTo(disposable, getCompositeDisposable());
        }
    }

    private final void commonResultProcessing(ApiRxRequests.CommonMomentListWrap listWrap) {
        if (this.topMomentId != null) {
            String str = listWrap.getTitle();
            // A null title leaves the current top bar title as it is.
            if (str != null) {
                this.momentListTitle.setValue(str);
            }
            List<ApiMoment> apiMoments = listWrap.getApiMoments();
            if (apiMoments != null) {
                List<UiMoment> uiMomentList = MomentKt.toUiMomentList(apiMoments);
                if (uiMomentList != null) {
                    List<UiMoment> current = this.mNearbyMomentList.getValue();
                    // Example: a current list [a, b] and a new page [b, c] give [a, b, b, c] here
                    // and [a, b, c] after deduplication, with b at its earlier position.
                    List arrayList = CollectionsKt.toMutableList((Collection) (current == null ? CollectionsKt.emptyList() : current));
                    arrayList.addAll(uiMomentList);
                    MutableLiveData<List<UiMoment>> liveData = this.mNearbyMomentList;
                    Iterable iterable = arrayList;
                    HashSet hashSet = new HashSet<>();
                    ArrayList arrayList2 = new ArrayList<>();
                    // Keep only the first moment for each id.
                    for (Object next : iterable) {
                        if (hashSet.add(((UiMoment) next).getId())) {
                            arrayList2.add(next);
                        }
                    }
                    liveData.setValue((List) arrayList2);
                    // Emptiness is judged on the raw page, not on what deduplication kept, so a
                    // page of only known ids still advances the counter. Example: an empty page 3
                    // sets NO_MORE and the counter stays 3; a page 3 of 20 moments moves it to 4.
                    if (uiMomentList.isEmpty()) {
                        this.loadState.setValue(LoadMoreAdapter.LoadMoreState.NO_MORE);
                    } else {
                        this.mMomentListPage++;
                    }
                }
            }
        }
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        // After clearing, each lookup calls findViewById again.
        HashMap cache = this._$_findViewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    @Override
    public View _$_findCachedViewById(int i) {
        // The cache is created lazily on the first lookup.
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap<>();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        // An id with no view is stored as null and looked up again on every call, since null fails
        // this check.
        if (view == null) {
            view = findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }
}
