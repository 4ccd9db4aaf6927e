/*
 * Two-way binds the password field of a SigningViewModel. executeBindings writes the model's
 * password into the edit text, and textChangeListener writes edits back through setPassword.
 * setUser registers the model in observable slot 0, so its changes set dirty bits through
 * onSignFieldChanged. The text watcher is attached only on a full invalidation, so it is installed
 * once after construction and again after any later invalidateAll.
 */
package xxx.inner.android.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

import xxx.inner.android.sign.SigningViewModel;

public class PhoneInputBinding extends SignPasswordInputBinding {

    // Fields
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = null;
    // writes the edited text back into the model
    private androidx.databinding.InverseBindingListener textChangeListener = new androidx.databinding.InverseBindingListener() {
        // Runs when the edit text changes: reads its current string and stores it on the model,
        // and does nothing while no model is set.
        @Override
        public void onChange() {
            String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(passwordEditText);
            SigningViewModel user = PhoneInputBinding.this.user;
            boolean userJavaLangObjectNull = (user) != null;
            if (userJavaLangObjectNull) {
                user.setPassword(text);
            }
        }
    };
    // system
    private long dirtyFlags = -1L;

    private PhoneInputBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is the edit text and slot 0 the root TextInputLayout; both are found through
        // tags, since viewsWithIds is null.
        super(bindingComponent, root, 1
                , (AppCompatEditText) bindings[1]
                , (TextInputLayout) bindings[0]);
        // views
        this.passwordEditText.setTag(null);
        this.passwordLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public PhoneInputBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Two slots, 0 and 1, matching the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includes, viewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is the full-invalidation bit; it alone triggers the watcher setup in
            // executeBindings.
            dirtyFlags = 4;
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
        if (35 == variableId) {
            setUser((SigningViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setUser(SigningViewModel User) {
        // Moves the change listener from any previous model to this one before storing it.
        updateRegistration(0, User);
        this.user = User;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onSignFieldChanged((SigningViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onSignFieldChanged(SigningViewModel object, int fieldId) {
        // fieldId 0 (the whole object) and fieldId 29 map to bits 0x1 and 0x2; both fall inside
        // the 0x7 mask, so either one reloads the password text.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 29) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshot and clear under the lock, so changes that arrive mid-pass stay pending.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String userPasswordString = null;
        xxx.inner.android.sign.SigningViewModel user = PhoneInputBinding.this.user;

        if ((dirtyFlags & 0x7L) != 0) {
                if (user != null) {
                    // read user.password
                    userPasswordString = user.getPassword();
                }
        }
        // Any of the three bits rewrites the text; a null model writes a null password.
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.passwordEditText, userPasswordString);
        }
        // Only the 0x4 bit reattaches the watcher. A new model or a property change leaves the
        // existing listener in place, and that listener reads the current model on each change.
        if ((dirtyFlags & 0x4L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.passwordEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, textChangeListener);
        }
    }
}
