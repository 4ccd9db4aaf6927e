/*
 * Holds the views and sign-in view model for a login form binding. The constructor sets each view
 * field once, and subclasses must supply setSignState to store and bind the view model.
 */
package xxx.inner.android.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.ViewDataBinding;

import xxx.inner.android.sign.SigningViewModel;

import com.google.android.material.textfield.TextInputLayout;

abstract public class LoginFormBindingBase extends ViewDataBinding {

    public final TextView titleView;
    public final AppCompatEditText inputEdit;
    public final TextInputLayout inputLayout;
    public final TextView tipView;
    public final TextView errorView;
    public final TextView actionView;
    protected SigningViewModel signState;

    protected LoginFormBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleView, AppCompatEditText inputEdit, TextInputLayout inputLayout
        , TextView tipView, TextView errorView, TextView actionView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.inputEdit = inputEdit;
        this.inputLayout = inputLayout;
        this.tipView = tipView;
        this.errorView = errorView;
        this.actionView = actionView;
    }
    /**
     * Abstract, so each concrete form binding decides how storing the model affects its views.
     */
    public abstract void setSignState(SigningViewModel signState);
}
