package xxx.inner.android.sign;

import com.jakewharton.rxbinding3.view.RxView;
import kotlin.jvm.internal.Intrinsics;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import kotlin.Unit;

import com.google.android.material.textfield.TextInputLayout;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import app.inner.android.R;
import xxx.inner.android.binding.LoginFormBindingBase;

@kotlin.Metadata(mv = {1, 1, 16}, d1 = "\u00004\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000b\n\0\b\u0016\u0018\u00002\u00020\u00012\u00020\u0002B\u0005\u00a2\u0006\u0002\u0010\u0003J&\u0010\u0006\u001a\u0004\u0018\u00010\u00072\u0006\u0010\b\u001a\u00020\t2\b\u0010\n\u001a\u0004\u0018\u00010\u000b2\b\u0010\f\u001a\u0004\u0018\u00010\rH\u0016J\b\u0010\u000e\u001a\u00020\u000fH\u0016R\u0010\u0010\u0004\u001a\u0004\u0018\u00010\u0005X\u0082\u000e\u00a2\u0006\u0002\n\0\u00a8\u0006\u0010", d2 = {"Lxxx/inner/android/sign/LoginPasswordFragment;",
                "Lxxx/inner/android/sign/SigningFragment;", "Lxxx/inner/android/sign/PasswordLoginPresenter;", "()V", "binding",
                "Lxxx/inner/android/databinding/UserSignFragLoginPasswordBinding;", "onCreateView", "Landroid/view/View;",
                "inflater", "Landroid/view/LayoutInflater;", "container", "Landroid/view/ViewGroup;", "savedInstanceState",
                "Landroid/os/Bundle;", "passwordValidate", "", "app_qh360Release"}
)
public class LoginPasswordFragment extends SigningFragment implements PasswordLoginPresenter {
    private LoginFormBindingBase binding;
    private HashMap cachedViews;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        LoginFormBindingBase inflatedBinding = (LoginFormBindingBase) androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.user_sign_frag_login_password, container, false);
        this.binding = inflatedBinding;
        if (inflatedBinding != null) {
            inflatedBinding.setSignState(this.getMSigningViewModel());
            View root = inflatedBinding.getRoot();
            Intrinsics.checkNotNullExpressionValue(root, "root");
            TextView smsCodeLoginView = (TextView) root.findViewById(R.id.change_to_smscode_login_tv);
            Intrinsics.checkNotNullExpressionValue(smsCodeLoginView, "root.change_to_smscode_login_tv");
            io.reactivex.Observable<kotlin.Unit> clicks = RxView.clicks((View) smsCodeLoginView).throttleFirst(1000L, TimeUnit.MILLISECONDS);
            Intrinsics.checkNotNullExpressionValue(clicks, "this.clicks().throttleFi\u2026R, TimeUnit.MILLISECONDS)");
            io.reactivex.disposables.Disposable smsCodeLoginDisposable = clicks.subscribe((io.reactivex.functions.Consumer) (new io.reactivex.functions.Consumer<kotlin.Unit>() {
                @Override
                public final void accept(kotlin.Unit unit) {
                    androidx.fragment.app.Fragment parent = LoginPasswordFragment.this.getParentFragment();
                    LoginStatePresenter presenter = (LoginStatePresenter) (!(parent instanceof LoginStatePresenter) ? null : parent);
                    if (presenter != null) {
                        presenter.translateToSmsCodeLogin();
                    }

                }
            }));
            Intrinsics.checkNotNullExpressionValue(smsCodeLoginDisposable, "root.change_to_smscode_l\u2026eToSmsCodeLogin()\n      }");
            io.reactivex.rxkotlin.DisposableKt.addTo(smsCodeLoginDisposable, this.getCompositeDisposable());
            View resetRoot = inflatedBinding.getRoot();
            Intrinsics.checkNotNullExpressionValue(resetRoot, "root");
            TextView resetPasswordView = (TextView) resetRoot.findViewById(R.id.to_reset_password_tv);
            Intrinsics.checkNotNullExpressionValue(resetPasswordView, "root.to_reset_password_tv");
            clicks = RxView.clicks((View) resetPasswordView).throttleFirst(1000L, TimeUnit.MILLISECONDS);
            Intrinsics.checkNotNullExpressionValue(clicks, "this.clicks().throttleFi\u2026R, TimeUnit.MILLISECONDS)");
            io.reactivex.disposables.Disposable resetPasswordDisposable = clicks.subscribe((io.reactivex.functions.Consumer) (new io.reactivex.functions.Consumer<kotlin.Unit>() {
                @Override
                public final void accept(kotlin.Unit unit) {
                    LoginPasswordFragment.this.getMSigningPresenter().addPasswordResetFragment();
                }
            }));
            Intrinsics.checkNotNullExpressionValue(resetPasswordDisposable, "root.to_reset_password_t\u2026rdResetFragment()\n      }");
            io.reactivex.rxkotlin.DisposableKt.addTo(resetPasswordDisposable, this.getCompositeDisposable());
            View passwordRoot = inflatedBinding.getRoot();
            Intrinsics.checkNotNullExpressionValue(passwordRoot, "root");
            ((AppCompatEditText) passwordRoot.findViewById(R.id.password_edit)).addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    androidx.fragment.app.Fragment parent = LoginPasswordFragment.this.getParentFragment();
                    LoginStatePresenter presenter = (LoginStatePresenter) (!(parent instanceof LoginStatePresenter) ? null : parent);
                    if (presenter != null) {
                        presenter.enableOrDisEnableLoginBtn();
                    }

                }
            });
        }

        LoginFormBindingBase currentBinding = this.binding;
        View rootView;
        if (currentBinding != null) {
            rootView = currentBinding.getRoot();
        } else {
            rootView = null;
        }

        return rootView;
    }

    @Override
    public boolean passwordValidate() {
        boolean valid;
        TextInputLayout passwordLayout;
        LoginFormBindingBase currentBinding;
        if (this.getMSigningViewModel().isPasswordValid()) {
            currentBinding = this.binding;
            if (currentBinding != null) {
                View root = currentBinding.getRoot();
                if (root != null) {
                    passwordLayout = (TextInputLayout) root.findViewById(R.id.password_til);
                    if (passwordLayout != null) {
                        passwordLayout.setError((CharSequence) null);
                    }
                }
            }

            valid = true;
        } else {
            currentBinding = this.binding;
            if (currentBinding != null) {
                View root = currentBinding.getRoot();
                if (root != null) {
                    passwordLayout = (TextInputLayout) root.findViewById(R.id.password_til);
                    if (passwordLayout != null) {
                        passwordLayout.setError((CharSequence) this.getString(R.string.error_invalid_password));
                    }
                }
            }

            valid = false;
        }

        return valid;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearViewCache();
    }

    @Override
    public void clearViewCache() {
        if (this.cachedViews != null) {
            this.cachedViews.clear();
        }

    }

    @Override
    public View findViewCached(int viewId) {
        if (this.cachedViews == null) {
            this.cachedViews = new HashMap();
        }

        View view = (View) this.cachedViews.get(Integer.valueOf(viewId));
        if (view == null) {
            View root = this.getView();
            if (root == null) {
                return null;
            }

            view = root.findViewById(viewId);
            this.cachedViews.put(Integer.valueOf(viewId), view);
        }

        return view;
    }
}
