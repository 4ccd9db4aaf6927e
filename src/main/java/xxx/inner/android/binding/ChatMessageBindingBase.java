/*
 * Holds the name, time and avatar views of a chat message row together with the UiChatRecord they
 * show. Subclasses pass the views in that order and implement setChatMessage. In
 * ChatLeftMessageBinding, that setter stores the record in mChatMessage for executeBindings to
 * read.
 */
package xxx.inner.android.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

public abstract class ChatMessageBindingBase extends ViewDataBinding {
    @NonNull
    public final TextView nameView;
    @NonNull
    public final TextView timeView;
    @NonNull
    public final SimpleDraweeView avatarView;
    protected xxx.inner.android.message.chat.UiChatRecord mChatMessage;

    protected ChatMessageBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , TextView nameView
        , TextView timeView
        , SimpleDraweeView avatarView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameView = nameView;
        this.timeView = timeView;
        this.avatarView = avatarView;
    }

    public abstract void setChatMessage(@Nullable xxx.inner.android.message.chat.UiChatRecord ChatMessage);

}
