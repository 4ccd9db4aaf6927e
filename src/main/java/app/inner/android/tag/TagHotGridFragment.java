package app.inner.android.tag;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.rxkotlin.DisposableKt;

import java.util.HashMap;
import java.util.List;

import kotlin.Lazy;
import kotlin.Metadata;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

import app.inner.android.BaseFragment;
import app.inner.android.LiveDataObserver;
import app.inner.android.NonNullMediatorLiveData;
import app.inner.android.R;
import xxx.inner.android.common.BxGridLayoutManager;
import xxx.inner.android.common.GridItemOnlyGapDecoration;
import xxx.inner.android.common.recycler.LoadMoreAdapter;
import xxx.inner.android.entity.UiMoment;
import xxx.inner.android.work.GridCommonKt;
import xxx.inner.android.work.WorkCommonGridAdapter;

@Metadata(mv = {1, 1, 16}, d1 = "\0R\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u000b\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0010\b\n\0\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0010\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0006\u0018\0 $2\u00020\u0001:\u0001$B\u0005\u00a2\u0006\u0002\u0010\u0002J\b\u0010\u0014\u001a\u00020\u0015H\u0002J\u0010\u0010\u0016\u001a\u00020\u00152\u0006\u0010\u0017\u001a\u00020\u0018H\u0002J&\u0010\u0019\u001a\u0004\u0018\u00010\u00182\u0006\u0010\u001a\u001a\u00020\u001b2\b\u0010\u001c\u001a\u0004\u0018\u00010\u001d2\b\u0010\u001e\u001a\u0004\u0018\u00010\u001fH\u0016J\u0010\u0010 \u001a\u00020\u00152\u0006\u0010!\u001a\u00020\u000eH\u0002J\b\u0010\"\u001a\u00020\u0015H\u0016J\u001a\u0010#\u001a\u00020\u00152\u0006\u0010\u0017\u001a\u00020\u00182\b\u0010\u001e\u001a\u0004\u0018\u00010\u001fH\u0016R\u000e\u0010\u0003\u001a\u00020\u0004X\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010\u0005\u001a\u00020\u0006X\u0082.\u00a2\u0006\u0002\n\0R\u001b\u0010\u0007\u001a\u00020\b8BX\u0082\u0084\u0002\u00a2\u0006\f\n\u0004\b\u000b\u0010\f\u001a\u0004\b\t\u0010\nR\u000e\u0010\r\u001a\u00020\u000eX\u0082\u000e\u00a2\u0006\u0002\n\0R\u001b\u0010\u000f\u001a\u00020\u00108BX\u0082\u0084\u0002\u00a2\u0006\f\n\u0004\b\u0013\u0010\f\u001a\u0004\b\u0011\u0010\u0012\u00a8\u0006%", d2 = {"Lxxx/inner/android/tag/TagHotGridFragment;",
        "Lxxx/inner/android/BaseFragment;", "()V", "firstLoad", "", "mAdapter",
        "Lxxx/inner/android/work/WorkCommonGridAdapter;", "mViewModel", "Lxxx/inner/android/tag/TagHotGridViewModel;",
        "getMViewModel", "()Lxxx/inner/android/tag/TagHotGridViewModel;", "mViewModel$delegate", "Lkotlin/Lazy;",
        "sortType", "", "tagViewModel", "Lxxx/inner/android/tag/TagBrowseViewModel;", "getTagViewModel",
        "()Lxxx/inner/android/tag/TagBrowseViewModel;", "tagViewModel$delegate", "addToShowHotListScene", "",
        "initView", "view", "Landroid/view/View;", "onCreateView", "inflater", "Landroid/view/LayoutInflater;",
        "container", "Landroid/view/ViewGroup;", "savedInstanceState", "Landroid/os/Bundle;", "onMomentItemClicked",
        "index", "onResume", "onViewCreated", "Companion", "app_qh360Release"})
public final class TagHotGridFragment extends BaseFragment {
    public static final Companion Companion = new Companion(null);
    private final Lazy mViewModelDelegate;
    private boolean firstLoad = true;
    private final Lazy tagViewModelDelegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(TagBrowseViewModel.class), new ViewModelStoreSupplier(this), new ViewModelFactorySupplier(this));
    private WorkCommonGridAdapter mAdapter;
    private int sortType;
    private HashMap viewCache;

    public TagHotGridFragment() {
        Function0<ViewModelProvider.NewInstanceFactory> factoryProducer = DefaultViewModelFactorySupplier.INSTANCE;
        // Falls back to the activity's default factory when no factory producer is given
        mViewModelDelegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(TagHotGridViewModel.class), new ViewModelStoreSupplierFallback(this), factoryProducer == null ? new ViewModelFactorySupplierFallback(this) : factoryProducer);
    }

    private final TagHotGridViewModel getMViewModel() {
        return (TagHotGridViewModel) this.mViewModelDelegate.getValue();
    }

    private final TagBrowseViewModel getTagViewModel() {
        return (TagBrowseViewModel) this.tagViewModelDelegate.getValue();
    }

    public static final void handleMomentItemClick(TagHotGridFragment tagHotGridFragment, int i) {
        tagHotGridFragment.onMomentItemClicked(i);
    }

    public static final TagHotGridViewModel accessMViewModel(TagHotGridFragment tagHotGridFragment) {
        return tagHotGridFragment.getMViewModel();
    }

    public static final void assignAdapter(TagHotGridFragment tagHotGridFragment, WorkCommonGridAdapter adapter) {
        tagHotGridFragment.mAdapter = adapter;
    }

    public static final WorkCommonGridAdapter accessAdapter(TagHotGridFragment tagHotGridFragment) {
        return tagHotGridFragment.mAdapter;
    }

    public static final TagBrowseViewModel accessTagViewModel(TagHotGridFragment tagHotGridFragment) {
        return tagHotGridFragment.getTagViewModel();
    }

    public static final int accessSortType(TagHotGridFragment tagHotGridFragment) {
        return tagHotGridFragment.sortType;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tag_frag_grid_hot_moment, container, false);
        Bundle arguments = getArguments();
        this.sortType = arguments != null ? arguments.getInt("init_tag_sort") : 0;
        initView(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LiveData moments = getMViewModel().getPostedMoments();
        NonNullMediatorLiveData momentsMediator = new NonNullMediatorLiveData<>();
        momentsMediator.addSource(moments, new LiveDataObserver(momentsMediator));
        LifecycleOwner lifecycleOwner = getViewLifecycleOwner();
        momentsMediator.observe(lifecycleOwner, new Observer() {
            @Override
            public final void onChanged(Object o) {
                if (o != null && mAdapter == null) {
                    // The adapter is created after the grid's first layout, so apply this value then
                    view.post(new Runnable() {
                        @Override
                        public final void run() {
                            onChanged(o);
                        }
                    });
                    return;
                }
                if (o != null) {
                    List list = (List) o;
                    if (getMViewModel().getPostedListNextPage() > 2) {
                        mAdapter.submitNewWorks(list, null);
                    } else {
                        mAdapter.setNewDataByNotifyWholeChange(list);
                    }
                    ImageView noDataView = (ImageView) view.findViewById(R.id.data_noting_iv);
                    noDataView.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
                    ((RecyclerView) view.findViewById(R.id.rv_work)).postDelayed(new Runnable() {
                        @Override
                        public final void run() {
                            ((RecyclerView) view.findViewById(R.id.rv_work)).invalidateItemDecorations();
                        }
                    }, 200L);
                }
            }
        });
        LiveData loaderState = getMViewModel().getLoadState();
        NonNullMediatorLiveData loaderStateMediator = new NonNullMediatorLiveData<>();
        loaderStateMediator.addSource(loaderState, new LiveDataObserver(loaderStateMediator));
        loaderStateMediator.observe(lifecycleOwner, new Observer() {
            @Override
            public final void onChanged(Object o) {
                if (o != null && mAdapter == null) {
                    // The adapter is created after the grid's first layout, so apply this state then
                    view.post(new Runnable() {
                        @Override
                        public final void run() {
                            onChanged(o);
                        }
                    });
                    return;
                }
                if (o != null) {
                    LoadMoreAdapter.LoadMoreState state = (LoadMoreAdapter.LoadMoreState) o;
                    mAdapter.setLoadMoreState(state);
                }
            }
        });
    }

    private final void initView(View view) {
        GridItemOnlyGapDecoration gridItemOnlyGapDecoration = new GridItemOnlyGapDecoration(3.0F, 3);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rv_work);
        if (recyclerView.isLaidOut()) {
            int itemWidth = GridCommonKt.calcGridItemWidth(recyclerView.getWidth() - recyclerView.getPaddingStart() - recyclerView.getPaddingEnd(), gridItemOnlyGapDecoration);
            List<UiMoment> list = CollectionsKt.emptyList();
            @Metadata(mv = {1, 1, 16}, d1 = "\0\u0014\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0010\b\n\u0002\u0018\u0002\n\u0002\b\u0003\u0010\0\u001a\u00020\u00012\u0015\u0010\u0002\u001a\u00110\u0003\u00a2\u0006\f\b\u0004\u0012\b\b\u0005\u0012\u0004\b\b(\u0006\u00a2\u0006\u0002\b\u0007", d2 = {"<anonymous>",
                    "", "p1", "", "Lkotlin/ParameterName;", "name", "index", "invoke"})
            final class ItemClickReference extends FunctionReference implements Function1 {
                @Override
                public Object invoke(Object o) {
                    invoke(((Number) o).intValue());
                    return Unit.INSTANCE;
                }

                public final void invoke(int index) {
                    handleMomentItemClick((TagHotGridFragment) receiver, index);
                }

                ItemClickReference(TagHotGridFragment fragment) {
                    super(1, fragment);
                }

                @Override
                public final KDeclarationContainer getOwner() {
                    return Reflection.getOrCreateKotlinClass(TagHotGridFragment.class);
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
            Function1<Integer, Unit> onItemClick = new ItemClickReference(this);
            this.mAdapter = new WorkCommonGridAdapter(list, itemWidth, onItemClick);
            recyclerView.setLayoutManager(new BxGridLayoutManager(recyclerView.getContext(), 3));
            recyclerView.addItemDecoration(gridItemOnlyGapDecoration);
            @Metadata(mv = {1, 1, 16}, d1 = "\0\n\n\0\n\u0002\u0010\u0002\n\u0002\b\u0002\u0010\0\u001a\u00020\u0001H\n\u00a2\u0006\u0002\b\u0002\u00a8\u0006\u0003", d2 = {"<anonymous>",
                    "", "invoke", "xxx/inner/android/tag/TagHotGridFragment$initView$1$2"})
            final class LoadMoreAction extends Lambda implements Function0 {
                @Override
                public Object invoke() {
                    requestMore();
                    return Unit.INSTANCE;
                }

                public final void requestMore() {
                    getMViewModel().requestMorePostedMomentList(getTagViewModel().getTagId(), sortType, getActivity());
                }

                LoadMoreAction() {
                    super(0);
                }
            }
            this.mAdapter.setOnLoadingMoreListener(new LoadMoreAction());
            recyclerView.setAdapter(this.mAdapter);
        } else {
            // The item width depends on the list's measured width, so wait for the first layout
            recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new AfterLayoutListener(recyclerView, this, gridItemOnlyGapDecoration));
        }
    }

    private final void onMomentItemClicked(int index) {
        List datas = (List) getMViewModel().getPostedMoments().getValue();
        if (datas != null) {
            getMViewModel().getPostedGtlIndex().setValue(Integer.valueOf(index < 0 ? 0 : index));
            addToShowHotListScene();
        }
    }

    private final void addToShowHotListScene() {
        FragmentManager it = null;
        FragmentActivity activity = getActivity();
        if (activity != null) {
            it = activity.getSupportFragmentManager();
        }
        if (it != null) {
            FragmentTransaction transaction = it.beginTransaction();
            if (transaction != null) {
                FragmentTransaction add = transaction.add(android.R.id.content, TagHotListFragment.Companion.newInstance(this.sortType));
                if (add != null) {
                    FragmentTransaction it2 = add.addToBackStack(null);
                    if (it2 != null) {
                        it2.commit();
                    }
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.firstLoad) {
            DisposableKt.addTo(getMViewModel().requestPostedMomentList(getTagViewModel().getTagId(), this.sortType, getActivity(), null), getCompositeDisposable());
            this.firstLoad = false;
        }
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
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    @Metadata(mv = {1, 1, 16}, d1 = "\0\u001e\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\u000e\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\b\n\0\b\u0086\u0003\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J\u000e\u0010\u0005\u001a\u00020\u00062\u0006\u0010\u0007\u001a\u00020\bR\u000e\u0010\u0003\u001a\u00020\u0004X\u0082T\u00a2\u0006\u0002\n\0\u00a8\u0006\t", d2 = {"Lxxx/inner/android/tag/TagHotGridFragment$Companion;",
            "", "()V", "INIT_TAG_SORT", "", "newInstance", "Lxxx/inner/android/tag/TagHotGridFragment;", "sortType", "",
            "app_qh360Release"})
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
