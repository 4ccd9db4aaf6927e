/*
 * Shows an album's cartoon works as one vertical list of pages and keeps a top bar and a bottom
 * action bar in step with the page the reader last tapped. AlbumCartoonViewModel owns two lists:
 * the page list (getShowMomentList) and the list of works behind those pages
 * (getShowRealMomentList). Loads, refreshes, edits and deletes go through the view model, and
 * their callbacks hand the new page list to the adapter. onCreate wires the buttons, the list, the
 * scroll listener and pull-to-refresh, then requests the starting work; that callback sets the
 * title, the action bar and maxShowPage. Pull-down loads earlier works, while pull-up and
 * scrolling near the end load later ones. Refresh or load-more is turned off once the album's
 * first or last work is in the list.
 */
package xxx.inner.android.album.cartoon;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.rxkotlin.DisposableKt;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import com.jakewharton.rxbinding3.view.RxView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlinx.coroutines.CoroutineScope;

import app.inner.android.BaseActivity;
import app.inner.android.ComplainReportActivity;
import app.inner.android.R;
import app.inner.android.ViewIds;
import xxx.inner.android.album.article.ArticleMomentFragment;
import xxx.inner.android.common.BxLinearLayoutManager;
import xxx.inner.android.entity.ApiMoment;
import xxx.inner.android.entity.UiMoment;
import xxx.inner.android.explore.newexplore.JumpSubType;
import xxx.inner.android.moment.MomentActionDialog;
import xxx.inner.android.moment.WorkCommentActionLayout;
import xxx.inner.android.moment.WorkCommunicator;
import xxx.inner.android.moment.WorkLikeActionLayout;
import xxx.inner.android.moment.WorkRecommendActionLayout;
import xxx.inner.android.share.work.WorkShareActivity;

public final class AlbumCartoonReadingActivity extends BaseActivity implements ArticleMomentFragment.CommentFinishListener, AlbumCartoonCatalogCommunicator, WorkCommunicator {
    public static final Companion Companion = new Companion(null);
    /**
     * Created in onCreate, either at once or after the list's first layout pass, so it can still
     * be null while the list has no size.
     */
    private AlbumCartoonReadingAdapter adapter;
    /**
     * Set together with the adapter. While it is null, position lookups in the directory button,
     * the scroll listener and onPause fall back to 0.
     */
    private BxLinearLayoutManager layoutManager;
    /**
     * Number of works in the album, taken from getAlbumWorkCount in the starting work's detail
     * callback and 0 until then. The scroll listener compares positionInAlbum against it to decide
     * whether later works remain.
     */
    private int maxShowPage;
    /**
     * Views already looked up by id for _$_findCachedViewById, created on first use.
     */
    private HashMap cachedViews;
    /**
     * Resolves AlbumCartoonViewModel from this activity's ViewModelStore with the default factory
     * the first time getValue is called. Later calls return that same instance.
     */
    private final Lazy viewModelDelegate = new ViewModelLazy(Reflection.getOrCreateKotlinClass(AlbumCartoonViewModel.class), new Function0<ViewModelStore>() {
        @Override
        public ViewModelStore invoke() {
            return AlbumCartoonReadingActivity.this.getViewModelStore();
        }
    }, new Function0<ViewModelProvider.Factory>() {
        @Override
        public ViewModelProvider.Factory invoke() {
            return AlbumCartoonReadingActivity.this.getDefaultViewModelProviderFactory();
        }
    });
    /**
     * Adapter position of the last tapped page, or -1 for none. The directory button consumes it
     * and resets it to -1. Deleting a work or picking one from the catalog also resets it, because
     * page positions shift.
     */
    private int clickItemPosition = -1;
    /**
     * Index in the works list at which the scroll listener last started a preload, -1 before any.
     * A scroll that lands on the same index again does not start another load.
     */
    private int nowPosition = -1;

    @Override
    public void onMomentShield(UiMoment moment) {
        // Shield, set-top and cancel-top use WorkCommunicator's default behaviour unchanged.
        WorkCommunicator.DefaultImpls.onMomentShield(this, moment);
    }

    @Override
    public void onMomentSetTop(UiMoment moment) {
        WorkCommunicator.DefaultImpls.onMomentSetTop(this, moment);
    }

    @Override
    public void onMomentCancelTop(UiMoment moment) {
        WorkCommunicator.DefaultImpls.onMomentCancelTop(this, moment);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.album_activity_cartoon_reading);
        // The starting work id is taken from the init_cartoon_id extra written by
        // Companion.startActivity. If that is absent, it comes from the jc query parameter of a
        // link intent, and if both are absent it is an empty string.
        String cartoonId = this.getIntent().getStringExtra("init_cartoon_id");
        if (cartoonId == null) {
            Uri data = this.getIntent().getData();
            if (data != null) {
                cartoonId = data.getQueryParameter("jc");
            } else {
                cartoonId = null;
            }
        }

        String initCartoonId = cartoonId == null ? "" : cartoonId;

        AppCompatImageButton navBackButton = (AppCompatImageButton) this._$_findCachedViewById(ViewIds.id.nav_back_ib);
        // throttleFirst drops further taps within one second. The subscription is kept in the
        // activity's composite disposable alongside the others created here.
        Disposable navBackDisposable = RxView.clicks(navBackButton).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(new Consumer<Unit>() {
            @Override
            public void accept(Unit it) {
                AlbumCartoonReadingActivity.this.finish();
            }
        });
        DisposableKt.addTo(navBackDisposable, this.getCompositeDisposable());
        AppCompatImageButton directoryButton = (AppCompatImageButton) this._$_findCachedViewById(ViewIds.id.directory_ib);
        Disposable directoryDisposable = RxView.clicks(directoryButton).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(new Consumer<Unit>() {
            @Override
            public void accept(Unit it) {
                // Without loaded pages there is no work to open a catalog for.
                List<AlbumCartoonAdapterItemBean> showMomentList = AlbumCartoonReadingActivity.this.getViewModel().getShowMomentList();
                if (showMomentList == null || showMomentList.isEmpty()) {
                    return;
                }

                // Chooses the page whose work the catalog opens: the last tapped page if one is
                // recorded, else the first visible page, else 0 when no layout manager exists yet.
                // Example: after a tap on page 7 the catalog opens for page 7's work, and the next
                // press uses the first visible page because the stored tap was cleared.
                int position = 0;
                if (AlbumCartoonReadingActivity.this.clickItemPosition == -1) {
                    BxLinearLayoutManager manager = AlbumCartoonReadingActivity.this.layoutManager;
                    if (manager != null) {
                        position = manager.findFirstVisibleItemPosition();
                    }
                } else {
                    position = AlbumCartoonReadingActivity.this.clickItemPosition;
                    AlbumCartoonReadingActivity.this.clickItemPosition = -1;
                }

                AlbumCartoonReadingAdapter readingAdapter = AlbumCartoonReadingActivity.this.adapter;
                if (readingAdapter != null) {
                    List<AlbumCartoonAdapterItemBean> items = readingAdapter.getItems();
                    if (items != null) {
                        AlbumCartoonAdapterItemBean bean = items.get(position);
                        if (bean != null) {
                            UiMoment moment = bean.getMoment();
                            if (moment != null) {
                                // The catalog is built for the work that owns the chosen page, not
                                // for the page itself.
                                AlbumCartoonCatalogFragment catalogFragment = new AlbumCartoonCatalogFragment(moment);
                                catalogFragment.show(AlbumCartoonReadingActivity.this.getSupportFragmentManager(), catalogFragment.getTag());
                            }
                        }
                    }
                }
            }
        });
        DisposableKt.addTo(directoryDisposable, this.getCompositeDisposable());
        final RecyclerView view = (RecyclerView) this._$_findCachedViewById(ViewIds.id.cartoon_reading_rv);
        // isLaidOut tells whether the list already has its size. If it does, the adapter is built
        // here at once with an empty starting list; otherwise the same setup is deferred to the
        // listener below.
        if (view.isLaidOut()) {
            this.layoutManager = new BxLinearLayoutManager(this);
            view.setLayoutManager(this.layoutManager);
            List<AlbumCartoonAdapterItemBean> items = new ArrayList<>();
            // Each item gets the list's inner area: the width minus start and end padding, and the
            // height minus top and bottom padding. Example: a 1080 by 2000 list with 16 px padding
            // on every side gives 1048 by 1968.
            int itemWidth = view.getWidth() - view.getPaddingStart() - view.getPaddingEnd();
            int itemHeight = view.getHeight() - view.getPaddingTop() - view.getPaddingBottom();
            BaseActivity activity = this;
            // A tap shows or hides both bars together, testing GONE on the top bar. When the bars
            // appear, the action bar is rebound to the tapped page's work and position; when they
            // hide, nothing is rebound. The tapped position is recorded in both cases for the
            // directory button.
            Function2<Integer, UiMoment, Unit> onItemClick = new Function2<Integer, UiMoment, Unit>() {
                @Override
                public Unit invoke(Integer position, UiMoment uiMoment) {
                    AlbumCartoonReadingActivity.this.clickItemPosition = position;
                    ConstraintLayout topBar = (ConstraintLayout) AlbumCartoonReadingActivity.this._$_findCachedViewById(ViewIds.id.top_bar_cl);
                    if (topBar.getVisibility() == 8) {
                        ConstraintLayout shownTopBar = (ConstraintLayout) AlbumCartoonReadingActivity.this._$_findCachedViewById(ViewIds.id.top_bar_cl);
                        shownTopBar.setVisibility(View.VISIBLE);
                        ConstraintLayout shownBottomBar = (ConstraintLayout) AlbumCartoonReadingActivity.this._$_findCachedViewById(ViewIds.id.bottom_bar_cl);
                        shownBottomBar.setVisibility(View.VISIBLE);
                        AlbumCartoonReadingActivity.this.updateNowLayout(uiMoment, position);
                    } else {
                        ConstraintLayout hiddenTopBar = (ConstraintLayout) AlbumCartoonReadingActivity.this._$_findCachedViewById(ViewIds.id.top_bar_cl);
                        hiddenTopBar.setVisibility(View.GONE);
                        ConstraintLayout hiddenBottomBar = (ConstraintLayout) AlbumCartoonReadingActivity.this._$_findCachedViewById(ViewIds.id.bottom_bar_cl);
                        hiddenBottomBar.setVisibility(View.GONE);
                    }
                    return Unit.INSTANCE;
                }
            };
            // Given to the adapter, which decides when to call it with a work code and action
            // weight. It loads that work's detail (0 as the second argument, as in the starting
            // request) and pushes the updated page list into the adapter through updateItems. No
            // failure callback is passed.
            Function2<String, Integer, Unit> onLoadDetail = new Function2<String, Integer, Unit>() {
                @Override
                public Unit invoke(String blogCode, Integer actionWeight) {
                    AlbumCartoonReadingActivity.this.getViewModel().albumDetailInfo2(blogCode, 0, actionWeight, AlbumCartoonReadingActivity.this, new Function1<UiMoment, Unit>() {
                        @Override
                        public Unit invoke(UiMoment it) {
                            AlbumCartoonReadingAdapter readingAdapter = AlbumCartoonReadingActivity.this.adapter;
                            if (readingAdapter != null) {
                                readingAdapter.updateItems(AlbumCartoonReadingActivity.this.getViewModel().getShowMomentList());
                            }
                            return Unit.INSTANCE;
                        }
                    }, null);
                    return Unit.INSTANCE;
                }
            };
            this.adapter = new AlbumCartoonReadingAdapter(items, itemWidth, itemHeight, activity, onItemClick, onLoadDetail);
            view.setAdapter(this.adapter);
        } else {
            // The item size depends on the list size, so the adapter is created after the first layout
            view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Removed before anything else so that later layout passes cannot build a
                    // second adapter.
                    view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    AlbumCartoonReadingActivity.this.layoutManager = new BxLinearLayoutManager(AlbumCartoonReadingActivity.this);
                    view.setLayoutManager(AlbumCartoonReadingActivity.this.layoutManager);
                    AlbumCartoonReadingActivity activity = AlbumCartoonReadingActivity.this;
                    // Starts from a new list holding the view model's current pages, which the
                    // starting request may already have filled by this time.
                    List<AlbumCartoonAdapterItemBean> items = new ArrayList<>(AlbumCartoonReadingActivity.this.getViewModel().getShowMomentList());
                    int itemWidth = view.getWidth() - view.getPaddingStart() - view.getPaddingEnd();
                    int itemHeight = view.getHeight() - view.getPaddingTop() - view.getPaddingBottom();
                    BaseActivity baseActivity = AlbumCartoonReadingActivity.this;
                    // Same handling as the immediate branch above; a change to one must be
                    // mirrored in the other.
                    Function2<Integer, UiMoment, Unit> onItemClick = new Function2<Integer, UiMoment, Unit>() {
                        @Override
                        public Unit invoke(Integer position, UiMoment uiMoment) {
                            AlbumCartoonReadingActivity.this.clickItemPosition = position;
                            ConstraintLayout topBar = (ConstraintLayout) AlbumCartoonReadingActivity.this._$_findCachedViewById(ViewIds.id.top_bar_cl);
                            if (topBar.getVisibility() == 8) {
                                ConstraintLayout shownTopBar = (ConstraintLayout) AlbumCartoonReadingActivity.this._$_findCachedViewById(ViewIds.id.top_bar_cl);
                                shownTopBar.setVisibility(View.VISIBLE);
                                ConstraintLayout shownBottomBar = (ConstraintLayout) AlbumCartoonReadingActivity.this._$_findCachedViewById(ViewIds.id.bottom_bar_cl);
                                shownBottomBar.setVisibility(View.VISIBLE);
                                AlbumCartoonReadingActivity.this.updateNowLayout(uiMoment, position);
                            } else {
                                ConstraintLayout hiddenTopBar = (ConstraintLayout) AlbumCartoonReadingActivity.this._$_findCachedViewById(ViewIds.id.top_bar_cl);
                                hiddenTopBar.setVisibility(View.GONE);
                                ConstraintLayout hiddenBottomBar = (ConstraintLayout) AlbumCartoonReadingActivity.this._$_findCachedViewById(ViewIds.id.bottom_bar_cl);
                                hiddenBottomBar.setVisibility(View.GONE);
                            }
                            return Unit.INSTANCE;
                        }
                    };
                    Function2<String, Integer, Unit> onLoadDetail = new Function2<String, Integer, Unit>() {
                        @Override
                        public Unit invoke(String blogCode, Integer actionWeight) {
                            AlbumCartoonReadingActivity.this.getViewModel().albumDetailInfo2(blogCode, 0, actionWeight, AlbumCartoonReadingActivity.this, new Function1<UiMoment, Unit>() {
                                @Override
                                public Unit invoke(UiMoment it) {
                                    AlbumCartoonReadingAdapter readingAdapter = AlbumCartoonReadingActivity.this.adapter;
                                    if (readingAdapter != null) {
                                        readingAdapter.updateItems(AlbumCartoonReadingActivity.this.getViewModel().getShowMomentList());
                                    }
                                    return Unit.INSTANCE;
                                }
                            }, null);
                            return Unit.INSTANCE;
                        }
                    };
                    activity.adapter = new AlbumCartoonReadingAdapter(items, itemWidth, itemHeight, baseActivity, onItemClick, onLoadDetail);
                    view.setAdapter(AlbumCartoonReadingActivity.this.adapter);
                }
            });
        }

        ((RecyclerView) this._$_findCachedViewById(ViewIds.id.cartoon_reading_rv)).addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Runs on every scroll. It hides the bars on vertical movement, finds which work the
            // last visible page belongs to, sets the load-more and refresh switches, and may start
            // a preload of later works.
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only vertical movement hides the bars; a callback with dy 0 leaves them as they
                // are.
                if (dy != 0) {
                    ConstraintLayout topBar = (ConstraintLayout) AlbumCartoonReadingActivity.this._$_findCachedViewById(ViewIds.id.top_bar_cl);
                    topBar.setVisibility(View.GONE);
                    ConstraintLayout bottomBar = (ConstraintLayout) AlbumCartoonReadingActivity.this._$_findCachedViewById(ViewIds.id.bottom_bar_cl);
                    bottomBar.setVisibility(View.GONE);
                }

                List<AlbumCartoonAdapterItemBean> showMomentList = AlbumCartoonReadingActivity.this.getViewModel().getShowMomentList();
                BxLinearLayoutManager manager = AlbumCartoonReadingActivity.this.layoutManager;
                // Pages and works are separate lists, so the id of the last visible page's work is
                // searched for in getShowRealMomentList. realPosition is that work's index there,
                // or -1 if it is absent. A page with no work or no id is matched as an empty id.
                UiMoment visibleMoment = showMomentList.get(manager != null ? manager.findLastVisibleItemPosition() : 0).getMoment();
                int realPosition = -1;
                int index = 0;
                for (UiMoment realMoment : AlbumCartoonReadingActivity.this.getViewModel().getShowRealMomentList()) {
                    String id;
                    if (visibleMoment == null || (id = visibleMoment.getId()) == null) {
                        id = "";
                    }
                    if (Intrinsics.areEqual(id, realMoment.getId())) {
                        realPosition = index;
                        break;
                    }
                    index++;
                }

                // The last loaded work decides load-more: it is off when that work's
                // positionInAlbum equals maxShowPage and on otherwise. Example: with maxShowPage
                // 20, a last work at 20 turns it off and a last work at 18 turns it back on.
                UiMoment lastRealMoment = AlbumCartoonReadingActivity.this.getViewModel().getShowRealMomentList().get(AlbumCartoonReadingActivity.this.getViewModel().getShowRealMomentList().size() - 1);
                if (lastRealMoment.getPositionInAlbum() == AlbumCartoonReadingActivity.this.maxShowPage) {
                    ((SmartRefreshLayout) AlbumCartoonReadingActivity.this._$_findCachedViewById(ViewIds.id.refresh_layout)).setEnableLoadMore(false);
                } else {
                    ((SmartRefreshLayout) AlbumCartoonReadingActivity.this._$_findCachedViewById(ViewIds.id.refresh_layout)).setEnableLoadMore(true);
                }

                // Preload the next part when the reader gets close to the end of the loaded works
                if (AlbumCartoonReadingActivity.this.nowPosition != realPosition
                        && realPosition + 2 > AlbumCartoonReadingActivity.this.getViewModel().getShowRealMomentList().size()
                        && AlbumCartoonReadingActivity.this.getViewModel().getShowRealMomentList().size() < AlbumCartoonReadingActivity.this.maxShowPage
                        && lastRealMoment.getPositionInAlbum() < AlbumCartoonReadingActivity.this.maxShowPage) {
                    // realPosition + 2 > size holds only when realPosition >= size - 1, so the
                    // preload fires only when the last loaded work is visible, the index differs
                    // from the last preload, and more works exist than are loaded. Example: 5
                    // works loaded and maxShowPage 12, so index 4 triggers and index 3 does not. A
                    // second scroll at index 4 is skipped because nowPosition is already 4.
                    AlbumCartoonReadingActivity.this.nowPosition = realPosition;
                    // The inserted range is the last it.size() pages of the view model's list.
                    // Example: 30 pages before and 6 loaded gives 36 pages and an insert of 6 at
                    // position 30.
                    Function1<List<AlbumCartoonAdapterItemBean>, Unit> onLoaded = new Function1<List<AlbumCartoonAdapterItemBean>, Unit>() {
                        @Override
                        public Unit invoke(List<AlbumCartoonAdapterItemBean> it) {
                            AlbumCartoonReadingAdapter readingAdapter = AlbumCartoonReadingActivity.this.adapter;
                            if (readingAdapter != null) {
                                readingAdapter.setItems(AlbumCartoonReadingActivity.this.getViewModel().getShowMomentList());
                            }

                            readingAdapter = AlbumCartoonReadingActivity.this.adapter;
                            if (readingAdapter != null) {
                                readingAdapter.notifyItemRangeInserted(AlbumCartoonReadingActivity.this.getViewModel().getShowMomentList().size() - it.size(), it.size());
                            }
                            return Unit.INSTANCE;
                        }
                    };
                    // Loads after the last loaded work, passing 2 just as onLoadMore does, with no
                    // failure callback.
                    AlbumCartoonReadingActivity.this.getViewModel().refreshAlbumMomentList(lastRealMoment.getId(), 2, lastRealMoment.getActionWeight(), AlbumCartoonReadingActivity.this, onLoaded, null);
                }

                // Refresh stays off while the adapter's first page belongs to the album's first
                // work (positionInAlbum 1), since nothing comes before it. The early return skips
                // the re-enable at the end.
                AlbumCartoonReadingAdapter readingAdapter = AlbumCartoonReadingActivity.this.adapter;
                if (readingAdapter != null) {
                    List<AlbumCartoonAdapterItemBean> items = readingAdapter.getItems();
                    if (items != null) {
                        AlbumCartoonAdapterItemBean firstBean = items.get(0);
                        if (firstBean != null) {
                            UiMoment firstMoment = firstBean.getMoment();
                            if (firstMoment != null && firstMoment.getPositionInAlbum() == 1) {
                                ((SmartRefreshLayout) AlbumCartoonReadingActivity.this._$_findCachedViewById(ViewIds.id.refresh_layout)).setEnableRefresh(false);
                                return;
                            }
                        }
                    }
                }

                ((SmartRefreshLayout) AlbumCartoonReadingActivity.this._$_findCachedViewById(ViewIds.id.refresh_layout)).setEnableRefresh(true);
            }
        });
        // The pull-down header uses the brand colours, and pull-up shows the classic footer.
        SmartRefreshLayout refreshLayout = (SmartRefreshLayout) this._$_findCachedViewById(ViewIds.id.refresh_layout);
        Context context = this;
        com.scwang.smart.refresh.header.ClassicsHeader header = new com.scwang.smart.refresh.header.ClassicsHeader(context);
        header.setPrimaryColorId(R.color.ds_brand_main_dark).setAccentColorId(R.color.ds_brand_minor_dark);
        refreshLayout.setRefreshHeader(header);
        ((SmartRefreshLayout) this._$_findCachedViewById(ViewIds.id.refresh_layout)).setRefreshFooter(new com.scwang.smart.refresh.footer.ClassicsFooter(context));
        ((SmartRefreshLayout) this._$_findCachedViewById(ViewIds.id.refresh_layout)).setOnRefreshLoadMoreListener(new com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener() {
            // Pull-down loads works before the first loaded page. It sends the first page's work
            // id (empty if missing) and action weight (0 if there is no work) with 1, where
            // onLoadMore sends the last page's values with 2.
            @Override
            public void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
                // With no pages loaded there is no anchor id, so the refresh ends at once.
                List<AlbumCartoonAdapterItemBean> items = AlbumCartoonReadingActivity.this.getViewModel().getShowMomentList();
                if (items == null || items.isEmpty()) {
                    ((SmartRefreshLayout) AlbumCartoonReadingActivity.this._$_findCachedViewById(ViewIds.id.refresh_layout)).finishRefresh();
                    return;
                }

                AlbumCartoonViewModel viewModel = AlbumCartoonReadingActivity.this.getViewModel();
                UiMoment firstMoment = items.get(0).getMoment();
                String id;
                if (firstMoment == null || (id = firstMoment.getId()) == null) {
                    id = "";
                }

                UiMoment weightMoment = items.get(0).getMoment();
                Function1<List<AlbumCartoonAdapterItemBean>, Unit> onLoaded = new Function1<List<AlbumCartoonAdapterItemBean>, Unit>() {
                    @Override
                    public Unit invoke(List<AlbumCartoonAdapterItemBean> it) {
                        // Refresh is turned off when the loaded batch begins at the album's first
                        // work or when nothing came back. finishRefresh runs in every success
                        // case.
                        if (!it.isEmpty()) {
                            UiMoment moment = it.get(0).getMoment();
                            ApiMoment.AlbumInfo albumInfo;
                            Integer positionInAlbum;
                            if (moment != null && (albumInfo = moment.getAlbumInfo()) != null) {
                                positionInAlbum = albumInfo.getPositionInAlbum();
                            } else {
                                positionInAlbum = null;
                            }

                            if (positionInAlbum != null && positionInAlbum.intValue() == 1) {
                                ((SmartRefreshLayout) AlbumCartoonReadingActivity.this._$_findCachedViewById(ViewIds.id.refresh_layout)).setEnableRefresh(false);
                            }
                        } else {
                            ((SmartRefreshLayout) AlbumCartoonReadingActivity.this._$_findCachedViewById(ViewIds.id.refresh_layout)).setEnableRefresh(false);
                        }

                        ((SmartRefreshLayout) AlbumCartoonReadingActivity.this._$_findCachedViewById(ViewIds.id.refresh_layout)).finishRefresh();
                        // The new pages sit at the front, so the insert range starts at 0.
                        // Example: 5 pages loaded means positions 0 to 4 are new and the old first
                        // page moves to position 5.
                        AlbumCartoonReadingAdapter readingAdapter = AlbumCartoonReadingActivity.this.adapter;
                        if (readingAdapter != null) {
                            readingAdapter.setItems(AlbumCartoonReadingActivity.this.getViewModel().getShowMomentList());
                        }

                        readingAdapter = AlbumCartoonReadingActivity.this.adapter;
                        if (readingAdapter != null) {
                            readingAdapter.notifyItemRangeInserted(0, it.size());
                        }
                        return Unit.INSTANCE;
                    }
                };
                // A failed request only stops the spinner; both switches stay as they were.
                Function0<Unit> onFailed = new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        ((SmartRefreshLayout) AlbumCartoonReadingActivity.this._$_findCachedViewById(ViewIds.id.refresh_layout)).finishRefresh();
                        return Unit.INSTANCE;
                    }
                };
                viewModel.refreshAlbumMomentList(id, 1, weightMoment != null ? weightMoment.getActionWeight() : 0, AlbumCartoonReadingActivity.this, onLoaded, onFailed);
            }

            // Mirror of onRefresh at the other end of the list: it anchors on the last page's
            // work, passes 2, and inserts after the pages already shown.
            @Override
            public void onLoadMore(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
                List<AlbumCartoonAdapterItemBean> items = AlbumCartoonReadingActivity.this.getViewModel().getShowMomentList();
                if (items == null || items.isEmpty()) {
                    ((SmartRefreshLayout) AlbumCartoonReadingActivity.this._$_findCachedViewById(ViewIds.id.refresh_layout)).finishLoadMore();
                    return;
                }

                AlbumCartoonViewModel viewModel = AlbumCartoonReadingActivity.this.getViewModel();
                UiMoment lastMoment = items.get(items.size() - 1).getMoment();
                String id;
                if (lastMoment == null || (id = lastMoment.getId()) == null) {
                    id = "";
                }

                UiMoment weightMoment = items.get(items.size() - 1).getMoment();
                Function1<List<AlbumCartoonAdapterItemBean>, Unit> onLoaded = new Function1<List<AlbumCartoonAdapterItemBean>, Unit>() {
                    @Override
                    public Unit invoke(List<AlbumCartoonAdapterItemBean> it) {
                        // Load-more is turned off when the last loaded page's work sits at
                        // position albumWorkCount, or when nothing came back. Intrinsics.areEqual
                        // treats two nulls as equal, so a page without album info also turns it
                        // off.
                        if (!it.isEmpty()) {
                            UiMoment moment = it.get(it.size() - 1).getMoment();
                            Integer albumWorkCount = null;
                            ApiMoment.AlbumInfo albumInfo;
                            Integer positionInAlbum;
                            if (moment != null && (albumInfo = moment.getAlbumInfo()) != null) {
                                positionInAlbum = albumInfo.getPositionInAlbum();
                            } else {
                                positionInAlbum = null;
                            }

                            UiMoment countMoment = it.get(it.size() - 1).getMoment();
                            if (countMoment != null) {
                                ApiMoment.AlbumInfo countAlbumInfo = countMoment.getAlbumInfo();
                                if (countAlbumInfo != null) {
                                    albumWorkCount = countAlbumInfo.getAlbumWorkCount();
                                }
                            }

                            if (Intrinsics.areEqual(positionInAlbum, albumWorkCount)) {
                                ((SmartRefreshLayout) AlbumCartoonReadingActivity.this._$_findCachedViewById(ViewIds.id.refresh_layout)).setEnableLoadMore(false);
                            }
                        } else {
                            ((SmartRefreshLayout) AlbumCartoonReadingActivity.this._$_findCachedViewById(ViewIds.id.refresh_layout)).setEnableLoadMore(false);
                        }

                        ((SmartRefreshLayout) AlbumCartoonReadingActivity.this._$_findCachedViewById(ViewIds.id.refresh_layout)).finishLoadMore();
                        AlbumCartoonReadingAdapter readingAdapter = AlbumCartoonReadingActivity.this.adapter;
                        if (readingAdapter != null) {
                            readingAdapter.setItems(AlbumCartoonReadingActivity.this.getViewModel().getShowMomentList());
                        }

                        readingAdapter = AlbumCartoonReadingActivity.this.adapter;
                        if (readingAdapter != null) {
                            readingAdapter.notifyItemRangeInserted(AlbumCartoonReadingActivity.this.getViewModel().getShowMomentList().size() - it.size(), it.size());
                        }
                        return Unit.INSTANCE;
                    }
                };
                Function0<Unit> onFailed = new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        ((SmartRefreshLayout) AlbumCartoonReadingActivity.this._$_findCachedViewById(ViewIds.id.refresh_layout)).finishLoadMore();
                        return Unit.INSTANCE;
                    }
                };
                viewModel.refreshAlbumMomentList(id, 2, weightMoment != null ? weightMoment.getActionWeight() : 0, AlbumCartoonReadingActivity.this, onLoaded, onFailed);
            }
        });
        // Runs when the starting work's detail arrives. It refreshes the adapter, sets the title
        // from the album name, turns refresh off at the album's first work, binds the action bar
        // to page 0 and records the album's work count.
        Function1<UiMoment, Unit> onDetailLoaded = new Function1<UiMoment, Unit>() {
            @Override
            public Unit invoke(UiMoment it) {
                AlbumCartoonReadingAdapter readingAdapter = AlbumCartoonReadingActivity.this.adapter;
                if (readingAdapter != null) {
                    readingAdapter.updateItems(AlbumCartoonReadingActivity.this.getViewModel().getShowMomentList());
                }

                AppCompatTextView topNameView = (AppCompatTextView) AlbumCartoonReadingActivity.this._$_findCachedViewById(ViewIds.id.top_name_tv);
                // The title is a format string with one argument, the album name, which is null
                // when the returned work has no album info.
                String nameFormat = AlbumCartoonReadingActivity.this.getString(R.string.moment_album_article_name);
                Object[] formatArgs = new Object[1];
                Integer positionInAlbum = null;
                ApiMoment.AlbumInfo albumInfo;
                String albumName;
                if (it != null && (albumInfo = it.getAlbumInfo()) != null) {
                    albumName = albumInfo.getAlbumName();
                } else {
                    albumName = null;
                }

                int defaultWorkCount = 0;
                formatArgs[0] = albumName;
                String title = String.format(nameFormat, Arrays.copyOf(formatArgs, 1));
                topNameView.setText(title);
                List<AlbumCartoonAdapterItemBean> items = AlbumCartoonReadingActivity.this.getViewModel().getShowMomentList();
                UiMoment firstMoment = items.get(0).getMoment();
                if (firstMoment != null) {
                    ApiMoment.AlbumInfo firstAlbumInfo = firstMoment.getAlbumInfo();
                    if (firstAlbumInfo != null) {
                        positionInAlbum = firstAlbumInfo.getPositionInAlbum();
                    }
                }

                if (positionInAlbum != null && positionInAlbum.intValue() == 1) {
                    ((SmartRefreshLayout) AlbumCartoonReadingActivity.this._$_findCachedViewById(ViewIds.id.refresh_layout)).setEnableRefresh(false);
                }

                AlbumCartoonReadingActivity activity = AlbumCartoonReadingActivity.this;
                UiMoment nowMoment = items.get(0).getMoment();
                // A first page without a work gets a blank UiMoment, so the action bar is still
                // bound at position 0.
                activity.updateNowLayout(nowMoment == null
                        ? new UiMoment()
                        : nowMoment, 0);
                // maxShowPage takes the work count when detail came back and 0 otherwise; the
                // scroll listener's checks depend on it.
                AlbumCartoonReadingActivity.this.maxShowPage = it != null ? it.getAlbumWorkCount() : defaultWorkCount;
                return Unit.INSTANCE;
            }
        };
        // If the starting work cannot be loaded, both pulls are disabled and the directory and
        // action buttons are hidden. INVISIBLE is used, so they keep their space in the layout.
        Function0<Unit> onDetailFailed = new Function0<Unit>() {
            @Override
            public Unit invoke() {
                ((SmartRefreshLayout) AlbumCartoonReadingActivity.this._$_findCachedViewById(ViewIds.id.refresh_layout)).setEnableLoadMore(false);
                ((SmartRefreshLayout) AlbumCartoonReadingActivity.this._$_findCachedViewById(ViewIds.id.refresh_layout)).setEnableRefresh(false);
                AppCompatImageButton directory = (AppCompatImageButton) AlbumCartoonReadingActivity.this._$_findCachedViewById(ViewIds.id.directory_ib);
                directory.setVisibility(View.INVISIBLE);
                WorkLikeActionLayout likeLayout = (WorkLikeActionLayout) AlbumCartoonReadingActivity.this._$_findCachedViewById(ViewIds.id.action_like);
                likeLayout.setVisibility(View.INVISIBLE);
                WorkCommentActionLayout commentLayout = (WorkCommentActionLayout) AlbumCartoonReadingActivity.this._$_findCachedViewById(ViewIds.id.action_comment);
                commentLayout.setVisibility(View.INVISIBLE);
                AppCompatImageButton moreButton = (AppCompatImageButton) AlbumCartoonReadingActivity.this._$_findCachedViewById(ViewIds.id.action_more);
                moreButton.setVisibility(View.INVISIBLE);
                WorkRecommendActionLayout recommendLayout = (WorkRecommendActionLayout) AlbumCartoonReadingActivity.this._$_findCachedViewById(ViewIds.id.action_recommend);
                recommendLayout.setVisibility(View.INVISIBLE);
                return Unit.INSTANCE;
            }
        };
        // The starting request: detail for the chosen work, with the action weight from the intent
        // (0 when absent) and the two callbacks above.
        this.getViewModel().albumDetailInfo2(initCartoonId, 0, this.getIntent().getIntExtra("init_cartoon_action_weight", 0), this, onDetailLoaded, onDetailFailed);
    }

    /**
     * Binds the bottom bar to one work and its page position. The like and recommend layouts get
     * the moment with the activity as coroutine scope, and the comment count is shown. Comment and
     * more get new one-second-throttled click handlers that capture this moment and position. It
     * runs on each bar reveal and for the starting page, and each run adds new subscriptions to
     * the composite disposable.
     */
    private final void updateNowLayout(final UiMoment moment, final int position) {
        WorkLikeActionLayout likeLayout = (WorkLikeActionLayout) this._$_findCachedViewById(ViewIds.id.action_like);
        CoroutineScope scope = (CoroutineScope) this;
        likeLayout.setWorkMoment(moment, scope);
        ((WorkRecommendActionLayout) this._$_findCachedViewById(ViewIds.id.action_recommend)).setWorkMoment(moment, scope);
        ((WorkCommentActionLayout) this._$_findCachedViewById(ViewIds.id.action_comment)).setCountText(moment.getCommentedCount());
        WorkCommentActionLayout commentLayout = (WorkCommentActionLayout) this._$_findCachedViewById(ViewIds.id.action_comment);
        Disposable commentDisposable = RxView.clicks(commentLayout).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(new Consumer<Unit>() {
            @Override
            public void accept(Unit it) {
                // Comment opens ArticleMomentFragment over the whole content area and adds it to
                // the back stack, so back closes it.
                AlbumCartoonReadingActivity.this.getSupportFragmentManager().beginTransaction().add(android.R.id.content, ArticleMomentFragment.Companion.newInstance(moment, position)).addToBackStack(ArticleMomentFragment.class.getSimpleName()).commit();
            }
        });
        DisposableKt.addTo(commentDisposable, this.getCompositeDisposable());
        AppCompatImageButton moreButton = (AppCompatImageButton) this._$_findCachedViewById(ViewIds.id.action_more);
        Disposable moreDisposable = RxView.clicks(moreButton).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(new Consumer<Unit>() {
            @Override
            public void accept(Unit it) {
                // More opens the work action dialog with this activity as communicator, so the
                // dialog can reach the onMoment methods this class implements.
                MomentActionDialog dialog = MomentActionDialog.Companion.newInstance(moment, true, position, false);
                dialog.setCommunicator(AlbumCartoonReadingActivity.this);
                dialog.show(AlbumCartoonReadingActivity.this.getSupportFragmentManager(), dialog.getTag());
            }
        });
        DisposableKt.addTo(moreDisposable, this.getCompositeDisposable());
    }

    /**
     * On leaving the screen, asks the view model for the detail of the work under the first
     * visible page, by id only.
     */
    @Override
    protected void onPause() {
        super.onPause();
        BxLinearLayoutManager manager = this.layoutManager;
        int position;
        if (manager != null) {
            position = manager.findFirstVisibleItemPosition();
        } else {
            position = 0;
        }

        // findFirstVisibleItemPosition returns -1 (NO_POSITION) when nothing is visible, and this
        // check skips that case.
        if (position >= 0) {
            AlbumCartoonReadingAdapter readingAdapter = this.adapter;
            if (readingAdapter != null) {
                List<AlbumCartoonAdapterItemBean> items = readingAdapter.getItems();
                if (items != null) {
                    AlbumCartoonAdapterItemBean bean = items.get(position);
                    if (bean != null) {
                        UiMoment moment = bean.getMoment();
                        if (moment != null) {
                            this.getViewModel().albumDetailInfoOnly(moment.getId(), this);
                        }
                    }
                }
            }
        }
    }

    /**
     * Asks the view model to update the comment count for the given position. Its callback
     * supplies a start index, and that page's work gives the new count for the comment button, or
     * 0 if the page has no work.
     */
    @Override
    public void updateCommentNum(int position) {
        this.getViewModel().updateCommentNum(position, new Function2<Integer, Integer, Unit>() {
            @Override
            public Unit invoke(Integer start, Integer end) {
                AlbumCartoonReadingAdapter readingAdapter = AlbumCartoonReadingActivity.this.adapter;
                if (readingAdapter != null) {
                    readingAdapter.setItems(AlbumCartoonReadingActivity.this.getViewModel().getShowMomentList());
                }

                WorkCommentActionLayout commentLayout = (WorkCommentActionLayout) AlbumCartoonReadingActivity.this._$_findCachedViewById(ViewIds.id.action_comment);
                UiMoment moment = AlbumCartoonReadingActivity.this.getViewModel().getShowMomentList().get(start).getMoment();
                commentLayout.setCountText(moment != null ? moment.getCommentedCount() : 0);
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Reloads the reader at the work chosen in the catalog, requesting its detail with the
     * original intent's action weight. Failures run NoOpAction and leave the screen as it was.
     */
    @Override
    public void doneAlbumCatalogWorkSelected(AlbumCartoonBean uiMoment) {
        AlbumCartoonViewModel viewModel = this.getViewModel();
        String cartoonId = uiMoment.getId();
        Function1<UiMoment, Unit> success = new Function1<UiMoment, Unit>() {
            @Override
            public Unit invoke(UiMoment it) {
                AlbumCartoonReadingAdapter readingAdapter = AlbumCartoonReadingActivity.this.adapter;
                if (readingAdapter != null) {
                    readingAdapter.updateItems(AlbumCartoonReadingActivity.this.getViewModel().getShowMomentList());
                }

                ((RecyclerView) AlbumCartoonReadingActivity.this._$_findCachedViewById(ViewIds.id.cartoon_reading_rv)).scrollToPosition(0);
                // The list has jumped to the top of the new pages, so the stored tap is cleared
                // because old positions no longer match.
                AlbumCartoonReadingActivity.this.clickItemPosition = -1;
                List<AlbumCartoonAdapterItemBean> items = AlbumCartoonReadingActivity.this.getViewModel().getShowMomentList();
                UiMoment firstMoment = items.get(0).getMoment();
                Integer albumWorkCount = null;
                ApiMoment.AlbumInfo firstAlbumInfo;
                Integer firstPosition;
                if (firstMoment != null && (firstAlbumInfo = firstMoment.getAlbumInfo()) != null) {
                    firstPosition = firstAlbumInfo.getPositionInAlbum();
                } else {
                    firstPosition = null;
                }

                // The pull switches are set from the ends of the new list: refresh is off if the
                // list starts at the album's first work. Neither switch is turned back on here.
                if (firstPosition != null && firstPosition.intValue() == 1) {
                    ((SmartRefreshLayout) AlbumCartoonReadingActivity.this._$_findCachedViewById(ViewIds.id.refresh_layout)).setEnableRefresh(false);
                }

                UiMoment lastMoment = items.get(items.size() - 1).getMoment();
                ApiMoment.AlbumInfo lastAlbumInfo;
                Integer lastPosition;
                if (lastMoment != null && (lastAlbumInfo = lastMoment.getAlbumInfo()) != null) {
                    lastPosition = lastAlbumInfo.getPositionInAlbum();
                } else {
                    lastPosition = null;
                }

                UiMoment countMoment = items.get(items.size() - 1).getMoment();
                if (countMoment != null) {
                    ApiMoment.AlbumInfo countAlbumInfo = countMoment.getAlbumInfo();
                    if (countAlbumInfo != null) {
                        albumWorkCount = countAlbumInfo.getAlbumWorkCount();
                    }
                }

                // Load-more is off when the last page's positionInAlbum equals albumWorkCount; two
                // nulls also count as equal.
                if (Intrinsics.areEqual(lastPosition, albumWorkCount)) {
                    ((SmartRefreshLayout) AlbumCartoonReadingActivity.this._$_findCachedViewById(ViewIds.id.refresh_layout)).setEnableLoadMore(false);
                }
                return Unit.INSTANCE;
            }
        };
        viewModel.albumDetailInfo2(cartoonId == null ? "" : cartoonId, 0, this.getIntent().getIntExtra("init_cartoon_action_weight", 0), this, success, NoOpAction.instance);
    }

    /**
     * Opens the share screen for the work with the page's picture preselected.
     */
    @Override
    public void onMomentShare(UiMoment moment, int selectIndex) {
        Context context = this;
        Intent intent = new Intent(context, WorkShareActivity.class);
        intent.putExtra("share_moment", (Parcelable) moment);
        // selectIndex is the page's place in the reader; the card wants the picture's place in its work
        int mediaIndex = moment.getUiMedias().indexOf(this.adapter.getItems().get(selectIndex).getMedia());
        // indexOf gives -1 when the page's media is not among the work's medias, and Math.max
        // turns that into 0. Example: a page showing the work's third picture gives select_index
        // 2.
        intent.putExtra("select_index", Math.max(mediaIndex, 0));
        intent.putExtra("jump_sub_type", JumpSubType.CARTOON_SERIAL_WORKS.getValue());
        androidx.core.content.ContextCompat.startActivity(context, intent, androidx.core.app.ActivityOptionsCompat.makeBasic().toBundle());
    }

    /**
     * Asks for confirmation first; the negative button only dismisses the dialog. On deletion the
     * view model reports the removed page range from start up to end.
     */
    @Override
    public void onMomentDelete(final UiMoment moment) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle);
        builder.setMessage("是否删除当前作品").setPositiveButton("是", new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int which) {
                AlbumCartoonReadingActivity.this.getViewModel().requestDeleteSelfMoment(AlbumCartoonReadingActivity.this, moment, new Function2<Integer, Integer, Unit>() {
                    @Override
                    public Unit invoke(Integer start, Integer end) {
                        List<AlbumCartoonAdapterItemBean> items = AlbumCartoonReadingActivity.this.getViewModel().getShowMomentList();
                        if (items == null || items.isEmpty()) {
                            AlbumCartoonReadingActivity.this.finish();
                        } else {
                            // If no pages remain the activity closes. Otherwise the stored tap is
                            // cleared and end - start items are reported removed from start.
                            // Example: start 4 and end 9 removes 5 pages from position 4.
                            AlbumCartoonReadingActivity.this.clickItemPosition = -1;
                            AlbumCartoonReadingAdapter readingAdapter = AlbumCartoonReadingActivity.this.adapter;
                            if (readingAdapter != null) {
                                readingAdapter.setItems(AlbumCartoonReadingActivity.this.getViewModel().getShowMomentList());
                            }

                            readingAdapter = AlbumCartoonReadingActivity.this.adapter;
                            if (readingAdapter != null) {
                                readingAdapter.notifyItemRangeRemoved(start, end - start);
                            }
                        }
                        return Unit.INSTANCE;
                    }
                });
            }
        }).setNegativeButton("否", DismissClickListener.instance);
        builder.show();
    }

    /**
     * Album change and collect are handled entirely in the view model, with no adapter update
     * here.
     */
    @Override
    public void onMomentAlbumModify(UiMoment moment) {
        this.getViewModel().onMomentAlbumModify((BaseActivity) this, moment);
    }

    /**
     * Opens the report screen with the work id as report_code and report_type 1.
     */
    @Override
    public void onMomentReport(UiMoment moment) {
        Intent intent = new Intent(this, ComplainReportActivity.class);
        intent.putExtra("report_code", moment.getId());
        intent.putExtra("report_type", 1);
        this.startActivity(intent);
    }

    /**
     * After an edit, the view model reports the work's old page range (start to oldEnd) and new
     * range (start to newEnd). The adapter takes the new list, removes the old range and inserts
     * the new one. Example: start 3, oldEnd 6 and newEnd 8 removes 3 pages and inserts 5 at
     * position 3.
     */
    @Override
    public void onMomentModify(UiMoment moment) {
        Function3<Integer, Integer, Integer, Unit> onChanged = new Function3<Integer, Integer, Integer, Unit>() {
            @Override
            public Unit invoke(Integer start, Integer oldEnd, Integer newEnd) {
                AlbumCartoonReadingAdapter readingAdapter = AlbumCartoonReadingActivity.this.adapter;
                if (readingAdapter != null) {
                    readingAdapter.setItems(AlbumCartoonReadingActivity.this.getViewModel().getShowMomentList());
                    readingAdapter.notifyItemRangeRemoved(start, oldEnd - start);
                }

                readingAdapter = AlbumCartoonReadingActivity.this.adapter;
                if (readingAdapter != null) {
                    readingAdapter.notifyItemRangeInserted(start, newEnd - start);
                }
                return Unit.INSTANCE;
            }
        };
        this.getViewModel().onMomentModify((BaseActivity) this, moment, onChanged);
    }

    @Override
    public void onMomentCollect(UiMoment moment) {
        this.getViewModel().onMomentCollect((BaseActivity) this, moment);
    }

    /**
     * Every use goes through the lazy delegate, so the view model is created on the first call and
     * shared after that.
     */
    private final AlbumCartoonViewModel getViewModel() {
        return (AlbumCartoonViewModel) this.viewModelDelegate.getValue();
    }

    /**
     * Drops all cached views, so the next lookups go back to findViewById.
     */
    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap views = this.cachedViews;
        if (views != null) {
            views.clear();
        }
    }

    /**
     * Looks up a view by id once and reuses it. A null result is stored too, but get then returns
     * null, so the next call searches again.
     */
    @Override
    public View _$_findCachedViewById(int id) {
        if (this.cachedViews == null) {
            this.cachedViews = new HashMap();
        }

        View view = (View) this.cachedViews.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.cachedViews.put(id, view);
        }

        return view;
    }

    /** The Kotlin callers' form of Companion.startActivity. */
    public static void start(Context context, String cartoonId, int actionWeight) {
        Companion.startActivity(context, cartoonId, actionWeight);
    }

    /** Opens the reader at chapter [cartoonId] with the default action weight. */
    public static void startActivity2(Context context, String cartoonId) {
        Companion.startActivity$default(Companion, context, cartoonId, 0, 4, null);
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Only forwards to the private constructor.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        // Bit 4 of the mask means the action weight was left out and defaults to 1
        public static void startActivity$default(Companion companion, Context context, String cartoonId, int actionWeight, int mask, Object marker) {
            companion.startActivity(context, cartoonId, (mask & 4) != 0 ? 1 : actionWeight);
        }

        /**
         * Packs the id and weight under the keys that onCreate reads back.
         */
        public final void startActivity(Context context, String cartoonId, int actionWeight) {
            Intent intent = new Intent(context, AlbumCartoonReadingActivity.class);
            intent.putExtra("init_cartoon_id", cartoonId);
            intent.putExtra("init_cartoon_action_weight", actionWeight);
            context.startActivity(intent);
        }
    }
}
