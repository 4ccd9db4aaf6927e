/*
 * Shows the trending hot works list with pull-to-refresh, load-more and an empty-data hint. The
 * view model comes from the host activity's store; onCreateView starts a refresh, then builds the
 * adapter at once or after the first layout, since it needs the list's width. onViewCreated
 * observes the hot works and load state and pushes them into the adapter, which stays null until
 * built, so earlier data reaches it only through the value read at construction. The isFromRefresh
 * flag, set by refresh and cleared by load-more, picks between replacing the whole list and a diff
 * update.
 */
package app.inner.android.explore.trend;

import xxx.inner.android.explore.trend.TrendDetailViewModel;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import kotlin.Lazy;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import kotlinx.coroutines.CoroutineScope;

import java.util.HashMap;
import java.util.List;

import app.inner.android.BaseActivity;
import app.inner.android.BaseFragment;
import app.inner.android.LiveDataObserver;
import app.inner.android.NonNullMediatorLiveData;
import app.inner.android.R;
import xxx.inner.android.common.CommonSwipeRefreshLayout;
import xxx.inner.android.common.recycler.LoadMoreAdapter;
import xxx.inner.android.entity.UiMoment;
import xxx.inner.android.homeless.RecyclerViewKt;
import xxx.inner.android.moment.NewUiMomentListDiffCallback;
import xxx.inner.android.moment.UiMomentsListAdapter;

public final class TrendHotFragment extends BaseFragment {

    /**
     * Nothing is created until the first viewModel() call; both getters run then, so this
     * initialiser does not need an attached activity.
     */
    private final Lazy viewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(this,
            Reflection.getOrCreateKotlinClass(TrendDetailViewModel.class),
            new ActivityViewModelStoreGetter(this),
            new ActivityViewModelFactoryGetter(this));
    private UiMomentsListAdapter hotAdapter;
    /**
     * Starts true so the data from the initial refresh replaces the list wholesale; load-more sets
     * it false and only pull-to-refresh sets it back.
     */
    private boolean isFromRefresh = true;
    /**
     * Views found by id, keyed by the boxed id; emptied when the view is destroyed.
     */
    private HashMap _$_findViewCache;

    /**
     * These static accessors let the callback classes in this package read and write the
     * fragment's private state.
     */
    public static final UiMomentsListAdapter access$getHotAdapter$p(TrendHotFragment fragment) {
        return fragment.hotAdapter;
    }

    public static final void access$setHotAdapter$p(TrendHotFragment fragment, UiMomentsListAdapter adapter) {
        fragment.hotAdapter = adapter;
    }

    public static final void access$setFromRefresh$p(TrendHotFragment fragment, boolean fromRefresh) {
        fragment.isFromRefresh = fromRefresh;
    }

    public static final TrendDetailViewModel access$getViewModel$p(TrendHotFragment fragment) {
        return fragment.viewModel();
    }

    public static final boolean access$isFromRefresh$p(TrendHotFragment fragment) {
        return fragment.isFromRefresh;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        
        final View view = inflater.inflate(R.layout.explore_frag_explore_detail_hot, container, false);
        // Requested before the adapter exists; the result is picked up either from getValue() when
        // the adapter is built or by the observer set up in onViewCreated.
        this.viewModel().refreshTrendHotWorks();

        //setup ui.
        FragmentActivity requireAct = this.requireActivity();
        // The adapter needs a BaseActivity; with any other host no adapter is built and the
        // observers below skip their adapter updates.
        BaseActivity baseActivity = requireAct instanceof BaseActivity ? (BaseActivity) requireAct : null;
        if (baseActivity != null) {
            // do setup after layout.
            final RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.explore_hot_rv);
            // The width the adapter is sized from is only valid after layout; otherwise building
            // waits for the first global layout pass.
            if (recyclerView.isLaidOut()) {
                View listView = recyclerView;
                int listWidth = listView.getWidth() - listView.getPaddingStart() - listView.getPaddingEnd();
                List<UiMoment> moments = (List) this.viewModel().getHotWorks().getValue();
                if (moments == null) {
                    moments = CollectionsKt.emptyList();
                }

                // These steps match GlobalLayoutOnceListener, so a change to adapter setup must be
                // made in both places.
                final Function1 onRemove = (Function1) (new HotWorkRemoverRef(this.viewModel()));
                this.hotAdapter = new UiMomentsListAdapter(baseActivity, listWidth, (List) moments, (Function1) onRemove, null);
                UiMomentsListAdapter adapter = this.hotAdapter;
                if (adapter != null) {
                    adapter.setOnLoadingMoreListener(new InitialLoadAction(baseActivity, this, view));
                }

                recyclerView.setAdapter((RecyclerView.Adapter) this.hotAdapter);
                RecyclerViewKt.enforceSingleScrollDirection(recyclerView, 0.33F);
            } else {
                recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(
                        new GlobalLayoutOnceListener(recyclerView, baseActivity, this, view));
            }
        }

        ((CommonSwipeRefreshLayout) view.findViewById(R.id.explore_hot_srl))
                .setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public final void onRefresh() {
                // Marks the next hot-works update as a full replacement; the spinner is hidden
                // straight away instead of following the load.
                TrendHotFragment.this.viewModel().refreshTrendHotWorks();
                TrendHotFragment.this.isFromRefresh = true;
                CommonSwipeRefreshLayout layout = (CommonSwipeRefreshLayout) view.findViewById(R.id.explore_hot_srl);
                layout.setRefreshing(false);
            }
        });
        return view;
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);
        final LiveData hotMoments = this.viewModel().getHotWorks();
        NonNullMediatorLiveData mediator = new NonNullMediatorLiveData();
        mediator.addSource((LiveData) hotMoments, (Observer) (new LiveDataObserver(mediator)));
        
        LifecycleOwner owner = this.getViewLifecycleOwner();
        // Bound to the view's lifecycle, so observation stops when the view is destroyed and
        // starts again with the next view.
        mediator.observe(owner, (Observer) (new Observer() {
            @Override
            public final void onChanged(Object value) {
                if (value != null) {
                    List moments = (List) value;
                    // Refresh data replaces everything and notifies a whole change; load-more data
                    // is diffed with NewUiMomentListDiffCallback, with the fragment itself passed
                    // as coroutine scope.
                    if (TrendHotFragment.this.isFromRefresh) {
                        UiMomentsListAdapter adapter = TrendHotFragment.this.hotAdapter;
                        if (adapter != null) {
                            adapter.setNewDataByNotifyWholeChange(moments);
                        }
                    } else {
                        UiMomentsListAdapter adapter = TrendHotFragment.this.hotAdapter;
                        if (adapter != null) {
                            adapter.submitNewDataByDiffCalc(moments, (DiffUtil.ItemCallback) (new NewUiMomentListDiffCallback()), (CoroutineScope) TrendHotFragment.this);
                        }
                    }

                    ImageView emptyHint = (ImageView) view.findViewById(R.id.data_noting_iv);
                    Intrinsics.checkExpressionValueIsNotNull(emptyHint, "view.data_noting_iv");
                    boolean isEmpty = moments.isEmpty();
                    int visibility;
                    // The hint shows only for an empty list.
                    if (isEmpty) {
                        visibility = View.VISIBLE;
                    } else {
                        visibility = View.GONE;
                    }

                    emptyHint.setVisibility(visibility);
                }

            }
        }));
        
        LiveData loadState = this.viewModel().getHotLoadStateLive();
        NonNullMediatorLiveData loadStateMediator = new NonNullMediatorLiveData();
        loadStateMediator.addSource((LiveData) loadState, new LiveDataObserver(loadStateMediator));
        
        // Forwards each non-null load state to the adapter; states that arrive while no adapter
        // exists are dropped.
        loadStateMediator.observe(owner, new Observer() {
            @Override
            public final void onChanged(Object value) {
                if (value != null) {
                    LoadMoreAdapter.LoadMoreState s = (LoadMoreAdapter.LoadMoreState) value;
                    UiMomentsListAdapter adapter = TrendHotFragment.this.hotAdapter;
                    if (adapter != null) {
                        adapter.setLoadMoreState(s);
                    }

                }
            }
        });
    }

    /**
     * The first call creates or retrieves the activity-scoped view model through the lazy
     * delegate; later calls return the same instance.
     */
    private final TrendDetailViewModel viewModel() {
        Lazy lazy = this.viewModel$delegate;

        return (TrendDetailViewModel) lazy.getValue();
    }

    @Override
    public void clearViewCache() {
        HashMap cache = this._$_findViewCache;
        if (cache != null) {
            cache.clear();
        }

    }

    @Override
    public View findViewCached(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }

        // A null result is stored but reads back as a miss, so an id that is not found is searched
        // again on every call.
        Object cached = this._$_findViewCache.get(id);
        if (cached == null) {
            View root = this.getView();
            // Without a root view, before onCreateView returns or after the view is destroyed,
            // null is returned and nothing is cached.
            if (root == null) {
                return null;
            }

            View found = root.findViewById(id);
            this._$_findViewCache.put(id, found);
            cached = found;
        }

        return (View) cached;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Emptying the cache keeps views of the destroyed hierarchy from being returned once the
        // view is recreated.
        this.clearViewCache();
    }
}
