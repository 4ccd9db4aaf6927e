package xxx.inner.android.personal;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ad;
import androidx.lifecycle.n;
import androidx.recyclerview.widget.RecyclerView;

import b.a.m;
import b.a.d.e_2;

import c.a.k;
import c.g.b.l;
import c.g.b.v;
import c.m_2;
import c.z;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.inner.android.BaseActivity;
import app.inner.android.LiveDataExtensions;
import app.inner.android.NonNullMediatorLiveData;
import app.inner.android.ViewIds;
import xxx.inner.android.common.CommonSwipeRefreshLayout;
import xxx.inner.android.common.recycler.LoadMoreAdapter;
import xxx.inner.android.homeless.RecyclerViewKt;
import xxx.inner.android.moment.UiMomentsListAdapter;

@m_2(a = {1, 1, 16}, b = "\0&\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\u0018\u00002\u00020\u0001B\u0005\u00a2\u0006\u0002\u0010\u0002J\u0012\u0010\u000b\u001a\u00020\f2\b\u0010\r\u001a\u0004\u0018\u00010\u000eH\u0014R\u0010\u0010\u0003\u001a\u0004\u0018\u00010\u0004X\u0082\u000e\u00a2\u0006\u0002\n\0R\u001b\u0010\u0005\u001a\u00020\u00068BX\u0082\u0084\u0002\u00a2\u0006\f\n\u0004\b\t\u0010\n\u001a\u0004\b\u0007\u0010\b\u00a8\u0006\u000f", c = {"Lxxx/inner/android/personal/UserHistoryActivity;", "Lxxx/inner/android/BaseActivity;", "()V", "mAdapter", "Lxxx/inner/android/moment/UiMomentsListAdapter;", "viewModel", "Lxxx/inner/android/personal/UserBrowseViewModel;", "getViewModel", "()Lxxx/inner/android/personal/UserBrowseViewModel;", "viewModel$delegate", "Lkotlin/Lazy;", "onCreate", "", "savedInstanceState", "Landroid/os/Bundle;", "app_qh360Release"})
public final class UserHistoryActivity extends BaseActivity {

    private final c.g_2 viewModel$delegate;
    private UiMomentsListAdapter mAdapter;
    private HashMap _$_findViewCache;

    private final UserBrowseViewModel getViewModel() {
        return (UserBrowseViewModel) this.viewModel$delegate.b();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(app.inner.android.R.layout.personal_activity_user_history);
        ImageButton imageButton = (ImageButton) this._$_findCachedViewById(ViewIds.id.up_back_ibn);
        l.a(imageButton, "up_back_ibn");
        m val2 = com.a.a.c.a_2.a((View) imageButton).b(1000, ((TimeUnit) TimeUnit.MILLISECONDS));
        l.a(val2, "this.clicks().throttleFi\u2026R, TimeUnit.MILLISECONDS)");
        b.a.b.c_2 dispole = val2.b((e_2) new e_2<z>() {
            @Override
            public final void a(z val) {
                finish();
            }
        });
        l.a(dispole, "up_back_ibn.rxClicks().s\u2026       finish()\n        }");
        b.a.h.a_2.a(dispole, this.getCompositeDisposable());
        TextView textView = (TextView) this._$_findCachedViewById(ViewIds.id.up_clear_ibn);
        l.a(textView, "up_clear_ibn");
        m dispole2 = com.a.a.c.a_2.a((View) textView).b(1000, ((TimeUnit) TimeUnit.MILLISECONDS));
        l.a(dispole2, "this.clicks().throttleFi\u2026R, TimeUnit.MILLISECONDS)");
        b.a.b.c_2 it = dispole2.b((e_2) new e_2<z>() {
            @Override
            public final void a(z val) {
                new AlertDialog.a_2(UserHistoryActivity.this, app.inner.android.R.style.AppCompatAlertDialogStyle).b((CharSequence) "\u786e\u8ba4\u6e05\u7a7a\u6d4f\u89c8\u8bb0\u5f55\uff1f").b((CharSequence) "\u786e\u5b9a", (android.content.DialogInterface.OnClickListener) new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface di, int which) {
                        l.c(di, "di");
                        UserHistoryActivity.viewModelFor(UserHistoryActivity.this).clearHistory(((BaseActivity) UserHistoryActivity.this));
                        di.dismiss();
                    }
                }).a((CharSequence) "\u8003\u8651\u4e00\u4e0b", (android.content.DialogInterface.OnClickListener) DismissClickListener.INSTANCE).c();
            }
        });
        l.a(it, "up_clear_ibn.rxClicks().\u2026       .show()\n\n        }");
        b.a.h.a_2.a(it, this.getCompositeDisposable());
        UserHistoryActivity userHistoryActivity = (UserHistoryActivity)this;
        LiveData liveData = (LiveData)this.getViewModel().getRecommendMoments();
        NonNullMediatorLiveData nonNullMediatorLiveData = new NonNullMediatorLiveData();
        androidx.lifecycle.v source$iv = (androidx.lifecycle.v)(new LiveDataExtensions.LiveDataObserver(nonNullMediatorLiveData));
        nonNullMediatorLiveData.a(liveData, source$iv);
        androidx.lifecycle.v onChanged$iv = (androidx.lifecycle.v)(new androidx.lifecycle.v() {
            @Override
            public final void a(Object it) {
                if (it != null) {
                    List it2 = (List)it;
                    UiMomentsListAdapter adapter = UserHistoryActivity.this.mAdapter;
                    if (adapter != null) {
                        l.a(it2, "it");
                        UiMomentsListAdapter.setNewUiMoments$default(adapter, it2, null, 2, (Object)null);
                    }

                    if (it2.isEmpty()) {
                        ImageView nothingView = (ImageView) UserHistoryActivity.this._$_findCachedViewById(ViewIds.id.user_history_list_nothing_iv);
                        l.a(nothingView, "user_history_list_nothing_iv");
                        nothingView.setVisibility(View.VISIBLE);
                    } else {
                        ImageView nothingView = (ImageView) UserHistoryActivity.this._$_findCachedViewById(ViewIds.id.user_history_list_nothing_iv);
                        l.a(nothingView, "user_history_list_nothing_iv");
                        nothingView.setVisibility(View.GONE);
                    }
                }
            }
        });
        nonNullMediatorLiveData.a((n)userHistoryActivity, onChanged$iv);
        RecyclerView rv_user_history = (RecyclerView) this._$_findCachedViewById(ViewIds.id.rv_user_history);
        // The adapter needs the list's inner width, so it is built only once the list is laid out.
        if (rv_user_history.isLaidOut()) {
            List uiMoments = (List) viewModelFor(this).getRecommendMoments().a();
            if (uiMoments == null) {
                uiMoments = ((List) k.a());
            }

            l.a(uiMoments, "viewModel.recommendMoments.value ?: emptyList()");
            int width = rv_user_history.getWidth() - rv_user_history.getPaddingStart() - rv_user_history.getPaddingEnd();
            this.mAdapter = new UiMomentsListAdapter((BaseActivity) this, width, uiMoments, null, this.getCompositeDisposable(), 8, null);
            UiMomentsListAdapter adapter = this.mAdapter;
            if (adapter != null) {
                final class LoadMoreAction extends c.g.b.m implements c.g.a.a_2 {

                    public final void invoke() {
                        UserHistoryActivity.viewModelFor(UserHistoryActivity.this).loadMoreHistory((BaseActivity) UserHistoryActivity.this);
                    }

                    @Override
                    public Object a() {
                        invoke();
                        return z.a;
                    }

                    LoadMoreAction() {
                        super(0);
                    }
                }
                adapter.setOnLoadingMoreListener((c.g.a.a_2) (new LoadMoreAction()));
            }

            rv_user_history.setAdapter((RecyclerView.a_2) this.mAdapter);
            RecyclerViewKt.enforceSingleScrollDirection(rv_user_history, 0.33F);
        } else {
            android.view.ViewTreeObserver vto = rv_user_history.getViewTreeObserver();
            vto.addOnGlobalLayoutListener((android.view.ViewTreeObserver.OnGlobalLayoutListener) (new RecyclerLayoutListener(rv_user_history, this)));
        }

        ((CommonSwipeRefreshLayout) this._$_findCachedViewById(ViewIds.id.srl_history_list)).setOnRefreshListener((androidx.l.a.c_2.b_2) (new androidx.l.a.c_2.b_2() {


            @Override
            public final void a() {
                CommonSwipeRefreshLayout srl_history_list = (CommonSwipeRefreshLayout) UserHistoryActivity.this._$_findCachedViewById(ViewIds.id.srl_history_list);
                l.a(srl_history_list, "srl_history_list");
                srl_history_list.setRefreshing(true);
                final class StopRefreshingAction extends c.g.b.m implements c.g.a.a_2 {

                    public final void invoke() {
                        CommonSwipeRefreshLayout srl_history_list = (CommonSwipeRefreshLayout) UserHistoryActivity.this._$_findCachedViewById(ViewIds.id.srl_history_list);
                        l.a(srl_history_list, "srl_history_list");
                        srl_history_list.setRefreshing(false);
                    }

                    @Override
                    public Object a() {
                        invoke();
                        return z.a;
                    }

                    StopRefreshingAction() {
                        super(0);
                    }
                }
                UserHistoryActivity.viewModelFor(UserHistoryActivity.this).loadHistory((BaseActivity) UserHistoryActivity.this, (c.g.a.a_2) (new StopRefreshingAction()));
                UiMomentsListAdapter adapter = UserHistoryActivity.this.mAdapter;
                if (adapter != null) {
                    adapter.setLoadMoreState(LoadMoreAdapter.LoadMoreState.IDLE);
                }

            }
        }));
        UserHistoryActivity userHistoryActivity2 = (UserHistoryActivity)this;
        LiveData loadStateData = (LiveData)this.getViewModel().getLoadState();
        NonNullMediatorLiveData loadStateMediator = new NonNullMediatorLiveData();
        androidx.lifecycle.v loadStateSource = (androidx.lifecycle.v)(new LiveDataExtensions.LiveDataObserver(loadStateMediator));
        loadStateMediator.a(loadStateData, loadStateSource);
        androidx.lifecycle.v loadStateObserver = (androidx.lifecycle.v)(new androidx.lifecycle.v() {


            @Override
            public final void a(Object it) {
                if (it != null) {
                    LoadMoreAdapter.LoadMoreState it2 = (LoadMoreAdapter.LoadMoreState)it;
                    UiMomentsListAdapter adapter = UserHistoryActivity.this.mAdapter;
                    if (adapter != null) {
                        l.a(it2, "it");
                        adapter.setLoadMoreState(it2);
                    }
                }
            }
        });
        loadStateMediator.a((n)userHistoryActivity2, loadStateObserver);
        this.getViewModel().loadHistory(((BaseActivity)this), (c.g.a.a_2)NoOpAction.INSTANCE);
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
        c.g.a.a_2 factoryPromise$iv = (c.g.a.a_2)(new DefaultFactoryProvider((androidx.activity.b_2)this));
        this.viewModel$delegate = new ad(v.b(UserBrowseViewModel.class), (c.g.a.a_2) (new ViewModelStoreProvider((androidx.activity.b_2)this)), factoryPromise$iv);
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
