/*
 * Shows the SMS countdown of a SigningViewModel as a hint on titleView. setUser, onFieldChange and
 * invalidateAll mark bits in dirtyFlags and request a rebind. executeBindings takes and clears
 * them under the lock and calls setSmsTimerHint when any bit is set; the other views are not
 * updated here.
 */
package xxx.inner.android.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.inner.android.R;
import app.inner.android.VerifyCodeView;
import xxx.inner.android.sign.SigningViewModel;
import xxx.inner.android.sign.SmsTimerKt;

public class SmsLoginBindingImpl extends SmsLoginBinding2  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids for slots 2 to 5; slot 0 is the root and slot 1 titleView, the only other view whose tag
     * is cleared.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.user_smscode_login_titile_tv, 2);
        sViewsWithIds.put(R.id.change_to_password_login_tv, 3);
        sViewsWithIds.put(R.id.user_login_smscode_vcv, 4);
        sViewsWithIds.put(R.id.user_register_phone_tip_tv, 5);
    }
    // views
    private final ConstraintLayout rootLayout;
    /**
     * Bits: 0x1 means the user was replaced or reported whole, 0x2 field id 36 and 0x4 a full
     * invalidation. The constructor's invalidateAll replaces the -1 start value with 0x4.
     */
    private long dirtyFlags = -1;
    public SmsLoginBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private SmsLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (TextView) bindings[3]
            , (TextView) bindings[1]
            , (VerifyCodeView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[2]
        );
        this.titleView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (35 == variableId) {
            setUser((SigningViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
    @Override
    public void setUser(SigningViewModel User) {
        // Observes the new user in slot 0 and marks 0x1, so the countdown is reread.
        updateRegistration(0, User);
        this.user = User;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeUser((SigningViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Example: field id 36 sets 0x2, which falls inside 0x7, so the next pass reads the countdown
     * again and updates the hint. Any id other than 0 and 36 returns false.
     */
    private boolean onChangeUser(SigningViewModel User, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 36) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Clearing under the lock lets changes made during the pass schedule the next one.
            this.dirtyFlags = 0;
        }
        int userSmsCountDown = 0;
        xxx.inner.android.sign.SigningViewModel user = this.user;

        // Every bit leads to the same work; with a null user the hint is set from a count of 0.
        if ((dirtyFlags & 0x7L) != 0) {
                if (user != null) {
                    userSmsCountDown = user.getSmsCountDown();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            SmsTimerKt.setSmsTimerHint(this.titleView, userSmsCountDown);
        }
    }
}
