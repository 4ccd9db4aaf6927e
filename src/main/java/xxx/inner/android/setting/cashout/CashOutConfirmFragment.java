/*
 * Shows a confirm dialog for cashing out: the title shows the amount string from the
 * activity-scoped WalletViewModel, and the text field takes the sum to cash out. Each text change
 * goes to ConfirmButtonEnabler, which turns the action button on or off. A throttled click parses
 * the field as an int and stores it in the view model's cashOutAmount. It then dismisses the
 * dialog and tells the host activity, if it is a WalletScenePresenter. Both subscriptions are
 * added to the base class's composite disposable.
 */
package xxx.inner.android.setting.cashout;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.ObservableFloat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentViewModelLazyKt;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.rxkotlin.DisposableKt;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.internal.Reflection;
import kotlin.math.MathKt;

import com.jakewharton.rxbinding3.view.RxView;
import com.jakewharton.rxbinding3.widget.RxTextView;

import java.util.concurrent.TimeUnit;

import app.inner.android.BaseDialogFragment;
import app.inner.android.R;
import xxx.inner.android.common.CommonNavigation;
import xxx.inner.android.setting.wallet.WalletScenePresenter;
import xxx.inner.android.setting.wallet.WalletViewModel;

/**
 * 提现确定 popUp
 */
public final class CashOutConfirmFragment extends BaseDialogFragment {
    /**
     * The two getter lambdas give the lazy delegate the host activity's store and factory, so this
     * fragment shares one WalletViewModel with the activity. The first access must come after the
     * fragment is attached.
     */
    private final Lazy viewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(WalletViewModel.class), new ViewModelStoreGetter(this), new ViewModelFactoryGetter(this));

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View rootView = layoutInflater.inflate(R.layout.popup_window_cash_out_confirm, viewGroup, false);
        CommonNavigation.INSTANCE.bindEditText((AppCompatEditText) rootView.findViewById(R.id.msg_tiet));
        TextView textView = (TextView) rootView.findViewById(R.id.msg_title_tv);
        String amount = (String) getViewModel().getAmount().getValue();
        // A null amount is replaced by the empty string, so the format string never gets a null
        // argument.
        String string = getString(R.string.bill_alipay_cash_out_format, new Object[]{amount == null ? "" : amount});
        textView.setText(string);
        // RxTextView.textChanges emits the current text as soon as it is subscribed, so the button
        // state is set right away, not just after the first keystroke.
        Disposable compositeDisposable = RxTextView.textChanges((TextView) rootView.findViewById(R.id.msg_tiet)).subscribe(new ConfirmButtonEnabler(rootView));
        DisposableKt.addTo(compositeDisposable, getCompositeDisposable());
        Button button = (Button) rootView.findViewById(R.id.msg_action_btn);
        // Only the first click in each 1000 ms window passes, so a double tap cannot confirm
        // twice.
        Observable clicks = RxView.clicks(button).throttleFirst(1000, TimeUnit.MILLISECONDS);
        Disposable compositeDisposable2 = clicks.subscribe(new Consumer<Unit>() {
            @Override
            public final void accept(Unit unit) {
                ObservableFloat cashOutAmount = getViewModel().getCashOutAmount();
                AppCompatEditText amountEditText = (AppCompatEditText) rootView.findViewById(R.id.msg_tiet);
                // Only non-blank text can reach here; text that is not a whole number within the
                // int range leaves the dialog open.
                try {
                    // For example, "250" stores 250.0f. "12.5" or "99999999999" throws and keeps
                    // the dialog open.
                    cashOutAmount.set(Integer.parseInt(String.valueOf(amountEditText.getText())));
                } catch (NumberFormatException e) {
                    return;
                }
                // The amount is stored before dismissing and notifying, so the presenter reads the
                // new cashOutAmount in onCashOutConfirmed.
                dismiss();
                FragmentActivity activity = getActivity();
                // If the host activity does not implement WalletScenePresenter, the dialog just
                // closes and nothing else is told.
                WalletScenePresenter presenter = !(activity instanceof WalletScenePresenter) ? null : (WalletScenePresenter) activity;
                if (presenter != null) {
                    presenter.onCashOutConfirmed();
                }
            }
        });
        DisposableKt.addTo(compositeDisposable2, getCompositeDisposable());
        return rootView;
    }

    @Override
    public int onGetDialogWidthInDp() {
        Resources resources = getResources();
        // The dialog takes 95% of the screen width, rounded. For example, a 360 dp screen gives
        // 342 dp and a 411 dp screen gives 390.45, which rounds to 390.
        return MathKt.roundToInt(((double) resources.getConfiguration().screenWidthDp) * 0.95d);
    }

    private final WalletViewModel getViewModel() {
        return (WalletViewModel) this.viewModel$delegate.getValue();
    }
}
