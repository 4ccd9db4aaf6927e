/*
 * Shows the user's masked mobile number in a dialog and lets them confirm it before the account is
 * cancelled. The layout is bound to a UserSettingViewModel kept in the hosting activity's store,
 * so the dialog reads and changes the same state as the activity's other screens. Each of the
 * three buttons feeds a click stream throttled to one click per second. The countdown view calls
 * cancelAccount, the "no" view dismisses the dialog, and the "yes" view passes the typed number to
 * verifyMobile. Every subscription goes into the base class's composite disposable.
 */
package xxx.inner.android.setting;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentViewModelLazyKt;

import com.jakewharton.rxbinding3.view.RxView;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.rxkotlin.DisposableKt;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;
import kotlin.math.MathKt;

import app.inner.android.BaseDialogFragment;
import app.inner.android.R;
import xxx.inner.android.binding.BaseBinding;

public final class CancelAccountCheckUserDialog extends BaseDialogFragment {
    /**
     * Built in the constructor but only resolved on the first getMUserViewModel call, which is
     * when the view model is actually looked up.
     */
    private final Lazy userViewModelLazy;
    /**
     * Only emptied here, in clearViewCache, which onDestroyView calls.
     */
    private HashMap viewCache;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, R.layout.user_dialog_cancel_account_check_user, container, false);
        BaseBinding dataBinding = (BaseBinding) binding;
        dataBinding.setSettingStatus(this.getMUserViewModel());
        // For a calling code of 86 this builds "+86 ", and the hidden number is appended right
        // after the space.
        String phonePrefix = "+" + this.getMUserViewModel().getCallingCode() + " ";
        TextView tvUserMobile = dataBinding.tvUserMobile;
        tvUserMobile.setText((CharSequence) (phonePrefix + this.getMUserViewModel().getHiddenMobNum()));
        // throttleFirst lets the first click through and drops any others within the next 1000 ms,
        // so a double tap calls cancelAccount only once.
        Observable<Unit> clicks = RxView.clicks((View) dataBinding.countdownTv).throttleFirst(1000L, TimeUnit.MILLISECONDS);
        Disposable disposable = clicks.subscribe(new Consumer<Unit>() {
            @Override
            public final void accept(Unit it) {
                CancelAccountCheckUserDialog.this.getMUserViewModel().cancelAccount((Activity) CancelAccountCheckUserDialog.this.getActivity());
            }
        });
        // Adding the subscription to the composite disposable lets the base class dispose it
        // together with the other two.
        DisposableKt.addTo(disposable, this.getCompositeDisposable());
        clicks = RxView.clicks((View) dataBinding.tvMobileCheckNo).throttleFirst(1000L, TimeUnit.MILLISECONDS);
        disposable = clicks.subscribe(new Consumer<Unit>() {
            @Override
            public final void accept(Unit it) {
                CancelAccountCheckUserDialog.this.dismiss();
            }
        });
        DisposableKt.addTo(disposable, this.getCompositeDisposable());
        clicks = RxView.clicks((View) dataBinding.tvMobileCheckYes).throttleFirst(1000L, TimeUnit.MILLISECONDS);
        disposable = clicks.subscribe(new Consumer<Unit>() {
            @Override
            public final void accept(Unit it) {
                AppCompatEditText etUserInputMobile = dataBinding.etUserInputMobile;
                String mobile = etUserInputMobile.getEditableText().toString();
                // Only a non-empty entry reaches verifyMobile, and whitespace-only text counts as
                // non-empty. An empty field shows a short toast and leaves the dialog open.
                if (mobile.length() > 0) {
                    CancelAccountCheckUserDialog.this.getMUserViewModel().verifyMobile((Activity) CancelAccountCheckUserDialog.this.getActivity(), mobile);
                } else {
                    String message = "请输入验证码";
                    // requireActivity throws IllegalStateException if the fragment is no longer
                    // attached when the click arrives.
                    FragmentActivity activity = CancelAccountCheckUserDialog.this.requireActivity();
                    Context context = activity.getApplicationContext();
                    Toast toast = Toast.makeText(context, (CharSequence) message, Toast.LENGTH_SHORT);
                    toast.show();
                }

            }
        });
        DisposableKt.addTo(disposable, this.getCompositeDisposable());
        View root = dataBinding.getRoot();
        return root;
    }

    @Override
    public int onGetDialogWidthInDp() {
        Resources resources = this.getResources();
        Configuration config = resources.getConfiguration();
        // The dialog is 80% of the current screen width, rounded to the nearest dp. For example, a
        // 411 dp screen gives 328.8, which becomes 329.
        return MathKt.roundToInt(config.screenWidthDp * 0.8D);
    }

    private final UserSettingViewModel getMUserViewModel() {
        // The first call needs the fragment attached, because both suppliers call requireActivity
        // when the lazy resolves.
        return (UserSettingViewModel) this.userViewModelLazy.getValue();
    }

    @Override
    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super so that views cached from the destroyed hierarchy are not handed out
        // once a new view is created.
        this.clearViewCache();
    }

    /**
     * Only the lazy is created here, so building the fragment never touches an activity.
     */
    public CancelAccountCheckUserDialog() {
        // View model shared with the hosting activity
        this.userViewModelLazy = FragmentViewModelLazyKt.createViewModelLazy((Fragment) this, Reflection.getOrCreateKotlinClass(UserSettingViewModel.class), (Function0) (new ViewModelStoreSupplier((Fragment) this)), (Function0) (new ViewModelFactorySupplier((Fragment) this)));
    }
}
