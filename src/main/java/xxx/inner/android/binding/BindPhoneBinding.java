/*
 * Concrete binding that shows an SMS countdown from a UserSettingViewModel in descriptionTv.
 * setItem registers the model as observable slot 0, so its property changes arrive through
 * onFieldChange and onChangeSettingModel and become dirty bits. executeBindings then reads
 * getCountDown and hands the value to SmsTimerKt.setSmsTimerHint. Dirty bit 1 means the model was
 * replaced or all its properties changed, 2 means the countdown changed, and 4 means a full
 * rebind.
 */
package xxx.inner.android.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

import app.inner.android.R;
import xxx.inner.android.setting.UserSettingViewModel;
import xxx.inner.android.sign.SmsTimerKt;

public class BindPhoneBinding extends AbstractPhoneBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 2 to 10 are found by view id. Slots 0 and 1, the root and descriptionTv, are found
        // by binding tags, which the constructor clears.
        sViewsWithIds.put(R.id.tool_bar_container, 2);
        sViewsWithIds.put(R.id.top_bar_title_tv, 3);
        sViewsWithIds.put(R.id.up_back_ibn, 4);
        sViewsWithIds.put(R.id.editing_submit_tv, 5);
        sViewsWithIds.put(R.id.user_phone_num_tv, 6);
        sViewsWithIds.put(R.id.user_phone_hint1_tv, 7);
        sViewsWithIds.put(R.id.user_phone_hint2_tv, 8);
        sViewsWithIds.put(R.id.smscode_til, 9);
        sViewsWithIds.put(R.id.smscode_ti_et, 10);
    }

    private final ConstraintLayout mRoot;
    private long mDirtyFlags;

    public BindPhoneBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private BindPhoneBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves the single observable slot that setItem uses. Views go
        // to the parent by position, so slot 5 is its first view argument and slot 1 its second.
        super(bindingComponent, root, 1, (TextView) bindings[5], (TextView) bindings[1], (AutoCompleteTextView) bindings[10], (TextInputLayout) bindings[9], (View) bindings[2], (TextView) bindings[3], (ImageButton) bindings[4], (TextView) bindings[7], (TextView) bindings[8], (TextView) bindings[6]);
        this.mDirtyFlags = -1;
        this.descriptionTv.setTag(null);
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        // Schedules the first bind; with no model yet, a countdown of 0 is passed to the hint.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 4 is the full-rebind bit, and mask 7 in executeBindings includes it.
            this.mDirtyFlags = 4;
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
        // 46 is the generated id of the item variable; other ids are rejected with false.
        if (46 == variableId) {
            setItem((UserSettingViewModel) variable);
        } else {
            z = false;
        }
        return z;
    }

    @Override
    public void setItem(UserSettingViewModel item) {
        // Registering moves observation from the previous model to the new one, so its changes
        // report to slot 0. Passing null only drops the registration.
        updateRegistration(0, item);
        this.item = item;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeSettingModel((UserSettingViewModel) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeSettingModel(UserSettingViewModel SettingModel, int fieldId) {
        switch (fieldId) {
            // Field id 0 means every property may have changed, so it is handled like a new model.
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 1;
                }
                return true;
            // 36 is the generated id of the countdown property. Any other property change returns
            // false and causes no rebind.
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
            // Clearing under the lock keeps a change that arrives mid-bind for the next pass.
            this.mDirtyFlags = 0;
        }
        UserSettingViewModel SettingModel = this.item;
        // For example, when the countdown property fires the flags become 2, 2&7 is nonzero, and
        // the new value is read and passed on. A null model leaves countdown at 0, and 0 is still
        // passed.
        if (!((dirtyFlags & 7) == 0 || SettingModel == null)) {
            countdown = SettingModel.getCountDown();
        }
        if ((dirtyFlags & 7) != 0) {
            SmsTimerKt.setSmsTimerHint(this.descriptionTv, countdown);
        }
    }
}
