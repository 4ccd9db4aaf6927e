package xxx.inner.android.sign;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import b.a.b.c_2;
import b.a.d.e_2;
import b.a.m;

import c.z;

import com.a.a.c.a_2;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import app.inner.android.R;
import app.inner.android.Res.ViewIds;
import app.inner.android.VerifyCodeView;
import xxx.inner.android.binding.SmsLoginBinding2;
import xxx.inner.android.mediaupload.SignType;

/**
 * Login screen that signs in with an SMS code. The parent fragment, when it is a
 * LoginStatePresenter, is told of completed input and of a switch to password login. If the parent
 * is anything else, those events are dropped.
 */
public final class LoginSmscodeFragment extends SigningFragment {
    private HashMap viewCache53;

    @Override
    public android.view.View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, R.layout.user_sign_frag_login_smscode, container, false);
        final SmsLoginBinding2 smsLoginBinding = (SmsLoginBinding2) binding;
        TextView textView = (TextView) smsLoginBinding.getRoot().findViewById(ViewIds.get_smscode_tv);
        // Clicks within 1000 ms of an accepted click are ignored, so a double tap sends only one
        // code request.
        m throttleFirst = a_2.a(textView).b(1000, TimeUnit.MILLISECONDS);
        c_2 subscribe = throttleFirst.b((e_2) new e_2<z>() {
            @Override
            public final void a(z unit) {
                tryGetSmscode2(LoginSmscodeFragment.this);
            }
        });
        // The subscription goes into the shared disposables so it is released together with the
        // fragment's other work.
        b.a.h.a_2.a(subscribe, getDisposables());
        TextView textView2 = (TextView) smsLoginBinding.getRoot().findViewById(ViewIds.change_to_password_login_tv);
        m throttleFirst2 = a_2.a(textView2).b(1000, TimeUnit.MILLISECONDS);
        c_2 subscribe2 = throttleFirst2.b((e_2) new e_2<z>() {
            @Override
            public final void a(z unit) {
                // The parent is checked with instanceof instead of a cast, so this fragment can be
                // hosted anywhere without throwing.
                Object parent = LoginSmscodeFragment.this.y();
                if (!(parent instanceof LoginStatePresenter)) {
                    parent = null;
                }
                parent = (LoginStatePresenter) parent;
                if (parent != null) {
                    ((LoginStatePresenter) parent).goToPasswordLogin();
                }
            }
        });
        b.a.h.a_2.a(subscribe2, getDisposables());
        TextView textView3 = (TextView) smsLoginBinding.getRoot().findViewById(ViewIds.get_smscode_tv);
        TextPaint paint = (TextPaint) textView3.getPaint();
        // 8 is the underline flag; this replaces all other paint flags
        paint.setFlags(8);
        TextPaint paint2 = (TextPaint) textView3.getPaint();
        paint2.setAntiAlias(true);
        ((VerifyCodeView) smsLoginBinding.getRoot().findViewById(ViewIds.login_verify_code_view)).setInputCompleteListener(new VerifyCodeView.InputCompleteListener(){

            @Override
            public void inputComplete() {
                SigningViewModel viewModel = LoginSmscodeFragment.this.getViewModel();
                // The view is looked up again at event time and not captured. A null code is
                // stored as an empty string, so the view model never holds null.
                String editContent = ((VerifyCodeView)smsLoginBinding.getRoot().findViewById(ViewIds.login_verify_code_view)).getEditContent();
                if (editContent == null) {
                    editContent = "";
                }
                viewModel.setSmscode(editContent);
                Object parent = LoginSmscodeFragment.this.y();
                if (!(parent instanceof LoginStatePresenter)) {
                    parent = null;
                }
                if ((parent = (LoginStatePresenter)parent) != null) {
                    ((LoginStatePresenter)parent).onInputComplete();
                }
            }

            @Override
            public void invalidContent() {
                // Invalid input still overwrites the stored code and notifies the parent exactly
                // like complete input. Deciding whether the code is usable is left to the
                // receivers.
                SigningViewModel viewModel = LoginSmscodeFragment.this.getViewModel();
                String editContent = ((VerifyCodeView)smsLoginBinding.getRoot().findViewById(ViewIds.login_verify_code_view)).getEditContent();
                if (editContent == null) {
                    editContent = "";
                }
                viewModel.setSmscode(editContent);
                Object parent = LoginSmscodeFragment.this.y();
                if (!(parent instanceof LoginStatePresenter)) {
                    parent = null;
                }
                if ((parent = (LoginStatePresenter)parent) != null) {
                    ((LoginStatePresenter)parent).onInputComplete();
                }
            }
        });
        // The view model is bound last, after all listeners are attached.
        smsLoginBinding.setUser(this.getViewModel());
        return smsLoginBinding.getRoot();
    }

    @Override
    public void onViewCreated(android.view.View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView textView = (TextView) view.findViewById(ViewIds.user_register_phone_tip_tv);
        this.showSignPhoneNum(textView, this.getViewModel().getPhoneNum(), this.getViewModel().getCallCode());
    }

    /**
     * Shows "+<callCode> <phoneNum>" inside the formatted tip. For example, callCode "86" and
     * phoneNum "13800000000" give "+86 13800000000". If either part is null or matched by c.n.n.a,
     * the text is left untouched.
     */
    private final void showSignPhoneNum(TextView textView, String phoneNum, String callCode) {
        if (phoneNum == null || c.n.n.a((CharSequence) phoneNum)) return;
        if (callCode == null || c.n.n.a((CharSequence) callCode)) return;
        String phoneNumber = "+" + callCode + " " + phoneNum;
        textView.setText((CharSequence) textView.getContext().getString(R.string.new_sign_invalid_phone_tip_format, phoneNumber));
    }

    /**
     * Requests a login or registration code. A null disposable means nothing was started, so there
     * is nothing to track.
     */
    private final void tryGetSmscode() {
        Activity activity = s();
        c_2 disposable = this.getViewModel().requestSmscode(SignType.LOGIN_REGISTER, activity);
        if (disposable != null) {
            b.a.h.a_2.a(disposable, getDisposables());
        }
    }

    @Override
    public void clearViewCache() {
        HashMap hashMap = this.viewCache53;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public android.view.View findViewCached(int i) {
        if (this.viewCache53 == null) {
            this.viewCache53 = new HashMap<>();
        }
        View view = (View)this.viewCache53.get(i);
        if (view == null && (view = this.J()) != null) {
            view = view.findViewById(i);
            this.viewCache53.put(i, view);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        // The cached views belong to the old view hierarchy, so they are dropped along with it.
        super.onDestroyView();
        this.clearViewCache();
    }

    /**
     * Static bridge that lets the click handler reach the private method.
     */
    public static final void tryGetSmscode2(LoginSmscodeFragment smsc2) {
        smsc2.tryGetSmscode();
    }

}
