/*
 * Shows a screen for binding a new phone number through an SMS code, backed by a
 * UserSettingViewModel that lives in the host activity's ViewModelStore and is therefore shared
 * with the activity's other fragments. onCreateView inflates the binding, gives it the view model,
 * and wires three click streams whose subscriptions join the base class's composite disposable.
 * The code button asks the view model to send an SMS. The submit button checks the number and the
 * code length, then calls bindBysms, which sends the bind request. On success, bindBysms writes
 * the masked number and calling code back into the view model and pops the back stack. onDestroy
 * clears the view model's SMS state.
 */
package xxx.inner.android.setting;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentViewModelLazyKt;

import com.google.android.material.textfield.TextInputLayout;
import com.jakewharton.rxbinding3.view.RxView;

import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.rxkotlin.DisposableKt;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.inner.android.BaseFragment;
import app.inner.android.R;
import app.inner.android.ErrorConsumer;
import xxx.inner.android.common.KeyboardHelper;
import xxx.inner.android.common.MobileNumberInputEditor;
import xxx.inner.android.binding.AbstractSmsLoginBinding;
import xxx.inner.android.entity.ApiUser;
import xxx.inner.android.mediaupload.ApiNetServer;
import xxx.inner.android.mediaupload.ApiResponseProcessor;

public final class PhoneBindingFragment extends BaseFragment {

    /**
     * Assigned in onCreateView; every read of it throws an uninitialized-property exception if it
     * happens before then.
     */
    private AbstractSmsLoginBinding binding;
    /**
     * Maps a view id to its found view; findViewCached creates it lazily and onDestroyView empties
     * it so views from a destroyed hierarchy are not handed out.
     */
    private HashMap _$_findViewCache;
    private final String screenPageName = "账号管理-更换手机";
    /**
     * Resolved on first getValue; both store and factory come from requireActivity(), so the view
     * model is shared at activity scope and outlives this fragment, and first access must happen
     * while the fragment is attached.
     */
    private final kotlin.Lazy userViewModelDelegate = FragmentViewModelLazyKt.createViewModelLazy(this, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(UserSettingViewModel.class), (Function0)(new xxx.inner.android.setting.ViewModelStoreProvider(this)), (Function0)(new xxx.inner.android.setting.ViewModelFactoryProvider(this)));

    /**
     * Static accessors let the anonymous click and result consumers reach private members of the
     * fragment.
     */
    public static final UserSettingViewModel viewModelOf(PhoneBindingFragment fragment) {
        return fragment.getMUserViewModel();
    }

    /**
     * Throws instead of returning null when called before onCreateView has set the binding.
     */
    public static final AbstractSmsLoginBinding bindingOf(PhoneBindingFragment fragment) {
        AbstractSmsLoginBinding result = fragment.binding;
        if (result == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        return result;
    }

    public static final Disposable bindBysmsOf(PhoneBindingFragment fragment) {
        return fragment.bindBysms();
    }

    @Override
    @NotNull
    protected final String getScreenPageName() {
        return this.screenPageName;
    }

    @Override
    @Nullable
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        ViewDataBinding inflated = DataBindingUtil.inflate(inflater, app.inner.android.R.layout.user_frag_setting_phone_binding, container, false);
        Intrinsics.checkExpressionValueIsNotNull(inflated, "DataBindingUtil.inflate(…inding, container, false)");
        this.binding = (AbstractSmsLoginBinding)inflated;
        AbstractSmsLoginBinding itemBinding = this.binding;
        if (itemBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        // Exposes the shared view model to the layout's binding expressions.
        itemBinding.setItem(this.getMUserViewModel());
        AbstractSmsLoginBinding rootBinding = this.binding;
        if (rootBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        View v = rootBinding.getRoot();
        Intrinsics.checkExpressionValueIsNotNull(v, "binding.root");
        // Clicks are wired on the inflated root before it is returned, so they are live as soon as
        // the view is shown.
        this.bindClicks(v);
        rootBinding = this.binding;
        if (rootBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        return rootBinding.getRoot();
    }

    /**
     * Each button uses throttleFirst of 1000 ms: the first click passes and later ones inside that
     * second are dropped, so taps at 0, 400 and 1100 ms deliver only 0 and 1100.
     */
    private final void bindClicks(final View view) {

        ImageButton backButton = (ImageButton)view.findViewById(R.id.up_back_ibn);
        Intrinsics.checkExpressionValueIsNotNull(backButton, "view.up_back_ibn");

        Disposable clicks = RxView.clicks((View)backButton).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(new Consumer() {
            public final void accept(Object it) {
                // The keyboard is hidden before leaving so it does not stay open over the previous
                // screen.
                KeyboardHelper.INSTANCE.hide(requireActivity());
                FragmentManager fragmentManager;
                FragmentActivity activity = PhoneBindingFragment.this.getActivity();
                if (activity != null) {
                    fragmentManager = activity.getSupportFragmentManager();
                    if (fragmentManager != null) {
                        fragmentManager.popBackStack();
                    }
                }
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(clicks, "view.up_back_ibn.rxClick…ger?.popBackStack()\n    }");
        // Disposed with the base class's composite disposable rather than held separately.
        DisposableKt.addTo(clicks, this.getCompositeDisposable());
        ((MobileNumberInputEditor)view.findViewById(R.id.phone_info_input_component)).getEditTextView().setHint((CharSequence)this.getString(app.inner.android.R.string.user_setting_binding_phone_new));
        TextView smsCodeButton = (TextView)view.findViewById(R.id.get_smscode_tv);
        Intrinsics.checkExpressionValueIsNotNull(smsCodeButton, "view.get_smscode_tv");


        clicks = RxView.clicks((View)smsCodeButton).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(new Consumer() {

            public final void accept(Object it) {
                // isBlank is true for an empty or whitespace-only number; in that case no request
                // is sent and the field shows an error instead.
                if (!StringsKt.isBlank((CharSequence)((MobileNumberInputEditor)view.findViewById(R.id.phone_info_input_component)).getPhoneNumber())) {
                    ((MobileNumberInputEditor)view.findViewById(R.id.phone_info_input_component)).getEditTextView().setError((CharSequence)null);
                    // Calling code and number are read from the input component at click time and
                    // passed to the view model separately.
                    PhoneBindingFragment.viewModelOf(PhoneBindingFragment.this).requestSmsCode(((MobileNumberInputEditor)view.findViewById(R.id.phone_info_input_component)).getCallingCode(), ((MobileNumberInputEditor)view.findViewById(R.id.phone_info_input_component)).getPhoneNumber(), (Activity)PhoneBindingFragment.this.getActivity());
                } else {
                    ((MobileNumberInputEditor)view.findViewById(R.id.phone_info_input_component)).getEditTextView().setError("手机号不能为空哦");
                }
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(clicks, "view.get_smscode_tv.rxCl… \"手机号不能为空哦\"\n      }\n    }");
        DisposableKt.addTo(clicks, this.getCompositeDisposable());
        TextView submitButton = (TextView)view.findViewById(R.id.editing_submit_tv);
        Intrinsics.checkExpressionValueIsNotNull(submitButton, "view.editing_submit_tv");


        clicks = RxView.clicks((View)submitButton).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(new Consumer() {

            public final void accept(Object it) {

                // Same blank rule as the code button; the submit path never reaches the server
                // without a number.
                if (StringsKt.isBlank((CharSequence)((MobileNumberInputEditor)view.findViewById(R.id.phone_info_input_component)).getPhoneNumber()))
                {     //没有手机号
                    ((MobileNumberInputEditor)view.findViewById(R.id.phone_info_input_component)).getEditTextView().setError("手机号不能为空哦");
                } else {
                    //有手机号
                    ((MobileNumberInputEditor)view.findViewById(R.id.phone_info_input_component)).getEditTextView().setError((CharSequence)null);
                    AbstractSmsLoginBinding smsBinding = PhoneBindingFragment.bindingOf(PhoneBindingFragment.this);
                    AutoCompleteTextView smsCodeEdit = smsBinding.smscodeEdit;
                    Intrinsics.checkExpressionValueIsNotNull(smsCodeEdit, "binding.smscodeEdit");
                    String smsCode = smsCodeEdit.getText().toString();
                    // Only the length is checked, not the characters: "123456" proceeds, while
                    // "12345" or "1234567" sets the code error and sends nothing.
                    if (smsCode.length() == 6) {
                        smsBinding = PhoneBindingFragment.bindingOf(PhoneBindingFragment.this);
                        TextInputLayout smsCodeLayout = smsBinding.smscodeLayout;
                        Intrinsics.checkExpressionValueIsNotNull(smsCodeLayout, "binding.smscodeLayout");
                        smsCodeLayout.setError((CharSequence)null);
                        // The keyboard is hidden before the request starts so the result screen is
                        // not covered.
                        KeyboardHelper.INSTANCE.hide(requireActivity());
                        PhoneBindingFragment.bindBysmsOf(PhoneBindingFragment.this);
                    } else {
                        smsBinding = PhoneBindingFragment.bindingOf(PhoneBindingFragment.this);
                        TextInputLayout smsCodeLayout = smsBinding.smscodeLayout;
                        Intrinsics.checkExpressionValueIsNotNull(smsCodeLayout, "binding.smscodeLayout");
                        smsCodeLayout.setError("验证码错误");
                    }
                }
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(clicks, "view.editing_submit_tv.r…\"\n        }\n      }\n    }");
        DisposableKt.addTo(clicks, this.getCompositeDisposable());
    }

    /**
     * Reads the code, number and calling code from the binding at call time and sends them to the
     * bind endpoint. The returned subscription finishes the flow on success.
     */
    private final Disposable bindBysms() {
        AbstractSmsLoginBinding currentBinding = this.binding;
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        AutoCompleteTextView smsCodeEdit = currentBinding.smscodeEdit;
        Intrinsics.checkExpressionValueIsNotNull(smsCodeEdit, "binding.smscodeEdit");
        final String smsCode        = smsCodeEdit.getText().toString();
        currentBinding = this.binding;
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        final String phoneNumber    = currentBinding.phoneInput.getPhoneNumber();
        currentBinding = this.binding;
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        final String callingCode    = currentBinding.phoneInput.getCallingCode();                 //区号

        // The common processing step wraps the raw request with the activity. observeOn moves
        // results to the main thread, because the success consumer touches the view model and the
        // fragment manager.
        Single request = ApiResponseProcessor.apiResponseCommonProcessing(ApiNetServer.rxRequests.bindBySms(callingCode, phoneNumber, smsCode), (Activity)this.getActivity()).observeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkExpressionValueIsNotNull(request, "ApiNetServer.rxRequests\n…bserveOn(Schedulers.io())");
        // Failures go to ErrorConsumer; on that path the view model and back stack are left
        // untouched.
        Disposable subscription = request.subscribe(
                new Consumer() {
                    @Override
                    public final void accept(Object t) {
                            ApiUser user            = (ApiUser)t;
                            CharSequence phoneChars = (CharSequence)phoneNumber;
                            // Keeps three digits, masks the next four and keeps one more. For
                            // example, "12345678901" becomes "123****8901", and a number shorter
                            // than eight digits is left unchanged.
                            Regex maskPattern       = new Regex("(\\d{3})\\d{4}(\\d)");
                            String hiddenMobNum     = maskPattern.replace(phoneChars, "$1****$2");
                            String hiddenPhoneNumber = user.getHiddenMobNum();

                            // A masked number supplied by the server takes precedence over the
                            // locally masked one.
                            if (hiddenPhoneNumber != null){
                                hiddenMobNum = hiddenPhoneNumber;
                            }
                            PhoneBindingFragment.this.viewModelOf(PhoneBindingFragment.this).setHiddenMobNum(hiddenMobNum);
                            String userCallingCode  = user.getCallingCode();
                            // Falls back to the calling code that was sent when the server returns
                            // none.
                            PhoneBindingFragment.this.viewModelOf(PhoneBindingFragment.this).setCallingCode(userCallingCode == null ? callingCode : userCallingCode);
                            // Signals observers of the shared view model that user data changed,
                            // so other settings screens pick up the new number.
                            PhoneBindingFragment.this.viewModelOf(PhoneBindingFragment.this).notifyUserChanged();

                            FragmentManager fragmentManager;
                            FragmentActivity activity = PhoneBindingFragment.this.getActivity();
                            if (activity != null) {
                                fragmentManager = activity.getSupportFragmentManager();
                                if (fragmentManager != null) {
                                    fragmentManager.popBackStack();
                                }
                            }

                            activity = PhoneBindingFragment.this.getActivity();
                            if (activity != null) {
                                fragmentManager = activity.getSupportFragmentManager();
                                if (fragmentManager != null) {
                                    fragmentManager.popBackStack();
                                }
                            }

                            // Clears the SMS state after a successful bind so the next visit
                            // starts fresh.
                            PhoneBindingFragment.this.viewModelOf(PhoneBindingFragment.this).resetSmsState();
                    }
                }
        , (Consumer)(new ErrorConsumer()));

        Intrinsics.checkExpressionValueIsNotNull(subscription, "this.subscribe({\n       …onError.invoke(it)\n    })");
        return subscription;

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The view model outlives this fragment at activity scope, so leftover SMS state would
        // otherwise still be there when the screen is opened again.
        this.getMUserViewModel().resetSmsState();
    }

    /**
     * Each call goes through the lazy delegate, which creates the view model once and then returns
     * the same instance.
     */
    private UserSettingViewModel getMUserViewModel() {
        return (UserSettingViewModel)userViewModelDelegate.getValue();
    }

    @Override
    public void clearViewCache() {
        HashMap map = this._$_findViewCache;
        if (map != null) {
            map.clear();
        }
    }

    @Override
    public View findViewCached(int id) {
        // The cache map is created on first lookup, not at construction.
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View)this._$_findViewCache.get(id);
        if (view == null) {
            View root = this.getView();
            // Returns null before onCreateView or after the view is destroyed, and caches nothing
            // in that case.
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            this._$_findViewCache.put(id, view);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after the view hierarchy is gone so cached views cannot leak into the next
        // onCreateView.
        this.clearViewCache();
    }

}
