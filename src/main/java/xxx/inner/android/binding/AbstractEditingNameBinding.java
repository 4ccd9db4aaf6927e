package xxx.inner.android.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * The Class AbstractEditingNameBinding.
 */
public   abstract class AbstractEditingNameBinding extends ViewDataBinding {
	
	
	/** The submit tv. */
	@NonNull
    public final TextView submitTv;
	
	/** The name edit. */
	@NonNull
    public final androidx.appcompat.widget.AppCompatEditText nameEdit;
	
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
	 * Instantiates a new abs editing name b.
	 *
	 * @param bindingComponent the binding component
	 * @param root the root
	 * @param localFieldCount the local field count
	 * @param submitTv the submit tv
	 * @param nameEdit the name edit
	 * @param toolBarContainer the tool bar container
	 * @param topBarTitleTv the top bar title tv
	 * @param upBackButton the up back Button
	 */
	protected AbstractEditingNameBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
		, @NonNull TextView submitTv, @NonNull androidx.appcompat.widget.AppCompatEditText nameEdit, @NonNull View toolBarContainer, @NonNull TextView topBarTitleTv, @NonNull ImageButton upBackButton
		) {
		super(bindingComponent, root, localFieldCount);
		this.submitTv = submitTv;
		this.nameEdit = nameEdit;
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
