/*
 * Shows a pageable list of trending users with swipe-to-refresh, driven by a lazily obtained
 * TrendDetailViewModel. onCreateView requests a refresh and builds the adapter from the view
 * model's current user list, either at once or on the recycler's first global layout. It also
 * routes load-more and pull-to-refresh gestures back to the view model. onViewCreated observes the
 * user list and load state for the view's lifetime and pushes each value into the adapter. The
 * adapter field is the state these paths share, and every observer skips its update while that
 * field is still null.
 */
package app.inner.android.explore.trend;

import xxx.inner.android.explore.trend.TrendDetailViewModel;
import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.inner.android.BaseFragment;
import app.inner.android.LiveDataObserver;
import app.inner.android.NonNullMediatorLiveData;
import app.inner.android.R;
import xxx.inner.android.common.CommonSwipeRefreshLayout;
import kotlin.Lazy;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.CoroutineScope;

import java.util.HashMap;
import java.util.List;

import xxx.inner.android.common.recycler.LoadMoreAdapter;
import xxx.inner.android.explore.ExploreUserAdapter;

public final class TrendUsersFragment extends BaseFragment {

    /**
     * The delegate builds the view model on first getValue and returns the same instance
     * afterwards, so every viewModelOf call in this fragment talks to one view model.
     */
    private final Lazy viewModelDelegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(TrendDetailViewModel.class), (Function0) new ActivityViewModelStoreProvider(this), (Function0) new ActivityViewModelFactoryProvider(this));

    /**
     * Views keyed by id. The map is created by the first findViewCached call and emptied in
     * onDestroyView.
     */
    private HashMap viewCache;

    private TrendDetailViewModel getViewModel() {
        Lazy lazy = this.viewModelDelegate;
        return (TrendDetailViewModel) lazy.getValue();
    }

    /**
     * Assigned in onCreateView, or on the first layout pass when deferred. It stays null until
     * then, so each use below checks it for null first.
     */
    private ExploreUserAdapter exploreUserAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        final View view = inflater.inflate(R.layout.explore_frag_explore_detail_users, container, false);
        // The refresh starts before any adapter exists. Users that arrive before the adapter is
        // built are skipped by the observer, but they are still picked up because adapter
        // construction reads the LiveData's current value.
        TrendUsersFragment.viewModelOf(this).refreshTrendUsers();
        Intrinsics.checkExpressionValueIsNotNull(view, "view");
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.explore_user_rv);
        // A freshly inflated view is normally not laid out yet, so the deferred branch below is
        // the usual path, and this branch builds the adapter immediately.
        if (recyclerView.isLaidOut()) {
            // The adapter starts from whatever the view model holds now. A null value becomes an
            // empty list, so the adapter never receives null.
            List userList = (List) TrendUsersFragment.viewModelOf(this).getRecommendUsers().getValue();
            if (userList == null) {
                userList = CollectionsKt.emptyList();
            }

            FragmentActivity requiredActivity = this.requireActivity();
            Intrinsics.checkExpressionValueIsNotNull(requiredActivity, "requireActivity()");
            Activity activity = (Activity) requiredActivity;
            ExploreUserAdapter newAdapter = new ExploreUserAdapter(userList, activity, true);
            setExploreUserAdapter(this, newAdapter);
            ExploreUserAdapter adapter = getExploreUserAdapter(this);
            if (adapter != null) {
                // The adapter invokes this when it needs the next page. It only asks the view
                // model for more, and new rows come back through the observer in onViewCreated.
                adapter.setOnLoadingMoreListener(new Function0() {

                    public final void loadData() {
                        TrendUsersFragment.viewModelOf(TrendUsersFragment.this).loadMoreTrendUsers();
                    }

                    @Override
                    public Object invoke() {
                        this.loadData();
                        return Unit.INSTANCE;
                    }

                });
            }

            // From here on the adapter field and the recycler share the same adapter instance,
            // which the observers update.
            recyclerView.setAdapter((RecyclerView.Adapter) getExploreUserAdapter(this));
        } else {
            // Defer the adapter setup until the list has been laid out
            ViewTreeObserver treeObserver = recyclerView.getViewTreeObserver();
            ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    ViewTreeObserver observer = recyclerView.getViewTreeObserver();
                    ViewTreeObserver.OnGlobalLayoutListener self = (ViewTreeObserver.OnGlobalLayoutListener) this;
                    // The listener removes itself before doing any work, so the setup runs once.
                    // Without this, every later layout pass would build a fresh adapter and drop
                    // the pages already loaded.
                    observer.removeOnGlobalLayoutListener(self);
                    RecyclerView trendUserRecycler = (RecyclerView) recyclerView;
                    // This runs after layout, so the view model may already hold users fetched by
                    // the refresh in onCreateView. An empty list is used when it holds none.
                    List userList = (List) TrendUsersFragment.viewModelOf(TrendUsersFragment.this).getRecommendUsers().getValue();
                    if (userList == null) {
                        userList = CollectionsKt.emptyList();
                    }

                    FragmentActivity requiredActivity = TrendUsersFragment.this.requireActivity();
                    Intrinsics.checkExpressionValueIsNotNull(requiredActivity, "requireActivity()");
                    Activity activity = (Activity) requiredActivity;
                    ExploreUserAdapter newAdapter = new ExploreUserAdapter(userList, activity, true);
                    setExploreUserAdapter(TrendUsersFragment.this, newAdapter);
                    ExploreUserAdapter adapter = getExploreUserAdapter(TrendUsersFragment.this);
                    if (adapter != null) {
                        adapter.setOnLoadingMoreListener(new Function0() {

                            public final void loadData() {
                                TrendUsersFragment.viewModelOf(TrendUsersFragment.this).loadMoreTrendUsers();
                            }

                            @Override
                            public Object invoke() {
                                this.loadData();
                                return Unit.INSTANCE;
                            }

                        });
                    }

                    // The recycler is the same view captured from onCreateView, cast again only
                    // for the call.
                    trendUserRecycler.setAdapter((RecyclerView.Adapter) getExploreUserAdapter(TrendUsersFragment.this));

                }
            };
            treeObserver.addOnGlobalLayoutListener(layoutListener);
        }

        CommonSwipeRefreshLayout refreshLayout = (CommonSwipeRefreshLayout) view.findViewById(R.id.explore_user_srl);
        // Pull-to-refresh restarts paging from the view model. The spinner is hidden right after
        // the request instead of waiting for data, so it never stays visible if the request fails.
        SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public final void onRefresh() {
                TrendUsersFragment.viewModelOf(TrendUsersFragment.this).refreshTrendUsers();
                View rootView = view;
                Intrinsics.checkExpressionValueIsNotNull(rootView, "view");
                // The layout is looked up again through the captured root view rather than reusing
                // refreshLayout. Both lookups resolve the same id in the same view.
                CommonSwipeRefreshLayout layout = (CommonSwipeRefreshLayout) rootView.findViewById(R.id.explore_user_srl);
                Intrinsics.checkExpressionValueIsNotNull(layout, "view.explore_user_srl");
                layout.setRefreshing(false);

            }
        };
        refreshLayout.setOnRefreshListener(refreshListener);
        return view;
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);
        LiveData usersLiveData = TrendUsersFragment.viewModelOf(this).getRecommendUsers();

        // The mediator re-emits the view model's user list through the supplied LiveDataObserver.
        // Observing it with the view lifecycle owner stops delivery after onDestroyView and avoids
        // touching a dead view.
        NonNullMediatorLiveData mediatorLiveData = new NonNullMediatorLiveData<>();
        mediatorLiveData.addSource(usersLiveData, new LiveDataObserver(mediatorLiveData));
        LifecycleOwner owner = this.getViewLifecycleOwner();

        mediatorLiveData.observe(owner, (Observer) (new Observer() {
            @Override
            public final void onChanged(Object value) {
                if (value != null) {
                    List list = (List) value;
                    // Page 1 means a fresh load: a refresh that returns 20 users replaces
                    // everything shown. For later pages, such as page 2 after a load-more, the
                    // list goes to setRecommendUserList with the fragment passed as the coroutine
                    // scope.
                    if (TrendUsersFragment.viewModelOf(TrendUsersFragment.this).getTrendUserPage() == 1) {
                        ExploreUserAdapter adapter = getExploreUserAdapter(TrendUsersFragment.this);
                        if (adapter != null) {
                            adapter.setNewDataByNotifyWholeChange(list);

                        }
                    } else {
                        ExploreUserAdapter adapter = getExploreUserAdapter(TrendUsersFragment.this);
                        if (adapter != null) {
                            adapter.setRecommendUserList(list, (CoroutineScope) TrendUsersFragment.this);
                        }
                    }

                    ImageView noDataView = (ImageView) view.findViewById(R.id.data_noting_iv);
                    Intrinsics.checkExpressionValueIsNotNull(noDataView, "view.data_noting_iv");
                    // The empty-state image tracks only the latest list. It appears for an empty
                    // result and hides again as soon as any users arrive.
                    noDataView.setVisibility((list).isEmpty() ? View.VISIBLE : View.GONE);


                }
            }
        }));

        // Load-state changes, such as loading or finished, are bridged the same way so the adapter
        // can update its load-more footer.
        LiveData loadStateLiveData = TrendUsersFragment.viewModelOf(this).getUsersLoadStateLive();

        NonNullMediatorLiveData loadStateMediator = new NonNullMediatorLiveData<>();
        loadStateMediator.addSource(loadStateLiveData, new LiveDataObserver(loadStateMediator));

        loadStateMediator.observe(owner, new Observer() {
            @Override
            public final void onChanged(Object value) {
                if (value != null) {
                    // Each emission replaces the adapter's previous load-more state. It is dropped
                    // if the adapter has not been created yet.
                    LoadMoreAdapter.LoadMoreState loadMore = (LoadMoreAdapter.LoadMoreState) value;
                    ExploreUserAdapter adapter = getExploreUserAdapter(TrendUsersFragment.this);
                    if (adapter != null) {
                        adapter.setLoadMoreState(loadMore);
                    }

                }
            }
        });
    }

    /**
     * Static accessors let the anonymous listeners and observers reach the private adapter field
     * through an explicit fragment reference.
     */
    public static final ExploreUserAdapter getExploreUserAdapter(TrendUsersFragment fragment) {
        return fragment.exploreUserAdapter;
    }

    public static final void setExploreUserAdapter(TrendUsersFragment fragment, ExploreUserAdapter adapter) {
        fragment.exploreUserAdapter = adapter;
    }

    /**
     * Every view-model access in this class goes through here, and so through the single lazy
     * delegate.
     */
    public static final TrendDetailViewModel viewModelOf(TrendUsersFragment fragment) {
        return fragment.getViewModel();
    }

    @Override
    public void clearViewCache() {
        // The map is left in place and only emptied, so the next lookup refills it from the
        // current view.
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }

    }

    @Override
    public View findViewCached(int id) {
        // The map is allocated lazily, so a fragment that never looks up a view never creates one.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View cachedView = (View) this.viewCache.get(id);
        // A null stored for a missing id is treated as a miss, so that id is searched again on
        // each call instead of returning a cached absence.
        if (cachedView == null) {
            View rootView = this.getView();
            // Before onCreateView or after the view is destroyed there is no root, so the method
            // returns null and caches nothing.
            if (rootView == null) {
                return null;
            }

            cachedView = rootView.findViewById(id);
            this.viewCache.put(id, cachedView);
        }

        return cachedView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Views from the destroyed hierarchy are dropped here so a later findViewCached cannot
        // return them for a recreated view.
        this.clearViewCache();
    }

}
