/*
 * Binds the nickname of a SigningViewModel both ways to an edit field. onFieldChange, setUser and
 * invalidateAll turn model changes into bits in dirtyFlags, and executeBindings writes the current
 * nickname into the field. nicknameListener copies typed text back through setNickName. The flags
 * are read and cleared under the instance lock, and each rebind is requested through the base
 * class.
 */
package xxx.inner.android.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.textfield.TextInputLayout;

import app.inner.android.R;
import xxx.inner.android.sign.SigningViewModel;

public class ProfileEditBindingImpl extends ProfileEditBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 2 to 4 of the array filled by mapBindings come from these ids; slot 0 is the root and
     * slot 1 the nickname field.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sign_go_next_btn, 2);
        sViewsWithIds.put(R.id.register_avatar_sdv, 3);
        sViewsWithIds.put(R.id.nickname_til, 4);
    }
    // views
    private final ConstraintLayout rootLayout;
    // Inverse Binding Event Handlers
        private InverseBindingListener nicknameListener = new InverseBindingListener() {
        // Called on each text change: with a null user the text is dropped, otherwise it becomes
        // the model's nickname.
        @Override
        public void onChange() {
            // Inverse of user.nickName
            String userNickNameJavaLangObjectNull = TextViewBindingAdapter.getTextString(nicknameEditText);
            SigningViewModel userJavaLangObjectNull = user;
            // user.nickName = callbackArg
            boolean userJavaLangObjectNullBoolean1 = (userJavaLangObjectNull) != (null);
            if (userJavaLangObjectNullBoolean1) {
                userJavaLangObjectNull.setNickName(((String) (userNickNameJavaLangObjectNull)));
            }
        }
    };
    /**
     * Pending bits: 0x1 means the user was replaced or reported whole, 0x2 field id 28 and 0x4 a
     * full invalidation. The constructor's invalidateAll replaces the -1 start value.
     */
    private long dirtyFlags = -1;

    private ProfileEditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (AppCompatEditText) bindings[1]
                , (TextInputLayout) bindings[4]
                , (SimpleDraweeView) bindings[3]
                , (Button) bindings[2]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nicknameEditText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    public ProfileEditBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone covers everything: it is part of the 0x7 mask for the text and is the
                // only bit that attaches the watcher.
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
        // Only variable id 35 is recognised; any other id returns false.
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
        // Slot 0 now observes the new user; marking 0x1 makes the next pass reread the nickname.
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
     * Example: field id 28 sets 0x2. Since 0x2 & 0x7 is nonzero, the nickname is read again and
     * written to the field, but 0x2 & 0x4 is 0, so no new watcher is attached. Unknown ids return
     * false.
     */
    private boolean onChangeUser(SigningViewModel User, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 28) {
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
        // Copy and clear under the lock, so concurrent changes wait for the next pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String strUserNickName = null;
        xxx.inner.android.sign.SigningViewModel user = this.user;

        // Any pending bit rereads the nickname; with no user it stays null and the field is given
        // null.
        if ((dirtyFlags & 0x7L) != 0) {
                if (user != null) {
                    strUserNickName = user.getNickName();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(this.nicknameEditText, strUserNickName);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.nicknameEditText, (TextViewBindingAdapter.BeforeTextChanged) null,
                    (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null,
                    nicknameListener);
        }
    }
}
