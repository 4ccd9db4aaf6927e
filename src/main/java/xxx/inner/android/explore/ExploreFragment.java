package xxx.inner.android.explore;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jakewharton.rxbinding3.view.RxView;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.rxkotlin.DisposableKt;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.inner.android.LiveDataObserver;
import app.inner.android.NonNullMediatorLiveData;
import app.inner.android.R;
import app.inner.android.ViewUtilsKt;
import xxx.inner.android.common.BxGridLayoutManager;
import xxx.inner.android.common.CommonSwipeRefreshLayout;
import xxx.inner.android.common.GridItemOnlyGapDecoration;
import xxx.inner.android.common.recycler.BaseDiffCallback;
import xxx.inner.android.common.recycler.LoadMoreAdapter;
import xxx.inner.android.explore.filter.FilterMomentViewModel;
import xxx.inner.android.explore.filter.RecommendGridByFilterFragment;
import xxx.inner.android.explore.search.SearchActivity;

@Metadata(mv = {1, 1, 16}, d1 = {"\0f\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0005\u0018\0 *2\u00020\u00012\u00020\u0002:\u0002*+B\u0005\u00a2\u0006\u0002\u0010\u0003J\u0010\u0010\u0017\u001a\u00020\u00182\u0006\u0010\u0019\u001a\u00020\u001aH\u0002J\u0010\u0010\u001b\u001a\u00020\u00182\u0006\u0010\u001c\u001a\u00020\u001dH\u0002J&\u0010\u001e\u001a\u0004\u0018\u00010\u001d2\u0006\u0010\u001f\u001a\u00020 2\b\u0010!\u001a\u0004\u0018\u00010\"2\b\u0010#\u001a\u0004\u0018\u00010$H\u0016J\u0010\u0010%\u001a\u00020\u00182\u0006\u0010&\u001a\u00020'H\u0002J\u001a\u0010(\u001a\u00020\u00182\u0006\u0010\u001c\u001a\u00020\u001d2\b\u0010#\u001a\u0004\u0018\u00010$H\u0016J\b\u0010)\u001a\u00020\u0018H\u0016R\u001b\u0010\u0004\u001a\u00020\u00058BX\u0082\u0084\u0002\u00a2\u0006\f\n\u0004\b\b\u0010\t\u001a\u0004\b\u0006\u0010\u0007R\u0012\u0010\n\u001a\u00060\u000bR\u00020\0X\u0082.\u00a2\u0006\u0002\n\0R\u000e\u0010\f\u001a\u00020\rX\u0082.\u00a2\u0006\u0002\n\0R\u0014\u0010\u000e\u001a\u00020\u000fX\u0094D\u00a2\u0006\b\n\0\u001a\u0004\b\u0010\u0010\u0011R\u001b\u0010\u0012\u001a\u00020\u00138BX\u0082\u0084\u0002\u00a2\u0006\f\n\u0004\b\u0016\u0010\t\u001a\u0004\b\u0014\u0010\u0015\u00a8\u0006,"}, d2 = {"Lxxx/inner/android/explore/ExploreFragment;", "Lxxx/inner/android/BaseFragment;", "Lxxx/inner/android/NavigationTabController;", "()V", "filterViewModel", "Lxxx/inner/android/explore/filter/FilterMomentViewModel;", "getFilterViewModel", "()Lxxx/inner/android/explore/filter/FilterMomentViewModel;", "filterViewModel$delegate", "Lkotlin/Lazy;", "mRecommendFilterAdapter", "Lxxx/inner/android/explore/ExploreFragment$RecommendFilterAdapter;", "mRecommendMomentAdapter", "Lxxx/inner/android/explore/UiExploreGridAdapter;", "screenPageName", "", "getScreenPageName", "()Ljava/lang/String;", "viewModel", "Lxxx/inner/android/explore/ExploreViewModel;", "getViewModel", "()Lxxx/inner/android/explore/ExploreViewModel;", "viewModel$delegate", "browseRecommendMomentByFilter", "", "filter", "Lxxx/inner/android/explore/RecommendFilter;", "initView", "view", "Landroid/view/View;", "onCreateView", "inflater", "Landroid/view/LayoutInflater;", "container", "Landroid/view/ViewGroup;", "savedInstanceState", "Landroid/os/Bundle;", "onMomentItemClicked", "explore", "Lxxx/inner/android/explore/ExploreObject;", "onViewCreated", "scrollContentToTop", "Companion", "RecommendFilterAdapter", "app_qh360Release"})
public final class ExploreFragment extends app.inner.android.BaseFragment implements app.inner.android.NavigationTabController {
    private final kotlin.Lazy viewModel$delegate;
    private final kotlin.Lazy filterViewModel$delegate;
    private final java.lang.String screenPageName = "\u63a2\u7d22\u9875";
    private xxx.inner.android.explore.UiExploreGridAdapter mRecommendMomentAdapter;
    private xxx.inner.android.explore.ExploreFragment.RecommendFilterAdapter mRecommendFilterAdapter;
    private java.util.HashMap _$_findViewCache;
    public static final xxx.inner.android.explore.ExploreFragment.Companion Companion = new xxx.inner.android.explore.ExploreFragment.Companion(null);

    public static final xxx.inner.android.explore.UiExploreGridAdapter access$getMRecommendMomentAdapter$p(ExploreFragment fragment) {
        return fragment.mRecommendMomentAdapter;
    }

    public static final void access$onMomentItemClicked(ExploreFragment fragment, xxx.inner.android.explore.ExploreObject explore) {
        fragment.onMomentItemClicked(explore);
    }

    public static final void access$browseRecommendMomentByFilter(ExploreFragment fragment, xxx.inner.android.explore.RecommendFilter filter) {
        fragment.browseRecommendMomentByFilter(filter);
    }

    public static final void access$setMRecommendMomentAdapter$p(ExploreFragment fragment, xxx.inner.android.explore.UiExploreGridAdapter adapter) {
        fragment.mRecommendMomentAdapter = adapter;
    }

    public static final xxx.inner.android.explore.ExploreFragment.RecommendFilterAdapter access$getMRecommendFilterAdapter$p(ExploreFragment fragment) {
        return fragment.mRecommendFilterAdapter;
    }

    public static final xxx.inner.android.explore.ExploreViewModel access$getViewModel$p(ExploreFragment fragment) {
        return fragment.getViewModel();
    }
    
    @java.lang.Override()
    protected java.lang.String getScreenPageName() {
        return screenPageName;
    }
    
    @java.lang.Override()
    public android.view.View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container, android.os.Bundle savedInstanceState) {
        View view = inflater.inflate(app.inner.android.R.layout.app_main_tab_fragment_explore, container, false);
        initView(view);
        return view;
    }
    
    @java.lang.Override()
    public void onViewCreated(final android.view.View view, android.os.Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LiveData moments = (LiveData) getViewModel().getMoments();
        NonNullMediatorLiveData momentsLiveData = new NonNullMediatorLiveData<>();
        momentsLiveData.addSource(moments, new LiveDataObserver(momentsLiveData));
        LifecycleOwner owner = getViewLifecycleOwner();
        momentsLiveData.observe(owner, new Observer() {
            @Override
            public final void onChanged(Object value) {
                if (value != null) {
                    List list = (List) value;
                    UiExploreGridAdapter adapter = access$getMRecommendMomentAdapter$p(ExploreFragment.this);
                    if (adapter != null) adapter.setNewExploreList(list);
                    ((RecyclerView) view.findViewById(R.id.explore_grid_moment_rv)).postDelayed(new Runnable() {
                        @Override
                        public final void run() {
                            ((RecyclerView) view.findViewById(R.id.explore_grid_moment_rv)).invalidateItemDecorations();
                        }
                    }, 200L);
                }
            }
        });
        LiveData filters = (LiveData) getViewModel().getFilters();
        NonNullMediatorLiveData filtersLiveData = new NonNullMediatorLiveData<>();
        filtersLiveData.addSource(filters, new LiveDataObserver(filtersLiveData));
        filtersLiveData.observe(owner, new Observer() {
            @Override
            public final void onChanged(Object value) {
                if (value != null) {
                    List list = (List) value;
                    RecommendFilterAdapter adapter = access$getMRecommendFilterAdapter$p(ExploreFragment.this);
                    adapter.setNewRecommendFilter(list);
                    RecyclerView filterRecycler = (RecyclerView) view.findViewById(R.id.explore_grid_filter_rv);
                    filterRecycler.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
                }
            }
        });
        LiveData loadState = (LiveData) getViewModel().getLoadState();
        NonNullMediatorLiveData loadStateLiveData = new NonNullMediatorLiveData<>();
        loadStateLiveData.addSource(loadState, new LiveDataObserver(loadStateLiveData));
        loadStateLiveData.observe(owner, new Observer() {
            @Override
            public final void onChanged(Object value) {
                if (value != null) {
                    LoadMoreAdapter.LoadMoreState state = (LoadMoreAdapter.LoadMoreState) value;
                    UiExploreGridAdapter adapter = access$getMRecommendMomentAdapter$p(ExploreFragment.this);
                    if (adapter != null) adapter.setLoadMoreState(state);
                    CommonSwipeRefreshLayout refreshLayout = (CommonSwipeRefreshLayout) view.findViewById(R.id.explore_grid_moment_srl);
                    refreshLayout.setRefreshing(false);
                }
            }
        });
        @Metadata(mv = {1, 1, 16}, d1 = {"\0\b\n\0\n\u0002\u0010\u0002\n\0\u0010\0\u001a\u00020\u0001H\n\u00a2\u0006\u0002\b\u0002"}, d2 = {"<anonymous>", "", "invoke"})
        final class HotSearchRefreshCallback extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                onRefreshed();
                return Unit.INSTANCE;
            }

            public final void onRefreshed() {
                TextView hotSearchText = (TextView) view.findViewById(R.id.hot_search_tv);
                hotSearchText.setText((CharSequence) access$getViewModel$p(ExploreFragment.this).getHotSearchText());
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public final void run() {
                        ((RecyclerView) view.findViewById(R.id.explore_grid_moment_rv)).scrollToPosition(0);
                    }
                }, 300L);
            }

            HotSearchRefreshCallback() {
                super(0);
            }
        }
        getViewModel().refreshRecommend((Activity) getActivity(), (Function0) new HotSearchRefreshCallback());
        CommonSwipeRefreshLayout refreshLayout = (CommonSwipeRefreshLayout) view.findViewById(R.id.explore_grid_moment_srl);
        refreshLayout.setRefreshing(true);
        getViewModel().refreshFilters((Activity) getActivity(), null);
    }
    
    private final void initView(android.view.View view) {
        ConstraintLayout searchAction = (ConstraintLayout) view.findViewById(R.id.explore_search_action_cl);
        Observable<Unit> searchClicks = RxView.clicks((View) searchAction).throttleFirst(1000L, TimeUnit.MILLISECONDS);
        Disposable searchDisposable = searchClicks.subscribe(new Consumer<Unit>() {
            @Override
            public final void accept(Unit unit) {
                FragmentActivity activity = ExploreFragment.this.getActivity();
                if (activity != null) {
                    Context context = (Context) activity;
                    ActivityCompat.startActivity(context, new Intent(context, SearchActivity.class),
                            ActivityOptionsCompat.makeSceneTransitionAnimation((Activity) activity).toBundle());
                }
            }
        });
        DisposableKt.addTo(searchDisposable, getCompositeDisposable());
        ((CommonSwipeRefreshLayout) view.findViewById(R.id.explore_grid_moment_srl))
                .setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public final void onRefresh() {
                @Metadata(mv = {1, 1, 16}, d1 = {"\0\b\n\0\n\u0002\u0010\u0002\n\0\u0010\0\u001a\u00020\u0001H\n\u00a2\u0006\u0002\b\u0002"}, d2 = {"<anonymous>", "", "invoke"})
                final class MomentsRefreshCallback extends Lambda implements Function0 {
                    @Override
                    public Object invoke() {
                        onRefreshed();
                        return Unit.INSTANCE;
                    }

                    public final void onRefreshed() {
                        TextView hotSearchText = (TextView) view.findViewById(R.id.hot_search_tv);
                        hotSearchText.setText((CharSequence) access$getViewModel$p(ExploreFragment.this).getHotSearchText());
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public final void run() {
                                ((RecyclerView) view.findViewById(R.id.explore_grid_moment_rv)).scrollToPosition(0);
                            }
                        }, 300L);
                    }

                    MomentsRefreshCallback() {
                        super(0);
                    }
                }
                access$getViewModel$p(ExploreFragment.this).refreshRecommend((Activity) ExploreFragment.this.getActivity(), (Function0) new MomentsRefreshCallback());
                @Metadata(mv = {1, 1, 16}, d1 = {"\0\b\n\0\n\u0002\u0010\u0002\n\0\u0010\0\u001a\u00020\u0001H\n\u00a2\u0006\u0002\b\u0002"}, d2 = {"<anonymous>", "", "invoke"})
                final class FiltersRefreshCallback extends Lambda implements Function0 {
                    @Override
                    public Object invoke() {
                        onRefreshed();
                        return Unit.INSTANCE;
                    }

                    public final void onRefreshed() {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public final void run() {
                                ((RecyclerView) view.findViewById(R.id.explore_grid_filter_rv)).scrollToPosition(0);
                            }
                        }, 300L);
                    }

                    FiltersRefreshCallback() {
                        super(0);
                    }
                }
                access$getViewModel$p(ExploreFragment.this).refreshFilters((Activity) ExploreFragment.this.getActivity(), (Function0) new FiltersRefreshCallback());
            }
        });
        GridItemOnlyGapDecoration decoration = new GridItemOnlyGapDecoration(3.0F, 3);
        RecyclerView momentRecycler = (RecyclerView) view.findViewById(R.id.explore_grid_moment_rv);
        if (momentRecycler.isLaidOut()) {
            List<ExploreObject> emptyMoments = CollectionsKt.emptyList();
            @Metadata(mv = {1, 1, 16}, d1 = {"\0\u0014\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003\u0010\0\u001a\u00020\u00012\u0015\u0010\u0002\u001a\u00110\u0003\u00a2\u0006\f\b\u0004\u0012\b\b\u0005\u0012\u0004\b\b(\u0006\u00a2\u0006\u0002\b\u0007"}, d2 = {"<anonymous>", "", "p1", "Lxxx/inner/android/explore/ExploreObject;", "Lkotlin/ParameterName;", "name", "explore", "invoke"})
            final class MomentItemClickReference extends FunctionReference implements Function1 {
                @Override
                public Object invoke(Object explore) {
                    invoke((ExploreObject) explore);
                    return Unit.INSTANCE;
                }

                public final void invoke(ExploreObject explore) {
                    ExploreFragment.access$onMomentItemClicked((ExploreFragment) receiver, explore);
                }

                MomentItemClickReference(ExploreFragment fragment) {
                    super(1, fragment);
                }

                @Override
                public final KDeclarationContainer getOwner() {
                    return Reflection.getOrCreateKotlinClass(ExploreFragment.class);
                }

                @Override
                public final String getName() {
                    return "onMomentItemClicked";
                }

                @Override
                public final String getSignature() {
                    return "onMomentItemClicked(Lxxx/inner/android/explore/ExploreObject;)V";
                }
            }
            Function1<ExploreObject, Unit> onMomentClick = (Function1) new MomentItemClickReference(this);
            access$setMRecommendMomentAdapter$p(this, new UiExploreGridAdapter(emptyMoments, decoration, onMomentClick));
            momentRecycler.setLayoutManager(new BxGridLayoutManager((Context) getActivity(), 3));
            momentRecycler.addItemDecoration(decoration);
            @Metadata(mv = {1, 1, 16}, d1 = {"\0\n\n\0\n\u0002\u0010\u0002\n\u0002\b\u0002\u0010\0\u001a\u00020\u0001H\n\u00a2\u0006\u0002\b\u0002\u00a8\u0006\u0003"}, d2 = {"<anonymous>", "", "invoke", "xxx/inner/android/explore/ExploreFragment$initView$3$2"})
            final class LoadMoreCallback extends Lambda implements Function0 {
                @Override
                public Object invoke() {
                    loadMore();
                    return Unit.INSTANCE;
                }

                public final void loadMore() {
                    access$getViewModel$p(ExploreFragment.this).loadMoreMoments((Activity) ExploreFragment.this.getActivity());
                }

                LoadMoreCallback() {
                    super(0);
                }
            }
            access$getMRecommendMomentAdapter$p(this).setOnLoadingMoreListener((Function0) new LoadMoreCallback());
            momentRecycler.setAdapter(access$getMRecommendMomentAdapter$p(this));
        } else {
            // The grid is set up once the recycler has been laid out
            momentRecycler.getViewTreeObserver()
                    .addOnGlobalLayoutListener((ViewTreeObserver.OnGlobalLayoutListener) new ExploreGridLayoutListener(momentRecycler, this, decoration));
        }
        RecyclerView filterRecycler = (RecyclerView) view.findViewById(R.id.explore_grid_filter_rv);
        List emptyFilters = CollectionsKt.emptyList();
        @Metadata(mv = {1, 1, 16}, d1 = {"\0\u0014\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003\u0010\0\u001a\u00020\u00012\u0015\u0010\u0002\u001a\u00110\u0003\u00a2\u0006\f\b\u0004\u0012\b\b\u0005\u0012\u0004\b\b(\u0006\u00a2\u0006\u0002\b\u0007"}, d2 = {"<anonymous>", "", "p1", "Lxxx/inner/android/explore/RecommendFilter;", "Lkotlin/ParameterName;", "name", "filter", "invoke"})
        final class FilterClickReference extends FunctionReference implements Function1 {
            @Override
            public Object invoke(Object filter) {
                invoke((RecommendFilter) filter);
                return Unit.INSTANCE;
            }

            public final void invoke(RecommendFilter filter) {
                ExploreFragment.access$browseRecommendMomentByFilter((ExploreFragment) receiver, filter);
            }

            FilterClickReference(ExploreFragment fragment) {
                super(1, fragment);
            }

            @Override
            public final KDeclarationContainer getOwner() {
                return Reflection.getOrCreateKotlinClass(ExploreFragment.class);
            }

            @Override
            public final String getName() {
                return "browseRecommendMomentByFilter";
            }

            @Override
            public final String getSignature() {
                return "browseRecommendMomentByFilter(Lxxx/inner/android/explore/RecommendFilter;)V";
            }
        }
        Function1<RecommendFilter, Unit> onFilterClick = (Function1) new FilterClickReference(this);
        RecommendFilterAdapter filterAdapter = new RecommendFilterAdapter(emptyFilters, onFilterClick);
        mRecommendFilterAdapter = filterAdapter;
        filterRecycler.setAdapter(filterAdapter);
    }
    
    private final void browseRecommendMomentByFilter(xxx.inner.android.explore.RecommendFilter filter) {
        getFilterViewModel().selectFilter(filter);
        FragmentActivity activity = getActivity();
        if (activity != null) {
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            if (fragmentManager != null) {
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                if (transaction != null) {
                    FragmentTransaction withFragment = transaction.add(android.R.id.content,
                            (Fragment) new RecommendGridByFilterFragment());
                    if (withFragment != null) {
                        FragmentTransaction withBackStack = withFragment.addToBackStack((String) null);
                        if (withBackStack != null) {
                            withBackStack.commit();
                        }
                    }
                }
            }
        }
    }
    
    private final void onMomentItemClicked(xxx.inner.android.explore.ExploreObject explore) {
        Integer type = explore.getType();
        int momentType = ExploreObjectType.MOMENT.getValue();
        if (type == null || type.intValue() != momentType) {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                Intent intent = new Intent((Context) activity, ExploreRecommendUserActivity.class);
                intent.putExtra("explore_recommend_code", explore.getId());
                activity.startActivity(intent);
            }
        } else {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                Intent intent = new Intent((Context) activity, ExploreBrowseListActivity.class);
                intent.putExtra("top_moment_id", String.valueOf(explore.getId()));
                activity.startActivity(intent);
            }
        }
    }
    
    @java.lang.Override()
    public void scrollContentToTop() {
        View root = getView();
        if (root != null) {
            RecyclerView momentRecycler = (RecyclerView) root.findViewById(R.id.explore_grid_moment_rv);
            if (momentRecycler != null) {
                ViewUtilsKt.betterSmoothScrollToPosition(momentRecycler, 0, 18);
            }
        }
    }
    
    private final xxx.inner.android.explore.ExploreViewModel getViewModel() {
        return (ExploreViewModel) viewModel$delegate.getValue();
    }
    
    private final xxx.inner.android.explore.filter.FilterMomentViewModel getFilterViewModel() {
        return (FilterMomentViewModel) filterViewModel$delegate.getValue();
    }
    
    @java.lang.Override()
    public void clearViewCache() {
        HashMap cache = this._$_findViewCache;
        if (cache != null) {
            cache.clear();
        }
    }
    
    @java.lang.Override()
    public android.view.View findViewCached(int id) {
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap();
        }
        View view = (View) _$_findViewCache.get(id);
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            _$_findViewCache.put(id, view);
        }
        return view;
    }
    
    @java.lang.Override()
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }
    
    public ExploreFragment() {
        super();
        viewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ExploreViewModel.class),
                new ActivityStoreSupplier(this), new ActivityFactorySupplier(this));
        filterViewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(FilterMomentViewModel.class),
                new FragmentStoreSupplier(this), new FragmentFactorySupplier(this));
    }
    
    @kotlin.Metadata(mv = {1, 1, 16}, d1 = {"\08\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010 \n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0010\u0002\n\u0002\b\u0002\n\u0002\u0010\b\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0006\b\u0086\u0004\u0018\u00002\u0010\u0012\f\u0012\n0\u0002R\u00060\0R\u00020\u00030\u0001:\u0002\u0016\u0017B+\u0012\f\u0010\u0004\u001a\b\u0012\u0004\u0012\u00020\u00060\u0005\u0012\u0016\b\u0002\u0010\u0007\u001a\u0010\u0012\u0004\u0012\u00020\u0006\u0012\u0004\u0012\u00020\t\u0018\u00010\b\u00a2\u0006\u0002\u0010\nJ\b\u0010\u000b\u001a\u00020\fH\u0016J \u0010\r\u001a\u00020\t2\u000e\u0010\u000e\u001a\n0\u0002R\u00060\0R\u00020\u00032\u0006\u0010\u000f\u001a\u00020\fH\u0016J \u0010\u0010\u001a\n0\u0002R\u00060\0R\u00020\u00032\u0006\u0010\u0011\u001a\u00020\u00122\u0006\u0010\u0013\u001a\u00020\fH\u0016J\u0014\u0010\u0014\u001a\u00020\t2\f\u0010\u0015\u001a\b\u0012\u0004\u0012\u00020\u00060\u0005R\u001c\u0010\u0007\u001a\u0010\u0012\u0004\u0012\u00020\u0006\u0012\u0004\u0012\u00020\t\u0018\u00010\bX\u0082\u0004\u00a2\u0006\u0002\n\0R\u0014\u0010\u0004\u001a\b\u0012\u0004\u0012\u00020\u00060\u0005X\u0082\u000e\u00a2\u0006\u0002\n\0\u00a8\u0006\u0018"}, d2 = {"Lxxx/inner/android/explore/ExploreFragment$RecommendFilterAdapter;", "Landroidx/recyclerview/widget/RecyclerView$Adapter;", "Lxxx/inner/android/explore/ExploreFragment$RecommendFilterAdapter$ViewHolder;", "Lxxx/inner/android/explore/ExploreFragment;", "recommendFilterList", "", "Lxxx/inner/android/explore/RecommendFilter;", "onItemClickListener", "Lkotlin/Function1;", "", "(Lxxx/inner/android/explore/ExploreFragment;Ljava/util/List;Lkotlin/jvm/functions/Function1;)V", "getItemCount", "", "onBindViewHolder", "holder", "position", "onCreateViewHolder", "parent", "Landroid/view/ViewGroup;", "viewType", "setNewRecommendFilter", "blackList", "RecommendFilterDiffCallback", "ViewHolder", "app_qh360Release"})
    public final class RecommendFilterAdapter extends androidx.recyclerview.widget.RecyclerView.Adapter<xxx.inner.android.explore.ExploreFragment.RecommendFilterAdapter.ViewHolder> {
        private java.util.List<xxx.inner.android.explore.RecommendFilter> recommendFilterList;
        private final kotlin.jvm.functions.Function1<xxx.inner.android.explore.RecommendFilter, kotlin.Unit> onItemClickListener;
        
        @java.lang.Override()
        public xxx.inner.android.explore.ExploreFragment.RecommendFilterAdapter.ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int viewType) {
            ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                    app.inner.android.R.layout.explore_tag_thumbnail_grid_item, parent, false);
            return new ViewHolder(binding);
        }
        
        @java.lang.Override()
        public void onBindViewHolder(xxx.inner.android.explore.ExploreFragment.RecommendFilterAdapter.ViewHolder holder, int position) {
            holder.bindItemData(recommendFilterList.get(position));
            holder.bindItemClickListener();
        }
        
        @java.lang.Override()
        public int getItemCount() {
            return recommendFilterList.size();
        }
        
        public final void setNewRecommendFilter(java.util.List<xxx.inner.android.explore.RecommendFilter> blackList) {
            DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new RecommendFilterDiffCallback(recommendFilterList, blackList), true);
            recommendFilterList = blackList;
            diffResult.dispatchUpdatesTo(this);
        }
        
        public RecommendFilterAdapter(java.util.List<xxx.inner.android.explore.RecommendFilter> recommendFilterList, kotlin.jvm.functions.Function1<? super xxx.inner.android.explore.RecommendFilter, kotlin.Unit> onItemClickListener) {
            super();
            this.recommendFilterList = recommendFilterList;
            this.onItemClickListener = (kotlin.jvm.functions.Function1<xxx.inner.android.explore.RecommendFilter, kotlin.Unit>) onItemClickListener;
        }
        
        @kotlin.Metadata(mv = {1, 1, 16}, d1 = {"\0 \n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\b\u0086\u0004\u0018\u00002\u00020\u0001B\r\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\u0004J\u0006\u0010\u0005\u001a\u00020\u0006J\u000e\u0010\u0007\u001a\u00020\u00062\u0006\u0010\b\u001a\u00020\tR\u000e\u0010\u0002\u001a\u00020\u0003X\u0082\u000e\u00a2\u0006\u0002\n\0\u00a8\u0006\n"}, d2 = {"Lxxx/inner/android/explore/ExploreFragment$RecommendFilterAdapter$ViewHolder;", "Landroidx/recyclerview/widget/RecyclerView$ViewHolder;", "binding", "Landroidx/databinding/ViewDataBinding;", "(Lxxx/inner/android/explore/ExploreFragment$RecommendFilterAdapter;Landroidx/databinding/ViewDataBinding;)V", "bindItemClickListener", "", "bindItemData", "filter", "Lxxx/inner/android/explore/RecommendFilter;", "app_qh360Release"})
        public final class ViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
            private androidx.databinding.ViewDataBinding binding;
            
            public final void bindItemData(xxx.inner.android.explore.RecommendFilter filter) {
                // 13 is the binding variable id of the filter item
                binding.setVariable(13, filter);
                binding.executePendingBindings();
            }
            
            public final void bindItemClickListener() {
                View itemView = this.itemView;
                Observable<Unit> clicks = RxView.clicks(itemView).throttleFirst(1000L, TimeUnit.MILLISECONDS);
                Disposable disposable = clicks.subscribe(new Consumer<Unit>() {
                    @Override
                    public final void accept(Unit unit) {
                        RecommendFilter filter = (RecommendFilter) CollectionsKt.getOrNull(recommendFilterList, ViewHolder.this.getAdapterPosition());
                        if (filter != null) {
                            Function1 listener = onItemClickListener;
                            if (listener != null) {
                                listener.invoke(filter);
                            }
                        }
                    }
                });
                DisposableKt.addTo(disposable, ExploreFragment.this.getCompositeDisposable());
            }
            
            public ViewHolder(androidx.databinding.ViewDataBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }

        @kotlin.Metadata(mv = {1, 1, 16}, d1 = {"\0$\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010 \n\u0002\b\u0003\n\u0002\u0010\u000b\n\0\n\u0002\u0010\b\n\u0002\b\u0003\b\u0086\u0004\u0018\u00002\b\u0012\u0004\u0012\u00020\u00020\u0001B!\u0012\f\u0010\u0003\u001a\b\u0012\u0004\u0012\u00020\u00020\u0004\u0012\f\u0010\u0005\u001a\b\u0012\u0004\u0012\u00020\u00020\u0004\u00a2\u0006\u0002\u0010\u0006J\u0018\u0010\u0007\u001a\u00020\b2\u0006\u0010\t\u001a\u00020\n2\u0006\u0010\u000b\u001a\u00020\nH\u0016J\u0018\u0010\f\u001a\u00020\b2\u0006\u0010\t\u001a\u00020\n2\u0006\u0010\u000b\u001a\u00020\nH\u0016\u00a8\u0006\r"}, d2 = {"Lxxx/inner/android/explore/ExploreFragment$RecommendFilterAdapter$RecommendFilterDiffCallback;", "Lxxx/inner/android/common/recycler/BaseDiffCallback;", "Lxxx/inner/android/explore/RecommendFilter;", "old", "", "new", "(Lxxx/inner/android/explore/ExploreFragment$RecommendFilterAdapter;Ljava/util/List;Ljava/util/List;)V", "areContentsTheSame", "", "oldItemPosition", "", "newItemPosition", "areItemsTheSame", "app_qh360Release"})
        public final class RecommendFilterDiffCallback extends xxx.inner.android.common.recycler.BaseDiffCallback<xxx.inner.android.explore.RecommendFilter> {
            
            @java.lang.Override()
            public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                return Intrinsics.areEqual(((RecommendFilter) getOldItems().get(oldItemPosition)).getId(),
                        ((RecommendFilter) getNewItems().get(newItemPosition)).getId());
            }
            
            @java.lang.Override()
            public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                return Intrinsics.areEqual((Object) ((RecommendFilter) getOldItems().get(oldItemPosition)).getName(),
                        (Object) ((RecommendFilter) getNewItems().get(newItemPosition)).getName());
            }
            
            public RecommendFilterDiffCallback(java.util.List<xxx.inner.android.explore.RecommendFilter> old, java.util.List<xxx.inner.android.explore.RecommendFilter> newList) {
                super(old, newList);
            }
        }
    }
    
    @kotlin.Metadata(mv = {1, 1, 16}, d1 = {"\0\u0018\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\b\n\0\n\u0002\u0018\u0002\n\0\b\u0086\u0003\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J\u0006\u0010\u0005\u001a\u00020\u0006R\u000e\u0010\u0003\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0\u00a8\u0006\u0007"}, d2 = {"Lxxx/inner/android/explore/ExploreFragment$Companion;", "", "()V", "DEFAULT_COLUMN_COUNT", "", "newInstance", "Lxxx/inner/android/explore/ExploreFragment;", "app_qh360Release"})
    public static final class Companion {
        
        private Companion() {
            super();
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
