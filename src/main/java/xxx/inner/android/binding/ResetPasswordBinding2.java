/*
 * Declares the views of a password reset screen, together with the SigningViewModel bound to them.
 * The views are a title, a tip text, a new-password field inside a text input layout, an SMS code
 * view, submit and back buttons, and a second tip view. The constructor stores the views in public
 * final fields, and subclasses implement setUser.
 */
package xxx.inner.android.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

import app.inner.android.VerifyCodeView;
import xxx.inner.android.sign.SigningViewModel;

public abstract class ResetPasswordBinding2 extends ViewDataBinding {
    // views
    public final TextView titleView;
    public final TextInputLayout passwordLayout;
    public final AppCompatEditText passwordEditText;
    public final Button submitButton;
    public final ImageButton backButton;
    public final TextView tipView;
    public final VerifyCodeView verifyCodeView;
    public final TextView resetTipView;
    // variables
    protected SigningViewModel user;
    protected ResetPasswordBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleView
        , TextInputLayout passwordLayout
        , AppCompatEditText passwordEditText
        , Button submitButton
        , ImageButton backButton
        , TextView tipView
        , VerifyCodeView verifyCodeView
        , TextView resetTipView

    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.passwordLayout = passwordLayout;
        this.passwordEditText = passwordEditText;
        this.submitButton = submitButton;
        this.backButton = backButton;
        this.tipView = tipView;
        this.verifyCodeView = verifyCodeView;
        this.resetTipView = resetTipView;
    }
    /**
     * ResetPasswordBindingImpl observes the given model in slot 0 and requests a rebind.
     */
    public abstract void setUser(SigningViewModel user);
}
