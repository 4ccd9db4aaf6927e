package xxx.inner.android.explore.newexplore.draft.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.fragment.app.FragmentManager;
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
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.inner.android.BaseActivity;
import app.inner.android.LiveDataObserver;
import app.inner.android.NonNullMediatorLiveData;
import app.inner.android.R;
import xxx.inner.android.common.CommonSwipeRefreshLayout;
import xxx.inner.android.common.KeyboardHelper;
import xxx.inner.android.explore.newexplore.draft.DraftDetailBean;
import xxx.inner.android.explore.newexplore.draft.apply.DraftApplyingActivity;
import xxx.inner.android.explore.newexplore.draft.apply.DraftApplyingFragment;
import xxx.inner.android.explore.newexplore.draft.create.RegulationDialogFragment;

@Metadata(mv = {1, 1, 16}, d1 = {"\0L\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u000e\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0010\u0002\n\u0002\b\u0002\n\u0002\u0010\u000b\n\u0002\b\u0002\n\u0002\u0010\b\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0005\u0018\0 \u001f2\u00020\u00012\u00020\u0002:\u0001\u001fB\u0005\u00a2\u0006\u0002\u0010\u0003J\u0018\u0010\u000e\u001a\u00020\u000f2\u0006\u0010\u0010\u001a\u00020\u00052\u0006\u0010\u0011\u001a\u00020\u0012H\u0016J\"\u0010\u0013\u001a\u00020\u000f2\u0006\u0010\u0014\u001a\u00020\u00152\u0006\u0010\u0016\u001a\u00020\u00152\b\u0010\u0017\u001a\u0004\u0018\u00010\u0018H\u0014J\u0012\u0010\u0019\u001a\u00020\u000f2\b\u0010\u001a\u001a\u0004\u0018\u00010\u001bH\u0014J\b\u0010\u001c\u001a\u00020\u000fH\u0014J\b\u0010\u001d\u001a\u00020\u000fH\u0002J\b\u0010\u001e\u001a\u00020\u000fH\u0002R\u000e\u0010\u0004\u001a\u00020\u0005X\u0082\u000e\u00a2\u0006\u0002\n\0R\u0010\u0010\u0006\u001a\u0004\u0018\u00010\u0007X\u0082\u000e\u00a2\u0006\u0002\n\0R\u001b\u0010\b\u001a\u00020\t8BX\u0082\u0084\u0002\u00a2\u0006\f\n\u0004\b\f\u0010\r\u001a\u0004\b\n\u0010\u000b\u00a8\u0006 "}, d2 = {"Lxxx/inner/android/explore/newexplore/draft/detail/DraftDetailActivity;", "Lxxx/inner/android/BaseActivity;", "Lxxx/inner/android/explore/newexplore/draft/detail/DraftShareCreateFragment$Communicator;", "()V", "draftDetailCode", "", "mAdapter", "Lxxx/inner/android/explore/newexplore/draft/detail/DraftDetailAdapter;", "viewModel", "Lxxx/inner/android/explore/newexplore/draft/detail/DraftDetailViewModel;", "getViewModel", "()Lxxx/inner/android/explore/newexplore/draft/detail/DraftDetailViewModel;", "viewModel$delegate", "Lkotlin/Lazy;", "afterContentFinish", "", "content", "free", "", "onActivityResult", "requestCode", "", "resultCode", "data", "Landroid/content/Intent;", "onCreate", "savedInstanceState", "Landroid/os/Bundle;", "onDestroy", "requestDetail", "showRegulationPopUpWindow", "Companion", "app_qh360Release"})
public final class DraftDetailActivity extends BaseActivity implements DraftShareCreateFragment.Communicator {
    private final Lazy viewModel$delegate = new ViewModelLazy(Reflection.getOrCreateKotlinClass(DraftDetailViewModel.class), new ViewModelStoreProvider(this), new ViewModelFactoryProvider(this));
    private String draftDetailCode = "";
    private DraftDetailAdapter mAdapter;
    private HashMap _$_findViewCache;
    public static final DraftDetailActivity.Companion Companion = new DraftDetailActivity.Companion(null);

    /** The callers' form of Companion.startActivity. */
    public static void start(Context context, String code) {
        Companion.startActivity(context, code);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.explore_acitvity_draft_detail);
        // The regulation pop-up is shown while the "draftFirstToOpen" flag is still unset
        if (this.getApplication().getSharedPreferences("dangerous_to_open", 0).getInt("draftFirstToOpen", 0) == 0) {
            (new Handler()).postDelayed(new Runnable() {
                @Override
                public final void run() {
                    DraftDetailActivity.this.showRegulationPopUpWindow();
                }
            }, 400L);
        }

        String intentDraftCode = this.getIntent().getStringExtra("intentDraftCode");
        this.draftDetailCode = intentDraftCode == null ? "" : intentDraftCode;
        AppCompatImageButton backButton = (AppCompatImageButton) this._$_findCachedViewById(R.id.top_bar_up_back_ac_ib);
        Observable<Unit> backClicks = RxView.clicks(backButton).throttleFirst(1000L, TimeUnit.MILLISECONDS);
        Disposable backDisposable = backClicks.subscribe(new Consumer<Unit>() {
            @Override
            public final void accept(Unit it) {
                DraftDetailActivity.this.finish();
            }
        });
        DisposableKt.addTo(backDisposable, this.getCompositeDisposable());
        ((CommonSwipeRefreshLayout) this._$_findCachedViewById(R.id.explore_detail_srl)).setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public final void onRefresh() {
                DraftDetailActivity.this.requestDetail();
                CommonSwipeRefreshLayout refreshLayout = (CommonSwipeRefreshLayout) DraftDetailActivity.this._$_findCachedViewById(R.id.explore_detail_srl);
                refreshLayout.setRefreshing(true);
            }
        });
        AppCompatImageButton moreButton = (AppCompatImageButton) this._$_findCachedViewById(R.id.top_bar_do_more_ac_ib);
        Observable<Unit> moreClicks = RxView.clicks(moreButton).throttleFirst(1000L, TimeUnit.MILLISECONDS);
        Disposable moreDisposable = moreClicks.subscribe(new Consumer<Unit>() {
            @Override
            public final void accept(Unit it) {
                DraftTipsBottomSheetDialog draftTipsBD = new DraftTipsBottomSheetDialog();
                draftTipsBD.setDraftListener(new DraftTipsBottomSheetDialog.DraftTipsListener() {
                    @Override
                    public void onDraftApply() {
                        DraftDetailBean bean = (DraftDetailBean) DraftDetailActivity.this.getViewModel().getDraftLiveData().getValue();
                        Integer draftUserType;
                        int userType;
                        if (bean != null && (draftUserType = bean.getDraftUserType()) != null) {
                            userType = draftUserType;
                        } else {
                            userType = 0;
                        }

                        if (userType == 2) {
                            DraftApplyingActivity.Companion.startActivity(DraftDetailActivity.this, DraftDetailActivity.this.draftDetailCode, 1);
                        } else {
                            DraftDetailActivity.this.getSupportFragmentManager().beginTransaction()
                                    .add(android.R.id.content,
                                            DraftApplyingFragment.Companion.newInstance(DraftDetailActivity.this.draftDetailCode),
                                            DraftApplyingFragment.class.getSimpleName())
                                    .addToBackStack(DraftApplyingFragment.class.getSimpleName())
                                    .commit();
                        }
                    }

                    @Override
                    public void onDraftStop() {
                        DraftDetailBean stateBean = (DraftDetailBean) DraftDetailActivity.this.getViewModel().getDraftLiveData().getValue();
                        Integer draftState;
                        int state;
                        if (stateBean != null && (draftState = stateBean.getDraftState()) != null) {
                            state = draftState;
                        } else {
                            state = 0;
                        }

                        int userType = 0;
                        DraftDetailBean userTypeBean = (DraftDetailBean) DraftDetailActivity.this.getViewModel().getDraftLiveData().getValue();
                        if (userTypeBean != null) {
                            Integer draftUserType = userTypeBean.getDraftUserType();
                            if (draftUserType != null) {
                                userType = draftUserType;
                            }
                        }

                        if (state == 2 && userType == 1) {
                            class RefreshAfterApply extends Lambda implements Function0 {
                                public final void refresh() {
                                    DraftDetailActivity.this.requestDetail();
                                }

                                @Override
                                public Unit invoke() {
                                    refresh();
                                    return Unit.INSTANCE;
                                }

                                RefreshAfterApply() {
                                    super(0);
                                }
                            }

                            DraftDetailActivity.this.getViewModel().removeDraftWithConfirm(DraftDetailActivity.this, DraftDetailActivity.this.draftDetailCode, new RefreshAfterApply());
                        } else {
                            class RefreshAfterStop extends Lambda implements Function0 {
                                public final void refresh() {
                                    DraftDetailActivity.this.requestDetail();
                                }

                                @Override
                                public Unit invoke() {
                                    refresh();
                                    return Unit.INSTANCE;
                                }

                                RefreshAfterStop() {
                                    super(0);
                                }
                            }

                            DraftDetailActivity.this.getViewModel().removeDraft(DraftDetailActivity.this, DraftDetailActivity.this.draftDetailCode, new RefreshAfterStop());
                        }
                    }
                });
                DraftDetailBean bean = (DraftDetailBean) DraftDetailActivity.this.getViewModel().getDraftLiveData().getValue();
                if (bean != null) {
                    Integer draftState = bean.getDraftState();
                    int state = draftState != null ? draftState : 0;
                    Integer draftUserType = bean.getDraftUserType();
                    int userType = draftUserType != null ? draftUserType : 0;

                    draftTipsBD.setDraftCode(DraftDetailActivity.this.draftDetailCode);
                    if (state == 3) {
                        if (userType == 1) {
                            draftTipsBD.setShowType(3);
                        } else if (userType == 2) {
                            // Type 2 only once both the preview and the full package are uploaded
                            Integer previewIsUpload = bean.getPreviewIsUpload();
                            if (previewIsUpload != null && previewIsUpload == 1) {
                                Integer fullPackageIsUpload = bean.getFullPackageIsUpload();
                                if (fullPackageIsUpload != null && fullPackageIsUpload == 1) {
                                    draftTipsBD.setShowType(2);
                                } else {
                                    draftTipsBD.setShowType(1);
                                }
                            } else {
                                draftTipsBD.setShowType(1);
                            }
                        } else {
                            draftTipsBD.setShowType(1);
                        }
                    }

                    if (state == 2 && userType == 1) {
                        draftTipsBD.setShowType(4);
                    }
                }

                draftTipsBD.show(DraftDetailActivity.this.getSupportFragmentManager(), DraftTipsBottomSheetDialog.class.getSimpleName());
            }
        });
        DisposableKt.addTo(moreDisposable, this.getCompositeDisposable());
        List comments = (List) this.getViewModel().getCommentsLiveData().getValue();
        this.mAdapter = new DraftDetailAdapter(comments == null ? CollectionsKt.emptyList() : comments, this, new Function0() {
            public final void refresh() {
                DraftDetailActivity.this.requestDetail();
            }

            @Override
            public Unit invoke() {
                refresh();
                return Unit.INSTANCE;
            }
        }, this.getCompositeDisposable());
        RecyclerView recyclerView = (RecyclerView) this._$_findCachedViewById(R.id.explore_detail_rv);
        recyclerView.setAdapter(this.mAdapter);
        LinearLayout commentInputLayout = (LinearLayout) this._$_findCachedViewById(R.id.comment_user_input_ac_ll);
        Observable<Unit> commentClicks = RxView.clicks(commentInputLayout).throttleFirst(1000L, TimeUnit.MILLISECONDS);
        Disposable commentDisposable = commentClicks.subscribe(new CommentClickHandler(this));
        DisposableKt.addTo(commentDisposable, this.getCompositeDisposable());
        // Forward only non-null comment lists to the adapter
        LiveData commentsLiveData = this.getViewModel().getCommentsLiveData();
        NonNullMediatorLiveData mediator = new NonNullMediatorLiveData<>();
        mediator.addSource(commentsLiveData, new LiveDataObserver(mediator));
        mediator.observe(this, new Observer() {
            @Override
            public final void onChanged(Object value) {
                if (value != null) {
                    List it = (List) value;
                    DraftDetailAdapter adapter = DraftDetailActivity.this.mAdapter;
                    if (adapter != null) {
                        adapter.setNewDataByNotifyWholeChange(it);
                    }
                }
            }
        });
        this.requestDetail();
    }

    private final void requestDetail() {
        this.getViewModel().loadDetail(this, this.draftDetailCode, new DetailLoadCallback(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        DraftDetailAdapter adapter = this.mAdapter;
        if (adapter != null) {
            adapter.getHeadItemPositionRange();
        }
    }

    private final void showRegulationPopUpWindow() {
        (new RegulationDialogFragment()).show(this.getSupportFragmentManager(), RegulationDialogFragment.class.getSimpleName());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == -1) {
            FragmentManager supportFragmentManager = this.getSupportFragmentManager();
            if (supportFragmentManager.getBackStackEntryCount() > 0) {
                this.getSupportFragmentManager().popBackStack();
            }

            this.requestDetail();
        }
    }

    @Override
    public void afterContentFinish(String content, boolean free) {
        this.getViewModel().shareDraft(this, this.draftDetailCode, content, free, new Function0() {
            public final void refresh() {
                KeyboardHelper.INSTANCE.hide(DraftDetailActivity.this);
                Toast toast = Toast.makeText(DraftDetailActivity.this.getApplicationContext(), "分享成功", Toast.LENGTH_SHORT);
                toast.show();
                DraftDetailActivity.this.getSupportFragmentManager().popBackStack();
                DraftDetailActivity.this.requestDetail();
            }

            @Override
            public Unit invoke() {
                refresh();
                return Unit.INSTANCE;
            }
        });
    }

    private final DraftDetailViewModel getViewModel() {
        return (DraftDetailViewModel) this.viewModel$delegate.getValue();
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        if (this._$_findViewCache != null) {
            this._$_findViewCache.clear();
        }
    }

    @Override
    public View _$_findCachedViewById(int viewId) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }

        View view = (View) this._$_findViewCache.get(viewId);
        if (view == null) {
            view = this.findViewById(viewId);
            this._$_findViewCache.put(viewId, view);
        }

        return view;
    }

    public static final void access$showRegulationPopUpWindow(DraftDetailActivity $this) {
        $this.showRegulationPopUpWindow();
    }

    public static final void access$requestDetail(DraftDetailActivity $this) {
        $this.requestDetail();
    }

    public static final DraftDetailViewModel access$getViewModel(DraftDetailActivity $this) {
        return $this.getViewModel();
    }

    public static final String access$getDraftDetailCode$p(DraftDetailActivity $this) {
        return $this.draftDetailCode;
    }

    public static final DraftDetailAdapter access$getMAdapter$p(DraftDetailActivity $this) {
        return $this.mAdapter;
    }

    @Metadata(mv = {1, 1, 16}, d1 = {"\0 \n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\u000e\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\b\u0086\u0003\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J\u0016\u0010\u0005\u001a\u00020\u00062\u0006\u0010\u0007\u001a\u00020\b2\u0006\u0010\t\u001a\u00020\u0004R\u000e\u0010\u0003\u001a\u00020\u0004X\u0082T\u00a2\u0006\u0002\n\0\u00a8\u0006\n"}, d2 = {"Lxxx/inner/android/explore/newexplore/draft/detail/DraftDetailActivity$Companion;", "", "()V", "INTENT_DRAFT_CODE", "", "startActivity", "", "context", "Landroid/content/Context;", "code", "app_qh360Release"})
    public static final class Companion {
        private Companion() {
        }

        public final void startActivity(Context context, String code) {
            Intent intent = new Intent(context, DraftDetailActivity.class);
            intent.putExtra("intentDraftCode", code);
            context.startActivity(intent);
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
