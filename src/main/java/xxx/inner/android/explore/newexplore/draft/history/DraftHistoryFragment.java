package xxx.inner.android.explore.newexplore.draft.history;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.functions.Consumer;
import io.reactivex.Single;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import kotlinx.coroutines.CoroutineScope;

import app.inner.android.BaseFragment;
import app.inner.android.ErrorConsumer;
import app.inner.android.LiveDataObserver;
import app.inner.android.NonNullMediatorLiveData;
import app.inner.android.R;
import xxx.inner.android.common.SmartSwipeRefreshLayout;
import xxx.inner.android.common.recycler.LoadMoreAdapter;
import xxx.inner.android.explore.newexplore.draft.DraftDetailBean;
import xxx.inner.android.explore.newexplore.draft.DraftDetailListWrap;
import xxx.inner.android.homeless.RecyclerViewKt;
import xxx.inner.android.mediaupload.ApiNetServer;
import xxx.inner.android.mediaupload.ApiResponseProcessor;

@Metadata(mv = {1, 1, 16}, d1 = "\0`\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\b\n\u0002\b\u0002\n\u0002\u0010\u000b\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\u0010 \n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0007\u0018\0 \"2\u00020\u0001:\u0003\"#$B\u0005\u00a2\u0006\u0002\u0010\u0002J\b\u0010\u0012\u001a\u00020\u0013H\u0002J\u0010\u0010\u0014\u001a\u00020\u00132\u0006\u0010\u0015\u001a\u00020\u0016H\u0016J&\u0010\u0017\u001a\u0004\u0018\u00010\u00182\u0006\u0010\u0019\u001a\u00020\u001a2\b\u0010\u001b\u001a\u0004\u0018\u00010\u001c2\b\u0010\u001d\u001a\u0004\u0018\u00010\u001eH\u0016J\b\u0010\u001f\u001a\u00020\u0013H\u0016J\u001a\u0010 \u001a\u00020\u00132\u0006\u0010!\u001a\u00020\u00182\b\u0010\u001d\u001a\u0004\u0018\u00010\u001eH\u0016R\u000e\u0010\u0003\u001a\u00020\u0004X\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010\u0005\u001a\u00020\u0004X\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010\u0006\u001a\u00020\u0007X\u0082\u000e\u00a2\u0006\u0002\n\0R\u0010\u0010\b\u001a\u0004\u0018\u00010\tX\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010\n\u001a\u00020\u0007X\u0082\u000e\u00a2\u0006\u0002\n\0R\u001a\u0010\u000b\u001a\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u00020\u000e0\r0\fX\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010\u000f\u001a\u00020\u0004X\u0082\u000e\u00a2\u0006\u0002\n\0R\u0010\u0010\u0010\u001a\u0004\u0018\u00010\u0011X\u0082\u000e\u00a2\u0006\u0002\n\0\u00a8\u0006%", d2 = {
        "Lxxx/inner/android/explore/newexplore/draft/history/DraftHistoryFragment;",
        "Lxxx/inner/android/BaseFragment;",
        "()V",
        "draftState",
        "",
        "draftType",
        "isFromRefresh",
        "",
        "mAdapter",
        "Lxxx/inner/android/explore/newexplore/draft/history/DraftHistoryAdapter;",
        "mIsFirstLoad",
        "obsDraftList",
        "Landroidx/lifecycle/MutableLiveData;",
        "",
        "Lxxx/inner/android/explore/newexplore/draft/DraftDetailBean;",
        "page",
        "receiver",
        "Lxxx/inner/android/explore/newexplore/draft/history/DraftHistoryFragment$DotStateObservableReceiver;",
        "loadDraftByMe",
        "",
        "onAttach",
        "context",
        "Landroid/content/Context;",
        "onCreateView",
        "Landroid/view/View;",
        "inflater",
        "Landroid/view/LayoutInflater;",
        "container",
        "Landroid/view/ViewGroup;",
        "savedInstanceState",
        "Landroid/os/Bundle;",
        "onResume",
        "onViewCreated",
        "view",
        "Companion",
        "DotStateObservableReceiver",
        "DraftDiffCallback",
        "app_qh360Release"
})
public final class DraftHistoryFragment extends BaseFragment {
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    private DraftHistoryAdapter mAdapter;
    private boolean isFromRefresh;
    private int draftState;
    private DotStateObservableReceiver receiver;
    private HashMap viewCache;
    private int page = 1;
    private MutableLiveData<List<DraftDetailBean>> obsDraftList = new MutableLiveData<>();
    private int draftType = 1;
    private boolean mIsFirstLoad = true;

    public static final MutableLiveData getObsDraftList(DraftHistoryFragment draftHistoryFragment) {
        return draftHistoryFragment.obsDraftList;
    }

    public static final void setPage(DraftHistoryFragment draftHistoryFragment, int page) {
        draftHistoryFragment.page = page;
    }

    public static final void setAdapter(DraftHistoryFragment draftHistoryFragment, DraftHistoryAdapter draftHistoryAdapter) {
        draftHistoryFragment.mAdapter = draftHistoryAdapter;
    }

    public static final DraftHistoryAdapter getAdapter(DraftHistoryFragment draftHistoryFragment) {
        return draftHistoryFragment.mAdapter;
    }

    public static final void loadDraft(DraftHistoryFragment draftHistoryFragment) {
        draftHistoryFragment.loadDraftByMe();
    }

    public static final int getPage(DraftHistoryFragment draftHistoryFragment) {
        return draftHistoryFragment.page;
    }

    public static final boolean isFromRefresh(DraftHistoryFragment draftHistoryFragment) {
        return draftHistoryFragment.isFromRefresh;
    }

    public static final DotStateObservableReceiver getReceiver(DraftHistoryFragment draftHistoryFragment) {
        return draftHistoryFragment.receiver;
    }

    @Override
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        if (context instanceof DotStateObservableReceiver) {
            this.receiver = (DotStateObservableReceiver) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        return layoutInflater.inflate(R.layout.explore_fragment_draft_history, viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        Bundle arguments = getArguments();
        if (arguments != null) {
            this.draftType = arguments.getInt("init_show_history_type");
            this.draftState = arguments.getInt("init_show_history_state");
        }
        RecyclerView recyclerView = (RecyclerView) findViewCached(R.id.rv_draft_history);
        // The adapter is attached right away if the list is laid out, otherwise after its first layout.
        if (recyclerView.isLaidOut()) {
            List list = (List) this.obsDraftList.getValue();
            if (list == null) {
                list = CollectionsKt.emptyList();
            }
            Intrinsics.checkNotNullExpressionValue(list, "obsDraftList.value ?: emptyList()");
            DraftHistoryFragment draftHistoryFragment = this;
            draftHistoryFragment.mAdapter = new DraftHistoryAdapter(list, draftHistoryFragment.getCompositeDisposable());
            DraftHistoryAdapter draftHistoryAdapter = this.mAdapter;
            if (draftHistoryAdapter != null) {
                draftHistoryAdapter.setOnLoadingMoreListener((Function0) new LoadDraftAction());
            }
            recyclerView.setAdapter(this.mAdapter);
            RecyclerViewKt.enforceSingleScrollDirection(recyclerView, 0.33f);
        } else {
            recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new DraftHistoryLayoutListener(recyclerView, this));
        }
        ((SmartSwipeRefreshLayout) findViewCached(R.id.srl_draft_history)).setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public final void onRefresh() {
                DraftHistoryFragment.setPage(DraftHistoryFragment.this, 1);
                SmartSwipeRefreshLayout layout = (SmartSwipeRefreshLayout) DraftHistoryFragment.this.findViewCached(R.id.srl_draft_history);
                if (layout != null) {
                    layout.setRefreshing(true);
                }
                DraftHistoryFragment.loadDraft(DraftHistoryFragment.this);
                DraftHistoryAdapter adapter = DraftHistoryFragment.getAdapter(DraftHistoryFragment.this);
                if (adapter != null) {
                    adapter.setLoadMoreState(LoadMoreAdapter.LoadMoreState.IDLE);
                }
            }
        });
        LiveData liveData = (LiveData) this.obsDraftList;
        NonNullMediatorLiveData nonNullMediatorLiveData = new NonNullMediatorLiveData();
        nonNullMediatorLiveData.addSource(liveData, (Observer) new LiveDataObserver(nonNullMediatorLiveData));
        nonNullMediatorLiveData.observe(getViewLifecycleOwner(), (Observer) new Observer() {
            @Override
            public final void onChanged(Object o) {
                if (o != null) {
                    List list = (List) o;
                    // The first page replaces the items, later pages are merged in with a diff.
                    if (DraftHistoryFragment.isFromRefresh(DraftHistoryFragment.this)) {
                        DraftHistoryAdapter adapter = DraftHistoryFragment.getAdapter(DraftHistoryFragment.this);
                        if (adapter != null) {
                            adapter.setNewDataByNotifyWholeChange(list);
                        }
                    } else {
                        DraftHistoryAdapter adapter = DraftHistoryFragment.getAdapter(DraftHistoryFragment.this);
                        if (adapter != null) {
                            adapter.submitNewDataByDiffCalc(list, new DraftDiffCallback(), (CoroutineScope) DraftHistoryFragment.this);
                        }
                    }
                    ImageView emptyView = (ImageView) DraftHistoryFragment.this.findViewCached(R.id.iv_draft_empty);
                    emptyView.setVisibility(list.isEmpty() ? 0 : 8);
                }
            }
        });
    }

    private final void loadDraftByMe() {
        this.isFromRefresh = this.page == 1;
        Single subscribe = ApiResponseProcessor.apiResponseCommonProcessing(ApiNetServer.INSTANCE.getRxRequests().listMyDraftsByFilter(this.draftType, this.draftState, this.page), (Activity) getActivity()).doOnSuccess(new Consumer<DraftDetailListWrap>() {
            @Override
            public final void accept(DraftDetailListWrap draftDetailListWrap) {
                DotStateObservableReceiver receiver = DraftHistoryFragment.getReceiver(DraftHistoryFragment.this);
                if (receiver != null) {
                    receiver.dotDateChange(draftDetailListWrap);
                }
                if (DraftHistoryFragment.getPage(DraftHistoryFragment.this) != 1) {
                    DraftHistoryAdapter adapter = DraftHistoryFragment.getAdapter(DraftHistoryFragment.this);
                    if (adapter != null) {
                        adapter.setLoadMoreState(LoadMoreAdapter.LoadMoreState.SUCCESS);
                    }
                }
            }
        }).doOnError(new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable throwable) {
                if (DraftHistoryFragment.getPage(DraftHistoryFragment.this) != 1) {
                    DraftHistoryAdapter adapter = DraftHistoryFragment.getAdapter(DraftHistoryFragment.this);
                    if (adapter != null) {
                        adapter.setLoadMoreState(LoadMoreAdapter.LoadMoreState.FAILED);
                    }
                } else {
                    SmartSwipeRefreshLayout layout = (SmartSwipeRefreshLayout) DraftHistoryFragment.this.findViewCached(R.id.srl_draft_history);
                    if (layout != null) {
                        layout.setRefreshing(false);
                    }
                }
            }
        });
        Intrinsics.checkNotNullExpressionValue(subscribe, "ApiNetServer.rxRequests.\u2026      }\n                }");
        Intrinsics.checkNotNullExpressionValue(subscribe.subscribe(new Consumer() {
            @Override
            public final void accept(Object o) {
                DraftDetailListWrap draftDetailListWrap = (DraftDetailListWrap) o;
                if (DraftHistoryFragment.getPage(DraftHistoryFragment.this) == 1) {
                    SmartSwipeRefreshLayout layout = (SmartSwipeRefreshLayout) DraftHistoryFragment.this.findViewCached(R.id.srl_draft_history);
                    if (layout != null) {
                        layout.setRefreshing(false);
                    }
                    DraftHistoryFragment.getObsDraftList(DraftHistoryFragment.this).setValue(draftDetailListWrap.getDraftListWrap());
                } else {
                    List<DraftDetailBean> list = draftDetailListWrap.getDraftListWrap();
                    if (list != null) {
                        List oldList = (List) DraftHistoryFragment.getObsDraftList(DraftHistoryFragment.this).getValue();
                        if (oldList == null) {
                            oldList = CollectionsKt.emptyList();
                        }
                        List mergedList = CollectionsKt.toMutableList((Collection) oldList);
                        mergedList.addAll((Collection) list);
                        DraftHistoryFragment.getObsDraftList(DraftHistoryFragment.this).setValue(mergedList);
                    }
                }
                DraftHistoryFragment fragment = DraftHistoryFragment.this;
                DraftHistoryFragment.setPage(fragment, DraftHistoryFragment.getPage(fragment) + 1);
            }
        }, new ErrorConsumer()), "this.subscribe({\n       \u2026onError.invoke(it)\n    })");
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.mIsFirstLoad) {
            loadDraftByMe();
            this.mIsFirstLoad = false;
        }
    }

    @Override
    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public View findViewCached(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view == null) {
            View rootView = getView();
            if (rootView == null) {
                return null;
            }
            view = rootView.findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    @Metadata(mv = {1, 1, 16}, d1 = "\0\n\n\0\n\u0002\u0010\u0002\n\u0002\b\u0002\u0010\0\u001a\u00020\u0001H\n\u00a2\u0006\u0002\b\u0002\u00a8\u0006\u0003", d2 = {
            "<anonymous>", "", "invoke",
            "xxx/inner/android/explore/newexplore/draft/history/DraftHistoryFragment$onViewCreated$2$1"
    })
    final class LoadDraftAction extends Lambda implements Function0 {
        @Override
        public Object invoke() {
            loadDraftNow();
            return Unit.INSTANCE;
        }

        public final void loadDraftNow() {
            DraftHistoryFragment.loadDraft(DraftHistoryFragment.this);
        }

        LoadDraftAction() {
            super(0);
        }
    }

    @Metadata(mv = {1, 1, 16}, d1 = "\0\u0018\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u000b\n\u0002\b\u0004\u0018\u00002\b\u0012\u0004\u0012\u00020\u00020\u0001B\u0005\u00a2\u0006\u0002\u0010\u0003J\u0018\u0010\u0004\u001a\u00020\u00052\u0006\u0010\u0006\u001a\u00020\u00022\u0006\u0010\u0007\u001a\u00020\u0002H\u0016J\u0018\u0010\b\u001a\u00020\u00052\u0006\u0010\u0006\u001a\u00020\u00022\u0006\u0010\u0007\u001a\u00020\u0002H\u0016\u00a8\u0006\t", d2 = {
            "Lxxx/inner/android/explore/newexplore/draft/history/DraftHistoryFragment$DraftDiffCallback;",
            "Landroidx/recyclerview/widget/DiffUtil$ItemCallback;",
            "Lxxx/inner/android/explore/newexplore/draft/DraftDetailBean;", "()V", "areContentsTheSame", "", "oldItem", "newItem",
            "areItemsTheSame", "app_qh360Release"
    })
    public static final class DraftDiffCallback extends DiffUtil.ItemCallback<DraftDetailBean> {
        @Override
        public boolean areItemsTheSame(DraftDetailBean draftDetailBean, DraftDetailBean draftDetailBean2) {
            Intrinsics.checkNotNullParameter(draftDetailBean, "oldItem");
            Intrinsics.checkNotNullParameter(draftDetailBean2, "newItem");
            String draftCode = draftDetailBean.getDraftCode();
            if (draftCode == null) {
                draftCode = "";
            }
            String draftCode2 = draftDetailBean2.getDraftCode();
            if (draftCode2 == null) {
                draftCode2 = "";
            }
            return Intrinsics.areEqual((Object) draftCode, (Object) draftCode2);
        }

        @Override
        public boolean areContentsTheSame(DraftDetailBean draftDetailBean, DraftDetailBean draftDetailBean2) {
            Intrinsics.checkNotNullParameter(draftDetailBean, "oldItem");
            Intrinsics.checkNotNullParameter(draftDetailBean2, "newItem");
            return true;
        }
    }

    @Metadata(mv = {1, 1, 16}, d1 = "\0\u0016\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\bf\u0018\u00002\u00020\u0001J\u0010\u0010\u0002\u001a\u00020\u00032\u0006\u0010\u0004\u001a\u00020\u0005H&\u00a8\u0006\u0006", d2 = {
            "Lxxx/inner/android/explore/newexplore/draft/history/DraftHistoryFragment$DotStateObservableReceiver;",
            "", "dotDateChange", "", "data", "Lxxx/inner/android/explore/newexplore/draft/DraftDetailListWrap;",
            "app_qh360Release"
    })
    public interface DotStateObservableReceiver {
        void dotDateChange(DraftDetailListWrap draftDetailListWrap);
    }

    @Metadata(mv = {1, 1, 16}, d1 = "\0\"\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\u000e\n\0\n\u0002\u0010\b\n\u0002\b\u0004\n\u0002\u0018\u0002\n\u0002\b\u0003\b\u0086\u0003\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J\u0016\u0010\n\u001a\u00020\u000b2\u0006\u0010\f\u001a\u00020\u00062\u0006\u0010\r\u001a\u00020\u0006R\u000e\u0010\u0003\u001a\u00020\u0004X\u0082T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0005\u001a\u00020\u0006X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0007\u001a\u00020\u0006X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\b\u001a\u00020\u0006X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\t\u001a\u00020\u0006X\u0086T\u00a2\u0006\u0002\n\0\u00a8\u0006\u000e", d2 = {
            "Lxxx/inner/android/explore/newexplore/draft/history/DraftHistoryFragment$Companion;", "",
            "()V", "INIT_SHOW_HISTORY_STATE", "", "STATE_HISTORY_ALL", "", "STATE_HISTORY_FINISH",
            "STATE_HISTORY_ING", "STATE_HISTORY_NOT_START", "newInstance", "Lxxx/inner/android/explore/newexplore/draft/history/DraftHistoryFragment;",
            "type", "state", "app_qh360Release"
    })
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final DraftHistoryFragment newInstance(int type, int state) {
            DraftHistoryFragment draftHistoryFragment = new DraftHistoryFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("init_show_history_type", type);
            bundle.putInt("init_show_history_state", state);
            draftHistoryFragment.setArguments(bundle);
            return draftHistoryFragment;
        }
    }
}
