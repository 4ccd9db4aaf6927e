/*
 * Shows a RecommendFilter's name in a layout whose root is a single TextView. setExploreText and
 * invalidateAll mark the flags and request a rebind. executeBindings then takes the flags, reads
 * the name and sets the text. With no filter, the text is set to null.
 */
package xxx.inner.android.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ExploreTextBindingImpl extends ExploreTextBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.TextView textView;

    public ExploreTextBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Only one slot is needed, because the root TextView is the only view in the layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ExploreTextBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No view handles are passed to the superclass; the text view is kept here as a private
        // field.
        super(bindingComponent, root, 0
            );
        this.textView = (android.widget.TextView) bindings[0];
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // This is the only id recognized. A value of the wrong type throws ClassCastException at
        // the cast.
        if (13 == variableId) {
            setExploreText((xxx.inner.android.explore.RecommendFilter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setExploreText(@Nullable xxx.inner.android.explore.RecommendFilter ExploreText) {
        this.item = ExploreText;
        synchronized(this) {
            // Bit 0x1 and the constructor's bit 0x2 both fall inside the 0x3 mask, so either one
            // redraws the text.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are taken and cleared together under the lock, so a concurrent set is
            // picked up by the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String exploreTextText = null;
        xxx.inner.android.explore.RecommendFilter exploreText = this.item;

        if ((dirtyFlags & 0x3L) != 0) {

                // The displayed text comes from getName(). A null filter leaves it null, which
                // clears the view.
                if (exploreText != null) {
                    // read exploreText.text
                    exploreTextText = exploreText.getName();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView, exploreTextText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): exploreText
    flag mapping end*/
}
