/*
 * Binds an ExploreObject to an avatar, two text views and the root's background. Setting the item
 * or invalidating sets a dirty bit and requests a rebind. executeBindings then takes the bits and
 * reads the name, kind icon, description and media from the item, and the URL and color string
 * from the media. The avatar is loaded from the media URL together with the kind icon, and the
 * root background is set from the media color string.
 */
package xxx.inner.android.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import xxx.inner.android.explore.ExploreObject;

public class ExploreUserBindingImpl extends ExploreUserBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ExploreUserBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots are filled: root at 0, avatar at 1, description at 2 and name at 3, all found
        // by tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ExploreUserBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass parameter order, which is why slot 3 goes to nameView
        // and slot 2 goes to descView.
        super(bindingComponent, root, 0
            , (xxx.inner.android.media.image.AvatarDraweeView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.avatarView.setTag(null);
        this.nameView.setTag(null);
        this.descView.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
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
        // This is the one accepted id, and it calls setExploreItem. Other ids return false.
        if (45 == variableId) {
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
            // Bit 0x1 records a new item and is cleared by the next executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this never asks for a rebind.
        return false;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and reset happen under the lock the setters use.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String exploreItemName = null;
        ExploreObject exploreItem = this.item;
        java.lang.String exploreItemMediaUrl = null;
        java.lang.String exploreItemKindIcon = null;
        java.lang.String exploreItemDesc = null;
        xxx.inner.android.entity.ApiMedia exploreItemMedia = null;
        java.lang.String exploreItemMediaRgbStr = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // All reads stay null when the item is null, so every view is reset on the next
                // pass.
                if (exploreItem != null) {
                    // read exploreItem.name
                    exploreItemName = exploreItem.getName();
                    // read exploreItem.kindIcon
                    exploreItemKindIcon = exploreItem.getKindIcon();
                    // read exploreItem.media
                    exploreItemMedia = exploreItem.getMedia();
                    // read exploreItem.desc
                    exploreItemDesc = exploreItem.getDescription();
                }


                // Media is optional. An item without media still gets its name, description and
                // kind icon, but the avatar gets a null URL and the background gets a null color
                // string.
                if (exploreItemMedia != null) {
                    // read exploreItem.media.rgbStr
                    exploreItemMediaRgbStr = exploreItemMedia.getRgbStr();
                    // read exploreItem.media.url
                    exploreItemMediaUrl = exploreItemMedia.getUrl();
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // Example: after setExploreItem(x) the flags are 0x1, and 0x1 & 0x3 is nonzero, so all
            // four targets are rewritten from x.
            app.inner.android.BindingAdapters.loadAvatarImageAndKindIcon(this.avatarView, exploreItemMediaUrl, exploreItemKindIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, exploreItemName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descView, exploreItemDesc);
            // The background goes on the private root layout, which has no public handle.
            xxx.inner.android.explore.ExploreBindingsKt.setBackground(this.rootLayout, exploreItemMediaRgbStr);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): exploreItem
    flag mapping end*/
}
