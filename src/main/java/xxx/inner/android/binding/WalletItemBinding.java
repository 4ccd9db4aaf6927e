/*
 * Fills a bill row from a Bill. setWalletItem stores the object and marks bit 0x1, invalidateAll
 * marks 0x2, and executeBindings copies account name, description, date and amount into the four
 * text views whenever either bit is set. The Bill is not registered as an observable, so edits
 * made inside a Bill after it is set reach the views only through another setWalletItem or
 * invalidateAll call.
 */
package xxx.inner.android.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.inner.android.R;

public class WalletItemBinding extends WalletItemBaseBinding {

    // Fields
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // system
    private long dirtyFlags = -1L;

    static {

        // The divider is the one view found by resource id; slots 0 to 4 come from layout tags.
        viewsWithIds.put(R.id.divider1, 5);
    }


    public WalletItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, viewsWithIds));
    }

    private WalletItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observed fields, so the local field count is 0. Through the base's positional
        // parameters, account name goes to slot 3, description to slot 1, date to slot 4 and
        // amount to slot 2.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[4]
                , (android.view.View) bindings[5]
                , (android.widget.TextView) bindings[2]
                );
        // views
        this.primaryText.setTag(null);
        this.secondaryText.setTag(null);
        this.tertiaryText.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.footnoteText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the initial -1 with bit 0x2; both this bit and setWalletItem's 0x1 fall in
            // the 0x3 mask.
            dirtyFlags = 2;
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

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 4 is also the id setWalletItem passes to notifyPropertyChanged; any other id returns
        // false.
        if (4 == variableId) {
            setWalletItem((xxx.inner.android.setting.wallet.Bill) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setWalletItem(xxx.inner.android.setting.wallet.Bill WalletItem) {
        this.walletItem = WalletItem;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Snapshot and clear under the lock; a setWalletItem call that arrives during the pass
        // leaves 0x1 set for the next one.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String walletItemDateString = null;
        java.lang.String walletItemAmountString = null;
        java.lang.String walletItemDescriptionString = null;
        java.lang.String walletItemAccountNameString = null;
        xxx.inner.android.setting.wallet.Bill walletItem = WalletItemBinding.this.walletItem;

        if ((dirtyFlags & 0x3L) != 0) {
                // With a null Bill all four strings stay null, and every text view is cleared.
                if (walletItem != null) {
                    // read walletItem.date
                    walletItemDateString = walletItem.getDate();
                    // read walletItem.amount
                    walletItemAmountString = walletItem.getAmount();
                    // read walletItem.description
                    walletItemDescriptionString = walletItem.getDescription();
                    // read walletItem.accountName
                    walletItemAccountNameString = walletItem.getAccountName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.primaryText, walletItemAccountNameString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondaryText, walletItemDescriptionString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tertiaryText, walletItemDateString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.footnoteText, walletItemAmountString);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change can mark the binding dirty.
        return false;
    }
}
