/*
 * Ties the chat list layout to SwipeListBinding. The constructor finds the swipe-refresh layout,
 * the RecyclerView and the empty-state ImageView by resource id and passes them to the parent, and
 * setVariable accepts a MessageViewModel that is stored in the inherited viewModel field. No view
 * is written from the model here: executeBindings only clears dirtyFlags, so hasPendingBindings
 * reports true after invalidateAll and false once the next binding pass has run.
 */
package xxx.inner.android.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.inner.android.R;
import xxx.inner.android.common.CommonSwipeRefreshLayout;
import xxx.inner.android.message.MessageViewModel;

public class ChatsWithNoticeBinding extends SwipeListBinding {

    // Fields
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps each resource id to a slot in the bindings array; slot 0 is kept for the root layout,
     * which mapBindings finds through its tag rather than by id.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // system
    private long dirtyFlags = -1L;

    static {

        viewsWithIds.put(R.id.chats_with_notice_head_srl, 1);
        viewsWithIds.put(R.id.chats_with_notice_head_rv, 2);
        viewsWithIds.put(R.id.message_bg_chat_nothing_iv, 3);
    }


    public ChatsWithNoticeBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Four slots: the root at 0 plus the three ids placed by viewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }

    private ChatsWithNoticeBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable is registered, so the local field count is 0; each cast must match the
        // slot number given in viewsWithIds.
        super(bindingComponent, root, 0
                , (androidx.recyclerview.widget.RecyclerView) bindings[2]
                , (CommonSwipeRefreshLayout) bindings[1]
                , (android.widget.ImageView) bindings[3]
                );
        // views
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root was matched through its layout tag; the tag is cleared once the view is
        // captured.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is this binding's full-invalidation bit; no other bit is set anywhere in the
            // class.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other id returns false, which tells the caller this layout has no such variable.
        if (24 == variableId) {
            setChatsModel((MessageViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setChatsModel(MessageViewModel ChatsModel) {
        // Only assigns the field: no dirty bit is set and no rebind is requested.
        this.viewModel = ChatsModel;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
