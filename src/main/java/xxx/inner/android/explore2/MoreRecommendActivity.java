/*
 * Screen listing albums for one query type, taken from the "key_query_type" extra, with
 * pull-to-refresh and automatic load-more. onCreate wires the throttled back button, an initially
 * empty UiAlbumAdapter and the refresh layout. It then observes the view model's album list and
 * load-more state through NonNullMediatorLiveData and triggers the first load. Each load passes a
 * one-argument callback that writes the string it receives into the title view. The
 * ExploreViewModel comes lazily from this activity's store and default factory, and its page
 * number decides how each new list is applied to the adapter.
 */
package xxx.inner.android.explore2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.RecyclerView;

import com.jakewharton.rxbinding3.view.RxView;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.rxkotlin.DisposableKt;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import app.inner.android.LiveDataObserver;
import app.inner.android.BaseActivity;
import app.inner.android.NonNullMediatorLiveData;
import app.inner.android.R;
import xxx.inner.android.album.UiAlbumAdapter;
import xxx.inner.android.common.BxLinearLayoutManager;
import xxx.inner.android.common.recycler.LoadMoreAdapter;
import xxx.inner.android.homeless.RecyclerViewKt;

public final class MoreRecommendActivity extends BaseActivity {
    /**
     * Static holder whose startActivity builds the intent this screen reads in onCreate.
     */
    public static final Companion Companion = new Companion(null);
    /**
     * Assigned in onCreate before either observer is registered; the observers still null-check
     * it.
     */
    private UiAlbumAdapter mAdapter;
    /**
     * Id-to-view map, created on first use by _$_findCachedViewById.
     */
    private HashMap viewCache;
    private final Lazy viewModelDelegate;

    public MoreRecommendActivity() {
        Function0 factoryProvider = (Function0) new DefaultFactoryProvider(this);
        // Nothing is resolved here: the store and factory lambdas run on the first getValue, which
        // first happens inside onCreate.
        viewModelDelegate = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(ExploreViewModel.class), new ViewModelStoreProvider(this), factoryProvider);
    }

    /**
     * Static accessor used by the anonymous listener and observer classes to reach the private
     * view model.
     */
    public static final ExploreViewModel getViewModelOf(MoreRecommendActivity activity) {
        return activity.getViewModel();
    }

    public static final UiAlbumAdapter getAdapterOf(MoreRecommendActivity activity) {
        return activity.mAdapter;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.explore_activity_more_recommend);
        // Falls back to 1 when the extra is absent; captured by the listeners, so every later load
        // reuses the same type.
        int queryType = getIntent().getIntExtra("key_query_type", 1);
        ImageButton button = (ImageButton) _$_findCachedViewById(R.id.up_back_ibn);
        // throttleFirst passes one click and drops the rest for the next 1000 ms, so rapid taps
        // call finish once.
        Observable<Unit> clicks = RxView.clicks(button).throttleFirst(1000L, TimeUnit.MILLISECONDS);
        Disposable disposable = clicks.subscribe(new Consumer<Unit>() {
            @Override
            public final void accept(Unit unit) {
                MoreRecommendActivity.this.finish();
            }
        });
        // Adds the subscription to the activity's composite so it ends when that composite is
        // disposed.
        DisposableKt.addTo(disposable, getCompositeDisposable());
        RecyclerView view = (RecyclerView) _$_findCachedViewById(R.id.recycler_view);
        Context context;
        view.setLayoutManager(new BxLinearLayoutManager(context = (Context) this));
        // The adapter starts empty; rows arrive only through the album list observer below.
        List list = CollectionsKt.emptyList();
        BaseActivity activity = (BaseActivity) this;
        view.setAdapter(mAdapter = new UiAlbumAdapter(list, activity));
        RecyclerViewKt.enforceSingleScrollDirection(view, 0.33F);
        ((SmartRefreshLayout) _$_findCachedViewById(R.id.smart_refresh_layout)).setEnableRefresh(true);
        ((SmartRefreshLayout) _$_findCachedViewById(R.id.smart_refresh_layout)).setEnableLoadMore(true);
        ((SmartRefreshLayout) _$_findCachedViewById(R.id.smart_refresh_layout)).setEnableAutoLoadMore(true);
        SmartRefreshLayout layout = (SmartRefreshLayout) _$_findCachedViewById(R.id.smart_refresh_layout);
        // The refresh header is colored from the brand palette; the footer below is an
        // ExploreLoadFooter.
        ClassicsHeader header = new ClassicsHeader(context);
        header.setPrimaryColorId(R.color.ds_brand_main_dark).setAccentColorId(R.color.ds_brand_minor_dark);
        layout.setRefreshHeader(header);
        ((SmartRefreshLayout) _$_findCachedViewById(R.id.smart_refresh_layout)).setRefreshFooter(new ExploreLoadFooter(context));
        ((SmartRefreshLayout) _$_findCachedViewById(R.id.smart_refresh_layout)).setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-down starts again from the first page
                MoreRecommendActivity.getViewModelOf(MoreRecommendActivity.this).setPage(1);
                // Local Function1 whose invoke casts its argument to String, writes it to the
                // title view and returns Unit as a Kotlin function must.
                final class TitleSetterOnLoad extends Lambda implements Function1 {
                    @Override
                    public Object invoke(Object o) {
                        setTitle((String) o);
                        return Unit.INSTANCE;
                    }

                    public final void setTitle(String it) {
                        TextView view = (TextView) MoreRecommendActivity.this._$_findCachedViewById(R.id.tv_explore_recommend_title);
                        view.setText((CharSequence) it);
                    }

                    TitleSetterOnLoad() {
                        super(1);
                    }
                }
                MoreRecommendActivity.getViewModelOf(MoreRecommendActivity.this).loadExploreAlbums((Activity) MoreRecommendActivity.this, queryType, (Function1) new TitleSetterOnLoad());
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                final class TitleSetterOnRefresh extends Lambda implements Function1 {
                    @Override
                    public Object invoke(Object o) {
                        setTitle((String) o);
                        return Unit.INSTANCE;
                    }

                    public final void setTitle(String it) {
                        TextView view = (TextView) MoreRecommendActivity.this._$_findCachedViewById(R.id.tv_explore_recommend_title);
                        view.setText((CharSequence) it);
                    }

                    TitleSetterOnRefresh() {
                        super(1);
                    }
                }
                MoreRecommendActivity.getViewModelOf(MoreRecommendActivity.this).loadExploreAlbums((Activity) MoreRecommendActivity.this, queryType, (Function1) new TitleSetterOnRefresh());
            }
        });
        // The mediator republishes the view model's list through LiveDataObserver and is observed
        // with this activity as lifecycle owner, so callbacks arrive only while it is active.
        LiveData data = (LiveData) getViewModel().getAlbumList();
        NonNullMediatorLiveData albumObserver = new NonNullMediatorLiveData();
        albumObserver.addSource(data, new LiveDataObserver(albumObserver));
        LifecycleOwner owner = this;
        albumObserver.observe(owner, new Observer() {
            @Override
            public final void onChanged(Object o) {
                // Null values are ignored, so the adapter never receives a null list.
                if (o != null) {
                    List list = (List) o;
                    // Beyond page 2 the list goes through setNewAlbumList, otherwise the whole data set is replaced
                    if (MoreRecommendActivity.getViewModelOf(MoreRecommendActivity.this).getPage() > 2) {
                        // For example, page 3 calls setNewAlbumList with the list, while pages 1
                        // and 2 fall through to setNewDataByNotifyWholeChange.
                        UiAlbumAdapter albumAdapter = MoreRecommendActivity.getAdapterOf(MoreRecommendActivity.this);
                        if (albumAdapter != null) {
                            albumAdapter.setNewAlbumList(list);
                            return;
                        }
                        // With no adapter the list is dropped.
                        return;
                    }
                    UiAlbumAdapter albumAdapter = MoreRecommendActivity.getAdapterOf(MoreRecommendActivity.this);
                    if (albumAdapter != null) {
                        albumAdapter.setNewDataByNotifyWholeChange(list);
                    }
                }
            }
        });
        // The initial load starts from page 1, the same state onRefresh sets.
        getViewModel().setPage(1);
        final class TitleSetterInit extends Lambda implements Function1 {
            @Override
            public Object invoke(Object o) {
                setTitle((String) o);
                return Unit.INSTANCE;
            }

            public final void setTitle(String it) {
                TextView view = (TextView) MoreRecommendActivity.this._$_findCachedViewById(R.id.tv_explore_recommend_title);
                view.setText((CharSequence) it);
            }

            TitleSetterInit() {
                super(1);
            }
        }
        // Starts the first load without any pull gesture; its result reaches the adapter through
        // the album observer above.
        getViewModel().loadExploreAlbums((Activity) this, queryType, (Function1) new TitleSetterInit());
        LiveData data2 = getViewModel().getLoadMoreState();
        NonNullMediatorLiveData loadMoreObserver = new NonNullMediatorLiveData();
        loadMoreObserver.addSource(data2, new LiveDataObserver(loadMoreObserver));
        // Translates the view model's load-more state into ending the refresh layout's gestures.
        loadMoreObserver.observe(owner, new Observer() {
            @Override
            public final void onChanged(Object o) {
                if (o != null) {
                    switch ((LoadMoreAdapter.LoadMoreState) o) {
                        case NO_MORE:
                            ((SmartRefreshLayout) MoreRecommendActivity.this._$_findCachedViewById(R.id.smart_refresh_layout)).finishLoadMoreWithNoMoreData();
                            return;
                        case SUCCESS:
                            SmartRefreshLayout layout = (SmartRefreshLayout) MoreRecommendActivity.this._$_findCachedViewById(R.id.smart_refresh_layout);
                            // SUCCESS closes whichever gesture is running: a pull-down refresh if
                            // refreshing, otherwise load-more.
                            if (layout.isRefreshing()) {
                                ((SmartRefreshLayout) MoreRecommendActivity.this._$_findCachedViewById(R.id.smart_refresh_layout)).finishRefresh();
                                return;
                            } else {
                                ((SmartRefreshLayout) MoreRecommendActivity.this._$_findCachedViewById(R.id.smart_refresh_layout)).finishLoadMore();
                                return;
                            }
                        default:
                            // Any other state changes nothing on the layout.
                            return;
                    }
                }
            }
        });
    }

    private final ExploreViewModel getViewModel() {
        // The first call creates or fetches the ExploreViewModel; later calls return the same
        // instance held by the delegate.
        return (ExploreViewModel) viewModelDelegate.getValue();
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap cache = viewCache;
        if (cache != null) {
            // After clearing, the next lookup for each id calls findViewById again.
            cache.clear();
        }
    }

    @Override
    public View _$_findCachedViewById(int id) {
        // The map is created on first lookup, so clearing before any lookup is a no-op.
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(id);
        // A miss stores whatever findViewById returns, even null, and a stored null looks like a
        // miss, so an absent id is searched again on each call.
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    public static final class Companion {
        private Companion() {}

        /**
         * Used by the static Companion field, which passes null for the marker.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final void startActivity(Context context, int type) {
            Intent intent = new Intent(context, MoreRecommendActivity.class);
            // Stored under the same key that onCreate reads, so the type given here selects the
            // query.
            intent.putExtra("key_query_type", type);
            context.startActivity(intent);
        }
    }
}
