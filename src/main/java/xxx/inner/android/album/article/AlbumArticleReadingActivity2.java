/*
 * Shows one album's works as a vertical list of moments that can be extended backward by
 * pull-to-refresh and forward by load-more or by scrolling near the end. onCreate resolves the
 * album code, wires the toolbar buttons, builds the RecyclerView and adapter, registers the scroll
 * and refresh listeners, and only then asks the view model to load the album. The view model owns
 * the moments list; every load callback copies that list into the adapter and then notifies it.
 * The fields currentShowPage, maxShowPage and nowPosition are shared between the scroll listener,
 * the refresh/load-more handlers and the catalog callback. The adapter may be created only after
 * the first layout, so every callback null-checks mAdapter.
 */
package xxx.inner.android.album.article;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.StringCompanionObject;

import com.jakewharton.rxbinding3.view.RxView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.rxkotlin.DisposableKt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.inner.android.BaseActivity;
import app.inner.android.R;
import xxx.inner.android.entity.ApiMoment;
import xxx.inner.android.entity.UiMoment;

/**
 * Acts as the target for both a catalog work selection (doneAlbumCatalogWorkSelected) and a
 * finished comment (updateCommentNum). Both reuse the same view model and adapter as the scrolling
 * code.
 */
public final class AlbumArticleReadingActivity2 extends BaseActivity
        implements AlbumArticleCatalogCommunicator, ArticleMomentFragment.CommentFinishListener {

    /**
     * Intent extra key for the album code; Companion.startActivity writes the same literal string,
     * so the two must stay equal.
     */
    private static final String INIT_ALBUM_CODE = "init_album_code";

    /**
     * Intent extra key for the initial action weight; onCreate reads it with a default of 1 when
     * absent.
     */
    private static final String INIT_ALBUM_ACTION_WEIGHT = "init_album_action_weight";

    /**
     * Holds startActivity; constructed once through the marker constructor.
     */
    public static final Companion Companion = new Companion(null);

    /** The Kotlin callers' form of Companion.startActivity. */
    public static void start(Activity activity, String code, int actionWeight) {
        Companion.startActivity(activity, code, actionWeight);
    }

    /**
     * Stays null until the list is built, which may wait for the first global layout, so every
     * callback guards against null.
     */
    private AlbumArticleReadingAdapter mAdapter;
    /**
     * Assigned together with mAdapter; while null, the scroll listener treats the first and last
     * visible positions as 0.
     */
    private LinearLayoutManager mLayoutManager;
    /**
     * Album position of the moment at the top of the list; it is changed by scrolling and by
     * catalog selection, and read by the catalog button, onLoadMore, onRefresh and onPause.
     */
    private int currentShowPage;
    /**
     * Total number of works in the album, taken from albumWorkCount when the album loads; it stays
     * 0 until then, and that keeps load-more prefetching off.
     */
    private int maxShowPage;
    /**
     * View id to View map behind _$_findCachedViewById; it is created on first lookup.
     */
    private HashMap cachedViews;

    /**
     * Resolves AlbumArticleViewModel from this activity's ViewModelStore with the default factory,
     * so the instance is created on the first getViewModel call and kept across configuration
     * changes.
     */
    private final Lazy viewModelDelegate = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(AlbumArticleViewModel.class), new Function0<ViewModelStore>() {
        @Override
        public final ViewModelStore invoke() {
            ViewModelStore viewModelStore = AlbumArticleReadingActivity2.this.getViewModelStore();
            Intrinsics.checkExpressionValueIsNotNull(viewModelStore, "viewModelStore");
            return viewModelStore;
        }
    }, new Function0<ViewModelProvider.Factory>() {
        @Override
        public final ViewModelProvider.Factory invoke() {
            ViewModelProvider.Factory defaultViewModelProviderFactory = AlbumArticleReadingActivity2.this.getDefaultViewModelProviderFactory();
            Intrinsics.checkExpressionValueIsNotNull(defaultViewModelProviderFactory, "defaultViewModelProviderFactory");
            return defaultViewModelProviderFactory;
        }
    });

    // Last visible position for which more moments were requested while scrolling
    private int nowPosition = -1;

    /**
     * The order of steps matters: the listeners and the adapter set-up are registered before
     * initAlbum, so the album result has somewhere to land.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        String str;
        super.onCreate(bundle);
        setContentView(R.layout.album_activity_article_reading2);
        // Resolves the album code in order: the explicit extra, then the jc query parameter of the
        // intent's data URI, then the empty string. initAlbum therefore never receives null.
        String stringExtra = getIntent().getStringExtra(INIT_ALBUM_CODE);
        if (stringExtra == null) {
            Intent intent = getIntent();
            Intrinsics.checkExpressionValueIsNotNull(intent, "intent");
            Uri data = intent.getData();
            if (data != null) {
                str = data.getQueryParameter("jc");
            } else {
                str = null;
            }
        } else {
            str = stringExtra;
        }
        if (str == null) {
            str = "";
        }
        AppCompatImageButton appCompatImageButton = (AppCompatImageButton) _$_findCachedViewById(R.id.top_bar_up_back_ac_ib);
        Intrinsics.checkExpressionValueIsNotNull(appCompatImageButton, "top_bar_up_back_ac_ib");
        // throttleFirst passes the first click and drops any further clicks for the next 1000 ms,
        // so a double tap finishes the activity only once.
        Observable<Unit> clicks = RxView.clicks(appCompatImageButton).throttleFirst(1000L, TimeUnit.MILLISECONDS);
        Intrinsics.checkExpressionValueIsNotNull(clicks, "this.clicks().throttleFi\u2026R, TimeUnit.MILLISECONDS)");
        Disposable subscribe = clicks.subscribe(new Consumer<Unit>() {
            @Override
            public final void accept(Unit unit) {
                finish();
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(subscribe, "top_bar_up_back_ac_ib.rx\u2026be {\n      finish()\n    }");
        // Tying the subscription to getCompositeDisposable lets it be released along with the
        // activity's other subscriptions.
        DisposableKt.addTo(subscribe, getCompositeDisposable());
        AppCompatImageView appCompatImageView = (AppCompatImageView) _$_findCachedViewById(R.id.top_bar_show_more_iv);
        Intrinsics.checkExpressionValueIsNotNull(appCompatImageView, "top_bar_show_more_iv");
        // The same one-second throttle keeps a double tap from stacking two catalog dialogs.
        Observable<Unit> clicks2 = RxView.clicks(appCompatImageView).throttleFirst(1000L, TimeUnit.MILLISECONDS);
        Intrinsics.checkExpressionValueIsNotNull(clicks2, "this.clicks().throttleFi\u2026R, TimeUnit.MILLISECONDS)");
        Disposable subscribe2 = clicks2.subscribe(new Consumer<Unit>() {
            @Override
            public final void accept(Unit unit) {
                List<UiMoment> headItemPositionRange;
                UiMoment uiMoment;
                AlbumArticleReadingAdapter albumArticleReadingAdapter = AlbumArticleReadingActivity2.this.mAdapter;
                // Opens the catalog only when the adapter and its range list exist; the catalog is
                // seeded with the moment at the index the adapter maps currentShowPage to.
                if (!(albumArticleReadingAdapter == null || (headItemPositionRange = albumArticleReadingAdapter.getHeadItemPositionRange()) == null || (uiMoment = headItemPositionRange.get(albumArticleReadingAdapter.findIndexByPosition(AlbumArticleReadingActivity2.this.currentShowPage))) == null)) {
                    AlbumArticleCatalogFragment albumArticleCatalogFragment = new AlbumArticleCatalogFragment(uiMoment);
                    albumArticleCatalogFragment.show(AlbumArticleReadingActivity2.this.getSupportFragmentManager(), albumArticleCatalogFragment.getTag());
                }
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(subscribe2, "top_bar_show_more_iv.rxC\u2026)\n        }\n      }\n    }");
        DisposableKt.addTo(subscribe2, getCompositeDisposable());
        final RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(R.id.article_rv);
        // If the list is already laid out, the layout manager and adapter are built now with an
        // empty list. Otherwise that work waits for the first global layout and seeds the adapter
        // with the view model's current moments.
        if (recyclerView.isLaidOut()) {
            AlbumArticleReadingActivity2 albumArticleReadingActivity2 = this;
            albumArticleReadingActivity2.mLayoutManager = new LinearLayoutManager(recyclerView.getContext());
            recyclerView.setLayoutManager(this.mLayoutManager);
            // Delete flow: the view model deletes the moment, and its completion callback pushes
            // the updated moments list into the adapter through updateNewDataList.
            Function1<UiMoment, Unit> onDeleteMoment = new Function1<UiMoment, Unit>() {
                @Override
                public Unit invoke(UiMoment uiMoment) {
                    Intrinsics.checkParameterIsNotNull(uiMoment, "it");
                    AlbumArticleReadingActivity2.this.getViewModel().deleteMoment(AlbumArticleReadingActivity2.this, uiMoment, new Function0<Unit>() {
                        @Override
                        public Unit invoke() {
                            AlbumArticleReadingAdapter albumArticleReadingAdapter = AlbumArticleReadingActivity2.this.mAdapter;
                            if (albumArticleReadingAdapter != null) {
                                albumArticleReadingAdapter.updateNewDataList(AlbumArticleReadingActivity2.this.getViewModel().getMoments(), AlbumArticleReadingActivity2.this);
                            }
                            return Unit.INSTANCE;
                        }
                    });
                    return Unit.INSTANCE;
                }
            };
            // Reload flow: the moment's detail is fetched again by id and action weight, passing 0
            // and no failure callback, and the whole adapter is then refreshed from the view
            // model.
            Function1<UiMoment, Unit> onReloadMoment = new Function1<UiMoment, Unit>() {
                @Override
                public Unit invoke(UiMoment uiMoment) {
                    Intrinsics.checkParameterIsNotNull(uiMoment, "uiMoment");
                    AlbumArticleReadingActivity2.this.getViewModel().loadMomentDetail(uiMoment.getId(), 0, uiMoment.getActionWeight(), AlbumArticleReadingActivity2.this, new Function1<UiMoment, Unit>() {
                        @Override
                        public Unit invoke(UiMoment uiMoment) {
                            AlbumArticleReadingAdapter albumArticleReadingAdapter = AlbumArticleReadingActivity2.this.mAdapter;
                            if (albumArticleReadingAdapter != null) {
                                albumArticleReadingAdapter.setNewDataByNotifyWholeChange(AlbumArticleReadingActivity2.this.getViewModel().getMoments());
                            }
                            return Unit.INSTANCE;
                        }
                    }, null);
                    return Unit.INSTANCE;
                }
            };
            CompositeDisposable compositeDisposable = getCompositeDisposable();
            // The adapter is given the activity's composite disposable, so its own subscriptions
            // share the activity's lifetime.
            this.mAdapter = new AlbumArticleReadingAdapter(new ArrayList(), onDeleteMoment, albumArticleReadingActivity2, onReloadMoment, compositeDisposable);
            recyclerView.setAdapter(this.mAdapter);
        } else {
            // Set up the list once the view has been laid out
            recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The listener removes itself first, so the set-up runs exactly once; without
                    // this, every later layout pass would replace the adapter.
                    recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    AlbumArticleReadingActivity2 albumArticleReadingActivity2 = AlbumArticleReadingActivity2.this;
                    albumArticleReadingActivity2.mLayoutManager = new LinearLayoutManager(recyclerView.getContext());
                    recyclerView.setLayoutManager(albumArticleReadingActivity2.mLayoutManager);
                    Function1<UiMoment, Unit> onDeleteMoment = new Function1<UiMoment, Unit>() {
                        @Override
                        public Unit invoke(UiMoment uiMoment) {
                            Intrinsics.checkParameterIsNotNull(uiMoment, "it");
                            AlbumArticleReadingActivity2.this.getViewModel().deleteMoment(AlbumArticleReadingActivity2.this, uiMoment, new Function0<Unit>() {
                                @Override
                                public Unit invoke() {
                                    AlbumArticleReadingAdapter albumArticleReadingAdapter = AlbumArticleReadingActivity2.this.mAdapter;
                                    if (albumArticleReadingAdapter != null) {
                                        albumArticleReadingAdapter.updateNewDataList(AlbumArticleReadingActivity2.this.getViewModel().getMoments(), AlbumArticleReadingActivity2.this);
                                    }
                                    return Unit.INSTANCE;
                                }
                            });
                            return Unit.INSTANCE;
                        }
                    };
                    Function1<UiMoment, Unit> onReloadMoment = new Function1<UiMoment, Unit>() {
                        @Override
                        public Unit invoke(UiMoment uiMoment) {
                            Intrinsics.checkParameterIsNotNull(uiMoment, "uiMoment");
                            AlbumArticleReadingActivity2.this.getViewModel().loadMomentDetail(uiMoment.getId(), 0, uiMoment.getActionWeight(), AlbumArticleReadingActivity2.this, new Function1<UiMoment, Unit>() {
                                @Override
                                public Unit invoke(UiMoment uiMoment) {
                                    AlbumArticleReadingAdapter albumArticleReadingAdapter = AlbumArticleReadingActivity2.this.mAdapter;
                                    if (albumArticleReadingAdapter != null) {
                                        albumArticleReadingAdapter.setNewDataByNotifyWholeChange(AlbumArticleReadingActivity2.this.getViewModel().getMoments());
                                    }
                                    return Unit.INSTANCE;
                                }
                            }, null);
                            return Unit.INSTANCE;
                        }
                    };
                    CompositeDisposable compositeDisposable = AlbumArticleReadingActivity2.this.getCompositeDisposable();
                    // A new ArrayList copy of the moments is taken, so the adapter does not hold
                    // the view model's list instance.
                    albumArticleReadingActivity2.mAdapter = new AlbumArticleReadingAdapter(new ArrayList(getViewModel().getMoments()), onDeleteMoment, albumArticleReadingActivity2, onReloadMoment, compositeDisposable);
                    recyclerView.setAdapter(albumArticleReadingActivity2.mAdapter);
                }
            });
        }
        ((RecyclerView) _$_findCachedViewById(R.id.article_rv)).addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int i, int i2) {
                UiMoment uiMoment;
                List<UiMoment> headItemPositionRange;
                List<UiMoment> headItemPositionRange2;
                Intrinsics.checkParameterIsNotNull(recyclerView, "recyclerView");
                super.onScrolled(recyclerView, i, i2);
                LinearLayoutManager linearLayoutManager = AlbumArticleReadingActivity2.this.mLayoutManager;
                // The first visible adapter position is used as an index into the adapter's range
                // list.
                int findFirstVisibleItemPosition = linearLayoutManager != null ? linearLayoutManager.findFirstVisibleItemPosition() : 0;
                AlbumArticleReadingAdapter albumArticleReadingAdapter = AlbumArticleReadingActivity2.this.mAdapter;
                if (!(albumArticleReadingAdapter == null || (headItemPositionRange2 = albumArticleReadingAdapter.getHeadItemPositionRange()) == null || (uiMoment = headItemPositionRange2.get(findFirstVisibleItemPosition)) == null)) {
                    // currentShowPage moves only in the scroll direction. Example: with
                    // currentShowPage 5 while scrolling down (positive vertical delta), a top item
                    // at position 4 makes the handler return early. That early return also skips
                    // the load-more, prefetch and refresh toggles below.
                    if (i2 > 0) {
                        if (AlbumArticleReadingActivity2.this.currentShowPage > uiMoment.getPositionInAlbum()) {
                            return;
                        }
                    } else if (i2 < 0 && AlbumArticleReadingActivity2.this.currentShowPage < uiMoment.getPositionInAlbum()) {
                        return;
                    }
                    // Reached when there is no scroll delta, when the move agrees with the
                    // direction, or when the range lookup failed.
                    AlbumArticleReadingActivity2.this.currentShowPage = uiMoment.getPositionInAlbum();
                }
                LinearLayoutManager linearLayoutManager2 = AlbumArticleReadingActivity2.this.mLayoutManager;
                int findLastVisibleItemPosition = linearLayoutManager2 != null ? linearLayoutManager2.findLastVisibleItemPosition() : 0;
                AlbumArticleReadingAdapter albumArticleReadingAdapter2 = AlbumArticleReadingActivity2.this.mAdapter;
                // Takes the last entry of the range list, at index getItemCount() - 1, as the
                // furthest moment loaded so far.
                UiMoment uiMoment2 = (albumArticleReadingAdapter2 == null || (headItemPositionRange = albumArticleReadingAdapter2.getHeadItemPositionRange()) == null) ? null : headItemPositionRange.get((AlbumArticleReadingActivity2.this.mAdapter != null ? AlbumArticleReadingActivity2.this.mAdapter.getItemCount() : 1) - 1);
                // Falls back to a default UiMoment so the position checks below can still run.
                if (uiMoment2 == null) {
                    // Empty placeholder with default values
                    uiMoment2 = new UiMoment();
                }
                // Load-more is turned off once the last loaded moment sits at the album's final
                // position. Example: with maxShowPage 12, a last moment at position 12 disables
                // it.
                if (uiMoment2.getPositionInAlbum() == AlbumArticleReadingActivity2.this.maxShowPage) {
                    ((SmartRefreshLayout) AlbumArticleReadingActivity2.this._$_findCachedViewById(R.id.refresh_layout)).setEnableLoadMore(false);
                } else {
                    ((SmartRefreshLayout) AlbumArticleReadingActivity2.this._$_findCachedViewById(R.id.refresh_layout)).setEnableLoadMore(true);
                }
                // Prefetch fires when the last visible position is within two of the end. Example:
                // with 10 items, a last visible position of 8 gives 10 > 10, which is false; a
                // position of 9 gives 11 > 10, which is true. nowPosition stops repeated requests
                // while scrolling around the same position.
                if (AlbumArticleReadingActivity2.this.nowPosition != findLastVisibleItemPosition) {
                    AlbumArticleReadingAdapter albumArticleReadingAdapter3 = AlbumArticleReadingActivity2.this.mAdapter;
                    if (findLastVisibleItemPosition + 2 > (albumArticleReadingAdapter3 != null ? albumArticleReadingAdapter3.getItemCount() : 0)) {
                        AlbumArticleReadingAdapter albumArticleReadingAdapter5 = AlbumArticleReadingActivity2.this.mAdapter;
                        // Also requires that fewer items are shown than the album holds and that
                        // the last moment is not yet at maxShowPage, so nothing is requested while
                        // maxShowPage is still 0.
                        if ((albumArticleReadingAdapter5 != null ? albumArticleReadingAdapter5.getItemCount() : 0) < AlbumArticleReadingActivity2.this.maxShowPage && uiMoment2.getPositionInAlbum() < AlbumArticleReadingActivity2.this.maxShowPage) {
                            // nowPosition is recorded before the asynchronous request, so later
                            // scroll events at the same position cannot issue it again.
                            AlbumArticleReadingActivity2.this.nowPosition = findLastVisibleItemPosition;
                            AlbumArticleViewModel viewModel = AlbumArticleReadingActivity2.this.getViewModel();
                            String id = uiMoment2.getId();
                            int actionWeight = uiMoment2.getActionWeight();
                            Function1<List<UiMoment>, Unit> onMomentsLoaded = new Function1<List<UiMoment>, Unit>() {
                                @Override
                                public Unit invoke(List<UiMoment> list) {
                                    Intrinsics.checkParameterIsNotNull(list, "it");
                                    AlbumArticleReadingAdapter albumArticleReadingAdapter = AlbumArticleReadingActivity2.this.mAdapter;
                                    if (albumArticleReadingAdapter != null) {
                                        albumArticleReadingAdapter.setDatas(AlbumArticleReadingActivity2.this.getViewModel().getMoments());
                                    }
                                    AlbumArticleReadingAdapter albumArticleReadingAdapter2 = AlbumArticleReadingActivity2.this.mAdapter;
                                    if (albumArticleReadingAdapter2 != null) {
                                        // Assumes the new moments were appended. Example: 8
                                        // existing plus 3 loaded gives a size of 11, so the insert
                                        // starts at 11 - 3 = 8 with a count of 3.
                                        albumArticleReadingAdapter2.notifyMomentsInserted(AlbumArticleReadingActivity2.this.getViewModel().getMoments().size() - list.size(), list.size());
                                    }
                                    return Unit.INSTANCE;
                                }
                            };
                            // The anchor is the adapter's last moment; this call passes 2 and has
                            // no failure callback, so a failed prefetch is not retried until the
                            // last visible position changes.
                            viewModel.loadMoreMoments(id, 2, actionWeight, AlbumArticleReadingActivity2.this, onMomentsLoaded, null);
                        }
                    }
                }
                AlbumArticleReadingAdapter albumArticleReadingAdapter4 = AlbumArticleReadingActivity2.this.mAdapter;
                if (albumArticleReadingAdapter4 != null) {
                    List<UiMoment> headItemPositionRange3 = albumArticleReadingAdapter4.getHeadItemPositionRange();
                    boolean atFirstPage = false;
                    // Pull-to-refresh is turned off when the first item in the range list is at
                    // album position 1, because nothing precedes it. Otherwise the code falls
                    // through and turns refresh on.
                    if (!(headItemPositionRange3 == null || (uiMoment = headItemPositionRange3.get(0)) == null || uiMoment.getPositionInAlbum() != 1)) {
                        atFirstPage = true;
                    }
                    if (atFirstPage) {
                        ((SmartRefreshLayout) AlbumArticleReadingActivity2.this._$_findCachedViewById(R.id.refresh_layout)).setEnableRefresh(false);
                        return;
                    }
                }
                ((SmartRefreshLayout) AlbumArticleReadingActivity2.this._$_findCachedViewById(R.id.refresh_layout)).setEnableRefresh(true);
            }
        });
        // Runs when initAlbum succeeds: it replaces the whole adapter list, records maxShowPage (0
        // on a null result), and formats the album name into the title resource.
        Function1<UiMoment, Unit> onAlbumLoaded = new Function1<UiMoment, Unit>() {
            @Override
            public Unit invoke(UiMoment uiMoment) {
                AlbumArticleReadingAdapter albumArticleReadingAdapter = AlbumArticleReadingActivity2.this.mAdapter;
                if (albumArticleReadingAdapter != null) {
                    albumArticleReadingAdapter.setNewDataByNotifyWholeChange(AlbumArticleReadingActivity2.this.getViewModel().getMoments());
                }
                // maxShowPage bounds the scroll prefetch, onLoadMore and the load-more toggle.
                AlbumArticleReadingActivity2.this.maxShowPage = uiMoment != null ? uiMoment.getAlbumWorkCount() : 0;
                AppCompatTextView appCompatTextView = (AppCompatTextView) AlbumArticleReadingActivity2.this._$_findCachedViewById(R.id.top_bar_title_ac_tv);
                Intrinsics.checkExpressionValueIsNotNull(appCompatTextView, "top_bar_title_ac_tv");
                StringCompanionObject stringCompanionObject = StringCompanionObject.INSTANCE;
                String string = AlbumArticleReadingActivity2.this.getString(R.string.moment_album_article_name);
                Intrinsics.checkExpressionValueIsNotNull(string, "getString(R.string.moment_album_article_name)");
                ApiMoment.AlbumInfo albumInfo = uiMoment != null ? uiMoment.getAlbumInfo() : null;
                String format = String.format(string, Arrays.copyOf(new Object[]{albumInfo != null ? albumInfo.getAlbumName() : null}, 1));
                Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(format, *args)");
                appCompatTextView.setText(format);
                return Unit.INSTANCE;
            }
        };
        // When the album cannot be loaded, both gestures are disabled so neither handler can run
        // against an empty list.
        Function0<Unit> onAlbumFailed = new Function0<Unit>() {
            @Override
            public Unit invoke() {
                ((SmartRefreshLayout) AlbumArticleReadingActivity2.this._$_findCachedViewById(R.id.refresh_layout)).setEnableRefresh(false);
                ((SmartRefreshLayout) AlbumArticleReadingActivity2.this._$_findCachedViewById(R.id.refresh_layout)).setEnableLoadMore(false);
                return Unit.INSTANCE;
            }
        };
        // The default of 1 matches the default that startActivity$default supplies.
        int intExtra = getIntent().getIntExtra(INIT_ALBUM_ACTION_WEIGHT, 1);
        AlbumArticleViewModel viewModel = getViewModel();
        viewModel.initAlbum(str, 0, intExtra, this, onAlbumLoaded, onAlbumFailed);
        SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) _$_findCachedViewById(R.id.refresh_layout);
        AlbumArticleReadingActivity2 albumArticleReadingActivity2 = this;
        // The refresh header is tinted with the two brand colour resources; the footer uses its
        // defaults.
        com.scwang.smart.refresh.header.ClassicsHeader refreshHeader = new com.scwang.smart.refresh.header.ClassicsHeader(albumArticleReadingActivity2);
        refreshHeader.setPrimaryColorId(R.color.ds_brand_main_dark).setAccentColorId(R.color.ds_brand_minor_dark);
        smartRefreshLayout.setRefreshHeader(refreshHeader);
        ((SmartRefreshLayout) _$_findCachedViewById(R.id.refresh_layout)).setRefreshFooter(new com.scwang.smart.refresh.footer.ClassicsFooter(albumArticleReadingActivity2));
        ((SmartRefreshLayout) _$_findCachedViewById(R.id.refresh_layout)).setOnRefreshLoadMoreListener(new com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener() {
            // Loads the moments following the last one in the list
            @Override
            public void onLoadMore(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
                // Appends the moments that follow the list's end, anchored on the view model's
                // last moment.
                int i;
                List<UiMoment> headItemPositionRange;
                UiMoment uiMoment;
                Intrinsics.checkParameterIsNotNull(refreshLayout, "refreshLayout");
                AlbumArticleReadingAdapter albumArticleReadingAdapter = AlbumArticleReadingActivity2.this.mAdapter;
                // Index of the adapter's last item; -1 means the list is empty, so the footer is
                // stopped at once.
                int itemCount = (albumArticleReadingAdapter != null ? albumArticleReadingAdapter.getItemCount() : 0) - 1;
                if (itemCount < 0) {
                    ((SmartRefreshLayout) AlbumArticleReadingActivity2.this._$_findCachedViewById(R.id.refresh_layout)).finishLoadMore();
                    return;
                }
                AlbumArticleReadingAdapter albumArticleReadingAdapter2 = AlbumArticleReadingActivity2.this.mAdapter;
                // The album position of the last item, or 0 when it cannot be read.
                if (albumArticleReadingAdapter2 == null || (headItemPositionRange = albumArticleReadingAdapter2.getHeadItemPositionRange()) == null || (uiMoment = headItemPositionRange.get(itemCount)) == null) {
                    i = 0;
                } else {
                    i = uiMoment.getPositionInAlbum();
                }
                // Both the current page and the last item must be below maxShowPage. Example: with
                // maxShowPage 10, a last item at position 10 gives 11 > 10, so the code skips to
                // finishing and disabling load-more.
                if (AlbumArticleReadingActivity2.this.currentShowPage + 1 <= AlbumArticleReadingActivity2.this.maxShowPage && i + 1 <= AlbumArticleReadingActivity2.this.maxShowPage) {
                    List<UiMoment> moments = AlbumArticleReadingActivity2.this.getViewModel().getMoments();
                    AlbumArticleViewModel viewModel = AlbumArticleReadingActivity2.this.getViewModel();
                    // The anchor id and action weight come from the view model's last moment, not
                    // the adapter's.
                    String id = moments.get(moments.size() - 1).getId();
                    int actionWeight = moments.get(moments.size() - 1).getActionWeight();
                    // The footer is finished first; then the adapter takes the view model's full
                    // list and is told that the loaded tail was inserted, using the same start =
                    // size - count arithmetic as the prefetch.
                    Function1<List<UiMoment>, Unit> onMomentsLoaded = new Function1<List<UiMoment>, Unit>() {
                        @Override
                        public Unit invoke(List<UiMoment> list) {
                            Intrinsics.checkParameterIsNotNull(list, "it");
                            ((SmartRefreshLayout) AlbumArticleReadingActivity2.this._$_findCachedViewById(R.id.refresh_layout)).finishLoadMore();
                            AlbumArticleReadingAdapter albumArticleReadingAdapter = AlbumArticleReadingActivity2.this.mAdapter;
                            if (albumArticleReadingAdapter != null) {
                                albumArticleReadingAdapter.setDatas(AlbumArticleReadingActivity2.this.getViewModel().getMoments());
                            }
                            AlbumArticleReadingAdapter albumArticleReadingAdapter2 = AlbumArticleReadingActivity2.this.mAdapter;
                            if (albumArticleReadingAdapter2 != null) {
                                albumArticleReadingAdapter2.notifyMomentsInserted(AlbumArticleReadingActivity2.this.getViewModel().getMoments().size() - list.size(), list.size());
                            }
                            return Unit.INSTANCE;
                        }
                    };
                    // A failure only stops the footer animation; load-more stays enabled, so the
                    // user can pull again.
                    Function0<Unit> onLoadFailed = new Function0<Unit>() {
                        @Override
                        public Unit invoke() {
                            ((SmartRefreshLayout) AlbumArticleReadingActivity2.this._$_findCachedViewById(R.id.refresh_layout)).finishLoadMore();
                            return Unit.INSTANCE;
                        }
                    };
                    viewModel.loadMoreMoments(id, 2, actionWeight, AlbumArticleReadingActivity2.this, onMomentsLoaded, onLoadFailed);
                    return;
                }
                ((SmartRefreshLayout) AlbumArticleReadingActivity2.this._$_findCachedViewById(R.id.refresh_layout)).finishLoadMore();
                ((SmartRefreshLayout) AlbumArticleReadingActivity2.this._$_findCachedViewById(R.id.refresh_layout)).setEnableLoadMore(false);
            }

            // Loads the moments preceding the first one in the list
            @Override
            public void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
                // Prepends the moments that come before the first item, anchored on the view
                // model's first moment.
                int i;
                Intrinsics.checkParameterIsNotNull(refreshLayout, "refreshLayout");
                // i ends up as the album position of the first range item, or 0 when the adapter
                // or its range list is missing or empty.
                if (AlbumArticleReadingActivity2.this.mAdapter != null) {
                    AlbumArticleReadingAdapter albumArticleReadingAdapter = AlbumArticleReadingActivity2.this.mAdapter;
                    if (albumArticleReadingAdapter == null) {
                        Intrinsics.throwNpe();
                    }
                    Collection<UiMoment> collection = albumArticleReadingAdapter.getHeadItemPositionRange();
                    if (collection != null && !collection.isEmpty()) {
                        AlbumArticleReadingAdapter albumArticleReadingAdapter2 = AlbumArticleReadingActivity2.this.mAdapter;
                        if (albumArticleReadingAdapter2 == null) {
                            Intrinsics.throwNpe();
                        }
                        i = albumArticleReadingAdapter2.getHeadItemPositionRange().get(0).getPositionInAlbum();
                    } else {
                        i = 0;
                    }
                } else {
                    i = 0;
                }
                // Loads only when both currentShowPage and the first item's position are above 1.
                // Example: a first item at position 3 with currentShowPage 3 loads; a first item
                // at position 1 just stops the header.
                if (AlbumArticleReadingActivity2.this.currentShowPage - 1 > 0 && i - 1 > 0) {
                    AlbumArticleViewModel viewModel = AlbumArticleReadingActivity2.this.getViewModel();
                    String id = AlbumArticleReadingActivity2.this.getViewModel().getMoments().get(0).getId();
                    int actionWeight = AlbumArticleReadingActivity2.this.getViewModel().getMoments().get(0).getActionWeight();
                    // On success the header is finished and the adapter is given the full list.
                    // setPosition(0) is then called instead of an insert notification.
                    Function1<UiMoment, Unit> onMomentsLoaded = new Function1<UiMoment, Unit>() {
                        @Override
                        public Unit invoke(UiMoment uiMoment) {
                            ((SmartRefreshLayout) AlbumArticleReadingActivity2.this._$_findCachedViewById(R.id.refresh_layout)).finishRefresh();
                            AlbumArticleReadingAdapter albumArticleReadingAdapter = AlbumArticleReadingActivity2.this.mAdapter;
                            if (albumArticleReadingAdapter != null) {
                                albumArticleReadingAdapter.setDatas(AlbumArticleReadingActivity2.this.getViewModel().getMoments());
                            }
                            AlbumArticleReadingAdapter albumArticleReadingAdapter2 = AlbumArticleReadingActivity2.this.mAdapter;
                            if (albumArticleReadingAdapter2 != null) {
                                albumArticleReadingAdapter2.setPosition(0);
                            }
                            return Unit.INSTANCE;
                        }
                    };
                    // A failure only stops the header, so the user can pull again.
                    Function0<Unit> onLoadFailed = new Function0<Unit>() {
                        @Override
                        public Unit invoke() {
                            ((SmartRefreshLayout) AlbumArticleReadingActivity2.this._$_findCachedViewById(R.id.refresh_layout)).finishRefresh();
                            return Unit.INSTANCE;
                        }
                    };
                    // Passes 1 here, where the forward loads pass 2, anchored on the view model's
                    // first moment.
                    viewModel.loadMoreMoments(id, 1, actionWeight, AlbumArticleReadingActivity2.this, onMomentsLoaded, onLoadFailed);
                    return;
                }
                ((SmartRefreshLayout) AlbumArticleReadingActivity2.this._$_findCachedViewById(R.id.refresh_layout)).finishRefresh();
            }
        });
    }

    /**
     * The first call creates the view model through the lazy delegate; later calls return the same
     * instance.
     */
    private final AlbumArticleViewModel getViewModel() {
        return (AlbumArticleViewModel) this.viewModelDelegate.getValue();
    }

    /**
     * Called when a work is picked in the catalog dialog. It loads that work's detail and rebuilds
     * the list around it.
     */
    @Override
    public void doneAlbumCatalogWorkSelected(AlbumArticleBean albumArticleBean) {
        Intrinsics.checkParameterIsNotNull(albumArticleBean, "uiMoment");
        AlbumArticleViewModel viewModel = getViewModel();
        // A missing id becomes the empty string and a missing action weight becomes 0; note that 0
        // differs from the intent default of 1.
        String id = albumArticleBean.getId();
        if (id == null) {
            id = "";
        }
        Integer actionWeight = albumArticleBean.getActionWeight();
        AlbumArticleReadingActivity2 albumArticleReadingActivity2 = this;
        // Sets currentShowPage to the picked moment's album position (0 if null), replaces the
        // adapter data, notifies the adapter, and scrolls the list back to its first item.
        Function1<UiMoment, Unit> onMomentLoaded = new Function1<UiMoment, Unit>() {
            @Override
            public Unit invoke(UiMoment uiMoment) {
                int i;
                AlbumArticleReadingActivity2 albumArticleReadingActivity2 = AlbumArticleReadingActivity2.this;
                if (uiMoment != null) {
                    i = uiMoment.getPositionInAlbum();
                } else {
                    i = 0;
                }
                albumArticleReadingActivity2.currentShowPage = i;
                AlbumArticleReadingAdapter albumArticleReadingAdapter = AlbumArticleReadingActivity2.this.mAdapter;
                if (albumArticleReadingAdapter != null) {
                    albumArticleReadingAdapter.setDatas(AlbumArticleReadingActivity2.this.getViewModel().getMoments());
                }
                AlbumArticleReadingAdapter albumArticleReadingAdapter2 = AlbumArticleReadingActivity2.this.mAdapter;
                if (albumArticleReadingAdapter2 != null) {
                    albumArticleReadingAdapter2.notifyDataChanged();
                }
                LinearLayoutManager linearLayoutManager = AlbumArticleReadingActivity2.this.mLayoutManager;
                if (linearLayoutManager != null) {
                    // An offset of 0 puts the first item flush with the top of the list.
                    linearLayoutManager.scrollToPositionWithOffset(0, 0);
                }
                return Unit.INSTANCE;
            }
        };
        // No failure callback is given, so a failed load leaves the current list unchanged.
        viewModel.loadMomentDetail(id, 0, actionWeight != null ? actionWeight.intValue() : 0, albumArticleReadingActivity2, onMomentLoaded, null);
    }

    /**
     * Called after a comment is finished. It stores the index in the view model, reloads the
     * adapter's data, and calls setCurrentItem with that index and 1.
     */
    @Override
    public void updateCommentNum(int i) {
        getViewModel().setCurrentIndex(i);
        AlbumArticleReadingAdapter albumArticleReadingAdapter = this.mAdapter;
        if (albumArticleReadingAdapter != null) {
            albumArticleReadingAdapter.setDatas(getViewModel().getMoments());
        }
        AlbumArticleReadingAdapter albumArticleReadingAdapter2 = this.mAdapter;
        if (albumArticleReadingAdapter2 != null) {
            albumArticleReadingAdapter2.setCurrentItem(i, 1);
        }
    }

    /**
     * Records the reading for the moment at the top of the list each time the activity pauses.
     */
    @Override
    protected void onPause() {
        super.onPause();
        LinearLayoutManager linearLayoutManager = this.mLayoutManager;
        int firstVisiblePosition;
        if (linearLayoutManager != null) {
            firstVisiblePosition = linearLayoutManager.findFirstVisibleItemPosition();
            // When the layout manager reports no visible item (-1), the adapter's index for
            // currentShowPage is used instead.
            if (firstVisiblePosition < 0 && this.mAdapter != null && !this.mAdapter.getHeadItemPositionRange().isEmpty()) {
                firstVisiblePosition = this.mAdapter.findIndexByPosition(this.currentShowPage);
            }
        } else {
            // Without a layout manager, index 0 is used.
            firstVisiblePosition = 0;
        }
        // A negative index skips recording altogether.
        if (firstVisiblePosition >= 0) {
            AlbumArticleReadingAdapter albumArticleReadingAdapter = this.mAdapter;
            if (albumArticleReadingAdapter != null) {
                List<UiMoment> headItemPositionRange = albumArticleReadingAdapter.getHeadItemPositionRange();
                if (headItemPositionRange != null) {
                    UiMoment uiMoment = headItemPositionRange.get(firstVisiblePosition);
                    if (uiMoment != null) {
                        getViewModel().recordReading(uiMoment.getId(), this);
                    }
                }
            }
        }
    }

    /**
     * Holds the entry point that builds the explicit intent for this screen.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        // Bit 4 of the mask means the action weight was left out and defaults to 1
        public static void startActivity$default(Companion companion, Activity activity, String code, int actionWeight, int mask, Object marker) {
            companion.startActivity(activity, code, (mask & 4) != 0 ? 1 : actionWeight);
        }

        /**
         * Both arguments are checked for null. The code and action weight are stored under the
         * same literal keys that onCreate reads, and the intent is started from the given
         * activity.
         */
        public final void startActivity(Activity activity, String code, int actionWeight) {
            Intrinsics.checkParameterIsNotNull(activity, "activity");
            Intrinsics.checkParameterIsNotNull(code, "code");
            Intent intent = new Intent(activity, AlbumArticleReadingActivity2.class);
            intent.putExtra("init_album_code", code);
            intent.putExtra("init_album_action_weight", actionWeight);
            activity.startActivity(intent);
        }
    }

    /**
     * On a cache miss the view is looked up with findViewById and stored. A null result is stored
     * too, but because a null entry is read as a miss, it is looked up again on every call.
     */
    @Override
    public View _$_findCachedViewById(int i) {
        if (this.cachedViews == null) {
            this.cachedViews = new HashMap();
        }
        View view = (View) this.cachedViews.get(Integer.valueOf(i));
        if (view == null) {
            View findViewById = findViewById(i);
            this.cachedViews.put(Integer.valueOf(i), findViewById);
            return findViewById;
        }
        return view;
    }

    /**
     * Empties the cache, so the next lookup for each id goes back to findViewById instead of
     * returning a stored View.
     */
    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this.cachedViews;
        if (hashMap != null) {
            hashMap.clear();
        }
    }
}
