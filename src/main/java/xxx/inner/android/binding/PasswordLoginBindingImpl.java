/*
 * Binds a SigningViewModel to a login form. The password field shows the model's password and
 * writes typed text back through passwordListener into setPassword. A second view receives the
 * model's mobile number and calling code. Model changes reach onFieldChange, which ORs a bit into
 * dirtyFlags and returns true; setSignState and invalidateAll also set bits and request a rebind.
 * executeBindings later takes and clears those bits under the instance lock and updates only the
 * views whose mask matches.
 */
package xxx.inner.android.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.textfield.TextInputLayout;

import app.inner.android.R;
import xxx.inner.android.sign.BindingAdapters;
import xxx.inner.android.sign.SigningViewModel;

public class PasswordLoginBindingImpl extends LoginFormBindingBase  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps four layout ids to slots 3 to 6 of the array that mapBindings fills; slots 0 to 2 are
     * not in this map.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.user_password_login_titile_tv, 3);
        sViewsWithIds.put(R.id.change_to_smscode_login_tv, 4);
        sViewsWithIds.put(R.id.password_til, 5);
        sViewsWithIds.put(R.id.to_reset_password_tv, 6);
    }
    // views
    private final ConstraintLayout rootLayout;
    // Inverse Binding Event Handlers
    private InverseBindingListener passwordListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of signState.password
            String signStatepasswordJavaLangObjectNull = TextViewBindingAdapter.getTextString(inputEdit);
            SigningViewModel signStateJavaLangObjectNull = signState;
            // signState.password = callbackArg
            boolean signStateJavaLangObjectNullBoolean1 = (signStateJavaLangObjectNull) != (null);
            if (signStateJavaLangObjectNullBoolean1) {
                signStateJavaLangObjectNull.setPassword(((String) (signStatepasswordJavaLangObjectNull)));
            }
        }
    };
    /**
     * Pending update bits: 0x1 means the model was replaced or reported whole, 0x2 field id 29,
     * 0x4 field id 25 and 0x8 a full invalidation. The field starts at all ones, but the
     * constructor's invalidateAll replaces that with 0x8 before any binding runs.
     */
    private long dirtyFlags = -1L;

    private PasswordLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1: slot 0 is the observed SigningViewModel.
        super(bindingComponent, root, 1
                , (TextView) bindings[4]
                , (AppCompatEditText) bindings[1]
                , (TextInputLayout) bindings[5]
                , (TextView) bindings[6]
                , (TextView) bindings[3]
                , (TextView) bindings[2]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.inputEdit.setTag(null);
        this.actionView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    public PasswordLoginBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    @Override
    public void invalidateAll() {
        // Overwrites instead of ORing: 0x8 alone is enough, because every mask tested in
        // executeBindings includes it, so one full pass refreshes both views and attaches the text
        // watcher.
        synchronized(this) {
                dirtyFlags = 0x8L;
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
        // Only variable id 35 is accepted; any other id returns false, so the caller knows this
        // binding has no such variable.
        if (35 == variableId) {
            setSignState((SigningViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
    @Override
    public void setSignState(SigningViewModel SignState) {
        // Moves the slot 0 observation to the new model, so the old model's field changes stop
        // arriving here. Bit 0x1 then makes the next pass reread both the password and the phone
        // values.
        updateRegistration(0, SignState);
        this.signState = SignState;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that variable 35 changed, before the rebind runs.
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
     * Field id 0 marks 0x1, while ids 29 and 25 mark narrower bits. Example: id 25 sets 0x4. In
     * executeBindings, 0x4 & 0xb is 0, so the password is left alone, while 0x4 & 0xd is 4, so the
     * mobile number and calling code are reread and passed on. Unknown ids mark nothing and return
     * false.
     */
    private boolean onChangeUser(SigningViewModel SignState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 29) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 25) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a change arriving during this pass sets bits
            // for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String strUserPassword = null;
        java.lang.String strUserCallingCode = null;
        java.lang.String strUserMobileNumber = null;
        // Reads the field once, so the whole pass works with one model even if setSignState runs
        // meanwhile.
        xxx.inner.android.sign.SigningViewModel signState = this.signState;

        if ((dirtyFlags & 0xfL) != 0) {
                if (((dirtyFlags & 0xbL) != 0)) {
                        // With no model the strings stay null, and null is what the views receive.
                        if (signState != null) {
                            strUserPassword = signState.getPassword();
                        }
                }
                if (((dirtyFlags & 0xdL) != 0)) {
                        if (signState != null) {
                            strUserCallingCode = signState.getCallingCode();
                            strUserMobileNumber = signState.getMobileNumber();
                        }
                }
        }
        if ((dirtyFlags & 0xbL) != 0) {
            TextViewBindingAdapter.setText(this.inputEdit, strUserPassword);
        }
        // The watcher is attached only on a full invalidation, not on each model change.
        if ((dirtyFlags & 0x8L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.inputEdit, (TextViewBindingAdapter.BeforeTextChanged) null,
                    (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null,
                    passwordListener);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            BindingAdapters.showSignPhoneValidate(this.actionView, strUserMobileNumber, strUserCallingCode);
        }
    }
}
