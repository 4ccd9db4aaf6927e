/*
 * Binds a SigningViewModel to a registration screen that embeds an included password input
 * binding. The user is observed in local slot 1, and changes reported for slot 0 go to the
 * included-binding handler; both handlers feed bits into dirtyFlags. executeBindings shows the SMS
 * countdown and the phone number, hands the user down to the included binding and then runs that
 * binding's own pending updates. In the other direction, userSyncListener copies the included
 * binding's user back into this one when it reports variable 35.
 */
package xxx.inner.android.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import app.inner.android.R;
import app.inner.android.VerifyCodeView;
import xxx.inner.android.sign.BindingAdapters;
import xxx.inner.android.sign.SigningViewModel;
import xxx.inner.android.sign.SmsTimerKt;

public class RegisterBindingImpl extends RegisterBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Nine bound slots; the layout in slot 1 includes the password input layout, whose binding
        // lands in slot 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(1, new String[] {"user_sign_password_input"}, new int[] {4}, new int[] {R.layout.user_sign_password_input});
        // Ids for slots 5 to 8 of the bindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.up_back_ibn, 5);
        sViewsWithIds.put(R.id.sign_go_next_btn, 6);
        sViewsWithIds.put(R.id.user_register_tv, 7);
        sViewsWithIds.put(R.id.user_register_smscode_vcv, 8);
    }
    // views
    private final ConstraintLayout rootLayout;
    private final ConstraintLayout innerLayout;
    /**
     * Bits: 0x1 means the included binding changed, 0x2 the user was replaced or reported whole,
     * 0x4 field id 25, 0x8 field id 36 and 0x10 a full invalidation. The constructor's
     * invalidateAll replaces the -1 start value.
     */
    private long dirtyFlags = -1;
    public RegisterBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private RegisterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 2: slot 0 for the included binding and slot 1 for the user.
        super(bindingComponent, root, 2
            , (TextView) bindings[3]
            , (SignPasswordInputBinding) bindings[4]
            , (Button) bindings[6]
            , (ImageButton) bindings[5]
            , (TextView) bindings[2]
            , (VerifyCodeView) bindings[8]
            , (TextView) bindings[7]
        );
        this.titleView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.innerLayout = (ConstraintLayout) bindings[1];
        this.innerLayout.setTag(null);
        setContainedBinding(this.passwordInput);
        this.registerTitleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x10L;
        }
        // The included binding is invalidated too, so a full refresh reaches its views as well.
        this.passwordInput.invalidateAll();
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Also reports pending work of the included binding, since executeBindings runs it as part
        // of this pass.
        if (passwordInput.hasPendingBindings()) {
            return true;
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
        // Uses slot 1, not 0, because onFieldChange sends slot 0 to the included-binding handler.
        updateRegistration(1, User);
        this.user = User;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSignPasswordInput((SignPasswordInputBinding) object, fieldId);
            case 1 :
                return onChangeUser((SigningViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 is handled, marking 0x1. No mask in executeBindings includes bit 0x1, so
     * such a change leads only to executeBindingsOn at the end of the pass.
     */
    private boolean onChangeSignPasswordInput(SignPasswordInputBinding SignPasswordInput, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Example: field id 36 sets 0x8. Since 0x8 & 0x1a is nonzero, the countdown is reread and
     * shown on titleView, while 0x8 & 0x16 and 0x8 & 0x12 are 0, so the phone text and the
     * included user stay as they are.
     */
    private boolean onChangeUser(SigningViewModel User, int fieldId) {
        if (fieldId == 0) {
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
        else if (fieldId == 36) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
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
            this.dirtyFlags = 0;
        }
        int userSmsCountDown = 0;
        java.lang.String strUserCallingCode = null;
        java.lang.String strUserMobileNumber = null;
        xxx.inner.android.sign.SigningViewModel user = this.user;

        // A null user leaves the count at 0 and both strings null, and those defaults are what the
        // views receive.
        if ((dirtyFlags & 0x1eL) != 0) {
                if (((dirtyFlags & 0x16L) != 0)) {
                        if (user != null) {
                            strUserCallingCode = user.getCallingCode();
                            strUserMobileNumber = user.getMobileNumber();
                        }
                }
                if (((dirtyFlags & 0x1aL) != 0)) {
                        if (user != null) {
                            userSmsCountDown = user.getSmsCountDown();
                        }
                }
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            SmsTimerKt.setSmsTimerHint(this.titleView, userSmsCountDown);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            // Passes the same user object down on replacement or full invalidation, so both
            // bindings hold one model.
            this.passwordInput.setUser(user);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // On a full invalidation the inverse listener is set on the included binding.
            // pendingListener holds the listener set before, which is null on the first pass, and
            // is updated just after.
            setBindingInverseListener(this.passwordInput, pendingListener, userSyncListener);
        }
        if ((dirtyFlags & 0x16L) != 0) {
            BindingAdapters.showSignPhoneNum(this.registerTitleView, strUserMobileNumber, strUserCallingCode);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            this.pendingListener = userSyncListener;
        }
        // Runs the included binding's pending updates inside this pass, after it has received the
        // user.
        executeBindingsOn(this.passwordInput);
    }
    // Copies the included binding's user back into this binding
    private ViewDataBinding.PropertyChangedInverseListener userSyncListener = new ViewDataBinding.PropertyChangedInverseListener(35) {
        // Reads the included binding's user and passes it to setUser, so a replacement made there
        // marks 0x2 here and is handed back down on the next pass.
        @Override
        public void onChange() {
            SignPasswordInputBinding b_passwordInput = RegisterBindingImpl.this.passwordInput;
            SigningViewModel local_user_passwordInput = b_passwordInput.getUser();
            SigningViewModel local_user = RegisterBindingImpl.this.user;
            RegisterBindingImpl self = RegisterBindingImpl.this;
            if (self != null) {
                self.setUser(local_user_passwordInput);
            }
        }
    };
    // Listener last registered on the included binding
    private InverseBindingListener pendingListener;
}
