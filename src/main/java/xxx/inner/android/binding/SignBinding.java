/*
 * Holds the views of the sign screen: back button, next button and login pager. Each is found by
 * resource id into a four-slot array whose slot 0 is the root ConstraintLayout. setSignState only
 * stores the view model, and a change on local field 0 only sets bit 0x1. executeBindings clears
 * the flags and writes nothing to the views.
 */
package xxx.inner.android.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.inner.android.R;
import xxx.inner.android.sign.LoginViewPager;
import xxx.inner.android.sign.SigningViewModel;

/**
 * Sign screen binding whose three views are all id-only; it binds no expressions, so executeBindings() only
 * clears the flags.
 */
public class SignBinding extends SignBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the three ids to slots 1, 2 and 3 of the array mapBindings fills.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.up_back_ibn, 1);
        sViewsWithIds.put(R.id.sign_go_next_btn, 2);
        sViewsWithIds.put(R.id.user_sign_login_container_vp, 3);
    }
    // 0x1: signState changed, 0x2: everything invalidated
    private long mDirtyFlags = -1L;
    private final ConstraintLayout rootLayout;

    public SignBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private SignBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 becomes goNextButton, slot 1 backButton and slot 3 loginPager, matching the ids
        // in sViewsWithIds. The 1 is the observed-field count.
        super(bindingComponent, root, 1, (Button) bindings[2], (ImageButton) bindings[1], (LoginViewPager) bindings[3]
        );
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 is the full-invalidation bit; since executeBindings() binds nothing, it only keeps e()
            // reporting pending work until the first pass.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0L) return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 35 is the only one accepted. Any other id returns false.
        if (35 == variableId) {
            setSignState((SigningViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSignState(SigningViewModel signState) {
        // Storing the model does not set a dirty bit or request a rebind, since no view reads it.
        this.signState = signState;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // A change on local field 0 goes to onChangeSignState, and any other id reports no
                // change.
                return onChangeSignState((SigningViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSignState(SigningViewModel signState, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    // Field id 0 sets bit 0x1. The only effect is that hasPendingBindings reports
                    // true until the next pass.
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            default :
                return false;

        }
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

}
