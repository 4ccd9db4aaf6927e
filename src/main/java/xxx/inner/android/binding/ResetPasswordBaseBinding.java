/*
 * Abstract data-binding base that holds eleven views of one layout: three AppCompatEditTexts,
 * three TextInputLayouts, save, title and hint texts, a divider and a back button. It also has a
 * protected WalletViewModel slot, and subclasses implement setWalletItem to store the model and
 * trigger a rebind.
 */
package xxx.inner.android.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

import xxx.inner.android.setting.wallet.WalletViewModel;

public abstract class ResetPasswordBaseBinding extends ViewDataBinding {
    public final AppCompatEditText confirmPasswordEdit;
    public final TextInputLayout confirmPasswordLayout;
    public final View divider;
    public final TextView hintText;
    /**
     * Read by the subclass executeBindings; null until setWalletItem runs.
     */
    protected WalletViewModel walletItem;
    public final TextView saveText;
    public final TextView titleText;
    public final AppCompatEditText passwordEdit;
    public final TextInputLayout passwordLayout;
    public final AppCompatEditText smsCodeEdit;
    public final TextInputLayout smsCodeLayout;
    public final ImageButton backButton;

    /**
     * Views are assigned by position, so subclasses must pass them in this parameter order, which
     * differs from the field declaration order.
     */
    protected ResetPasswordBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatEditText confirmPasswordEdit, TextInputLayout confirmPasswordLayout, TextView saveText, TextView titleText, AppCompatEditText passwordEdit, TextInputLayout passwordLayout, AppCompatEditText smsCodeEdit, TextInputLayout smsCodeLayout, View divider, TextView hintText, ImageButton backButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.confirmPasswordEdit = confirmPasswordEdit;
        this.confirmPasswordLayout = confirmPasswordLayout;
        this.saveText = saveText;
        this.titleText = titleText;
        this.passwordEdit = passwordEdit;
        this.passwordLayout = passwordLayout;
        this.smsCodeEdit = smsCodeEdit;
        this.smsCodeLayout = smsCodeLayout;
        this.divider = divider;
        this.hintText = hintText;
        this.backButton = backButton;
    }

    public abstract void setWalletItem(WalletViewModel walletViewModel);
}
