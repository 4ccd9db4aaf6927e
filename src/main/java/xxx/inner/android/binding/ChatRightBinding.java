/*
 * Binds a UiChatRecord to a row built around right_layout and right_msg: the record's create time
 * is written through setMsgCreateTime to a text view, and its content string is loaded as an image
 * into the avatar view. The constructor maps five slots and forces a full pass, and setChatMessage
 * sets bit 0x1 and requests a rebind. executeBindings takes and clears the flags under the monitor
 * and updates both views when either bit is set.
 */
package xxx.inner.android.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

import app.inner.android.BindingAdapters;
import app.inner.android.R;
import xxx.inner.android.message.MessageViewsKt;

public class ChatRightBinding extends ChatRightBindingBase  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // right_layout and right_msg have no binding expression, so they are found by id at slots
        // 3 and 4. The array size of 5 covers them plus the root and the two tagged views.
        sViewsWithIds.put(R.id.right_layout, 3);
        sViewsWithIds.put(R.id.right_msg, 4);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    // 0x1L: chatMessage changed, 0x2L: invalidate all
    private long mDirtyFlags = -1;

    public ChatRightBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ChatRightBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // ChatRightBindingBase takes nameView, avatarView, containerLayout, timeView, so slot 1
        // lands in nameView and slot 4 (right_msg) in timeView. The casts must keep that order.
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (SimpleDraweeView) bindings[2]
            , (LinearLayout) bindings[3]
            , (TextView) bindings[4]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nameView.setTag(null);
        // Slots 1 and 2 are the tagged views, and their tags are cleared once they are mapped.
        this.avatarView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces pending bits rather than ORing them; 0x2 is enough because both
                // checks in executeBindings mask with 0x3.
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
        // Id 27 is the same id setChatMessage passes to notifyPropertyChanged. Any other id
        // returns false and changes nothing.
        if (27 == variableId) {
            setChatMessage((xxx.inner.android.message.chat.UiChatRecord) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setChatMessage(@Nullable xxx.inner.android.message.chat.UiChatRecord ChatMessage) {
        this.mChatMessage = ChatMessage;
        synchronized(this) {
            // OR preserves a pending 0x2 from invalidateAll.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a UiChatRecord changed in place shows only after another
        // setChatMessage.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags together under the lock keeps a concurrent set from
            // being lost: it sets a new bit and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String chatMessageMContent = null;
        java.lang.String chatMessageCreateTime = null;
        xxx.inner.android.message.chat.UiChatRecord chatMessage = mChatMessage;

        if ((dirtyFlags & 0x3L) != 0) {



            // With a null record, content and time stay null and are still passed on.
            if (chatMessage != null) {
                // read chatMessage.mContent
                chatMessageMContent = chatMessage.getContent();
                // read chatMessage.createTime
                chatMessageCreateTime = chatMessage.getCreateTime();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            MessageViewsKt.setMsgCreateTime(this.nameView, chatMessageCreateTime);
            BindingAdapters.resizeLoadUrlImage(this.avatarView, chatMessageMContent, (java.lang.String) null, (java.lang.Integer) null, (java.lang.Integer) null);
        }
    }
}
