package xxx.inner.android.explore.newexplore;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import app.inner.android.BaseFragment;
import app.inner.android.ErrorConsumer;
import app.inner.android.LiveDataObserver;
import app.inner.android.NonNullMediatorLiveData;
import app.inner.android.R;

import com.jakewharton.rxbinding3.view.RxView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import util.log.Logger;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.rxkotlin.DisposableKt;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Lazy;
import kotlin.Metadata;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

import kotlinx.coroutines.CoroutineScope;

import xxx.inner.android.common.SmartSwipeRefreshLayout;
import xxx.inner.android.common.recycler.BaseHeadFootAdapter;
import xxx.inner.android.entity.ApiMedia;
import xxx.inner.android.entity.UiMedia;
import xxx.inner.android.explore.search.SearchViewModel;
import xxx.inner.android.homeless.RecyclerViewKt;

@Metadata(mv = {1, 1, 16}, d1 = {"\0B\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000b\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0006\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\u0002\b\u0006\u0018\u00002\u00020\u0001:\u0001\u001dB\u0005\u00a2\u0006\u0002\u0010\u0002J\b\u0010\u000e\u001a\u00020\u0006H\u0014J&\u0010\u000f\u001a\u0004\u0018\u00010\u00102\u0006\u0010\u0011\u001a\u00020\u00122\b\u0010\u0013\u001a\u0004\u0018\u00010\u00142\b\u0010\u0015\u001a\u0004\u0018\u00010\u0016H\u0016J\b\u0010\u0017\u001a\u00020\u0018H\u0016J\b\u0010\u0019\u001a\u00020\u0018H\u0016J\b\u0010\u001a\u001a\u00020\u0018H\u0016J\u001a\u0010\u001b\u001a\u00020\u00182\u0006\u0010\u001c\u001a\u00020\u00102\b\u0010\u0015\u001a\u0004\u0018\u00010\u0016H\u0016R\u0014\u0010\u0003\u001a\b\u0018\u00010\u0004R\u00020\0X\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010\u0005\u001a\u00020\u0006X\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010\u0007\u001a\u00020\u0006X\u0082\u000e\u00a2\u0006\u0002\n\0R\u001b\u0010\b\u001a\u00020\t8BX\u0082\u0084\u0002\u00a2\u0006\f\n\u0004\b\f\u0010\r\u001a\u0004\b\n\u0010\u000b\u00a8\u0006\u001e"}, d2 = {"Lxxx/inner/android/explore/newexplore/ExploreHotFragment2;", "Lxxx/inner/android/BaseFragment;", "()V", "exploreAdapter", "Lxxx/inner/android/explore/newexplore/ExploreHotFragment2$HotSearchAndActivityAdapter2;", "firstLoad", "", "isFromRefresh", "viewModel", "Lxxx/inner/android/explore/newexplore/ExploreActivityViewModel;", "getViewModel", "()Lxxx/inner/android/explore/newexplore/ExploreActivityViewModel;", "viewModel$delegate", "Lkotlin/Lazy;", "onBackPressedEvent", "onCreateView", "Landroid/view/View;", "inflater", "Landroid/view/LayoutInflater;", "container", "Landroid/view/ViewGroup;", "savedInstanceState", "Landroid/os/Bundle;", "onPause", "", "onResume", "onStart", "onViewCreated", "view", "HotSearchAndActivityAdapter2", "app_qh360Release"})
public final class ExploreHotFragment2
extends BaseFragment {
    private HashMap viewCache;
    private HotSearchAndActivityAdapter2 exploreAdapter;
    private boolean isFromRefresh;
    private boolean firstLoad;
    private final Lazy viewModelDelegate;

    public ExploreHotFragment2() {
        this.viewModelDelegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ExploreActivityViewModel.class), new ActivityViewModelStoreProvider(this), new ActivityViewModelFactoryProvider(this));
        this.isFromRefresh = true;
        this.firstLoad = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.explore_frag_page_hot, container, false);
        RecyclerView recyclerView = (RecyclerView)rootView.findViewById(R.id.explore_hot_rv);
        if (recyclerView.isLaidOut()) {
            List<ExploreRow> list2 = (List)ExploreHotFragment2.viewModelOf(this).getExploreObjectList().getValue();
            List list3 = list2 == null ? CollectionsKt.emptyList() : list2;
            View view2 = (View)recyclerView;
            int n = view2.getWidth() - view2.getPaddingStart() - view2.getPaddingEnd();
            FragmentActivity fragmentActivity = this.requireActivity();
            CompositeDisposable compositeDisposable = this.getCompositeDisposable();
            ExploreHotFragment2.setAdapter(this, new HotSearchAndActivityAdapter2(list3, n, fragmentActivity, compositeDisposable, recyclerView));
            HotSearchAndActivityAdapter2 hotSearchAndActivityAdapter = ExploreHotFragment2.getAdapter(this);
            if (hotSearchAndActivityAdapter != null) {
                hotSearchAndActivityAdapter.setLoadMoreEnabled(false);
            }
            recyclerView.setAdapter((androidx.recyclerview.widget.RecyclerView.Adapter)ExploreHotFragment2.getAdapter(this));
            RecyclerViewKt.enforceSingleScrollDirection(recyclerView, 0.33F);
        } else {
            recyclerView.getViewTreeObserver().addOnGlobalLayoutListener((ViewTreeObserver.OnGlobalLayoutListener)new AfterLayoutListener((View)recyclerView, this));
        }
        ((SmartSwipeRefreshLayout)rootView.findViewById(R.id.explore_hot_srl)).setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener(){

            @Override
            public final void onRefresh() {
                Context context = ExploreHotFragment2.this.getContext();
                if (context != null) {
                    ExploreActivityViewModel exploreActivityViewModel = ExploreHotFragment2.viewModelOf(ExploreHotFragment2.this);
                    exploreActivityViewModel.refreshActivityList(context);
                }
                View view = rootView;
                SmartSwipeRefreshLayout swipeRefreshLayout = (SmartSwipeRefreshLayout)view.findViewById(R.id.explore_hot_srl);
                swipeRefreshLayout.setRefreshing(false);
                ExploreHotFragment2.setFromRefresh(ExploreHotFragment2.this, true);
            }
        });
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LiveData liveData = this.getViewModel().getExploreObjectList();
        NonNullMediatorLiveData nonNullMediatorLiveData = new NonNullMediatorLiveData();
        NonNullMediatorLiveData $this$apply = nonNullMediatorLiveData;
        $this$apply.addSource(liveData, (Observer)new LiveDataObserver($this$apply));
        LifecycleOwner lifecycleOwner = (LifecycleOwner)this;
        liveData = nonNullMediatorLiveData;
        liveData.observe(lifecycleOwner, (Observer)new Observer<Object>(){

            @Override
            public final void onChanged(Object t) {
                if (t != null) {
                    List itNew = (List)t;
                    if (ExploreHotFragment2.isFromRefreshOf(ExploreHotFragment2.this)) {
                        HotSearchAndActivityAdapter2 hotSearchAndActivityAdapter = ExploreHotFragment2.getAdapter(ExploreHotFragment2.this);
                        if (hotSearchAndActivityAdapter != null) {
                            hotSearchAndActivityAdapter.setNewDataByNotifyWholeChange(itNew);
                        }
                    } else {
                        HotSearchAndActivityAdapter2 hotSearchAndActivityAdapter = ExploreHotFragment2.getAdapter(ExploreHotFragment2.this);
                        if (hotSearchAndActivityAdapter != null) {
                            hotSearchAndActivityAdapter.submitNewDataByDiffCalc(itNew, (DiffUtil.ItemCallback)new NewExploreListDiffCallback(), (CoroutineScope)ExploreHotFragment2.this);
                        }
                    }
                }
            }
        });
        liveData = this.getViewModel().getActivityObjectList();
        nonNullMediatorLiveData = new NonNullMediatorLiveData();
        $this$apply = nonNullMediatorLiveData;
        $this$apply.addSource(liveData, new LiveDataObserver($this$apply));
        liveData = nonNullMediatorLiveData;
        liveData.observe(lifecycleOwner, new Observer<Object>(){

            @Override
            public final void onChanged(Object t) {
                if (t != null) {
                    List itNew = (List)t;
                    HotSearchAndActivityAdapter2 hotSearchAndActivityAdapter = ExploreHotFragment2.getAdapter(ExploreHotFragment2.this);
                    if (hotSearchAndActivityAdapter != null) {
                        hotSearchAndActivityAdapter.setupActivityHeader(itNew);
                    }
                }
            }
        });
        liveData = this.getViewModel().getBannerObjectList();
        nonNullMediatorLiveData = new NonNullMediatorLiveData();
        $this$apply = nonNullMediatorLiveData;
        $this$apply.addSource(liveData, new LiveDataObserver($this$apply));
        liveData = nonNullMediatorLiveData;
        liveData.observe(lifecycleOwner, new Observer<Object>(){

            @Override
            public final void onChanged(Object t) {
                if (t != null) {
                    List itNew = (List)t;
                    HotSearchAndActivityAdapter2 hotSearchAndActivityAdapter = ExploreHotFragment2.getAdapter(ExploreHotFragment2.this);
                    if (hotSearchAndActivityAdapter != null) {
                        hotSearchAndActivityAdapter.setupBannerHeader(itNew);
                    }
                }
            }
        });
        liveData = this.getViewModel().getExploreObjectList();
        nonNullMediatorLiveData = new NonNullMediatorLiveData();
        $this$apply = nonNullMediatorLiveData;
        $this$apply.addSource(liveData, new LiveDataObserver($this$apply));
        liveData = nonNullMediatorLiveData;
        liveData.observe(lifecycleOwner, new Observer<Object>(){

            @Override
            public final void onChanged(Object t) {
                if (t != null) {
                    List itNew = (List)t;
                    HotSearchAndActivityAdapter2 hotSearchAndActivityAdapter = ExploreHotFragment2.getAdapter(ExploreHotFragment2.this);
                    if (hotSearchAndActivityAdapter != null) {
                        hotSearchAndActivityAdapter.submitNewDataByDiffCalc(itNew, (DiffUtil.ItemCallback)new NewExploreListDiffCallback(), (CoroutineScope)ExploreHotFragment2.this);
                    }
                }
            }
        });
        liveData = this.getViewModel().getLocalTagList();
        nonNullMediatorLiveData = new NonNullMediatorLiveData();
        $this$apply = nonNullMediatorLiveData;
        $this$apply.addSource(liveData, new LiveDataObserver($this$apply));
        liveData = nonNullMediatorLiveData;
        liveData.observe(lifecycleOwner, new Observer<Object>(){

            @Override
            public final void onChanged(Object t) {
                if (t != null) {
                    List itNew = (List)t;
                    HotSearchAndActivityAdapter2 hotSearchAndActivityAdapter = ExploreHotFragment2.getAdapter(ExploreHotFragment2.this);
                    if (hotSearchAndActivityAdapter != null) {
                        hotSearchAndActivityAdapter.updateLocalTagList(itNew);
                    }
                }
            }
        });
        liveData = this.getViewModel().getRemoteTagList();
        nonNullMediatorLiveData = new NonNullMediatorLiveData();
        $this$apply = nonNullMediatorLiveData;
        $this$apply.addSource(liveData, new LiveDataObserver($this$apply));
        liveData = nonNullMediatorLiveData;
        liveData.observe(lifecycleOwner, new Observer<Object>(){

            @Override
            public final void onChanged(Object t) {
                if (t != null) {
                    List itNew = (List)t;
                    HotSearchAndActivityAdapter2 hotSearchAndActivityAdapter = ExploreHotFragment2.getAdapter(ExploreHotFragment2.this);
                    if (hotSearchAndActivityAdapter != null) {
                        hotSearchAndActivityAdapter.updateRemoteTagList(itNew);
                    }
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.firstLoad) {
            Context context = this.getContext();
            if (context != null) {
                ExploreActivityViewModel exploreActivityViewModel = this.getViewModel();
                exploreActivityViewModel.refreshActivityList(context);
            }
            this.firstLoad = false;
        }
        HotSearchAndActivityAdapter2 hotSearchAndActivityAdapter = this.exploreAdapter;
        if (hotSearchAndActivityAdapter != null) {
            hotSearchAndActivityAdapter.reStartBannerLoop();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        HotSearchAndActivityAdapter2 hotSearchAndActivityAdapter = this.exploreAdapter;
        if (hotSearchAndActivityAdapter != null) {
            hotSearchAndActivityAdapter.pauseBannerLoop();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        HotSearchAndActivityAdapter2 hotSearchAndActivityAdapter = this.exploreAdapter;
        if (hotSearchAndActivityAdapter != null) {
            SearchViewModel.Companion companion = SearchViewModel.Companion;
            Context context = this.requireContext();
            hotSearchAndActivityAdapter.updateLocalTagList(companion.getSearchHistory(context));
        }
    }

    @Override
    protected boolean onBackPressedEvent() {
        this.requireActivity().finish();
        return true;
    }

    private final ExploreActivityViewModel getViewModel() {
        return (ExploreActivityViewModel)this.viewModelDelegate.getValue();
    }

    @Override
    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public View findViewCached(int n) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View)this.viewCache.get(n);
        if (view == null) {
            View rootView = this.getView();
            if (rootView == null) {
                return null;
            }
            view = rootView.findViewById(n);
            this.viewCache.put(n, view);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearViewCache();
    }

    public static final HotSearchAndActivityAdapter2 getAdapter(ExploreHotFragment2 $this) {
        return $this.exploreAdapter;
    }

    public static final void setAdapter(ExploreHotFragment2 $this, HotSearchAndActivityAdapter2 hotSearchAndActivityAdapter) {
        $this.exploreAdapter = hotSearchAndActivityAdapter;
    }

    public static final void setFromRefresh(ExploreHotFragment2 $this, boolean bl) {
        $this.isFromRefresh = bl;
    }

    public static final ExploreActivityViewModel viewModelOf(ExploreHotFragment2 $this) {
        return $this.getViewModel();
    }

    public static final boolean isFromRefreshOf(ExploreHotFragment2 $this) {
        return $this.isFromRefresh;
    }

    @Metadata(mv={1, 1, 16}, d1={"\0b\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010 \n\u0002\u0018\u0002\n\0\n\u0002\u0010\b\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u0002\n\u0002\b\u0004\n\u0002\u0018\u0002\n\u0002\b\n\b\u0086\u0004\u0018\u00002\u00020\u0001:\u0002*+B7\u0012\f\u0010\u0002\u001a\b\u0012\u0004\u0012\u00020\u00040\u0003\u0012\u0006\u0010\u0005\u001a\u00020\u0006\u0012\u0006\u0010\u0007\u001a\u00020\b\u0012\u0006\u0010\t\u001a\u00020\n\u0012\n\b\u0002\u0010\u000b\u001a\u0004\u0018\u00010\f\u00a2\u0006\u0002\u0010\rJ\u0018\u0010\u0018\u001a\u00020\u00162\u0006\u0010\u0019\u001a\u00020\u001a2\u0006\u0010\u001b\u001a\u00020\u000fH\u0002J\u0010\u0010\u001c\u001a\u00020\u001d2\u0006\u0010\u0015\u001a\u00020\u0016H\u0002J\u0010\u0010\u001e\u001a\u00020\u001d2\u0006\u0010\u001f\u001a\u00020\u0016H\u0002J\u0018\u0010 \u001a\u00020\u001d2\u0006\u0010!\u001a\u00020\"2\u0006\u0010#\u001a\u00020\u0006H\u0016J\u0018\u0010$\u001a\u00020\"2\u0006\u0010\u0019\u001a\u00020\u001a2\u0006\u0010%\u001a\u00020\u0006H\u0016J\u0006\u0010&\u001a\u00020\u001dJ\u0006\u0010'\u001a\u00020\u001dJ\u0014\u0010(\u001a\u00020\u001d2\f\u0010\u000e\u001a\b\u0012\u0004\u0012\u00020\u000f0\u0003J\u0014\u0010)\u001a\u00020\u001d2\f\u0010\u0010\u001a\b\u0012\u0004\u0012\u00020\u00110\u0003R\u0014\u0010\u000e\u001a\b\u0012\u0004\u0012\u00020\u000f0\u0003X\u0082\u000e\u00a2\u0006\u0002\n\0R\u0014\u0010\u0010\u001a\b\u0012\u0004\u0012\u00020\u00110\u0003X\u0082\u000e\u00a2\u0006\u0002\n\0R\u0010\u0010\u0012\u001a\u0004\u0018\u00010\u0013X\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010\u0005\u001a\u00020\u0006X\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\u0014\u001a\u00020\u0006X\u0082\u000e\u00a2\u0006\u0002\n\0R\u0010\u0010\u0015\u001a\u0004\u0018\u00010\u0016X\u0082\u000e\u00a2\u0006\u0002\n\0R\u0010\u0010\u000b\u001a\u0004\u0018\u00010\fX\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\u0017\u001a\u00020\u0006X\u0082\u000e\u00a2\u0006\u0002\n\0\u00a8\u0006,"}, d2={"Lxxx/inner/android/explore/newexplore/ExploreHotFragment2$HotSearchAndActivityAdapter2;", "Lxxx/inner/android/explore/newexplore/ExploreHotAdapter;", "explores", "", "Lxxx/inner/android/explore/newexplore/ExploreRow;", "contentWidth", "", "activity", "Landroidx/fragment/app/FragmentActivity;", "compositeDisposable", "Lio/reactivex/disposables/CompositeDisposable;", "recyclerView", "Landroidx/recyclerview/widget/RecyclerView;", "(Lxxx/inner/android/explore/newexplore/ExploreHotFragment2;Ljava/util/List;ILandroidx/fragment/app/FragmentActivity;Lio/reactivex/disposables/CompositeDisposable;Landroidx/recyclerview/widget/RecyclerView;)V", "activityList", "Lxxx/inner/android/explore/newexplore/ActivityObject;", "bannerList", "Lxxx/inner/android/explore/newexplore/BannerObject;", "bannerLoopDisposable", "Lio/reactivex/disposables/Disposable;", "firstHeadViewTypeId", "firstHeaderView", "Landroid/view/View;", "secondHeadViewTypeId", "createActivityCardView", "parent", "Landroid/view/ViewGroup;", "activityObject", "initFirstHeaderView", "", "initSecondHeaderView", "secondHeaderView", "onBindHeadViewHolder", "holder", "Lxxx/inner/android/common/recycler/BaseHeadFootAdapter$ViewHolder$HeadViewHolder;", "indexInHead", "onCreateHeadViewHolder", "viewType", "pauseBannerLoop", "reStartBannerLoop", "setupActivityHeader", "setupBannerHeader", "ActivityHeaderViewHolder", "BannerHeaderViewHolder", "app_qh360Release"})
    public final class HotSearchAndActivityAdapter2
    extends ExploreHotAdapter {
        private Disposable bannerLoopDisposable;
        private int firstHeadViewTypeId;
        private int secondHeadViewTypeId;
        private View firstHeaderView;
        private List<BannerObject> bannerList;
        private List<ActivityObject> activityList;
        private final int contentWidth;
        private final RecyclerView recyclerView;

        @Override
        public BaseHeadFootAdapter.ViewHolder.HeadViewHolder onCreateHeadViewHolder(ViewGroup parent, int viewType) {
            View itemView = this.onCreateHeadView(parent, viewType);
            return viewType == this.firstHeadViewTypeId ? (BaseHeadFootAdapter.ViewHolder.HeadViewHolder)new BannerHeaderViewHolder(itemView) : (viewType == this.secondHeadViewTypeId ? (BaseHeadFootAdapter.ViewHolder.HeadViewHolder)new ActivityHeaderViewHolder(itemView) : super.onCreateHeadViewHolder(parent, viewType));
        }

        @Override
        public void onBindHeadViewHolder(BaseHeadFootAdapter.ViewHolder.HeadViewHolder holder, int indexInHead) {
            if (holder instanceof BannerHeaderViewHolder) {
                ((BannerHeaderViewHolder)holder).bindHeadContent();
            }
            if (holder instanceof ActivityHeaderViewHolder) {
                ((ActivityHeaderViewHolder)holder).bindHeadContent();
            } else {
                super.onBindHeadViewHolder(holder, indexInHead);
            }
        }

        public final void setupBannerHeader(List<BannerObject> bannerList) {
            this.bannerList = bannerList;
            this.notifyDataSetChanged();
        }

        private final void initFirstHeaderView(View view) {
            ConstraintLayout constraintLayout;
            if (this.bannerList.isEmpty()) {
                constraintLayout = (ConstraintLayout)view.findViewById(R.id.first_header_container_cl);
                constraintLayout.setVisibility(View.GONE);
                return;
            }
            constraintLayout = (ConstraintLayout)view.findViewById(R.id.first_header_container_cl);
            constraintLayout.setVisibility(View.VISIBLE);
            ViewPager2 pager = (ViewPager2)view.findViewById(R.id.explore_banner_vp2);
            pager.setPageTransformer((ViewPager2.PageTransformer)new AlphaPageTransformer(0.0f));

            // Reference to onItemClickListener handed to the banner pages
            final class ItemClickReference
            extends FunctionReference
            implements Function1 {

                ItemClickReference(HotSearchAndActivityAdapter2 adapter) {
                    super(1, adapter);
                }

                @Override
                public final KDeclarationContainer getOwner() {
                    return Reflection.getOrCreateKotlinClass(HotSearchAndActivityAdapter2.class);
                }

                @Override
                public final String getName() {
                    return "onItemClickListener";
                }

                @Override
                public final String getSignature() {
                    return "onItemClickListener(Lxxx/inner/android/explore/newexplore/JumpObject;)V";
                }

                @Override
                public final Object invoke(Object p1) {
                    ((HotSearchAndActivityAdapter2)this.receiver).onItemClickListener((JumpObject)p1);
                    return Unit.INSTANCE;
                }
            }

            pager.setAdapter((RecyclerView.Adapter)new BannerAdapter(this.bannerList, this.contentWidth, (Function1<? super JumpObject, Unit>)new ItemClickReference(this)));
            pager.setOffscreenPageLimit(1);
            pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback(){

                @Override
                public void onPageScrollStateChanged(int state) {
                    super.onPageScrollStateChanged(state);
                    // state 1 is dragging: hold the auto-scroll while the user swipes
                    if (state == 1) {
                        HotSearchAndActivityAdapter2.this.pauseBannerLoop();
                    } else {
                        HotSearchAndActivityAdapter2.this.reStartBannerLoop();
                    }
                }
            });
            this.pauseBannerLoop();
            if (this.bannerList.size() > 1) {
                DotsIndicator dotsIndicator = (DotsIndicator)view.findViewById(R.id.bottom_dot_indicator);
                ViewPager2 viewPager23 = (ViewPager2)view.findViewById(R.id.explore_banner_vp2);
                dotsIndicator.setViewPager2(viewPager23);
                this.reStartBannerLoop();
                DotsIndicator bottomDotIndicator = (DotsIndicator)view.findViewById(R.id.bottom_dot_indicator);
                bottomDotIndicator.setVisibility(View.VISIBLE);
            } else {
                DotsIndicator bottomDotIndicator = (DotsIndicator)view.findViewById(R.id.bottom_dot_indicator);
                bottomDotIndicator.setVisibility(View.GONE);
            }
        }

        public final void reStartBannerLoop() {
            if (this.bannerList.size() <= 1) {
                return;
            }
            Disposable disposable = this.bannerLoopDisposable;
            if (disposable == null || disposable != null && disposable.isDisposed()) {
                Logger.debug(" banner loop try to restart");
                Flowable flowable2 = Flowable.interval((long)6, (long)6, (TimeUnit)TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread());
                Flowable it = flowable2;
                Consumer consumer = new Consumer<Long>(){

                    @Override
                    public final void accept(Long it) {
                        int nextIndex = 0;
                        Logger.debug("loop loop loop");
                        int currentIndex = 0;
                        View view = HotSearchAndActivityAdapter2.this.firstHeaderView;
                        if (view != null) {
                            ViewPager2 viewPager2 = (ViewPager2)view.findViewById(R.id.explore_banner_vp2);
                            if (viewPager2 != null) {
                                currentIndex = viewPager2.getCurrentItem();
                            }
                        }
                        if (currentIndex < HotSearchAndActivityAdapter2.this.bannerList.size() - 1) {
                            nextIndex = currentIndex + 1;
                        }
                        View view2 = HotSearchAndActivityAdapter2.this.firstHeaderView;
                        if (view2 != null) {
                            ViewPager2 viewPager22 = (ViewPager2)view2.findViewById(R.id.explore_banner_vp2);
                            if (viewPager22 != null) {
                                viewPager22.setCurrentItem(nextIndex);
                            }
                        }
                    }
                };
                ErrorConsumer bannerLoopErrorConsumer = new ErrorConsumer();
                Disposable disposable2 = it.subscribe(consumer, (Consumer<Throwable>)bannerLoopErrorConsumer);
                this.bannerLoopDisposable = DisposableKt.addTo(disposable2, ExploreHotFragment2.this.getCompositeDisposable());
            }
        }

        public final void pauseBannerLoop() {
            Logger.debug(" banner loop try to pause");
            Disposable disposable = this.bannerLoopDisposable;
            if (disposable != null) {
                disposable.dispose();
            }
        }

        private final void initSecondHeaderView(View view) {
            LinearLayoutCompat activityLlc = (LinearLayoutCompat)view.findViewById(R.id.explore_activity_llc);
            if (activityLlc != null) {
                if (this.activityList.isEmpty()) {
                    activityLlc.setVisibility(View.GONE);
                    return;
                }
                activityLlc.removeAllViews();
                activityLlc.setVisibility(View.VISIBLE);
                for (ActivityObject activityObject : this.activityList) {
                    activityLlc.addView(this.createActivityCardView((ViewGroup)activityLlc, activityObject));
                }
            }
        }

        public final void setupActivityHeader(List<ActivityObject> activityList) {
            this.activityList = activityList;
            this.notifyDataSetChanged();
        }

        private final View createActivityCardView(ViewGroup parent, final ActivityObject activityObject) {
            LayoutInflater layoutInflater = ExploreHotFragment2.this.getLayoutInflater();
            View view2 = layoutInflater.inflate(R.layout.explore_layout_header_item_activity, parent, false);
            TextView it = (TextView)view2.findViewById(R.id.header_activity_name_tv);
            it.setText((CharSequence)activityObject.getActivityTitle());
            TextView it2 = (TextView)view2.findViewById(R.id.header_activity_desc_tv);
            it2.setText((CharSequence)activityObject.getActivityDesc());
            SimpleDraweeView simpleDraweeView2 = (SimpleDraweeView)view2.findViewById(R.id.header_activity_image_sdv);
            ApiMedia object = activityObject.getActivityMedia();
            UiMedia object2 = object != null ? object.toUiMedia() : null;
            int n5 = this.contentWidth;
            this.loadExploreImage(simpleDraweeView2, object2, n5, n5 / 3);
            Observable observable = RxView.clicks(view2).throttleFirst(1000L, TimeUnit.MILLISECONDS);
            Consumer action = new Consumer<Unit>(){

                @Override
                public final void accept(Unit it) {
                    HotSearchAndActivityAdapter2.this.onItemClickListener((JumpObject)activityObject);
                }
            };
            Disposable disposable = observable.subscribe(action);
            DisposableKt.addTo(disposable, ExploreHotFragment2.this.getCompositeDisposable());
            return view2;
        }

        public HotSearchAndActivityAdapter2(List<ExploreRow> explores, int contentWidth, FragmentActivity activity, CompositeDisposable compositeDisposable, RecyclerView recyclerView) {
            super(explores, contentWidth, activity, compositeDisposable, recyclerView);
            this.contentWidth = contentWidth;
            this.recyclerView = recyclerView;
            this.firstHeadViewTypeId = this.registerHeadViewLayout(R.layout.explore_layout_activity_list_first_header, true);
            this.secondHeadViewTypeId = this.registerHeadViewLayout(R.layout.explore_layout_activity_list_second_header, true);
            this.bannerList = CollectionsKt.emptyList();
            this.activityList = CollectionsKt.emptyList();
        }

        @Metadata(mv={1, 1, 16}, d1={"\0\u0018\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u0002\n\0\b\u0086\u0004\u0018\u00002\u00020\u0001B\r\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\u0004J\u0006\u0010\u0005\u001a\u00020\u0006\u00a8\u0006\u0007"}, d2={"Lxxx/inner/android/explore/newexplore/ExploreHotFragment2$HotSearchAndActivityAdapter2$ActivityHeaderViewHolder;", "Lxxx/inner/android/common/recycler/BaseHeadFootAdapter$ViewHolder$HeadViewHolder;", "view", "Landroid/view/View;", "(Lxxx/inner/android/explore/newexplore/ExploreHotFragment2$HotSearchAndActivityAdapter2;Landroid/view/View;)V", "bindHeadContent", "", "app_qh360Release"})
        public final class ActivityHeaderViewHolder
        extends BaseHeadFootAdapter.ViewHolder.HeadViewHolder {
            public final void bindHeadContent() {
                View itemView = this.itemView;
                HotSearchAndActivityAdapter2.this.initSecondHeaderView(itemView);
            }

            public ActivityHeaderViewHolder(View view) {
                super(view);
            }
        }

        @Metadata(mv={1, 1, 16}, d1={"\0\u0018\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u0002\n\0\b\u0086\u0004\u0018\u00002\u00020\u0001B\r\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\u0004J\u0006\u0010\u0005\u001a\u00020\u0006\u00a8\u0006\u0007"}, d2={"Lxxx/inner/android/explore/newexplore/ExploreHotFragment2$HotSearchAndActivityAdapter2$BannerHeaderViewHolder;", "Lxxx/inner/android/common/recycler/BaseHeadFootAdapter$ViewHolder$HeadViewHolder;", "view", "Landroid/view/View;", "(Lxxx/inner/android/explore/newexplore/ExploreHotFragment2$HotSearchAndActivityAdapter2;Landroid/view/View;)V", "bindHeadContent", "", "app_qh360Release"})
        public final class BannerHeaderViewHolder
        extends BaseHeadFootAdapter.ViewHolder.HeadViewHolder {
            public final void bindHeadContent() {
                HotSearchAndActivityAdapter2.this.firstHeaderView = this.itemView;
                View itemView = this.itemView;
                HotSearchAndActivityAdapter2.this.initFirstHeaderView(itemView);
            }

            public BannerHeaderViewHolder(View view) {
                super(view);
            }
        }
    }
}
