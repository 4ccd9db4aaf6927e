package xxx.inner.android.album.article;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.jakewharton.rxbinding3.view.RxView;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.rxkotlin.DisposableKt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Metadata;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

import app.inner.android.LiveDataObserver;
import app.inner.android.NonNullMediatorLiveData;
import app.inner.android.R;
import xxx.inner.android.common.recycler.LoadMoreAdapter;
import xxx.inner.android.entity.UiMoment;

@Metadata(mv = {1, 1, 16}, d1 = {"\0t\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000b\n\0\n\u0002\u0010\b\n\0\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0006\n\u0002\u0010 \n\u0002\u0018\u0002\n\u0002\b\u0004\u0018\u00002\u00020\u00012\u00020\u0002B\r\u0012\u0006\u0010\u0003\u001a\u00020\u0004\u00a2\u0006\u0002\u0010\u0005J\u0018\u0010\u001d\u001a\u00020\u001e2\u0006\u0010\u001f\u001a\u00020 2\u0006\u0010\u0016\u001a\u00020\u0017H\u0002J\u0010\u0010!\u001a\u00020\u001e2\u0006\u0010\u001f\u001a\u00020 H\u0002J&\u0010\"\u001a\u0004\u0018\u00010 2\u0006\u0010#\u001a\u00020$2\b\u0010%\u001a\u0004\u0018\u00010&2\b\u0010'\u001a\u0004\u0018\u00010(H\u0016J\b\u0010)\u001a\u00020\u001eH\u0016J\u0010\u0010*\u001a\u00020\u001e2\u0006\u0010+\u001a\u00020\u0011H\u0002J\u001a\u0010,\u001a\u00020\u001e2\u0006\u0010\u001f\u001a\u00020 2\b\u0010'\u001a\u0004\u0018\u00010(H\u0016J\b\u0010-\u001a\u00020\u001eH\u0002J\u0016\u0010.\u001a\b\u0012\u0004\u0012\u0002000/2\u0006\u00101\u001a\u00020\u0011H\u0002J\f\u00102\u001a\u000200*\u00020\u0011H\u0002J\u0018\u00103\u001a\b\u0012\u0004\u0012\u0002000/*\b\u0012\u0004\u0012\u00020\u00110/H\u0002R\u001b\u0010\u0006\u001a\u00020\u00078BX\u0082\u0084\u0002\u00a2\u0006\f\n\u0004\b\n\u0010\u000b\u001a\u0004\b\b\u0010\tR\u0012\u0010\f\u001a\u00020\rX\u0096\u0005\u00a2\u0006\u0006\u001a\u0004\b\u000e\u0010\u000fR\u000e\u0010\u0010\u001a\u00020\u0011X\u0082\u000e\u00a2\u0006\u0002\n\0R\u0010\u0010\u0012\u001a\u0004\u0018\u00010\u0013X\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010\u0014\u001a\u00020\u0015X\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010\u0016\u001a\u00020\u0017X\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010\u0003\u001a\u00020\u0004X\u0082\u0004\u00a2\u0006\u0002\n\0R\u001b\u0010\u0018\u001a\u00020\u00198BX\u0082\u0084\u0002\u00a2\u0006\f\n\u0004\b\u001c\u0010\u000b\u001a\u0004\b\u001a\u0010\u001b\u00a8\u00064"}, d2 = {"Lxxx/inner/android/album/article/AlbumArticleCatalogFragment;",
        "Lcom/google/android/material/bottomsheet/BottomSheetDialogFragment;", "Lkotlinx/coroutines/CoroutineScope;",
        "uiMoment", "Lxxx/inner/android/entity/UiMoment;", "(Lxxx/inner/android/entity/UiMoment;)V",
        "compositeDisposable", "Lio/reactivex/disposables/CompositeDisposable;", "getCompositeDisposable",
        "()Lio/reactivex/disposables/CompositeDisposable;", "compositeDisposable$delegate", "Lkotlin/Lazy;",
        "coroutineContext", "Lkotlin/coroutines/CoroutineContext;", "getCoroutineContext",
        "()Lkotlin/coroutines/CoroutineContext;", "mArticleBean", "Lxxx/inner/android/album/article/AlbumArticleBean;",
        "momentAdapter", "Lxxx/inner/android/album/article/AlbumArticleCatalogAdapter;", "needRefresh", "", "sortType",
        "", "viewModel", "Lxxx/inner/android/album/article/AlbumArticleCatalogViewModel;", "getViewModel",
        "()Lxxx/inner/android/album/article/AlbumArticleCatalogViewModel;", "viewModel$delegate", "boilSelectedView",
        "", "view", "Landroid/view/View;", "initView", "onCreateView", "inflater", "Landroid/view/LayoutInflater;",
        "container", "Landroid/view/ViewGroup;", "savedInstanceState", "Landroid/os/Bundle;", "onDestroyView",
        "onUiMomentItemClicked", "moment", "onViewCreated", "refreshMomentList", "setUpNewData", "",
        "Lxxx/inner/android/album/article/AlbumArticleCatalogMoment;", "currentMoment", "toAlbumCatalogMoment",
        "toAlbumCatalogMomentList", "app_qh360Release"})
public final class AlbumArticleCatalogFragment extends BottomSheetDialogFragment implements CoroutineScope {
    private final CoroutineScope $$delegate_0;
    private UiMoment uiMoment;
    private final Lazy viewModel$delegate;
    private final Lazy compositeDisposable$delegate;
    private int sortType;
    private AlbumArticleBean mArticleBean;
    private boolean needRefresh;
    private AlbumArticleCatalogAdapter momentAdapter;
    private HashMap _$_findViewCache;

    @Override
    public CoroutineContext getCoroutineContext() {
        return this.$$delegate_0.getCoroutineContext();
    }

    private final AlbumArticleCatalogViewModel getViewModel() {
        return (AlbumArticleCatalogViewModel) this.viewModel$delegate.getValue();
    }

    private final CompositeDisposable getCompositeDisposable() {
        return (CompositeDisposable) this.compositeDisposable$delegate.getValue();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        return inflater.inflate(R.layout.moment_frag_album_catalog, container, false);
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);
        LiveData source = this.getViewModel().getCatalogWorks();
        NonNullMediatorLiveData mediator = new NonNullMediatorLiveData();
        mediator.addSource(source, (Observer) (new LiveDataObserver(mediator)));
        mediator.observe(getViewLifecycleOwner(), (Observer) (new Observer<Object>() {
            @Override
            public final void onChanged(Object it) {
                if (it != null) {
                    List book = (List) it;
                    AlbumArticleCatalogFragment.access$refreshMomentList(AlbumArticleCatalogFragment.this);
                }
            }
        }));
        source = this.getViewModel().getLoadMoreState();
        mediator = new NonNullMediatorLiveData();
        mediator.addSource(source, (Observer) (new LiveDataObserver(mediator)));
        mediator.observe(getViewLifecycleOwner(), (Observer) (new Observer<Object>() {
            @Override
            public final void onChanged(Object it) {
                if (it != null) {
                    LoadMoreAdapter.LoadMoreState book = (LoadMoreAdapter.LoadMoreState) it;
                    AlbumArticleCatalogAdapter adapter = AlbumArticleCatalogFragment.access$getMomentAdapter$p(AlbumArticleCatalogFragment.this);
                    if (adapter != null) {
                        adapter.setLoadMoreState(book);
                    }
                }
            }
        }));
        source = (LiveData) this.getViewModel().getArticleAccount();
        mediator = new NonNullMediatorLiveData();
        mediator.addSource(source, (Observer) (new LiveDataObserver(mediator)));
        mediator.observe(getViewLifecycleOwner(), (Observer) (new Observer<Object>() {
            @Override
            public final void onChanged(Object it) {
                if (it != null) {
                    Integer book = (Integer) it;
                    TextView countView = (TextView) view.findViewById(R.id.tv_article_count);
                    Intrinsics.checkExpressionValueIsNotNull(countView, "view.tv_article_count");
                    String format = AlbumArticleCatalogFragment.this.getString(R.string.moment_album_article_count_format);
                    Intrinsics.checkExpressionValueIsNotNull(format, "getString(R.string.momen\u2026bum_article_count_format)");
                    Object[] args = new Object[]{book};
                    String text = String.format(format, Arrays.copyOf(args, args.length));
                    Intrinsics.checkExpressionValueIsNotNull(text, "java.lang.String.format(format, *args)");
                    countView.setText((CharSequence) text);
                }
            }
        }));
        this.boilSelectedView(view, this.sortType);
        AlbumArticleCatalogViewModel viewModel = this.getViewModel();
        FragmentActivity activity = this.requireActivity();
        Intrinsics.checkExpressionValueIsNotNull(activity, "requireActivity()");
        viewModel.loadAlbumCatalog((Activity) activity, this.uiMoment.getAlbumId(), this.mArticleBean, this.sortType, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                AlbumArticleCatalogFragment.access$initView(AlbumArticleCatalogFragment.this, view);
                return Unit.INSTANCE;
            }
        });
    }

    private final void refreshMomentList() {
        List moments = this.setUpNewData(this.getViewModel().getCurrentWork());
        if (this.needRefresh) {
            AlbumArticleCatalogAdapter adapter = this.momentAdapter;
            if (adapter != null) {
                adapter.setNewDataByNotifyWholeChange(moments);
            }

            this.needRefresh = false;
            View root = this.getView();
            if (root != null) {
                RecyclerView recyclerView = (RecyclerView) root.findViewById(R.id.album_catalog_list);
                if (recyclerView != null) {
                    recyclerView.scrollToPosition(0);
                }
            }
        } else {
            AlbumArticleCatalogAdapter adapter = this.momentAdapter;
            if (adapter != null) {
                adapter.submitNewDataByDiffCalc(moments, (DiffUtil.ItemCallback) (new UiAlbumArticleCatalogMomentDiffCallback()), (CoroutineScope) this);
            }
        }
    }

    private final void initView(final View view) {
        View progress = view.findViewById(R.id.album_catalog_loading_progress);
        Intrinsics.checkExpressionValueIsNotNull(progress, "view.album_catalog_loading_progress");
        progress.setVisibility(View.GONE);
        AlbumArticleBean captureArticle = this.getViewModel().getCurrentWork();
        TextView albumNameView = (TextView) view.findViewById(R.id.album_catalog_title);
        Observable<Unit> clicks = RxView.clicks((View) albumNameView).throttleFirst(1000L, TimeUnit.MILLISECONDS);
        Intrinsics.checkExpressionValueIsNotNull(clicks, "this.clicks().throttleFi\u2026R, TimeUnit.MILLISECONDS)");
        Disposable disposable = clicks.subscribe((Consumer) (new ArticleCatalogClickHandler(albumNameView, this)));
        Intrinsics.checkExpressionValueIsNotNull(disposable, "rxClicks().subscribe {\n \u2026fo.albumId ?: \"\")\n      }");
        DisposableKt.addTo(disposable, this.getCompositeDisposable());
        albumNameView.setText((CharSequence) this.uiMoment.getAlbumName());
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.album_catalog_list);
        recyclerView.setLayoutManager((RecyclerView.LayoutManager) (new LinearLayoutManager((Context) this.getContext())));

        // Bound reference to onUiMomentItemClicked, handed to the adapter as its item click callback
        final class ItemClickedReference extends FunctionReference implements Function1 {
            ItemClickedReference(AlbumArticleCatalogFragment fragment) {
                super(1, fragment);
            }

            @Override
            public Object invoke(Object moment) {
                this.invoke((AlbumArticleBean) moment);
                return Unit.INSTANCE;
            }

            public final void invoke(AlbumArticleBean p1) {
                Intrinsics.checkParameterIsNotNull(p1, "p1");
                AlbumArticleCatalogFragment.access$onUiMomentItemClicked((AlbumArticleCatalogFragment) this.receiver, p1);
            }

            @Override
            public final KDeclarationContainer getOwner() {
                return Reflection.getOrCreateKotlinClass(AlbumArticleCatalogFragment.class);
            }

            @Override
            public final String getName() {
                return "onUiMomentItemClicked";
            }

            @Override
            public final String getSignature() {
                return "onUiMomentItemClicked(Lxxx/inner/android/album/article/AlbumArticleBean;)V";
            }
        }
        Function1 onArticleItemClicked = new ItemClickedReference(this);
        AlbumArticleCatalogAdapter adapter = new AlbumArticleCatalogAdapter(this.setUpNewData(captureArticle), onArticleItemClicked);
        adapter.setOnLoadingMoreListener(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                AlbumArticleCatalogViewModel viewModel = AlbumArticleCatalogFragment.access$getViewModel$p(AlbumArticleCatalogFragment.this);
                FragmentActivity activity = AlbumArticleCatalogFragment.this.requireActivity();
                Intrinsics.checkExpressionValueIsNotNull(activity, "requireActivity()");
                viewModel.loadNextPageWorks((Activity) activity, AlbumArticleCatalogFragment.access$getSortType$p(AlbumArticleCatalogFragment.this));
                return Unit.INSTANCE;
            }
        });
        this.momentAdapter = adapter;
        recyclerView.setAdapter((RecyclerView.Adapter) this.momentAdapter);
        TextView sortPositiveView = (TextView) view.findViewById(R.id.tv_article_sort_positive);
        disposable = RxView.clicks((View) sortPositiveView).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(new Consumer<Unit>() {
            @Override
            public final void accept(Unit it) {
                if (AlbumArticleCatalogFragment.this.sortType != 1) {
                    AlbumArticleCatalogFragment.this.sortType = 1;
                    AlbumArticleCatalogFragment.this.boilSelectedView(view, 1);
                    AlbumArticleCatalogFragment.this.needRefresh = true;
                    AlbumArticleCatalogViewModel viewModel = AlbumArticleCatalogFragment.access$getViewModel$p(AlbumArticleCatalogFragment.this);
                    FragmentActivity activity = AlbumArticleCatalogFragment.this.requireActivity();
                    Intrinsics.checkExpressionValueIsNotNull(activity, "requireActivity()");
                    viewModel.switchData((Activity) activity, AlbumArticleCatalogFragment.access$getUiMoment$p(AlbumArticleCatalogFragment.this).getAlbumId(), 1, new Function0<Unit>() {
                        @Override
                        public Unit invoke() {
                            AlbumArticleCatalogAdapter adapter = AlbumArticleCatalogFragment.access$getMomentAdapter$p(AlbumArticleCatalogFragment.this);
                            if (adapter != null) {
                                adapter.setLoadMoreState(LoadMoreAdapter.LoadMoreState.IDLE);
                            }
                            return Unit.INSTANCE;
                        }
                    });
                }
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(disposable, "view.tv_article_sort_pos\u2026E\n        }\n      }\n    }");
        DisposableKt.addTo(disposable, this.getCompositeDisposable());
        TextView sortReverseView = (TextView) view.findViewById(R.id.tv_article_sort_reverse);
        Disposable reverseDisposable = RxView.clicks((View) sortReverseView).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(new Consumer<Unit>() {
            @Override
            public final void accept(Unit it) {
                if (AlbumArticleCatalogFragment.this.sortType != 2) {
                    AlbumArticleCatalogFragment.this.sortType = 2;
                    AlbumArticleCatalogFragment.this.boilSelectedView(view, 2);
                    AlbumArticleCatalogFragment.this.needRefresh = true;
                    AlbumArticleCatalogViewModel viewModel = AlbumArticleCatalogFragment.access$getViewModel$p(AlbumArticleCatalogFragment.this);
                    FragmentActivity activity = AlbumArticleCatalogFragment.this.requireActivity();
                    Intrinsics.checkExpressionValueIsNotNull(activity, "requireActivity()");
                    viewModel.switchData((Activity) activity, AlbumArticleCatalogFragment.access$getUiMoment$p(AlbumArticleCatalogFragment.this).getAlbumId(), 2, new Function0<Unit>() {
                        @Override
                        public Unit invoke() {
                            AlbumArticleCatalogAdapter adapter = AlbumArticleCatalogFragment.access$getMomentAdapter$p(AlbumArticleCatalogFragment.this);
                            if (adapter != null) {
                                adapter.setLoadMoreState(LoadMoreAdapter.LoadMoreState.IDLE);
                            }
                            return Unit.INSTANCE;
                        }
                    });
                }
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(reverseDisposable, "view.tv_article_sort_rev\u2026E\n        }\n      }\n    }");
        DisposableKt.addTo(reverseDisposable, this.getCompositeDisposable());
    }

    private final void boilSelectedView(View view, int sortType) {
        TextView sortView = (TextView) view.findViewById(R.id.tv_article_sort_positive);
        Intrinsics.checkExpressionValueIsNotNull(sortView, "view.tv_article_sort_positive");
        TextPaint paintTime = sortView.getPaint();
        Intrinsics.checkExpressionValueIsNotNull(paintTime, "paintTime");
        paintTime.setStrokeWidth((float) (sortType == 1 ? 1 : 0));
        paintTime.setStyle(Paint.Style.FILL_AND_STROKE);
        ((TextView) view.findViewById(R.id.tv_article_sort_positive)).invalidate();
        ((TextView) view.findViewById(R.id.tv_article_sort_positive)).setTextColor(ContextCompat.getColor(this.requireContext(), sortType == 1 ? R.color.select_sort_color_deep : R.color.select_sort_color_normal));
        sortView = (TextView) view.findViewById(R.id.tv_article_sort_reverse);
        Intrinsics.checkExpressionValueIsNotNull(sortView, "view.tv_article_sort_reverse");
        TextPaint paintSort = sortView.getPaint();
        Intrinsics.checkExpressionValueIsNotNull(paintSort, "paintSort");
        paintSort.setStrokeWidth((float) (sortType == 1 ? 0 : 1));
        paintSort.setStyle(Paint.Style.FILL_AND_STROKE);
        ((TextView) view.findViewById(R.id.tv_article_sort_reverse)).invalidate();
        ((TextView) view.findViewById(R.id.tv_article_sort_reverse)).setTextColor(ContextCompat.getColor(this.requireContext(), sortType == 1 ? R.color.select_sort_color_normal : R.color.select_sort_color_deep));
    }

    private final List<AlbumArticleCatalogMoment> setUpNewData(AlbumArticleBean currentMoment) {
        List<AlbumArticleBean> data = (List) this.getViewModel().getCatalogWorks().getValue();
        List<AlbumArticleCatalogMoment> moments;
        if (data != null) {
            moments = this.toAlbumCatalogMomentList(data);
            if (moments != null) {
                Iterator iterator = ((Iterable) moments).iterator();

                // Find the entry matching the current moment and mark it as selected
                Object found;
                while (true) {
                    if (!iterator.hasNext()) {
                        found = null;
                        break;
                    }

                    Object element = iterator.next();
                    AlbumArticleCatalogMoment it = (AlbumArticleCatalogMoment) element;
                    if (Intrinsics.areEqual(it.getMoment().getId(), currentMoment.getId())) {
                        found = element;
                        break;
                    }
                }

                AlbumArticleCatalogMoment selected = (AlbumArticleCatalogMoment) found;
                if (selected != null) {
                    selected.setSelected(true);
                }

                if (moments != null) {
                    return moments;
                }
            }
        }

        moments = CollectionsKt.emptyList();
        return moments;
    }

    private final void onUiMomentItemClicked(AlbumArticleBean moment) {
        try {
            FragmentActivity activity = this.requireActivity();
            Intrinsics.checkExpressionValueIsNotNull(activity, "requireActivity()");
            // Mask 16 leaves the completion callback at its default
            this.getViewModel().loadAlbumCatalog((Activity) activity, this.uiMoment.getAlbumId(), moment, this.sortType, null);
            FragmentActivity host = this.requireActivity();
            AlbumArticleCatalogCommunicator communicator = (AlbumArticleCatalogCommunicator) (host instanceof AlbumArticleCatalogCommunicator ? host : null);
            if (communicator != null) {
                communicator.doneAlbumCatalogWorkSelected(moment);
            }
        } finally {
            this.refreshMomentList();
            this.dismiss();
        }
    }

    private final AlbumArticleCatalogMoment toAlbumCatalogMoment(AlbumArticleBean $this$toAlbumCatalogMoment) {
        return new AlbumArticleCatalogMoment(false, $this$toAlbumCatalogMoment);
    }

    private final List<AlbumArticleCatalogMoment> toAlbumCatalogMomentList(List<AlbumArticleBean> $this$toAlbumCatalogMomentList) {
        List converted = (List) (new ArrayList<>());
        for (AlbumArticleBean item : $this$toAlbumCatalogMomentList) {
            converted.add(this.toAlbumCatalogMoment(item));
        }

        return CollectionsKt.toList((Iterable) converted);
    }

    @Override
    public void onDestroyView() {
        this.getCompositeDisposable().clear();
        super.onDestroyView();
        this.clearViewCache();
    }

    public void clearViewCache() {
        if (this._$_findViewCache != null) {
            this._$_findViewCache.clear();
        }
    }

    public static final void access$refreshMomentList(AlbumArticleCatalogFragment $this) {
        $this.refreshMomentList();
    }

    public static final void access$setSortType$p(AlbumArticleCatalogFragment $this, int sortType) {
        $this.sortType = sortType;
    }

    public static final void access$initView(AlbumArticleCatalogFragment $this, View view) {
        $this.initView(view);
    }

    public static final void access$boilSelectedView(AlbumArticleCatalogFragment $this, View view, int sortType) {
        $this.boilSelectedView(view, sortType);
    }

    public static final void access$onUiMomentItemClicked(AlbumArticleCatalogFragment $this, AlbumArticleBean moment) {
        $this.onUiMomentItemClicked(moment);
    }

    public static final void access$setNeedRefresh$p(AlbumArticleCatalogFragment $this, boolean needRefresh) {
        $this.needRefresh = needRefresh;
    }

    public static final AlbumArticleCatalogAdapter access$getMomentAdapter$p(AlbumArticleCatalogFragment $this) {
        return $this.momentAdapter;
    }

    public static final UiMoment access$getUiMoment$p(AlbumArticleCatalogFragment $this) {
        return $this.uiMoment;
    }

    public static final AlbumArticleCatalogViewModel access$getViewModel$p(AlbumArticleCatalogFragment $this) {
        return $this.getViewModel();
    }

    public static final int access$getSortType$p(AlbumArticleCatalogFragment $this) {
        return $this.sortType;
    }

    public AlbumArticleCatalogFragment() {
        super();
        this.$$delegate_0 = CoroutineScopeKt.MainScope();
        this.viewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(AlbumArticleCatalogViewModel.class), (Function0) (new ViewModelStoreProducer(this)), (Function0) (new ViewModelFactoryProducer(this)));
        this.compositeDisposable$delegate = LazyKt.lazy((Function0) CompositeDisposableFactory.INSTANCE);
        this.sortType = 1;
    }

    public AlbumArticleCatalogFragment(UiMoment uiMoment) {
        this();
        Intrinsics.checkParameterIsNotNull(uiMoment, "uiMoment");
        Bundle arguments = new Bundle();
        arguments.putParcelable("uiMoment", uiMoment);
        this.setArguments(arguments);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.uiMoment = this.requireArguments().getParcelable("uiMoment");
        this.mArticleBean = new AlbumArticleBean(uiMoment.getId(), uiMoment.getArticleTitle(), uiMoment.getArticleIntro(), uiMoment.getCreateTime(), Integer.valueOf(uiMoment.getCommentedCount()), Integer.valueOf(uiMoment.getActionWeight()));
    }
}
