/*
 * Inflation-time binding for the paid-prices layout. It finds the radio group, the submit button
 * and the toolbar views and hands them to its base, but it has no binding expressions. setItem
 * only stores the item and executeBindings only clears the dirty flags, so nothing in this class
 * writes to a view.
 */
package xxx.inner.android.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.inner.android.R;
import xxx.inner.android.setting.paid.PaidPriceItem;

public class PaidPricesBinding extends PaidPricesBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 5 must match the casts in the private constructor.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    
    static {
        sViewsWithIds.put(R.id.tool_bar_container, 1);
        sViewsWithIds.put(R.id.top_bar_title_tv, 2);
        sViewsWithIds.put(R.id.up_back_ibn, 3);
        sViewsWithIds.put(R.id.paid_prices_rg, 4);
        sViewsWithIds.put(R.id.submit_next_btn, 5);
    }

    // views
    private final ConstraintLayout rootLayout;

    /**
     * Starts with all bits set, so the binding reports pending until invalidateAll narrows it to
     * 0x2.
     */
    private long dirtyFlags = -1L;

    public PaidPricesBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has six slots: the root at 0 and the five ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private PaidPricesBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots, since nothing here calls updateRegistration.
        super(bindingComponent, root, 0
            , (RadioGroup) bindings[4]
            , (Button) bindings[5]
            , (View) bindings[1]
            , (TextView) bindings[2]
            , (ImageButton) bindings[3]
            );
        rootLayout = (ConstraintLayout) bindings[0];
        // Only the root has its tag cleared, because no other view has a binding.
        rootLayout.setTag(null);
        
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only the init bit exists, and executeBindings() clears it without binding anything.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // 47 is the binding id of the item variable
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 47 goes to setItem, and other ids return false.
        if (47 == variableId) {
            setItem((PaidPriceItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the item without a dirty bit, a notification or a rebind, and nothing in this class
     * reads mItem afterwards.
     */
    public void setItem(@Nullable PaidPriceItem item) {
        this.mItem = item;
    }

    @Override
    protected void executeBindings() {
        // Resetting the flags lets hasPendingBindings return false after the first pass.
        synchronized (this) {
            dirtyFlags = 0;
            return;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because no observable is registered and so no change can call for a
        // rebind.
        return false;
    }
    
}
