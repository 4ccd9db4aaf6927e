/*
 * Fills a notice row from a RecommendNotice by walking a chain of nested objects. The notice gives
 * its description, time, origin and media; the origin gives its icon, name and avatar; the media
 * and the avatar each give a URL. Every link is null-checked, so a missing link only leaves the
 * values below it null. setMessage sets flag 0x1 and requests a rebind, and executeBindings
 * consumes 0x1 or 0x2 and writes all five views in one pass.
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

import com.facebook.drawee.view.SimpleDraweeView;

import app.inner.android.BindingAdapters;
import xxx.inner.android.media.image.AvatarDraweeView;
import xxx.inner.android.message.RecommendNotice;
import xxx.inner.android.message.MessageViewsKt;

/**
 * Binds a RecommendNotice into a ConstraintLayout row: media image, creation time, origin avatar with
 * kind icon, description and origin name.
 */
public class OriginMediaBinding extends MessageItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final ConstraintLayout mboundView0;

    // 0x1L: message changed, 0x2L: invalidate all
    private long mDirtyFlags = -1;

    public OriginMediaBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // There are six slots: the root at 0 and five tagged views at 1 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private OriginMediaBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 5 is the media image, 4 the time, 1 the origin avatar, 3 the description and 2 the
        // origin name. The order must match the superclass constructor.
        super(bindingComponent, root, 0
            , (SimpleDraweeView) bindings[5]
            , (TextView) bindings[4]
            , (AvatarDraweeView) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            );
        this.messageAvatarSdv.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.messageTimeTv.setTag(null);
        this.messageUserAvatarView.setTag(null);
        this.messageDescTv.setTag(null);
        this.messageNickNameTv.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces any pending bits with 0x2, which the 0x3 mask in executeBindings
                // picks up.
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
        // Only id 32, which setMessage reports through notifyPropertyChanged, is handled; other
        // ids return false.
        if (32 == variableId) {
            setMessage((RecommendNotice) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the notice in the inherited mMessage field that executeBindings reads. Because
     * onFieldChange observes nothing, calling this again is the only way to show edits made inside
     * the notice.
     */
    public void setMessage(@Nullable RecommendNotice Message) {
        this.mMessage = Message;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are registered, so this always reports no change.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and cleared together under the lock, so a setMessage during this
            // pass is kept for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String messageDesc = null;
        xxx.inner.android.entity.ApiOrigin messageOrigin = null;
        java.lang.String messageCreateTime = null;
        xxx.inner.android.entity.ApiMomentMedia messageMedia = null;
        java.lang.String messageMediaUrl = null;
        java.lang.String ApiMediaUrl = null;
        java.lang.String originOriginName = null;
        xxx.inner.android.message.RecommendNotice message = this.mMessage;
        java.lang.String originOriginIcon = null;
        xxx.inner.android.entity.ApiMedia originAvatar = null;

        if ((dirtyFlags & 0x3L) != 0) {


            // With a null notice, every value below stays null, and all five views are still
            // written.
            if (message != null) {
                // read message.desc
                messageDesc = message.getDesc();
                // read message.origin
                messageOrigin = message.getOrigin();
                // read message.media
                messageMedia = message.getMomentMedia();
                // read message.createTime
                messageCreateTime = message.getTime();
            }


            // Example: a notice whose origin has a null avatar still yields the origin icon and
            // name here, while the avatar URL below stays null.
            if (messageOrigin != null) {
                // read message.origin.originIcon
                originOriginIcon = messageOrigin.getOriginIcon();
                // read message.origin.avatar
                originAvatar = messageOrigin.getAvatar();
                // read message.origin.originName
                originOriginName = messageOrigin.getOriginName();
            }
            // A notice without media leaves the image URL null, and the image adapter still
            // receives that null.
            if (messageMedia != null) {
                // read message.media.url
                messageMediaUrl = messageMedia.getUrl();
            }
            if (originAvatar != null) {
                // read message.origin.avatar.url
                ApiMediaUrl = originAvatar.getUrl();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The media URL goes to the image view, with the other three arguments passed as null.
            BindingAdapters.resizeLoadUrlImage(this.messageAvatarSdv, messageMediaUrl, (java.lang.String) null, (java.lang.Integer) null, (java.lang.Integer) null);
            MessageViewsKt.setMsgCreateTime(this.messageTimeTv, messageCreateTime);
            // The avatar URL and the origin's kind icon are passed together, so the avatar view
            // gets both in one call.
            BindingAdapters.loadAvatarImageAndKindIcon(this.messageUserAvatarView, ApiMediaUrl, originOriginIcon);
            TextViewBindingAdapter.setText(this.messageDescTv, messageDesc);
            TextViewBindingAdapter.setText(this.messageNickNameTv, originOriginName);
        }
    }
}
