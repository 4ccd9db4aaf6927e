/*
 * Concrete binding for a layout that shows one BlackList entry. setItem stores the entry and marks
 * it dirty, and the next executeBindings loads the entry's avatar URL into avatarView and its user
 * name into descText. The entry itself is never observed, so only a new setItem call or
 * invalidateAll refreshes the views. Dirty bit 1 means the item was replaced and bit 2 means a
 * full rebind.
 */
package xxx.inner.android.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.facebook.drawee.view.SimpleDraweeView;

import app.inner.android.BindingAdapters;
import app.inner.android.R;
import xxx.inner.android.entity.ApiMedia;
import xxx.inner.android.setting.shield.BlackList;

public class AvatarItemBinding extends AvatarItemBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Lets mapBindings find this view by id and put it in slot 3; slots 0 to 2 are found
        // through binding tags instead.
        sViewsWithIds.put(R.id.black_user_cancel_action_tv, 3);
    }

    private final ConstraintLayout mRoot;
    private long mDirtyFlags;

    public AvatarItemBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root's view tree and returns 4 slots: 0 the root ConstraintLayout,
        // 1 the avatar view, 2 descText and 3 the id-mapped view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private AvatarItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observables are tracked, which is why onFieldChange
        // always returns false. Slot 3 is handed in as nameText and slot 2 as descText.
        super(bindingComponent, root, 0, (SimpleDraweeView) bindings[1], (TextView) bindings[3], (TextView) bindings[2]);
        this.mDirtyFlags = -1;
        this.avatarView.setTag(null);
        this.descText.setTag(null);
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        // Schedules the first bind so the views are filled even if setItem is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 alone stands for a full rebind; executeBindings tests mask 3, so it treats
            // this bit the same as bit 1.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean z = true;
        // 7 is the generated id of the item variable. Any other id returns false, so the caller
        // learns that this layout has no such variable.
        if (7 == variableId) {
            setItem((BlackList) variable);
        } else {
            z = false;
        }
        return z;
    }

    public void setItem(BlackList item) {
        this.item = item;
        synchronized (this) {
            // OR keeps bit 2 set if a full rebind is already pending.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        ApiMedia media = null;
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and cleared under the lock. A setItem that lands while binding
            // runs then sets a fresh bit and gets its own later pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        BlackList item = this.item;
        String avatarUrlPath = null;
        String itemDesc = null;
        // With a null item, or an item whose avatar is null, the name and URL stay null and are
        // still passed on to the views.
        if ((dirtyFlags & 3) != 0) {
            if (item != null) {
                itemDesc = item.getUserName();
                media = item.getMAvatar();
            }
            if (media != null) {
                avatarUrlPath = media.getUrl();
            }
        }
        if ((dirtyFlags & 3) != 0) {
            BindingAdapters.resizeLoadUrlImage(this.avatarView, avatarUrlPath, null, null, null);
            TextViewBindingAdapter.setText(this.descText, itemDesc);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
