/*
 * Concrete binding that shows a WalletViewModel's account string, balance and cash-out amount.
 * setWalletItem registers the model in observable slot 3. executeBindings fetches the model's
 * three observable fields, registers them in slots 0 to 2, and pushes their values through
 * WalletViewBindingsKt and TextViewBindingAdapter. A later change to one field sets only its dirty
 * bit, so the next pass refreshes only the views fed by that field. A new model or a full rebind
 * refreshes all three groups.
 */
package xxx.inner.android.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableFloat;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.inner.android.R;
import xxx.inner.android.setting.wallet.WalletViewBindingsKt;
import xxx.inner.android.setting.wallet.WalletViewModel;

public class WalletBinding extends WalletBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 6 to 18 are found by view id. Slots 1 to 5 are found by binding tags, which the
        // constructor clears.
        sViewsWithIds.put(R.id.tool_bar_container, 6);
        sViewsWithIds.put(R.id.top_bar_title_tv, 7);
        sViewsWithIds.put(R.id.more_actions_ibn, 8);
        sViewsWithIds.put(R.id.up_back_ibn, 9);
        sViewsWithIds.put(R.id.alipay_setting_layout, 10);
        sViewsWithIds.put(R.id.current_alipay_account_title_tv, 11);
        sViewsWithIds.put(R.id.wallet_balance_layout, 12);
        sViewsWithIds.put(R.id.current_balance_title_tv, 13);
        sViewsWithIds.put(R.id.cash_out_layout, 14);
        sViewsWithIds.put(R.id.cash_out_title_tv, 15);
        sViewsWithIds.put(R.id.cash_agreement_ac_tv0, 16);
        sViewsWithIds.put(R.id.user_cash_agreement_ac_tv, 17);
        sViewsWithIds.put(R.id.request_cash_out_btn, 18);
    }

    private final ConstraintLayout mRoot;
    // Bits: 1 account text, 2 balance, 4 cash-out amount, 8 wallet item, 16 full rebind.
    private long mDirtyFlags;

    public WalletBinding(DataBindingComponent bindingComponent, View root) {
        // 19 slots: 0 is the root ConstraintLayout, and the rest go to the parent constructor in
        // its parameter order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    private WalletBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 4 gives slot 0 to the account text, 1 to the balance, 2 to the
        // cash-out amount and 3 to the model itself. Tag-bound slots 1 to 5 become
        // balanceTitleText, cashOutTitleText, agreementText, alipayAccountText and balanceText.
        super(bindingComponent, root, 4, (TextView) bindings[1], (TextView) bindings[2], (View) bindings[10], (TextView) bindings[4], (AppCompatTextView) bindings[16], (TextView) bindings[5], (View) bindings[14], (TextView) bindings[15], (TextView) bindings[3], (TextView) bindings[11], (TextView) bindings[13], (ImageButton) bindings[8], (Button) bindings[18], (View) bindings[6], (TextView) bindings[7], (ImageButton) bindings[9], (AppCompatTextView) bindings[17], (View) bindings[12]);
        this.mDirtyFlags = -1;
        this.balanceTitleText.setTag(null);
        this.cashOutTitleText.setTag(null);
        this.alipayAccountText.setTag(null);
        this.balanceText.setTag(null);
        this.agreementText.setTag(null);
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 16 is the full-rebind bit, and every mask in executeBindings (25, 26, 28 and 31)
            // includes it.
            this.mDirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean z = true;
        // 47 is the generated id of walletItem in this layout; other ids return false.
        if (47 == variableId) {
            setWalletItem((WalletViewModel) variable);
        } else {
            z = false;
        }
        return z;
    }

    @Override
    public void setWalletItem(WalletViewModel walletItem) {
        // Unlike the three field slots, the model is registered here, so its own all-properties
        // notifications reach onChangeWalletItem.
        updateRegistration(3, walletItem);
        this.walletItem = walletItem;
        synchronized (this) {
            // Bit 8 is part of masks 25, 26 and 28, so a new model makes executeBindings fetch and
            // register all three fields again.
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 is only ever registered with the account ObservableField, so this cast
                // matches what arrives here.
                return onChangeAccountText((ObservableField<String>) object, fieldId);
            case 1:
                return onChangeBalance((ObservableFloat) object, fieldId);
            case 2:
                return onChangeCashOutAmount((ObservableFloat) object, fieldId);
            case 3:
                return onChangeWalletItem((WalletViewModel) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeAccountText(ObservableField<String> AccountText, int fieldId) {
        switch (fieldId) {
            // Field id 0 is the observable's own change event, and each field handler sets only
            // its own bit.
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 1;
                }
                return true;
            default:
                return false;
        }
    }

    private boolean onChangeBalance(ObservableFloat Balance, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 2;
                }
                return true;
            default:
                return false;
        }
    }

    private boolean onChangeCashOutAmount(ObservableFloat cashOutAmount, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 4;
                }
                return true;
            default:
                return false;
        }
    }

    private boolean onChangeWalletItem(WalletViewModel WalletItem, int fieldId) {
        switch (fieldId) {
            // Only the model's all-properties event, id 0, is handled. A named property change
            // returns false and causes no rebind.
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 8;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Copying and clearing under the lock means a change that arrives during binding sets
            // a fresh bit for the next pass.
            this.mDirtyFlags = 0;
        }
        WalletViewModel WalletItem = this.walletItem;
        ObservableFloat cashOutAmount = null;
        String str = null;
        float cashOutValue;
        float balanceValue;
        // 25 is 16|8|1 for the account, 26 is 16|8|2 for the balance and 28 is 16|8|4 for the
        // cash-out amount; 31 is their union. For example, if only the balance ObservableFloat
        // changed the flags are 2, so only the 26 branch runs and only alipayAccountText is
        // updated.
        if ((dirtyFlags & 31) != 0) {
            if ((dirtyFlags & 25) != 0) {
                ObservableField<String> AccountText;
                if (WalletItem != null) {
                    AccountText = WalletItem.getAccount();
                } else {
                    AccountText = null;
                }
                // Registering slot 0 again stops watching a previous model's account field. With a
                // null model or a null field the slot is cleared and str stays null.
                updateRegistration(0, AccountText);
                if (AccountText != null) {
                    str = AccountText.get();
                } else {
                    str = null;
                }
            } else {
                str = null;
            }
            if ((dirtyFlags & 26) != 0) {
                ObservableFloat Balance;
                if (WalletItem != null) {
                    Balance = WalletItem.getBalance();
                } else {
                    Balance = null;
                }
                // Slot 1 follows the balance field of the current model. With no model, 0.0f is
                // used.
                updateRegistration(1, Balance);
                if (Balance != null) {
                    balanceValue = Balance.get();
                } else {
                    balanceValue = 0.0f;
                }
            } else {
                balanceValue = 0.0f;
            }
            if ((dirtyFlags & 28) != 0) {
                if (WalletItem != null) {
                    cashOutAmount = WalletItem.getCashOutAmount();
                }
                // Slot 2 follows the cash-out field. With no model, 0.0f is passed for the amount.
                updateRegistration(2, cashOutAmount);
                if (cashOutAmount != null) {
                    cashOutValue = cashOutAmount.get();
                } else {
                    cashOutValue = 0.0f;
                }
            } else {
                cashOutValue = 0.0f;
            }
        } else {
            // These zeros never reach a view, because each output block below is guarded by the
            // same mask as the read that sets its value.
            cashOutValue = 0.0f;
            balanceValue = 0.0f;
        }
        if ((dirtyFlags & 25) != 0) {
            // The account string, which may be null, goes to setAddAccountActionVisibility for
            // balanceTitleText, to setAccountInfoVisibility for cashOutTitleText and
            // agreementText, and becomes the text of cashOutTitleText.
            WalletViewBindingsKt.setAddAccountActionVisibility(this.balanceTitleText, str);
            WalletViewBindingsKt.setAccountInfoVisibility(this.cashOutTitleText, str);
            TextViewBindingAdapter.setText(this.cashOutTitleText, str);
            WalletViewBindingsKt.setAccountInfoVisibility(this.agreementText, str);
        }
        if ((dirtyFlags & 26) != 0) {
            // The balance is written into alipayAccountText (slot 4), and below it the cash-out
            // amount is written into balanceText (slot 5).
            WalletViewBindingsKt.setCashCount(this.alipayAccountText, balanceValue);
        }
        if ((dirtyFlags & 28) != 0) {
            WalletViewBindingsKt.setCashCount(this.balanceText, cashOutValue);
        }
    }
}
