/*
 * Concrete binding that puts an SMS countdown from a WalletViewModel into titleText through
 * SmsTimerKt.setSmsTimerHint. setWalletItem registers the model as observable slot 0, and its
 * property changes reach onChangeWalletItem, which turns them into dirty bits. Bit 1 means the
 * model was replaced or all its properties changed, 2 means the countdown changed, and 4 means a
 * full rebind. executeBindings reads getCountDown whenever any of these bits is set.
 */
package xxx.inner.android.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

import app.inner.android.R;
import xxx.inner.android.setting.wallet.WalletViewModel;
import xxx.inner.android.sign.SmsTimerKt;

public class ResetPasswordBinding extends ResetPasswordBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 2 to 11 are found by view id. Slots 0 and 1, the root and titleText, are found by
        // binding tags, which the constructor clears.
        sViewsWithIds.put(R.id.tool_bar_container, 2);
        sViewsWithIds.put(R.id.top_bar_title_tv, 3);
        sViewsWithIds.put(R.id.up_back_ibn, 4);
        sViewsWithIds.put(R.id.editing_save_tv, 5);
        sViewsWithIds.put(R.id.smscode_til, 6);
        sViewsWithIds.put(R.id.smscode_ti_et, 7);
        sViewsWithIds.put(R.id.password_til, 8);
        sViewsWithIds.put(R.id.password_ti_et, 9);
        sViewsWithIds.put(R.id.confirm_password_til, 10);
        sViewsWithIds.put(R.id.confirm_password_ti_et, 11);
    }

    private final ConstraintLayout mRoot;
    private long mDirtyFlags;

    public ResetPasswordBinding(DataBindingComponent bindingComponent, View root) {
        // 12 slots; the root comes from slot 0 and the rest go to the parent in its parameter
        // order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private ResetPasswordBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 is the single observable slot for the wallet model. Slot 1
        // becomes titleText, the only view this binding writes to.
        super(bindingComponent, root, 1, (AppCompatEditText) bindings[11], (TextInputLayout) bindings[10], (TextView) bindings[5], (TextView) bindings[1], (AppCompatEditText) bindings[9], (TextInputLayout) bindings[8], (AppCompatEditText) bindings[7], (TextInputLayout) bindings[6], (View) bindings[2], (TextView) bindings[3], (ImageButton) bindings[4]);
        this.mDirtyFlags = -1;
        this.titleText.setTag(null);
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        // Schedules the first bind so the hint is set even before a model is supplied.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                // Any set bit, including the full-rebind bit 4, counts as pending.
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean z = true;
        // 48 is the generated id of walletItem here; other ids return false.
        if (48 == variableId) {
            setWalletItem((WalletViewModel) variable);
        } else {
            z = false;
        }
        return z;
    }

    @Override
    public void setWalletItem(WalletViewModel walletItem) {
        // Moves observation from the previous model to this one before storing it. A null model
        // just removes the registration.
        updateRegistration(0, walletItem);
        this.walletItem = walletItem;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeWalletItem((WalletViewModel) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeWalletItem(WalletViewModel WalletItem, int fieldId) {
        switch (fieldId) {
            // Field id 0 means all properties may have changed, so it is handled like a replaced
            // model.
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 1;
                }
                return true;
            // 36 is the countdown property. Any other property change returns false and triggers
            // no rebind.
            case 36:
                synchronized (this) {
                    this.mDirtyFlags |= 2;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        int countdown = 0;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Reading and clearing under the lock keeps a change that arrives mid-bind for the
            // next pass.
            this.mDirtyFlags = 0;
        }
        WalletViewModel WalletItem = this.walletItem;
        // For example, when the countdown property fires the flags become 2, 2&7 is nonzero, and
        // getCountDown is read and passed on. A null model leaves countdown at 0, and 0 is still
        // passed.
        if (!((dirtyFlags & 7) == 0 || WalletItem == null)) {
            countdown = WalletItem.getCountDown();
        }
        if ((dirtyFlags & 7) != 0) {
            SmsTimerKt.setSmsTimerHint(this.titleText, countdown);
        }
    }
}
