/*
 * Runs the first registration screen: it asks for an SMS code as soon as the fragment is created,
 * then wires the inflated data-binding layout so that the back, resend and next controls call into
 * the shared signing presenter and view model. The code entry view and the password field both
 * feed checkNextEnabled, which keeps the next button enabled only while the view model holds a
 * non-empty password and a valid SMS code. Pressing next checks the password again and, when both
 * inputs pass, starts the view model's first registration request. Views looked up after creation
 * go through a per-id cache that is emptied when the view is destroyed.
 */
package xxx.inner.android.sign;

import android.app.Activity;
import android.graphics.Paint;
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

import com.google.android.material.textfield.TextInputLayout;
import com.jakewharton.rxbinding3.view.RxView;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.rxkotlin.DisposableKt;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import app.inner.android.R;
import app.inner.android.VerifyCodeView;
import xxx.inner.android.binding.RegisterBinding;
import xxx.inner.android.network.SmsUsage;

/**
 * A simple [Fragment] subclass.
 *
 */
public final class RegisterOneFragment extends SigningFragment {

    /**
     * Fixed page name handed to the base class through getScreenPageName; every instance reports
     * the same value.
     */
    private final String screenPageName = "注册账号页";

    @Override
    protected String getScreenPageName() {
        return this.screenPageName;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The first SMS code is requested at creation, before onCreateView builds the form, so the
        // user does not have to press the resend text for the first code; this runs again each
        // time the fragment is created anew.
        RegisterOneFragment.triggerRequestSmsCode(this);
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");

        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        ViewDataBinding inflated = DataBindingUtil.inflate(inflater, R.layout.user_sign_frag_register_one, container, false);

        Intrinsics.checkNotNullExpressionValue(inflated, "DataBindingUtil.inflate(…e, container, false\n    )");
        final RegisterBinding binding = (RegisterBinding) inflated;
        View root = binding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        ImageButton backButton = (ImageButton) root.findViewById(R.id.up_back_ibn);
        Intrinsics.checkNotNullExpressionValue(backButton, "binding.root.up_back_ibn");
        // throttleFirst lets the first click of each one-second window through and drops the rest;
        // clicks at 0, 300 and 1200 ms fire at 0 and 1200 only, so one tap cannot pop the back
        // stack twice.
        Observable<Unit> clicks = RxView.clicks((View) backButton).throttleFirst(1000L, TimeUnit.MILLISECONDS);
        Intrinsics.checkNotNullExpressionValue(clicks, "this.clicks().throttleFi…R, TimeUnit.MILLISECONDS)");

        Disposable disposable = clicks.subscribe(new Consumer<Unit>() {
            @Override
            public final void accept(Unit unit) {
                RegisterOneFragment.this.getMSigningPresenter().popupFragmentBackStack();
            }
        });

        Intrinsics.checkNotNullExpressionValue(disposable, "binding.root.up_back_ibn…FragmentBackStack()\n    }");
        // Each click subscription is collected in the composite disposable shared with the base
        // class, so all of this fragment's subscriptions can be released together instead of one
        // by one.
        DisposableKt.addTo(disposable, this.getCompositeDisposable());
        root = binding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        TextView smscodeButton = (TextView) root.findViewById(R.id.get_smscode_tv);
        Intrinsics.checkNotNullExpressionValue(smscodeButton, "binding.root.get_smscode_tv");
        clicks = RxView.clicks((View) smscodeButton).throttleFirst(1000L, TimeUnit.MILLISECONDS);
        Intrinsics.checkNotNullExpressionValue(clicks, "this.clicks().throttleFi…R, TimeUnit.MILLISECONDS)");
        disposable = clicks.subscribe(new Consumer<Unit>() {
            @Override
            public final void accept(Unit unit) {
                RegisterOneFragment.triggerRequestSmsCode(RegisterOneFragment.this);
            }
        });

        Intrinsics.checkNotNullExpressionValue(disposable, "binding.root.get_smscode…cribe { tryGetSmscode() }");
        DisposableKt.addTo(disposable, this.getCompositeDisposable());
        root = binding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        TextView smscodeText = (TextView) root.findViewById(R.id.get_smscode_tv);
        TextPaint paint = smscodeText.getPaint();
        Intrinsics.checkNotNullExpressionValue(paint, "paint");
        // setFlags replaces the whole flag set, which also clears anti-aliasing, so the next call
        // turns anti-aliasing back on after the underline is set.
        paint.setFlags(Paint.UNDERLINE_TEXT_FLAG);
        paint = smscodeText.getPaint();
        Intrinsics.checkNotNullExpressionValue(paint, "paint");
        paint.setAntiAlias(true);

        root = binding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        Button nextButton = (Button) root.findViewById(R.id.sign_go_next_btn);
        Intrinsics.checkNotNullExpressionValue(nextButton, "binding.root.sign_go_next_btn");
        clicks = RxView.clicks((View) nextButton).throttleFirst(1000L, TimeUnit.MILLISECONDS);
        Intrinsics.checkNotNullExpressionValue(clicks, "this.clicks().throttleFi…R, TimeUnit.MILLISECONDS)");
        disposable = clicks.subscribe(new Consumer<Unit>() {
            @Override
            public final void accept(Unit unit) {
                RegisterOneFragment.triggerAttemptStepOneRegister(RegisterOneFragment.this);
            }
        });

        Intrinsics.checkNotNullExpressionValue(disposable, "binding.root.sign_go_nex…ttemptStepOneRegister() }");
        DisposableKt.addTo(disposable, this.getCompositeDisposable());
        root = binding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        ((VerifyCodeView) root.findViewById(R.id.user_register_smscode_vcv)).setInputCompleteListener(new VerifyCodeView.InputCompleteListener() {
            @Override
            public void inputComplete() {
                ((TextInputLayout) RegisterOneFragment.this.findViewCached(R.id.password_til)).requestFocus();
                // The entered code is copied into the view model before the button state is
                // recomputed, because checkNextEnabled reads the code from the view model and not
                // from the view.
                SigningViewModel viewModel = RegisterOneFragment.this.getMSigningViewModel();
                View bindingRoot = binding.getRoot();
                Intrinsics.checkNotNullExpressionValue(bindingRoot, "binding.root");


                String smscode = ((VerifyCodeView) bindingRoot.findViewById(R.id.user_register_smscode_vcv)).getEditContent();
                // A null entry is stored as an empty string, so the view model never receives null
                // and an empty code simply fails validation.
                if (smscode == null) {
                    smscode = "";
                }

                viewModel.setSmscode(smscode);
                bindingRoot = binding.getRoot();
                Intrinsics.checkNotNullExpressionValue(bindingRoot, "binding.root");
                Button goNextButton = (Button) bindingRoot.findViewById(R.id.sign_go_next_btn);
                Intrinsics.checkNotNullExpressionValue(goNextButton, "binding.root.sign_go_next_btn");
                goNextButton.setEnabled(RegisterOneFragment.checkNextEnabled(RegisterOneFragment.this));
            }

            @Override
            public void invalidContent() {
                // Called when the entry becomes invalid; the current content is still stored so
                // that isSmscodeValid judges what is actually shown and the next button is
                // disabled again when it fails.
                SigningViewModel viewModel = RegisterOneFragment.this.getMSigningViewModel();
                View bindingRoot = binding.getRoot();
                Intrinsics.checkNotNullExpressionValue(bindingRoot, "binding.root");
                String smscode = ((VerifyCodeView) bindingRoot.findViewById(R.id.user_register_smscode_vcv)).getEditContent();
                if (smscode == null) {
                    smscode = "";
                }

                viewModel.setSmscode(smscode);
                bindingRoot = binding.getRoot();
                Intrinsics.checkNotNullExpressionValue(bindingRoot, "binding.root");
                Button goNextButton = (Button) bindingRoot.findViewById(R.id.sign_go_next_btn);
                Intrinsics.checkNotNullExpressionValue(goNextButton, "binding.root.sign_go_next_btn");
                goNextButton.setEnabled(RegisterOneFragment.checkNextEnabled(RegisterOneFragment.this));
            }
        });
        root = binding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        AppCompatEditText passwordInput = (AppCompatEditText) root.findViewById(R.id.password_et);
        passwordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Re-evaluates the button after each edit; checkNextEnabled reads the password
                // from the view model, not from this field, and the other two watcher callbacks
                // are not needed.
                View bindingRoot = binding.getRoot();
                Intrinsics.checkNotNullExpressionValue(bindingRoot, "binding.root");
                Button goNextButton = (Button) bindingRoot.findViewById(R.id.sign_go_next_btn);
                Intrinsics.checkNotNullExpressionValue(goNextButton, "binding.root.sign_go_next_btn");
                goNextButton.setEnabled(RegisterOneFragment.checkNextEnabled(RegisterOneFragment.this));
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });

        // The view model is bound after all listeners are in place, so the layout's bindings read
        // the same view model that the listeners update.
        binding.setUser(this.getMSigningViewModel());
        return binding.getRoot();
    }

    //当且仅当smscode为合法格式且password不为空时，下一步可点击
    private boolean goNextEnabled() {
        // Uses the non-short-circuit &, so isSmscodeValid is evaluated even when the password is
        // empty. An empty password with a valid code gives false; any non-empty password with a
        // valid code gives true. Only the length is checked here, and getPassword must not return
        // null; the stricter password rule is applied at submit time.
        return (((CharSequence) this.getMSigningViewModel().getPassword()).length() > 0 & this.getMSigningViewModel().isSmscodeValid());
    }

    //获取短信验证码
    private void tryGetSmscode() {
        // smscodeObtain can return null, in which case there is nothing to track; only a real
        // subscription is added to the composite disposable.
        Disposable disposable = this.getMSigningViewModel().smscodeObtain(SmsUsage.LOGIN_REGISTER, (Activity) this.getActivity());
        if (disposable != null) {
            DisposableKt.addTo(disposable, this.getCompositeDisposable());
        }
    }




    //尝试由account去注册
    private void attemptStepOneRegister() {
        ((TextInputLayout) this.findViewCached(R.id.password_til)).setError((CharSequence) null);
        // focusView stays null unless the password needs attention, so a bad SMS code on its own
        // blocks submission without moving focus.
        View focusView = (View) null;
        boolean cancel;
        // The previous error was cleared above so that a corrected password does not keep showing
        // the old message.
        if (!this.getMSigningViewModel().isPasswordValid()) {
            ((TextInputLayout) this.findViewCached(R.id.password_til)).setError((CharSequence) this.getString(R.string.error_invalid_password));
            focusView = (View) ((TextInputLayout) this.findViewCached(R.id.password_til));
            cancel = true;
        } else {
            cancel = false;
        }

        // 短信验证码无效或密码无效时不提交
        if (!this.getMSigningViewModel().isSmscodeValid() || cancel) {
            if (focusView != null) {
                focusView.requestFocus();
            }
        } else {
            // The returned disposable is tracked so that the request is cancelled with the
            // fragment.
            this.getCompositeDisposable().add(this.getMSigningViewModel().registerStepOne((Activity) this.getActivity()));
        }

    }

    //校验是否下一步
    public static final boolean checkNextEnabled(RegisterOneFragment fragment) {
        // These static bridges are how onCreate and the anonymous listeners reach the private
        // methods; each one only forwards to its instance method.
        return fragment.goNextEnabled();
    }

    //尝试第一步注册
    public static final void triggerAttemptStepOneRegister(RegisterOneFragment fragment) {
        fragment.attemptStepOneRegister();
    }


    //尝试获取短信验证码
    public static final void triggerRequestSmsCode(RegisterOneFragment fragment) {
        fragment.tryGetSmscode();
    }




    /**
     * Maps a view id to the view found in the current view hierarchy; it is created on first
     * lookup and emptied in onDestroyView.
     */
    private HashMap viewCache;

    @Override
    public void clearViewCache() {
        // The map exists only after the first lookup, so clearing before any lookup is a no-op.
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }

    @Override
    public View findViewCached(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        // A miss, including a null stored by an earlier failed lookup, falls through to
        // findViewById again.
        View view = (View) this.viewCache.get(id);
        if (view == null) {
            View root = this.getView();
            if (root == null) {
                // Before the view exists or after it is destroyed there is no root, so null is
                // returned and nothing is cached.
                return (View) null;
            }

            view = root.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing after super drops references to the destroyed hierarchy, so a recreated view
        // never gets a stale widget from findViewCached.
        this.clearViewCache();
    }
}
