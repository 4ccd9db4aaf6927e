package xxx.inner.android.explore.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.HashMap;
import java.util.List;

import kotlin.Lazy;
import kotlin.Metadata;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Reflection;

import app.inner.android.BaseActivity;
import app.inner.android.BaseFragment;
import app.inner.android.LiveDataObserver;
import app.inner.android.NonNullMediatorLiveData;
import app.inner.android.R;
import xxx.inner.android.common.CommonSwipeRefreshLayout;
import xxx.inner.android.common.recycler.LoadMoreAdapter;
import xxx.inner.android.homeless.RecyclerViewKt;
import xxx.inner.android.moment.NewUiMomentListDiffCallback;
import xxx.inner.android.moment.UiMomentsListAdapter;

@Metadata(mv = {1, 1, 16}, d1 = "\0B\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u000b\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\u0002\b\u0003\u0018\u00002\u00020\u0001B\u0005\u00a2\u0006\u0002\u0010\u0002J&\u0010\u000e\u001a\u0004\u0018\u00010\u000f2\u0006\u0010\u0010\u001a\u00020\u00112\b\u0010\u0012\u001a\u0004\u0018\u00010\u00132\b\u0010\u0014\u001a\u0004\u0018\u00010\u0015H\u0016J\b\u0010\u0016\u001a\u00020\u0017H\u0016J\u001a\u0010\u0018\u001a\u00020\u00172\u0006\u0010\u0019\u001a\u00020\u000f2\b\u0010\u0014\u001a\u0004\u0018\u00010\u0015H\u0016R\u000e\u0010\u0003\u001a\u00020\u0004X\u0082\u000e\u00a2\u0006\u0002\n\0R\u0010\u0010\u0005\u001a\u0004\u0018\u00010\u0006X\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010\u0007\u001a\u00020\u0004X\u0082\u000e\u00a2\u0006\u0002\n\0R\u001b\u0010\b\u001a\u00020\t8BX\u0082\u0084\u0002\u00a2\u0006\f\n\u0004\b\f\u0010\r\u001a\u0004\b\n\u0010\u000b\u00a8\u0006\u001a", d2 = {"Lxxx/inner/android/explore/activity/ActivityHotFragment;",
        "Lxxx/inner/android/BaseFragment;", "()V", "firstLoad", "", "hotAdapter",
        "Lxxx/inner/android/moment/UiMomentsListAdapter;", "isFromRefresh", "viewModel",
        "Lxxx/inner/android/explore/activity/ActivityDetailViewModel;", "getViewModel",
        "()Lxxx/inner/android/explore/activity/ActivityDetailViewModel;", "viewModel$delegate", "Lkotlin/Lazy;",
        "onCreateView", "Landroid/view/View;", "inflater", "Landroid/view/LayoutInflater;", "container",
        "Landroid/view/ViewGroup;", "savedInstanceState", "Landroid/os/Bundle;", "onResume", "", "onViewCreated",
        "view", "app_qh360Release"})
public final class ActivityHotFragment extends BaseFragment {
    private UiMomentsListAdapter hotAdapter;
    private HashMap viewCache;
    private final Lazy viewModelDelegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ActivityDetailViewModel.class), new ViewModelStoreSupplier(this), new ViewModelFactorySupplier(this));
    // When set, the next list replaces the adapter items instead of being diffed into them
    private boolean isFromRefresh = true;
    private boolean firstLoad = true;

    public static final UiMomentsListAdapter getHotAdapter(ActivityHotFragment fragment) {
        return fragment.hotAdapter;
    }

    public static final void setHotAdapter(ActivityHotFragment fragment, UiMomentsListAdapter adapter) {
        fragment.hotAdapter = adapter;
    }

    public static final void setIsFromRefresh(ActivityHotFragment fragment, boolean fromRefresh) {
        fragment.isFromRefresh = fromRefresh;
    }

    public static final ActivityDetailViewModel getViewModelOf(ActivityHotFragment fragment) {
        return fragment.getViewModel();
    }

    public static final boolean getIsFromRefresh(ActivityHotFragment fragment) {
        return fragment.isFromRefresh;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        View view = inflater.inflate(R.layout.explore_frag_explore_detail_hot, viewGroup, false);
        FragmentActivity requireActivity = requireActivity();
        BaseActivity baseActivity = (BaseActivity) (!(requireActivity instanceof BaseActivity) ? null : requireActivity);
        if (baseActivity != null) {
            RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.explore_hot_rv);
            if (!recyclerView.isLaidOut()) {
                recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new AfterLayoutListener(recyclerView, baseActivity, this, view));
            } else {
                int width = recyclerView.getWidth() - recyclerView.getPaddingStart() - recyclerView.getPaddingEnd();
                ActivityDetailViewModel viewModel = getViewModel();
                List list = (List) viewModel.getHotWorks().getValue();
                if (list == null) {
                    list = CollectionsKt.emptyList();
                }
                this.hotAdapter = new UiMomentsListAdapter(baseActivity, width, list, new HotWorkRef(viewModel), null);
                UiMomentsListAdapter uiMomentsListAdapter = this.hotAdapter;
                if (uiMomentsListAdapter != null) {
                    uiMomentsListAdapter.setOnLoadingMoreListener(new ReloadAction(baseActivity, this, view));
                }
                recyclerView.setAdapter(this.hotAdapter);
                RecyclerViewKt.enforceSingleScrollDirection(recyclerView, 0.33f);
            }
        }
        ((CommonSwipeRefreshLayout) view.findViewById(R.id.explore_hot_srl)).setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public final void onRefresh() {
                getViewModel().refreshHotWorks();
                CommonSwipeRefreshLayout commonSwipeRefreshLayout = (CommonSwipeRefreshLayout) view.findViewById(R.id.explore_hot_srl);
                commonSwipeRefreshLayout.setRefreshing(false);
                isFromRefresh = true;
            }
        });
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        LiveData i = getViewModel().getHotWorks();
        NonNullMediatorLiveData nonNullMediatorLiveData = new NonNullMediatorLiveData();
        nonNullMediatorLiveData.addSource(i, new LiveDataObserver(nonNullMediatorLiveData));
        nonNullMediatorLiveData.observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public final void onChanged(Object o) {
                if (o != null) {
                    List list = (List) o;
                    if (isFromRefresh) {
                        UiMomentsListAdapter adapter = hotAdapter;
                        if (adapter != null) {
                            adapter.setNewDataByNotifyWholeChange(list);
                        }
                    } else {
                        UiMomentsListAdapter adapter = hotAdapter;
                        if (adapter != null) {
                            adapter.submitNewDataByDiffCalc(list, new NewUiMomentListDiffCallback(), ActivityHotFragment.this);
                        }
                    }
                    ImageView imageView = (ImageView) view.findViewById(R.id.data_noting_iv);
                    imageView.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
                }
            }
        });
        LiveData i2 = getViewModel().getHotState();
        NonNullMediatorLiveData nonNullMediatorLiveData2 = new NonNullMediatorLiveData();
        nonNullMediatorLiveData2.addSource(i2, new LiveDataObserver(nonNullMediatorLiveData2));
        nonNullMediatorLiveData2.observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public final void onChanged(Object o) {
                if (o != null) {
                    LoadMoreAdapter.LoadMoreState loadState = (LoadMoreAdapter.LoadMoreState) o;
                    UiMomentsListAdapter adapter = hotAdapter;
                    if (adapter != null) {
                        adapter.setLoadMoreState(loadState);
                    }
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.firstLoad) {
            getViewModel().refreshHotWorks();
            this.firstLoad = false;
        }
    }

    private final ActivityDetailViewModel getViewModel() {
        return (ActivityDetailViewModel) this.viewModelDelegate.getValue();
    }

    @Override
    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public View findViewCached(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        View view2 = getView();
        if (view2 == null) {
            return null;
        }
        View findViewById = view2.findViewById(i);
        this.viewCache.put(Integer.valueOf(i), findViewById);
        return findViewById;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }
}
