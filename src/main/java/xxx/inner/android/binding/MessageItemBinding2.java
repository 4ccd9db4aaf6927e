/*
 * Holds a bindable MessageViewModel for a layout with no exposed views, and requires subclasses to
 * supply setMessageItem to assign it.
 */
package xxx.inner.android.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import xxx.inner.android.message.MessageViewModel;

public abstract class MessageItemBinding2 extends ViewDataBinding {
    /**
     * Assigned through setMessageItem; it may be null.
     */
    @Bindable
    protected MessageViewModel item;

    protected MessageItemBinding2(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setMessageItem(@Nullable MessageViewModel messageItem);
}
