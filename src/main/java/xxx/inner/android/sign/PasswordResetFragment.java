/*
 * Drives the password reset screen. A code is requested for the PASSWORD_RESET purpose as soon as
 * the fragment is created, and again on throttled clicks of the get-code link. The layout is bound
 * to the shared signing view model, whose password and smscode are reset to empty each time the
 * view is built. Edits to the new-password field and changes in the verify-code view recompute
 * whether go-next is enabled. Pressing go-next validates the password and either shows an error on
 * the field or starts the reset through the view model; the back button pops the activity's
 * fragment back stack.
 */
package xxx.inner.android.sign;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.Observable;

import kotlin.Unit;

import com.jakewharton.rxbinding3.view.RxView;
import com.google.android.material.textfield.TextInputLayout;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import app.inner.android.R;
import app.inner.android.VerifyCodeView;
import xxx.inner.android.binding.ResetPasswordBinding2;
import xxx.inner.android.network.SmsUsage;

public final class PasswordResetFragment extends SigningFragment {
    /**
     * Id-to-view cache filled by findViewCached and cleared in onDestroyView, so lookups in
     * attemptPasswordReset do not search the tree again.
     */
    private HashMap viewCache;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs once per fragment instance, before any view exists, so a code is requested on
        // arrival without waiting for a click.
        this.tryGetSmscode();
    }

    @Override
    public android.view.View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, R.layout.user_sign_frag_reset_password, container, false);
        final ResetPasswordBinding2 resetPasswordBinding = (ResetPasswordBinding2) binding;
        TextView textView = (TextView) resetPasswordBinding.getRoot().findViewById(R.id.get_smscode_tv);
        // Drops clicks arriving within 1000 ms of the last accepted one, so repeated taps send one
        // request.
        Observable throttleFirst = RxView.clicks(textView).throttleFirst(1000, TimeUnit.MILLISECONDS);
        Disposable subscribe = throttleFirst.subscribe(new Consumer<kotlin.Unit>() {
            @Override
            public final void accept(kotlin.Unit unit) {
                tryGetSmscode3(PasswordResetFragment.this);
            }
        });
        io.reactivex.rxkotlin.DisposableKt.addTo(subscribe, getCompositeDisposable());
        ImageButton imageButton = (ImageButton) resetPasswordBinding.getRoot().findViewById(R.id.up_back_ibn);
        Observable throttleFirst2 = RxView.clicks((View)imageButton).throttleFirst(1000, TimeUnit.MILLISECONDS);
        Disposable subscribe2 = throttleFirst2.subscribe(new Consumer<kotlin.Unit>(){

            @Override
            public final void accept(kotlin.Unit unit) {
                // getActivity is null when the fragment is not attached, and then the back click
                // does nothing.
                FragmentActivity activity = PasswordResetFragment.this.getActivity();
                if (activity != null) {
                    FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                    if (supportFragmentManager != null) {
                        supportFragmentManager.popBackStack();
                    }
                }
            }
        });
        io.reactivex.rxkotlin.DisposableKt.addTo(subscribe2, getCompositeDisposable());
        Button goNextButton = (Button) resetPasswordBinding.getRoot().findViewById(R.id.sign_go_next_btn);
        // Throttled like the other buttons, so a double tap starts at most one validation and
        // reset per 1000 ms.
        Observable throttleFirst3 = RxView.clicks((View)goNextButton).throttleFirst(1000, TimeUnit.MILLISECONDS);
        Disposable subscribe3 = throttleFirst3.subscribe(new Consumer<kotlin.Unit>() {
            @Override
            public final void accept(kotlin.Unit unit) {
                PasswordResetFragment.onGoNextClicked(PasswordResetFragment.this);
            }
        });
        io.reactivex.rxkotlin.DisposableKt.addTo(subscribe3, getCompositeDisposable());
        TextView textView2 = (TextView) resetPasswordBinding.getRoot().findViewById(R.id.get_smscode_tv);
        TextPaint paint = (TextPaint) textView2.getPaint();
        // 8 is the underline flag; this replaces all other paint flags
        paint.setFlags(8);
        TextPaint paint2 = (TextPaint) textView2.getPaint();
        // setFlags(8) cleared anti-aliasing along with every other flag, so it is re-enabled here.
        paint2.setAntiAlias(true);
        ((AppCompatEditText) resetPasswordBinding.getRoot().findViewById(R.id.new_password_et)).addTextChangedListener(new TextWatcher(){

            @Override
            public void afterTextChanged(Editable editable) {
                // Each edit re-checks enablement from the view model's password and code.
                Button button = (Button)resetPasswordBinding.getRoot().findViewById(R.id.sign_go_next_btn);
                button.setEnabled(PasswordResetFragment.checkGoNextEnabled(PasswordResetFragment.this));
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }
        });
        ((VerifyCodeView) resetPasswordBinding.getRoot().findViewById(R.id.user_reset_smscode_vcv)).setInputCompleteListener(new VerifyCodeView.InputCompleteListener(){

            @Override
            public void inputComplete() {
                ((AppCompatEditText)resetPasswordBinding.getRoot().findViewById(R.id.new_password_et)).requestFocus();
                // Focus moves to the password field once the code is complete. The code (an empty
                // string when null) is stored before the button is re-checked, so goNextEnabled
                // sees the new code.
                SigningViewModel viewModel = PasswordResetFragment.this.getMSigningViewModel();
                String editContent = ((VerifyCodeView)resetPasswordBinding.getRoot().findViewById(R.id.user_reset_smscode_vcv)).getEditContent();
                if (editContent == null) {
                    editContent = "";
                }
                viewModel.setSmscode(editContent);
                Button button = (Button)resetPasswordBinding.getRoot().findViewById(R.id.sign_go_next_btn);
                button.setEnabled(PasswordResetFragment.checkGoNextEnabled(PasswordResetFragment.this));
            }

            @Override
            public void invalidContent() {
                // Stores the invalid text so isSmscodeValid reflects it when the button is
                // re-checked right after.
                SigningViewModel viewModel = PasswordResetFragment.this.getMSigningViewModel();
                String editContent = ((VerifyCodeView)resetPasswordBinding.getRoot().findViewById(R.id.user_reset_smscode_vcv)).getEditContent();
                if (editContent == null) {
                    editContent = "";
                }
                viewModel.setSmscode(editContent);
                Button button = (Button)resetPasswordBinding.getRoot().findViewById(R.id.sign_go_next_btn);
                button.setEnabled(PasswordResetFragment.checkGoNextEnabled(PasswordResetFragment.this));
            }
        });
        resetPasswordBinding.setUser(this.getMSigningViewModel());
        // Clearing these after binding means every newly built view starts with an empty password
        // and code in the shared view model.
        this.getMSigningViewModel().setPassword("");
        this.getMSigningViewModel().setSmscode("");
        return resetPasswordBinding.getRoot();
    }

    private final void tryGetSmscode() {
        Activity activity = getActivity();
        Disposable disposable = this.getMSigningViewModel().smscodeObtain(SmsUsage.PASSWORD_RESET, activity);
        if (disposable != null) {
            io.reactivex.rxkotlin.DisposableKt.addTo(disposable, getCompositeDisposable());
        }
    }

    private final boolean goNextEnabled() {
        // Enabled only when the password is non-empty and the view model judges the code valid.
        // For example, password 'abc' with an invalid code gives false. The non-short-circuit &
        // still calls isSmscodeValid when the password is empty.
        boolean hasPassword = ((CharSequence)this.getMSigningViewModel().getPassword()).length() > 0;
        return hasPassword & this.getMSigningViewModel().isSmscodeValid();
    }

    private final void attemptPasswordReset() {
        // Clears any earlier error first, so a password that now passes no longer shows it.
        TextInputLayout passwordLayout = (TextInputLayout)this.findViewCached(R.id.new_password_til);
        passwordLayout.setError((CharSequence)null);
        View focusView = null;
        boolean cancel = false;
        // Only the password is checked here; on failure the field shows the error, focus moves to
        // it, and no reset is started.
        if (!this.getMSigningViewModel().isPasswordValid()) {
            TextInputLayout textInputLayout = (TextInputLayout)this.findViewCached(R.id.new_password_til);
            textInputLayout.setError((CharSequence)this.getString(R.string.error_invalid_password));
            focusView = (AppCompatEditText)this.findViewCached(R.id.new_password_et);
            cancel = true;
        }
        if (cancel) {
            if (focusView != null) {
                focusView.requestFocus();
            }
        } else {
            SigningViewModel viewModel = this.getMSigningViewModel();
            Activity activity = this.getActivity();
            // The reset subscription joins the composite disposable and is disposed with the
            // fragment's other work.
            this.getCompositeDisposable().add(viewModel.passwordReset(activity));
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
     * Returns the cached view for the id, or finds it under getView() and caches it. It returns
     * null without caching when no view exists, and a cached null is looked up again.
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
        // Drops views of the destroyed hierarchy so a recreated view gets fresh lookups.
        this.clearViewCache();
    }

    /**
     * Static bridges through which the anonymous listeners reach the private methods.
     */
    public static final void tryGetSmscode3(PasswordResetFragment smsc3) {
        smsc3.tryGetSmscode();
    }

    public static final void onGoNextClicked(PasswordResetFragment ogc) {
        ogc.attemptPasswordReset();
    }

    public static final boolean checkGoNextEnabled(PasswordResetFragment checkGoNextEnabled) {
        return checkGoNextEnabled.goNextEnabled();
    }

}
