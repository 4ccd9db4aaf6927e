package xxx.inner.android.setting.shield;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.jakewharton.rxbinding3.view.RxView;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.rxkotlin.DisposableKt;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.inner.android.BaseFragment;
import app.inner.android.ErrorConsumer;
import app.inner.android.LiveDataObserver;
import app.inner.android.NonNullMediatorLiveData;
import app.inner.android.R;
import xxx.inner.android.common.BxLinearLayoutManager;
import xxx.inner.android.common.CommonSwipeRefreshLayout;
import xxx.inner.android.mediaupload.ApiNetServer;
import xxx.inner.android.mediaupload.ApiResponseProcessor;
import xxx.inner.android.network.ApiResBody;
import xxx.inner.android.network.ApiRxRequests;
import xxx.inner.android.user.UserBrowseActivity;

@Metadata(mv = {1, 1, 16}, d1 = "\0R\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\u0010 \n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\u0002\b\u0003\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0002\u0018\u00002\u00020\u0001B\u0005\u00a2\u0006\u0002\u0010\u0002J\u0010\u0010\r\u001a\u00020\u000e2\u0006\u0010\u000f\u001a\u00020\u0010H\u0002J&\u0010\u0011\u001a\u0004\u0018\u00010\u00102\u0006\u0010\u0012\u001a\u00020\u00132\b\u0010\u0014\u001a\u0004\u0018\u00010\u00152\b\u0010\u0016\u001a\u0004\u0018\u00010\u0017H\u0016J\u0010\u0010\u0018\u001a\u00020\u000e2\u0006\u0010\u0019\u001a\u00020\u0006H\u0002J\u0010\u0010\u001a\u001a\u00020\u000e2\u0006\u0010\u0019\u001a\u00020\u0006H\u0002J\u001a\u0010\u001b\u001a\u00020\u000e2\u0006\u0010\u000f\u001a\u00020\u00102\b\u0010\u0016\u001a\u0004\u0018\u00010\u0017H\u0016J\u0010\u0010\u001c\u001a\u00020\u001d2\u0006\u0010\u0019\u001a\u00020\u0006H\u0002J\b\u0010\u001e\u001a\u00020\u001dH\u0002R\u001a\u0010\u0003\u001a\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u00020\u00060\u00050\u0004X\u0082\u0004\u00a2\u0006\u0002\n\0R\u0010\u0010\u0007\u001a\u0004\u0018\u00010\bX\u0082\u000e\u00a2\u0006\u0002\n\0R\u0014\u0010\t\u001a\u00020\nX\u0094D\u00a2\u0006\b\n\0\u001a\u0004\b\u000b\u0010\f\u00a8\u0006\u001f", d2 = {"Lxxx/inner/android/setting/shield/ShieldUserFragment;", "Lxxx/inner/android/BaseFragment;", "()V", "blackList", "Landroidx/lifecycle/MutableLiveData;", "", "Lxxx/inner/android/setting/shield/BlackList;", "mAdapter", "Lxxx/inner/android/setting/shield/BlackListAdapter;", "screenPageName", "", "getScreenPageName", "()Ljava/lang/String;", "initView", "", "view", "Landroid/view/View;", "onCreateView", "inflater", "Landroid/view/LayoutInflater;", "container", "Landroid/view/ViewGroup;", "savedInstanceState", "Landroid/os/Bundle;", "onItemClickListener", "item", "onItemRemoveClickListener", "onViewCreated", "removeBlackList", "Lio/reactivex/disposables/Disposable;", "requestBlackList", "app_qh360Release"})
public final class ShieldUserFragment
        extends BaseFragment {
    private BlackListAdapter mAdapter;
    private final String screenPageName;
    private final MutableLiveData<List<BlackList>> blackList;
    private HashMap viewCache;

    public ShieldUserFragment() {
        this.screenPageName = "\u5c4f\u853d-\u7528\u6237";
        this.blackList = new MutableLiveData<List<BlackList>>();
    }

    @Override
    protected String getScreenPageName() {
        return this.screenPageName;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(layoutInflater, "inflater");
        View view = layoutInflater.inflate(R.layout.user_frag_setting_black_list, viewGroup, false);
        Intrinsics.checkExpressionValueIsNotNull(view, "view");
        this.initView(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, bundle);
        LiveData liveData = this.blackList;
        NonNullMediatorLiveData<Object> nonNullMediatorLiveData = new NonNullMediatorLiveData<Object>();
        nonNullMediatorLiveData.addSource(liveData, new LiveDataObserver(nonNullMediatorLiveData));
        Observer<Object> observer = new Observer<Object>(){

            @Override
            public final void onChanged(Object object) {
                if (object != null) {
                    List list = (List)object;
                    if (list.isEmpty()) {
                        ImageView imageView = (ImageView)view.findViewById(R.id.black_list_nothing_iv);
                        Intrinsics.checkExpressionValueIsNotNull(imageView, "view.black_list_nothing_iv");
                        imageView.setVisibility(View.VISIBLE);
                    } else {
                        ImageView imageView = (ImageView)view.findViewById(R.id.black_list_nothing_iv);
                        Intrinsics.checkExpressionValueIsNotNull(imageView, "view.black_list_nothing_iv");
                        imageView.setVisibility(View.GONE);
                    }
                    BlackListAdapter blackListAdapter = ShieldUserFragment.this.mAdapter;
                    if (blackListAdapter != null) {
                        Intrinsics.checkExpressionValueIsNotNull(list, "it");
                        blackListAdapter.setItems(list);
                    }
                    CommonSwipeRefreshLayout refreshLayout = (CommonSwipeRefreshLayout)view.findViewById(R.id.black_list_srl);
                    Intrinsics.checkExpressionValueIsNotNull(refreshLayout, "view.black_list_srl");
                    refreshLayout.setRefreshing(false);
                }
            }
        };
        nonNullMediatorLiveData.observe(this, observer);
    }

    private final void initView(View view) {
        TextView titleView = (TextView)view.findViewById(R.id.top_bar_title_tv);
        Intrinsics.checkExpressionValueIsNotNull(titleView, "view.top_bar_title_tv");
        titleView.setText((CharSequence)"\u5c4f\u853d\u7684\u7528\u6237");
        ImageButton backButton = (ImageButton)view.findViewById(R.id.up_back_ibn);
        Intrinsics.checkExpressionValueIsNotNull(backButton, "view.up_back_ibn");
        Observable<Unit> clicks = RxView.clicks((View)backButton).throttleFirst(1000L, TimeUnit.MILLISECONDS);
        Intrinsics.checkExpressionValueIsNotNull(clicks, "this.clicks().throttleFi\u2026R, TimeUnit.MILLISECONDS)");
        Disposable disposable = clicks.subscribe(new Consumer<Unit>(){

            @Override
            public final void accept(Unit unit) {
                FragmentActivity activity = ShieldUserFragment.this.getActivity();
                if (activity != null) {
                    FragmentManager fragmentManager = activity.getSupportFragmentManager();
                    if (fragmentManager != null) {
                        fragmentManager.popBackStack();
                    }
                }
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(disposable, "view.up_back_ibn.rxClick\u2026ger?.popBackStack()\n    }");
        DisposableKt.addTo(disposable, this.getCompositeDisposable());
        RecyclerView recyclerView = (RecyclerView)view.findViewById(R.id.black_list_rv);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "it");
        BxLinearLayoutManager layoutManager = new BxLinearLayoutManager((Context)this.getActivity());
        recyclerView.setLayoutManager((RecyclerView.LayoutManager)layoutManager);
        List items = CollectionsKt.emptyList();
        Function1 removeListener = new ItemRemoveFunction((ShieldUserFragment)this);
        BlackListAdapter blackListAdapter = new BlackListAdapter(items, removeListener, new ItemClickFunction((ShieldUserFragment)this));
        this.mAdapter = blackListAdapter;
        recyclerView.setAdapter((RecyclerView.Adapter)this.mAdapter);
        CommonSwipeRefreshLayout refreshLayout = (CommonSwipeRefreshLayout)view.findViewById(R.id.black_list_srl);
        Intrinsics.checkExpressionValueIsNotNull(refreshLayout, "view.black_list_srl");
        refreshLayout.setRefreshing(true);
        this.requestBlackList();
        ((CommonSwipeRefreshLayout)view.findViewById(R.id.black_list_srl)).setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener(){

            @Override
            public final void onRefresh() {
                ShieldUserFragment.this.requestBlackList();
            }
        });
    }

    private final Disposable removeBlackList(final BlackList blackList) {
        Single<ApiResBody<JsonObject>> observable = ApiNetServer.rxRequests.removeFromBlacklist(blackList.getId());
        Activity activity = this.getActivity();
        Disposable disposable = ApiResponseProcessor.apiResponseCommonProcessing(observable, activity).subscribe(new Consumer<JsonObject>(){

            @Override
            public final void accept(JsonObject response) {
                MutableLiveData<List<BlackList>> liveData = ShieldUserFragment.this.blackList;
                List list = (List)ShieldUserFragment.this.blackList.getValue();
                if (list != null) {
                    List mutableList = CollectionsKt.toMutableList((Collection)list);
                    if (mutableList != null) {
                        mutableList.remove(blackList);
                        liveData.setValue(mutableList);
                        return;
                    }
                }
                liveData.setValue(null);
            }
        }, new ErrorConsumer());
        Intrinsics.checkExpressionValueIsNotNull(disposable, "this.subscribe({\n       \u2026onError.invoke(it)\n    })");
        return disposable;
    }

    private final Disposable requestBlackList() {
        Single<ApiResBody<ApiRxRequests.BlackListObject>> observable = ApiNetServer.rxRequests.getBlackList2();
        Activity activity = this.getActivity();
        Disposable disposable = ApiResponseProcessor.apiResponseCommonProcessing(observable, activity).doOnError(new Consumer<Throwable>(){

            @Override
            public final void accept(Throwable throwable) {
                View refreshLayout = ShieldUserFragment.this.findViewCached(R.id.black_list_srl);
                if (refreshLayout != null) {
                    ((CommonSwipeRefreshLayout)refreshLayout).setRefreshing(false);
                }
            }
        }).subscribe(new Consumer<ApiRxRequests.BlackListObject>(){

            @Override
            public final void accept(ApiRxRequests.BlackListObject blackListResponse) {
                ShieldUserFragment.this.blackList.setValue(blackListResponse.getBlackList());
            }
        }, new ErrorConsumer());
        Intrinsics.checkExpressionValueIsNotNull(disposable, "this.subscribe({\n       \u2026onError.invoke(it)\n    })");
        return disposable;
    }

    // Asks for confirmation before removing the user from the block list.
    private final void onItemRemoveClickListener(final BlackList blackList) {
        AlertDialog.Builder builder = new AlertDialog.Builder((Context)this.getActivity(), R.style.AppCompatAlertDialogStyle);
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("\u662f\u5426\u5c06 ");
        stringBuilder.append(blackList.getUserName());
        stringBuilder.append(" \u79fb\u51fa\u5c4f\u853d\u5217\u8868");
        builder.setMessage((CharSequence)stringBuilder.toString()).setPositiveButton((CharSequence)"\u662f", new DialogInterface.OnClickListener(){

            @Override
            public final void onClick(DialogInterface dialogInterface, int n) {
                Intrinsics.checkParameterIsNotNull(dialogInterface, "<anonymous parameter 0>");
                ShieldUserFragment.this.removeBlackList(blackList);
            }
        }).setNegativeButton((CharSequence)"\u5426", DismissClickListener.INSTANCE);
        builder.show();
    }

    private final void onItemClickListener(BlackList blackList) {
        Intent intent = new Intent((Context)this.getActivity(), UserBrowseActivity.class);
        intent.putExtra("userId", blackList.getId());
        FragmentActivity activity = this.getActivity();
        if (activity != null) {
            activity.startActivity(intent);
        }
    }

    @Override
    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    // Looks up views by id once and keeps them until the view is destroyed.
    @Override
    public View findViewCached(int n) {
        View view;
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view2 = (View)this.viewCache.get(n);
        View view3 = view2;
        if (view2 == null) {
            view = this.getView();
            if (view == null) {
                return null;
            }
            view3 = view.findViewById(n);
            this.viewCache.put(n, view3);
        }
        return view3;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearViewCache();
    }

    @Metadata(mv = {1, 1, 16}, d1 = "\0\u0014\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003\u0010\0\u001a\u00020\u00012\u0015\u0010\u0002\u001a\u00110\u0003\u00a2\u0006\f\b\u0004\u0012\b\b\u0005\u0012\u0004\b\b(\u0006\u00a2\u0006\u0002\b\u0007", d2 = {"<anonymous>", "", "p1", "Lxxx/inner/android/setting/shield/BlackList;", "Lkotlin/ParameterName;", "name", "item", "invoke"})
    static final class ItemClickFunction
            extends FunctionReference
            implements Function1 {
        ItemClickFunction(ShieldUserFragment shieldUserFragment) {
            super(1, (Object)shieldUserFragment);
        }

        @Override
        public final KDeclarationContainer getOwner() {
            return Reflection.getOrCreateKotlinClass(ShieldUserFragment.class);
        }

        @Override
        public final String getName() {
            return "onItemClickListener";
        }

        @Override
        public final String getSignature() {
            return "onItemClickListener(Lxxx/inner/android/setting/shield/BlackList;)V";
        }

        @Override
        public Object invoke(Object object) {
            this.invoke((BlackList)object);
            return Unit.INSTANCE;
        }

        public final void invoke(BlackList blackList) {
            Intrinsics.checkParameterIsNotNull(blackList, "p1");
            ((ShieldUserFragment)this.receiver).onItemClickListener(blackList);
        }
    }

    @Metadata(mv = {1, 1, 16}, d1 = "\0\u0014\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003\u0010\0\u001a\u00020\u00012\u0015\u0010\u0002\u001a\u00110\u0003\u00a2\u0006\f\b\u0004\u0012\b\b\u0005\u0012\u0004\b\b(\u0006\u00a2\u0006\u0002\b\u0007", d2 = {"<anonymous>", "", "p1", "Lxxx/inner/android/setting/shield/BlackList;", "Lkotlin/ParameterName;", "name", "item", "invoke"})
    static final class ItemRemoveFunction
            extends FunctionReference
            implements Function1 {
        ItemRemoveFunction(ShieldUserFragment shieldUserFragment) {
            super(1, (Object)shieldUserFragment);
        }

        @Override
        public final KDeclarationContainer getOwner() {
            return Reflection.getOrCreateKotlinClass(ShieldUserFragment.class);
        }

        @Override
        public final String getName() {
            return "onItemRemoveClickListener";
        }

        @Override
        public final String getSignature() {
            return "onItemRemoveClickListener(Lxxx/inner/android/setting/shield/BlackList;)V";
        }

        @Override
        public Object invoke(Object object) {
            this.invoke((BlackList)object);
            return Unit.INSTANCE;
        }

        public final void invoke(BlackList blackList) {
            Intrinsics.checkParameterIsNotNull(blackList, "p1");
            ((ShieldUserFragment)this.receiver).onItemRemoveClickListener(blackList);
        }
    }

}
