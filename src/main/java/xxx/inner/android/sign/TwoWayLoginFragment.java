package xxx.inner.android.sign;

import com.jakewharton.rxbinding3.view.RxView;
import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import app.inner.android.R;
import xxx.inner.android.binding.SignBindingBase;
import xxx.inner.android.common.CommonNavigation;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

@kotlin.Metadata(mv = {1, 1, 16}, d1 = {"\0<\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0005\u0018\u00002\u00020\u00012\u00020\u0002:\u0001\u0015B\u0005\u00a2\u0006\u0002\u0010\u0003J\b\u0010\b\u001a\u00020\tH\u0016J&\u0010\n\u001a\u0004\u0018\u00010\u000b2\u0006\u0010\f\u001a\u00020\r2\b\u0010\u000e\u001a\u0004\u0018\u00010\u000f2\b\u0010\u0010\u001a\u0004\u0018\u00010\u0011H\u0016J\b\u0010\u0012\u001a\u00020\tH\u0002J\b\u0010\u0013\u001a\u00020\tH\u0016J\b\u0010\u0014\u001a\u00020\tH\u0016R\u000e\u0010\u0004\u001a\u00020\u0005X\u0082\u000e\u00a2\u0006\u0002\n\0R\u0010\u0010\u0006\u001a\u0004\u0018\u00010\u0007X\u0082\u000e\u00a2\u0006\u0002\n\0\u00a8\u0006\u0016"}, d2 = {"Lxxx/inner/android/sign/TwoWayLoginFragment;", "Lxxx/inner/android/sign/SigningFragment;", "Lxxx/inner/android/sign/LoginStatePresenter;", "()V", "loginWay", "Lxxx/inner/android/sign/TwoWayLoginFragment$LoginWay;", "mPagerAdapter", "Lxxx/inner/android/sign/LoginPagerAdapter;", "enableOrDisEnableLoginBtn", "", "onCreateView", "Landroid/view/View;", "inflater", "Landroid/view/LayoutInflater;", "container", "Landroid/view/ViewGroup;", "savedInstanceState", "Landroid/os/Bundle;", "setLoginBtnEnable", "translateToPasswordLogin", "translateToSmsCodeLogin", "LoginWay", "app_qh360Release"})
public final class TwoWayLoginFragment extends SigningFragment implements LoginStatePresenter {
    private HashMap viewCache;
    private LoginPagerAdapter mPagerAdapter;
    private LoginWay loginWay = LoginWay.SMSCODE;

    @kotlin.Metadata(mv = {1, 1, 16}, d1 = {"\0\f\n\u0002\u0018\u0002\n\u0002\u0010\u0010\n\u0002\b\u0004\b\u0086\u0001\u0018\u00002\b\u0012\u0004\u0012\u00020\u00000\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002j\u0002\b\u0003j\u0002\b\u0004\u00a8\u0006\u0005"}, d2 = {"Lxxx/inner/android/sign/TwoWayLoginFragment$LoginWay;", "", "(Ljava/lang/String;I)V", "SMSCODE", "PASSWORD", "app_qh360Release"})
    public enum LoginWay {
        SMSCODE,
        PASSWORD
    }

    public static final LoginWay getLoginWay(TwoWayLoginFragment fragment) {
        return fragment.loginWay;
    }

    @Override
    public void translateToPasswordLogin() {
        this.loginWay = LoginWay.PASSWORD;
        ((LoginViewPager) findViewCached(R.id.user_sign_login_container_vp)).setCurrentItem(1, true);
        setLoginBtnEnable();
    }

    @Override
    public void translateToSmsCodeLogin() {
        this.loginWay = LoginWay.SMSCODE;
        ((LoginViewPager) findViewCached(R.id.user_sign_login_container_vp)).setCurrentItem(0, true);
        setLoginBtnEnable();
    }

    @Override
    public void enableOrDisEnableLoginBtn() {
        setLoginBtnEnable();
    }

    // The next button is enabled once the input of the current login way is usable.
    private final void setLoginBtnEnable() {
        LoginWay way = this.loginWay;
        switch (way) {
            case SMSCODE:
                Button button = (Button) findViewCached(R.id.sign_go_next_btn);
                Intrinsics.checkNotNullExpressionValue(button, "sign_go_next_btn");
                button.setEnabled(getMSigningViewModel().isSmscodeValid());
                return;
            case PASSWORD:
                Button button2 = (Button) findViewCached(R.id.sign_go_next_btn);
                Intrinsics.checkNotNullExpressionValue(button2, "sign_go_next_btn");
                button2.setEnabled(!kotlin.text.StringsKt.isBlank((CharSequence) getMSigningViewModel().getPassword()));
                return;
            default:
                return;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        ViewDataBinding inflate = DataBindingUtil.inflate(inflater, R.layout.user_sign_frag_login, container, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "DataBindingUtil.inflate(…_login, container, false)");
        SignBindingBase binding = (SignBindingBase) inflate;
        binding.setSignState(getMSigningViewModel());
        FragmentManager fragmentManager = getChildFragmentManager();
        Intrinsics.checkNotNullExpressionValue(fragmentManager, "childFragmentManager");
        this.mPagerAdapter = new LoginPagerAdapter(fragmentManager);
        LoginViewPager loginViewPager = (LoginViewPager) binding.getRoot().findViewById(R.id.user_sign_login_container_vp);
        Intrinsics.checkNotNullExpressionValue(loginViewPager, "binding.root.user_sign_login_container_vp");
        loginViewPager.setAdapter(this.mPagerAdapter);
        ((LoginViewPager) binding.getRoot().findViewById(R.id.user_sign_login_container_vp)).setAllowSlide(false);
        Button button = (Button) binding.getRoot().findViewById(R.id.sign_go_next_btn);
        Intrinsics.checkNotNullExpressionValue(button, "binding.root.sign_go_next_btn");
        Disposable d = RxView.clicks(button).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new Consumer<Unit>() {
            @Override
            public final void accept(Unit unit) {
                FragmentActivity activity = TwoWayLoginFragment.this.getActivity();
                if (activity != null) {
                    CommonNavigation navigation = CommonNavigation.INSTANCE;
                    Intrinsics.checkNotNullExpressionValue(activity, "it");
                    navigation.prepare((Activity) activity);
                }
                LoginWay way = TwoWayLoginFragment.getLoginWay(TwoWayLoginFragment.this);
                switch (way) {
                    case SMSCODE:
                        {
                            io.reactivex.rxkotlin.DisposableKt.addTo(TwoWayLoginFragment.this.getMSigningViewModel().smscodeLogin((Activity) TwoWayLoginFragment.this.getActivity()), TwoWayLoginFragment.this.getCompositeDisposable());
                            break;
                        }
                    case PASSWORD:
                        {
                            FragmentManager childFragmentManager = TwoWayLoginFragment.this.getChildFragmentManager();
                            Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
                            // The password page is the second page of the pager.
                            Object page = childFragmentManager.getFragments().get(1);
                            LoginPasswordFragment passwordPage = (LoginPasswordFragment) (!(page instanceof LoginPasswordFragment) ? null : page);
                            if (passwordPage != null ? passwordPage.passwordValidate() : false) {
                                io.reactivex.rxkotlin.DisposableKt.addTo(TwoWayLoginFragment.this.getMSigningViewModel().passwordLogin((Activity) TwoWayLoginFragment.this.getActivity()), TwoWayLoginFragment.this.getCompositeDisposable());
                            }
                            break;
                        }
                    default:
                        break;
                }
            }
        });
        Intrinsics.checkNotNullExpressionValue(d, "binding.root.sign_go_nex…}\n        }\n      }\n    }");
        io.reactivex.rxkotlin.DisposableKt.addTo(d, getCompositeDisposable());
        ImageButton imageButton = (ImageButton) binding.getRoot().findViewById(R.id.up_back_ibn);
        Intrinsics.checkNotNullExpressionValue(imageButton, "binding.root.up_back_ibn");
        Disposable d2 = RxView.clicks(imageButton).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new Consumer<Unit>() {
            @Override
            public final void accept(Unit unit) {
                TwoWayLoginFragment.this.getMSigningPresenter().popupFragmentBackStack();
            }
        });
        Intrinsics.checkNotNullExpressionValue(d2, "binding.root.up_back_ibn…FragmentBackStack()\n    }");
        io.reactivex.rxkotlin.DisposableKt.addTo(d2, getCompositeDisposable());
        return binding.getRoot();
    }

    @Override
    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    // Looks a view up once by id and keeps it for later calls.
    @Override
    public View findViewCached(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        HashMap hashMap = this.viewCache;
        View view = (View) hashMap.get(Integer.valueOf(i));
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(i);
            hashMap.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }
}
