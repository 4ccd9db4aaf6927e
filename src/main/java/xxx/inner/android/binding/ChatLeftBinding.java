/*
 * Binds one UiChatRecord to a chat row: the record's create time goes to the time view, and its
 * content string is loaded as an image URL into the avatar view. The constructor maps the views
 * once and forces a full first pass. setChatMessage stores the record, sets dirty bit 0x1 and asks
 * for a rebind. executeBindings later takes and clears the flags under the object's monitor and
 * pushes the values out.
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

public class ChatLeftBinding extends ChatLayoutBindingBase  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // left_layout and left_msg carry no binding expression, so mapBindings finds them by id
        // and puts them at slots 3 and 4. Slot 0 is the root and slots 1 and 2 are the tagged
        // views, which gives the array size of 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.left_layout, 3);
        sViewsWithIds.put(R.id.left_msg, 4);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    // 0x1L: chatMessage changed, 0x2L: invalidate all
    private long mDirtyFlags = -1;

    public ChatLeftBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ChatLeftBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 4 (left_msg) becomes nameView and slot 3 (left_layout) becomes containerLayout. The
        // casts must follow ChatLayoutBindingBase's parameter order.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[1]
            , (SimpleDraweeView) bindings[2]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Only the views placed by tag have their tags cleared; setRootTag then links the root
        // view back to this binding.
        this.mboundView0.setTag(null);
        this.timeView.setTag(null);
        this.avatarView.setTag(null);
        setRootTag(root);
        // Sets the flags to 0x2 so the first pass fills the views even if no record is ever set.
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
            // Any set bit counts as pending, including the initial -1 that covers the time before
            // invalidateAll runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 27 is handled, the same id that setChatMessage reports through
        // notifyPropertyChanged. Any other id returns false and leaves the binding unchanged.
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
            // OR keeps a pending 0x2, so an earlier full rebind is not narrowed away.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed here, so edits made inside a held UiChatRecord show only after
        // setChatMessage is called again.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are snapshotted and cleared together under the lock. A set that lands
            // during this pass sets a fresh bit and schedules another pass instead of being wiped
            // out.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String chatMessageMContent = null;
        java.lang.String chatMessageCreateTime = null;
        xxx.inner.android.message.chat.UiChatRecord chatMessage = mChatMessage;

        // For example, after invalidateAll the flags are 0x2, and 0x2 & 0x3 is non-zero, so the
        // record is read and both views are updated.
        if ((dirtyFlags & 0x3L) != 0) {



            // With a null record, both strings stay null and are still handed to the adapters
            // below.
            if (chatMessage != null) {
                // read chatMessage.mContent
                chatMessageMContent = chatMessage.getContent();
                // read chatMessage.createTime
                chatMessageCreateTime = chatMessage.getCreateTime();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            MessageViewsKt.setMsgCreateTime(this.timeView, chatMessageCreateTime);
            // The content string serves as the image URL; the three trailing arguments go in as
            // null.
            BindingAdapters.resizeLoadUrlImage(this.avatarView, chatMessageMContent, (java.lang.String) null, (java.lang.Integer) null, (java.lang.Integer) null);
        }
    }
}
