/*
 * Fills a subscription notice row from a SubscribeNotice: the origin's otherName, the subscribe
 * state, the time, the origin avatar with its kind icon, and the origin name. setMessage stores
 * the notice, sets flag 0x1 and requests a rebind. executeBindings snapshots the flags and walks
 * notice, origin and avatar with a null check at each step. It turns the Long time into a string
 * and writes all five views when either 0x1 or 0x2 is set.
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

import app.inner.android.BindingAdapters;
import xxx.inner.android.media.image.AvatarDraweeView;
import xxx.inner.android.message.MessageViewsKt;
import xxx.inner.android.message.SubscribeNotice;

/**
 * Binds an SubscribeNotice: other name, subscribe state, creation time, origin avatar with kind
 * icon, and origin name.
 */
public class OriginMessageBinding extends OriginMessageBindingBase  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final ConstraintLayout mboundView0;

    // 0x1L: message changed, 0x2L: invalidate all
    private long mDirtyFlags = -1;

    public OriginMessageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // There are six slots: the root and five tagged views at 1 to 5. Nothing is looked up by
        // id alone.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    /**
     * Slot 5 becomes nameView, 3 countView, 2 timeView, 1 avatarView and 4 originView, in
     * OriginMessageBindingBase's parameter order.
     */
    private OriginMessageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: changes inside SubscribeNotice do not trigger a rebind unless
        // setMessage is called again.
        super(bindingComponent, root, 0
            , (TextView) bindings[5]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (AvatarDraweeView) bindings[1]
            , (TextView) bindings[4]
            );
        // The tags used to place the views are cleared, and setRootTag then ties the root view to
        // this binding.
        this.nameView.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.countView.setTag(null);
        this.timeView.setTag(null);
        this.avatarView.setTag(null);
        this.originView.setTag(null);
        setRootTag(root);
        // The first pass, with flag 0x2, writes every view even before any notice is set.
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
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 38 is the one setMessage reports through notifyPropertyChanged. Any other id returns
        // false and leaves the binding as it was.
        if (38 == variableId) {
            setMessage((SubscribeNotice) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setMessage(@Nullable SubscribeNotice Message) {
        // Writes the protected message field declared in OriginMessageBindingBase, which
        // executeBindings reads.
        this.message = Message;
        synchronized(this) {
            // OR keeps a pending 0x2 from invalidateAll.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
            // The flags are cleared under the same lock that setMessage uses, so a set arriving
            // mid-pass is not lost.
            mDirtyFlags = 0;
        }
        java.lang.String messageOtherName = null;
        java.lang.String messageOriginOriginIcon = null;
        java.lang.String messageOriginOriginName = null;
        java.lang.String messageCreateTimeToString = null;
        xxx.inner.android.entity.ApiOrigin messageOrigin = null;
        java.lang.String messageOriginAvatarUrl = null;
        java.lang.Integer messageSubscribeState = null;
        java.lang.Long messageCreateTime = null;
        xxx.inner.android.entity.ApiMedia messageOriginAvatar = null;
        xxx.inner.android.message.SubscribeNotice message = this.message;

        if ((dirtyFlags & 0x3L) != 0) {


            // A null notice leaves every value null, and all five views are still written with
            // nulls.
            if (message != null) {
                // read message.subscribeState
                messageSubscribeState = message.getState();
                // read message.origin
                messageOrigin = message.getOrigin();
                // read message.createTime
                messageCreateTime = message.getTime();
            }


            if (messageOrigin != null) {
                // read message.origin.originName
                messageOriginOriginName = messageOrigin.getOriginName();
                // read message.origin.otherName
                messageOtherName = messageOrigin.getOtherName();
                // read message.origin.originIcon
                messageOriginOriginIcon = messageOrigin.getOriginIcon();
                // read message.origin.avatar
                messageOriginAvatar = messageOrigin.getAvatar();
            }
            // The Long is turned into its decimal text before it reaches setMsgCreateTime. For
            // example, 42L becomes "42", and a null time stays null.
            if (messageCreateTime != null) {
                // read message.createTime.toString()
                messageCreateTimeToString = messageCreateTime.toString();
            }
            // A missing avatar leaves the URL null, while the icon from the origin is still used.
            if (messageOriginAvatar != null) {
                // read message.origin.avatar.url
                messageOriginAvatarUrl = messageOriginAvatar.getUrl();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.nameView, messageOtherName);
            // countView shows the subscribe state Integer, not a count; a null state is passed on
            // as null.
            xxx.inner.android.message.SubscribeStateViewsKt.setSubscribeState(this.countView, messageSubscribeState);
            MessageViewsKt.setMsgCreateTime(this.timeView, messageCreateTimeToString);
            // The URL and the kind icon reach the avatar view in one call.
            BindingAdapters.loadAvatarImageAndKindIcon(this.avatarView, messageOriginAvatarUrl, messageOriginOriginIcon);
            TextViewBindingAdapter.setText(this.originView, messageOriginOriginName);
        }
    }
}
