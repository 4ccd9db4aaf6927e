package app.inner.android.tag;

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
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.inner.android.BaseFragment;
import app.inner.android.NonNullMediatorLiveData;
import app.inner.android.LiveDataObserver;
import app.inner.android.R;
import kotlin.Lazy;
import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.collections.CollectionsKt;
import kotlin.reflect.KDeclarationContainer;

import java.util.HashMap;
import java.util.List;

import xxx.inner.android.common.BxGridLayoutManager;
import xxx.inner.android.common.GridItemOnlyGapDecoration;
import xxx.inner.android.common.recycler.LoadMoreAdapter;
import xxx.inner.android.entity.UiMoment;
import xxx.inner.android.work.GridCommonKt;
import xxx.inner.android.work.WorkCommonGridAdapter;

@Metadata(mv = {1, 1, 16}, d1 = {"\0R\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u000b\n\u0000\n\u0002\u0018\u0002\n\u0000\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0010\b\n\u0000\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0010\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0000\n\u0002\u0018\u0002\n\u0000\n\u0002\u0018\u0002\n\u0002\b\u0005\u0018\u00002\u00020\u0001B\u0005¢\u0006\u0002\u0010\u0002J\b\u0010\u0014\u001a\u00020\u0015H\u0002J\u000e\u0010\u0016\u001a\u00020\u00152\u0006\u0010\r\u001a\u00020\u000eJ\u0010\u0010\u0017\u001a\u00020\u00152\u0006\u0010\u0018\u001a\u00020\u0019H\u0002J&\u0010\u001a\u001a\u0004\u0018\u00010\u00192\u0006\u0010\u001b\u001a\u00020\u001c2\b\u0010\u001d\u001a\u0004\u0018\u00010\u001e2\b\u0010\u001f\u001a\u0004\u0018\u00010 H\u0016J\u0010\u0010!\u001a\u00020\u00152\u0006\u0010\"\u001a\u00020\u000eH\u0002J\b\u0010#\u001a\u00020\u0015H\u0016J\u001a\u0010$\u001a\u00020\u00152\u0006\u0010\u0018\u001a\u00020\u00192\b\u0010\u001f\u001a\u0004\u0018\u00010 H\u0016R\u000e\u0010\u0003\u001a\u00020\u0004X\u0082\u000e¢\u0006\u0002\n\u0000R\u0010\u0010\u0005\u001a\u0004\u0018\u00010\u0006X\u0082\u000e¢\u0006\u0002\n\u0000R\u001b\u0010\u0007\u001a\u00020\b8BX\u0082\u0084\u0002¢\u0006\f\n\u0004\b\u000b\u0010\f\u001a\u0004\b\t\u0010\nR\u000e\u0010\r\u001a\u00020\u000eX\u0082\u000e¢\u0006\u0002\n\u0000R\u001b\u0010\u000f\u001a\u00020\u00108BX\u0082\u0084\u0002¢\u0006\f\n\u0004\b\u0013\u0010\f\u001a\u0004\b\u0011\u0010\u0012¨\u0006%"}, d2 = {"Lxxx/inner/android/tag/TagArticleGridFragment;", "Lxxx/inner/android/BaseFragment;", "()V", "firstLoad", "", "mAdapter", "Lxxx/inner/android/work/WorkCommonGridAdapter;", "mViewModel", "Lxxx/inner/android/tag/TagArticleGridViewModel;", "getMViewModel", "()Lxxx/inner/android/tag/TagArticleGridViewModel;", "mViewModel$delegate", "Lkotlin/Lazy;", "sortType", "", "tagViewModel", "Lxxx/inner/android/tag/TagBrowseViewModel;", "getTagViewModel", "()Lxxx/inner/android/tag/TagBrowseViewModel;", "tagViewModel$delegate", "addToShowHotListScene", "", "changeNowSort", "initView", "view", "Landroid/view/View;", "onCreateView", "inflater", "Landroid/view/LayoutInflater;", "container", "Landroid/view/ViewGroup;", "savedInstanceState", "Landroid/os/Bundle;", "onMomentItemClicked", "index", "onResume", "onViewCreated", "app_qh360Release"})
public final class TagArticleGridFragment extends BaseFragment {
    private WorkCommonGridAdapter mAdapter;
    private HashMap viewCache;
    private final Lazy mViewModelDelegate;
    private final Lazy tagViewModelDelegate;
    private boolean firstLoad;
    private int sortType;

    public TagArticleGridFragment() {
        Function0<ViewModelProvider.NewInstanceFactory> factoryProducer = (Function0<ViewModelProvider.NewInstanceFactory>) NewInstanceFactoryLambda.INSTANCE;
        mViewModelDelegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(TagArticleGridViewModel.class), (Function0) new ActivityViewModelStoreLambda(this), factoryProducer == null ? (Function0) new ActivityViewModelFactoryLambda(this) : factoryProducer);
        tagViewModelDelegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(TagBrowseViewModel.class), (Function0) new FragmentViewModelStoreLambda(this), (Function0) new FragmentViewModelFactoryLambda(this));
        this.firstLoad = true;
        this.sortType = 1;
    }

    public static final int access$getSortType$p(TagArticleGridFragment $this) {
        return $this.sortType;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View view = inflater.inflate(R.layout.tag_frag_grid_hot_moment, container, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        initView(view);
        return view;
    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(rootView, "view");
        super.onViewCreated(rootView, savedInstanceState);
        LiveData data = getMViewModel().getPostedMoments();
        NonNullMediatorLiveData nonNullMediatorLiveData = new NonNullMediatorLiveData<>();
        nonNullMediatorLiveData.addSource(data, new LiveDataObserver(nonNullMediatorLiveData));
        LifecycleOwner lifecycleOwner = getViewLifecycleOwner();
        nonNullMediatorLiveData.observe(lifecycleOwner, new Observer() {
            @Override
            public final void onChanged(Object value) {
                if (value != null) {
                    List list = (List) value;
                    if (access$getMViewModel$p(TagArticleGridFragment.this).getPostedListNextPage() > 2) {
                        WorkCommonGridAdapter adapter = access$getMAdapter$p(TagArticleGridFragment.this);
                        if (adapter != null) {
                            Intrinsics.checkNotNullExpressionValue(list, "it");
                            adapter.submitNewWorks(list, null);
                        }
                    } else {
                        WorkCommonGridAdapter adapter = access$getMAdapter$p(TagArticleGridFragment.this);
                        if (adapter != null) {
                            Intrinsics.checkNotNullExpressionValue(list, "it");
                            adapter.setNewDataByNotifyWholeChange(list);
                        }
                    }
                    ImageView emptyView = (ImageView) rootView.findViewById(R.id.data_noting_iv);
                    Intrinsics.checkNotNullExpressionValue(emptyView, "view.data_noting_iv");
                    emptyView.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
                    // Recompute item spacing once the new items have been laid out
                    ((RecyclerView) rootView.findViewById(R.id.rv_work)).postDelayed(new Runnable() {
                        @Override
                        public final void run() {
                            ((RecyclerView) rootView.findViewById(R.id.rv_work)).invalidateItemDecorations();
                        }
                    }, 200L);
                }
            }
        });
        LiveData data2 = getMViewModel().getLoadState();
        NonNullMediatorLiveData nonNullMediatorLiveData2 = new NonNullMediatorLiveData<>();
        nonNullMediatorLiveData2.addSource(data2, new LiveDataObserver(nonNullMediatorLiveData2));
        nonNullMediatorLiveData2.observe(lifecycleOwner, new Observer() {
            @Override
            public final void onChanged(Object value) {
                if (value != null) {
                    LoadMoreAdapter.LoadMoreState loadState = (LoadMoreAdapter.LoadMoreState) value;
                    WorkCommonGridAdapter adapter = access$getMAdapter$p(TagArticleGridFragment.this);
                    if (adapter != null) {
                        Intrinsics.checkNotNullExpressionValue(loadState, "it");
                        adapter.setLoadMoreState(loadState);
                    }
                }
            }
        });
    }

    private final void initView(View view) {
        GridItemOnlyGapDecoration gapDecoration = new GridItemOnlyGapDecoration(3.0f, 3);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rv_work);
        if (recyclerView.isLaidOut()) {
            int itemWidth = GridCommonKt.calcGridItemWidth(recyclerView.getWidth() - recyclerView.getPaddingStart() - recyclerView.getPaddingEnd(), gapDecoration);
            recyclerView.setLayoutManager(new BxGridLayoutManager(recyclerView.getContext(), 3));
            recyclerView.addItemDecoration(gapDecoration);
            List<UiMoment> list = (List) access$getMViewModel$p(this).getPostedMoments().getValue();

            @Metadata(mv = {1, 1, 16}, d1 = {"\0\u0014\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0010\b\n\u0002\u0018\u0002\n\u0002\b\u0003\u0010\0\u001a\u00020\u00012\u0015\u0010\u0002\u001a\u00110\u0003\u00a2\u0006\f\b\u0004\u0012\b\b\u0005\u0012\u0004\b\b(\u0006\u00a2\u0006\u0002\b\u0007"}, d2 = {"<anonymous>", "", "p1", "", "Lkotlin/ParameterName;", "name", "index", "invoke"})
            final class MomentClickReference extends FunctionReference implements Function1 {
                @Override
                public Object invoke(Object obj) {
                    onItemClicked(((Number) obj).intValue());
                    return Unit.INSTANCE;
                }

                public final void onItemClicked(int index) {
                    TagArticleGridFragment.access$onMomentItemClicked((TagArticleGridFragment) receiver, index);
                }

                MomentClickReference(TagArticleGridFragment fragment) {
                    super(1, fragment);
                }

                @Override
                public final KDeclarationContainer getOwner() {
                    return Reflection.getOrCreateKotlinClass(TagArticleGridFragment.class);
                }

                @Override
                public final String getName() {
                    return "onMomentItemClicked";
                }

                @Override
                public final String getSignature() {
                    return "onMomentItemClicked(I)V";
                }
            }
            access$setMAdapter$p(this, new WorkCommonGridAdapter(list == null ? CollectionsKt.emptyList() : list, itemWidth, new MomentClickReference(this)));
            WorkCommonGridAdapter adapter = access$getMAdapter$p(this);
            if (adapter != null) {
                @Metadata(mv = {1, 1, 16}, d1 = {"\0\n\n\0\n\u0002\u0010\u0002\n\u0002\b\u0002\u0010\0\u001a\u00020\u0001H\n\u00a2\u0006\u0002\b\u0002\u00a8\u0006\u0003"}, d2 = {"<anonymous>", "", "invoke", "xxx/inner/android/tag/TagArticleGridFragment$initView$1$2"})
                final class LoadMoreLambda extends Lambda implements Function0 {
                    @Override
                    public Object invoke() {
                        loadMore();
                        return Unit.INSTANCE;
                    }

                    public final void loadMore() {
                        TagArticleGridFragment.access$getMViewModel$p(TagArticleGridFragment.this).requestMorePostedMomentList(TagArticleGridFragment.access$getTagViewModel$p(TagArticleGridFragment.this).getTagId(), TagArticleGridFragment.access$getSortType$p(TagArticleGridFragment.this), TagArticleGridFragment.this.getActivity());
                    }

                    LoadMoreLambda() {
                        super(0);
                    }
                }
                adapter.setOnLoadingMoreListener(new LoadMoreLambda());
            }
            recyclerView.setAdapter(access$getMAdapter$p(this));
        } else {
            recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new GridAfterLayoutListener(recyclerView, this, gapDecoration));
        }
    }

    private final void onMomentItemClicked(int index) {
        if (((List) getMViewModel().getPostedMoments().getValue()) != null) {
            getMViewModel().getPostedGtlIndex().setValue(Integer.valueOf(index < 0 ? 0 : index));
            addToShowHotListScene();
        }
    }

    private final void addToShowHotListScene() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            FragmentManager fm = activity.getSupportFragmentManager();
            if (fm != null) {
                FragmentTransaction fragmentTransaction = fm.beginTransaction();
                if (fragmentTransaction != null) {
                    FragmentTransaction add = fragmentTransaction.add(android.R.id.content, (Fragment) TagHotListFragment.Companion.newInstance(this.sortType));
                    if (add != null) {
                        FragmentTransaction addToBackStack = add.addToBackStack((String) null);
                        if (addToBackStack != null) {
                            addToBackStack.commit();
                        }
                    }
                }
            }
        }
    }

    public final void changeNowSort(int sortType) {
        if (sortType != this.sortType) {
            this.sortType = sortType;
            getMViewModel().changeNowSort(getTagViewModel().getTagId(), sortType, getActivity());
            View view = getView();
            if (view != null) {
                RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rv_work);
                if (recyclerView != null) {
                    recyclerView.scrollToPosition(0);
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.firstLoad) {
            getMViewModel().requestPostedMomentList(getTagViewModel().getTagId(), this.sortType, getActivity(), null);
            this.firstLoad = false;
        }
    }

    private final TagArticleGridViewModel getMViewModel() {
        return (TagArticleGridViewModel) this.mViewModelDelegate.getValue();
    }

    private final TagBrowseViewModel getTagViewModel() {
        return (TagBrowseViewModel) this.tagViewModelDelegate.getValue();
    }

    @Override
    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public View findViewCached(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    public static final TagArticleGridViewModel access$getMViewModel$p(TagArticleGridFragment $this) {
        return $this.getMViewModel();
    }

    public static final WorkCommonGridAdapter access$getMAdapter$p(TagArticleGridFragment $this) {
        return $this.mAdapter;
    }

    public static final void access$setMAdapter$p(TagArticleGridFragment $this, WorkCommonGridAdapter workCommonGridAdapter) {
        $this.mAdapter = workCommonGridAdapter;
    }

    public static final void access$onMomentItemClicked(TagArticleGridFragment $this, int index) {
        $this.onMomentItemClicked(index);
    }

    public static final TagBrowseViewModel access$getTagViewModel$p(TagArticleGridFragment $this) {
        return $this.getTagViewModel();
    }
}
