/*
 * Holds the views and the current UiChatRecord of a chat row: name and time text views, an avatar
 * image and a container layout. The constructor takes them in the order nameView, avatarView,
 * containerLayout, timeView, which differs from ChatLayoutBindingBase, so a subclass must cast its
 * mapped slots to match. setChatMessage is left to the subclass, and getChatMessage returns the
 * last stored record, or null.
 */
package xxx.inner.android.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

public abstract class ChatRightBindingBase extends ViewDataBinding {
    @NonNull
    public final TextView nameView;
    @NonNull
    public final SimpleDraweeView avatarView;
    @NonNull
    public final LinearLayout containerLayout;
    @NonNull
    public final TextView timeView;
    protected xxx.inner.android.message.chat.UiChatRecord mChatMessage;

    protected ChatRightBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , TextView nameView
        , SimpleDraweeView avatarView
        , LinearLayout containerLayout
        , TextView timeView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameView = nameView;
        this.avatarView = avatarView;
        this.containerLayout = containerLayout;
        this.timeView = timeView;
    }

    public abstract void setChatMessage(@Nullable xxx.inner.android.message.chat.UiChatRecord ChatMessage);

    @Nullable
    public xxx.inner.android.message.chat.UiChatRecord getChatMessage() {
        return mChatMessage;
    }
}
