package xxx.inner.android.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import xxx.inner.android.personal.PersonalTextBindingAdapter;
import xxx.inner.android.personal.UserBrowseViewModel;

public class PersonalItemBinding extends BaseItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final LinearLayout rootLayout;
    private final TextView textView;
    // 1: item set or changed, 2: item field 17 changed, 4: full rebind
    private long mDirtyFlags;

    public PersonalItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private PersonalItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        // All bits set so the first pass binds everything, before invalidateAll() narrows the flags to 4.
        this.mDirtyFlags = -1;
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.textView = (TextView) bindings[1];
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 47 is accepted; anything else returns false.
        if (47 == variableId) {
            setItem((UserBrowseViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(UserBrowseViewModel item) {
        // Registers the item as local field 0 before storing it, so its own change events (ids 0
        // and 17) reach onChangeItem.
        updateRegistration(0, item);
        this.item = item;
        synchronized(this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((UserBrowseViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Field 0 and field 17 each trigger a rebind; since executeBindings() masks with 7, both lead to the same
     * full re-read.
     */
    private boolean onChangeItem(UserBrowseViewModel Item, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    mDirtyFlags |= 1;
                }
                return true;
            case 17 :
                synchronized(this) {
                    mDirtyFlags |= 2;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and cleared under the lock, so a change arriving during binding sets
        // fresh bits and schedules a new pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean itemHasFanUnreadNotices = false;
        UserBrowseViewModel item = this.item;

        if ((dirtyFlags & 7) != 0) {



                if (item != null) {
                    // A null item leaves this false, so the notice indicator is turned off rather
                    // than keeping a stale value.
                    itemHasFanUnreadNotices = item.getHasFanUnreadNotices();
                }

        }
        if ((dirtyFlags & 7) != 0) {

            PersonalTextBindingAdapter.bindFanUnreadNotices(this.textView, Boolean.valueOf(itemHasFanUnreadNotices));
        }
    }
}
