/*
 * Abstract holder for the wallet-account layout's views and its wallet variable. A subclass finds
 * the views and passes them through the constructor, which stores each one in a public final
 * field. mWallet is filled by the subclass's setWallet and read when bindings run.
 */
package xxx.inner.android.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

import xxx.inner.android.setting.wallet.WalletViewModel;

public abstract class AlipayAccountBindingBase extends ViewDataBinding {

    @NonNull
    public final AppCompatEditText accountEt;
    @NonNull
    public final AppCompatEditText nameEt;
    @NonNull
    public final AppCompatEditText identityEt;
    @NonNull
    public final TextInputLayout accountTil;
    @NonNull
    public final TextView accountTitleTv;
    @NonNull
    public final TextInputLayout identityTil;
    @NonNull
    public final TextInputLayout nameTil;
    @NonNull
    public final TextView removeTv;
    @NonNull
    public final TextView saveTv;
    @NonNull
    public final View toolBarContainer;
    @NonNull
    public final TextView titleTv;
    @NonNull
    public final ImageButton backBtn;
    /**
     * The bound view model, null until setWallet runs. The subclass reads it in executeBindings
     * instead of keeping its own copy.
     */
    protected WalletViewModel mWallet;

    /**
     * localFieldCount goes to ViewDataBinding and sets how many observable slots
     * updateRegistration may use. The view arguments must already be cast to these types, in this
     * order, and be non-null, as the annotations state.
     */
    protected AlipayAccountBindingBase(Object bindingComponent, View root, int localFieldCount, AppCompatEditText accountEt, AppCompatEditText nameEt, AppCompatEditText identityEt, TextInputLayout accountTil, TextView accountTitleTv, TextInputLayout identityTil, TextInputLayout nameTil, TextView removeTv, TextView saveTv, View toolBarContainer, TextView titleTv, ImageButton backBtn) {
        super(bindingComponent, root, localFieldCount);
        this.accountEt = accountEt;
        this.nameEt = nameEt;
        this.identityEt = identityEt;
        this.accountTil = accountTil;
        this.accountTitleTv = accountTitleTv;
        this.identityTil = identityTil;
        this.nameTil = nameTil;
        this.removeTv = removeTv;
        this.saveTv = saveTv;
        this.toolBarContainer = toolBarContainer;
        this.titleTv = titleTv;
        this.backBtn = backBtn;
    }

    /**
     * Accepts null. The subclass shown stores the model in mWallet, marks it dirty and requests a
     * rebind.
     */
    public abstract void setWallet(@Nullable WalletViewModel wallet);

}
