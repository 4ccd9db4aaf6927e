package app.inner.android.tag;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Lazy;
import kotlin.Metadata;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import java.util.HashMap;
import java.util.List;

import kotlinx.coroutines.CoroutineScope;

import app.inner.android.BaseFragment;
import app.inner.android.LiveDataObserver;
import app.inner.android.NonNullMediatorLiveData;
import app.inner.android.R;
import xxx.inner.android.common.CommonSwipeRefreshLayout;
import xxx.inner.android.common.recycler.LoadMoreAdapter;
import xxx.inner.android.explore.ExploreUserAdapter;
import xxx.inner.android.explore.UiRecommendUser;

@Metadata(mv = {1, 1, 16}, d1 = "\0H\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u000b\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\u0002\b\u0003\u0018\u00002\u00020\u0001B\u0005\u00a2\u0006\u0002\u0010\u0002J&\u0010\u0012\u001a\u0004\u0018\u00010\u00132\u0006\u0010\u0014\u001a\u00020\u00152\b\u0010\u0016\u001a\u0004\u0018\u00010\u00172\b\u0010\u0018\u001a\u0004\u0018\u00010\u0019H\u0016J\b\u0010\u001a\u001a\u00020\u001bH\u0016J\u001a\u0010\u001c\u001a\u00020\u001b2\u0006\u0010\u001d\u001a\u00020\u00132\b\u0010\u0018\u001a\u0004\u0018\u00010\u0019H\u0016R\u000e\u0010\u0003\u001a\u00020\u0004X\u0082\u000e\u00a2\u0006\u0002\n\0R\u0010\u0010\u0005\u001a\u0004\u0018\u00010\u0006X\u0082\u000e\u00a2\u0006\u0002\n\0R\u001b\u0010\u0007\u001a\u00020\b8BX\u0082\u0084\u0002\u00a2\u0006\f\n\u0004\b\u000b\u0010\f\u001a\u0004\b\t\u0010\nR\u001b\u0010\r\u001a\u00020\u000e8BX\u0082\u0084\u0002\u00a2\u0006\f\n\u0004\b\u0011\u0010\f\u001a\u0004\b\u000f\u0010\u0010\u00a8\u0006\u001e", d2 = {"Lxxx/inner/android/tag/TagUserFragment;", "Lxxx/inner/android/BaseFragment;", "()V", "firstLoad", "", "tagUserAdapter", "Lxxx/inner/android/explore/ExploreUserAdapter;", "tagViewModel", "Lxxx/inner/android/tag/TagBrowseViewModel;", "getTagViewModel", "()Lxxx/inner/android/tag/TagBrowseViewModel;", "tagViewModel$delegate", "Lkotlin/Lazy;", "viewModel", "Lxxx/inner/android/tag/TagUserViewModel;", "getViewModel", "()Lxxx/inner/android/tag/TagUserViewModel;", "viewModel$delegate", "onCreateView", "Landroid/view/View;", "inflater", "Landroid/view/LayoutInflater;", "container", "Landroid/view/ViewGroup;", "savedInstanceState", "Landroid/os/Bundle;", "onResume", "", "onViewCreated", "view", "app_qh360Release"})
public final class TagUserFragment extends BaseFragment {
    private HashMap viewCache;
    private final Lazy tagUserLazy = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(TagUserViewModel.class), new Function0<ViewModelStore>() {
        @Override
        public ViewModelStore invoke() {
            FragmentActivity activity = requireActivity();
            Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
            ViewModelStore viewModelStore = activity.getViewModelStore();
            Intrinsics.checkNotNullExpressionValue(viewModelStore, "requireActivity().viewModelStore");
            return viewModelStore;
        }
    }, new Function0<ViewModelProvider.Factory>() {
        @Override
        public ViewModelProvider.Factory invoke() {
            FragmentActivity activity = requireActivity();
            Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
            ViewModelProvider.Factory defaultViewModelProviderFactory = activity.getDefaultViewModelProviderFactory();
            Intrinsics.checkNotNullExpressionValue(defaultViewModelProviderFactory, "requireActivity().defaultViewModelProviderFactory");
            return defaultViewModelProviderFactory;
        }
    });
    private final Lazy viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(TagBrowseViewModel.class), new Function0<ViewModelStore>() {
        @Override
        public ViewModelStore invoke() {
            FragmentActivity activity = requireActivity();
            Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
            ViewModelStore viewModelStore = activity.getViewModelStore();
            Intrinsics.checkNotNullExpressionValue(viewModelStore, "requireActivity().viewModelStore");
            return viewModelStore;
        }
    }, new Function0<ViewModelProvider.Factory>() {
        @Override
        public ViewModelProvider.Factory invoke() {
            FragmentActivity activity = requireActivity();
            Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
            ViewModelProvider.Factory defaultViewModelProviderFactory = activity.getDefaultViewModelProviderFactory();
            Intrinsics.checkNotNullExpressionValue(defaultViewModelProviderFactory, "requireActivity().defaultViewModelProviderFactory");
            return defaultViewModelProviderFactory;
        }
    });
    private ExploreUserAdapter tagUserAdapter;
    private boolean firstLoad;
    
    public static final ExploreUserAdapter getTagUserAdapter(TagUserFragment $this) {
        return $this.tagUserAdapter;
    }

    public static final void setTagUserAdapter(TagUserFragment $this, ExploreUserAdapter exploreUserAdapter) {
        $this.tagUserAdapter = exploreUserAdapter;
    }

    public static final TagUserViewModel tagViewModelOf(TagUserFragment $this) {
        return $this.getUserViewModel();
    }

    public static final boolean isFirstLoad(TagUserFragment $this) {
        return $this.firstLoad;
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        final View view3 = inflater.inflate(R.layout.tag_frag_recommend_user, container, false);
        this.getUserViewModel().setTagId(this.getViewModel().getTagId());
        View rootView = view3;
        Intrinsics.checkNotNullExpressionValue(rootView, "view");
        final RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.tag_user_rv);
        if (recyclerView.isLaidOut()) {
            List<UiRecommendUser> list2 = (List) tagViewModelOf(this).getTagUserList().getValue();
            if (list2 == null) {
                list2 = CollectionsKt.emptyList();
            }
            final List list1 = list2;
            ExploreUserAdapter exploreUserAdapter1 = new ExploreUserAdapter(list1, (Activity) this.requireActivity(), true);
            TagUserFragment.setTagUserAdapter(this, exploreUserAdapter1);
            ExploreUserAdapter tagUserAdapter;
            if ((tagUserAdapter = TagUserFragment.getTagUserAdapter(this)) != null) {
                tagUserAdapter.setOnLoadingMoreListener(new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        this.loadMore();
                        return Unit.INSTANCE;
                    }
                    
                    public final void loadMore() {
                        TagUserViewModel tagViewModel;
                        tagViewModel = tagViewModelOf(TagUserFragment.this);
                        tagViewModel.loadMoreTagUsers();
                    }
                });
            }
            ExploreUserAdapter tagUserAdapter1 = TagUserFragment.getTagUserAdapter(this);
            recyclerView.setAdapter(tagUserAdapter1);
        }
        else {
            // Build the adapter once the list has been laid out
            recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    List<UiRecommendUser> list2 = (List) tagViewModelOf(TagUserFragment.this).getTagUserList().getValue();
                    if (list2 == null) {
                        list2 = CollectionsKt.emptyList();
                    }
                    final List list1 = list2;
                    ExploreUserAdapter exploreUserAdapter1 = new ExploreUserAdapter(list1, (Activity) TagUserFragment.this.requireActivity(), true);
                    TagUserFragment.setTagUserAdapter(TagUserFragment.this, exploreUserAdapter1);
                    ExploreUserAdapter tagUserAdapter;
                    if ((tagUserAdapter = TagUserFragment.getTagUserAdapter(TagUserFragment.this)) != null) {
                        tagUserAdapter.setOnLoadingMoreListener(new Function0<Unit>() {
                            @Override
                            public Unit invoke() {
                                this.loadMore();
                                return Unit.INSTANCE;
                            }
                            
                            public final void loadMore() {
                                TagUserViewModel tagViewModel;
                                tagViewModel = tagViewModelOf(TagUserFragment.this);
                                tagViewModel.loadMoreTagUsers();
                            }
                        });
                    }
                    recyclerView.setAdapter(TagUserFragment.getTagUserAdapter(TagUserFragment.this));
                }
            });
        }
        ((CommonSwipeRefreshLayout) rootView.findViewById(R.id.tag_user_srl)).setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public final void onRefresh() {
                tagViewModelOf(TagUserFragment.this).refresh(null);
                final CommonSwipeRefreshLayout commonSwipeRefreshLayout = (CommonSwipeRefreshLayout) view3.findViewById(R.id.tag_user_srl);
                Intrinsics.checkNotNullExpressionValue(commonSwipeRefreshLayout, "view.tag_user_srl");
                commonSwipeRefreshLayout.setRefreshing(false);
            }
        });
        return view3;
    }
    
    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        LiveData dataLiveData = this.getUserViewModel().getTagUserList();
        NonNullMediatorLiveData observable = new NonNullMediatorLiveData();
        observable.addSource(dataLiveData, new LiveDataObserver(observable));
        LifecycleOwner tagUserFragment = this.getViewLifecycleOwner();
        observable.observe(tagUserFragment, new Observer<List<UiRecommendUser>>() {
            @Override
            public final void onChanged(List<UiRecommendUser> list) {
                if (list != null) {
                    ExploreUserAdapter tagUserAdapter = TagUserFragment.getTagUserAdapter(TagUserFragment.this);
                    if (tagUserAdapter != null) {
                        tagUserAdapter.setRecommendUserList(list, (CoroutineScope) TagUserFragment.this);
                    }
                    if (TagUserFragment.isFirstLoad(TagUserFragment.this)) {
                        ImageView imageView = (ImageView) view.findViewById(R.id.data_noting_iv);
                        Intrinsics.checkNotNullExpressionValue(imageView, "view.data_noting_iv");
                        imageView.setVisibility(View.GONE);
                    }
                    else {
                        ImageView imageView2 = (ImageView) view.findViewById(R.id.data_noting_iv);
                        Intrinsics.checkNotNullExpressionValue(imageView2, "view.data_noting_iv");
                        imageView2.setVisibility((list.isEmpty() ? 0 : 8));
                    }
                }
            }
        });
        LiveData dataLiveData2 = this.getUserViewModel().getLoadMoreState();
        NonNullMediatorLiveData observable2 = new NonNullMediatorLiveData();
        observable2.addSource(dataLiveData2, new LiveDataObserver(observable2));
        observable2.observe(tagUserFragment, new Observer<LoadMoreAdapter.LoadMoreState>() {
            @Override
            public final void onChanged(LoadMoreAdapter.LoadMoreState it) {
                if (it != null) {
                    ExploreUserAdapter tagUserAdapter = TagUserFragment.getTagUserAdapter(TagUserFragment.this);
                    if (tagUserAdapter != null) {
                        tagUserAdapter.setLoadMoreState(it);
                    }
                }
            }
        });
    }
    
    @Override
    public void onResume() {
        super.onResume();
        if (this.firstLoad) {
            this.getUserViewModel().refresh(null);
            this.firstLoad = false;
        }
    }
    
    private final TagUserViewModel getUserViewModel() {
        return (TagUserViewModel) this.tagUserLazy.getValue();
    }
    
    private final TagBrowseViewModel getViewModel() {
        return (TagBrowseViewModel) this.viewModelLazy.getValue();
    }
    
    public TagUserFragment() {
        super();
        this.firstLoad = true;
    }
    
    @Override
    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }
    
    @Override
    public View findViewCached(final int n) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View value = (View) this.viewCache.get(n);
        if (value == null) {
            final View rootView = this.getView();
            if (rootView == null) {
                return null;
            }
            value = rootView.findViewById(n);
            this.viewCache.put(n, value);
        }
        return value;
    }
    
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearViewCache();
    }
}
