package app.inner.android.tag;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Lazy;
import kotlin.Metadata;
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
import io.reactivex.rxkotlin.DisposableKt;
import xxx.inner.android.common.BxGridLayoutManager;
import xxx.inner.android.common.GridItemOnlyGapDecoration;
import xxx.inner.android.common.recycler.LoadMoreAdapter;
import xxx.inner.android.work.GridCommonKt;
import xxx.inner.android.work.WorkCommonGridAdapter;

@Metadata(mv = {1, 1, 16}, d1 = {"\0R\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u000b\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0010\b\n\0\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0010\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0005\u0018\u00002\u00020\u0001B\u0005\u00a2\u0006\u0002\u0010\u0002J\b\u0010\u0014\u001a\u00020\u0015H\u0002J\u0010\u0010\u0016\u001a\u00020\u00152\u0006\u0010\u0017\u001a\u00020\u0018H\u0002J&\u0010\u0019\u001a\u0004\u0018\u00010\u00182\u0006\u0010\u001a\u001a\u00020\u001b2\b\u0010\u001c\u001a\u0004\u0018\u00010\u001d2\b\u0010\u001e\u001a\u0004\u0018\u00010\u001fH\u0016J\u0010\u0010 \u001a\u00020\u00152\u0006\u0010!\u001a\u00020\u000eH\u0002J\b\u0010\"\u001a\u00020\u0015H\u0016J\u001a\u0010#\u001a\u00020\u00152\u0006\u0010\u0017\u001a\u00020\u00182\b\u0010\u001e\u001a\u0004\u0018\u00010\u001fH\u0016R\u000e\u0010\u0003\u001a\u00020\u0004X\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010\u0005\u001a\u00020\u0006X\u0082.\u00a2\u0006\u0002\n\0R\u001b\u0010\u0007\u001a\u00020\b8BX\u0082\u0084\u0002\u00a2\u0006\f\n\u0004\b\u000b\u0010\f\u001a\u0004\b\t\u0010\nR\u000e\u0010\r\u001a\u00020\u000eX\u0082D\u00a2\u0006\u0002\n\0R\u001b\u0010\u000f\u001a\u00020\u00108BX\u0082\u0084\u0002\u00a2\u0006\f\n\u0004\b\u0013\u0010\f\u001a\u0004\b\u0011\u0010\u0012\u00a8\u0006$"}, d2 = {"Lxxx/inner/android/tag/TagNewestGridFragment;", "Lxxx/inner/android/BaseFragment;", "()V", "firstLoad", "", "mAdapter", "Lxxx/inner/android/work/WorkCommonGridAdapter;", "mViewModel", "Lxxx/inner/android/tag/TagNewestGridViewModel;", "getMViewModel", "()Lxxx/inner/android/tag/TagNewestGridViewModel;", "mViewModel$delegate", "Lkotlin/Lazy;", "sortType", "", "tagViewModel", "Lxxx/inner/android/tag/TagBrowseViewModel;", "getTagViewModel", "()Lxxx/inner/android/tag/TagBrowseViewModel;", "tagViewModel$delegate", "addToShowNewestListScene", "", "initView", "view", "Landroid/view/View;", "onCreateView", "inflater", "Landroid/view/LayoutInflater;", "container", "Landroid/view/ViewGroup;", "savedInstanceState", "Landroid/os/Bundle;", "onMomentItemClicked", "index", "onResume", "onViewCreated", "app_qh360Release"})
public final class TagNewestGridFragment extends BaseFragment {
    private WorkCommonGridAdapter mAdapter;
    private HashMap viewCache;
    private final Lazy tagViewModelDelegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(TagBrowseViewModel.class), (Function0) new MViewModelStoreProvider(this), (Function0) new MViewModelFactoryProvider(this));
    private final Lazy mViewModelDelegate;
    private boolean firstLoad;
    private int sortType;

    // Accessors for the listener and lambda classes of this fragment.
    public static final TagNewestGridViewModel access$getMViewModel$p(TagNewestGridFragment fragment) {
        return fragment.getMViewModel();
    }

    public static final void access$onMomentItemClicked(TagNewestGridFragment fragment, int index) {
        fragment.onMomentItemClicked(index);
    }

    public static final void access$setAdapter$p(TagNewestGridFragment fragment, WorkCommonGridAdapter adapter) {
        fragment.mAdapter = adapter;
        // Show what the view model already holds from before the first layout.
        List moments = (List) fragment.getMViewModel().getPostedMoments().getValue();
        if (moments != null) {
            adapter.setNewDataByNotifyWholeChange(moments);
        }
        Object state = ((LiveData) fragment.getMViewModel().getLoadState()).getValue();
        if (state != null) {
            adapter.setLoadMoreState((LoadMoreAdapter.LoadMoreState) state);
        }
    }

    public static final WorkCommonGridAdapter access$getAdapter$p(TagNewestGridFragment fragment) {
        WorkCommonGridAdapter adapter = fragment.mAdapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
        }
        return adapter;
    }

    public static final TagBrowseViewModel access$getTagViewModel$p(TagNewestGridFragment fragment) {
        return fragment.getTagViewModel();
    }

    public static final int access$getSortType$p(TagNewestGridFragment fragment) {
        return fragment.sortType;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View view = inflater.inflate(R.layout.tag_frag_grid_newest_moment, container, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        initView(view);
        return view;
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        LiveData moments = (LiveData) getMViewModel().getPostedMoments();
        NonNullMediatorLiveData momentsMediator = new NonNullMediatorLiveData<>();
        momentsMediator.addSource(moments, new LiveDataObserver(momentsMediator));
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        momentsMediator.observe(viewLifecycleOwner, new Observer() {
            @Override
            public final void onChanged(Object o) {
                if (o != null && mAdapter != null) {
                    List list = (List) o;
                    // Later pages are appended, the first pages replace the list.
                    if (getMViewModel().getPostedListNextPage() > 2) {
                        WorkCommonGridAdapter adapter = access$getAdapter$p(TagNewestGridFragment.this);
                        Intrinsics.checkNotNullExpressionValue(list, "it");
                        adapter.submitNewWorks(list, null);
                    } else {
                        WorkCommonGridAdapter adapter = access$getAdapter$p(TagNewestGridFragment.this);
                        Intrinsics.checkNotNullExpressionValue(list, "it");
                        adapter.setNewDataByNotifyWholeChange(list);
                    }
                    ImageView noDataView = (ImageView) view.findViewById(R.id.data_noting_iv);
                    Intrinsics.checkNotNullExpressionValue(noDataView, "view.data_noting_iv");
                    noDataView.setVisibility(list.isEmpty() ? 0 : 8);
                    ((RecyclerView) view.findViewById(R.id.want_show_contents_lv)).postDelayed(new Runnable() {
                        @Override
                        public final void run() {
                            ((RecyclerView) view.findViewById(R.id.want_show_contents_lv)).invalidateItemDecorations();
                        }
                    }, 200L);
                }
            }
        });
        LiveData loadState = (LiveData) getMViewModel().getLoadState();
        NonNullMediatorLiveData loadStateMediator = new NonNullMediatorLiveData<>();
        loadStateMediator.addSource(loadState, new LiveDataObserver(loadStateMediator));
        loadStateMediator.observe(viewLifecycleOwner, new Observer() {
            @Override
            public final void onChanged(Object o) {
                if (o != null && mAdapter != null) {
                    LoadMoreAdapter.LoadMoreState state = (LoadMoreAdapter.LoadMoreState) o;
                    WorkCommonGridAdapter adapter = access$getAdapter$p(TagNewestGridFragment.this);
                    Intrinsics.checkNotNullExpressionValue(state, "it");
                    adapter.setLoadMoreState(state);
                }
            }
        });
    }

    private final void initView(View view) {
        GridItemOnlyGapDecoration gridItemOnlyGapDecoration = new GridItemOnlyGapDecoration(3.0f, 3);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.want_show_contents_lv);
        if (recyclerView.isLaidOut()) {
            View view2 = recyclerView;
            int calcGridItemWidth = GridCommonKt.calcGridItemWidth((view2.getWidth() - view2.getPaddingStart()) - view2.getPaddingEnd(), gridItemOnlyGapDecoration);
            MomentClickReference momentClickReference = new MomentClickReference(this);
            WorkCommonGridAdapter workCommonGridAdapter = new WorkCommonGridAdapter(CollectionsKt.emptyList(), calcGridItemWidth, momentClickReference);
            this.mAdapter = workCommonGridAdapter;
            recyclerView.setLayoutManager(new BxGridLayoutManager(recyclerView.getContext(), 3));
            recyclerView.addItemDecoration(gridItemOnlyGapDecoration);
            workCommonGridAdapter.setOnLoadingMoreListener(new GridLoadMoreAction(this));
            RecyclerView.Adapter adapter = this.mAdapter;
            if (adapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
            }
            recyclerView.setAdapter(adapter);
            return;
        }
        // The item width depends on the list width, so wait for the first layout.
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new GridLayoutListener(recyclerView, this, gridItemOnlyGapDecoration));
    }

    private final TagBrowseViewModel getTagViewModel() {
        return (TagBrowseViewModel) this.tagViewModelDelegate.getValue();
    }

    private final TagNewestGridViewModel getMViewModel() {
        return (TagNewestGridViewModel) this.mViewModelDelegate.getValue();
    }

    private final void onMomentItemClicked(int i) {
        if (((List) getMViewModel().getPostedMoments().getValue()) != null) {
            if (i >= 0) {
                getMViewModel().getPostedGtlIndex().setValue(Integer.valueOf(i));
                addToShowNewestListScene();
                return;
            }
            getMViewModel().getPostedGtlIndex().setValue(Integer.valueOf(0));
            addToShowNewestListScene();
        }
    }

    private final void addToShowNewestListScene() {
        FragmentActivity s = getActivity();
        if (s != null) {
            FragmentManager supportFragmentManager = s.getSupportFragmentManager();
            if (supportFragmentManager != null) {
                FragmentTransaction a2 = supportFragmentManager.beginTransaction();
                if (a2 != null) {
                    FragmentTransaction a3 = a2.add(android.R.id.content, (Fragment) new TagHotListFragment());
                    if (a3 != null) {
                        a3 = a3.addToBackStack((String) null);
                        if (a3 != null) {
                            a3.commit();
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.firstLoad) {
            TagNewestGridViewModel mViewModel = getMViewModel();
            String tagId = getTagViewModel().getTagId();
            int i = this.sortType;
            Activity activity = (Activity) getActivity();
            DisposableKt.addTo(mViewModel.requestPostedMomentList(tagId, i, activity, null), getCompositeDisposable());
            this.firstLoad = false;
        }
    }

    @Override
    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    @Override
    public View findViewCached(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view == null) {
            View J = getView();
            if (J == null) {
                return null;
            }
            view = J.findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    public TagNewestGridFragment() {
        Function0 function0;
        TagViewModelStoreProvider tagViewModelStoreProvider = new TagViewModelStoreProvider(this);
        if (NewInstanceFactoryProvider.INSTANCE != null) {
            function0 = (Function0) NewInstanceFactoryProvider.INSTANCE;
        } else {
            function0 = new TagViewModelFactoryProvider(this);
        }
        this.mViewModelDelegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(TagNewestGridViewModel.class), tagViewModelStoreProvider, function0);
        this.firstLoad = true;
    }
}
