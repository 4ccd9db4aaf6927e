/*
 * Binds a UserSettingViewModel to an SMS code screen, passing the view model's countdown value to
 * setSmsTimerHint for the send-code text view. setItem registers the item as observable slot 0 and
 * sets bit 0x1; property changes arrive through onFieldChange and onItemChanged, which set bit 0x1
 * or 0x2. executeBindings takes and clears the bits under the object lock and, when any of the low
 * three is set, reads getCountDown and passes the number on. The phone input, code field, submit
 * view and toolbar views are only mapped into the base fields and never written here.
 */
package xxx.inner.android.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.inner.android.R;
import xxx.inner.android.common.MobileNumberInputEditor;

/**
 * The Class SmsLoginBinding.
 */
public class SmsLoginBinding extends AbstractSmsLoginBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Indices 2 to 8 are views without a binding expression, found by resource id; index 0 is
        // the root and index 1 the send-code view, both found by binding tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tool_bar_container, 2);
        sViewsWithIds.put(R.id.top_bar_title_tv, 3);
        sViewsWithIds.put(R.id.up_back_ibn, 4);
        sViewsWithIds.put(R.id.editing_submit_tv, 5);
        sViewsWithIds.put(R.id.phone_info_input_component, 6);
        sViewsWithIds.put(R.id.smscode_til, 7);
        sViewsWithIds.put(R.id.smscode_ti_et, 8);
    }
    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Bit 0x1 is a new or wholly changed item, 0x2 a change reported with field id 36, 0x4 a full
     * invalidation; invalidateAll in the constructor replaces the all-ones start value with 0x4.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Instantiates a new sms login binding.
     *
     * @param bindingComponent the binding component
     * @param root             the root
     */
    public SmsLoginBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots cover indices 0 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private SmsLoginBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The indices passed here follow the base constructor's parameter order, not the id order
        // above: 5 is the submit view, 1 the send-code view, 6 the phone input, 8 the code edit
        // and 7 its layout.
        super(bindingComponent, root, 1
            , (TextView) bindings[5]
            , (TextView) bindings[1]
            , (MobileNumberInputEditor) bindings[6]
            , (AutoCompleteTextView) bindings[8]
            , (com.google.android.material.textfield.TextInputLayout) bindings[7], (View) bindings[2], (TextView) bindings[3], (ImageButton) bindings[4]);
        // Only the send-code view has a binding expression, so its tag and the root's are the ones
        // cleared.
        sendCodeTv.setTag(null);
        rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(root);
        // The first pass calls setSmsTimerHint with 0 even before an item is set.
        invalidateAll();
    }

    /**
     * Invalidate all.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * Has pending bindings.
     *
     * @return the boolean
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit, such as the 0x4 from construction, means a pass is still pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets the variable.
     *
     * @param variableId the variable id
     * @param variable   the variable
     * @return true, if successful
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 46 is accepted; any other id returns false.
        if (46 == variableId) {
            setItem((xxx.inner.android.setting.UserSettingViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Sets the item.
     *
     * @param item the item
     */
    @Override
    public void setItem(@Nullable xxx.inner.android.setting.UserSettingViewModel item) {
        // Registering first moves the property listener from the previous item to the new one; a
        // null item only removes the old listener.
        updateRegistration(0, item);
        this.item = item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of the binding that variable 46 changed; the send-code view waits for
        // the rebind.
        notifyPropertyChanged(46);
        super.requestRebind();
    }

    /**
     * On change.
     *
     * @param localFieldId the local field id
     * @param observable   the object
     * @param fieldId      the field id
     * @return true, if successful
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onItemChanged((xxx.inner.android.setting.UserSettingViewModel) observable, fieldId);
        }
        return false;
    }
    private boolean onItemChanged(xxx.inner.android.setting.UserSettingViewModel Item, int fieldId) {
        switch (fieldId) {
            // Field id 0 means every property may have changed, so it is marked like a new item.
            case 0 : {
                synchronized (this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            // A change reported with field id 36 sets its own bit, which still passes the 0x7 mask
            // and so rereads the countdown.
            case 36 : {
                synchronized (this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Execute bindings.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        xxx.inner.android.setting.UserSettingViewModel item = this.item;
        // Stays 0 when there is no item, and that 0 is what setSmsTimerHint receives.
        int itemCountDown = 0;

        if ((dirtyFlags & 0x7L) != 0) {

            if (item != null) {
                // read Item.countDown
                itemCountDown = item.getCountDown();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Example: an item whose getCountDown returns 30 passes 30 here; after setItem(null)
            // the next pass passes 0.
            xxx.inner.android.sign.SmsTimerKt.setSmsTimerHint(this.sendCodeTv, itemCountDown);
        }
    }
}
