/*
 * Builds the SMS-code login screen as a child fragment. It inflates a data-bound layout and sends
 * throttled clicks on the get-code link to a code request through the shared signing view model.
 * Clicks on the switch-to-password link ask the parent fragment to change modes. When the
 * verify-code view reports complete or invalid content, the typed digits go into the view model,
 * and the parent, if it implements LoginStatePresenter, re-checks its login button. Subscriptions
 * go into the inherited composite disposable, and a per-id view lookup cache is emptied whenever
 * the view is destroyed.
 */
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

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.Observable;

import kotlin.Unit;

import com.jakewharton.rxbinding3.view.RxView;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import app.inner.android.R;
import app.inner.android.VerifyCodeView;
import xxx.inner.android.binding.SmsLoginBinding2;
import xxx.inner.android.network.SmsUsage;

public final class LoginSmscodeFragment extends SigningFragment {
    /**
     * Maps view ids to views found under getView(). It is created lazily in findViewCached and
     * cleared in onDestroyView so views from a destroyed layout are not handed out.
     */
    private HashMap viewCache;

    @Override
    public android.view.View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates without attaching, because the fragment manager attaches the returned root
        // itself.
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, R.layout.user_sign_frag_login_smscode, container, false);
        final SmsLoginBinding2 smsLoginBinding = (SmsLoginBinding2) binding;
        TextView textView = (TextView) smsLoginBinding.getRoot().findViewById(R.id.get_smscode_tv);
        // throttleFirst passes the first click and drops further clicks for the next 1000 ms, so a
        // quick double tap sends only one code request.
        Observable throttleFirst = RxView.clicks(textView).throttleFirst(1000, TimeUnit.MILLISECONDS);
        Disposable subscribe = throttleFirst.subscribe(new Consumer<kotlin.Unit>() {
            @Override
            public final void accept(kotlin.Unit unit) {
                tryGetSmscode2(LoginSmscodeFragment.this);
            }
        });
        // Registering with the composite disposable means this subscription is disposed together
        // with the other subscriptions held there.
        io.reactivex.rxkotlin.DisposableKt.addTo(subscribe, getCompositeDisposable());
        TextView textView2 = (TextView) smsLoginBinding.getRoot().findViewById(R.id.change_to_password_login_tv);
        Observable throttleFirst2 = RxView.clicks(textView2).throttleFirst(1000, TimeUnit.MILLISECONDS);
        Disposable subscribe2 = throttleFirst2.subscribe(new Consumer<kotlin.Unit>() {
            @Override
            public final void accept(kotlin.Unit unit) {
                Object parent = LoginSmscodeFragment.this.getParentFragment();
                // The parent is used only when it implements LoginStatePresenter; with any other
                // parent, or none, the click does nothing.
                if (!(parent instanceof LoginStatePresenter)) {
                    parent = null;
                }
                parent = (LoginStatePresenter) parent;
                if (parent != null) {
                    ((LoginStatePresenter) parent).translateToPasswordLogin();
                }
            }
        });
        io.reactivex.rxkotlin.DisposableKt.addTo(subscribe2, getCompositeDisposable());
        TextView textView3 = (TextView) smsLoginBinding.getRoot().findViewById(R.id.get_smscode_tv);
        TextPaint paint = (TextPaint) textView3.getPaint();
        // 8 is the underline flag; this replaces all other paint flags
        paint.setFlags(8);
        TextPaint paint2 = (TextPaint) textView3.getPaint();
        // setFlags(8) also cleared the anti-alias flag, so it is turned back on here after the
        // underline is set.
        paint2.setAntiAlias(true);
        ((VerifyCodeView) smsLoginBinding.getRoot().findViewById(R.id.user_login_smscode_vcv)).setInputCompleteListener(new VerifyCodeView.InputCompleteListener(){

            @Override
            public void inputComplete() {
                // The current code, or an empty string when null, is stored in the view model
                // before the parent re-checks the login button, so that check sees the new value.
                SigningViewModel viewModel = LoginSmscodeFragment.this.getMSigningViewModel();
                String editContent = ((VerifyCodeView)smsLoginBinding.getRoot().findViewById(R.id.user_login_smscode_vcv)).getEditContent();
                if (editContent == null) {
                    editContent = "";
                }
                viewModel.setSmscode(editContent);
                Object parent = LoginSmscodeFragment.this.getParentFragment();
                if (!(parent instanceof LoginStatePresenter)) {
                    parent = null;
                }
                if ((parent = (LoginStatePresenter)parent) != null) {
                    ((LoginStatePresenter)parent).enableOrDisEnableLoginBtn();
                }
            }

            @Override
            public void invalidContent() {
                // Repeats the inputComplete steps for invalid content, so the view model holds the
                // partial text and the parent re-checks the button against it.
                SigningViewModel viewModel = LoginSmscodeFragment.this.getMSigningViewModel();
                String editContent = ((VerifyCodeView)smsLoginBinding.getRoot().findViewById(R.id.user_login_smscode_vcv)).getEditContent();
                if (editContent == null) {
                    editContent = "";
                }
                viewModel.setSmscode(editContent);
                Object parent = LoginSmscodeFragment.this.getParentFragment();
                if (!(parent instanceof LoginStatePresenter)) {
                    parent = null;
                }
                if ((parent = (LoginStatePresenter)parent) != null) {
                    ((LoginStatePresenter)parent).enableOrDisEnableLoginBtn();
                }
            }
        });
        // Gives the layout's user variable the shared view model, which the parent also reads when
        // enabling login.
        smsLoginBinding.setUser(this.getMSigningViewModel());
        return smsLoginBinding.getRoot();
    }

    @Override
    public void onViewCreated(android.view.View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This runs after onCreateView has returned the root, so the tip view can be found under
        // the given view.
        TextView textView = (TextView) view.findViewById(R.id.user_register_phone_tip_tv);
        this.showSignPhoneNum(textView, this.getMSigningViewModel().getMobileNumber(), this.getMSigningViewModel().getCallingCode());
    }

    /**
     * Writes '+<calling code> <number>' into the tip format. For example, calling code 1 and
     * number 5550100 give '+1 5550100'. If either part is null or blank, the text view keeps its
     * layout text.
     */
    private final void showSignPhoneNum(TextView textView, String phoneNum, String callCode) {
        if (phoneNum == null || kotlin.text.StringsKt.isBlank((CharSequence) phoneNum)) return;
        if (callCode == null || kotlin.text.StringsKt.isBlank((CharSequence) callCode)) return;
        String phoneNumber = "+" + callCode + " " + phoneNum;
        textView.setText((CharSequence) textView.getContext().getString(R.string.new_sign_invalid_phone_tip_format, phoneNumber));
    }

    private final void tryGetSmscode() {
        Activity activity = getActivity();
        // Requests a code for the LOGIN_REGISTER purpose; a null disposable is simply not tracked.
        Disposable disposable = this.getMSigningViewModel().smscodeObtain(SmsUsage.LOGIN_REGISTER, activity);
        if (disposable != null) {
            io.reactivex.rxkotlin.DisposableKt.addTo(disposable, getCompositeDisposable());
        }
    }

    @Override
    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Looks each id up once under the fragment's root and caches the result. With no root view it
     * returns null and caches nothing; a cached null is looked up again on the next call.
     */
    @Override
    public android.view.View findViewCached(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }
        View view = (View)this.viewCache.get(i);
        if (view == null && (view = this.getView()) != null) {
            view = view.findViewById(i);
            this.viewCache.put(i, view);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cached views belong to the destroyed hierarchy, so the cache is cleared before a
        // recreated view could be served stale entries.
        this.clearViewCache();
    }

    /**
     * Static bridge that lets the click handler reach the private tryGetSmscode.
     */
    public static final void tryGetSmscode2(LoginSmscodeFragment smsc2) {
        smsc2.tryGetSmscode();
    }

}
