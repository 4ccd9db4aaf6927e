/*
 * Keeps one countdown text view in step with the SMS countdown of a user-setting view model.
 * setSettingStatus, or a property change on the model, sets a dirty bit and requests a rebind.
 * executeBindings then reads getCountDown and passes the result to SmsTimerKt.setSmsTimerHint. Bit
 * 0x1 marks a new or wholly changed model, 0x2 marks the property with id 36, and 0x4 marks the
 * initial bind.
 */
package xxx.inner.android.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.inner.android.R;
import xxx.inner.android.setting.UserSettingViewModel;
import xxx.inner.android.sign.SmsTimerKt;

public class MobileCheckBinding extends BaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each unbound view id to its slot in the array built by mapBindings. Slots 2 to 8 must
     * match the casts passed to the base constructor.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_user_mobile_title, 2);
        sViewsWithIds.put(R.id.tv_user_mobile, 3);
        sViewsWithIds.put(R.id.tv_user_mobile_check_content, 4);
        sViewsWithIds.put(R.id.cl_user_mobile_check_code, 5);
        sViewsWithIds.put(R.id.et_user_input_mobile, 6);
        sViewsWithIds.put(R.id.tv_mobile_check_no, 7);
        sViewsWithIds.put(R.id.tv_mobile_check_yes, 8);
    }

    // views
    private final ConstraintLayout rootLayout;

    /**
     * Starts as all bits set so every binding counts as pending until invalidateAll() resets it.
     */
    private long dirtyFlags = -1L;

    public MobileCheckBinding(
            @NonNull androidx.databinding.DataBindingComponent bindingComponent,
            @NonNull View root) {
        // The array has nine slots: slot 0 is the root, slot 1 is the bound countdown view, and
        // slots 2 to 8 are the ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private MobileCheckBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots, used only by the setting model at slot 0. The
        // arguments must follow BaseBinding's parameter order.
        super(bindingComponent, root, 1,
                (ConstraintLayout) bindings[5],
                (AppCompatEditText) bindings[6],
                (TextView) bindings[7],
                (TextView) bindings[8],
                (TextView) bindings[1],
                (TextView) bindings[3],
                (TextView) bindings[4],
                (TextView) bindings[2]);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        // Only the root and the countdown view carry bindings, so only their tags are cleared.
        countdownTv.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x4 means "initial bind". It forces the first pass of executeBindings() to push the countdown
            // even when no variable has been set.
            dirtyFlags = 0x4L;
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

    // 46 is the binding id of the setting status variable
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any other variable id is rejected by returning false.
        if (46 == variableId) {
            setSettingStatus((UserSettingViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSettingStatus(@Nullable UserSettingViewModel settingStatus) {
        // Slot 0 routes the model's change notifications into onFieldChange case 0, and a null
        // model removes the listener.
        updateRegistration(0, settingStatus);
        this.mSettingStatus = settingStatus;
        synchronized (this) {
            // Bit 0x1 falls inside the 0x7 mask, so the next pass recomputes the countdown.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeSettingStatus((UserSettingViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeSettingStatus(UserSettingViewModel settingStatus, int fieldId) {
        // Id 0 means the whole model changed and id 36 means a single property changed. Both bits
        // fall in the 0x7 mask, so either one reruns the hint. Any other id returns false and
        // starts nothing.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 36) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copy and clear the flags under the lock so that notifications arriving mid-bind set new
        // bits for another pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        UserSettingViewModel settingStatus = this.mSettingStatus;
        // With no model the countdown passes as 0. For example, on the first bind the flags are
        // 0x4 and mSettingStatus is null, which gives setSmsTimerHint(countdownTv, 0).
        int smsCountdown = ((dirtyFlags & 0x7L) != 0 && settingStatus != null) ? settingStatus.getCountDown() : 0;

        // Any of the three bits (model, property 36 or init) pushes the value, null model
        // included.
        if ((dirtyFlags & 0x7L) != 0) {
            SmsTimerKt.setSmsTimerHint(countdownTv, smsCountdown);
        }
    }
}
