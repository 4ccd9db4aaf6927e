package xxx.inner.android.explore.activity;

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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.inner.android.BaseActivity;
import app.inner.android.BaseFragment;
import app.inner.android.NonNullMediatorLiveData;
import app.inner.android.LiveDataObserver;
import app.inner.android.R;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Reflection;

import kotlinx.coroutines.CoroutineScope;

import java.util.HashMap;
import java.util.List;

import xxx.inner.android.common.CommonSwipeRefreshLayout;
import xxx.inner.android.common.recycler.LoadMoreAdapter;
import xxx.inner.android.entity.UiMoment;
import xxx.inner.android.homeless.RecyclerViewKt;
import xxx.inner.android.moment.NewUiMomentListDiffCallback;
import xxx.inner.android.moment.UiMomentsListAdapter;

@Metadata(mv = {1, 1, 16}, d1 = "\0B\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u000b\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\u0002\b\u0003\u0018\u00002\u00020\u0001B\u0005\u00a2\u0006\u0002\u0010\u0002J&\u0010\u000e\u001a\u0004\u0018\u00010\u000f2\u0006\u0010\u0010\u001a\u00020\u00112\b\u0010\u0012\u001a\u0004\u0018\u00010\u00132\b\u0010\u0014\u001a\u0004\u0018\u00010\u0015H\u0016J\b\u0010\u0016\u001a\u00020\u0017H\u0016J\u001a\u0010\u0018\u001a\u00020\u00172\u0006\u0010\u0019\u001a\u00020\u000f2\b\u0010\u0014\u001a\u0004\u0018\u00010\u0015H\u0016R\u000e\u0010\u0003\u001a\u00020\u0004X\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010\u0005\u001a\u00020\u0004X\u0082\u000e\u00a2\u0006\u0002\n\0R\u0010\u0010\u0006\u001a\u0004\u0018\u00010\u0007X\u0082\u000e\u00a2\u0006\u0002\n\0R\u001b\u0010\b\u001a\u00020\t8BX\u0082\u0084\u0002\u00a2\u0006\f\n\u0004\b\f\u0010\r\u001a\u0004\b\n\u0010\u000b\u00a8\u0006\u001a", d2 = {"Lxxx/inner/android/explore/activity/ActivityNewestFragment;", "Lxxx/inner/android/BaseFragment;", "()V", "firstLoad", "", "isFromRefresh", "newestAdapter", "Lxxx/inner/android/moment/UiMomentsListAdapter;", "viewModel", "Lxxx/inner/android/explore/activity/ActivityDetailViewModel;", "getViewModel", "()Lxxx/inner/android/explore/activity/ActivityDetailViewModel;", "viewModel$delegate", "Lkotlin/Lazy;", "onCreateView", "Landroid/view/View;", "inflater", "Landroid/view/LayoutInflater;", "container", "Landroid/view/ViewGroup;", "savedInstanceState", "Landroid/os/Bundle;", "onResume", "", "onViewCreated", "view", "app_qh360Release"})
public final class ActivityNewestFragment extends BaseFragment {
    private final kotlin.Lazy<ActivityDetailViewModel> viewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(this,
            Reflection.getOrCreateKotlinClass(ActivityDetailViewModel.class), new ActivityViewModelStoreProvider(this),
            new ActivityViewModelFactoryProvider(this));
    private xxx.inner.android.moment.UiMomentsListAdapter newestAdapter;
    private boolean isFromRefresh = true;
    private boolean firstLoad = true;
    private java.util.HashMap viewCache;
    
    private final ActivityDetailViewModel getViewModel() {
        return (ActivityDetailViewModel) viewModel$delegate.getValue();
    }
    
    @java.lang.Override()
    public void clearViewCache() {
        HashMap cache = viewCache;
        if (cache != null) {
            cache.clear();
        }
    }
    
    @java.lang.Override()
    public android.view.View findViewCached(int viewId) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = (View) viewCache.get(viewId);
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(viewId);
            viewCache.put(viewId, view);
        }
        return view;
    }
    
    @java.lang.Override()
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }
    
    public static final UiMomentsListAdapter getNewestAdapter$p(xxx.inner.android.explore.activity.ActivityNewestFragment $this) {
        return $this.newestAdapter;
    }
    
    public static final void setNewestAdapter$p(xxx.inner.android.explore.activity.ActivityNewestFragment $this, UiMomentsListAdapter p1) {
        $this.newestAdapter = p1;
    }
    
    public static final void setFromRefresh$p(xxx.inner.android.explore.activity.ActivityNewestFragment $this, boolean p1) {
        $this.isFromRefresh = p1;
    }
    
    public static final ActivityDetailViewModel getViewModel$p(xxx.inner.android.explore.activity.ActivityNewestFragment $this) {
        return $this.getViewModel();
    }
    
    public static final boolean isFromRefresh$p(xxx.inner.android.explore.activity.ActivityNewestFragment $this) {
        return $this.isFromRefresh;
    }
    
    public ActivityNewestFragment() {
        super();
    }
    
    @java.lang.Override()
    @org.jetbrains.annotations.Nullable()
    public android.view.View onCreateView(@org.jetbrains.annotations.NotNull()
    android.view.LayoutInflater inflater, @org.jetbrains.annotations.Nullable()
    android.view.ViewGroup container, @org.jetbrains.annotations.Nullable()
    android.os.Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.explore_frag_explore_detail_newest, container, false);
        FragmentActivity hostActivity = requireActivity();
        BaseActivity activity = !(hostActivity instanceof BaseActivity) ? null : (BaseActivity) hostActivity;
        if (activity != null) {
            RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.explore_newest_rv);
            // The adapter needs the list's inner width, so it is built only once the list is laid out
            if (recyclerView.isLaidOut()) {
                int width = recyclerView.getWidth() - recyclerView.getPaddingStart() - recyclerView.getPaddingEnd();
                List<UiMoment> moments = (List<UiMoment>) getViewModel$p(this).getNewestWorks().getValue();
                List<UiMoment> items = moments == null ? CollectionsKt.<UiMoment>emptyList() : moments;
                Function1<UiMoment, Unit> onRemove = new RemoveNewestWorkReference(getViewModel$p(this));
                setNewestAdapter$p(this, new UiMomentsListAdapter(activity, width, items, onRemove, null));
                UiMomentsListAdapter adapter = getNewestAdapter$p(this);
                if (adapter != null) {
                    adapter.setOnLoadingMoreListener(new ReloadWorkAction(activity, this, view));
                }
                recyclerView.setAdapter(getNewestAdapter$p(this));
                RecyclerViewKt.enforceSingleScrollDirection(recyclerView, 0.33F);
            } else {
                recyclerView.getViewTreeObserver()
                        .addOnGlobalLayoutListener(new NewestLayoutListener(recyclerView, activity, this, view));
            }
        }
        ((CommonSwipeRefreshLayout) view.findViewById(R.id.explore_newest_srl))
                .setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @java.lang.Override()
            public final void onRefresh() {
                getViewModel$p(ActivityNewestFragment.this).refreshNewestWorks();
                CommonSwipeRefreshLayout layout = (CommonSwipeRefreshLayout) view.findViewById(R.id.explore_newest_srl);
                layout.setRefreshing(false);
                setFromRefresh$p(ActivityNewestFragment.this, true);
            }
        });
        return view;
    }
    
    @java.lang.Override()
    public void onViewCreated(@org.jetbrains.annotations.NotNull()
    android.view.View view, @org.jetbrains.annotations.Nullable()
    android.os.Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LiveData works = getViewModel().getNewestWorks();
        NonNullMediatorLiveData worksMediator = new NonNullMediatorLiveData<>();
        worksMediator.addSource(works, new LiveDataObserver(worksMediator));
        LifecycleOwner owner = getViewLifecycleOwner();
        worksMediator.observe(owner, new Observer() {
            @java.lang.Override()
            public final void onChanged(Object value) {
                if (value != null) {
                    List list = (List) value;
                    // A refresh replaces the whole list, a loaded page is merged by diffing
                    if (isFromRefresh$p(ActivityNewestFragment.this)) {
                        UiMomentsListAdapter adapter = getNewestAdapter$p(ActivityNewestFragment.this);
                        if (adapter != null) {
                            adapter.setNewDataByNotifyWholeChange(list);
                        }
                    } else {
                        UiMomentsListAdapter adapter = getNewestAdapter$p(ActivityNewestFragment.this);
                        if (adapter != null) {
                            adapter.submitNewDataByDiffCalc(list, new NewUiMomentListDiffCallback(),
                                    (CoroutineScope) ActivityNewestFragment.this);
                        }
                    }
                    ImageView emptyView = (ImageView) view.findViewById(R.id.data_noting_iv);
                    emptyView.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
                }
            }
        });
        LiveData loadState = getViewModel().getNewestState();
        NonNullMediatorLiveData loadStateMediator = new NonNullMediatorLiveData<>();
        loadStateMediator.addSource(loadState, new LiveDataObserver(loadStateMediator));
        loadStateMediator.observe(owner, new Observer() {
            @java.lang.Override()
            public final void onChanged(Object value) {
                if (value != null) {
                    LoadMoreAdapter.LoadMoreState state = (LoadMoreAdapter.LoadMoreState) value;
                    UiMomentsListAdapter adapter = getNewestAdapter$p(ActivityNewestFragment.this);
                    if (adapter != null) {
                        adapter.setLoadMoreState(state);
                    }
                }
            }
        });
    }
    
    @java.lang.Override()
    public void onResume() {
        super.onResume();
        if (firstLoad) {
            getViewModel().refreshNewestWorks();
            firstLoad = false;
        }
    }
}
