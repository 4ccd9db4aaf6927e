package xxx.inner.android.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import xxx.inner.android.message.MessageViewModel;
import xxx.inner.android.message.MessageViewsKt;

public class MessageItemBinding3 extends MessageItemBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final LinearLayout rootLayout;
    private final TextView textView;
    // 1: unread count changed, 2: message item set, 4: full rebind
    private long mDirtyFlags;

    public MessageItemBinding3(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private MessageItemBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        // Starting with all bits set makes the first pass in executeBindings() bind everything; invalidateAll() then narrows
        // the flags to 4.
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
        // Only variable id 24 is accepted; any other id returns false so the caller knows this
        // binding ignored it.
        if (24 == variableId) {
            setMessageItem((MessageViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setMessageItem(MessageViewModel messageItem) {
        // The field is written before the dirty bit is set, so a pass in executeBindings() that sees bit 2 also
        // sees the new item.
        this.item = messageItem;
        synchronized(this) {
            mDirtyFlags |= 2;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMessage((ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMessage(ObservableInt Message, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    // Field id 0 is the only change of the watched count that marks this binding
                    // dirty; other ids return false and cause no rebind.
                    mDirtyFlags |= 1;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableInt messageViewModelUnreadNum = null;
        MessageViewModel messageItem = this.item;
        int messageUnreadNum = 0;

        // Every dirty bit (1, 2 or 4) leads to a full re-read, so a changed count, a new item and
        // a full rebind all take the same path.
        if ((dirtyFlags & 7) != 0) {


                if (messageItem != null) {
                    messageViewModelUnreadNum = messageItem.getTotalUnreadNum();}
                // Re-registers local field 0 even when the item is null, so the binding stops
                // watching the old item's count once the item is cleared.
                updateRegistration(0, messageViewModelUnreadNum);


            if (messageViewModelUnreadNum != null) {
                messageUnreadNum = messageViewModelUnreadNum.get();
            }
        }
        if ((dirtyFlags & 7) != 0) {

            // A null item or null count still reaches the view, shown as 0.
            MessageViewsKt.setChatShowStyleByUnreadNum(this.textView, Integer.valueOf(messageUnreadNum));
        }
    }
}
