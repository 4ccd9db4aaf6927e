package xxx.inner.android.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.databinding.ViewDataBinding;

import xxx.inner.android.sign.LoginViewPager;
import xxx.inner.android.sign.SigningViewModel;

/**
 * Holds the three sign screen views and the sign-in view model. Each view is final and set once in
 * the constructor.
 */
abstract public class SignBindingBase extends ViewDataBinding {

    public final Button goNextButton;
    public final ImageButton backButton;
    public final LoginViewPager loginPager;
    /**
     * Left to the subclass setter. It is null until set.
     */
    protected SigningViewModel signState;

    protected SignBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , Button goNextButton, ImageButton backButton, LoginViewPager loginPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.goNextButton = goNextButton;
        this.backButton = backButton;
        this.loginPager = loginPager;
    }
    public abstract void setSignState(SigningViewModel signState);
}
