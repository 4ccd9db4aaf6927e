package xxx.inner.android.setting.wallet;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jakewharton.rxbinding3.view.RxView;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.rxkotlin.DisposableKt;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Lazy;
import kotlin.Metadata;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import kotlinx.coroutines.CoroutineScope;

import app.inner.android.BaseFragment;
import app.inner.android.LiveDataObserver;
import app.inner.android.NonNullMediatorLiveData;
import app.inner.android.R;
import xxx.inner.android.common.CommonSwipeRefreshLayout;
import xxx.inner.android.common.recycler.BaseHeadFootAdapter;
import xxx.inner.android.common.recycler.LoadMoreAdapter;

@Metadata(mv = {1, 1, 16}, d1 = "\0D\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0004\u0018\u00002\u00020\u0001:\u0002\u001b\u001cB\u0005\u00a2\u0006\u0002\u0010\u0002J\u0010\u0010\u000f\u001a\u00020\u00102\u0006\u0010\u0011\u001a\u00020\u0012H\u0002J&\u0010\u0013\u001a\u0004\u0018\u00010\u00122\u0006\u0010\u0014\u001a\u00020\u00152\b\u0010\u0016\u001a\u0004\u0018\u00010\u00172\b\u0010\u0018\u001a\u0004\u0018\u00010\u0019H\u0016J\u001a\u0010\u001a\u001a\u00020\u00102\u0006\u0010\u0011\u001a\u00020\u00122\b\u0010\u0018\u001a\u0004\u0018\u00010\u0019H\u0016R\u0014\u0010\u0003\u001a\b\u0018\u00010\u0004R\u00020\0X\u0082\u000e\u00a2\u0006\u0002\n\0R\u0014\u0010\u0005\u001a\u00020\u0006X\u0094D\u00a2\u0006\b\n\0\u001a\u0004\b\u0007\u0010\bR\u001b\u0010\t\u001a\u00020\n8BX\u0082\u0084\u0002\u00a2\u0006\f\n\u0004\b\r\u0010\u000e\u001a\u0004\b\u000b\u0010\f\u00a8\u0006\u001d", d2 = {"Lxxx/inner/android/setting/wallet/BillFragment;", "Lxxx/inner/android/BaseFragment;", "()V", "mAdapter", "Lxxx/inner/android/setting/wallet/BillFragment$BillListAdapter;", "screenPageName", "", "getScreenPageName", "()Ljava/lang/String;", "viewModel", "Lxxx/inner/android/setting/wallet/WalletViewModel;", "getViewModel", "()Lxxx/inner/android/setting/wallet/WalletViewModel;", "viewModel$delegate", "Lkotlin/Lazy;", "initView", "", "view", "Landroid/view/View;", "onCreateView", "inflater", "Landroid/view/LayoutInflater;", "container", "Landroid/view/ViewGroup;", "savedInstanceState", "Landroid/os/Bundle;", "onViewCreated", "BillListAdapter", "BillListDiffCallback", "app_qh360Release"})
public final class BillFragment extends BaseFragment {
    private BillFragment.BillListAdapter mAdapter;
    private final String screenPageName = "账单页面";
    private final Lazy viewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy((Fragment)this, Reflection.getOrCreateKotlinClass(WalletViewModel.class), (Function0)(new ViewModelStoreLambda((Function0)(new FragmentOwnerLambda((Fragment)this)))), (Function0)null);
    private HashMap _$_findViewCache;

    @Override
    protected String getScreenPageName() {
        return this.screenPageName;
    }

    private final WalletViewModel getViewModel() {
        return (WalletViewModel)this.viewModel$delegate.getValue();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        return inflater.inflate(R.layout.user_frag_setting_bill, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);
        this.initView(view);
        CommonSwipeRefreshLayout refreshLayout = (CommonSwipeRefreshLayout)view.findViewById(R.id.bill_detail_srl);
        Intrinsics.checkExpressionValueIsNotNull(refreshLayout, "view.bill_detail_srl");
        refreshLayout.setRefreshing(true);
        // Mask 2 leaves the second argument at its default value
        DisposableKt.addTo(this.getViewModel().fetchBills((Activity)this.getActivity()), this.getCompositeDisposable());
        LiveData source = (LiveData)this.getViewModel().getBills();
        NonNullMediatorLiveData mediator = new NonNullMediatorLiveData();
        mediator.addSource(source, (Observer)(new LiveDataObserver(mediator)));
        LifecycleOwner owner = (LifecycleOwner)this;
        mediator.observe(owner, (Observer)(new Observer() {
            @Override
            public final void onChanged(Object it) {
                if (it != null) {
                    List billList = (List)it;
                    BillFragment.BillListAdapter adapter = BillFragment.this.mAdapter;
                    if (adapter != null) {
                        Intrinsics.checkExpressionValueIsNotNull(billList, "it");
                        BillFragment.BillListAdapter.setNewBillList$default(adapter, billList, (CoroutineScope)null, 2, (Object)null);
                    }

                    ImageView nothingImage = (ImageView)view.findViewById(R.id.setting_bill_nothing_iv);
                    Intrinsics.checkExpressionValueIsNotNull(nothingImage, "view.setting_bill_nothing_iv");
                    nothingImage.setVisibility(billList.isEmpty() ? 0 : 8);
                }

            }
        }));
        source = (LiveData)this.getViewModel().getLoadState();
        mediator = new NonNullMediatorLiveData();
        mediator.addSource(source, new LiveDataObserver(mediator));
        mediator.observe(owner, new Observer() {
            @Override
            public final void onChanged(Object it) {
                if (it != null) {
                    LoadMoreAdapter.LoadMoreState loadState = (LoadMoreAdapter.LoadMoreState)it;
                    BillFragment.BillListAdapter adapter = BillFragment.this.mAdapter;
                    if (adapter != null) {
                        Intrinsics.checkExpressionValueIsNotNull(loadState, "it");
                        adapter.setLoadMoreState(loadState);
                    }

                    CommonSwipeRefreshLayout layout = (CommonSwipeRefreshLayout)view.findViewById(R.id.bill_detail_srl);
                    Intrinsics.checkExpressionValueIsNotNull(layout, "view.bill_detail_srl");
                    layout.setRefreshing(false);
                }

            }
        });
    }

    private final void initView(View view) {
        ImageButton backButton = (ImageButton)view.findViewById(R.id.up_back_ibn);
        Intrinsics.checkExpressionValueIsNotNull(backButton, "view.up_back_ibn");
        Disposable clickDisposable = RxView.clicks((View)backButton).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(new Consumer<Unit>() {
            @Override
            public final void accept(Unit it) {
                FragmentActivity activity = BillFragment.this.getActivity();
                if (activity != null) {
                    FragmentManager fragmentManager = activity.getSupportFragmentManager();
                    if (fragmentManager != null) {
                        fragmentManager.popBackStack();
                    }
                }

            }
        });
        Intrinsics.checkExpressionValueIsNotNull(clickDisposable, "view.up_back_ibn.rxClick\u2026ger?.popBackStack()\n    }");
        DisposableKt.addTo(clickDisposable, this.getCompositeDisposable());
        ((CommonSwipeRefreshLayout)view.findViewById(R.id.bill_detail_srl)).setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public final void onRefresh() {
                BillFragment.this.getViewModel().fetchBills((Activity)BillFragment.this.getActivity());
            }
        });
        List it = (List)this.getViewModel().getBills().getValue();
        if (it == null) {
            it = CollectionsKt.emptyList();
        }

        this.mAdapter = new BillFragment.BillListAdapter(it);
        RecyclerView recyclerView = (RecyclerView)view.findViewById(R.id.bill_detail_rv);
        BillFragment.BillListAdapter adapter = this.mAdapter;
        if (adapter != null) {
            adapter.setOnLoadingMoreListener(new Function0() {
                @Override
                public Object invoke() {
                    this.checkBillCount();
                    return Unit.INSTANCE;
                }

                // Loads the next page only once at least three bills are shown
                public final void checkBillCount() {
                    List bills = (List)BillFragment.this.getViewModel().getBills().getValue();
                    if ((bills != null ? bills.size() : 0) >= 3) {
                        DisposableKt.addTo(BillFragment.this.getViewModel().loadMoreBills((Activity)BillFragment.this.getActivity()), BillFragment.this.getCompositeDisposable());
                    }

                }
            });
        }

        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "this");
        recyclerView.setAdapter((RecyclerView.Adapter)this.mAdapter);
    }

    @Override
    public void clearViewCache() {
        if (this._$_findViewCache != null) {
            this._$_findViewCache.clear();
        }

    }

    @Override
    public View findViewCached(int viewId) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }

        View cached = (View)this._$_findViewCache.get(viewId);
        if (cached == null) {
            View root = this.getView();
            if (root == null) {
                return null;
            } else {
                View found = root.findViewById(viewId);
                this._$_findViewCache.put(viewId, found);
                return found;
            }
        } else {
            return cached;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearViewCache();
    }

    @Metadata(mv = {1, 1, 16}, d1 = "\0:\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010 \n\u0002\b\u0002\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\b\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0018\u0002\n\u0002\b\u0002\b\u0086\u0004\u0018\u00002\b\u0012\u0004\u0012\u00020\u00020\u0001:\u0001\u0014B\u0013\u0012\f\u0010\u0003\u001a\b\u0012\u0004\u0012\u00020\u00020\u0004\u00a2\u0006\u0002\u0010\u0005J\u0018\u0010\u0006\u001a\u00020\u00072\u0006\u0010\b\u001a\u00020\t2\u0006\u0010\n\u001a\u00020\u000bH\u0016J\u0018\u0010\f\u001a\u00020\t2\u0006\u0010\r\u001a\u00020\u000e2\u0006\u0010\u000f\u001a\u00020\u000bH\u0016J \u0010\u0010\u001a\u00020\u00072\f\u0010\u0011\u001a\b\u0012\u0004\u0012\u00020\u00020\u00042\n\b\u0002\u0010\u0012\u001a\u0004\u0018\u00010\u0013R\u0014\u0010\u0003\u001a\b\u0012\u0004\u0012\u00020\u00020\u0004X\u0082\u000e\u00a2\u0006\u0002\n\0\u00a8\u0006\u0015", d2 = {"Lxxx/inner/android/setting/wallet/BillFragment$BillListAdapter;", "Lxxx/inner/android/common/recycler/LoadMoreAdapter;", "Lxxx/inner/android/setting/wallet/Bill;", "billList", "", "(Lxxx/inner/android/setting/wallet/BillFragment;Ljava/util/List;)V", "onBindDataViewHolder", "", "holder", "Lxxx/inner/android/common/recycler/BaseHeadFootAdapter$ViewHolder$DataViewHolder;", "indexInData", "", "onCreateDataViewHolder", "parent", "Landroid/view/ViewGroup;", "viewType", "setNewBillList", "list", "coroutineScope", "Lkotlinx/coroutines/CoroutineScope;", "BillViewHolder", "app_qh360Release"})
    public final class BillListAdapter extends LoadMoreAdapter<Bill> {
        private List<Bill> billList;

        @Override
        public BaseHeadFootAdapter.ViewHolder.DataViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
            Intrinsics.checkParameterIsNotNull(parent, "parent");
            ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.wallet_item_bill_detail, parent, false);
            Intrinsics.checkExpressionValueIsNotNull(binding, "DataBindingUtil.inflate(\u2026parent, false\n          )");
            return (BaseHeadFootAdapter.ViewHolder.DataViewHolder)(new BillFragment.BillListAdapter.BillViewHolder(binding));
        }

        @Override
        public void onBindDataViewHolder(BaseHeadFootAdapter.ViewHolder.DataViewHolder holder, int indexInData) {
            Intrinsics.checkParameterIsNotNull(holder, "holder");
            Bill bill = (Bill)CollectionsKt.getOrNull(this.getData(), indexInData);
            if (bill != null) {
                if (holder instanceof BillFragment.BillListAdapter.BillViewHolder) {
                    ((BillFragment.BillListAdapter.BillViewHolder)holder).bindItemData(bill);
                }

            }
        }

        // Bit 2 of the mask means the caller left the coroutine scope at its default (null)
        public static void setNewBillList$default(BillFragment.BillListAdapter adapter, List list, CoroutineScope coroutineScope, int mask, Object marker) {
            if ((mask & 2) != 0) {
                coroutineScope = (CoroutineScope)null;
            }

            adapter.setNewBillList(list, coroutineScope);
        }

        public final void setNewBillList(List<Bill> list, CoroutineScope coroutineScope) {
            Intrinsics.checkParameterIsNotNull(list, "list");
            if (coroutineScope != null) {
                this.submitNewDataByDiffCalc(list, (DiffUtil.ItemCallback)(new BillFragment.BillListDiffCallback()), coroutineScope);
            } else {
                this.setNewDataByNotifyDataRangeOnly(list);
            }
        }

        public BillListAdapter(List<Bill> billList) {
            super(billList);
            this.billList = billList;
        }

        @Metadata(mv = {1, 1, 16}, d1 = "\0\u001e\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\b\u0086\u0004\u0018\u00002\u00020\u0001B\r\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\u0004J\u000e\u0010\u0005\u001a\u00020\u00062\u0006\u0010\u0007\u001a\u00020\bR\u000e\u0010\u0002\u001a\u00020\u0003X\u0082\u000e\u00a2\u0006\u0002\n\0\u00a8\u0006\t",
       d2 = {"Lxxx/inner/android/setting/wallet/BillFragment$BillListAdapter$BillViewHolder;", "Lxxx/inner/android/common/recycler/BaseHeadFootAdapter$ViewHolder$DataViewHolder;", "binding", "Landroidx/databinding/ViewDataBinding;", "(Lxxx/inner/android/setting/wallet/BillFragment$BillListAdapter;Landroidx/databinding/ViewDataBinding;)V", "bindItemData", "", "bill", "Lxxx/inner/android/setting/wallet/Bill;", "app_qh360Release"})
        public final class BillViewHolder extends BaseHeadFootAdapter.ViewHolder.DataViewHolder {
            private ViewDataBinding binding;

            public final void bindItemData(Bill bill) {
                Intrinsics.checkParameterIsNotNull(bill, "bill");
                this.binding.setVariable(4, bill);
                this.binding.executePendingBindings();
            }

            public BillViewHolder(ViewDataBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }

        }

    }

    @Metadata(mv = {1, 1, 16}, d1 = "\0\u0018\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u000b\n\u0002\b\u0004\b\u0086\u0004\u0018\u00002\b\u0012\u0004\u0012\u00020\u00020\u0001B\u0005\u00a2\u0006\u0002\u0010\u0003J\u0018\u0010\u0004\u001a\u00020\u00052\u0006\u0010\u0006\u001a\u00020\u00022\u0006\u0010\u0007\u001a\u00020\u0002H\u0016J\u0018\u0010\b\u001a\u00020\u00052\u0006\u0010\u0006\u001a\u00020\u00022\u0006\u0010\u0007\u001a\u00020\u0002H\u0016\u00a8\u0006\t",
       d2 = {"Lxxx/inner/android/setting/wallet/BillFragment$BillListDiffCallback;", "Landroidx/recyclerview/widget/DiffUtil$ItemCallback;", "Lxxx/inner/android/setting/wallet/Bill;", "(Lxxx/inner/android/setting/wallet/BillFragment;)V", "areContentsTheSame", "", "oldItem", "newItem", "areItemsTheSame", "app_qh360Release"})
    public final class BillListDiffCallback extends DiffUtil.ItemCallback<Bill> {
        @Override
        public boolean areItemsTheSame(Bill oldItem, Bill newItem) {
            Intrinsics.checkParameterIsNotNull(oldItem, "oldItem");
            Intrinsics.checkParameterIsNotNull(newItem, "newItem");
            return Intrinsics.areEqual((Object)oldItem.getId(), (Object)newItem.getId());
        }

        @Override
        public boolean areContentsTheSame(Bill oldItem, Bill newItem) {
            Intrinsics.checkParameterIsNotNull(oldItem, "oldItem");
            Intrinsics.checkParameterIsNotNull(newItem, "newItem");
            return Intrinsics.areEqual((Object)oldItem.getDescription(), (Object)newItem.getDescription()) && Intrinsics.areEqual((Object)oldItem.getAmount(), (Object)newItem.getAmount()) && Intrinsics.areEqual((Object)oldItem.getDate(), (Object)newItem.getDate());
        }
    }
}
