/*
 * Shows the user's received subscription notices as a paged list with pull-to-refresh and
 * load-more. onViewCreated builds the adapter, starts the first-page request and observes two
 * LiveData values held by a fragment-scoped view model: the notice list and the load-more state.
 * tryGetSubscribeList fetches page 1 and sets the page counter to 2, while tryGetMoreSubscribeList
 * fetches the counter's page, advances it and appends the rows. The list observer reads the
 * counter to choose between a whole replace and a range-only update. Tapping a row opens a draft,
 * user or tag page depending on its origin's types.
 */
package xxx.inner.android.message;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jakewharton.rxbinding3.view.RxView;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.rxkotlin.DisposableKt;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlinx.coroutines.CoroutineScope;

import app.inner.android.AppGlobalKt;
import app.inner.android.BaseFragment;
import app.inner.android.ErrorConsumer;
import app.inner.android.LiveDataObserver;
import app.inner.android.NonNullMediatorLiveData;
import app.inner.android.R;
import xxx.inner.android.common.CommonSwipeRefreshLayout;
import xxx.inner.android.common.recycler.BaseHeadFootAdapter;
import xxx.inner.android.common.recycler.LoadMoreAdapter;
import xxx.inner.android.entity.ApiOrigin;
import xxx.inner.android.entity.OriginType;
import xxx.inner.android.explore.newexplore.draft.detail.DraftDetailActivity;
import xxx.inner.android.mediaupload.ApiNetServer;
import xxx.inner.android.mediaupload.ApiResponseProcessor;
import xxx.inner.android.network.ApiRxRequests;
import app.inner.android.tag.TagBrowseActivity;
import xxx.inner.android.user.UserBrowseActivity;

/**
 * 原点订阅列表
 */
public final class SubscribeNoticesFragment extends BaseFragment {

  /**
   * Built in initView; the LiveData observers, the load-more callback and the list view all use
   * this one instance, so initView has to run before any of them fires.
   */
  private SubscribeAdapter mAdapter;

  /**
   * Created lazily on first access from the store and factory supplied by the two providers built
   * from this fragment. It is used to zero the unread count and refresh notice data after a
   * successful refresh.
   */
  private final Lazy mMessageViewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(this,
      Reflection
          .getOrCreateKotlinClass(MessageViewModel.class),
      new ViewModelStoreProvider(this), new ViewModelFactoryProvider(this));
  /**
   * The store comes from this fragment itself, and the null factory producer makes the library use
   * the fragment's default factory. The page counter, list and load-more state therefore live as
   * long as this fragment, not just its view.
   */
  private final Lazy subscribeViewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(this,
      Reflection
          .getOrCreateKotlinClass(SubscribeNoticesViewModel.class), new
          OwnerViewModelStoreProvider(new OwnerFragmentProvider(this)), null);

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    return inflater.inflate(R.layout.message_frag_subscribe_list, container, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // initView creates mAdapter, which the observers registered below dereference, so it comes
    // first.
    initView(view);
    // The first-page request starts before the observers are registered; its result stays in the
    // view model's LiveData and reaches the observer once the view lifecycle is started.
    tryGetSubscribeList();
    CommonSwipeRefreshLayout refreshLayout = view.findViewById(R.id.subscribe_list_srl);
    Intrinsics.checkExpressionValueIsNotNull(refreshLayout, "view.subscribe_list_srl");
    // The spinner is shown at once and is turned off only by the load-more-state observer below;
    // both request helpers are handed that state.
    refreshLayout.setRefreshing(true);

    LifecycleOwner owner = getViewLifecycleOwner();

    LiveData subscribeListSource = getSubscribeViewModel().getSubscribeList();
    // The view model's list is relayed through a NonNullMediatorLiveData fed by a
    // LiveDataObserver, and only the mediator is observed.
    NonNullMediatorLiveData subscribeListData = new NonNullMediatorLiveData<>();
    subscribeListData.addSource(subscribeListSource, new LiveDataObserver(subscribeListData));
    // Observers are bound to the view lifecycle rather than to the fragment itself, so they are
    // removed when the view is destroyed while the fragment is on the back stack.
    subscribeListData.observe(owner, new Observer<List<SubscribeNotice>>() {
      @Override
      public void onChanged(List<SubscribeNotice> t) {
        if (t != null) {
          // 刚刷新完第一页时整体替换列表
          if (getSubscribeViewModel().getPage() == 2) {
            SubscribeAdapter adapter = mAdapter;
            if (adapter == null) {
              Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
            }
            Intrinsics.checkExpressionValueIsNotNull(t, "it");
            adapter.setNewDataByNotifyWholeChange(t);
          } else {
            // Any counter value other than 2 means rows were appended by a load-more, which raises
            // the counter before posting. For example, after a refresh the counter is 2; one
            // non-empty load-more makes it 3, so the appended list lands here and, with a null
            // scope, only the data range is notified.
            SubscribeAdapter adapter = mAdapter;
            if (adapter == null) {
              Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
            }
            Intrinsics.checkExpressionValueIsNotNull(t, "it");
            adapter.setNewSubscribeList(t, null);
          }

          // The empty-state image follows the latest list: visible for an empty list, gone
          // otherwise.
          if (t.isEmpty()) {
            ImageView imageView = view.findViewById(R.id.notices_subscribe_nothing_iv);
            Intrinsics.checkExpressionValueIsNotNull(imageView, "view.notices_subscribe_nothing_iv");
            imageView.setVisibility(View.VISIBLE);
          } else {
            ImageView imageView = view.findViewById(R.id.notices_subscribe_nothing_iv);
            Intrinsics.checkExpressionValueIsNotNull(imageView, "view.notices_subscribe_nothing_iv");
            imageView.setVisibility(View.GONE);
          }
        }
      }
    });

    LiveData loadMoreStateSource = getSubscribeViewModel().getLoadMoreState();
    NonNullMediatorLiveData loadMoreStateData = new NonNullMediatorLiveData<>();
    loadMoreStateData.addSource(loadMoreStateSource, new LiveDataObserver(loadMoreStateData));
    loadMoreStateData.observe(owner, new Observer<LoadMoreAdapter.LoadMoreState>() {
      @Override
      public void onChanged(LoadMoreAdapter.LoadMoreState t) {
        if (t != null) {
          SubscribeAdapter adapter = mAdapter;
          if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
          }
          Intrinsics.checkExpressionValueIsNotNull(t, "it");
          // Every new load-more state also ends the pull-to-refresh spinner, whether it followed a
          // refresh or a load-more.
          adapter.setLoadMoreState(t);
          CommonSwipeRefreshLayout swipeRefreshLayout = view.findViewById(R.id.subscribe_list_srl);
          Intrinsics.checkExpressionValueIsNotNull(swipeRefreshLayout, "view.subscribe_list_srl");
          swipeRefreshLayout.setRefreshing(false);
        }
      }
    });
  }

  private void initView(View rootView) {
    // The back button pops the activity's fragment back stack; throttleFirst keeps only the first
    // tap in each one-second window, so a quick double tap pops once.
    ImageButton imageButton = rootView.findViewById(R.id.up_back_ibn);
    Intrinsics.checkExpressionValueIsNotNull(imageButton, "view.up_back_ibn");
    Disposable disposable = RxView.clicks(imageButton)
        .throttleFirst(1000L, TimeUnit.MILLISECONDS)
        .subscribe(new Consumer<Unit>() {
          @Override
          public void accept(Unit unit) {
            // getActivity() may be null once the fragment is detached; in that case the click does nothing.
            FragmentManager fragmentManager = getActivity() == null ? null
                : getActivity().getSupportFragmentManager();
            if (fragmentManager != null) {
              fragmentManager.popBackStack();
            }
          }
        });
    Intrinsics.checkExpressionValueIsNotNull(disposable, "view.up_back_ibn.rxClick…ger?.popBackStack()\n    }");
    // Added to the fragment's composite disposable, like every subscription this fragment makes.
    DisposableKt.addTo(disposable, getCompositeDisposable());

    ((CommonSwipeRefreshLayout) rootView.findViewById(R.id.subscribe_list_srl))
        .setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
          @Override
          public void onRefresh() {
            // A swipe restarts from page 1 along the same path as the initial load.
            tryGetSubscribeList();
          }
        });

    // Starts empty; rows arrive only through the list observer.
    mAdapter = new SubscribeAdapter(CollectionsKt.emptyList());
    RecyclerView subscribeListRv = rootView.findViewById(R.id.subscribe_list_rv);

    SubscribeAdapter adapter = mAdapter;
    if (adapter == null) {
      Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
    }
    // The adapter calls this when it wants the next page; the request uses the page the counter
    // currently points at.
    adapter.setOnLoadingMoreListener(new Function0() {
      @Override
      public Object invoke() {
        tryGetMoreSubscribeList();
        return Unit.INSTANCE;
      }
    });
    SubscribeAdapter listAdapter = mAdapter;
    if (listAdapter == null) {
      Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
    }
    subscribeListRv.setAdapter(listAdapter);
  }

  @Override
  protected String getScreenPageName() {
    return "消息-系统提醒页";
  }

  /**
   * Fetches the page the counter points at and appends it. The request passes through the shared
   * response processing and then through loadMore, which is also given the load-more state
   * LiveData. A non-empty page raises the counter before the merged list is posted; an empty page
   * sets NO_MORE and leaves the list and counter alone; a null list changes nothing. Errors go to
   * ErrorConsumer.
   */
  private void tryGetMoreSubscribeList() {
    Disposable disposable = AppGlobalKt.loadMore(ApiResponseProcessor.apiResponseCommonProcessing(
        ApiNetServer.INSTANCE.getRxRequests()
            .listReceivedSubscribeNotices(Integer.valueOf(getSubscribeViewModel().getPage())), (Activity) getActivity()),
        getSubscribeViewModel().getLoadMoreState())
        .subscribe(new Consumer<ApiRxRequests.SubscribeNoticeWrap>() {
          @Override
          public void accept(ApiRxRequests.SubscribeNoticeWrap response) {
            List<SubscribeNotice> l = response.getSubscribeList();
            if (l != null) {
              Collection<SubscribeNotice> collection = l;
              if (!collection.isEmpty()) {
                SubscribeNoticesViewModel viewModel = getSubscribeViewModel();
                // Raised before setValue, because setValue notifies an active observer at once,
                // and that observer must see a value other than 2 to take the append path.
                viewModel.setPage(viewModel.getPage() + 1);
                MutableLiveData<List<SubscribeNotice>> subscribeList =
                    getSubscribeViewModel().getSubscribeList();
                // The new list is a fresh copy of the held rows plus the page: for example, 20
                // held rows and 10 new ones give a 30-row list. The held list itself is not
                // changed.
                List<SubscribeNotice> current = getSubscribeViewModel().getSubscribeList().getValue();
                List merged;
                if (current != null) {
                  List mutableList = CollectionsKt.toMutableList((Collection) current);
                  mutableList.addAll(collection);
                  merged = CollectionsKt.toList((Iterable) mutableList);
                } else {
                  // With no list held yet, the posted value is null.
                  merged = null;
                }
                subscribeList.setValue(merged);
              } else {
                // No more rows to load; the counter stays where it was.
                getSubscribeViewModel().getLoadMoreState().setValue(LoadMoreAdapter.LoadMoreState.NO_MORE);
              }
            }
          }
        }, new ErrorConsumer());
    Intrinsics.checkExpressionValueIsNotNull(disposable, "this.subscribe({\n       …onError.invoke(it)\n    })");
    DisposableKt.addTo(disposable, getCompositeDisposable());
  }


  /**
   * Fetches page 1 through pullToRefresh, which is handed the load-more state LiveData. On a
   * non-null list it sets the counter to 2 and replaces the whole list. It then zeroes the
   * subscription unread count in the message view model and asks that view model to refresh its
   * notice data with the current activity. Errors go to ErrorConsumer.
   */
  private void tryGetSubscribeList() {
    Disposable disposable = AppGlobalKt.pullToRefresh(ApiResponseProcessor.apiResponseCommonProcessing(
        ApiNetServer.INSTANCE.getRxRequests()
            .listReceivedSubscribeNotices(Integer.valueOf(1)), (Activity) getActivity()), getSubscribeViewModel().getLoadMoreState())
        .subscribe(new Consumer<ApiRxRequests.SubscribeNoticeWrap>() {
          @Override
          public void accept(ApiRxRequests.SubscribeNoticeWrap response) {
            List<SubscribeNotice> l = response.getSubscribeList();
            if (l != null) {
              // Set before the list so the observer, which fires on setValue, sees 2 and replaces
              // the adapter data wholesale.
              getSubscribeViewModel().setPage(2);
              getSubscribeViewModel().getSubscribeList().setValue(l);

              getMMessageViewModel().getSubscribeUnreadNum().set(0);
              getMMessageViewModel().tryGetOrRefreshNoticeData((Activity) getActivity());
            }
          }
        }, new ErrorConsumer());
    Intrinsics.checkExpressionValueIsNotNull(disposable, "this.subscribe({\n       …onError.invoke(it)\n    })");
    DisposableKt.addTo(disposable, getCompositeDisposable());
  }


  /**
   * 按原点类型跳转到对应用户或标签的主页。
   */
  private void authorBrowse(SubscribeNotice subscribe) {
    FragmentActivity activity = getActivity();
    ApiOrigin origin = subscribe.getOrigin();
    String originId = String.valueOf(origin == null ? null : origin.getId());
    if (!StringsKt.isBlank(originId)) {
      ApiOrigin it = subscribe.getOrigin();
      Integer originType;
      int type;
      // A missing origin or origin type falls back to 0 before it is compared with the user and
      // tag types; a type matching neither opens nothing.
      if (it != null && (originType = it.getOriginType()) != null) {
        type = originType;
      } else {
        type = 0;
      }
      if (type == OriginType.USER.getV()) {
        Intent browse2AuthorIntent = new Intent(activity, UserBrowseActivity.class);
        browse2AuthorIntent.putExtra("userId", originId);
        // The intent is built even without an activity but is started only when one is attached.
        if (activity != null) {
          activity.startActivity(browse2AuthorIntent);
        }
      } else if (type == OriginType.TAG.getV()) {
        Intent browse2TagIntent = new Intent(activity, TagBrowseActivity.class);
        browse2TagIntent.putExtra("tagId", originId);
        if (activity != null) {
          activity.startActivity(browse2TagIntent);
        }
      }
    }

  }

  /**
   * 是草稿类型的消息。可跳转到草稿箱的详情页。
   */
  private void draftBrowse(SubscribeNotice subscribe) {
    FragmentActivity activity = getActivity();
    // Does nothing when detached; a missing other id reaches DraftDetailActivity as an empty
    // string.
    if (activity != null) {
      ApiOrigin origin = subscribe.getOrigin();
      String otherId = origin == null ? null : origin.getOtherId();
      DraftDetailActivity
          .start((Context) activity, otherId == null ? "" : otherId);
    }
  }


  /**
   * Load-more adapter for subscription notices; rows come from getData and are bound through
   * SubscribeHolder. As an inner class it can use the fragment's navigation methods and composite
   * disposable.
   */
  public final class SubscribeAdapter extends LoadMoreAdapter<SubscribeNotice> {

    /**
     * 订阅列表的item，绑定数据与click响应
     */
    public final class SubscribeHolder extends BaseHeadFootAdapter.ViewHolder.DataViewHolder {

      /**
       * Binding of the inflated row layout; bindItemData sets the notice on it.
       */
      private ViewDataBinding dataBinding;

      public SubscribeHolder(ViewDataBinding binding) {
        super(binding.getRoot());
        this.dataBinding = binding;
      }

      /**
       * Routes a tapped row by its origin's other type: a missing type counts as 0, and anything
       * but the draft type goes to authorBrowse. Taps are throttled to one per second, and each
       * bind adds a new subscription to the fragment's composite disposable.
       */
      public final void bindItemClickListener(SubscribeNotice notice) {
        Disposable disposable = RxView.clicks(this.itemView)
            .throttleFirst(1000L, TimeUnit.MILLISECONDS)
            .subscribe(new Consumer<Unit>() {
              @Override
              public void accept(Unit unit) {
                ApiOrigin origin = notice.getOrigin();
                Integer otherType;
                int type;
                if (origin != null && (otherType = origin.getOtherType()) != null) {
                  type = otherType;
                } else {
                  type = 0;
                }
                // 5 为草稿类型
                if (type == 5) {
                  SubscribeNoticesFragment.this.draftBrowse(notice);
                } else {
                  SubscribeNoticesFragment.this.authorBrowse(notice);
                }
              }
            });
        Intrinsics.checkExpressionValueIsNotNull(disposable, "itemView.rxClicks().subs…ce)\n          }\n        }");
        DisposableKt.addTo(disposable, SubscribeNoticesFragment.this.getCompositeDisposable());
      }

      public final void bindItemData(SubscribeNotice uiMomentOpRecord) {
        Intrinsics.checkParameterIsNotNull(uiMomentOpRecord, "uiMomentOpRecord");
        // executePendingBindings applies the value at once, so a recycled row does not keep
        // showing the previous notice until the next frame.
        this.dataBinding.setVariable(38, uiMomentOpRecord);
        this.dataBinding.executePendingBindings();
      }
    }

    @Override
    public BaseHeadFootAdapter.ViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
      return createDataViewHolder(parent, viewType);
    }

    public BaseHeadFootAdapter.ViewHolder.DataViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
      Intrinsics.checkParameterIsNotNull(parent, "parent");
      // Each row inflates its own data-binding layout without attaching it to the parent, and the
      // holder keeps that binding.
      ViewDataBinding layoutBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
          R.layout.message_item_notice_subscribe, parent, false);
      Intrinsics.checkExpressionValueIsNotNull(layoutBinding, "DataBindingUtil.inflate(…subscribe, parent, false)");
      return new SubscribeHolder(layoutBinding);
    }

    @Override
    public void onBindDataViewHolder(BaseHeadFootAdapter.ViewHolder.DataViewHolder holder, int indexInData) {
      Intrinsics.checkParameterIsNotNull(holder, "holder");
      // getOrNull gives null for an index outside the data, and holders of another type are
      // skipped, so such rows stay unbound.
      SubscribeNotice notice = CollectionsKt.getOrNull(getData(), indexInData);
      if (notice != null && (holder instanceof SubscribeHolder)) {
        ((SubscribeHolder) holder).bindItemData(notice);
        ((SubscribeHolder) holder).bindItemClickListener(notice);
      }
    }

    /**
     * 当前要不要使用列表diff计算
     */
    public final void setNewSubscribeList(
        List<SubscribeNotice> list, CoroutineScope coroutineScope) {
      Intrinsics.checkParameterIsNotNull(list, "list");
      // SubscribeListDiffCallback is used only when a scope is given, through
      // submitNewDataByDiffCalc; the fragment's observer passes null and so takes the range-only
      // notify.
      if (coroutineScope != null) {
        submitNewDataByDiffCalc(list, new SubscribeListDiffCallback(), coroutineScope);
      } else {
        setNewDataByNotifyDataRangeOnly(list);
      }
    }

    /**
     * Needs a non-null list; the fragment starts it with an empty one.
     */
    public SubscribeAdapter(List<SubscribeNotice> subscribeList) {
      super(subscribeList);
      Intrinsics.checkParameterIsNotNull(subscribeList, "subscribeList");
    }
  }

  /**
   * Identity and content rules for diffing the notice list; used only when setNewSubscribeList
   * receives a coroutine scope.
   */
  public final class SubscribeListDiffCallback extends DiffUtil.ItemCallback<SubscribeNotice> {

    @Override
    public boolean areItemsTheSame(SubscribeNotice oldItem, SubscribeNotice newItem) {
      Intrinsics.checkParameterIsNotNull(oldItem, "oldItem");
      Intrinsics.checkParameterIsNotNull(newItem, "newItem");
      // Rows are the same item when their origin and time match (a notice carries no id of its own).
      return Intrinsics.areEqual(oldItem.getOrigin() == null ? null : oldItem.getOrigin().getId(),
          newItem.getOrigin() == null ? null : newItem.getOrigin().getId())
          && Intrinsics.areEqual(oldItem.getTime(), newItem.getTime());
    }

    @Override
    public boolean areContentsTheSame(SubscribeNotice oldItem, SubscribeNotice newItem) {
      Intrinsics.checkParameterIsNotNull(oldItem, "oldItem");
      Intrinsics.checkParameterIsNotNull(newItem, "newItem");
      // Row contents count as unchanged only when every shown origin field, the state and the time
      // are all equal; null origins compare as null on both sides.
      return Intrinsics.areEqual(
          (Object) (oldItem.getOrigin() == null
              ? null
              : oldItem.getOrigin().getOriginName()),
          (Object) (newItem.getOrigin() == null
              ? null
              : newItem.getOrigin().getOriginName())) &&
          Intrinsics.areEqual(oldItem.getState(), newItem.getState()) &&
          Intrinsics.areEqual(oldItem.getTime(), newItem.getTime()) &&
          Intrinsics.areEqual(
              (Object) (oldItem.getOrigin() == null
                  ? null
                  : oldItem.getOrigin().getOtherName()),
              (Object) (newItem.getOrigin() == null
                  ? null
                  : newItem.getOrigin().getOtherName())) &&
          Intrinsics.areEqual(
              (Object) (oldItem.getOrigin() == null
                  ? null
                  : oldItem.getOrigin().getOtherId()),
              (Object) (newItem.getOrigin() == null
                  ? null
                  : newItem.getOrigin().getOtherId())) &&
          Intrinsics.areEqual(
              oldItem.getOrigin() == null
                  ? null
                  : oldItem.getOrigin().getOtherType(),
              newItem.getOrigin() == null
                  ? null
                  : newItem.getOrigin().getOtherType());
    }
  }

  /**
   * Views looked up by id for the current view; created on the first lookup and cleared in
   * onDestroyView.
   */
  private HashMap viewCache;

  /**
   * Resolves the lazy on the first call, getting the view model then; later calls return the same
   * instance.
   */
  private MessageViewModel getMMessageViewModel() {
    Lazy lazy = this.mMessageViewModel$delegate;
    return (MessageViewModel) lazy.getValue();
  }

  private SubscribeNoticesViewModel getSubscribeViewModel() {
    Lazy lazy = this.subscribeViewModel$delegate;
    return (SubscribeNoticesViewModel) lazy.getValue();
  }

  @Override
  public void clearViewCache() {
    HashMap value = this.viewCache;
    if (value != null) {
      value.clear();
    }
  }

  /**
   * Returns the cached view for the id, or looks it up in the current root view and caches it.
   * With no root view it returns null and caches nothing. A lookup that finds nothing stores null,
   * so the next call searches again.
   */
  @Override
  public View findViewCached(int id) {
    if (this.viewCache == null) {
      HashMap<Object, Object> newHashMap = new HashMap<>();
      this.viewCache = newHashMap;
    }
    HashMap hashMap = this.viewCache;
    View view = (View) hashMap.get(id);
    if (view == null) {
      View rootview = this.getView();
      if (rootview == null) {
        return null;
      }
      view = rootview.findViewById(id);
      hashMap.put(id, view);
    }
    return view;
  }

  /**
   * Clearing after the view is destroyed keeps views from the old hierarchy from being returned
   * for the next one.
   */
  @Override
  public void onDestroyView() {
    super.onDestroyView();
    this.clearViewCache();
  }

  public SubscribeNoticesFragment() {
    super();
  }
}
