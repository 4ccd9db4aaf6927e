/*
 * Binds the three observable string fields of a wallet view model (name, identity, account) to
 * three edit texts, and uses a bitmask of dirty flags so that only the parts that changed are
 * redrawn. The constructor takes the views from the inflated tree by slot index, passes them to
 * the base, and calls invalidateAll so that the first pass sets every field. setWallet and the
 * field-change callbacks set bits and request a rebind. executeBindings later snapshots and clears
 * the bits under the lock, re-registers listeners on the dirty fields, and pushes their current
 * values to the views. Bits 0x1, 0x2 and 0x4 track name, identity and account, 0x8 tracks the
 * wallet itself, and 0x10 tracks the initial bind.
 */
package xxx.inner.android.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ObservableField;

import com.google.android.material.textfield.TextInputLayout;

import app.inner.android.R;
import xxx.inner.android.setting.wallet.WalletViewModel;

public class AlipayAccountBinding extends AlipayAccountBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id that has no binding expression to its slot in the array that mapBindings
     * fills. These slot numbers must match the casts in the private constructor, so a change to
     * one needs the same change to the other.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tool_bar_container, 4);
        sViewsWithIds.put(R.id.top_bar_title_tv, 5);
        sViewsWithIds.put(R.id.up_back_ibn, 6);
        sViewsWithIds.put(R.id.save_action_tv, 7);
        sViewsWithIds.put(R.id.alipay_account_title_tv, 8);
        sViewsWithIds.put(R.id.alipay_account_til, 9);
        sViewsWithIds.put(R.id.alipay_name_til, 10);
        sViewsWithIds.put(R.id.alipay_identity_til, 11);
        sViewsWithIds.put(R.id.alipay_remove_tv, 12);
    }

    // views
    private final ConstraintLayout rootLayout;

    /**
     * Starts with all bits set so the binding is pending until invalidateAll() runs.
     */
    private long dirtyFlags = -1L;

    public AlipayAccountBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 13 slots: slot 0 for the root, 1 to 3 for the bound edit texts, and 4 to
        // 12 for the ids listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private AlipayAccountBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable slots that onFieldChange handles (local ids 0 to 3).
        // Each array slot is cast to the view type the base expects, in the base's parameter
        // order.
        super(bindingComponent, root, 4, (AppCompatEditText) bindings[3], (AppCompatEditText) bindings[2], (AppCompatEditText) bindings[1], (TextInputLayout) bindings[9], (TextView) bindings[8], (TextInputLayout) bindings[11], (TextInputLayout) bindings[10], (TextView) bindings[12], (TextView) bindings[7], (View) bindings[4], (TextView) bindings[5], (ImageButton) bindings[6]);

        // These three views carry binding expressions, so their tags are reset to null once they
        // have been mapped.
        accountEt.setTag(null);
        nameEt.setTag(null);
        identityEt.setTag(null);

        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);

        // setRootTag links this binding to the root view, and invalidateAll then schedules the
        // first full pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is the initial-bind bit, and every mask in executeBindings includes it. The
            // first pass therefore reads and writes all three fields even if no wallet has been
            // set yet.
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // 49 is the binding id of the wallet variable
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any other variable id is ignored and reported as false, which tells the caller the
        // variable does not belong to this layout.
        if (49 == variableId) {
            setWallet((WalletViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setWallet(@Nullable WalletViewModel wallet) {
        // Registering under local id 3 makes the wallet's change notifications arrive in
        // onFieldChange as case 3, and moves the listener off any previous wallet.
        updateRegistration(3, wallet);
        this.mWallet = wallet;
        synchronized (this) {
            // Bit 0x8 lies inside all three field masks (0x19, 0x1a and 0x1c), so a new wallet
            // refreshes every edit text.
            dirtyFlags |= 0x8L;
        }
        // notifyPropertyChanged tells observers of this binding that variable 49 changed, and
        // requestRebind schedules executeBindings.
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration. Slots 0 to 2 are the name,
        // identity and account fields registered in executeBindings, and slot 3 is the wallet.
        // Returning true means a rebind is needed.
        switch (localFieldId) {
            case 0:
                return onChangeWalletName((ObservableField) object, fieldId);
            case 1:
                return onChangeWalletIdentity((ObservableField) object, fieldId);
            case 2:
                return onChangeWalletAccount((ObservableField) object, fieldId);
            case 3:
                return onChangeWallet((WalletViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeWalletName(ObservableField<String> walletName, int fieldId) {
        // ObservableField reports set() with field id 0, so only that id marks the name dirty. Any
        // other id returns false and starts no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeWalletIdentity(ObservableField<String> walletIdentity, int fieldId) {
        // Same rule as for the name: only id 0 sets the identity bit 0x2.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeWalletAccount(ObservableField<String> walletAccount, int fieldId) {
        // Same rule as for the name: only id 0 sets the account bit 0x4.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeWallet(WalletViewModel wallet, int fieldId) {
        // Only a whole-object notification (id 0) on the wallet counts here. The three strings are
        // tracked through their own registrations instead.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copying and clearing the flags under the lock means a change that arrives while the
        // views are updating sets fresh bits and triggers another pass, rather than being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ObservableField<String> walletNameField = null;
        ObservableField<String> walletIdentityField = null;
        ObservableField<String> walletAccountField = null;
        WalletViewModel wallet = this.mWallet;
        String walletName = null;
        String walletIdentity = null;
        String walletAccount = null;

        // 0x1f is the union of all five bits. Each inner mask combines one field bit with the
        // wallet bit 0x8 and the init bit 0x10.
        if ((dirtyFlags & 0x1fL) != 0) {
            // Example: a name change sets 0x1. Then 0x1 & 0x19 is non-zero, while 0x1 & 0x1a and
            // 0x1 & 0x1c are zero, so only the name is read and only nameEt is written.
            if ((dirtyFlags & 0x19L) != 0) {
                if (wallet != null) {
                    walletNameField = wallet.getName();
                }
                // Re-registering with whatever field the wallet now returns moves the listener to
                // the current field, or drops it when the wallet or the field is null.
                updateRegistration(0, walletNameField);

                if (walletNameField != null) {
                    walletName = walletNameField.get();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                if (wallet != null) {
                    walletIdentityField = wallet.getIdentity();
                }
                updateRegistration(1, walletIdentityField);

                if (walletIdentityField != null) {
                    walletIdentity = walletIdentityField.get();
                }
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                if (wallet != null) {
                    walletAccountField = wallet.getAccount();
                }
                updateRegistration(2, walletAccountField);

                if (walletAccountField != null) {
                    walletAccount = walletAccountField.get();
                }
            }
        }
        // The same masks that decided which values to read decide which views to write. With no
        // wallet, or a null field, the value stays null and null is passed to the edit text.
        if ((dirtyFlags & 0x1cL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(accountEt, walletAccount);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(nameEt, walletName);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(identityEt, walletIdentity);
        }
    }
}
