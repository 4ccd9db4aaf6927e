/*
 * Binds a SigningViewModel to a password reset screen. The new-password field is two-way bound to
 * the model's password, titleView shows the SMS countdown hint and tipView shows the mobile number
 * with its calling code. onFieldChange, setUser and invalidateAll turn model changes into bits in
 * dirtyFlags. executeBindings takes and clears those bits under the lock and refreshes only the
 * views whose mask matches, while passwordListener copies typed text back into the model.
 */
package xxx.inner.android.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.textfield.TextInputLayout;

import app.inner.android.R;
import app.inner.android.VerifyCodeView;
import xxx.inner.android.sign.BindingAdapters;
import xxx.inner.android.sign.SigningViewModel;
import xxx.inner.android.sign.SmsTimerKt;

public class ResetPasswordBindingImpl extends ResetPasswordBinding2  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids for slots 4 to 8; slot 0 is the root, slot 1 tipView, slot 2 titleView and slot 3 the
     * password field.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.up_back_ibn, 4);
        sViewsWithIds.put(R.id.sign_go_next_btn, 5);
        sViewsWithIds.put(R.id.user_reset_tv, 6);
        sViewsWithIds.put(R.id.user_reset_smscode_vcv, 7);
        sViewsWithIds.put(R.id.new_password_til, 8);
    }
    // views
    private final ConstraintLayout innerLayout;
    // Inverse Binding Event Handlers
        private InverseBindingListener passwordListener = new InverseBindingListener() {
        // Writes the field's text into the model's password; with no user, the text is not stored
        // in any model.
        @Override
        public void onChange() {
            // Inverse of user.password
            String userPasswordJavaLangObjectNull = TextViewBindingAdapter.getTextString(passwordEditText);
            SigningViewModel userJavaLangObjectNull = user;
            // user.password = callbackArg
            boolean userJavaLangObjectNullBoolean1 = (userJavaLangObjectNull) != (null);
            if (userJavaLangObjectNullBoolean1) {
                userJavaLangObjectNull.setPassword(((String) (userPasswordJavaLangObjectNull)));
            }
        }
    };
    /**
     * Bits: 0x1 means the user was replaced or reported whole, 0x2 field id 25, 0x4 field id 36,
     * 0x8 field id 29 and 0x10 a full invalidation. The constructor replaces the -1 start value
     * with 0x10.
     */
    private long dirtyFlags = -1;

    private ResetPasswordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1: slot 0 observes the user.
        super(bindingComponent, root, 1
            , (TextView) bindings[2]
            , (TextInputLayout) bindings[8]
            , (AppCompatEditText) bindings[3]
            , (Button) bindings[5]
            , (ImageButton) bindings[4]
            , (TextView) bindings[1]
            , (VerifyCodeView) bindings[7]
            , (TextView) bindings[6]
        );
        this.titleView.setTag(null);
        // The root view of this layout is kept as innerLayout.
        this.innerLayout = (ConstraintLayout) bindings[0];
        this.innerLayout.setTag(null);
        this.passwordEditText.setTag(null);
        this.tipView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    public ResetPasswordBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is part of every mask in executeBindings, so one full pass refreshes all
                // three views and attaches the watcher.
                dirtyFlags = 0x10L;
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
        // Slot 0 moves to the new user. Bit 0x1 is shared by the password, phone and countdown
        // masks, so all three are reread.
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
     * Example: field id 29 sets 0x8. Since 0x8 & 0x19 is nonzero, only the password is reread and
     * set, while 0x8 & 0x13 and 0x8 & 0x15 are 0. Unknown ids return false.
     */
    private boolean onChangeUser(SigningViewModel User, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 25) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 36) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 29) {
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
        // Snapshot and clear under the lock; bits set during the pass wait for the next one.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String strUserPassword = null;
        int userSmsCountDown = 0;
        java.lang.String strUserCallingCode = null;
        java.lang.String strUserMobileNumber = null;
        xxx.inner.android.sign.SigningViewModel user = this.user;

        if ((dirtyFlags & 0x1fL) != 0) {
                if (((dirtyFlags & 0x19L) != 0)) {
                        // With a null user, the password and phone strings stay null and the
                        // countdown stays 0.
                        if (user != null) {
                            strUserPassword = user.getPassword();
                        }
                }
                if (((dirtyFlags & 0x13L) != 0)) {
                        if (user != null) {
                            strUserCallingCode = user.getCallingCode();
                            strUserMobileNumber = user.getMobileNumber();
                        }
                }
                if (((dirtyFlags & 0x15L) != 0)) {
                        if (user != null) {
                            userSmsCountDown = user.getSmsCountDown();
                        }
                }
        }
        if ((dirtyFlags & 0x15L) != 0) {
            SmsTimerKt.setSmsTimerHint(this.titleView, userSmsCountDown);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            TextViewBindingAdapter.setText(this.passwordEditText, strUserPassword);
        }
        // Only a full invalidation attaches the watcher.
        if ((dirtyFlags & 0x10L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.passwordEditText, (TextViewBindingAdapter.BeforeTextChanged) null,
                    (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null,
                    passwordListener);
        }
        if ((dirtyFlags & 0x13L) != 0) {
            BindingAdapters.showSignPhoneNum(this.tipView, strUserMobileNumber, strUserCallingCode);
        }
    }
}
