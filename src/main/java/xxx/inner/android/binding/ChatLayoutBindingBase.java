/*
 * Holds the four views and the chat record behind a chat row: a container layout, name and time
 * text views and an avatar image. A subclass looks the views up, passes them in the order
 * containerLayout, nameView, timeView, avatarView, and implements setChatMessage to store the
 * record and schedule a rebind. getChatMessage returns whatever record that setter last stored, or
 * null before any call.
 */
package xxx.inner.android.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

public abstract class ChatLayoutBindingBase extends ViewDataBinding {
    @NonNull
    public final LinearLayout containerLayout;
    @NonNull
    public final TextView nameView;
    @NonNull
    public final TextView timeView;
    @NonNull
    public final SimpleDraweeView avatarView;
    protected xxx.inner.android.message.chat.UiChatRecord mChatMessage;

    protected ChatLayoutBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout containerLayout
        , TextView nameView
        , TextView timeView
        , SimpleDraweeView avatarView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.containerLayout = containerLayout;
        this.nameView = nameView;
        this.timeView = timeView;
        this.avatarView = avatarView;
    }

    public abstract void setChatMessage(@Nullable xxx.inner.android.message.chat.UiChatRecord ChatMessage);

    @Nullable
    public xxx.inner.android.message.chat.UiChatRecord getChatMessage() {
        return mChatMessage;
    }
}
