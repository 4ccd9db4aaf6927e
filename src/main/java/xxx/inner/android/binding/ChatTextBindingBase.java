/*
 * Holds the name and time text views and the UiChatRecord of a text chat row. Subclasses pass the
 * views in that order and implement setChatMessage, which in ChatTextBinding stores the record in
 * mChatMessage and schedules a rebind.
 */
package xxx.inner.android.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ChatTextBindingBase extends ViewDataBinding {
    @NonNull
    public final TextView nameView;
    @NonNull
    public final TextView timeView;
    protected xxx.inner.android.message.chat.UiChatRecord mChatMessage;

    protected ChatTextBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , TextView nameView
        , TextView timeView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameView = nameView;
        this.timeView = timeView;
    }

    public abstract void setChatMessage(@Nullable xxx.inner.android.message.chat.UiChatRecord ChatMessage);

}
