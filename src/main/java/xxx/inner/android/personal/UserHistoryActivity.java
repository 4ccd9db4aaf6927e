package xxx.inner.android.personal;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jakewharton.rxbinding3.view.RxView;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.rxkotlin.DisposableKt;

import kotlin.Lazy;
import kotlin.Metadata;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.inner.android.BaseActivity;
import app.inner.android.LiveDataObserver;
import app.inner.android.NonNullMediatorLiveData;
import xxx.inner.android.common.CommonSwipeRefreshLayout;
import xxx.inner.android.common.recycler.LoadMoreAdapter;
import xxx.inner.android.homeless.RecyclerViewKt;
import xxx.inner.android.moment.UiMomentsListAdapter;

@Metadata(mv = {1, 1, 16}, d1 = "\0&\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\u0018\u00002\u00020\u0001B\u0005\u00a2\u0006\u0002\u0010\u0002J\u0012\u0010\u000b\u001a\u00020\f2\b\u0010\r\u001a\u0004\u0018\u00010\u000eH\u0014R\u0010\u0010\u0003\u001a\u0004\u0018\u00010\u0004X\u0082\u000e\u00a2\u0006\u0002\n\0R\u001b\u0010\u0005\u001a\u00020\u00068BX\u0082\u0084\u0002\u00a2\u0006\f\n\u0004\b\t\u0010\n\u001a\u0004\b\u0007\u0010\b\u00a8\u0006\u000f", d2 = {"Lxxx/inner/android/personal/UserHistoryActivity;", "Lxxx/inner/android/BaseActivity;", "()V", "mAdapter", "Lxxx/inner/android/moment/UiMomentsListAdapter;", "viewModel", "Lxxx/inner/android/personal/UserBrowseViewModel;", "getViewModel", "()Lxxx/inner/android/personal/UserBrowseViewModel;", "viewModel$delegate", "Lkotlin/Lazy;", "onCreate", "", "savedInstanceState", "Landroid/os/Bundle;", "app_qh360Release"})
public final class UserHistoryActivity extends BaseActivity {

    private final Lazy viewModel$delegate;
    private UiMomentsListAdapter mAdapter;
    private HashMap _$_findViewCache;

    private final UserBrowseViewModel getViewModel() {
        return (UserBrowseViewModel) this.viewModel$delegate.getValue();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(app.inner.android.R.layout.personal_activity_user_history);
        ImageButton imageButton = (ImageButton) this._$_findCachedViewById(app.inner.android.R.id.up_back_ibn);
        Intrinsics.checkNotNullExpressionValue(imageButton, "up_back_ibn");
        Observable<Unit> val2 = RxView.clicks((View) imageButton).throttleFirst(1000, ((TimeUnit) TimeUnit.MILLISECONDS));
        Intrinsics.checkNotNullExpressionValue(val2, "this.clicks().throttleFi\u2026R, TimeUnit.MILLISECONDS)");
        Disposable dispole = val2.subscribe(new Consumer<Unit>() {
            @Override
            public final void accept(Unit val) {
                finish();
            }
        });
        Intrinsics.checkNotNullExpressionValue(dispole, "up_back_ibn.rxClicks().s\u2026       finish()\n        }");
        DisposableKt.addTo(dispole, this.getCompositeDisposable());
        TextView textView = (TextView) this._$_findCachedViewById(app.inner.android.R.id.up_clear_ibn);
        Intrinsics.checkNotNullExpressionValue(textView, "up_clear_ibn");
        Observable<Unit> dispole2 = RxView.clicks((View) textView).throttleFirst(1000, ((TimeUnit) TimeUnit.MILLISECONDS));
        Intrinsics.checkNotNullExpressionValue(dispole2, "this.clicks().throttleFi\u2026R, TimeUnit.MILLISECONDS)");
        Disposable it = dispole2.subscribe(new Consumer<Unit>() {
            @Override
            public final void accept(Unit val) {
                new AlertDialog.Builder(UserHistoryActivity.this, app.inner.android.R.style.AppCompatAlertDialogStyle).setMessage((CharSequence) "\u786e\u8ba4\u6e05\u7a7a\u6d4f\u89c8\u8bb0\u5f55\uff1f").setPositiveButton((CharSequence) "\u786e\u5b9a", (android.content.DialogInterface.OnClickListener) new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface di, int which) {
                        Intrinsics.checkNotNullParameter(di, "di");
                        UserHistoryActivity.viewModelFor(UserHistoryActivity.this).clearAllHistory(((BaseActivity) UserHistoryActivity.this));
                        di.dismiss();
                    }
                }).setNegativeButton((CharSequence) "\u8003\u8651\u4e00\u4e0b", (android.content.DialogInterface.OnClickListener) DismissDialogListener.INSTANCE).show();
            }
        });
        Intrinsics.checkNotNullExpressionValue(it, "up_clear_ibn.rxClicks().\u2026       .show()\n\n        }");
        DisposableKt.addTo(it, this.getCompositeDisposable());
        LiveData liveData = (LiveData)this.getViewModel().getRecommendMoments();
        NonNullMediatorLiveData nonNullMediatorLiveData = new NonNullMediatorLiveData();
        Observer sourceObserver = new LiveDataObserver(nonNullMediatorLiveData);
        nonNullMediatorLiveData.addSource(liveData, sourceObserver);
        Observer momentsObserver = new Observer() {
            @Override
            public final void onChanged(Object it) {
                if (it != null) {
                    List it2 = (List)it;
                    UiMomentsListAdapter adapter = UserHistoryActivity.this.mAdapter;
                    if (adapter != null) {
                        Intrinsics.checkNotNullExpressionValue(it2, "it");
                        adapter.updateMomentList(it2, null);
                    }

                    if (it2.isEmpty()) {
                        ImageView nothingView = (ImageView) UserHistoryActivity.this._$_findCachedViewById(app.inner.android.R.id.user_history_list_nothing_iv);
                        Intrinsics.checkNotNullExpressionValue(nothingView, "user_history_list_nothing_iv");
                        nothingView.setVisibility(View.VISIBLE);
                    } else {
                        ImageView nothingView = (ImageView) UserHistoryActivity.this._$_findCachedViewById(app.inner.android.R.id.user_history_list_nothing_iv);
                        Intrinsics.checkNotNullExpressionValue(nothingView, "user_history_list_nothing_iv");
                        nothingView.setVisibility(View.GONE);
                    }
                }
            }
        };
        nonNullMediatorLiveData.observe(this, momentsObserver);
        RecyclerView rv_user_history = (RecyclerView) this._$_findCachedViewById(app.inner.android.R.id.rv_user_history);
        // The adapter needs the list's inner width, so it is built only once the list is laid out.
        if (rv_user_history.isLaidOut()) {
            List uiMoments = (List) viewModelFor(this).getRecommendMoments().getValue();
            if (uiMoments == null) {
                uiMoments = ((List) CollectionsKt.emptyList());
            }

            Intrinsics.checkNotNullExpressionValue(uiMoments, "viewModel.recommendMoments.value ?: emptyList()");
            int width = rv_user_history.getWidth() - rv_user_history.getPaddingStart() - rv_user_history.getPaddingEnd();
            this.mAdapter = new UiMomentsListAdapter((BaseActivity) this, width, uiMoments, null, this.getCompositeDisposable());
            UiMomentsListAdapter adapter = this.mAdapter;
            if (adapter != null) {
                final class LoadMoreAction extends Lambda implements Function0 {

                    public final void loadMore() {
                        UserHistoryActivity.viewModelFor(UserHistoryActivity.this).selfUserLoadMoreHistoryList((BaseActivity) UserHistoryActivity.this);
                    }

                    @Override
                    public Object invoke() {
                        loadMore();
                        return Unit.INSTANCE;
                    }

                    LoadMoreAction() {
                        super(0);
                    }
                }
                adapter.setOnLoadingMoreListener((Function0<Unit>) (new LoadMoreAction()));
            }

            rv_user_history.setAdapter((RecyclerView.Adapter) this.mAdapter);
            RecyclerViewKt.enforceSingleScrollDirection(rv_user_history, 0.33F);
        } else {
            android.view.ViewTreeObserver vto = rv_user_history.getViewTreeObserver();
            vto.addOnGlobalLayoutListener((android.view.ViewTreeObserver.OnGlobalLayoutListener) (new RecyclerLayoutListener(rv_user_history, this)));
        }

        ((CommonSwipeRefreshLayout) this._$_findCachedViewById(app.inner.android.R.id.srl_history_list)).setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {


            @Override
            public final void onRefresh() {
                CommonSwipeRefreshLayout srl_history_list = (CommonSwipeRefreshLayout) UserHistoryActivity.this._$_findCachedViewById(app.inner.android.R.id.srl_history_list);
                Intrinsics.checkNotNullExpressionValue(srl_history_list, "srl_history_list");
                srl_history_list.setRefreshing(true);
                final class StopRefreshingAction extends Lambda implements Function0 {

                    public final void stopRefreshing() {
                        CommonSwipeRefreshLayout srl_history_list = (CommonSwipeRefreshLayout) UserHistoryActivity.this._$_findCachedViewById(app.inner.android.R.id.srl_history_list);
                        Intrinsics.checkNotNullExpressionValue(srl_history_list, "srl_history_list");
                        srl_history_list.setRefreshing(false);
                    }

                    @Override
                    public Object invoke() {
                        stopRefreshing();
                        return Unit.INSTANCE;
                    }

                    StopRefreshingAction() {
                        super(0);
                    }
                }
                UserHistoryActivity.viewModelFor(UserHistoryActivity.this).selfUserRefreshHistoryList((BaseActivity) UserHistoryActivity.this, (Function0<Unit>) (new StopRefreshingAction()));
                UiMomentsListAdapter adapter = UserHistoryActivity.this.mAdapter;
                if (adapter != null) {
                    adapter.setLoadMoreState(LoadMoreAdapter.LoadMoreState.IDLE);
                }

            }
        });
        LiveData loadStateData = (LiveData)this.getViewModel().getLoadState();
        NonNullMediatorLiveData loadStateMediator = new NonNullMediatorLiveData();
        Observer loadStateSource = new LiveDataObserver(loadStateMediator);
        loadStateMediator.addSource(loadStateData, loadStateSource);
        Observer loadStateObserver = new Observer() {


            @Override
            public final void onChanged(Object it) {
                if (it != null) {
                    LoadMoreAdapter.LoadMoreState it2 = (LoadMoreAdapter.LoadMoreState)it;
                    UiMomentsListAdapter adapter = UserHistoryActivity.this.mAdapter;
                    if (adapter != null) {
                        Intrinsics.checkNotNullExpressionValue(it2, "it");
                        adapter.setLoadMoreState(it2);
                    }
                }
            }
        };
        loadStateMediator.observe(this, loadStateObserver);
        this.getViewModel().selfUserRefreshHistoryList(this, (Function0<Unit>)NoOpAction.INSTANCE);
    }

    @Override
    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }

        View view = (View)this._$_findViewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this._$_findViewCache.put(id, view);
        }

        return view;
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        if (this._$_findViewCache != null) {
            this._$_findViewCache.clear();
        }

    }

    public UserHistoryActivity() {
        Function0 factoryPromise = (Function0)(new DefaultFactoryProvider((androidx.activity.ComponentActivity)this));
        this.viewModel$delegate = new ViewModelLazy(Reflection.getOrCreateKotlinClass(UserBrowseViewModel.class), (Function0) (new ViewModelStoreProvider((androidx.activity.ComponentActivity)this)), factoryPromise);
    }

    public static final UserBrowseViewModel viewModelFor(UserHistoryActivity $this) {
        return $this.getViewModel();
    }

    public static final void setMAdapter$p(UserHistoryActivity $this, UiMomentsListAdapter adapter) {
        $this.mAdapter = adapter;
    }

    public static final UiMomentsListAdapter access$getMAdapter$p(UserHistoryActivity $this) {
        return $this.mAdapter;
    }
}
