/*
 * Declares an included password input, an edit field inside a text input layout, bound to a
 * SigningViewModel. getUser lets RegisterBindingImpl read the included user and copy it back into
 * the outer binding.
 */
package xxx.inner.android.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

import xxx.inner.android.sign.SigningViewModel;

public abstract class SignPasswordInputBinding extends ViewDataBinding {
    // views
    public final AppCompatEditText passwordEditText;
    public final TextInputLayout passwordLayout;
    // variables
    protected SigningViewModel user;
    protected SignPasswordInputBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatEditText passwordEditText
        , TextInputLayout passwordLayout

    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.passwordEditText = passwordEditText;
        this.passwordLayout = passwordLayout;
    }
    public SigningViewModel getUser() {
        return user;
    }
    /**
     * RegisterBindingImpl calls this to hand down its own user on replacement or full
     * invalidation.
     */
    public abstract void setUser(SigningViewModel user);
}
