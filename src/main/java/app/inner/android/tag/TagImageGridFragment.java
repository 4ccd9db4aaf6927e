package app.inner.android.tag;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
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
import androidx.lifecycle.ViewModelStore;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Lazy;
import kotlin.Metadata;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import java.util.HashMap;
import java.util.List;

import app.inner.android.BaseFragment;
import app.inner.android.LiveDataObserver;
import app.inner.android.NonNullMediatorLiveData;
import app.inner.android.R;
import xxx.inner.android.common.BxGridLayoutManager;
import xxx.inner.android.common.GridItemOnlyGapDecoration;
import xxx.inner.android.common.recycler.LoadMoreAdapter;
import xxx.inner.android.work.GridCommonKt;
import xxx.inner.android.work.WorkCommonGridAdapter;

@Metadata(mv = {1, 1, 16}, d1 = {"\u0000R\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u000b\n\u0000\n\u0002\u0018\u0002\n\u0000\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0010\b\n\u0000\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0010\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0000\n\u0002\u0018\u0002\n\u0000\n\u0002\u0018\u0002\n\u0002\b\u0005\u0018\u00002\u00020\u0001B\u0005¢\u0006\u0002\u0010\u0002J\b\u0010\u0014\u001a\u00020\u0015H\u0002J\u000e\u0010\u0016\u001a\u00020\u00152\u0006\u0010\r\u001a\u00020\u000eJ\u0010\u0010\u0017\u001a\u00020\u00152\u0006\u0010\u0018\u001a\u00020\u0019H\u0002J&\u0010\u001a\u001a\u0004\u0018\u00010\u00192\u0006\u0010\u001b\u001a\u00020\u001c2\b\u0010\u001d\u001a\u0004\u0018\u00010\u001e2\b\u0010\u001f\u001a\u0004\u0018\u00010 H\u0016J\u0010\u0010!\u001a\u00020\u00152\u0006\u0010\"\u001a\u00020\u000eH\u0002J\b\u0010#\u001a\u00020\u0015H\u0016J\u001a\u0010$\u001a\u00020\u00152\u0006\u0010\u0018\u001a\u00020\u00192\b\u0010\u001f\u001a\u0004\u0018\u00010 H\u0016R\u000e\u0010\u0003\u001a\u00020\u0004X\u0082\u000e¢\u0006\u0002\n\u0000R\u0010\u0010\u0005\u001a\u0004\u0018\u00010\u0006X\u0082\u000e¢\u0006\u0002\n\u0000R\u001b\u0010\u0007\u001a\u00020\b8BX\u0082\u0084\u0002¢\u0006\f\n\u0004\b\u000b\u0010\f\u001a\u0004\b\t\u0010\nR\u000e\u0010\r\u001a\u00020\u000eX\u0082\u000e¢\u0006\u0002\n\u0000R\u001b\u0010\u000f\u001a\u00020\u00108BX\u0082\u0084\u0002¢\u0006\f\n\u0004\b\u0013\u0010\f\u001a\u0004\b\u0011\u0010\u0012¨\u0006%"}, d2 = {"Lxxx/inner/android/tag/TagImageGridFragment;", "Lxxx/inner/android/BaseFragment;", "()V", "firstLoad", "", "mAdapter", "Lxxx/inner/android/work/WorkCommonGridAdapter;", "mViewModel", "Lxxx/inner/android/tag/TagImageGridViewModel;", "getMViewModel", "()Lxxx/inner/android/tag/TagImageGridViewModel;", "mViewModel$delegate", "Lkotlin/Lazy;", "sortType", "", "tagViewModel", "Lxxx/inner/android/tag/TagBrowseViewModel;", "getTagViewModel", "()Lxxx/inner/android/tag/TagBrowseViewModel;", "tagViewModel$delegate", "addToShowHotListScene", "", "changeNowSort", "initView", "view", "Landroid/view/View;", "onCreateView", "inflater", "Landroid/view/LayoutInflater;", "container", "Landroid/view/ViewGroup;", "savedInstanceState", "Landroid/os/Bundle;", "onMomentItemClicked", "index", "onResume", "onViewCreated", "app_qh360Release"})
public final class TagImageGridFragment extends BaseFragment {
    private WorkCommonGridAdapter mAdapter;
    private final Lazy mViewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(TagImageGridViewModel.class),
            new Function0<ViewModelStore>() {
                public final ViewModelStore invoke() {
                    FragmentActivity activity = TagImageGridFragment.this.requireActivity();
                    Intrinsics.checkExpressionValueIsNotNull(activity, "requireActivity()");
                    ViewModelStore viewModelStore = activity.getViewModelStore();
                    Intrinsics.checkExpressionValueIsNotNull(viewModelStore, "requireActivity().viewModelStore");
                    return viewModelStore;
                }
            }, NewInstanceFactoryHolder.INSTANCE == null ? new Function0<ViewModelProvider.Factory>() {
                public final ViewModelProvider.Factory invoke() {
                    FragmentActivity activity = TagImageGridFragment.this.requireActivity();
                    Intrinsics.checkExpressionValueIsNotNull(activity, "requireActivity()");
                    ViewModelProvider.Factory factory = activity.getDefaultViewModelProviderFactory();
                    Intrinsics.checkExpressionValueIsNotNull(factory, "requireActivity().defaultViewModelProviderFactory");
                    return factory;
                }
            } : (Function0)NewInstanceFactoryHolder.INSTANCE);
    private final Lazy tagViewModel$delegate;
    private boolean firstLoad;
    private int sortType;
    private HashMap _$_findViewCache;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        View view = inflater.inflate(R.layout.tag_frag_grid_hot_moment, container, false);
        Intrinsics.checkExpressionValueIsNotNull(view, "view");
        this.initView(view);
        return view;
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);
        LiveData momentSource = (LiveData)this.getMViewModel().getPostedMoments();
        NonNullMediatorLiveData momentData = new NonNullMediatorLiveData();
        momentData.addSource(momentSource, new LiveDataObserver(momentData));
        momentData.observe((LifecycleOwner) this.getViewLifecycleOwner(), (Observer)(new Observer() {
            public final void onChanged(Object it) {
                if (it != null) {
                    List it1 = (List)it;
                    if (TagImageGridFragment.this.getMViewModel().getPostedListNextPage() > 2) {
                        WorkCommonGridAdapter adapter = TagImageGridFragment.this.mAdapter;
                        if (adapter != null) {
                            Intrinsics.checkExpressionValueIsNotNull(it1, "it");
                            adapter.submitNewWorks(it1, null);
                        }
                    } else {
                        WorkCommonGridAdapter adapter = TagImageGridFragment.this.mAdapter;
                        if (adapter != null) {
                            Intrinsics.checkExpressionValueIsNotNull(it1, "it");
                            adapter.setNewDataByNotifyWholeChange(it1);
                        }
                    }

                    ImageView emptyView = (ImageView)view.findViewById(R.id.data_noting_iv);
                    Intrinsics.checkExpressionValueIsNotNull(emptyView, "view.data_noting_iv");
                    emptyView.setVisibility(it1.isEmpty() ? 0 : 8);
                    ((RecyclerView)view.findViewById(R.id.rv_work)).postDelayed(new Runnable() {
                        public final void run() {
                            ((RecyclerView)view.findViewById(R.id.rv_work)).invalidateItemDecorations();
                        }
                    }, 200L);
                }
            }
        }));
        LiveData stateSource = (LiveData)this.getMViewModel().getLoadState();
        NonNullMediatorLiveData stateData = new NonNullMediatorLiveData();
        stateData.addSource(stateSource, new LiveDataObserver(stateData));
        stateData.observe((LifecycleOwner) this.getViewLifecycleOwner(), (Observer)(new Observer() {
            public final void onChanged(Object it) {
                if (it != null) {
                    LoadMoreAdapter.LoadMoreState it1 = (LoadMoreAdapter.LoadMoreState)it;
                    WorkCommonGridAdapter adapter = TagImageGridFragment.this.mAdapter;
                    if (adapter != null) {
                        Intrinsics.checkExpressionValueIsNotNull(it1, "it");
                        adapter.setLoadMoreState(it1);
                    }
                }

            }
        }));
    }

    private final void initView(View view) {
        final GridItemOnlyGapDecoration decoration = new GridItemOnlyGapDecoration(3.0F, 3);
        final RecyclerView recyclerView = (RecyclerView)view.findViewById(R.id.rv_work);
        if (recyclerView.isLaidOut()) {
            int width = recyclerView.getWidth() - recyclerView.getPaddingStart() - recyclerView.getPaddingEnd();
            int itemSize = GridCommonKt.calcGridItemWidth(width, decoration);
            List moments = (List)this.getMViewModel().getPostedMoments().getValue();
            if (moments == null) {
                moments = CollectionsKt.emptyList();
            }

            this.mAdapter = new WorkCommonGridAdapter(moments, itemSize, new Function1() {
                public Object invoke(Object arg) {
                    this.invoke(((Number)arg).intValue());
                    return Unit.INSTANCE;
                }

                public final void invoke(int index) {
                    TagImageGridFragment.this.onMomentItemClicked(index);
                }
            });
            recyclerView.setLayoutManager((RecyclerView.LayoutManager)(new BxGridLayoutManager(recyclerView.getContext(), 3)));
            recyclerView.addItemDecoration((RecyclerView.ItemDecoration)decoration);
            WorkCommonGridAdapter adapter = this.mAdapter;
            if (adapter != null) {
                adapter.setOnLoadingMoreListener(new Function0() {
                    public Object invoke() {
                        TagImageGridFragment.this.getMViewModel().requestMorePostedMomentList(TagImageGridFragment.this.getTagViewModel().getTagId(), TagImageGridFragment.this.sortType, TagImageGridFragment.this.getActivity());
                        return Unit.INSTANCE;
                    }
                });
            }

            recyclerView.setAdapter((RecyclerView.Adapter)this.mAdapter);
        } else {
            recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                public void onGlobalLayout() {
                    recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener((ViewTreeObserver.OnGlobalLayoutListener)this);
                    int width = recyclerView.getWidth() - recyclerView.getPaddingStart() - recyclerView.getPaddingEnd();
                    int itemSize = GridCommonKt.calcGridItemWidth(width, decoration);
                    List moments = (List)getMViewModel().getPostedMoments().getValue();
                    if (moments == null) {
                        moments = CollectionsKt.emptyList();
                    }

                    mAdapter = new WorkCommonGridAdapter((List)moments, itemSize, new Function1() {
                        public Object invoke(Object arg) {
                            this.invoke(((Number)arg).intValue());
                            return Unit.INSTANCE;
                        }

                        public final void invoke(int index) {
                            onMomentItemClicked(index);
                        }
                    });
                    recyclerView.setLayoutManager((RecyclerView.LayoutManager)(new BxGridLayoutManager(recyclerView.getContext(), 3)));
                    recyclerView.addItemDecoration((RecyclerView.ItemDecoration)decoration);
                    WorkCommonGridAdapter adapter = mAdapter;
                    if (adapter != null) {
                        adapter.setOnLoadingMoreListener(new Function0() {
                            public Object invoke() {
                                getMViewModel().requestMorePostedMomentList(getTagViewModel().getTagId(), sortType, getActivity());
                                return Unit.INSTANCE;
                            }
                        });
                    }

                    recyclerView.setAdapter((RecyclerView.Adapter)mAdapter);
                }
            });
        }

    }

    private final void onMomentItemClicked(int index) {
        List moments = (List)this.getMViewModel().getPostedMoments().getValue();
        if (moments != null) {
            this.getMViewModel().getPostedGtlIndex().setValue(Integer.valueOf(index < 0 ? 0 : index));
            this.addToShowHotListScene();
        }

    }

    private final void addToShowHotListScene() {
        FragmentActivity activity = this.getActivity();
        if (activity != null) {
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            if (fragmentManager != null) {
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                if (transaction != null) {
                    FragmentTransaction replaced = transaction.replace(android.R.id.content, (Fragment)TagHotListFragment.Companion.newInstance(this.sortType));
                    if (replaced != null) {
                        FragmentTransaction backStacked = replaced.addToBackStack((String)null);
                        if (backStacked != null) {
                            backStacked.commit();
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
            this.getMViewModel().requestPostedMomentList(this.getTagViewModel().getTagId(), this.sortType, this.getActivity(), null);
            this.firstLoad = false;
        }

    }

    public final void changeNowSort(int index) {
        if (index != this.sortType) {
            this.sortType = index;
            this.getMViewModel().changeNowSort(this.getTagViewModel().getTagId(), index, this.getActivity());
            View rootView = this.getView();
            if (rootView != null) {
                RecyclerView rvWork = (RecyclerView)rootView.findViewById(R.id.rv_work);
                if (rvWork != null) {
                    rvWork.scrollToPosition(0);
                }
            }

        }
    }

    private final TagImageGridViewModel getMViewModel() {
        return (TagImageGridViewModel)this.mViewModel$delegate.getValue();
    }

    private final TagBrowseViewModel getTagViewModel() {
        return (TagBrowseViewModel)this.tagViewModel$delegate.getValue();
    }

    public TagImageGridFragment() {
        this.tagViewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(TagBrowseViewModel.class), new Function0<ViewModelStore>() {
            public final ViewModelStore invoke() {
                FragmentActivity activity = TagImageGridFragment.this.requireActivity();
                Intrinsics.checkExpressionValueIsNotNull(activity, "requireActivity()");
                ViewModelStore viewModelStore = activity.getViewModelStore();
                Intrinsics.checkExpressionValueIsNotNull(viewModelStore, "requireActivity().viewModelStore");
                return viewModelStore;
            }
        }, new Function0<ViewModelProvider.Factory>() {
            public final ViewModelProvider.Factory invoke() {
                FragmentActivity activity = TagImageGridFragment.this.requireActivity();
                Intrinsics.checkExpressionValueIsNotNull(activity, "requireActivity()");
                ViewModelProvider.Factory factory = activity.getDefaultViewModelProviderFactory();
                Intrinsics.checkExpressionValueIsNotNull(factory, "requireActivity().defaultViewModelProviderFactory");
                return factory;
            }
        });
        this.firstLoad = true;
        this.sortType = 1;
    }

    @Override
    public void clearViewCache() {
        if (this._$_findViewCache != null) {
            this._$_findViewCache.clear();
        }

    }

    @Override
    public View findViewCached(int idres) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }

        View cachedView;
        View view = (View)this._$_findViewCache.get(idres);
        if (view == null) {
            View rootView = this.getView();
            if (rootView == null) {
                return null;
            }

            cachedView = rootView.findViewById(idres);
            this._$_findViewCache.put(idres, cachedView);
        } else {
            cachedView = view;
        }

        return cachedView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearViewCache();
    }

}
