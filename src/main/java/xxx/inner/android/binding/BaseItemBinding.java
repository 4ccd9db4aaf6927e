package xxx.inner.android.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import xxx.inner.android.personal.UserBrowseViewModel;

public abstract class BaseItemBinding extends ViewDataBinding {
    protected BaseItemBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    /**
     * Held here so code working through the base type can read the bound item; each subclass
     * decides how setItem() marks itself dirty.
     */
    protected UserBrowseViewModel item;

    public abstract void setItem(UserBrowseViewModel item);
}
