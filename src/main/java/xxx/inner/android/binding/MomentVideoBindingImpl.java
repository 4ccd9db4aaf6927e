/*
 * Shows an icon for an ExploreObject's type in a moment video layout. The constructor gathers the
 * views, and setExploreItem and invalidateAll set dirty bits and request a rebind. executeBindings
 * takes those bits and passes the item's type to showExploreType on the icon. The cover and
 * duration views are exposed to callers, but this class does not write to them.
 */
package xxx.inner.android.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.inner.android.R;
import xxx.inner.android.explore.ExploreObject;

public class MomentVideoBindingImpl extends MomentVideoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The cover and duration views are found by id at slots 2 and 3, so they carry no tags to
        // clear in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.moment_thumbnail_img_sdv, 2);
        sViewsWithIds.put(R.id.moment_video_duration_tv, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView iconView;

    public MomentVideoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots are filled: root at 0, the icon at 1, and the two id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private MomentVideoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // The icon is private, so only executeBindings changes it.
        this.iconView = (androidx.appcompat.widget.AppCompatImageView) bindings[1];
        this.iconView.setTag(null);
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
        // This is the single id that routes to setExploreItem; other ids return false.
        if (26 == variableId) {
            setExploreItem((ExploreObject) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setExploreItem(@Nullable ExploreObject ExploreItem) {
        this.item = ExploreItem;
        synchronized(this) {
            // Bit 0x1 and the full-refresh bit 0x2 both fall inside the 0x3 mask checked in
            // executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(26);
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
            dirtyFlags = mDirtyFlags;
            // The flags are taken and cleared in one locked step.
            mDirtyFlags = 0;
        }
        // This is a boxed Integer, so a missing item passes null to showExploreType instead of a
        // number.
        java.lang.Integer exploreItemExploreType = null;
        ExploreObject exploreItem = this.item;

        if ((dirtyFlags & 0x3L) != 0) {

                if (exploreItem != null) {
                    // read exploreItem.exploreType
                    exploreItemExploreType = exploreItem.getType();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            xxx.inner.android.explore.ExploreBindingsKt.showExploreType(this.iconView, exploreItemExploreType);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): exploreItem
    flag mapping end*/
}
