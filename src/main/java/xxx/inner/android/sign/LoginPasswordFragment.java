package xxx.inner.android.sign;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import c.m_2;
import c.z;

import com.google.android.material.textfield.TextInputLayout;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import app.inner.android.R;
import app.inner.android.ViewIds;
import xxx.inner.android.binding.LoginFormBindingBase;

@m_2(
        a = {1, 1, 16},
        b = "\u00004\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000b\n\0\b\u0016\u0018\u00002\u00020\u00012\u00020\u0002B\u0005\u00a2\u0006\u0002\u0010\u0003J&\u0010\u0006\u001a\u0004\u0018\u00010\u00072\u0006\u0010\b\u001a\u00020\t2\b\u0010\n\u001a\u0004\u0018\u00010\u000b2\b\u0010\f\u001a\u0004\u0018\u00010\rH\u0016J\b\u0010\u000e\u001a\u00020\u000fH\u0016R\u0010\u0010\u0004\u001a\u0004\u0018\u00010\u0005X\u0082\u000e\u00a2\u0006\u0002\n\0\u00a8\u0006\u0010",
        c = {"Lxxx/inner/android/sign/LoginPasswordFragment;",
                "Lxxx/inner/android/sign/SigningFragment;", "Lxxx/inner/android/sign/PasswordLoginPresenter;", "()V", "binding",
                "Lxxx/inner/android/databinding/UserSignFragLoginPasswordBinding;", "onCreateView", "Landroid/view/View;",
                "inflater", "Landroid/view/LayoutInflater;", "container", "Landroid/view/ViewGroup;", "savedInstanceState",
                "Landroid/os/Bundle;", "passwordValidate", "", "app_qh360Release"}
)
public class LoginPasswordFragment extends SigningFragment implements PasswordLoginPresenter {
    private LoginFormBindingBase binding;
    private HashMap cachedViews;

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        c.g.b.l.c(inflater, "inflater");
        LoginFormBindingBase inflatedBinding = (LoginFormBindingBase) androidx.databinding.f_2.a(inflater, R.layout.user_sign_frag_login_password, container, false);
        this.binding = inflatedBinding;
        if (inflatedBinding != null) {
            inflatedBinding.setSignState(this.getSigningViewModel());
            View root = inflatedBinding.f();
            c.g.b.l.a(root, "root");
            TextView smsCodeLoginView = (TextView) root.findViewById(ViewIds.Id.change_to_smscode_login_tv);
            c.g.b.l.a(smsCodeLoginView, "root.change_to_smscode_login_tv");
            b.a.m<z> clicks = com.a.a.c.a_2.a((View) smsCodeLoginView).b(1000L, TimeUnit.MILLISECONDS);
            c.g.b.l.a(clicks, "this.clicks().throttleFi\u2026R, TimeUnit.MILLISECONDS)");
            b.a.b.c_2 smsCodeLoginDisposable = clicks.b((b.a.d.e_2) (new b.a.d.e_2<z>() {
                @Override
                public final void a(z unit) {
                    androidx.fragment.app.d_2 parent = LoginPasswordFragment.this.y();
                    LoginStatePresenter presenter = (LoginStatePresenter) (!(parent instanceof LoginStatePresenter) ? null : parent);
                    if (presenter != null) {
                        presenter.changeToSmsCodeLogin();
                    }

                }
            }));
            c.g.b.l.a(smsCodeLoginDisposable, "root.change_to_smscode_l\u2026eToSmsCodeLogin()\n      }");
            b.a.h.a_2.a(smsCodeLoginDisposable, this.getCompositeDisposable());
            View resetRoot = inflatedBinding.f();
            c.g.b.l.a(resetRoot, "root");
            TextView resetPasswordView = (TextView) resetRoot.findViewById(ViewIds.Id.to_reset_password_tv);
            c.g.b.l.a(resetPasswordView, "root.to_reset_password_tv");
            clicks = com.a.a.c.a_2.a((View) resetPasswordView).b(1000L, TimeUnit.MILLISECONDS);
            c.g.b.l.a(clicks, "this.clicks().throttleFi\u2026R, TimeUnit.MILLISECONDS)");
            b.a.b.c_2 resetPasswordDisposable = clicks.b((b.a.d.e_2) (new b.a.d.e_2<z>() {
                @Override
                public final void a(z unit) {
                    LoginPasswordFragment.this.getSigningPresenter().addPasswordResetFragment();
                }
            }));
            c.g.b.l.a(resetPasswordDisposable, "root.to_reset_password_t\u2026rdResetFragment()\n      }");
            b.a.h.a_2.a(resetPasswordDisposable, this.getCompositeDisposable());
            View passwordRoot = inflatedBinding.f();
            c.g.b.l.a(passwordRoot, "root");
            ((AppCompatEditText) passwordRoot.findViewById(ViewIds.Id.password_edit)).addTextChangedListener((TextWatcher) (new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    androidx.fragment.app.d_2 parent = LoginPasswordFragment.this.y();
                    LoginStatePresenter presenter = (LoginStatePresenter) (!(parent instanceof LoginStatePresenter) ? null : parent);
                    if (presenter != null) {
                        presenter.onPasswordChanged();
                    }

                }
            }));
        }

        LoginFormBindingBase currentBinding = this.binding;
        View rootView;
        if (currentBinding != null) {
            rootView = currentBinding.f();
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
        if (this.getSigningViewModel().isPasswordValid()) {
            currentBinding = this.binding;
            if (currentBinding != null) {
                View root = currentBinding.f();
                if (root != null) {
                    passwordLayout = (TextInputLayout) root.findViewById(ViewIds.Id.password_input_layout);
                    if (passwordLayout != null) {
                        passwordLayout.setError((CharSequence) null);
                    }
                }
            }

            valid = true;
        } else {
            currentBinding = this.binding;
            if (currentBinding != null) {
                View root = currentBinding.f();
                if (root != null) {
                    passwordLayout = (TextInputLayout) root.findViewById(ViewIds.Id.password_input_layout);
                    if (passwordLayout != null) {
                        passwordLayout.setError((CharSequence) this.a(R.string.error_invalid_password));
                    }
                }
            }

            valid = false;
        }

        return valid;
    }

    @Override
    public void i() {
        super.i();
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
            View root = this.J();
            if (root == null) {
                return null;
            }

            view = root.findViewById(viewId);
            this.cachedViews.put(Integer.valueOf(viewId), view);
        }

        return view;
    }
}
