package xxx.inner.android.explore.newexplore.draft.detail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Lazy;
import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import app.inner.android.BaseActivity;
import app.inner.android.LiveDataObserver;
import app.inner.android.NonNullMediatorLiveData;
import app.inner.android.R;
import app.inner.android.com.database.UserSession;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.rxkotlin.DisposableKt;

import com.jakewharton.rxbinding3.view.RxView;

import xxx.inner.android.common.SmartSwipeRefreshLayout;
import xxx.inner.android.common.recycler.LoadMoreAdapter.LoadMoreState;
import xxx.inner.android.entity.ApiOrigin;
import xxx.inner.android.entity.UiMomentComment;
import xxx.inner.android.explore.newexplore.draft.ExploreDraftItem;
import xxx.inner.android.moment.CommentInputEditorFragment;
import xxx.inner.android.moment.OnCommentInputCallback;
import xxx.inner.android.moment.CommentInputDialog;

@Metadata(mv = {1, 1, 16}, d1 = {"\0@\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u000b\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\0\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0004\u0018\0 \u00192\u00020\u00012\u00020\u0002:\u0001\u0019B\u0005\u00a2\u0006\u0002\u0010\u0003J\u0010\u0010\u0010\u001a\u00020\u00112\u0006\u0010\u0012\u001a\u00020\u0013H\u0016J\u0012\u0010\u0014\u001a\u00020\u00112\b\u0010\u0015\u001a\u0004\u0018\u00010\u0016H\u0014J\u0010\u0010\u0017\u001a\u00020\u00112\u0006\u0010\u0018\u001a\u00020\u0013H\u0002R\u000e\u0010\u0004\u001a\u00020\u0005X\u0082\u000e\u00a2\u0006\u0002\n\0R\u0010\u0010\u0006\u001a\u0004\u0018\u00010\u0007X\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010\b\u001a\u00020\tX\u0082\u000e\u00a2\u0006\u0002\n\0R\u001b\u0010\n\u001a\u00020\u000b8BX\u0082\u0084\u0002\u00a2\u0006\f\n\u0004\b\u000e\u0010\u000f\u001a\u0004\b\f\u0010\r\u00a8\u0006\u001a"}, d2 = {"Lxxx/inner/android/explore/newexplore/draft/detail/DraftShareDetailActivity;",
        "Lxxx/inner/android/BaseActivity;", "Lxxx/inner/android/moment/CommentInputEditorFragment$Communicator;", "()V",
        "isFirstLoad", "", "mAdapter", "Lxxx/inner/android/explore/newexplore/draft/detail/DraftShareDetailAdapter;",
        "shareCode", "", "viewModel", "Lxxx/inner/android/explore/newexplore/draft/detail/DraftShareDetailViewModel;",
        "getViewModel", "()Lxxx/inner/android/explore/newexplore/draft/detail/DraftShareDetailViewModel;",
        "viewModel$delegate", "Lkotlin/Lazy;", "onCommentPostSuccess", "", "returnedComment",
        "Lxxx/inner/android/entity/UiMomentComment;", "onCreate", "savedInstanceState", "Landroid/os/Bundle;",
        "showCommentInputFragment", "repliedComment", "Companion", "app_qh360Release"})
public final class DraftShareDetailActivity extends BaseActivity implements CommentInputEditorFragment.Communicator {
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);

    /** Companion.startActivity as Kotlin callers name it (the commission page). */
    public static void start(Context context, String code) {
        Companion.startActivity(context, code);
    }
    private HashMap _$_findViewCache;
    private DraftShareDetailAdapter mAdapter;
    private String shareCode = "";
    private final Lazy viewModel$delegate;
    private boolean isFirstLoad = true;

    @Metadata(mv = {1, 1, 16}, d1 = {"\0 \n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\u000e\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\b\u0086\u0003\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J\u0016\u0010\u0005\u001a\u00020\u00062\u0006\u0010\u0007\u001a\u00020\b2\u0006\u0010\t\u001a\u00020\u0004R\u000e\u0010\u0003\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0\u00a8\u0006\n"}, d2 = {"Lxxx/inner/android/explore/newexplore/draft/detail/DraftShareDetailActivity$Companion;",
            "", "()V", "INIT_SHARE_CODE", "", "startActivity", "", "context", "Landroid/content/Context;", "code",
            "app_qh360Release"})
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final void startActivity(Context context, String code) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            Intrinsics.checkParameterIsNotNull(code, "code");
            Intent intent = new Intent(context, DraftShareDetailActivity.class);
            intent.putExtra("initShareCode", code);
            context.startActivity(intent);
        }
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(i);
        this._$_findViewCache.put(Integer.valueOf(i), findViewById);
        return findViewById;
    }

    public DraftShareDetailActivity() {
        Function0<ViewModelProvider.Factory> function0 = () -> {
            ViewModelProvider.Factory defaultViewModelProviderFactory = getDefaultViewModelProviderFactory();
            Intrinsics.checkExpressionValueIsNotNull(defaultViewModelProviderFactory, "defaultViewModelProviderFactory");
            return defaultViewModelProviderFactory;
        };
        Function0<ViewModelStore> storeProducer = () -> {
            ViewModelStore viewModelStore = getViewModelStore();
            Intrinsics.checkExpressionValueIsNotNull(viewModelStore, "viewModelStore");
            return viewModelStore;
        };
        this.viewModel$delegate = new ViewModelLazy(Reflection.getOrCreateKotlinClass(DraftShareDetailViewModel.class), storeProducer, function0);
    }

    private final DraftShareDetailViewModel getViewModel() {
        return (DraftShareDetailViewModel) this.viewModel$delegate.getValue();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.explore_activity_draft_share_detail);
        String stringExtra = getIntent().getStringExtra("initShareCode");
        if (stringExtra == null) {
            stringExtra = "";
        }
        this.shareCode = stringExtra;
        AppCompatImageButton appCompatImageButton = (AppCompatImageButton) _$_findCachedViewById(R.id.top_bar_up_back_ac_ib);
        Intrinsics.checkExpressionValueIsNotNull(appCompatImageButton, "top_bar_up_back_ac_ib");
        Observable<Unit> throttleFirst = RxView.clicks(appCompatImageButton).throttleFirst(1000, TimeUnit.MILLISECONDS);
        Intrinsics.checkExpressionValueIsNotNull(throttleFirst, "this.clicks().throttleFi\u2026R, TimeUnit.MILLISECONDS)");
        Disposable disposableSubscribe = throttleFirst.subscribe(unit -> finish());
        Intrinsics.checkExpressionValueIsNotNull(disposableSubscribe, "top_bar_up_back_ac_ib.rx\u2026       finish()\n        }");
        DisposableKt.addTo(disposableSubscribe, getCompositeDisposable());
        AppCompatImageButton appCompatImageButton2 = (AppCompatImageButton) _$_findCachedViewById(R.id.top_bar_do_more_ac_ib);
        Intrinsics.checkExpressionValueIsNotNull(appCompatImageButton2, "top_bar_do_more_ac_ib");
        Observable<Unit> throttleFirst2 = RxView.clicks(appCompatImageButton2).throttleFirst(1000, TimeUnit.MILLISECONDS);
        Intrinsics.checkExpressionValueIsNotNull(throttleFirst2, "this.clicks().throttleFi\u2026R, TimeUnit.MILLISECONDS)");
        Disposable disposableSubscribe2 = throttleFirst2.subscribe(unit -> {
            DraftShareTipsBottomSheetDialog dialog = new DraftShareTipsBottomSheetDialog();
            ExploreDraftItem draftItem = (ExploreDraftItem) getViewModel().getDraftItem().getValue();
            ApiOrigin origin;
            String id;
            if (draftItem != null && (origin = draftItem.getOrigin()) != null) {
                id = origin.getId();
            } else {
                id = null;
            }
            // The owner of the shared draft gets a different menu than other viewers
            if (Intrinsics.areEqual((Object) id, (Object) UserSession.INSTANCE.getUserId())) {
                dialog.setUserType(1).setDraftListener(new DraftShareTipsBottomSheetDialog.DraftShareTipsListener() {
                    @Override
                    public void onDraftDelete() {
                        getViewModel().cancelShare((Activity) DraftShareDetailActivity.this, shareCode);
                    }
                });
            } else {
                dialog.setUserType(2).setShareCode(shareCode);
            }
            dialog.show(getSupportFragmentManager(), DraftShareTipsBottomSheetDialog.class.getSimpleName());
        });
        Intrinsics.checkExpressionValueIsNotNull(disposableSubscribe2, "top_bar_do_more_ac_ib.rx\u2026va.simpleName)\n\n        }");
        DisposableKt.addTo(disposableSubscribe2, getCompositeDisposable());
        RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(R.id.draft_detail_rv);
        if (recyclerView.isLaidOut()) {
            timber.log.Timber.e("create");
            Function1<UiMomentComment, Unit> onCommentClick = it -> {
                Intrinsics.checkParameterIsNotNull(it, "it");
                getViewModel().handleCommentClick((Activity) this, it);
                return Unit.INSTANCE;
            };
            Function1<UiMomentComment, Unit> onCommentReply = repliedComment -> {
                Intrinsics.checkParameterIsNotNull(repliedComment, "p1");
                showCommentInputFragment(repliedComment);
                return Unit.INSTANCE;
            };
            this.mAdapter = new DraftShareDetailAdapter(this, null, CollectionsKt.emptyList(), getCompositeDisposable(), onCommentClick, onCommentReply);
            DraftShareDetailAdapter draftShareDetailAdapter = this.mAdapter;
            if (draftShareDetailAdapter != null) {
                draftShareDetailAdapter.setOnLoadMoreListener(() -> {
                    DraftShareDetailViewModel viewModel = getViewModel();
                    viewModel.loadMoreComments((Activity) this, this.shareCode, getViewModel().getNextPage());
                    this.isFirstLoad = false;
                    return Unit.INSTANCE;
                });
            }
            recyclerView.setAdapter(this.mAdapter);
        } else {
            recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    timber.log.Timber.e("create");
                    DraftShareDetailActivity activity = DraftShareDetailActivity.this;
                    Function1<UiMomentComment, Unit> onCommentClick = it -> {
                        Intrinsics.checkParameterIsNotNull(it, "it");
                        activity.getViewModel().handleCommentClick((Activity) activity, it);
                        return Unit.INSTANCE;
                    };
                    Function1<UiMomentComment, Unit> onCommentReply = repliedComment -> {
                        Intrinsics.checkParameterIsNotNull(repliedComment, "p1");
                        activity.showCommentInputFragment(repliedComment);
                        return Unit.INSTANCE;
                    };
                    activity.mAdapter = new DraftShareDetailAdapter(activity, activity.getViewModel().getDraftItem().getValue(), CollectionsKt.emptyList(), activity.getCompositeDisposable(), onCommentClick, onCommentReply);
                    DraftShareDetailAdapter draftShareDetailAdapter = activity.mAdapter;
                    if (draftShareDetailAdapter != null) {
                        draftShareDetailAdapter.setOnLoadMoreListener(() -> {
                            activity.getViewModel().loadMoreComments((Activity) activity, activity.shareCode, activity.getViewModel().getNextPage());
                            activity.isFirstLoad = false;
                            return Unit.INSTANCE;
                        });
                    }
                    recyclerView.setAdapter(activity.mAdapter);
                }
            });
        }
        ((SmartSwipeRefreshLayout) _$_findCachedViewById(R.id.draft_detail_srl)).setOnRefreshListener(() -> {
            getViewModel().loadDraft((Activity) this, this.shareCode);
            getViewModel().loadComments((Activity) this, this.shareCode);
            this.isFirstLoad = true;
            SmartSwipeRefreshLayout smartSwipeRefreshLayout = (SmartSwipeRefreshLayout) _$_findCachedViewById(R.id.draft_detail_srl);
            Intrinsics.checkExpressionValueIsNotNull(smartSwipeRefreshLayout, "draft_detail_srl");
            smartSwipeRefreshLayout.setRefreshing(false);
        });
        AppCompatTextView appCompatTextView = (AppCompatTextView) _$_findCachedViewById(R.id.comment_user_input_ac_et);
        Intrinsics.checkExpressionValueIsNotNull(appCompatTextView, "comment_user_input_ac_et");
        Observable<Unit> throttleFirst3 = RxView.clicks(appCompatTextView).throttleFirst(1000, TimeUnit.MILLISECONDS);
        Intrinsics.checkExpressionValueIsNotNull(throttleFirst3, "this.clicks().throttleFi\u2026R, TimeUnit.MILLISECONDS)");
        Disposable disposableSubscribe3 = throttleFirst3.subscribe(unit -> {
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            CommentInputDialog commentInputFragment = new CommentInputDialog();
            commentInputFragment.setOnCommentInputCallback(new OnCommentInputCallback() {
                @Override
                public void inputCommentCompleted(String commentContent) {
                    Intrinsics.checkParameterIsNotNull(commentContent, "commentContent");
                    getViewModel().postComment((Activity) DraftShareDetailActivity.this, shareCode,
                            commentContent, "");
                }
            });
            supportFragmentManager.beginTransaction().add(android.R.id.content, commentInputFragment, commentInputFragment.getFragmentTag()).addToBackStack((String) null).commit();
        });
        Intrinsics.checkExpressionValueIsNotNull(disposableSubscribe3, "comment_user_input_ac_et\u2026\n\n            }\n        }");
        DisposableKt.addTo(disposableSubscribe3, getCompositeDisposable());
        LiveData draftItemData = getViewModel().getDraftItem();
        NonNullMediatorLiveData nonNullMediatorLiveData = new NonNullMediatorLiveData();
        nonNullMediatorLiveData.addSource(draftItemData, new LiveDataObserver(nonNullMediatorLiveData));
        LiveData liveData = nonNullMediatorLiveData;
        DraftShareDetailActivity draftShareDetailActivity2 = this;
        liveData.observe(draftShareDetailActivity2, o -> {
            ExploreDraftItem draftItem = (ExploreDraftItem) o;
            DraftShareDetailAdapter draftShareDetailAdapter = this.mAdapter;
            if (draftShareDetailAdapter != null) {
                Intrinsics.checkExpressionValueIsNotNull(draftItem, "it");
                draftShareDetailAdapter.setDraftItem(draftItem);
            }
        });
        LiveData commentsData = getViewModel().getComments();
        NonNullMediatorLiveData nonNullMediatorLiveData2 = new NonNullMediatorLiveData();
        nonNullMediatorLiveData2.addSource(commentsData, new LiveDataObserver(nonNullMediatorLiveData2));
        LiveData liveData2 = nonNullMediatorLiveData2;
        liveData2.observe(draftShareDetailActivity2, o -> {
            List list = (List) o;
            // The first page replaces the shown comments, later pages are appended
            if (getViewModel().getCurrentPage() == 1) {
                DraftShareDetailAdapter draftShareDetailAdapter = this.mAdapter;
                if (draftShareDetailAdapter != null) {
                    Intrinsics.checkExpressionValueIsNotNull(list, "it");
                    draftShareDetailAdapter.setComments(list);
                }
            } else {
                DraftShareDetailAdapter draftShareDetailAdapter = this.mAdapter;
                if (draftShareDetailAdapter != null) {
                    Intrinsics.checkExpressionValueIsNotNull(list, "it");
                    draftShareDetailAdapter.addComments(CollectionsKt.toMutableList((Collection) list));
                }
            }
            DraftShareDetailAdapter draftShareDetailAdapter = this.mAdapter;
            if (draftShareDetailAdapter != null) {
                draftShareDetailAdapter.setNoMore(list.isEmpty());
            }
            if (list.isEmpty()) {
                DraftShareDetailAdapter draftShareDetailAdapter2 = this.mAdapter;
                if (draftShareDetailAdapter2 != null) {
                    draftShareDetailAdapter2.setLoadMoreState(LoadMoreState.IDLE);
                }
            }
        });
        LiveData loadStateData = getViewModel().getLoadMoreState();
        NonNullMediatorLiveData nonNullMediatorLiveData3 = new NonNullMediatorLiveData();
        nonNullMediatorLiveData3.addSource(loadStateData, new LiveDataObserver(nonNullMediatorLiveData3));
        LiveData liveData3 = nonNullMediatorLiveData3;
        liveData3.observe(draftShareDetailActivity2, o -> {
            LoadMoreState loadMoreState = (LoadMoreState) o;
            DraftShareDetailAdapter draftShareDetailAdapter = this.mAdapter;
            if (draftShareDetailAdapter != null) {
                Intrinsics.checkExpressionValueIsNotNull(loadMoreState, "it");
                draftShareDetailAdapter.setLoadMoreState(loadMoreState);
            }
        });
        DraftShareDetailViewModel viewModel = getViewModel();
        DraftShareDetailActivity draftShareDetailActivity5 = draftShareDetailActivity2;
        String str = this.shareCode;
        viewModel.loadDraft((Activity) draftShareDetailActivity5, str);
        getViewModel().loadComments(draftShareDetailActivity5, str);
    }

    private final void showCommentInputFragment(UiMomentComment repliedComment) {
        CommentInputEditorFragment fragment = CommentInputEditorFragment.Companion.newInstance(repliedComment, 1);
        fragment.setRequestScope(this);
        fragment.setCommunicator(this);
        getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment, fragment.getFragmentTag()).addToBackStack((String) null).commit();
    }

    @Override
    public void onCommentPostSuccess(UiMomentComment returnedComment) {
        String str;
        Intrinsics.checkParameterIsNotNull(returnedComment, "returnedComment");
        DraftShareDetailAdapter draftShareDetailAdapter = this.mAdapter;
        if (draftShareDetailAdapter != null) {
            str = draftShareDetailAdapter.getDraftId();
        } else {
            str = null;
        }
        CharSequence charSequence = str;
        if (charSequence == null || StringsKt.isBlank(charSequence)) {
            return;
        }
        getViewModel().addPostedComment(str, returnedComment);
    }
}
