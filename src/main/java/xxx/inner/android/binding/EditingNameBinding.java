/*
 * Binds a UserSettingViewModel to an editing screen by copying the view model's current signature
 * into nameEdit. setVariable or setItem registers the item as observable slot 0, sets bit 0x1 and
 * requests a rebind. Changes on the item reach onFieldChange and onItemChanged, which mark bits
 * without touching views. executeBindings then swaps the bits out under the object lock and, if
 * any of the low three is set, writes the signature into the field.
 */
package xxx.inner.android.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.inner.android.R;

/**
 * The Class EditingNameBinding.
 */
public class EditingNameBinding extends AbstractEditingNameBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views without a binding expression get fixed indices 2 to 5 by resource id; index 0
        // (root layout) and index 1 (nameEdit) are located through their binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tool_bar_container, 2);
        sViewsWithIds.put(R.id.top_bar_title_tv, 3);
        sViewsWithIds.put(R.id.up_back_ibn, 4);
        sViewsWithIds.put(R.id.editing_submit_tv, 5);
    }
    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Bit 0x1 is a new or wholly changed item, 0x2 a change reported with field id 19, 0x4 a full
     * invalidation; the constructor's invalidateAll replaces the all-ones start value with 0x4.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Instantiates a new editing name binding.
     *
     * @param bindingComponent the binding component
     * @param root             the root
     */
    public EditingNameBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six array slots, indices 0 to 5, as used by the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private EditingNameBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot is reserved; setItem uses slot 0 for the view model.
        super(bindingComponent, root, 1
            , (TextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[1], (View) bindings[2], (TextView) bindings[3], (ImageButton) bindings[4]);
        // The tags that located nameEdit and the root are no longer needed after mapping and are
        // cleared.
        nameEdit.setTag(null);
        rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(root);
        // Guarantees one executeBindings pass before any item is set, so nameEdit starts empty
        // rather than untouched.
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
     * @return the boolean
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True whenever any bit remains, for example the 0x4 from construction before the
            // first pass has run.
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
     * @param variable   the variable
     * @return true, if successful
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 46 is the only one accepted; others return false and are left for the caller
        // to handle.
        if (46 == variableId) {
            setItem((xxx.inner.android.setting.UserSettingViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Sets the item.
     *
     * @param item the item
     */
    @Override
    public void setItem(@Nullable xxx.inner.android.setting.UserSettingViewModel item) {
        // Called before the field is stored so the listener moves from the old item to the new
        // one; passing null only removes the old listener.
        updateRegistration(0, item);
        this.item = item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of the binding object that variable 46 changed; the text update waits
        // for the rebind.
        notifyPropertyChanged(46);
        super.requestRebind();
    }

    /**
     * On change.
     *
     * @param localFieldId the local field id
     * @param observable   the object
     * @param fieldId      the field id
     * @return true, if successful
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onItemChanged((xxx.inner.android.setting.UserSettingViewModel) observable, fieldId);
        }
        return false;
    }
    private boolean onItemChanged(xxx.inner.android.setting.UserSettingViewModel Item, int fieldId) {
        switch (fieldId) {
            // Field id 0 is the data binding signal that all properties may have changed, so it
            // marks the item bit as setItem does.
            case 0 : {
                synchronized (this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 19 : {
                synchronized (this) {
                        mDirtyFlags |= 0x2L;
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
        xxx.inner.android.setting.UserSettingViewModel item = this.item;
        java.lang.String itemName = null;

        // Example: a change with field id 19 sets 0x2, and 0x2 & 0x7 is 2, so the signature is
        // read again; a null item leaves itemName null and empties the field.
        if ((dirtyFlags & 0x7L) != 0) {

            if (item != null) {
                // read Item.currentSignature
                itemName = item.getCurrentSignature();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The adapter skips the write when the text is unchanged, so the cursor in nameEdit is
            // not disturbed by repeated rebinds.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameEdit, itemName);
        }
    }
}
