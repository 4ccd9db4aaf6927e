package xxx.inner.android.explore.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import java.util.List;

import app.inner.android.NonNullMediatorLiveData;
import app.inner.android.LiveDataObserver;
import app.inner.android.R;
import xxx.inner.android.common.CommonSwipeRefreshLayout;
import xxx.inner.android.common.recycler.LoadMoreAdapter;
import xxx.inner.android.explore.ExploreUserAdapter;
import xxx.inner.android.explore.UiRecommendUser;

@Metadata(mv = {1, 1, 16}, d1 = "\0@\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000b\n\0\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\u0002\b\u0003\u0018\u00002\u00020\u0001B\u0005\u00a2\u0006\u0002\u0010\u0002J&\u0010\r\u001a\u0004\u0018\u00010\u000e2\u0006\u0010\u000f\u001a\u00020\u00102\b\u0010\u0011\u001a\u0004\u0018\u00010\u00122\b\u0010\u0013\u001a\u0004\u0018\u00010\u0014H\u0016J\b\u0010\u0015\u001a\u00020\u0016H\u0016J\u001a\u0010\u0017\u001a\u00020\u00162\u0006\u0010\u0018\u001a\u00020\u000e2\b\u0010\u0013\u001a\u0004\u0018\u00010\u0014H\u0016R\u0010\u0010\u0003\u001a\u0004\u0018\u00010\u0004X\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010\u0005\u001a\u00020\u0006X\u0082\u000e\u00a2\u0006\u0002\n\0R\u001b\u0010\u0007\u001a\u00020\b8BX\u0082\u0084\u0002\u00a2\u0006\f\n\u0004\b\u000b\u0010\f\u001a\u0004\b\t\u0010\n\u00a8\u0006\u0019", d2 = {"Lxxx/inner/android/explore/activity/ActivityUsersFragment;", "Lxxx/inner/android/BaseFragment;", "()V", "exploreUserAdapter", "Lxxx/inner/android/explore/ExploreUserAdapter;", "firstLoad", "", "viewModel", "Lxxx/inner/android/explore/activity/ActivityDetailViewModel;", "getViewModel", "()Lxxx/inner/android/explore/activity/ActivityDetailViewModel;", "viewModel$delegate", "Lkotlin/Lazy;", "onCreateView", "Landroid/view/View;", "inflater", "Landroid/view/LayoutInflater;", "container", "Landroid/view/ViewGroup;", "savedInstanceState", "Landroid/os/Bundle;", "onResume", "", "onViewCreated", "view", "app_qh360Release"})
public final class ActivityUsersFragment extends app.inner.android.BaseFragment {
    private xxx.inner.android.explore.ExploreUserAdapter exploreUserAdapter;
    private final kotlin.Lazy viewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(this,
            Reflection.getOrCreateKotlinClass(xxx.inner.android.explore.activity.ActivityDetailViewModel.class),
            new ActivityViewModelStoreLookup(this), new ActivityViewModelFactoryLookup(this));
    private boolean firstLoad = true;
    private java.util.HashMap _$_findViewCache;
    
    public ActivityUsersFragment() {
        super();
    }
    
    // Accessors used by AdapterAttacher.
    public static final xxx.inner.android.explore.ExploreUserAdapter access$getExploreUserAdapter$p(ActivityUsersFragment fragment) {
        return fragment.exploreUserAdapter;
    }
    
    public static final void access$setExploreUserAdapter$p(ActivityUsersFragment fragment, xxx.inner.android.explore.ExploreUserAdapter adapter) {
        fragment.exploreUserAdapter = adapter;
    }
    
    public static final xxx.inner.android.explore.activity.ActivityDetailViewModel access$getViewModel$p(ActivityUsersFragment fragment) {
        return fragment.getViewModel();
    }
    
    private final xxx.inner.android.explore.activity.ActivityDetailViewModel getViewModel() {
        return (xxx.inner.android.explore.activity.ActivityDetailViewModel) viewModel$delegate.getValue();
    }
    
    @java.lang.Override()
    public void clearViewCache() {
        java.util.HashMap cache = _$_findViewCache;
        if (cache != null) {
            cache.clear();
        }
    }
    
    @java.lang.Override()
    public android.view.View findViewCached(int id) {
        if (_$_findViewCache == null) {
            _$_findViewCache = new java.util.HashMap();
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
    public void onResume() {
        super.onResume();
        if (firstLoad) {
            getViewModel().refreshActivityUsers();
            firstLoad = false;
        }
    }
    
    @java.lang.Override()
    @org.jetbrains.annotations.Nullable()
    public android.view.View onCreateView(@org.jetbrains.annotations.NotNull()
    android.view.LayoutInflater inflater, @org.jetbrains.annotations.Nullable()
    android.view.ViewGroup container, @org.jetbrains.annotations.Nullable()
    android.os.Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.explore_frag_explore_detail_users, container, false);
        RecyclerView userList = (RecyclerView) view.findViewById(R.id.explore_user_rv);
        // Attach the adapter now if the list is already laid out, otherwise after its first layout.
        if (userList.isLaidOut()) {
            List<UiRecommendUser> users = (List) getViewModel().getRecommendUsers().getValue();
            List shownUsers = users == null ? CollectionsKt.emptyList() : users;
            Activity activity = requireActivity();
            exploreUserAdapter = new ExploreUserAdapter(shownUsers, activity, true);
            ExploreUserAdapter adapter = exploreUserAdapter;
            if (adapter != null) {
                @Metadata(mv = {1, 1, 16}, d1 = "\0\n\n\0\n\u0002\u0010\u0002\n\u0002\b\u0002\u0010\0\u001a\u00020\u0001H\n\u00a2\u0006\u0002\b\u0002\u00a8\u0006\u0003", d2 = {"<anonymous>", "", "invoke", "xxx/inner/android/explore/activity/ActivityUsersFragment$onCreateView$1$1"})
                final class LoadMoreRequest extends Lambda implements Function0 {
                    @java.lang.Override()
                    public Object invoke() {
                        loadMore();
                        return Unit.INSTANCE;
                    }
                    
                    public final void loadMore() {
                        getViewModel().loadMoreActivityUsers();
                    }
                    
                    LoadMoreRequest() {
                        super(0);
                    }
                }
                adapter.setOnLoadingMoreListener(new LoadMoreRequest());
            }
            userList.setAdapter(exploreUserAdapter);
        } else {
            userList.getViewTreeObserver().addOnGlobalLayoutListener(new AdapterAttacher(userList, this));
        }
        ((CommonSwipeRefreshLayout) view.findViewById(R.id.explore_user_srl))
                .setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @java.lang.Override()
            public final void onRefresh() {
                getViewModel().refreshActivityUsers();
                CommonSwipeRefreshLayout layout = (CommonSwipeRefreshLayout) view.findViewById(R.id.explore_user_srl);
                layout.setRefreshing(false);
            }
        });
        return view;
    }
    
    @java.lang.Override()
    public void onViewCreated(@org.jetbrains.annotations.NotNull()
    final android.view.View view, @org.jetbrains.annotations.Nullable()
    android.os.Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LiveData users = getViewModel().getRecommendUsers();
        // Only non-null values are forwarded to the observers below.
        NonNullMediatorLiveData nonNullUsers = new NonNullMediatorLiveData();
        nonNullUsers.addSource(users, new LiveDataObserver(nonNullUsers));
        LifecycleOwner owner = getViewLifecycleOwner();
        nonNullUsers.observe(owner, new Observer() {
            @java.lang.Override()
            public final void onChanged(Object value) {
                if (value != null) {
                    List list = (List) value;
                    // The first page replaces the list, later pages are merged in.
                    if (getViewModel().getUserPage() == 1) {
                        ExploreUserAdapter adapter = exploreUserAdapter;
                        if (adapter != null) {
                            adapter.setRecommendUserList(list, ActivityUsersFragment.this);
                        }
                    } else {
                        ExploreUserAdapter adapter = exploreUserAdapter;
                        if (adapter != null) {
                            adapter.setRecommendUserList(list, ActivityUsersFragment.this);
                        }
                    }
                    ImageView emptyHint = (ImageView) view.findViewById(R.id.data_noting_iv);
                    emptyHint.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
                }
            }
        });
        LiveData loadMoreState = getViewModel().getUsersState();
        NonNullMediatorLiveData nonNullState = new NonNullMediatorLiveData();
        nonNullState.addSource(loadMoreState, new LiveDataObserver(nonNullState));
        nonNullState.observe(owner, new Observer() {
            @java.lang.Override()
            public final void onChanged(Object value) {
                if (value != null) {
                    LoadMoreAdapter.LoadMoreState state = (LoadMoreAdapter.LoadMoreState) value;
                    ExploreUserAdapter adapter = exploreUserAdapter;
                    if (adapter != null) {
                        adapter.setLoadMoreState(state);
                    }
                }
            }
        });
    }
    
    @java.lang.Override()
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }
}
