/*
 * Declares the views of a registration screen, together with the SigningViewModel they are bound
 * to. The views are a title, the binding of an included password input, a verify code view, title
 * and tip texts, and next and back buttons. Subclasses supply the views to the constructor and
 * implement setUser.
 */
package xxx.inner.android.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.inner.android.VerifyCodeView;
import xxx.inner.android.sign.SigningViewModel;

public abstract class RegisterBinding extends ViewDataBinding {
    // views
    public final TextView titleView;
    /**
     * A binding of its own rather than a view: the subclass hands it the user and runs its pending
     * updates.
     */
    public final SignPasswordInputBinding passwordInput;
    public final Button nextButton;
    public final ImageButton backButton;
    public final TextView registerTitleView;
    public final VerifyCodeView smsCodeView;
    public final TextView registerTipView;
    // variables
    protected SigningViewModel user;
    protected RegisterBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleView
        , SignPasswordInputBinding passwordInput
        , Button nextButton
        , ImageButton backButton
        , TextView registerTitleView
        , VerifyCodeView smsCodeView
        , TextView registerTipView

    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.passwordInput = passwordInput;
        this.nextButton = nextButton;
        this.backButton = backButton;
        this.registerTitleView = registerTitleView;
        this.smsCodeView = smsCodeView;
        this.registerTipView = registerTipView;
    }
    /**
     * RegisterBindingImpl observes the given user in its local slot 1 and requests a rebind.
     */
    public abstract void setUser(SigningViewModel user);
}
