/*
 * Shows a UiChatRecord as a text row: the record's content string goes into nameView as text and
 * its create time into timeView. setChatMessage sets flag 0x1 and requests a rebind, and
 * invalidateAll replaces the flags with 0x2. executeBindings snapshots and clears the flags under
 * the monitor, then writes both views whenever either bit is set.
 */
package xxx.inner.android.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import xxx.inner.android.message.MessageViewsKt;

public class ChatTextBinding extends ChatTextBindingBase  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * This is null because every bound view carries a tag, so no view is looked up by id alone.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final ConstraintLayout mboundView0;

    // 0x1L: chatMessage changed, 0x2L: invalidate all
    private long mDirtyFlags = -1;

    public ChatTextBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // There are three slots: the root at 0 and the two tagged text views at 1 and 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ChatTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 becomes nameView and slot 1 becomes timeView, matching ChatTextBindingBase's
        // parameter order.
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        this.nameView.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.timeView.setTag(null);
        setRootTag(root);
        // Guarantees a first pass that writes both views even when no record is set.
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
                // Any non-zero flag, including the initial -1, counts as a pending pass.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 27, the id notifyPropertyChanged reports in setChatMessage, is handled; other
        // ids return false.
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
            // OR keeps a pending 0x2 so a full rebind is not lost.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are observed, so edits made inside the held record do not redraw the
        // row.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Because the flags are zeroed while the lock is held, a set arriving mid-pass leaves
            // a fresh bit and schedules another pass.
            mDirtyFlags = 0;
        }
        java.lang.String chatMessageMContent = null;
        java.lang.String chatMessageCreateTime = null;
        xxx.inner.android.message.chat.UiChatRecord chatMessage = mChatMessage;

        if ((dirtyFlags & 0x3L) != 0) {



            // No record leaves both strings null, and both views are still updated with null.
            if (chatMessage != null) {
                // read chatMessage.mContent
                chatMessageMContent = chatMessage.getContent();
                // read chatMessage.createTime
                chatMessageCreateTime = chatMessage.getCreateTime();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // TextViewBindingAdapter.setText skips the call when the new text equals what the view
            // already shows.
            TextViewBindingAdapter.setText(this.nameView, chatMessageMContent);
            MessageViewsKt.setMsgCreateTime(this.timeView, chatMessageCreateTime);
        }
    }
}
