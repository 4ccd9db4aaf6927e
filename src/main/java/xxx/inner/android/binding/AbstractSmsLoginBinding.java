package xxx.inner.android.binding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * The Class AbstractSmsLoginBinding.
 */
public   abstract class AbstractSmsLoginBinding extends ViewDataBinding {
	
	
	/** The submit tv. */
	@NonNull
    public final TextView submitTv;
	
	/** The send Code Button. */
	@NonNull
    public final TextView sendCodeTv;
	
	/** The phone input. */
	@NonNull
    public final xxx.inner.android.common.MobileNumberInputEditor phoneInput;
	
	/** The smscode edit. */
	@NonNull
    public final AutoCompleteTextView smscodeEdit;
	
	/** The smscode layout. */
	@NonNull
    public final com.google.android.material.textfield.TextInputLayout smscodeLayout;
	
	/** The tool bar container. */
	@NonNull
    public final View toolBarContainer;
	
	/** The top bar title tv. */
	@NonNull
    public final TextView topBarTitleTv;
	
	/** The up back Button. */
	@NonNull
    public final ImageButton upBackButton;
	
	/** The item. */
    protected xxx.inner.android.setting.UserSettingViewModel item;

	/**
	 * Instantiates a new abs sms login b.
	 *
	 * @param bindingComponent the binding component
	 * @param root the root
	 * @param localFieldCount the local field count
	 * @param submitTv the submit tv
	 * @param sendCodeTv the send Code Button
	 * @param phoneInput the phone input
	 * @param smscodeEdit the smscode edit
	 * @param smscodeLayout the smscode layout
	 * @param toolBarContainer the tool bar container
	 * @param topBarTitleTv the top bar title tv
	 * @param upBackButton the up back Button
	 */
	protected AbstractSmsLoginBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
		, @NonNull TextView submitTv, @NonNull TextView sendCodeTv, @NonNull xxx.inner.android.common.MobileNumberInputEditor phoneInput, @NonNull AutoCompleteTextView smscodeEdit, @NonNull com.google.android.material.textfield.TextInputLayout smscodeLayout, @NonNull View toolBarContainer, @NonNull TextView topBarTitleTv, @NonNull ImageButton upBackButton
		) {
		super(bindingComponent, root, localFieldCount);
		this.submitTv = submitTv;
		this.sendCodeTv = sendCodeTv;
		this.phoneInput = phoneInput;
		this.smscodeEdit = smscodeEdit;
		this.smscodeLayout = smscodeLayout;
		this.toolBarContainer = toolBarContainer;
		this.topBarTitleTv = topBarTitleTv;
		this.upBackButton = upBackButton;
	}

	/**
	 * Sets the item.
	 *
	 * @param item the item
	 */
	public abstract void setItem(@Nullable xxx.inner.android.setting.UserSettingViewModel item);
}
