package xxx.inner.android.explore.newexplore;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import kotlin.Lazy;
import kotlin.Metadata;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import java.util.HashMap;
import java.util.List;

import app.inner.android.BaseFragment;
import app.inner.android.LiveDataObserver;
import app.inner.android.NonNullMediatorLiveData;
import app.inner.android.R;
import app.inner.android.ViewUtilsKt;
import xxx.inner.android.common.SmartSwipeRefreshLayout;
import xxx.inner.android.common.recycler.LoadMoreAdapter;
import xxx.inner.android.explore.search.SearchViewModel;
import xxx.inner.android.homeless.RecyclerViewKt;

@Metadata(mv = {1, 1, 16}, d1 = "\0F\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000b\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0006\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\u0002\b\u0005\b\u0007\u0018\u00002\u00020\u00012\u00020\u0002B\u0005\u00a2\u0006\u0002\u0010\u0003J\b\u0010\u000f\u001a\u00020\u0007H\u0014J&\u0010\u0010\u001a\u0004\u0018\u00010\u00112\u0006\u0010\u0012\u001a\u00020\u00132\b\u0010\u0014\u001a\u0004\u0018\u00010\u00152\b\u0010\u0016\u001a\u0004\u0018\u00010\u0017H\u0016J\b\u0010\u0018\u001a\u00020\u0019H\u0016J\b\u0010\u001a\u001a\u00020\u0019H\u0016J\u001a\u0010\u001b\u001a\u00020\u00192\u0006\u0010\u001c\u001a\u00020\u00112\b\u0010\u0016\u001a\u0004\u0018\u00010\u0017H\u0016J\b\u0010\u001d\u001a\u00020\u0019H\u0016R\u0010\u0010\u0004\u001a\u0004\u0018\u00010\u0005X\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010\u0006\u001a\u00020\u0007X\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010\b\u001a\u00020\u0007X\u0082\u000e\u00a2\u0006\u0002\n\0R\u001b\u0010\t\u001a\u00020\n8BX\u0082\u0084\u0002\u00a2\u0006\f\n\u0004\b\r\u0010\u000e\u001a\u0004\b\u000b\u0010\f\u00a8\u0006\u001e", d2 = {"Lxxx/inner/android/explore/newexplore/ExploreHotFragment;", "Lxxx/inner/android/BaseFragment;", "Lxxx/inner/android/explore/newexplore/ExploreTabController;", "()V", "exploreAdapter", "Lxxx/inner/android/explore/newexplore/ExploreHotAdapter;", "firstLoad", "", "isFromRefresh", "viewModel", "Lxxx/inner/android/explore/newexplore/ExploreHotViewModel;", "getViewModel", "()Lxxx/inner/android/explore/newexplore/ExploreHotViewModel;", "viewModel$delegate", "Lkotlin/Lazy;", "onBackPressedEvent", "onCreateView", "Landroid/view/View;", "inflater", "Landroid/view/LayoutInflater;", "container", "Landroid/view/ViewGroup;", "savedInstanceState", "Landroid/os/Bundle;", "onResume", "", "onStart", "onViewCreated", "view", "scrollContentToTop", "app_qh360Release"})
public final class ExploreHotFragment extends BaseFragment implements ExploreTabController {
    private ExploreHotAdapter exploreAdapter;
    private final Lazy viewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ExploreActivityViewModel.class), new ViewModelStoreProvider(this), new ViewModelFactoryProvider(this));
    private boolean isFromRefresh = true;
    private boolean firstLoad = true;
    private HashMap _$_findViewCache;

    public void _$_clearFindViewByIdCache() {
        if (this._$_findViewCache != null) {
            this._$_findViewCache.clear();
        }
    }

    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        View view2 = getView();
        if (view2 == null) {
            return null;
        }
        View findViewById = view2.findViewById(i);
        this._$_findViewCache.put(Integer.valueOf(i), findViewById);
        return findViewById;
    }

    private final ExploreActivityViewModel getViewModel() {
        return (ExploreActivityViewModel) this.viewModel$delegate.getValue();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(layoutInflater, "inflater");
        final View inflate = layoutInflater.inflate(R.layout.explore_frag_page_hot, viewGroup, false);
        Intrinsics.checkExpressionValueIsNotNull(inflate, "view");
        RecyclerView recyclerView = (RecyclerView) inflate.findViewById(R.id.explore_hot_rv);
        if (recyclerView.isLaidOut()) {
            List list = (List) getViewModel().getExploreObjectList().getValue();
            if (list == null) {
                list = CollectionsKt.emptyList();
            }
            RecyclerView recyclerView2 = recyclerView;
            int width = recyclerView2.getWidth() - recyclerView2.getPaddingStart() - recyclerView2.getPaddingEnd();
            FragmentActivity requireActivity = requireActivity();
            Intrinsics.checkExpressionValueIsNotNull(requireActivity, "requireActivity()");
            this.exploreAdapter = new ExploreHotAdapter(list, width, requireActivity, getCompositeDisposable(), recyclerView2);
            ExploreHotAdapter exploreHotAdapter = this.exploreAdapter;
            if (exploreHotAdapter != null) {
                exploreHotAdapter.setOnLoadingMoreListener(new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        getViewModel().loadMore();
                        isFromRefresh = false;
                        return Unit.INSTANCE;
                    }
                });
            }
            ExploreHotAdapter exploreHotAdapter2 = this.exploreAdapter;
            if (exploreHotAdapter2 != null) {
                SearchViewModel.Companion companion = SearchViewModel.Companion;
                Context requireContext = requireContext();
                Intrinsics.checkExpressionValueIsNotNull(requireContext, "requireContext()");
                exploreHotAdapter2.updateLocalTagList(companion.getSearchHistory(requireContext));
            }
            recyclerView.setAdapter(this.exploreAdapter);
            RecyclerViewKt.enforceSingleScrollDirection(recyclerView, 0.33f);
        } else {
            recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new RecyclerLayoutListener(recyclerView, this));
        }
        ((SmartSwipeRefreshLayout) inflate.findViewById(R.id.explore_hot_srl)).setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public final void onRefresh() {
                ExploreActivityViewModel viewModel = getViewModel();
                Context requireContext = requireContext();
                Intrinsics.checkExpressionValueIsNotNull(requireContext, "requireContext()");
                viewModel.refreshActivityList(requireContext);
                Intrinsics.checkExpressionValueIsNotNull(inflate, "view");
                SmartSwipeRefreshLayout refreshLayout = (SmartSwipeRefreshLayout) inflate.findViewById(R.id.explore_hot_srl);
                Intrinsics.checkExpressionValueIsNotNull(refreshLayout, "view.explore_hot_srl");
                refreshLayout.setRefreshing(false);
                isFromRefresh = true;
            }
        });
        return inflate;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, bundle);
        LiveData exploreRows = getViewModel().getExploreObjectList();
        NonNullMediatorLiveData nonNullMediatorLiveData = new NonNullMediatorLiveData();
        nonNullMediatorLiveData.addSource(exploreRows, new LiveDataObserver(nonNullMediatorLiveData));
        LifecycleOwner lifecycleOwner = getViewLifecycleOwner();
        nonNullMediatorLiveData.observe(lifecycleOwner, new Observer<Object>() {
            @Override
            public final void onChanged(Object value) {
                if (value != null) {
                    List rows = (List) value;
                    if (isFromRefresh) {
                        ExploreHotAdapter exploreHotAdapter = exploreAdapter;
                        if (exploreHotAdapter != null) {
                            exploreHotAdapter.setNewDataByNotifyWholeChange(rows);
                        }
                    } else {
                        ExploreHotAdapter exploreHotAdapter = exploreAdapter;
                        if (exploreHotAdapter != null) {
                            // appended pages are merged through a diff instead of a full reset
                            exploreHotAdapter.submitNewDataByDiffCalc(rows, new NewExploreListDiffCallback(), ExploreHotFragment.this);
                        }
                    }
                }
            }
        });
        LiveData loadMoreState = getViewModel().getLoadMoreState();
        NonNullMediatorLiveData nonNullMediatorLiveData2 = new NonNullMediatorLiveData();
        nonNullMediatorLiveData2.addSource(loadMoreState, new LiveDataObserver(nonNullMediatorLiveData2));
        nonNullMediatorLiveData2.observe(lifecycleOwner, new Observer<Object>() {
            @Override
            public final void onChanged(Object value) {
                if (value != null) {
                    LoadMoreAdapter.LoadMoreState state = (LoadMoreAdapter.LoadMoreState) value;
                    ExploreHotAdapter exploreHotAdapter = exploreAdapter;
                    if (exploreHotAdapter != null) {
                        exploreHotAdapter.setLoadMoreState(state);
                    }
                }
            }
        });
        LiveData localTags = getViewModel().getLocalTagList();
        NonNullMediatorLiveData nonNullMediatorLiveData3 = new NonNullMediatorLiveData();
        nonNullMediatorLiveData3.addSource(localTags, new LiveDataObserver(nonNullMediatorLiveData3));
        nonNullMediatorLiveData3.observe(lifecycleOwner, new Observer<Object>() {
            @Override
            public final void onChanged(Object value) {
                if (value != null) {
                    List tags = (List) value;
                    ExploreHotAdapter exploreHotAdapter = exploreAdapter;
                    if (exploreHotAdapter != null) {
                        exploreHotAdapter.updateLocalTagList(tags);
                    }
                }
            }
        });
        LiveData remoteTags = getViewModel().getRemoteTagList();
        NonNullMediatorLiveData nonNullMediatorLiveData4 = new NonNullMediatorLiveData();
        nonNullMediatorLiveData4.addSource(remoteTags, new LiveDataObserver(nonNullMediatorLiveData4));
        nonNullMediatorLiveData4.observe(lifecycleOwner, new Observer<Object>() {
            @Override
            public final void onChanged(Object value) {
                if (value != null) {
                    List tags = (List) value;
                    ExploreHotAdapter exploreHotAdapter = exploreAdapter;
                    if (exploreHotAdapter != null) {
                        exploreHotAdapter.updateRemoteTagList(tags);
                    }
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.firstLoad) {
            ExploreActivityViewModel viewModel = getViewModel();
            Context requireContext = requireContext();
            Intrinsics.checkExpressionValueIsNotNull(requireContext, "requireContext()");
            viewModel.refreshActivityList(requireContext);
            this.firstLoad = false;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        ExploreHotAdapter exploreHotAdapter = this.exploreAdapter;
        if (exploreHotAdapter != null) {
            SearchViewModel.Companion companion = SearchViewModel.Companion;
            Context requireContext = requireContext();
            Intrinsics.checkExpressionValueIsNotNull(requireContext, "requireContext()");
            exploreHotAdapter.updateLocalTagList(companion.getSearchHistory(requireContext));
        }
    }

    @Override
    protected boolean onBackPressedEvent() {
        requireActivity().finish();
        return true;
    }

    @Override
    public void scrollContentToTop() {
        RecyclerView recyclerView;
        View view = getView();
        if (view != null && (recyclerView = (RecyclerView) view.findViewById(R.id.explore_hot_rv)) != null) {
            ViewUtilsKt.betterSmoothScrollToPosition(recyclerView, 0, 5);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }

    /** Builds the adapter once the list has been laid out and its width is known. */
    public static final class RecyclerLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
        final View view;
        final ExploreHotFragment fragment;

        public RecyclerLayoutListener(View view, ExploreHotFragment fragment) {
            this.view = view;
            this.fragment = fragment;
        }

        @Override
        public void onGlobalLayout() {
            view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            RecyclerView recyclerView = (RecyclerView) view;
            List list = (List) fragment.getViewModel().getExploreObjectList().getValue();
            if (list == null) {
                list = CollectionsKt.emptyList();
            }
            int width = recyclerView.getWidth() - recyclerView.getPaddingStart() - recyclerView.getPaddingEnd();
            FragmentActivity requireActivity = fragment.requireActivity();
            Intrinsics.checkExpressionValueIsNotNull(requireActivity, "requireActivity()");
            fragment.exploreAdapter = new ExploreHotAdapter(list, width, requireActivity, fragment.getCompositeDisposable(), recyclerView);
            ExploreHotAdapter exploreHotAdapter = fragment.exploreAdapter;
            if (exploreHotAdapter != null) {
                exploreHotAdapter.setOnLoadingMoreListener(new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        fragment.getViewModel().loadMore();
                        fragment.isFromRefresh = false;
                        return Unit.INSTANCE;
                    }
                });
            }
            ExploreHotAdapter exploreHotAdapter2 = fragment.exploreAdapter;
            if (exploreHotAdapter2 != null) {
                SearchViewModel.Companion companion = SearchViewModel.Companion;
                Context requireContext = fragment.requireContext();
                Intrinsics.checkExpressionValueIsNotNull(requireContext, "requireContext()");
                exploreHotAdapter2.updateLocalTagList(companion.getSearchHistory(requireContext));
            }
            recyclerView.setAdapter(fragment.exploreAdapter);
            RecyclerViewKt.enforceSingleScrollDirection(recyclerView, 0.33f);
        }
    }
}
