package xxx.inner.android.binding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * The Class AbstractPhoneBinding.
 */
public   abstract class AbstractPhoneBinding extends ViewDataBinding {
	
	
	/** The title tv. */
	@NonNull
    public final TextView titleTv;
	
	/** The description tv. */
	@NonNull
    public final TextView descriptionTv;
	
	/** The phone edit. */
	@NonNull
    public final AutoCompleteTextView phoneEdit;
	
	/** The phone layout. */
	@NonNull
    public final com.google.android.material.textfield.TextInputLayout phoneLayout;
	
	/** The tool bar container. */
	@NonNull
    public final View toolBarContainer;
	
	/** The top bar title tv. */
	@NonNull
    public final TextView topBarTitleTv;
	
	/** The up back Button. */
	@NonNull
    public final ImageButton upBackButton;
	
	/** The first tip tv. */
	@NonNull
    public final TextView firstTipTv;
	
	/** The second tip tv. */
	@NonNull
    public final TextView secondTipTv;
	
	/** The third tip tv. */
	@NonNull
    public final TextView thirdTipTv;
	
	/** The item. */
    protected xxx.inner.android.setting.UserSettingViewModel item;

	/**
	 * Instantiates a new abstract phone binding.
	 *
	 * @param bindingComponent the binding component
	 * @param root             the root
	 * @param localFieldCount  the local field count
	 * @param titleTv          the title tv
	 * @param descriptionTv    the description tv
	 * @param phoneEdit        the phone edit
	 * @param phoneLayout      the phone layout
	 * @param toolBarContainer the tool bar container
	 * @param topBarTitleTv    the top bar title tv
	 * @param upBackButton     the up back Button
	 * @param firstTipTv       the first tip tv
	 * @param secondTipTv      the second tip tv
	 * @param thirdTipTv       the third tip tv
	 */
	protected AbstractPhoneBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
		, @NonNull TextView titleTv, @NonNull TextView descriptionTv, @NonNull AutoCompleteTextView phoneEdit, @NonNull com.google.android.material.textfield.TextInputLayout phoneLayout, @NonNull View toolBarContainer, @NonNull TextView topBarTitleTv, @NonNull ImageButton upBackButton, @NonNull TextView firstTipTv, @NonNull TextView secondTipTv, @NonNull TextView thirdTipTv
		) {
		super(bindingComponent, root, localFieldCount);
		this.titleTv = titleTv;
		this.descriptionTv = descriptionTv;
		this.phoneEdit = phoneEdit;
		this.phoneLayout = phoneLayout;
		this.toolBarContainer = toolBarContainer;
		this.topBarTitleTv = topBarTitleTv;
		this.upBackButton = upBackButton;
		this.firstTipTv = firstTipTv;
		this.secondTipTv = secondTipTv;
		this.thirdTipTv = thirdTipTv;
	}

	/**
	 * Sets the item.
	 *
	 * @param item the item
	 */
	public abstract void setItem(@Nullable xxx.inner.android.setting.UserSettingViewModel item);
}
