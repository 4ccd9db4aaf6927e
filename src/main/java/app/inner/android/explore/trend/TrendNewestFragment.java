package app.inner.android.explore.trend;

import xxx.inner.android.explore.trend.TrendDetailViewModel;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import kotlin.Lazy;
import kotlin.Metadata;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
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

@SuppressWarnings("unchecked")
@Metadata(mv = {1, 1, 16}, d1 = {"\0@\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u000b\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\u0002\b\u0002\u0018\u00002\u00020\u0001B\u0005\u00a2\u0006\u0002\u0010\u0002J&\u0010\r\u001a\u0004\u0018\u00010\u000e2\u0006\u0010\u000f\u001a\u00020\u00102\b\u0010\u0011\u001a\u0004\u0018\u00010\u00122\b\u0010\u0013\u001a\u0004\u0018\u00010\u0014H\u0016J\u001a\u0010\u0015\u001a\u00020\u00162\u0006\u0010\u0017\u001a\u00020\u000e2\b\u0010\u0013\u001a\u0004\u0018\u00010\u0014H\u0016R\u000e\u0010\u0003\u001a\u00020\u0004X\u0082\u000e\u00a2\u0006\u0002\n\0R\u0010\u0010\u0005\u001a\u0004\u0018\u00010\u0006X\u0082\u000e\u00a2\u0006\u0002\n\0R\u001b\u0010\u0007\u001a\u00020\b8BX\u0082\u0084\u0002\u00a2\u0006\f\n\u0004\b\u000b\u0010\f\u001a\u0004\b\t\u0010\n\u00a8\u0006\u0018"}, d2 = {"Lxxx/inner/android/explore/trend/TrendNewestFragment;", "Lxxx/inner/android/BaseFragment;", "()V", "isFromRefresh", "", "newestAdapter", "Lxxx/inner/android/moment/UiMomentsListAdapter;", "viewModel", "Lxxx/inner/android/explore/trend/TrendDetailViewModel;", "getViewModel", "()Lxxx/inner/android/explore/trend/TrendDetailViewModel;", "viewModel$delegate", "Lkotlin/Lazy;", "onCreateView", "Landroid/view/View;", "inflater", "Landroid/view/LayoutInflater;", "container", "Landroid/view/ViewGroup;", "savedInstanceState", "Landroid/os/Bundle;", "onViewCreated", "", "view", "app_qh360Release"})
public final class TrendNewestFragment extends BaseFragment {
    private HashMap viewCache;

    private final Lazy viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(TrendDetailViewModel.class), new ActivityViewModelStoreProvider(this), new ActivityViewModelFactoryProvider(this));
    UiMomentsListAdapter newestAdapter;
    boolean isFromRefresh = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        final View view = inflater.inflate(R.layout.explore_frag_explore_detail_newest, container, false);
        this.getViewModel().refreshTrendNewestWorks();
        FragmentActivity activity = this.requireActivity();
        if (!(activity instanceof BaseActivity))
            activity = null;
        BaseActivity baseActivity = (BaseActivity) activity;
        if (baseActivity != null) {
            Intrinsics.checkNotNullExpressionValue(view, "view");
            final RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.explore_newest_rv);
            if (recyclerView.isLaidOut()) {
                final View listView = (View) recyclerView;
                int availableWidth = listView.getWidth() - listView.getPaddingStart() - listView.getPaddingEnd();
                List<UiMoment> moments = this.getViewModel().getNewestWorks().getValue();
                if (moments == null) {
                    moments = CollectionsKt.emptyList();
                }
                Function1<UiMoment, Unit> onRemoveListener = (Function1<UiMoment, Unit>) new NewestWorkRemover(this.getViewModel());
                newestAdapter = new UiMomentsListAdapter(baseActivity, availableWidth, moments, onRemoveListener, null);
                UiMomentsListAdapter uiMomentsListAdapter = newestAdapter;
                if (uiMomentsListAdapter != null) {
                    uiMomentsListAdapter.setOnLoadingMoreListener((Function0<Unit>) new ResetRefreshAction(baseActivity, this, view));
                }
                recyclerView.setAdapter((RecyclerView.Adapter) newestAdapter);
                RecyclerViewKt.enforceSingleScrollDirection(recyclerView, 0.33F);
            } else
                recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(
                        (ViewTreeObserver.OnGlobalLayoutListener) new AfterLayoutListener(recyclerView,
                                baseActivity, this, view));
        }
        Intrinsics.checkNotNullExpressionValue(view, "view");
        ((CommonSwipeRefreshLayout) view.findViewById(R.id.explore_newest_srl)).setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public final void onRefresh() {
                getViewModel().refreshTrendNewestWorks();
                View rootView = view;
                Intrinsics.checkNotNullExpressionValue(rootView, "view");
                CommonSwipeRefreshLayout commonSwipeRefreshLayout = (CommonSwipeRefreshLayout) rootView.findViewById(R.id.explore_newest_srl);
                Intrinsics.checkNotNullExpressionValue(commonSwipeRefreshLayout, "view.explore_newest_srl");
                commonSwipeRefreshLayout.setRefreshing(false);
                isFromRefresh = true;
            }
        });
        return view;
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        final LiveData newestMoments = getViewModel().getNewestWorks();
        final NonNullMediatorLiveData momentsMediator = new NonNullMediatorLiveData();
        momentsMediator.addSource(newestMoments, new LiveDataObserver(momentsMediator));
        momentsMediator.observe(getViewLifecycleOwner(), (Observer) new Observer() {
            @Override
            public final void onChanged(Object t) {
                if (t != null) {
                    List list = (List) t;
                    if (isFromRefresh) {
                        UiMomentsListAdapter uiMomentsListAdapter = newestAdapter;
                        if (uiMomentsListAdapter != null) {
                            uiMomentsListAdapter.setNewDataByNotifyWholeChange((List<UiMoment>) list);
                        }
                    } else {
                        UiMomentsListAdapter uiMomentsListAdapter = newestAdapter;
                        if (uiMomentsListAdapter != null) {
                            uiMomentsListAdapter.submitNewDataByDiffCalc((List<UiMoment>) list, (DiffUtil.ItemCallback) new NewUiMomentListDiffCallback(), (CoroutineScope) TrendNewestFragment.this);
                        }
                    }
                    ImageView imageView = (ImageView) view.findViewById(R.id.data_noting_iv);
                    Intrinsics.checkNotNullExpressionValue(imageView, "view.data_noting_iv");
                    imageView.setVisibility(list.isEmpty() ? View.VISIBLE : 8);
                }
            }
        });
        final LiveData loadMoreStates = getViewModel().getNewestLoadStateLive();
        final NonNullMediatorLiveData loadMoreMediator = new NonNullMediatorLiveData();
        loadMoreMediator.addSource(loadMoreStates, new LiveDataObserver(loadMoreMediator));
        loadMoreMediator.observe(getViewLifecycleOwner(), (Observer) new Observer() {
            @Override
            public final void onChanged(Object t) {
                if (t != null) {
                    LoadMoreAdapter.LoadMoreState state = (LoadMoreAdapter.LoadMoreState) t;
                    UiMomentsListAdapter uiMomentsListAdapter = newestAdapter;
                    if (uiMomentsListAdapter != null) {
                        uiMomentsListAdapter.setLoadMoreState(state);
                    }
                }
            }
        });
    }

    final TrendDetailViewModel getViewModel() {
        Lazy lazy = this.viewModel;
        return (TrendDetailViewModel) lazy.getValue();
    }

    @Override
    public void clearViewCache() {
        HashMap map = this.viewCache;
        if (map != null)
            map.clear();
    }

    @Override
    public View findViewCached(int i) {
        if (this.viewCache == null)
            this.viewCache = new HashMap();
        View cachedView = (View) this.viewCache.get(i);
        if (cachedView == null) {
            View view = this.getView();
            if (view == null)
                return null;
            cachedView = view.findViewById(i);
            this.viewCache.put(i, cachedView);
        }
        return cachedView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearViewCache();
    }
}
