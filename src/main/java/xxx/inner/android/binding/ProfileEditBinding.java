/*
 * Declares the views of a profile editing layout, a nickname field inside a text input layout, an
 * avatar view and a save button, together with the SigningViewModel they are bound to. The
 * constructor stores the views in public final fields, and subclasses supply setUser.
 */
package xxx.inner.android.binding;

import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.textfield.TextInputLayout;

import xxx.inner.android.sign.SigningViewModel;

public abstract class ProfileEditBinding extends ViewDataBinding {
    // views
    public final AppCompatEditText nicknameEditText;
    public final TextInputLayout nicknameLayout;
    public final SimpleDraweeView avatarView;
    public final Button saveButton;
    // variables
    protected SigningViewModel user;
    protected ProfileEditBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatEditText nicknameEditText
        , TextInputLayout nicknameLayout
        , SimpleDraweeView avatarView
        , Button saveButton

    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nicknameEditText = nicknameEditText;
        this.nicknameLayout = nicknameLayout;
        this.avatarView = avatarView;
        this.saveButton = saveButton;
    }
    /**
     * ProfileEditBindingImpl registers the given model for change tracking and requests a rebind.
     */
    public abstract void setUser(SigningViewModel user);
}
