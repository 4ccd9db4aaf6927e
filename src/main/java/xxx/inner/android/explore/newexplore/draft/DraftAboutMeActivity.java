package xxx.inner.android.explore.newexplore.draft;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlinx.coroutines.CoroutineScope;

import app.inner.android.BaseActivity;
import app.inner.android.ErrorConsumer;
import app.inner.android.NonNullMediatorLiveData;
import xxx.inner.android.R;
import app.inner.android.LiveDataObserver;
import xxx.inner.android.explore.newexplore.draft.history.DraftHistoryAdapter;
import xxx.inner.android.common.SmartSwipeRefreshLayout;
import xxx.inner.android.common.recycler.LoadMoreAdapter;
import xxx.inner.android.homeless.RecyclerViewKt;
import xxx.inner.android.mediaupload.ApiNetServer;
import xxx.inner.android.mediaupload.ApiResponseProcessor;
import com.jakewharton.rxbinding3.view.RxView;
import io.reactivex.Single;
import io.reactivex.rxkotlin.DisposableKt;

@Metadata(mv = {1, 1, 16}, d1 = "\0<\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u000b\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0010 \n\u0002\u0018\u0002\n\0\n\u0002\u0010\b\n\0\n\u0002\u0010\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\u0018\u00002\u00020\u0001:\u0001\u0012B\u0005\u00a2\u0006\u0002\u0010\u0002J\b\u0010\r\u001a\u00020\u000eH\u0002J\u0012\u0010\u000f\u001a\u00020\u000e2\b\u0010\u0010\u001a\u0004\u0018\u00010\u0011H\u0014R\u000e\u0010\u0003\u001a\u00020\u0004X\u0082\u000e\u00a2\u0006\u0002\n\0R\u0010\u0010\u0005\u001a\u0004\u0018\u00010\u0006X\u0082\u000e\u00a2\u0006\u0002\n\0R\u001a\u0010\u0007\u001a\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u00020\n0\t0\bX\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010\u000b\u001a\u00020\fX\u0082\u000e\u00a2\u0006\u0002\n\0\u00a8\u0006\u0013", d2 = {"Lxxx/inner/android/explore/newexplore/draft/DraftAboutMeActivity;", "Lxxx/inner/android/BaseActivity;", "()V", "isFromRefresh", "", "mAdapter", "Lxxx/inner/android/explore/newexplore/draft/DraftHistoryAdapter;", "obsDraftList", "Landroidx/lifecycle/MutableLiveData;", "", "Lxxx/inner/android/explore/newexplore/draft/DraftDetailBean;", "page", "", "loadDraftByMe", "", "onCreate", "savedInstanceState", "Landroid/os/Bundle;", "DraftDiffCallback", "app_xiaomiRelease"})
public final class DraftAboutMeActivity extends BaseActivity {
    private DraftHistoryAdapter adapter;
    private boolean isFromRefresh;
    private HashMap viewCache;
    private int page = 1;
    private MutableLiveData<List<DraftDetailBean>> obsDraftList = new MutableLiveData<>();

    public static final MutableLiveData getObsDraftList(DraftAboutMeActivity activity) {
        return activity.obsDraftList;
    }

    public static final void setPage(DraftAboutMeActivity activity, int page) {
        activity.page = page;
    }

    public static final void setAdapter(DraftAboutMeActivity activity, DraftHistoryAdapter adapter) {
        activity.adapter = adapter;
    }
    
    public static final DraftHistoryAdapter getAdapter(DraftAboutMeActivity activity) {
        return activity.adapter;
    }

    public static final void reloadDrafts(DraftAboutMeActivity activity) {
        activity.loadDraftByMe();
    }

    public static final int getPage(DraftAboutMeActivity activity) {
        return activity.page;
    }

    public static final boolean isFromRefresh(DraftAboutMeActivity activity) {
        return activity.isFromRefresh;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.explore_activity_draft_about_me);
        ImageButton imageButton = (ImageButton) _$_findCachedViewById(R.id.up_back_ibn);
        Observable<Unit> clicks = RxView.clicks(imageButton)
            .throttleFirst(1000, TimeUnit.MILLISECONDS);
        Disposable disposable = clicks.subscribe(new Consumer<Unit>() {
            public final void accept(Unit it) {
                DraftAboutMeActivity.this.finish();
            }
        });
        DisposableKt.addTo(disposable, getCompositeDisposable());
        RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(R.id.rv_draft_list);
        if (recyclerView.isLaidOut()) {
            List<DraftDetailBean> list = (List<DraftDetailBean>) obsDraftList.getValue();
            if (list == null) list = (List) CollectionsKt.emptyList();
            adapter = new DraftHistoryAdapter(list, getCompositeDisposable());
            DraftHistoryAdapter adapter = getAdapter(this);
            if (adapter != null) {
                adapter.setOnLoadingMoreListener(new Function0<Unit>() {
                    public Unit invoke() {
                        this.loadMore();
                        return Unit.INSTANCE;
                    }

                    public final void loadMore() {
                        DraftAboutMeActivity.reloadDrafts(DraftAboutMeActivity.this);
                    }
                });
            }

            recyclerView.setAdapter(getAdapter(this));
            RecyclerViewKt.enforceSingleScrollDirection(recyclerView, 0.33f);
        } else {
            recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new AfterLayoutListener(recyclerView, this));
        }

        ((SmartSwipeRefreshLayout) _$_findCachedViewById(R.id.common_moment_list_srl)).setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            public final void onRefresh() {
                DraftAboutMeActivity.setPage(DraftAboutMeActivity.this, 1);
                SmartSwipeRefreshLayout refreshLayout = (SmartSwipeRefreshLayout)DraftAboutMeActivity.this._$_findCachedViewById(R.id.common_moment_list_srl);
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(true);
                }

                DraftAboutMeActivity.reloadDrafts(DraftAboutMeActivity.this);
                DraftHistoryAdapter draftAdapter = DraftAboutMeActivity.getAdapter(DraftAboutMeActivity.this);
                if (draftAdapter != null) {
                    draftAdapter.setLoadMoreState(LoadMoreAdapter.LoadMoreState.IDLE);
                }

            }
        });
        final NonNullMediatorLiveData liveDataMerger = new NonNullMediatorLiveData();
        liveDataMerger.addSource(obsDraftList, new LiveDataObserver(liveDataMerger));
        liveDataMerger.observe(this, new Observer() {
            public final void onChanged(Object it) {
                if (it != null) {
                    List<DraftDetailBean> cleanedList = (List)it;
                    if (isFromRefresh(DraftAboutMeActivity.this)) {
                        DraftHistoryAdapter draftAdapter = getAdapter(DraftAboutMeActivity.this);
                        if (draftAdapter != null) {
                            draftAdapter.setNewDataByNotifyWholeChange(cleanedList);
                        }
                    } else {
                        DraftHistoryAdapter draftAdapter = getAdapter(DraftAboutMeActivity.this);
                        if (draftAdapter != null) {
                            draftAdapter.submitNewDataByDiffCalc(cleanedList, new DraftDiffCallback(), (CoroutineScope)DraftAboutMeActivity.this);
                        }
                    }

                    ImageView emptyView = (ImageView)_$_findCachedViewById(R.id.iv_draft_empty);
                    emptyView.setVisibility(cleanedList.isEmpty() ? View.VISIBLE : View.GONE);
                }

            }
        });
        loadDraftByMe();
    }

    private final void loadDraftByMe() {
        this.isFromRefresh = this.page == 1;
        Single request = ApiResponseProcessor.apiResponseCommonProcessing(ApiNetServer.INSTANCE.getRxRequests().listMyDraftsByFilter(1, 0, this.page), (Activity)this)
                .doOnSuccess(new Consumer<DraftDetailListWrap>() {
                    public final void accept(DraftDetailListWrap draftListResponse) {
                        if (getPage(DraftAboutMeActivity.this) != 1) {
                            DraftHistoryAdapter draftAdapter = getAdapter(DraftAboutMeActivity.this);
                            if (draftAdapter != null) {
                                draftAdapter.setLoadMoreState(LoadMoreAdapter.LoadMoreState.SUCCESS);
                            }
                        }
                    }
                }).doOnError(new Consumer<Throwable>() {
                    public final void accept(Throwable throwable) {
                        if (getPage(DraftAboutMeActivity.this) != 1) {
                            DraftHistoryAdapter draftAdapter = getAdapter(DraftAboutMeActivity.this);
                            if (draftAdapter != null) {
                                draftAdapter.setLoadMoreState(LoadMoreAdapter.LoadMoreState.FAILED);
                            }
                        } else {
                            SmartSwipeRefreshLayout refreshLayout = (SmartSwipeRefreshLayout)DraftAboutMeActivity.this._$_findCachedViewById(R.id.common_moment_list_srl);
                            if (refreshLayout != null) {
                                refreshLayout.setRefreshing(false);
                            }
                        }

                    }
                });
        request.subscribe(new Consumer<DraftDetailListWrap>() {
            public final void accept(DraftDetailListWrap draftListResponse) {
                if (getPage(DraftAboutMeActivity.this) == 1) {
                    SmartSwipeRefreshLayout refreshLayout = (SmartSwipeRefreshLayout)DraftAboutMeActivity.this._$_findCachedViewById(R.id.common_moment_list_srl);
                    if (refreshLayout != null) {
                        refreshLayout.setRefreshing(false);
                    }

                    MutableLiveData draftList = getObsDraftList(DraftAboutMeActivity.this);
                    List firstPage = draftListResponse.getDraftListWrap();
                    draftList.setValue(firstPage);
                } else {
                    List newDatas = (List)draftListResponse.getDraftListWrap();
                    if (newDatas != null) {
                        List currentList = (List)getObsDraftList(DraftAboutMeActivity.this).getValue();
                        if (currentList == null) {
                            currentList = (List)CollectionsKt.emptyList();
                        }

                        List newSubForumList = CollectionsKt.toMutableList((Collection)currentList);
                        newSubForumList.addAll((Collection)newDatas);
                        getObsDraftList(DraftAboutMeActivity.this).setValue(newSubForumList);
                    }
                }

                setPage(DraftAboutMeActivity.this, getPage(DraftAboutMeActivity.this) + 1);
            }
        }, (Consumer)(new ErrorConsumer()));
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    @Override
    public View _$_findCachedViewById(int viewId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View)this.viewCache.get(viewId);
        if (view == null) {
            view = this.findViewById(viewId);
            this.viewCache.put(viewId, view);
        }

        return view;
    }

    @Metadata(mv = {1, 1, 16}, d1 = "\0\u0018\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u000b\n\u0002\b\u0004\u0018\u00002\b\u0012\u0004\u0012\u00020\u00020\u0001B\u0005\u00a2\u0006\u0002\u0010\u0003J\u0018\u0010\u0004\u001a\u00020\u00052\u0006\u0010\u0006\u001a\u00020\u00022\u0006\u0010\u0007\u001a\u00020\u0002H\u0016J\u0018\u0010\b\u001a\u00020\u00052\u0006\u0010\u0006\u001a\u00020\u00022\u0006\u0010\u0007\u001a\u00020\u0002H\u0016\u00a8\u0006\t", d2 = {"Lxxx/inner/android/explore/newexplore/draft/DraftAboutMeActivity$DraftDiffCallback;", "Landroidx/recyclerview/widget/DiffUtil$ItemCallback;", "Lxxx/inner/android/explore/newexplore/draft/DraftDetailBean;", "()V", "areContentsTheSame", "", "oldItem", "newItem", "areItemsTheSame", "app_xiaomiRelease"})
    public static final class DraftDiffCallback extends DiffUtil.ItemCallback<DraftDetailBean> {
        @Override
        public boolean areContentsTheSame(DraftDetailBean oldItem, DraftDetailBean newItem) {
            return true;
        }

        @Override
        public boolean areItemsTheSame(DraftDetailBean oldItem, DraftDetailBean newItem) {
            String newCode = "";
            String oldCode = newCode;

            String code = oldItem.getDraftCode();
            if (code != null) {
                oldCode = code;
            }

            code = newItem.getDraftCode();
            if (code != null) {
                newCode = code;
            }

            return Intrinsics.areEqual((Object) oldCode, (Object) newCode);
        }
    }
}
