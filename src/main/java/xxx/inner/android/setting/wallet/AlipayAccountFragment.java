package xxx.inner.android.setting.wallet;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentViewModelLazyKt;

import com.google.android.material.textfield.TextInputLayout;
import com.jakewharton.rxbinding3.view.RxView;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.rxkotlin.DisposableKt;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import kotlin.Lazy;
import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;

import app.inner.android.BaseFragment;
import app.inner.android.R;
import xxx.inner.android.binding.AlipayAccountBindingBase;

@Metadata(mv = {1, 1, 16}, d1 = {"\0D\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0010\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\u0018\u00002\u00020\u0001B\u0005\u00a2\u0006\u0002\u0010\u0002J\b\u0010\u000f\u001a\u00020\u0010H\u0002J\u0010\u0010\u0011\u001a\u00020\u00102\u0006\u0010\u0012\u001a\u00020\u0013H\u0002J&\u0010\u0014\u001a\u0004\u0018\u00010\u00132\u0006\u0010\u0015\u001a\u00020\u00162\b\u0010\u0017\u001a\u0004\u0018\u00010\u00182\b\u0010\u0019\u001a\u0004\u0018\u00010\u001aH\u0016R\u000e\u0010\u0003\u001a\u00020\u0004X\u0082.\u00a2\u0006\u0002\n\0R\u0014\u0010\u0005\u001a\u00020\u0006X\u0094D\u00a2\u0006\b\n\0\u001a\u0004\b\u0007\u0010\bR\u001b\u0010\t\u001a\u00020\n8BX\u0082\u0084\u0002\u00a2\u0006\f\n\u0004\b\r\u0010\u000e\u001a\u0004\b\u000b\u0010\f\u00a8\u0006\u001b"}, d2 = {"Lxxx/inner/android/setting/wallet/AlipayAccountFragment;", "Lxxx/inner/android/BaseFragment;", "()V", "binding", "Lxxx/inner/android/databinding/UserFragSettingAlipayAccountBinding;", "screenPageName", "", "getScreenPageName", "()Ljava/lang/String;", "viewModel", "Lxxx/inner/android/setting/wallet/WalletViewModel;", "getViewModel", "()Lxxx/inner/android/setting/wallet/WalletViewModel;", "viewModel$delegate", "Lkotlin/Lazy;", "alipayInfoValid", "", "initView", "view", "Landroid/view/View;", "onCreateView", "inflater", "Landroid/view/LayoutInflater;", "container", "Landroid/view/ViewGroup;", "savedInstanceState", "Landroid/os/Bundle;", "app_qh360Release"})
public final class AlipayAccountFragment extends BaseFragment {
    private final String screenPageName = "添加支付宝账号";
    private final Lazy viewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(WalletViewModel.class), new ActivityViewModelStoreProvider(this), new ActivityViewModelFactoryProvider(this));
    private HashMap viewCache;
    private AlipayAccountBindingBase binding;

    private final WalletViewModel getViewModel() {
        return (WalletViewModel) this.viewModel$delegate.getValue();
    }

    @Override
    protected String getScreenPageName() {
        return this.screenPageName;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(layoutInflater, "inflater");
        AlipayAccountBindingBase alipayAccountBindingBase = (AlipayAccountBindingBase) DataBindingUtil.inflate(layoutInflater, R.layout.user_frag_setting_alipay_account, viewGroup, false);
        Intrinsics.checkExpressionValueIsNotNull(alipayAccountBindingBase, "DataBindingUtil.inflate(…ccount, container, false)");
        this.binding = alipayAccountBindingBase;
        if (alipayAccountBindingBase == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        alipayAccountBindingBase.setWallet(getViewModel());
        AlipayAccountBindingBase alipayAccountBindingBase2 = this.binding;
        if (alipayAccountBindingBase2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        View root = alipayAccountBindingBase2.getRoot();
        Intrinsics.checkExpressionValueIsNotNull(root, "binding.root");
        initView(root);
        AlipayAccountBindingBase alipayAccountBindingBase3 = this.binding;
        if (alipayAccountBindingBase3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        return alipayAccountBindingBase3.getRoot();
    }

    private final void initView(View view) {
        ImageButton imageButton = (ImageButton) view.findViewById(R.id.up_back_ibn);
        Intrinsics.checkExpressionValueIsNotNull(imageButton, "view.up_back_ibn");
        // Clicks are throttled so that a double tap only acts once
        Disposable disposable = RxView.clicks(imageButton).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new Consumer<Unit>() {
            @Override
            public final void accept(Unit unit) {
                FragmentActivity activity = getActivity();
                if (activity != null) {
                    FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                    if (supportFragmentManager != null) {
                        supportFragmentManager.popBackStack();
                    }
                }
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(disposable, "view.up_back_ibn.rxClick…ger?.popBackStack()\n    }");
        DisposableKt.addTo(disposable, getCompositeDisposable());
        TextView textView = (TextView) view.findViewById(R.id.save_action_tv);
        Intrinsics.checkExpressionValueIsNotNull(textView, "view.save_action_tv");
        Disposable disposable2 = RxView.clicks(textView).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new Consumer<Unit>() {
            @Override
            public final void accept(Unit unit) {
                alipayInfoValid();
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(disposable2, "view.save_action_tv.rxCl…  alipayInfoValid()\n    }");
        DisposableKt.addTo(disposable2, getCompositeDisposable());
        TextView textView2 = (TextView) view.findViewById(R.id.alipay_remove_tv);
        TextPaint paint = textView2.getPaint();
        Intrinsics.checkExpressionValueIsNotNull(paint, "paint");
        paint.setFlags(8);
        TextPaint paint2 = textView2.getPaint();
        Intrinsics.checkExpressionValueIsNotNull(paint2, "paint");
        paint2.setAntiAlias(true);
        // The remove action is shown as a hint while no account is bound
        CharSequence alipayAccount = (CharSequence) getViewModel().getAccount().get();
        if (alipayAccount == null || StringsKt.isBlank(alipayAccount)) {
            ((TextView) view.findViewById(R.id.alipay_remove_tv)).setTextColor(ContextCompat.getColor(requireActivity(), R.color.color_text_hint));
        } else {
            ((TextView) view.findViewById(R.id.alipay_remove_tv)).setTextColor(ContextCompat.getColor(requireActivity(), R.color.color_primary_font));
        }
        TextView textView3 = (TextView) view.findViewById(R.id.alipay_remove_tv);
        Intrinsics.checkExpressionValueIsNotNull(textView3, "view.alipay_remove_tv");
        Disposable disposable3 = RxView.clicks(textView3).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new Consumer<Unit>() {
            @Override
            public final void accept(Unit unit) {
                CharSequence currentAccount = (CharSequence) getViewModel().getAccount().get();
                if (currentAccount == null || StringsKt.isBlank(currentAccount)) {
                    return;
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity(), R.style.AppCompatAlertDialogStyle);
                builder.setMessage("是否删除提现信息？").setPositiveButton("是", new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialogInterface, int i) {
                        Intrinsics.checkParameterIsNotNull(dialogInterface, "<anonymous parameter 0>");
                        getViewModel().removeAlipayAccount(requireActivity(), new Function0<Unit>() {
                            @Override
                            public Unit invoke() {
                                FragmentActivity activity = getActivity();
                                if (activity != null) {
                                    FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                                    if (supportFragmentManager != null) {
                                        supportFragmentManager.popBackStack();
                                    }
                                }
                                return Unit.INSTANCE;
                            }
                        });
                    }
                }).setNegativeButton("否", DismissOnClickListener.INSTANCE);
                builder.show();
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(disposable3, "view.alipay_remove_tv.rx…alog.show()\n      }\n    }");
        DisposableKt.addTo(disposable3, getCompositeDisposable());
    }

    private final void alipayInfoValid() {
        AlipayAccountBindingBase alipayAccountBindingBase = this.binding;
        if (alipayAccountBindingBase == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        View root = alipayAccountBindingBase.getRoot();
        Intrinsics.checkExpressionValueIsNotNull(root, "binding.root");
        AppCompatEditText appCompatEditText = (AppCompatEditText) root.findViewById(R.id.account_ti_et);
        Intrinsics.checkExpressionValueIsNotNull(appCompatEditText, "view.account_ti_et");
        String account = String.valueOf(appCompatEditText.getText());
        AppCompatEditText appCompatEditText2 = (AppCompatEditText) root.findViewById(R.id.account_name_ti_et);
        Intrinsics.checkExpressionValueIsNotNull(appCompatEditText2, "view.account_name_ti_et");
        String accountName = String.valueOf(appCompatEditText2.getText());
        AppCompatEditText appCompatEditText3 = (AppCompatEditText) root.findViewById(R.id.account_identity_ti_et);
        Intrinsics.checkExpressionValueIsNotNull(appCompatEditText3, "view.account_identity_ti_et");
        String identityNumber = String.valueOf(appCompatEditText3.getText());
        ((TextInputLayout) root.findViewById(R.id.alipay_account_til)).setError((CharSequence) null);
        ((TextInputLayout) root.findViewById(R.id.alipay_name_til)).setError((CharSequence) null);
        ((TextInputLayout) root.findViewById(R.id.alipay_identity_til)).setError((CharSequence) null);
        if (StringsKt.isBlank(account)) {
            ((TextInputLayout) root.findViewById(R.id.alipay_account_til)).setError("账号信息不能为空");
        } else if (StringsKt.isBlank(accountName)) {
            ((TextInputLayout) root.findViewById(R.id.alipay_name_til)).setError("真实认证姓名不能为空");
        } else if (StringsKt.isBlank(identityNumber)) {
            ((TextInputLayout) root.findViewById(R.id.alipay_identity_til)).setError("身份证号不能为空");
        } else {
            // Returns to the previous screen once the account has been saved
            final class SaveAlipayAccountAction implements Function0<Unit> {
                @Override
                public Unit invoke() {
                    FragmentActivity activity = getActivity();
                    if (activity != null) {
                        FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                        if (supportFragmentManager != null) {
                            supportFragmentManager.popBackStack();
                        }
                    }
                    return Unit.INSTANCE;
                }
            }
            DisposableKt.addTo(getViewModel().saveAlipayAccount(getActivity(), account, accountName, identityNumber, new SaveAlipayAccountAction()), getCompositeDisposable());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public View findViewCached(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        View view2 = getView();
        if (view2 == null) {
            return null;
        }
        View findViewById = view2.findViewById(i);
        this.viewCache.put(Integer.valueOf(i), findViewById);
        return findViewById;
    }
}
