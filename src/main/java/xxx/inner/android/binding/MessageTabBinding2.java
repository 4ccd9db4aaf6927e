/*
 * Shows the mention unread count of a MessageViewModel on a badge text view inside a tab layout
 * with a pager. setMessage stores the view model and sets bit 0x2; executeBindings then reads the
 * view model's ObservableInt count, registers that ObservableInt as observable slot 0 and passes
 * its value to setChatShowStyleByUnreadNum. A later change to the count reaches onCountChanged,
 * which sets bit 0x1 so the next pass reads and applies the new value.
 */
package xxx.inner.android.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import app.inner.android.R;
import xxx.inner.android.common.TopBarTabLayout;

/**
 * The Class MessageTabBinding2.
 */
public class MessageTabBinding2 extends xxx.inner.android.binding.MessageTabBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Indices 2 and 3 are the tab layout and the pager, found by id; index 0 is the root and
        // index 1 the badge, both found by binding tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.message_top_bar_sub_tabs_layout, 2);
        sViewsWithIds.put(R.id.message_vp_content, 3);
    }

    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final TextView badgeTv;

	/**
	 * Bit 0x1 is a count change, 0x2 a new message and 0x4 a full invalidation set by the
	 * constructor.
	 */
	private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Instantiates a new message binding.
     *
     * @param bindingComponent the binding component
     * @param root             the root
     */
    public MessageTabBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Four slots, indices 0 to 3, as used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private MessageTabBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (TopBarTabLayout) bindings[2]
            , (ViewPager2) bindings[3]
        );
        // The root and badge are held here because the base constructor takes only the tab layout
        // and the pager.
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.badgeTv = (TextView) bindings[1];
        this.badgeTv.setTag(null);
        setRootTag(root);
        // Forces a first pass so the badge is styled for a count of 0 even before any message is
        // set.
        invalidateAll();
    }
	/**
	 * Invalidate all.
	 */
	@Override
	public void invalidateAll() {
		synchronized(this) {
			mDirtyFlags = 0x4L;
		}
		requestRebind();
	}

	/**
	 * Has pending bindings.
	 *
	 * @return true, if successful
	 */
	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Sets the variable.
	 *
	 * @param variableId the variable id
	 * @param variable the variable
	 * @return true, if successful
	 */
	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)  {
		boolean variableSet = true;
		// Only variable id 24 is taken; any other id returns false.
		if (24 == variableId) {
			setMessage((xxx.inner.android.message.MessageViewModel) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	/**
	 * Sets the message.
	 *
	 * @param message the message
	 */
	@Override
	public void setMessage(@Nullable xxx.inner.android.message.MessageViewModel message) {
		// The view model itself is not observed; only the count it returns is, and that
		// registration is made in executeBindings.
		this.message = message;
		synchronized(this) {
			mDirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(24);
		super.requestRebind();
	}

	/**
	 * On change.
	 *
	 * @param localFieldId the local field id
	 * @param observable the object
	 * @param fieldId the field id
	 * @return true, if successful
	 */
	@Override
	protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
		switch (localFieldId) {
			case 0 :
				return onCountChanged((androidx.databinding.ObservableInt) observable, fieldId);
		}
		return false;
	}
	private boolean onCountChanged(androidx.databinding.ObservableInt Count, int fieldId) {
		switch (fieldId) {
			// Field id 0 is what an ObservableInt reports when its value is set, so any new count
			// marks bit 0x1.
			case 0: {
				synchronized (this) {
					mDirtyFlags |= 0x1L;
				}
				return true;
			}
		}
		return false;
	}

	/**
	 * Execute bindings.
	 */
	@Override
	protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableInt count = null;
        xxx.inner.android.message.MessageViewModel message = this.message;
        int messageMentionUnreadNumGet = 0;

        if ((dirtyFlags & 0x7L) != 0) {

            if (message != null) {
                // read Message.mentionUnreadNum
                count = message.getMentionUnreadNum();
            }
            // The registration follows whatever count object the current message returns; a null
            // message gives a null count, which drops the previous listener.
            updateRegistration(0, count);


            // The default of 0 is kept when there is no count object to read.
            if (count != null) {
                // read Message.mentionUnreadNum.get()
                messageMentionUnreadNumGet = count.get();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Example: with a null message the badge receives 0; a count holding 3 is boxed and
            // passed as 3.
            xxx.inner.android.message.MessageViewsKt.setChatShowStyleByUnreadNum(this.badgeTv, java.lang.Integer.valueOf(messageMentionUnreadNumGet));
        }
	}
}
