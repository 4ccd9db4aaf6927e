/*
 * Shows an album's catalog of works in a bottom sheet, where the user can switch between two sort
 * orders, load further pages and pick a work. onCreate reads the UiMoment from the arguments.
 * onViewCreated then observes the activity-scoped view model's catalog, load-more state and
 * article count, styles the sort buttons and asks for the catalog. The list itself is built in
 * initView only when that load reports back. Each catalog change runs refreshMomentList, which
 * either replaces the whole list after a sort switch or applies a diff. Picking a work reloads the
 * catalog around it, tells a host activity that implements AlbumCartoonCatalogCommunicator, and
 * dismisses the sheet.
 */
package xxx.inner.android.album.cartoon;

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
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.jakewharton.rxbinding3.view.RxView;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.rxkotlin.DisposableKt;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.StringCompanionObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.inner.android.LiveDataObserver;
import app.inner.android.NonNullMediatorLiveData;
import app.inner.android.R;
import xxx.inner.android.entity.UiMoment;
import xxx.inner.android.common.recycler.LoadMoreAdapter.LoadMoreState;

public final class AlbumCartoonCatalogFragment extends BottomSheetDialogFragment  implements CoroutineScope {
    /**
     * Main-thread scope created for each fragment instance; getCoroutineContext hands out its
     * context so the fragment can act as its own CoroutineScope.
     */
    private final CoroutineScope scope = CoroutineScopeKt.MainScope();



    @NotNull
    @Override
    public CoroutineContext getCoroutineContext() {
        return this.scope.getCoroutineContext();
    }

    /**
     * Set in onCreate from the arguments and read by the load calls, the album-name text and
     * AlbumDetailOpener, so it must be set before the view is created.
     */
    private UiMoment uiMoment;

    @Nullable
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        return inflater.inflate(R.layout.moment_frag_album_catalog, container, false);
    }

    /**
     * View初始化放到相应生命周期
     *
     * @param view               [View]
     * @param savedInstanceState [Bundle]
     */
    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);

        // Each of the three sources is wrapped in a NonNullMediatorLiveData fed by a
        // LiveDataObserver, and is observed with the fragment itself, not its view, as the
        // lifecycle owner.
        LiveData catalogWorks = getViewModel().getCatalogWorks();
        NonNullMediatorLiveData catalogLiveData = new NonNullMediatorLiveData<>();
        catalogLiveData.addSource(catalogWorks, new LiveDataObserver(catalogLiveData));

        LifecycleOwner owner = (LifecycleOwner)this;
        catalogLiveData.observe(owner, new Observer() {
            public final void onChanged(Object value) {
                // The list value itself is not used; refreshMomentList reads the current works
                // back from the view model.
                if (value != null) {
                    List works = (List) value;
                    refreshMomentList();
                }

            }
        });
        LiveData loadMoreState = getViewModel().getLoadMoreState();
        NonNullMediatorLiveData loadMoreLiveData = new NonNullMediatorLiveData<>();
        loadMoreLiveData.addSource(loadMoreState, new LiveDataObserver(loadMoreLiveData));
        loadMoreLiveData.observe(owner, new Observer() {
            public final void onChanged(Object value) {
                if (value != null) {
                    LoadMoreState it = (LoadMoreState) value;
                    // The adapter exists only after initView has run, so states that arrive
                    // earlier are skipped rather than queued.
                    if(momentAdapter != null) {
                        momentAdapter.setLoadMoreState(it);
                    }
                }

            }
        });
        LiveData articleCount = (LiveData)getViewModel().getArticleAccount();
        NonNullMediatorLiveData articleCountLiveData = new NonNullMediatorLiveData<>();
        articleCountLiveData.addSource(articleCount, new LiveDataObserver(articleCountLiveData));
        articleCountLiveData.observe(owner, new Observer() {
            public final void onChanged(Object value) {
                if (value != null) {
                    Integer it = (Integer) value;
                    // The count view is looked up on every update, and the format resource
                    // receives one argument, so a count of 12 is inserted as that single value.
                    TextView countView = (TextView)view.findViewById(R.id.tv_article_count);
                    Intrinsics.checkExpressionValueIsNotNull(countView, "view.tv_article_count");
                    StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
                    String format = getString(R.string.moment_album_article_count_format);
                    Intrinsics.checkExpressionValueIsNotNull((Object)format, "getString(R.string.momen…bum_article_count_format)");
                    String text = String.format(format, Arrays.copyOf(new Object[]{it}, 1));
                    Intrinsics.checkNotNullExpressionValue(text, "java.lang.String.format(format, *args)");
                    countView.setText((CharSequence)text);
                }

            }
        });
        // Styles the sort buttons for the starting order before any data arrives; sortType is 1
        // unless this instance has already changed it.
        this.boilSelectedView(view, sortType);
        AlbumCartoonCatalogViewModel viewModel = this.getViewModel();
        FragmentActivity activity = this.requireActivity();
        Intrinsics.checkExpressionValueIsNotNull(activity, "requireActivity()");
        // Loads the catalog around mArticleBean in the current order. Until the callback runs
        // initView, momentAdapter stays null and the loading progress view stays visible.
        viewModel.loadAlbumCatalog((Activity)activity,
                this.uiMoment.getAlbumId(), this.mArticleBean,
                sortType, new Function0() {
                    public Object invoke() {
                        this.onLoaded();
                        return Unit.INSTANCE;
                    }

                    public final void onLoaded() {
                        initView(view);
                    }
                });
    }

    /**
     * 更新列表
     */
    private final void refreshMomentList() {
        // Rebuilds the entries with the view model's current work marked selected.
        List moments = this.setUpNewData(this.getViewModel().getCurrentWork());
        // needRefresh is set only by a sort switch. In that case the whole list is replaced and
        // scrolled to position 0, so the new order starts from its first entry; other changes,
        // such as an appended page, go through the diff path.
        if(needRefresh){
            if(momentAdapter != null) {
                momentAdapter.setNewDataByNotifyWholeChange(moments);
            }
            // Cleared after the first update that follows a sort switch, so later pages of the
            // same order are applied by diff.
            this.needRefresh = false;
            View root = getView();
            if (root != null) {
                RecyclerView catalogList = (RecyclerView) root.findViewById(R.id.rv_album_catelog_bottom) ;
                if (catalogList != null) {
                    catalogList.scrollToPosition(0);
                }
            }
        }else {
            if(momentAdapter != null) {
                momentAdapter.submitNewDataByDiffCalc(moments,new UiAlbumArticleCatalogMomentDiffCallback(), this);
            }

        }

    }


    /**
     * Runs once the first catalog load reports back. It hides the progress view and wires up the
     * album name, the list and both sort buttons.
     */
    private  void initView(@NotNull View view) {
        View child = view.findViewById(R.id.album_catalog_loading_progress);
        Intrinsics.checkExpressionValueIsNotNull(child, "view.album_catalog_loading_progress");
        child.setVisibility(View.GONE);
        AlbumCartoonBean moment = getViewModel().getCurrentWork() ;

        child = view.findViewById(R.id.tv_album_name);

        TextView albumNameView = (TextView)child;
        // throttleFirst lets one click through per 1000 ms window: taps at 0 ms and 400 ms open
        // one detail screen, and a tap at 1100 ms opens another.
        Observable<Unit> clicks = RxView.clicks((View)albumNameView).throttleFirst(1000L,
                TimeUnit.MILLISECONDS) ;

        Intrinsics.checkExpressionValueIsNotNull(clicks, "this.clicks().throttleFi…R, TimeUnit.MILLISECONDS)");
        Disposable albumNameDisposable = clicks.subscribe((Consumer)(new AlbumDetailOpener(albumNameView, this)));
        // Added to the shared CompositeDisposable so that onDestroyView ends this subscription
        // along with the others.
        DisposableKt.addTo(albumNameDisposable, this.getCompositeDisposable());
        albumNameView.setText((CharSequence)this.uiMoment.getAlbumName());
        child = view.findViewById(R.id.rv_album_catelog_bottom);
        RecyclerView rvAlbumCatelog  = (RecyclerView)child;
        LinearLayoutManager  layoutManager = new LinearLayoutManager((Context)this.getActivity()) ;
        rvAlbumCatelog.setLayoutManager((RecyclerView.LayoutManager)layoutManager);
        // Built from whatever works the view model holds at this moment, with the current work
        // marked selected.
        List catalogMoments = this.setUpNewData(moment);
        // Width available to the rows: a 1080 px list with 24 px start and end padding gives 1032.
        // It is passed to the adapter once, here.
        int contentWidth = rvAlbumCatelog.getWidth() - rvAlbumCatelog.getPaddingStart() - rvAlbumCatelog.getPaddingEnd();
        Function1 clickListener = new Function1(){
            public Object invoke(Object value) {
                this.invoke((AlbumCartoonBean)value);
                return Unit.INSTANCE;
            }

            public final void invoke(@NotNull AlbumCartoonBean it) {
                Intrinsics.checkParameterIsNotNull(it, "p1");
                onUiMomentItemClicked(it);
            }
        } ;
        momentAdapter = new AlbumArticleCatalogAdapter(catalogMoments, contentWidth, clickListener);
        if(momentAdapter != null) {
            // Reaching the end of the list asks for the next page in the current sortType; the
            // results come back through catalogWorks and go through the diff path.
            momentAdapter.setOnLoadingMoreListener(new Function0() {
                public Object invoke() {
                    this.loadNextPage();

                    return Unit.INSTANCE;
                }

                public final void loadNextPage() {
                    AlbumCartoonCatalogViewModel viewModel = getViewModel();
                    FragmentActivity activity = requireActivity();
                    Intrinsics.checkExpressionValueIsNotNull(activity, "requireActivity()");
                    viewModel.loadNextPageWorks((Activity)activity, sortType);
                }
            });
        }


        rvAlbumCatelog.setAdapter(momentAdapter);
        child = view.findViewById(R.id.tv_article_sort_positive);

        Intrinsics.checkExpressionValueIsNotNull(child, "view.tv_article_sort_positive");
        TextView sortPositiveView = (TextView)child;
        clicks = RxView.clicks((View)sortPositiveView).throttleFirst(1000L,
                TimeUnit.MILLISECONDS) ;
        Disposable sortDisposable = clicks.subscribe(new Consumer() {
            public void accept(Object value) {
                this.accept((Unit)value);

            }

            public final void accept(Unit it) {
                // Tapping the order that is already active does nothing, so there is no reload and
                // no jump back to the top.
                if(sortType != 1) {
                    sortType  = 1;

                    boilSelectedView(view, sortType);
                    // Set before loading so that the next catalog update replaces the whole list
                    // and scrolls to the top.
                    needRefresh = true;

                    AlbumCartoonCatalogViewModel viewModel = getViewModel();
                    FragmentActivity activity = requireActivity();
                    Intrinsics.checkExpressionValueIsNotNull(activity, "requireActivity()");
                    // Reloads from the first page. The callback returns the adapter's load-more
                    // state to IDLE so that paging can start again for the new order.
                    viewModel.loadFirstPageWorks((Activity)activity, uiMoment.getAlbumId(), sortType, (new Function0(){


                        public Object invoke() {
                            this.resetLoadMoreState();
                            return Unit.INSTANCE;

                        }

                        public final void resetLoadMoreState() {
                            if(momentAdapter != null) {
                                momentAdapter.setLoadMoreState(LoadMoreState.IDLE);
                            }

                        }
                    }));
                }
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(sortDisposable, "view.tv_article_sort_pos…E\n        }\n      }\n    }");
        DisposableKt.addTo(sortDisposable, this.getCompositeDisposable());
        child = view.findViewById(R.id.tv_article_sort_reverse);

        Intrinsics.checkExpressionValueIsNotNull(child, "view.tv_article_sort_reverse");
        TextView sortReverseView = (TextView)child;
        clicks = RxView.clicks((View)sortReverseView).throttleFirst(1000L,
                TimeUnit.MILLISECONDS);
        sortDisposable = clicks.subscribe(new Consumer() {
            public void accept(Object value) {
                this.accept((Unit)value);
            }

            public final void accept(Unit it) {
                // Same steps as the positive-order handler, for order 2.
                if(sortType != 2) {
                    sortType  = 2;
                    boilSelectedView(view, sortType);
                    needRefresh = true;
                    AlbumCartoonCatalogViewModel viewModel = getViewModel();
                    FragmentActivity activity = requireActivity();
                    Intrinsics.checkExpressionValueIsNotNull(activity, "requireActivity()");
                    viewModel.loadFirstPageWorks((Activity)activity, uiMoment.getAlbumId(), sortType, (new Function0(){


                        public Object invoke() {
                            this.resetLoadMoreState();
                            return Unit.INSTANCE;

                        }

                        public final void resetLoadMoreState() {

                            if(momentAdapter != null) {
                                momentAdapter.setLoadMoreState(LoadMoreState.IDLE);
                            }

                        }
                    }));
                }
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(sortDisposable, "view.tv_article_sort_rev…E\n        }\n      }\n    }");
        DisposableKt.addTo(sortDisposable, this.getCompositeDisposable());
    }




    /**
     * Marks the active sort button. For sortType 1, the positive button gets stroke width 1 with
     * FILL_AND_STROKE, which thickens its glyphs, plus the deep colour, while the reverse button
     * gets width 0 and the normal colour. Any other value selects the reverse button instead.
     */
    private  void boilSelectedView(View view, int sortType) {
        View child = view.findViewById(R.id.tv_article_sort_positive);
        Intrinsics.checkExpressionValueIsNotNull(child, "view.tv_article_sort_positive");
        TextView sortPositive = (TextView)child;

        TextPaint paintTime = sortPositive.getPaint();
        Intrinsics.checkExpressionValueIsNotNull(paintTime, "paintTime");
        paintTime.setStrokeWidth((float)(sortType == 1 ? 1 : 0));
        paintTime.setStyle(Paint.Style.FILL_AND_STROKE);
        TextView target = (TextView)view.findViewById(R.id.tv_article_sort_positive);
        // Changing the TextPaint directly does not redraw the view, so invalidate forces a redraw
        // with the new stroke.
        target.invalidate();
        target = (TextView)view.findViewById(R.id.tv_article_sort_positive);
        Context context = this.requireContext();
        int colorRes;
        if (sortType == 1) {
            colorRes = R.color.select_sort_color_deep;
        } else {
            colorRes = R.color.select_sort_color_normal;
        }

        target.setTextColor(ContextCompat.getColor(context, colorRes));

        child = view.findViewById(R.id.tv_article_sort_reverse);
        Intrinsics.checkExpressionValueIsNotNull(child, "view.tv_article_sort_reverse");
        TextView sortReverse = (TextView)child;
        TextPaint paintSort = sortReverse.getPaint();
        Intrinsics.checkExpressionValueIsNotNull(paintSort, "paintSort");
        paintSort.setStrokeWidth((float)(sortType == 1 ? 0 : 1));
        paintSort.setStyle(Paint.Style.FILL_AND_STROKE);
        target = (TextView)view.findViewById(R.id.tv_article_sort_reverse);
        target.invalidate();
        target = (TextView)view.findViewById(R.id.tv_article_sort_reverse);
        context = this.requireContext();
        if (sortType == 1) {
            colorRes = R.color.select_sort_color_normal;
        } else {
            colorRes = R.color.select_sort_color_deep;
        }
        target.setTextColor(ContextCompat.getColor(context, colorRes));
    }


    /**
     * Returns new, unselected entries built from the view model's current works, then marks as
     * selected the first entry whose work id equals currentMoment's id. If no id matches, nothing
     * is selected, and if works is null an empty list comes back. currentMoment is dereferenced
     * for every entry it is compared with, so it must be non-null whenever works is non-empty.
     */
    private  List setUpNewData(AlbumCartoonBean currentMoment) {

        List<AlbumCartoonBean> works = (List)this.getViewModel().getCatalogWorks().getValue();
        List moments = null ;

        if(works != null) {
            moments = this.toAlbumCatalogMomentList(works);

            Iterator iterator = moments.iterator();
            Object found = null;
            while(true) {
                if (!iterator.hasNext()) {
                    found = null;
                    break;
                }
                Object element = iterator.next();
                AlbumArticleCatalogMoment it = (AlbumArticleCatalogMoment) element;
                // Intrinsics.areEqual compares with equals and treats two null ids as equal.
                if (Intrinsics.areEqual(it.getMoment().getId(), currentMoment.getId())){
                    found  = element ;
                    break;
                }
            }
            AlbumArticleCatalogMoment selectedMoment = (AlbumArticleCatalogMoment) found ;
            if(selectedMoment != null) {
                selectedMoment.setSelected(true);
            }
        }
        if(moments == null){
            moments  = CollectionsKt.emptyList() ;
        }
        return moments;
    }


    /**
     * UI点击事件处理
     *
     * @param moment [AlbumCartoonBean]
     */
    private final void onUiMomentItemClicked(AlbumCartoonBean moment)  {
        // Reloads the catalog around the chosen work without a completion callback, then notifies
        // the host activity only if it implements AlbumCartoonCatalogCommunicator; any other host
        // is skipped.
        AlbumCartoonCatalogViewModel viewModel ;
        try {
            viewModel  = this.getViewModel();
            FragmentActivity activity = this.requireActivity();
            Intrinsics.checkExpressionValueIsNotNull(activity, "requireActivity()");
            String eventBelongAlbumId  = this.uiMoment.getAlbumId() ;
            viewModel.loadAlbumCatalog((Activity)activity,eventBelongAlbumId,
                    moment,sortType,null);
            FragmentActivity hostActivity = this.requireActivity();
            Object candidate = hostActivity instanceof AlbumCartoonCatalogCommunicator ? hostActivity : null;
            AlbumCartoonCatalogCommunicator communicator = (AlbumCartoonCatalogCommunicator)candidate;
            if(communicator != null) {
                communicator.doneAlbumCatalogWorkSelected(moment);
            }
        } finally {
            // Placed in finally so the list is refreshed and the sheet dismissed even if a step
            // above throws, for example requireActivity on a detached fragment; such an exception
            // still propagates afterwards.
            refreshMomentList();
            dismiss();
        }
    }

    /**
     * Wraps a catalog work into an unselected catalog entry.
     */
    private final AlbumArticleCatalogMoment toAlbumCatalogMoment(AlbumCartoonBean it) {
        return new AlbumArticleCatalogMoment(false ,it);
    }

    /**
     * Maps the works, in order, to unselected entries and returns a read-only copy. Each call
     * creates new entry objects, so a selection set on an earlier list does not carry over.
     */
    private final List<AlbumArticleCatalogMoment> toAlbumCatalogMomentList(List<AlbumCartoonBean> $this$toAlbumCatalogMoment) {
        List<AlbumArticleCatalogMoment> moments = new ArrayList<>();
        for (AlbumCartoonBean it : $this$toAlbumCatalogMoment) {
            moments.add(toAlbumCatalogMoment(it));
        }

        return CollectionsKt.toList((Iterable)moments);
    }


    @Override
    public void onDestroyView() {
        // clear, unlike dispose, leaves the CompositeDisposable able to accept new subscriptions,
        // which initView adds again when a new view is created.
        this.getCompositeDisposable().clear();
        super.onDestroyView();
        this.clearViewCache();
    }
    /**
     * True from a sort switch until the next catalog update has been handled.
     */
    private boolean needRefresh;

    /**
     * Null until initView runs; code outside initView checks it before each use.
     */
    private AlbumArticleCatalogAdapter momentAdapter;

    /**
     * Built in onCreate from uiMoment's fields, with a null third field, and passed as the work
     * for the first catalog load.
     */
    private AlbumCartoonBean mArticleBean;

    /**
     * Read by every load call and by boilSelectedView; only the two sort buttons change it.
     */
    private int sortType;

    /**
     * Resolves the view model through the host activity's store and factory, so it is shared with
     * the activity and its other fragments and outlives this sheet. It is created on the first
     * getViewModel call, which needs the fragment to be attached.
     */
    private final Lazy viewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(this,
            Reflection.getOrCreateKotlinClass(AlbumCartoonCatalogViewModel.class),

            new AlbumCartoonCatalogFragment.ActivityViewModelStoreProvider(this),
            new AlbumCartoonCatalogFragment.ActivityViewModelFactoryProvider(this));


    private final AlbumCartoonCatalogViewModel getViewModel() {
        return (AlbumCartoonCatalogViewModel)this.viewModel$delegate.getValue();
    }

    /**
     * Filled lazily, on first use, through CompositeDisposableProvider.
     */
    private final Lazy compositeDisposable$delegate;

    private final CompositeDisposable getCompositeDisposable() {
        Lazy delegate = this.compositeDisposable$delegate;
        return (CompositeDisposable)delegate.getValue();
    }

    /**
     * No-argument constructor, which the fragment manager uses when it re-creates the sheet.
     */
    public AlbumCartoonCatalogFragment() {
        super();
        this.compositeDisposable$delegate = LazyKt.lazy((Function0)AlbumCartoonCatalogFragment.
                CompositeDisposableProvider.INSTANCE);
        // 1: positive order, 2: reverse order
        this.sortType =  1 ;
    }

    /**
     * Takes a UiMoment as a constructor argument and puts it into arguments, so a sheet that the
     * fragment manager re-creates reads it back in onCreate.
     */
    public AlbumCartoonCatalogFragment(@NotNull  UiMoment uiMoment) {
        this();
        Intrinsics.checkParameterIsNotNull(uiMoment, "uiMoment");
        Bundle arguments = new Bundle();
        // This key must match the one read back in onCreate.
        arguments.putParcelable("uiMoment", uiMoment);
        this.setArguments(arguments);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireArguments throws if no arguments were set, as happens when only the no-argument
        // constructor was used.
        this.uiMoment = this.requireArguments().getParcelable("uiMoment");
        this.mArticleBean = new AlbumCartoonBean(uiMoment.getId(),uiMoment.getArticleTitle(),null,
                uiMoment.getCreateTime(),uiMoment.getCommentedCount(),uiMoment.getActionWeight(),
                uiMoment.getBelongAlbumType() );
    }



    /**
     * Supplies the host activity's ViewModelStore to the lazy view model lookup; calling it before
     * the fragment is attached makes requireActivity throw.
     */
    public static final class ActivityViewModelStoreProvider extends Lambda implements Function0 {
        public Object invoke() {
            return this.getViewModelStore();
        }

        @NotNull
        public final ViewModelStore getViewModelStore() {
            FragmentActivity activity = this.fragment.requireActivity();
            Intrinsics.checkExpressionValueIsNotNull(activity, "requireActivity()");
            ViewModelStore  viewModelStore = activity.getViewModelStore();
            Intrinsics.checkExpressionValueIsNotNull(viewModelStore, "requireActivity().viewModelStore");
            return viewModelStore;
        }

        public ActivityViewModelStoreProvider(Fragment $receiver) {
            super(0);

            this.fragment = $receiver;
        }

        final Fragment fragment;

    }

    /**
     * Supplies the activity's default factory, so the view model is built the same way as one the
     * activity requests itself.
     */
    public static final class ActivityViewModelFactoryProvider extends Lambda implements Function0 {

        public Object invoke() {

            return this.getDefaultViewModelProviderFactory();
        }

        @NotNull
        public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
            FragmentActivity activity = this.fragment.requireActivity();
            Intrinsics.checkExpressionValueIsNotNull(activity, "requireActivity()");
            ViewModelProvider.Factory factory = activity.getDefaultViewModelProviderFactory();
            Intrinsics.checkExpressionValueIsNotNull(factory, "requireActivity().defaultViewModelProviderFactory");
            return factory;
        }

        public ActivityViewModelFactoryProvider(Fragment $receiver) {
            super(0);
            this.fragment = $receiver;
        }

        final Fragment fragment;

    }

    /**
     * Click handler for the album name that opens the album detail screen for uiMoment's album; a
     * null album id is passed on as an empty string.
     */
    static final class AlbumDetailOpener<T> implements Consumer<Unit> {
        public final void accept(Unit it) {
            AlbumCartoonDetailActivity.Companion companion = AlbumCartoonDetailActivity.Companion;
            Context context = this.textView.getContext();
            Intrinsics.checkExpressionValueIsNotNull(context, "context");
            String albumId  = this.fragment.uiMoment.getAlbumInfo().getAlbumId();
            if(albumId == null) {
                albumId = "";
            }
            companion.startActivity(context, albumId);
        }


        final TextView textView;
        final AlbumCartoonCatalogFragment fragment;

        AlbumDetailOpener(TextView view, AlbumCartoonCatalogFragment frag) {
            this.textView = view ;
            this.fragment = frag ;
        }
    }

    /**
     * Single stateless factory handed to LazyKt.lazy. Each fragment's lazy calls it once, so every
     * fragment instance gets its own CompositeDisposable.
     */
    static final class CompositeDisposableProvider extends Lambda implements Function0 {
        public Object invoke() {
            return this.create();
        }

        @NotNull
        public final CompositeDisposable create() {
            return new CompositeDisposable();
        }

        public static final AlbumCartoonCatalogFragment.CompositeDisposableProvider INSTANCE =
                new AlbumCartoonCatalogFragment.CompositeDisposableProvider();

        CompositeDisposableProvider() {
            super(0);
        }
    }

    private HashMap viewCache;

    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }


}
