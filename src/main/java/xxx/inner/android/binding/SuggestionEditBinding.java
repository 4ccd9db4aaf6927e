/*
 * Binds the suggestion editing layout without any expressions. The constructor maps the root and
 * six views by id into the base class fields. The dirty-flag methods only track whether the one
 * pending pass has run, since executeBindings writes nothing to the views.
 */
package xxx.inner.android.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

import app.inner.android.R;

public class SuggestionEditBinding extends SuggestionEditBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids map to slots 1 to 6 of the mapped array; slot 0 is the root ConstraintLayout.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tool_bar_container, 1);
        sViewsWithIds.put(R.id.top_bar_title_tv, 2);
        sViewsWithIds.put(R.id.up_back_ibn, 3);
        sViewsWithIds.put(R.id.editing_submit_tv, 4);
        sViewsWithIds.put(R.id.info_editing_et, 5);
        sViewsWithIds.put(R.id.suggestion_selected_img_sdv, 6);
    }

    private final ConstraintLayout mboundView0;

    private long mDirtyFlags = -1L;

    public SuggestionEditBinding(DataBindingComponent bindingComponent, View root) {
        // 7 slots: the root at 0 and the six id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private SuggestionEditBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields, since nothing is observed.
        super(bindingComponent, root, 0
                , (TextView) bindings[4]
                , (AppCompatEditText) bindings[5]
                , (SimpleDraweeView) bindings[6]
                , (View) bindings[1]
                , (TextView) bindings[2]
                , (ImageButton) bindings[3]
        );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // The root's binding tag is cleared, and setRootTag attaches this binding to the root view
        // instead.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0 is the only flag; it just keeps hasPendingBindings true until executeBindings
            // next runs.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so no localFieldId can arrive and the result is false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
