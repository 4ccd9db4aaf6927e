package xxx.inner.android.explore.newexplore.talk;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.inner.android.ApiErrorConsumer;
import app.inner.android.BaseFragment;
import app.inner.android.R;
import xxx.inner.android.mediaupload.ApiNetServer;
import xxx.inner.android.mediaupload.ApiResponseProcessor;
import xxx.inner.android.network.ApiRxRequests;
import xxx.inner.android.common.BxGridLayoutManager;
import xxx.inner.android.common.recycler.BaseHeadFootAdapter;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.rxkotlin.DisposableKt;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Metadata;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import com.jakewharton.rxbinding3.view.RxView;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

@Metadata(mv = {1, 1, 16}, d1 = "\0:\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\u0002\b\u0004\u0018\u00002\u00020\u0001:\u0002\u0016\u0017B\u0005\u00a2\u0006\u0002\u0010\u0002J&\u0010\u000b\u001a\u0004\u0018\u00010\f2\u0006\u0010\r\u001a\u00020\u000e2\b\u0010\u000f\u001a\u0004\u0018\u00010\u00102\b\u0010\u0011\u001a\u0004\u0018\u00010\u0012H\u0016J\u001a\u0010\u0013\u001a\u00020\u00142\u0006\u0010\u0015\u001a\u00020\f2\b\u0010\u0011\u001a\u0004\u0018\u00010\u0012H\u0016R\u001d\u0010\u0003\u001a\u0004\u0018\u00010\u00048BX\u0082\u0084\u0002\u00a2\u0006\f\n\u0004\b\u0007\u0010\b\u001a\u0004\b\u0005\u0010\u0006R\u0014\u0010\t\u001a\b\u0018\u00010\nR\u00020\0X\u0082\u000e\u00a2\u0006\u0002\n\0\u00a8\u0006\u0018", d2 = {"Lxxx/inner/android/explore/newexplore/talk/TalkPickFieldFragment;", "Lxxx/inner/android/BaseFragment;", "()V", "communicator", "Lxxx/inner/android/explore/newexplore/talk/TalkPickFieldFragment$Communicator;", "getCommunicator", "()Lxxx/inner/android/explore/newexplore/talk/TalkPickFieldFragment$Communicator;", "communicator$delegate", "Lkotlin/Lazy;", "mAdapter", "Lxxx/inner/android/explore/newexplore/talk/TalkPickFieldFragment$FieldAdapter;", "onCreateView", "Landroid/view/View;", "inflater", "Landroid/view/LayoutInflater;", "container", "Landroid/view/ViewGroup;", "savedInstanceState", "Landroid/os/Bundle;", "onViewCreated", "", "view", "Communicator", "FieldAdapter", "app_qh360Release"})
public final class TalkPickFieldFragment extends BaseFragment {
    private final Lazy communicator$delegate;
    private TalkPickFieldFragment.FieldAdapter mAdapter;
    private java.util.HashMap viewCache;
    
    public TalkPickFieldFragment() {
        super();
        // The parent fragment is the communicator when present, otherwise the hosting activity
        communicator$delegate = LazyKt.lazy(new Function0() {
            @Override
            public TalkPickFieldFragment.Communicator invoke() {
                TalkPickFieldFragment.Communicator communicator;
                if (getParentFragment() != null) {
                    Fragment parent = getParentFragment();
                    communicator = parent instanceof TalkPickFieldFragment.Communicator ? (TalkPickFieldFragment.Communicator) parent : null;
                } else {
                    FragmentActivity activity = getActivity();
                    communicator = activity instanceof TalkPickFieldFragment.Communicator ? (TalkPickFieldFragment.Communicator) activity : null;
                }
                return communicator;
            }
        });
    }
    
    public static final TalkPickFieldFragment.FieldAdapter getAdapter(TalkPickFieldFragment fragment) {
        return fragment.mAdapter;
    }
    
    public static final void setAdapter(TalkPickFieldFragment fragment, TalkPickFieldFragment.FieldAdapter adapter) {
        fragment.mAdapter = adapter;
    }
    
    private final TalkPickFieldFragment.Communicator getCommunicator() {
        return (TalkPickFieldFragment.Communicator) communicator$delegate.getValue();
    }
    
    @java.lang.Override()
    public android.view.View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container, android.os.Bundle savedInstanceState) {
        return inflater.inflate(R.layout.explore_fragment_talk_pick_field, container, false);
    }
    
    @java.lang.Override()
    public void onViewCreated(android.view.View view, android.os.Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView fieldsRv = (RecyclerView) view.findViewById(R.id.rv_talk_fields);
        if (fieldsRv.isLaidOut()) {
            Context context = fieldsRv.getContext();
            fieldsRv.setLayoutManager(new BxGridLayoutManager(context, 3));
            mAdapter = new FieldAdapter(CollectionsKt.emptyList());
            fieldsRv.setAdapter(mAdapter);
            Context context1 = fieldsRv.getContext();
            fieldsRv.addItemDecoration(new FieldItemDecoration(context1));
        } else {
            fieldsRv.getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutListener(fieldsRv, this));
        }
        AppCompatTextView backView = (AppCompatTextView) view.findViewById(R.id.top_bar_up_back_ac_ib);
        Observable<Unit> backClicks = RxView.clicks(backView).throttleFirst(1000L, TimeUnit.MILLISECONDS);
        Disposable backDisposable = backClicks.subscribe(new Consumer<Unit>() {
            @Override
            public final void accept(Unit unit) {
                TalkPickFieldFragment.Communicator communicator = getCommunicator();
                if (communicator != null) {
                    communicator.finishCheckField(null);
                }
            }
        });
        DisposableKt.addTo(backDisposable, getCompositeDisposable());
        AppCompatTextView doneView = (AppCompatTextView) view.findViewById(R.id.top_bar_do_more_ac_tv);
        Observable<Unit> doneClicks = RxView.clicks(doneView).throttleFirst(1000L, TimeUnit.MILLISECONDS);
        Disposable doneDisposable = doneClicks.subscribe(new Consumer<Unit>() {
            @Override
            public final void accept(Unit unit) {
                TalkPickFieldFragment.FieldAdapter adapter = mAdapter;
                FieldBean bean;
                if (adapter != null) {
                    bean = adapter.getSelectFieldBean();
                } else {
                    bean = null;
                }
                if (bean == null) {
                    CharSequence text = "\u8bf7\u9009\u62e9\u60a8\u60f3\u8981\u53d1\u8d77\u7684\u9886\u57df";
                    FragmentActivity activity = requireActivity();
                    Toast toast = Toast.makeText(activity.getApplicationContext(), text, Toast.LENGTH_SHORT);
                    toast.show();
                } else {
                    TalkPickFieldFragment.Communicator communicator = getCommunicator();
                    if (communicator != null) {
                        communicator.finishCheckField(bean);
                    }
                }
            }
        });
        DisposableKt.addTo(doneDisposable, getCompositeDisposable());
        ApiResponseProcessor.apiResponseCommonProcessing(ApiNetServer.INSTANCE.getRxRequests().listTalkClasses(1), getActivity())
                .subscribe(new Consumer() {
            @Override
            public final void accept(Object o) {
                ApiRxRequests.TalkFieldList body = (ApiRxRequests.TalkFieldList) o;
                TalkPickFieldFragment.FieldAdapter adapter = mAdapter;
                if (adapter != null) {
                    adapter.setFields(body.getFieldList());
                }
            }
        }, new ApiErrorConsumer());
    }
    
    @Override
    public void clearViewCache() {
        HashMap map = viewCache;
        if (map != null) {
            map.clear();
        }
    }
    
    @Override
    public android.view.View findViewCached(int viewId) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(viewId);
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(viewId);
            viewCache.put(viewId, view);
        }
        return view;
    }
    
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }
    
    @Metadata(mv = {1, 1, 16}, d1 = "\0\u0016\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\bf\u0018\u00002\u00020\u0001J\u0012\u0010\u0002\u001a\u00020\u00032\b\u0010\u0004\u001a\u0004\u0018\u00010\u0005H&\u00a8\u0006\u0006", d2 = {"Lxxx/inner/android/explore/newexplore/talk/TalkPickFieldFragment$Communicator;", "", "finishCheckField", "", "bean", "Lxxx/inner/android/explore/newexplore/talk/FieldBean;", "app_qh360Release"})
    public interface Communicator {
        
        public abstract void finishCheckField(xxx.inner.android.explore.newexplore.talk.FieldBean bean);
    }
    
    @Metadata(mv = {1, 1, 16}, d1 = "\0:\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010 \n\u0002\b\u0004\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\b\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0004\b\u0086\u0004\u0018\u00002\b\u0012\u0004\u0012\u00020\u00020\u0001:\u0001\u0015B\u0013\u0012\f\u0010\u0003\u001a\b\u0012\u0004\u0012\u00020\u00020\u0004\u00a2\u0006\u0002\u0010\u0005J\b\u0010\u0007\u001a\u0004\u0018\u00010\u0002J\u0018\u0010\b\u001a\u00020\t2\u0006\u0010\n\u001a\u00020\u000b2\u0006\u0010\f\u001a\u00020\rH\u0016J \u0010\u000e\u001a\n0\u000fR\u00060\0R\u00020\u00102\u0006\u0010\u0011\u001a\u00020\u00122\u0006\u0010\u0013\u001a\u00020\rH\u0016J\u0014\u0010\u0014\u001a\u00020\t2\f\u0010\u0003\u001a\b\u0012\u0004\u0012\u00020\u00020\u0004R\u0010\u0010\u0006\u001a\u0004\u0018\u00010\u0002X\u0082\u000e\u00a2\u0006\u0002\n\0\u00a8\u0006\u0016", d2 = {"Lxxx/inner/android/explore/newexplore/talk/TalkPickFieldFragment$FieldAdapter;", "Lxxx/inner/android/common/recycler/BaseHeadFootAdapter;", "Lxxx/inner/android/explore/newexplore/talk/FieldBean;", "data", "", "(Lxxx/inner/android/explore/newexplore/talk/TalkPickFieldFragment;Ljava/util/List;)V", "selectedFieldBean", "getSelectFieldBean", "onBindDataViewHolder", "", "holder", "Lxxx/inner/android/common/recycler/BaseHeadFootAdapter$ViewHolder$DataViewHolder;", "indexInData", "", "onCreateDataViewHolder", "Lxxx/inner/android/explore/newexplore/talk/TalkPickFieldFragment$FieldAdapter$FieldViewHolder;", "Lxxx/inner/android/explore/newexplore/talk/TalkPickFieldFragment;", "parent", "Landroid/view/ViewGroup;", "viewType", "setFields", "FieldViewHolder", "app_qh360Release"})
    public final class FieldAdapter extends xxx.inner.android.common.recycler.BaseHeadFootAdapter<xxx.inner.android.explore.newexplore.talk.FieldBean> {
        private xxx.inner.android.explore.newexplore.talk.FieldBean selectedFieldBean;
        
        public FieldAdapter(java.util.List<xxx.inner.android.explore.newexplore.talk.FieldBean> data) {
            super(data);
        }
        
        @java.lang.Override()
        public xxx.inner.android.explore.newexplore.talk.TalkPickFieldFragment.FieldAdapter.FieldViewHolder onCreateDataViewHolder(android.view.ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.explore_list_item_talk_field, parent, false);
            return new FieldViewHolder(view);
        }
        
        @java.lang.Override()
        public void onBindDataViewHolder(xxx.inner.android.common.recycler.BaseHeadFootAdapter.ViewHolder.DataViewHolder holder, int indexInData) {
            if (holder instanceof FieldViewHolder) {
                ((FieldViewHolder) holder).bindData(getData().get(indexInData));
            }
        }
        
        public final void setFields(java.util.List<xxx.inner.android.explore.newexplore.talk.FieldBean> data) {
            setNewDataByNotifyWholeChange(data);
        }
        
        public final xxx.inner.android.explore.newexplore.talk.FieldBean getSelectFieldBean() {
            return selectedFieldBean;
        }
        
        @Metadata(mv = {1, 1, 16}, d1 = "\0\u001e\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\b\u0086\u0004\u0018\u00002\u00020\u0001B\r\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\u0004J\u000e\u0010\u0005\u001a\u00020\u00062\u0006\u0010\u0007\u001a\u00020\b\u00a8\u0006\t", d2 = {"Lxxx/inner/android/explore/newexplore/talk/TalkPickFieldFragment$FieldAdapter$FieldViewHolder;", "Lxxx/inner/android/common/recycler/BaseHeadFootAdapter$ViewHolder$DataViewHolder;", "view", "Landroid/view/View;", "(Lxxx/inner/android/explore/newexplore/talk/TalkPickFieldFragment$FieldAdapter;Landroid/view/View;)V", "bindData", "", "bean", "Lxxx/inner/android/explore/newexplore/talk/FieldBean;", "app_qh360Release"})
        public final class FieldViewHolder extends xxx.inner.android.common.recycler.BaseHeadFootAdapter.ViewHolder.DataViewHolder {
            
            public FieldViewHolder(android.view.View view) {
                super(view);
            }
            
            public final void bindData(xxx.inner.android.explore.newexplore.talk.FieldBean bean) {
                CheckBox checkBox = (CheckBox) itemView.findViewById(R.id.cb_talk_field);
                boolean checked;
                if (selectedFieldBean != null) {
                    FieldBean selected = selectedFieldBean;
                    checked = Intrinsics.areEqual(selected != null ? (Object) selected.getFieldId() : (Object) null, (Object) bean.getFieldId());
                } else {
                    checked = false;
                }
                checkBox.setChecked(checked);
                CheckBox nameBox = (CheckBox) itemView.findViewById(R.id.cb_talk_field);
                nameBox.setText(bean.getFieldName());
                CheckBox clickBox = (CheckBox) itemView.findViewById(R.id.cb_talk_field);
                Observable<Unit> clicks = RxView.clicks(clickBox).throttleFirst(1000L, TimeUnit.MILLISECONDS);
                Disposable disposable = clicks.subscribe(new Consumer<Unit>() {
                    @Override
                    public final void accept(Unit unit) {
                        CheckBox box = (CheckBox) itemView.findViewById(R.id.cb_talk_field);
                        selectedFieldBean = box.isChecked() ? bean : null;
                        notifyDataSetChanged();
                    }
                });
                DisposableKt.addTo(disposable, TalkPickFieldFragment.this.getCompositeDisposable());
            }
        }
    }
}
