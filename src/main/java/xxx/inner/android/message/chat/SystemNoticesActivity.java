package xxx.inner.android.message.chat;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jakewharton.rxbinding3.view.RxView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.rxkotlin.DisposableKt;

import kotlin.Lazy;
import kotlin.Metadata;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.inner.android.BaseActivity;
import app.inner.android.ErrorConsumer;
import app.inner.android.LiveDataObserver;
import app.inner.android.NonNullMediatorLiveData;
import app.inner.android.R;
import xxx.inner.android.mediaupload.ApiNetServer;
import xxx.inner.android.mediaupload.ApiResponseProcessor;
import xxx.inner.android.network.ApiRxRequests;
import xxx.inner.android.common.BxLinearLayoutManager;
import xxx.inner.android.common.CommonSwipeRefreshLayout;
import xxx.inner.android.common.SoftInputKeyboard;

/**
 * 系统通知页
 */
@Metadata(mv = {1, 1, 16}, d1 = "\0H\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\u0002\b\u0004\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0010\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0010\b\n\u0002\b\u0004\n\u0002\u0018\u0002\n\u0002\b\u0003\u0018\0 $2\u00020\u0001:\u0001$B\u0005\u00a2\u0006\u0002\u0010\u0002J\b\u0010\u0012\u001a\u00020\u0013H\u0002J\b\u0010\u0014\u001a\u00020\u0013H\u0002J\b\u0010\u0015\u001a\u00020\u0013H\u0002J\b\u0010\u0016\u001a\u00020\u0013H\u0002J\u0012\u0010\u0017\u001a\u00020\u00132\b\u0010\u0018\u001a\u0004\u0018\u00010\u0019H\u0014J\b\u0010\u001a\u001a\u00020\u0013H\u0014J!\u0010\u001b\u001a\u00020\u00132\b\u0010\u001c\u001a\u0004\u0018\u00010\u001d2\b\u0010\u001e\u001a\u0004\u0018\u00010\u001dH\u0002\u00a2\u0006\u0002\u0010\u001fJ*\u0010 \u001a\u00020\u00132\u0006\u0010\u001c\u001a\u00020\u001d2\u0006\u0010\u001e\u001a\u00020\u001d2\u0010\b\u0002\u0010!\u001a\n\u0012\u0004\u0012\u00020\u0013\u0018\u00010\"H\u0002J\b\u0010#\u001a\u00020\u0013H\u0002R\u000e\u0010\u0003\u001a\u00020\u0004X\u0082\u000e\u00a2\u0006\u0002\n\0R\u0010\u0010\u0005\u001a\u0004\u0018\u00010\u0006X\u0082\u000e\u00a2\u0006\u0002\n\0R\u0014\u0010\u0007\u001a\u00020\bX\u0094D\u00a2\u0006\b\n\0\u001a\u0004\b\t\u0010\nR\u000e\u0010\u000b\u001a\u00020\bX\u0082\u000e\u00a2\u0006\u0002\n\0R\u001b\u0010\f\u001a\u00020\r8BX\u0082\u0084\u0002\u00a2\u0006\f\n\u0004\b\u0010\u0010\u0011\u001a\u0004\b\u000e\u0010\u000f\u00a8\u0006%", d2 = {"Lxxx/inner/android/message/chat/SystemNoticesActivity;",
        "Lxxx/inner/android/BaseActivity;", "()V", "broadcastReceiver", "Landroid/content/BroadcastReceiver;",
        "chatAdapter", "Lxxx/inner/android/message/chat/ChatAdapter;", "screenPageName", "", "getScreenPageName",
        "()Ljava/lang/String;", "targetId", "viewModel", "Lxxx/inner/android/message/chat/PrivateLetterViewModel;",
        "getViewModel", "()Lxxx/inner/android/message/chat/PrivateLetterViewModel;", "viewModel$delegate",
        "Lkotlin/Lazy;", "chatObserve", "", "initData", "initReceiver", "initView", "onCreate", "savedInstanceState",
        "Landroid/os/Bundle;", "onDestroy", "receiveMoreList", "minId", "", "maxId",
        "(Ljava/lang/Integer;Ljava/lang/Integer;)V", "requestMoreList", "afterRequest", "Lkotlin/Function0;",
        "scrollToBottom", "Companion", "app_qh360Release"})
public final class SystemNoticesActivity extends BaseActivity {
    public static final Companion companion = new Companion((DefaultConstructorMarker) null);
    private ChatAdapter chatAdapter;
    private HashMap viewCache;
    private final String screenPageName = "系统通知页";
    private String targetId = "";
    private final Lazy viewModel;
    private BroadcastReceiver broadcastReceiver;

    public SystemNoticesActivity() {
        Function0 factory = (Function0) new SystemNoticesActivity$FactoryProducer(this);
        this.viewModel = (Lazy) (new ViewModelLazy(Reflection.getOrCreateKotlinClass(PrivateLetterViewModel.class), (Function0) new SystemNoticesActivity$StoreProducer(this), factory));
        this.broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Intrinsics.checkParameterIsNotNull(context, "context");
                Intrinsics.checkParameterIsNotNull(intent, "intent");
                String id = intent.getStringExtra("singleNoticeMomentId");
                synchronized (this) {
                    if (Intrinsics.areEqual((Object) SystemNoticesActivity.this.targetId, (Object) id)) {
                        List it = (List) SystemNoticesActivity.this.getViewModel().getChatList().getValue();
                        if (it != null && it.isEmpty()) {
                            SystemNoticesActivity.this.receiveMoreList(0, 0);
                        } else {
                            SystemNoticesActivity activity = SystemNoticesActivity.this;
                            Integer minId = 0;
                            List listValue = (List) SystemNoticesActivity.this.getViewModel().getChatList().getValue();
                            Integer maxId;
                            UiChatRecord lastChat;
                            if (listValue != null && (lastChat = (UiChatRecord) CollectionsKt.lastOrNull(listValue)) != null) {
                                maxId = lastChat.getMId();
                            } else {
                                maxId = null;
                            }
                            activity.receiveMoreList(minId, maxId);
                        }
                    }

                    Unit unit = Unit.INSTANCE;
                }
            }
        };
    }

    @Override
    public String getScreenPageName() {
        return this.screenPageName;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.message_acti_system_notices);
        this.chatObserve();
        this.initView();
        this.initData();
        this.initReceiver();
    }

    private final void initView() {
        Observable<SoftInputKeyboard.SoftInputState> keyboardStates = SoftInputKeyboard.INSTANCE.observe((Activity) this)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkExpressionValueIsNotNull(keyboardStates, "SoftInputKeyboard.observ…dSchedulers.mainThread())");
        Intrinsics.checkExpressionValueIsNotNull(keyboardStates.subscribe(new Consumer() {
            @Override
            public final void accept(Object it) {
                if (it == SoftInputKeyboard.SoftInputState.OPENED) {
                    Collection chatList = (Collection) SystemNoticesActivity.this.getViewModel().getChatList().getValue();
                    if (chatList != null && !chatList.isEmpty()) {
                        List list = (List) SystemNoticesActivity.this.getViewModel().getChatList().getValue();
                        ((RecyclerView) SystemNoticesActivity.this._$_findCachedViewById(R.id.chat_list_rv)).scrollToPosition((list != null ? list.size() : 1) - 1);
                    }
                }

            }
        }, (Consumer) (new ErrorConsumer())), "this.subscribe({\n       …onError.invoke(it)\n    })");
        RecyclerView recyclerView = (RecyclerView) this._$_findCachedViewById(R.id.chat_list_rv);
        RecyclerView.LayoutManager layoutManager = (RecyclerView.LayoutManager) (new BxLinearLayoutManager((Context) this));
        recyclerView.setLayoutManager(layoutManager);
        List emptyList = CollectionsKt.emptyList();
        ChatAdapter adapter = new ChatAdapter((BaseActivity) this, emptyList);
        RecyclerView.Adapter recyclerAdapter = (RecyclerView.Adapter) adapter;
        this.chatAdapter = adapter;
        recyclerView.setAdapter(recyclerAdapter);
        CommonSwipeRefreshLayout refreshLayout = (CommonSwipeRefreshLayout) this._$_findCachedViewById(R.id.chat_list_srl);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public final void onRefresh() {
                List<UiChatRecord> chatList = (List) SystemNoticesActivity.this.getViewModel().getChatList().getValue();
                if (chatList != null && !chatList.isEmpty()) {
                    SystemNoticesActivity.this.requestMoreList(chatList.get(0).getMId(), 0, new Function0() {
                        @Override
                        public Object invoke() {
                            this.stopRefreshing();
                            return Unit.INSTANCE;
                        }

                        public final void stopRefreshing() {
                            ((CommonSwipeRefreshLayout) SystemNoticesActivity.this._$_findCachedViewById(R.id.chat_list_srl)).setRefreshing(false);
                        }
                    });
                }
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public final void run() {
                        ((CommonSwipeRefreshLayout) SystemNoticesActivity.this._$_findCachedViewById(R.id.chat_list_srl)).setRefreshing(false);
                    }
                }, 1000L);
            }
        });
        ImageButton backButton = (ImageButton) this._$_findCachedViewById(R.id.up_back_ibn);
        Observable<Unit> clicks = RxView.clicks((View) backButton).throttleFirst(1000L, TimeUnit.MILLISECONDS);
        Disposable clickDisposable = clicks.subscribe(new Consumer<Unit>() {
            @Override
            public final void accept(Unit unit) {
                SystemNoticesActivity.this.finish();
            }
        });
        DisposableKt.addTo(clickDisposable, this.getCompositeDisposable());
    }

    private final void chatObserve() {
        LiveData ld = (LiveData) this.getViewModel().getChatList();
        NonNullMediatorLiveData mediator = new NonNullMediatorLiveData();
        mediator.addSource(ld, new LiveDataObserver(mediator));
        mediator.observe(this, new Observer() {
            @Override
            public final void onChanged(Object it) {
                if (it != null) {
                    List list = (List) it;
                    ChatAdapter chatAdapter = SystemNoticesActivity.this.chatAdapter;
                    if (chatAdapter != null) {
                        chatAdapter.setData(list);
                    }
                }

            }
        });
    }

    private final void initData() {
        String targetUserId = this.getIntent().getStringExtra("targetUserId");
        Intrinsics.checkExpressionValueIsNotNull((Object) targetUserId, "intent.getStringExtra(TARGET_USER_ID)");
        this.targetId = targetUserId;
        PrivateLetterViewModel model = this.getViewModel();
        targetUserId = this.getIntent().getStringExtra("targetUserId");
        Intrinsics.checkExpressionValueIsNotNull((Object) targetUserId, "intent.getStringExtra(TARGET_USER_ID)");
        model.setTargetId(targetUserId);
        this.getViewModel().requestChatList((Activity) this, 0, 0, new Function0() {
            @Override
            public Object invoke() {
                this.onLoaded();
                return Unit.INSTANCE;
            }

            public final void onLoaded() {
                SystemNoticesActivity.this.scrollToBottom();
            }
        });
    }

    private final void scrollToBottom() {
        ((RecyclerView) this._$_findCachedViewById(R.id.chat_list_rv)).postDelayed(new Runnable() {
            @Override
            public final void run() {
                List list = (List) SystemNoticesActivity.this.getViewModel().getChatList().getValue();
                ((RecyclerView) SystemNoticesActivity.this._$_findCachedViewById(R.id.chat_list_rv)).scrollToPosition((list != null ? list.size() : 1) - 1);
            }
        }, 100L);
    }

    private final void requestMoreList(int minId, int maxId, final Function0<Unit> afterRequest) {
        CompositeDisposable compositeDisposable = this.getCompositeDisposable();
        Disposable disposable = ApiResponseProcessor.apiResponseCommonProcessing(ApiNetServer.INSTANCE.getRxRequests().listPrivateLetters(this.targetId, Integer.valueOf(minId), Integer.valueOf(maxId)), (Activity) this)
                .subscribe(new Consumer<ApiRxRequests.ChatContentList>() {
                    @Override
                    public final void accept(ApiRxRequests.ChatContentList responder) {
                        Function0 callback = afterRequest;
                        if (callback != null) {
                            Unit unit = (Unit) callback.invoke();
                        }

                        List<ApiChatRecord> records = responder.getChatList();
                        List<UiChatRecord> converted;
                        List uiChatList;
                        if (records == null || (converted = ChatRecordKt.toUiChatList(records)) == null
                                || (uiChatList = CollectionsKt.toMutableList((Collection) converted)) == null) {
                            uiChatList = (List) new ArrayList();
                        }
                        uiChatList.size();
                        if (!uiChatList.isEmpty()) {
                            MutableLiveData<List<UiChatRecord>> chatListData = SystemNoticesActivity.this.getViewModel().getChatList();
                            List<UiChatRecord> current = (List) SystemNoticesActivity.this.getViewModel().getChatList().getValue();
                            uiChatList.addAll((Collection) (current == null ? CollectionsKt.emptyList() : current));
                            chatListData.setValue(uiChatList);
                        }
                    }
                }, (Consumer) (new ErrorConsumer()));
        Intrinsics.checkExpressionValueIsNotNull(disposable, "this.subscribe({\n       …onError.invoke(it)\n    })");
        compositeDisposable.add((Disposable) DisposableKt.addTo(disposable, this.getCompositeDisposable()));
    }

    private final void receiveMoreList(Integer minId, Integer maxId) {
        CompositeDisposable compositeDisposable = this.getCompositeDisposable();
        Disposable disposable = ApiResponseProcessor.apiResponseCommonProcessing(ApiNetServer.INSTANCE.getRxRequests().listPrivateLetters(this.targetId, minId, maxId), (Activity) this)
                .subscribe(new Consumer<ApiRxRequests.ChatContentList>() {
                    @Override
                    public final void accept(ApiRxRequests.ChatContentList responder) {
                        List<ApiChatRecord> records = responder.getChatList();
                        List<UiChatRecord> converted;
                        List uiChatList;
                        if (records == null || (converted = ChatRecordKt.toUiChatList(records)) == null
                                || (uiChatList = CollectionsKt.toMutableList((Collection) converted)) == null) {
                            uiChatList = (List) new ArrayList();
                        }
                        if (!uiChatList.isEmpty()) {
                            MutableLiveData<List<UiChatRecord>> chatListData = SystemNoticesActivity.this.getViewModel().getChatList();
                            List<UiChatRecord> current = (List) SystemNoticesActivity.this.getViewModel().getChatList().getValue();
                            List merged;
                            if (current != null && !((Collection) current).isEmpty()) {
                                List<UiChatRecord> latest = (List) SystemNoticesActivity.this.getViewModel().getChatList().getValue();
                                List combined;
                                if (latest == null || (combined = CollectionsKt.toMutableList((Collection) latest)) == null) {
                                    combined = (List) new ArrayList();
                                }
                                combined.addAll((Collection) uiChatList);
                                merged = CollectionsKt.toList((Iterable) CollectionsKt.distinct((Iterable) combined));
                            } else {
                                merged = CollectionsKt.toList((Iterable) CollectionsKt.distinct((Iterable) uiChatList));
                            }
                            chatListData.setValue(merged);
                            SystemNoticesActivity.this.scrollToBottom();
                        }
                    }
                }, (Consumer) (new ErrorConsumer()));
        Intrinsics.checkExpressionValueIsNotNull(disposable, "this.subscribe({\n       …onError.invoke(it)\n    })");
        compositeDisposable.add(disposable);
    }

    private final void initReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action.GeTuiIntentService.chat");
        this.registerReceiver(this.broadcastReceiver, intentFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.unregisterReceiver(this.broadcastReceiver);
    }

    private final PrivateLetterViewModel getViewModel() {
        return (PrivateLetterViewModel) this.viewModel.getValue();
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }

    @Override
    public View _$_findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    @Metadata(mv = {1, 1, 16}, d1 = "\0\u0012\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\u000e\n\0\b\u0086\u0003\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002R\u000e\u0010\u0003\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0\u00a8\u0006\u0005", d2 = {"Lxxx/inner/android/message/chat/SystemNoticesActivity$Companion;",
            "", "()V", "TARGET_USER_ID", "", "app_qh360Release"})
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
