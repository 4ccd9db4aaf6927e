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

import b.a.b.c_2;
import b.a.d.e_2;
import b.a.m;

import c.z;

import com.a.a.c.a_2;
import com.google.android.material.textfield.TextInputLayout;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import app.inner.android.R;
import app.inner.android.Res.ViewIds;
import app.inner.android.VerifyCodeView;
import xxx.inner.android.binding.ResetPasswordBinding2;
import xxx.inner.android.mediaupload.SignType;

/**
 * Password reset screen. It needs both an SMS code and a new password, and the go-next button is
 * enabled only while both are present.
 */
public final class PasswordResetFragment extends SigningFragment {
    private HashMap viewCache54;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The code is requested once in onCreate, not in onCreateView. Recreating the view
        // therefore does not send a new SMS; only the link button asks again.
        this.tryGetSmscode();
    }

    @Override
    public android.view.View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, R.layout.user_sign_frag_reset_password, container, false);
        final ResetPasswordBinding2 resetPasswordBinding = (ResetPasswordBinding2) binding;
        TextView textView = (TextView) resetPasswordBinding.getRoot().findViewById(ViewIds.get_smscode_tv);
        // Both the code link and the next button accept at most one click per 1000 ms.
        m throttleFirst = a_2.a(textView).b(1000, TimeUnit.MILLISECONDS);
        c_2 subscribe = throttleFirst.b((e_2) new e_2<z>() {
            @Override
            public final void a(z unit) {
                tryGetSmscode3(PasswordResetFragment.this);
            }
        });
        b.a.h.a_2.a(subscribe, getDisposables());
        ImageButton imageButton = (ImageButton) resetPasswordBinding.getRoot().findViewById(ViewIds.up_back_ibn);
        m throttleFirst2 = a_2.a((View)imageButton).b(1000, TimeUnit.MILLISECONDS);
        c_2 subscribe2 = throttleFirst2.b((e_2)new e_2<z>(){

            @Override
            public final void a(z unit) {
                // Back pops the activity's fragment back stack. If the fragment is detached and
                // there is no activity, the tap does nothing.
                FragmentActivity activity = PasswordResetFragment.this.s();
                if (activity != null) {
                    FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                    if (supportFragmentManager != null) {
                        supportFragmentManager.popBackStack();
                    }
                }
            }
        });
        b.a.h.a_2.a(subscribe2, getDisposables());
        Button goNextButton = (Button) resetPasswordBinding.getRoot().findViewById(ViewIds.sign_go_next_btn);
        m throttleFirst3 = a_2.a((View)goNextButton).b(1000, TimeUnit.MILLISECONDS);
        c_2 subscribe3 = throttleFirst3.b((e_2) new e_2<z>() {
            @Override
            public final void a(z unit) {
                PasswordResetFragment.onGoNextClicked(PasswordResetFragment.this);
            }
        });
        b.a.h.a_2.a(subscribe3, getDisposables());
        TextView textView2 = (TextView) resetPasswordBinding.getRoot().findViewById(ViewIds.get_smscode_tv);
        TextPaint paint = (TextPaint) textView2.getPaint();
        // 8 is the underline flag; this replaces all other paint flags
        paint.setFlags(8);
        TextPaint paint2 = (TextPaint) textView2.getPaint();
        paint2.setAntiAlias(true);
        ((AppCompatEditText) resetPasswordBinding.getRoot().findViewById(ViewIds.new_password_et)).addTextChangedListener(new TextWatcher(){

            @Override
            public void afterTextChanged(Editable editable) {
                Button button = (Button)resetPasswordBinding.getRoot().findViewById(ViewIds.sign_go_next_btn);
                // Re-evaluated after every edit so the button follows the current password. The
                // password is assumed to reach the view model through the binding.
                button.setEnabled(PasswordResetFragment.checkGoNextEnabled(PasswordResetFragment.this));
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }
        });
        ((VerifyCodeView) resetPasswordBinding.getRoot().findViewById(ViewIds.reset_verify_code_view)).setInputCompleteListener(new VerifyCodeView.InputCompleteListener(){

            @Override
            public void inputComplete() {
                ((AppCompatEditText)resetPasswordBinding.getRoot().findViewById(ViewIds.new_password_et)).requestFocus();
                SigningViewModel viewModel = PasswordResetFragment.this.getViewModel();
                String editContent = ((VerifyCodeView)resetPasswordBinding.getRoot().findViewById(ViewIds.reset_verify_code_view)).getEditContent();
                if (editContent == null) {
                    editContent = "";
                }
                viewModel.setSmscode(editContent);
                Button button = (Button)resetPasswordBinding.getRoot().findViewById(ViewIds.sign_go_next_btn);
                button.setEnabled(PasswordResetFragment.checkGoNextEnabled(PasswordResetFragment.this));
            }

            @Override
            public void invalidContent() {
                SigningViewModel viewModel = PasswordResetFragment.this.getViewModel();
                String editContent = ((VerifyCodeView)resetPasswordBinding.getRoot().findViewById(ViewIds.reset_verify_code_view)).getEditContent();
                if (editContent == null) {
                    editContent = "";
                }
                // Invalid code input still updates the stored code, and the button state is then
                // recomputed from the view model's own validity check.
                viewModel.setSmscode(editContent);
                Button button = (Button)resetPasswordBinding.getRoot().findViewById(ViewIds.sign_go_next_btn);
                button.setEnabled(PasswordResetFragment.checkGoNextEnabled(PasswordResetFragment.this));
            }
        });
        resetPasswordBinding.setUser(this.getViewModel());
        // Clears leftovers from earlier screens that share this view model, so the button starts
        // out disabled.
        this.getViewModel().setPassword("");
        this.getViewModel().setSmscode("");
        return resetPasswordBinding.getRoot();
    }

    private final void tryGetSmscode() {
        Activity activity = s();
        c_2 disposable = this.getViewModel().requestSmscode(SignType.PASSWORD_RESET, activity);
        if (disposable != null) {
            b.a.h.a_2.a(disposable, getDisposables());
        }
    }

    private final boolean goNextEnabled() {
        // Only a non-empty password is required here. The full password rule is applied later, on
        // submit.
        boolean hasPassword = ((CharSequence)this.getViewModel().getPassword()).length() > 0;
        // Non-short-circuit &, so isSmscodeValid is always evaluated.
        return hasPassword & this.getViewModel().isSmscodeValid();
    }

    private final void attemptPasswordReset() {
        // Any previous error is cleared first, so a valid retry does not keep a stale message.
        TextInputLayout passwordLayout = (TextInputLayout)this.findViewCached(ViewIds.new_password_til);
        passwordLayout.setError((CharSequence)null);
        View focusView = null;
        boolean cancel = false;
        // If the password fails the validity rule, an error is shown and focus goes to the field,
        // and the request is not sent.
        if (!this.getViewModel().isPasswordValid()) {
            TextInputLayout textInputLayout = (TextInputLayout)this.findViewCached(ViewIds.new_password_til);
            textInputLayout.setError((CharSequence)this.getString(R.string.error_invalid_password));
            focusView = (AppCompatEditText)this.findViewCached(ViewIds.new_password_et);
            cancel = true;
        }
        if (cancel) {
            if (focusView != null) {
                focusView.requestFocus();
            }
        } else {
            SigningViewModel viewModel = this.getViewModel();
            Activity activity = this.s();
            // The reset request is added to the disposables so it is released with the fragment.
            this.getDisposables().a(viewModel.resetPassword(activity));
        }
    }

    @Override
    public void clearViewCache() {
        HashMap hashMap = this.viewCache54;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public android.view.View findViewCached(int i) {
        if (this.viewCache54 == null) {
            this.viewCache54 = new HashMap<>();
        }
        View view = (View)this.viewCache54.get(i);
        // If there is no root view yet, the lookup returns null without caching, so a later call
        // retries.
        if (view == null && (view = this.J()) != null) {
            view = view.findViewById(i);
            this.viewCache54.put(i, view);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        // The cache is cleared so it does not keep views from the destroyed hierarchy.
        super.onDestroyView();
        this.clearViewCache();
    }

    public static final void tryGetSmscode3(PasswordResetFragment smsc3) {
        smsc3.tryGetSmscode();
    }

    public static final void onGoNextClicked(PasswordResetFragment ogc) {
        ogc.attemptPasswordReset();
    }

    /**
     * Static bridges let the anonymous listeners call the private methods.
     */
    public static final boolean checkGoNextEnabled(PasswordResetFragment checkGoNextEnabled) {
        return checkGoNextEnabled.goNextEnabled();
    }

}
