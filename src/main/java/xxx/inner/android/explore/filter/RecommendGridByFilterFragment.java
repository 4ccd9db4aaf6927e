/*
 * Shows a three-column grid of explore items for the filter held by an activity-scoped
 * FilterMomentViewModel, with pull-to-refresh and paging. requestFilterMomentList always fetches
 * page 1 and replaces the list, while requestMoreFilterMomentList fetches the page stored in page
 * and appends it. Both write into the filterMoments and loadState LiveData, which initData
 * observes and pushes into mRecommendMomentAdapter. Taps come back through OnItemClickedReference
 * into onItemClicked, which opens a screen chosen by the item type. onCreateView builds the views
 * and observers before it issues the first request.
 */
package xxx.inner.android.explore.filter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import io.reactivex.Single;

import com.jakewharton.rxbinding3.view.RxView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.rxkotlin.DisposableKt;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Reflection;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.inner.android.AppGlobalKt;
import app.inner.android.BaseFragment;
import app.inner.android.LiveDataObserver;
import app.inner.android.ErrorConsumer;
import app.inner.android.NonNullMediatorLiveData;
import app.inner.android.R;
import xxx.inner.android.common.BxGridLayoutManager;
import xxx.inner.android.common.GridItemOnlyGapDecoration;
import xxx.inner.android.common.SmartSwipeRefreshLayout;
import xxx.inner.android.common.recycler.LoadMoreAdapter;
import xxx.inner.android.explore.ExploreBrowseListActivity;
import xxx.inner.android.explore.ExploreObjectType;
import xxx.inner.android.explore.ExploreObject;
import xxx.inner.android.explore.ExploreRecommendUserActivity;
import xxx.inner.android.explore.UiExploreGridAdapter;
import xxx.inner.android.mediaupload.ApiNetServer;
import xxx.inner.android.mediaupload.ApiResponseProcessor;
import xxx.inner.android.network.ApiRxRequests;

/**
 * A simple [Fragment] subclass.
 */
public final class RecommendGridByFilterFragment extends BaseFragment {
    /**
     * Lazily created map from a view id to the view found for it; findViewCached fills it and
     * clearViewCache empties it.
     */
    private HashMap _$_findViewCache;
    /**
     * Resolved only on the first getFilterViewModel call. The store and factory come from the host
     * activity, so the same FilterMomentViewModel and filter are shared with other fragments in
     * that activity.
     */
    private final Lazy filterViewModelDelegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(FilterMomentViewModel.class), (Function0) new ViewModelStoreProvider(this), (Function0) new ViewModelFactoryProvider(this));
    /**
     * Full list shown so far; a first-page load replaces it and each non-empty load-more page
     * extends it.
     */
    final MutableLiveData<List<ExploreObject>> filterMoments = new MutableLiveData<>();
    /**
     * Paging state for the adapter. It is set to IDLE after each first-page request ends and to
     * NO_MORE when a load-more page comes back empty.
     */
    private final MutableLiveData<LoadMoreAdapter.LoadMoreState> loadState = new MutableLiveData<>();
    /**
     * Can still be null when the observers fire, so each use checks for null.
     */
    UiExploreGridAdapter mRecommendMomentAdapter;
    /**
     * Next page that load-more will request. It is reset to 2 after each successful first-page
     * load and goes up by one for each non-empty extra page.
     */
    private int page = 1;
    public static final RecommendGridByFilterFragment.Companion Companion = new RecommendGridByFilterFragment.Companion(null);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching, because the fragment manager adds the returned view to the
        // container.
        View view = inflater.inflate(R.layout.explore_frag_recommend_grid_moment, container, false);
        this.initView(view);
        this.initData(view);
        // Loads page 1 once the views and observers exist; AfterFirstRequestCallback runs only if
        // the response carries a list.
        this.requestFilterMomentList(view, (Function0<Unit>) new AfterFirstRequestCallback(view));
        return view;
    }

    /**
     * Routes filterMoments and loadState through NonNullMediatorLiveData copies and observes them
     * with the view lifecycle owner. The observers stop when this view is destroyed and are
     * attached again for a new view.
     */
    private final void initData(final View view) {
        NonNullMediatorLiveData<List<ExploreObject>> momentsData = new NonNullMediatorLiveData<>();
        momentsData.addSource(this.filterMoments, new LiveDataObserver(momentsData));
        momentsData.observe(getViewLifecycleOwner(), new Observer<List<ExploreObject>>() {
            @Override
            public final void onChanged(List<ExploreObject> moments) {
                if (moments != null) {
                    // If the adapter has not been created yet, the new list is not applied to it.
                    if (mRecommendMomentAdapter != null) mRecommendMomentAdapter.setNewExploreList(moments);
                    ((RecyclerView) view.findViewById(R.id.filter_grid_moment_rv)).postDelayed(new Runnable() {
                        @Override
                        public final void run() {
                            ((RecyclerView) view.findViewById(R.id.filter_grid_moment_rv)).invalidateItemDecorations();
                        }
                    }, 200L);
                }
            }
        });
        NonNullMediatorLiveData<LoadMoreAdapter.LoadMoreState> stateData = new NonNullMediatorLiveData<>();
        stateData.addSource(this.loadState, new LiveDataObserver(stateData));
        stateData.observe(getViewLifecycleOwner(), new Observer<LoadMoreAdapter.LoadMoreState>() {
            @Override
            public final void onChanged(LoadMoreAdapter.LoadMoreState state) {
                if (state != null) {
                    // The state is skipped while no adapter exists.
                    if (mRecommendMomentAdapter != null) mRecommendMomentAdapter.setLoadMoreState(state);
                }
            }
        });
    }

    private final void initView(final View view) {
        ImageButton backButton = (ImageButton) view.findViewById(R.id.up_back_ibn);
        // throttleFirst lets only the first tap in each 1000 ms window through, so a quick double
        // tap pops the back stack once.
        Observable<Unit> backClicks = RxView.clicks(backButton).throttleFirst(1000L, TimeUnit.MILLISECONDS);
        Disposable backDisposable = backClicks.subscribe(new Consumer<Unit>() {
            @Override
            public final void accept(Unit unit) {
                FragmentActivity activity = RecommendGridByFilterFragment.this.getActivity();
                if (activity != null) {
                    FragmentManager fragmentManager = activity.getSupportFragmentManager();
                    if (fragmentManager != null) {
                        fragmentManager.popBackStack();
                    }
                }
            }
        });
        // Adds the click subscription to the fragment's composite disposable so it is disposed
        // along with it.
        DisposableKt.addTo(backDisposable, this.getCompositeDisposable());
        TextView titleView = (TextView) view.findViewById(R.id.top_bar_title_tv);
        // The title is the current filter's name, read from the activity-scoped view model.
        titleView.setText((CharSequence) String.valueOf(this.getFilterViewModel().getFilter().getName()));
        // The same decoration instance is passed to the adapter and added to the RecyclerView.
        GridItemOnlyGapDecoration gapDecoration = new GridItemOnlyGapDecoration(3.0F, 3);
        RecyclerView recommendRv = (RecyclerView) view.findViewById(R.id.filter_grid_moment_rv);
        // The grid is built right away only when the RecyclerView has already been laid out.
        if (recommendRv.isLaidOut()) {
            List<ExploreObject> emptyMoments = CollectionsKt.emptyList();
            // Taps on grid items reach onItemClicked through this function reference.
            Function1<ExploreObject, Unit> onItemClicked = (Function1) new OnItemClickedReference(this);
            this.mRecommendMomentAdapter = new UiExploreGridAdapter(emptyMoments, gapDecoration, onItemClicked);
            recommendRv.setLayoutManager(new BxGridLayoutManager((Context) this.getActivity(), 3));
            recommendRv.addItemDecoration(gapDecoration);
            // The adapter's load-more callback fetches the next page through
            // requestMoreFilterMomentList.
            this.mRecommendMomentAdapter.setOnLoadingMoreListener(new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    this.loadMore();
                    return Unit.INSTANCE;
                }

                public final void loadMore() {
                    RecommendGridByFilterFragment.this.requestMoreFilterMomentList();
                }
            });
            recommendRv.setAdapter(this.mRecommendMomentAdapter);
        } else {
            // Set up the list once the RecyclerView has been laid out
            recommendRv.getViewTreeObserver().addOnGlobalLayoutListener(new DeferredRecyclerSetupListener(recommendRv, this, gapDecoration));
        }

        SmartSwipeRefreshLayout refreshLayout = (SmartSwipeRefreshLayout) view.findViewById(R.id.filter_grid_moment_srl);
        // Pull-to-refresh reloads page 1 and, on success, scrolls the grid to the top 300 ms
        // later. The spinner is stopped by the request's doFinally.
        SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public final void onRefresh() {
                RecommendGridByFilterFragment.this.requestFilterMomentList(view, new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        this.scrollToTop();
                        return Unit.INSTANCE;
                    }

                    public final void scrollToTop() {
                        // Handler() binds to the looper of the calling thread, which is the main
                        // thread here because results are observed on it.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public final void run() {
                                ((RecyclerView) view.findViewById(R.id.filter_grid_moment_rv)).scrollToPosition(0);
                            }
                        }, 300L);
                    }
                });
            }
        };
        refreshLayout.setOnRefreshListener(refreshListener);
    }

    /**
     * Fetches page 1 for the current filter id and replaces the whole list. Results arrive on the
     * main thread, and doFinally stops the refresh spinner and sets IDLE whether the call succeeds
     * or fails. A non-null list sets page to 2, posts the list and runs the optional callback. A
     * null list changes nothing and skips the callback. Errors go to ErrorConsumer.
     */
    private final void requestFilterMomentList(final View view, final Function0<Unit> afterRequestExplore) {
        Single<ApiRxRequests.ExploreRecommendListWrap> request = ApiResponseProcessor.apiResponseCommonProcessing(ApiNetServer.INSTANCE.getRxRequests().getFilterMomentList(1, this.getFilterViewModel().getFilter().getId()), (Activity) this.getActivity())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new FilterMomentsLoadedConsumer(view))
                .doFinally(new Action() {
                    @Override
                    public final void run() {
                        SmartSwipeRefreshLayout refreshLayout = (SmartSwipeRefreshLayout) view.findViewById(R.id.filter_grid_moment_srl);
                        refreshLayout.setRefreshing(false);
                        RecommendGridByFilterFragment.this.loadState.setValue(LoadMoreAdapter.LoadMoreState.IDLE);
                    }
                });
        request.subscribe(new Consumer<ApiRxRequests.ExploreRecommendListWrap>() {
            @Override
            public final void accept(ApiRxRequests.ExploreRecommendListWrap response) {
                List<ExploreObject> moments = response.getExploreList();
                if (moments != null) {
                    // Page 1 is now loaded, so the next load-more asks for page 2.
                    RecommendGridByFilterFragment.this.page = 2;
                    RecommendGridByFilterFragment.this.filterMoments.setValue(moments);
                    Function0<Unit> callback = afterRequestExplore;
                    if (callback != null) {
                        callback.invoke();
                    }
                }
            }
        }, new ErrorConsumer());
    }

    /**
     * Fetches the page stored in page and appends it; the request is wrapped by
     * AppGlobalKt.loadMore together with loadState. Example: with page 2 and 20 items returned,
     * the list grows by 20 and page becomes 3. An empty page sets NO_MORE and leaves page at 2, so
     * a later call asks for the same page again.
     */
    final void requestMoreFilterMomentList() {
        Single<ApiRxRequests.ExploreRecommendListWrap> moreRequest = AppGlobalKt.loadMore(ApiResponseProcessor.apiResponseCommonProcessing(ApiNetServer.INSTANCE.getRxRequests().getFilterMomentList(this.page, this.getFilterViewModel().getFilter().getId()), (Activity) this.getActivity()), this.loadState);
        Consumer<ApiRxRequests.ExploreRecommendListWrap> onMoreMoments = new Consumer<ApiRxRequests.ExploreRecommendListWrap>() {
            @Override
            public final void accept(ApiRxRequests.ExploreRecommendListWrap response) {
                List<ExploreObject> moments = response.getExploreList();
                if (moments != null) {
                    Collection<ExploreObject> newMoments = moments;
                    if (!newMoments.isEmpty()) {
                        MutableLiveData<List<ExploreObject>> target = RecommendGridByFilterFragment.this.filterMoments;
                        List<ExploreObject> current = RecommendGridByFilterFragment.this.filterMoments.getValue();
                        List<ExploreObject> merged;
                        // toMutableList copies the current list, so filterMoments receives a new
                        // list object rather than the old one changed in place. Without a current
                        // list, merged stays null.
                        if (current != null && (merged = CollectionsKt.toMutableList((Collection) current)) != null) {
                            merged.addAll(newMoments);
                        } else {
                            merged = null;
                        }
                        target.setValue(merged);
                        // The page counter goes up only after a non-empty page has been appended.
                        RecommendGridByFilterFragment.this.page = RecommendGridByFilterFragment.this.page + 1;
                    } else {
                        RecommendGridByFilterFragment.this.loadState.setValue(LoadMoreAdapter.LoadMoreState.NO_MORE);
                    }
                }
            }
        };
        moreRequest.subscribe(onMoreMoments, new ErrorConsumer());
    }

    /**
     * Items whose type is missing or is not MOMENT open ExploreRecommendUserActivity with the id
     * under explore_recommend_code. Moment items open ExploreBrowseListActivity with the id as a
     * string under top_moment_id. Nothing happens if the fragment has no activity.
     */
    final void onItemClicked(ExploreObject explore) {
        Integer type = explore.getType();
        int momentType = ExploreObjectType.MOMENT.getValue();
        if (type == null || type.intValue() != momentType) {
            FragmentActivity activity = this.getActivity();
            if (activity != null) {
                Intent intent = new Intent((Context) activity, ExploreRecommendUserActivity.class);
                intent.putExtra("explore_recommend_code", explore.getId());
                activity.startActivity(intent);
            }
        } else {
            FragmentActivity activity = this.getActivity();
            if (activity != null) {
                Intent intent = new Intent((Context) activity, ExploreBrowseListActivity.class);
                intent.putExtra("top_moment_id", String.valueOf(explore.getId()));
                activity.startActivity(intent);
            }
        }
    }

    /**
     * The first call creates or fetches the view model from the activity's store. Calling it
     * before the fragment is attached fails inside the providers' requireActivity.
     */
    private final FilterMomentViewModel getFilterViewModel() {
        return (FilterMomentViewModel) this.filterViewModelDelegate.getValue();
    }

    @Override
    public void clearViewCache() {
        HashMap cache = this._$_findViewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    /**
     * Returns the view for id from the cache and looks it up under the current root view on a
     * miss. It returns null when the fragment has no view. A null lookup result is stored, but get
     * then yields null again, so the view is looked up afresh next time.
     */
    @Override
    public View findViewCached(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }

        View cachedView = (View) this._$_findViewCache.get(id);
        if (cachedView == null) {
            View rootView = this.getView();
            if (rootView == null) {
                return null;
            }

            cachedView = rootView.findViewById(id);
            this._$_findViewCache.put(id, cachedView);
        }

        return cachedView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the cached views so none from the destroyed hierarchy are returned for the next
        // view.
        this.clearViewCache();
    }

    /**
     * Holds no members; the DefaultConstructorMarker overload only lets Companion be built through
     * the private constructor.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
