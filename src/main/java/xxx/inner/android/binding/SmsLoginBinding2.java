/*
 * Declares the views of an SMS code login screen, together with the SigningViewModel they are
 * bound to. The views are a title, a switch to another login type, a verify code view and two tip
 * texts. The constructor stores the views in public final fields, and setUser is left to
 * subclasses.
 */
package xxx.inner.android.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.inner.android.VerifyCodeView;
import xxx.inner.android.sign.SigningViewModel;

public abstract class SmsLoginBinding2 extends ViewDataBinding {
    // views
    public final TextView changeLoginTypeView;
    public final TextView titleView;
    public final VerifyCodeView verifyCodeView;
    public final TextView tipView;
    public final TextView registerTipView;
    // variables
    protected SigningViewModel user;
    protected SmsLoginBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , TextView changeLoginTypeView
        , TextView titleView
        , VerifyCodeView verifyCodeView
        , TextView tipView
        , TextView registerTipView

    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.changeLoginTypeView = changeLoginTypeView;
        this.titleView = titleView;
        this.verifyCodeView = verifyCodeView;
        this.tipView = tipView;
        this.registerTipView = registerTipView;
    }
    public abstract void setUser(SigningViewModel user);
}
