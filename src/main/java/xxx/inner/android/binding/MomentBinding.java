/*
 * Keeps a chat-list row in step with a UiChat and with its unread count, an ObservableInt held in
 * local field slot 0. setMoment sets bit 0x2, a set on the watched count reaches onFieldChange and
 * sets 0x1, and invalidateAll sets 0x4. executeBindings reads all flags at once and refreshes
 * title, time, avatar and origin only for 0x2 or 0x4. When any bit is set, it also re-reads the
 * count, re-registers its listener and shows the count.
 */
package xxx.inner.android.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.inner.android.BindingAdapters;
import xxx.inner.android.media.image.AvatarDraweeView;
import xxx.inner.android.message.MessageViewsKt;
import xxx.inner.android.message.UiChat;

/**
 * The chat list's row (message_list_item_chat): the target's avatar and name, the last message, its time
 * and the unread count. Unlike the others it observes moment.count, so a count change alone refreshes the
 * number view.
 */
public class MomentBinding extends MomentBindingBase  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final ConstraintLayout mboundView0;

    // 0x1L: moment.count changed, 0x2L: moment changed, 0x4L: invalidate all
    private long mDirtyFlags = -1;

    public MomentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // There are six slots: the root at 0 and the five tagged views at 1 to 5. No view is found
        // by id alone.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private MomentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is reserved so that updateRegistration can watch the count at index 0.
        super(bindingComponent, root, 1
            , (TextView) bindings[5]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (AvatarDraweeView) bindings[1]
            , (TextView) bindings[4]
            );
        this.titleView.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.countView.setTag(null);
        this.timeView.setTag(null);
        this.avatarView.setTag(null);
        this.originView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 falls inside both masks that executeBindings uses, 0x6 and 0x7, so every
                // view is refreshed.
                mDirtyFlags = 0x4L;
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
        // Only id 40, the id setMoment reports through notifyPropertyChanged, is accepted; other
        // ids return false.
        if (40 == variableId) {
            setMoment((UiChat) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMoment(@Nullable UiChat Moment) {
        this.mMoment = Moment;
        synchronized(this) {
            // OR keeps a pending 0x1 or 0x4. A new UiChat can bring a different count object,
            // which executeBindings registers in place of the old one.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Index 0 is the only local field, the registered count.
                return onChangeMomentCount((ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMomentCount(ObservableInt MomentCount, int fieldId) {
        // Field id 0 means the whole observable changed, which is what ObservableInt reports on
        // set. Returning true tells the base class to schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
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
        ObservableInt momentCount = null;
        java.lang.String momentOriginIcon = null;
        java.lang.String momentCreateTime = null;
        // This stays 0 when the chat or its count is null, so the count view is then given 0.
        int androidxDatabindingViewDataBindingSafeUnboxMomentCount = 0;
        java.lang.String momentTitle = null;
        xxx.inner.android.message.UiChat moment = mMoment;
        java.lang.String momentOriginName = null;
        java.lang.String momentAvatarUrl = null;

        if ((dirtyFlags & 0x7L) != 0) {


            // Example: a count change alone leaves the flags at 0x1, and 0x1 & 0x6 is 0, so the
            // five reads here and the four view writes below are skipped.
            if ((dirtyFlags & 0x6L) != 0) {

                    if (moment != null) {
                        // read moment.originIcon
                        momentOriginIcon = moment.getTargetKindIcon();
                        // read moment.createTime
                        momentCreateTime = moment.getLastMessageTime();
                        // read moment.title
                        momentTitle = moment.getLastMessage();
                        // read moment.originName
                        momentOriginName = moment.getTargetName();
                        // read moment.avatarUrl
                        momentAvatarUrl = moment.getTargetAvatar();
                    }
            }


            // The count is read outside the 0x6 block so that a count-only pass still picks up the
            // current ObservableInt.
            if (moment != null) {
                // read moment.count
                momentCount = moment.getUnreadCount();
            }
            // This moves the listener to the current count object. Passing null drops the old
            // listener, so a replaced or missing count stops marking this binding dirty.
            updateRegistration(0, momentCount);


            // Example: after the count is set from 3 to 5, the flags are 0x1, this reads 5, and
            // the last block passes 5 to the count view.
            if (momentCount != null) {
                // read moment.count.get()
                androidxDatabindingViewDataBindingSafeUnboxMomentCount = momentCount.get();
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            TextViewBindingAdapter.setText(this.titleView, momentTitle);
            MessageViewsKt.setMsgCreateTime(this.timeView, momentCreateTime);
            BindingAdapters.loadAvatarImageAndKindIcon(this.avatarView, momentAvatarUrl, momentOriginIcon);
            TextViewBindingAdapter.setText(this.originView, momentOriginName);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // This runs for any bit, so the count view follows count changes as well as new chats
            // and full rebinds.
            MessageViewsKt.setToShowOrHideMessageUnreadNum(this.countView, androidxDatabindingViewDataBindingSafeUnboxMomentCount);
        }
    }
}
