/*
 * Shows the calling code and masked mobile number, then wires three click streams, each throttled
 * and added to the base fragment's composite disposable. Submit accepts only a six-character code
 * and sends it through the unbindBySms request. On success, a host activity that is a
 * UserSettingScenePresenter switches to the phone-binding scene, and the shared view model resets
 * its SMS state. Back hides the keyboard and pops the back stack, and the code button asks the
 * view model to send an SMS. onCreateView stores the binding before any handler can run, because
 * every handler reads it.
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
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import app.inner.android.BaseFragment;
import app.inner.android.ErrorConsumer;
import app.inner.android.R;
import xxx.inner.android.common.KeyboardHelper;
import xxx.inner.android.binding.AbstractPhoneBinding;
import xxx.inner.android.mediaupload.ApiNetServer;
import xxx.inner.android.mediaupload.ApiResponseProcessor;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import com.google.android.material.textfield.TextInputLayout;
import com.jakewharton.rxbinding3.view.RxView;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.rxkotlin.DisposableKt;

/**
 * Lets the user confirm the bound phone number with an SMS code.
 */
public final class PhoneVerificationFragment extends BaseFragment {

    /**
     * Maps view ids to views found under this fragment's root; created on the first findViewCached
     * call and emptied in onDestroyView.
     */
    private HashMap viewCache;
    /**
     * Resolves the view model from the host activity's store with the activity's default factory,
     * so this fragment gets the same instance as the activity and its other fragments; the first
     * access needs the fragment attached, since both providers call requireActivity.
     */
    private final Lazy<UserSettingViewModel> mUserViewModelDelegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(UserSettingViewModel.class), new ActivityViewModelStoreProvider(this), new ActivityViewModelFactoryProvider(this));
    /**
     * Set only in onCreateView; reading it earlier through getBinding or smsCodeCheck throws an
     * uninitialized-property exception.
     */
    private AbstractPhoneBinding binding;

    /**
     * Stores the binding before initView so the click handlers can reach it, and binds the shared
     * view model as the layout item so layout expressions read the same state.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Passing false leaves attaching the returned root to the fragment manager.
        ViewDataBinding inflated = DataBindingUtil.inflate(inflater, R.layout.user_frag_setting_phone_verification, container, false);
        Intrinsics.checkNotNullExpressionValue(inflated, "DataBindingUtil.inflate(…cation, container, false)");
        AbstractPhoneBinding newBinding = (AbstractPhoneBinding) inflated;
        this.binding = newBinding;
        newBinding.setItem(this.getMUserViewModel());
        View root = getBinding(this).getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        this.initView(root);
        return getBinding(this).getRoot();
    }


    /**
     * Reads widgets from the given root rather than the binding, so it works before onCreateView
     * returns; every subscription made here lives in the composite disposable.
     */
    private final void initView(View view) {
        // The trailing space separates the code from the number, for example "+1" and a masked
        // number give "+1 " followed by that number.
        String areaCode = this.getMUserViewModel().getCallingCode() + " ";
        TextView phoneNumView = (TextView) view.findViewById(R.id.user_phone_num_tv);
        Intrinsics.checkNotNullExpressionValue(phoneNumView, "view.user_phone_num_tv");
        phoneNumView.setText(areaCode + this.getMUserViewModel().getHiddenMobNum());
        TextView submitView = (TextView) view.findViewById(R.id.editing_submit_tv);
        Intrinsics.checkNotNullExpressionValue(submitView, "view.editing_submit_tv");
        // throttleFirst passes the first click and drops others for the next 1000 ms; taps at 0,
        // 400 and 1100 ms emit at 0 and 1100.
        Observable<Unit> submitClicks = RxView.clicks(submitView).throttleFirst(1000L, TimeUnit.MILLISECONDS);
        Intrinsics.checkNotNullExpressionValue(submitClicks, "this.clicks().throttleFi…R, TimeUnit.MILLISECONDS)");
        Disposable disposable = submitClicks.subscribe(new Consumer<Unit>() {
            @Override
            public final void accept(Unit unit) {
                AutoCompleteTextView smsCodeEdit = getBinding(PhoneVerificationFragment.this).phoneEdit;
                Intrinsics.checkNotNullExpressionValue(smsCodeEdit, "binding.phoneEdit");
                // Only a length of exactly six proceeds; empty, five or seven characters take the
                // else branch and no request is sent.
                if (smsCodeEdit.getText().toString().length() == 6) {
                    TextInputLayout smsCodeLayout = getBinding(PhoneVerificationFragment.this).phoneLayout;
                    Intrinsics.checkNotNullExpressionValue(smsCodeLayout, "binding.phoneLayout");
                    // Clears any earlier error before the request starts.
                    smsCodeLayout.setError((CharSequence) null);
                    // Goes through the static bridge because this runs inside an anonymous
                    // Consumer.
                    smsCodeCheckOf(PhoneVerificationFragment.this);
                } else {
                    TextInputLayout smsCodeLayout = getBinding(PhoneVerificationFragment.this).phoneLayout;
                    Intrinsics.checkNotNullExpressionValue(smsCodeLayout, "binding.phoneLayout");
                    // Sets an empty error text instead of a message; no request is made on this
                    // branch.
                    smsCodeLayout.setError("");
                }

            }
        });
        Intrinsics.checkNotNullExpressionValue(disposable, "");
        // Ties the subscription to the base fragment's composite disposable instead of keeping a
        // separate reference.
        DisposableKt.addTo(disposable, this.getCompositeDisposable());
        ImageButton backButton = (ImageButton) view.findViewById(R.id.up_back_ibn);
        Intrinsics.checkNotNullExpressionValue(backButton, "view.up_back_ibn");
        Observable<Unit> backClicks = RxView.clicks(backButton).throttleFirst(1000L, TimeUnit.MILLISECONDS);
        Intrinsics.checkNotNullExpressionValue(backClicks, "this.clicks().throttleFi…R, TimeUnit.MILLISECONDS)");
        disposable = backClicks.subscribe(new Consumer<Unit>() {
            @Override
            public final void accept(Unit unit) {
                // Hides the soft keyboard before leaving the screen; when getActivity returns
                // null, nothing is popped.
                KeyboardHelper.INSTANCE.hide(requireActivity());
                FragmentActivity activity = PhoneVerificationFragment.this.getActivity();
                if (activity != null) {
                    FragmentManager fragmentManager = activity.getSupportFragmentManager();
                    if (fragmentManager != null) {
                        fragmentManager.popBackStack();
                    }
                }

            }
        });
        Intrinsics.checkNotNullExpressionValue(disposable, "view.up_back_ibn.rxClick…ger?.popBackStack()\n    }");
        DisposableKt.addTo(disposable, this.getCompositeDisposable());
        TextView getSmsCodeView = (TextView) view.findViewById(R.id.get_smscode_tv);
        Intrinsics.checkNotNullExpressionValue(getSmsCodeView, "view.get_smscode_tv");
        Observable<Unit> getSmsCodeClicks = RxView.clicks(getSmsCodeView).throttleFirst(1000L, TimeUnit.MILLISECONDS);
        Intrinsics.checkNotNullExpressionValue(getSmsCodeClicks, "this.clicks().throttleFi…R, TimeUnit.MILLISECONDS)");
        disposable = getSmsCodeClicks.subscribe(new Consumer<Unit>() {
            @Override
            public final void accept(Unit unit) {
                // Passes the host activity, which is null when the fragment is detached.
                getViewModel(PhoneVerificationFragment.this).smsCodeSend((Activity) PhoneVerificationFragment.this.getActivity());
            }
        });
        Intrinsics.checkNotNullExpressionValue(disposable, "view.get_smscode_tv.rxCl…sCodeSend(activity)\n    }");
        DisposableKt.addTo(disposable, this.getCompositeDisposable());
    }

    /**
     * Sends the current text of the code field through apiResponseCommonProcessing with the host
     * activity and subscribes, with errors going to a new ErrorConsumer; the caller receives the
     * disposable.
     */
    private final Disposable smsCodeCheck() {
        AbstractPhoneBinding currentBinding = this.binding;
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        AutoCompleteTextView smsCodeEdit = currentBinding.phoneEdit;
        Intrinsics.checkNotNullExpressionValue(smsCodeEdit, "binding.phoneEdit");
        String smsCode = smsCodeEdit.getText().toString();
        Disposable disposable = ApiResponseProcessor.apiResponseCommonProcessing(ApiNetServer.rxRequests.unbindBySms(smsCode), (Activity) this.getActivity()).subscribe(new Consumer() {
            @Override
            public final void accept(Object response) {
                FragmentActivity activity = PhoneVerificationFragment.this.getActivity();
                // A host that is not a UserSettingScenePresenter skips the scene switch, but the
                // SMS state below is still reset.
                UserSettingScenePresenter accountActions = activity instanceof UserSettingScenePresenter ? (UserSettingScenePresenter) activity : null;
                if (accountActions != null) {
                    accountActions.switchSceneToPhoneBinding();
                }
                // Runs after the scene switch, whichever way that branch went.
                getViewModel(PhoneVerificationFragment.this).resetSmsState();
            }
        }, new ErrorConsumer());
        Intrinsics.checkNotNullExpressionValue(disposable, "this.subscribe({\n       …onError.invoke(it)\n    })");
        return disposable;
    }

    /**
     * Static accessor that lets the anonymous consumers read the binding; throws if onCreateView
     * has not run yet.
     */
    public static final AbstractPhoneBinding getBinding(PhoneVerificationFragment fragment) {
        AbstractPhoneBinding currentBinding = fragment.binding;
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        return currentBinding;
    }

    /**
     * Bridge from the submit handler to the private smsCodeCheck.
     */
    public static final Disposable smsCodeCheckOf(PhoneVerificationFragment fragment) {
        return fragment.smsCodeCheck();
    }

    /**
     * The first call creates or fetches the activity-scoped view model; later calls return the
     * same instance.
     */
    private final UserSettingViewModel getMUserViewModel() {
        return this.mUserViewModelDelegate.getValue();
    }

    /**
     * Bridge used by the anonymous consumers to reach the view model.
     */
    public static final UserSettingViewModel getViewModel(PhoneVerificationFragment fragment) {
        return fragment.getMUserViewModel();
    }

    @Override
    public void clearViewCache() {
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }

    }

    /**
     * On a miss, looks the id up under getView and stores the result; returns null without caching
     * when there is no root view.
     */
    @Override
    public View findViewCached(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View cached = (View) this.viewCache.get(id);
        if (cached == null) {
            View root = this.getView();
            if (root == null) {
                return null;
            }

            cached = root.findViewById(id);
            // A null lookup is stored too, but get then returns null, so the next call for that id
            // searches again.
            this.viewCache.put(id, cached);
        }

        return cached;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Emptying the cache stops views from the destroyed hierarchy being returned once a new
        // view is created.
        this.clearViewCache();
    }

    /**
     * Zero-argument function handing createViewModelLazy the host activity's ViewModelStore, so
     * the view model outlives this fragment's own store.
     */
    public static final class ActivityViewModelStoreProvider extends Lambda implements Function0 {
        final Fragment fragment;

        public final ViewModelStore getActivityViewModelStore() {
            FragmentActivity activity = this.fragment.requireActivity();
            Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
            ViewModelStore store = activity.getViewModelStore();
            Intrinsics.checkNotNullExpressionValue(store, "requireActivity().viewModelStore");
            return store;
        }

        public ActivityViewModelStoreProvider(Fragment fragment) {
            // Declares arity zero to the Kotlin Lambda base.
            super(0);
            this.fragment = fragment;
        }

        @Override
        public Object invoke() {
            return getActivityViewModelStore();
        }
    }

    /**
     * Zero-argument function supplying the activity's default factory, used when the activity
     * store has no UserSettingViewModel yet.
     */
    public static final class ActivityViewModelFactoryProvider extends Lambda implements Function0 {
        final Fragment fragment;

        public final ViewModelProvider.Factory getActivityViewModelFactory() {
            FragmentActivity activity = this.fragment.requireActivity();
            Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
            ViewModelProvider.Factory factory = activity.getDefaultViewModelProviderFactory();
            Intrinsics.checkNotNullExpressionValue(factory, "requireActivity().defaultViewModelProviderFactory");
            return factory;
        }

        public ActivityViewModelFactoryProvider(Fragment fragment) {
            super(0);
            this.fragment = fragment;
        }

        @Override
        public Object invoke() {
            return getActivityViewModelFactory();
        }
    }
}
