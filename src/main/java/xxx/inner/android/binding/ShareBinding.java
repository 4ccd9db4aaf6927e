/*
 * Binds a user-browse view model to a share panel: the nickname text, the QR image and the avatar
 * image. setPersonalInfo and the model's property notifications set dirty bits and request a
 * rebind. executeBindings snapshots the bits, reads only the properties whose bits are set, and
 * pushes them to the views, loading images through BindingAdapters.resizeLoadUrlImage. Bit 0x1
 * marks a new or wholly changed model, bits 0x2, 0x4 and 0x8 mark the property ids 3, 23 and 34,
 * and bit 0x10 marks the initial bind.
 */
package xxx.inner.android.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

import app.inner.android.BindingAdapters;
import app.inner.android.R;
import xxx.inner.android.personal.UserBrowseViewModel;

public class ShareBinding extends ShareBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 4 to 14 match the base constructor casts. Slots 1 to 3 are the bound avatar, QR and
     * name views.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.share_action_layout, 4);
        sViewsWithIds.put(R.id.share_action_hsv, 5);
        sViewsWithIds.put(R.id.moment_share_qq_tv, 6);
        sViewsWithIds.put(R.id.moment_share_wechat_tv, 7);
        sViewsWithIds.put(R.id.moment_share_sina_tv, 8);
        sViewsWithIds.put(R.id.moment_share_wechat_line_tv, 9);
        sViewsWithIds.put(R.id.moment_share_qzone_tv, 10);
        sViewsWithIds.put(R.id.moment_share_title_tv, 11);
        sViewsWithIds.put(R.id.share_invite_code_layout, 12);
        sViewsWithIds.put(R.id.user_invite_code_top_iv, 13);
        sViewsWithIds.put(R.id.invite_qr_code_iv, 14);
    }

    // views
    private final ConstraintLayout rootLayout;
    /**
     * Not exposed by the base; only executeBindings in this class writes to it.
     */
    private final AppCompatTextView nameTv;

    /**
     * Starts with all bits set so the binding is pending before the first invalidateAll() call.
     */
    private long dirtyFlags = -1L;

    public ShareBinding(
            @NonNull androidx.databinding.DataBindingComponent bindingComponent,
            @NonNull View root) {
        // The array has 15 slots: the root at 0, the three bound views at 1 to 3, and the ids
        // above at 4 to 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private ShareBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, used by the personal-info model at slot 0.
        super(bindingComponent, root, 1,
                (AppCompatImageView) bindings[14],
                (LinearLayout) bindings[6],
                (LinearLayout) bindings[10],
                (LinearLayout) bindings[8],
                (TextView) bindings[11],
                (LinearLayout) bindings[9],
                (LinearLayout) bindings[7],
                (SimpleDraweeView) bindings[2],
                (HorizontalScrollView) bindings[5],
                (View) bindings[4],
                (ConstraintLayout) bindings[12],
                (SimpleDraweeView) bindings[1],
                (AppCompatImageView) bindings[13]);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        nameTv = (AppCompatTextView) bindings[3];
        nameTv.setTag(null);
        // The three bound views and the root have their tags cleared after mapping.
        shareIv.setTag(null);
        avatarIv.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x10 is the initial-bind flag, and every mask in executeBindings() includes it.
            dirtyFlags = 0x10L;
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

    // 30 is the binding id of the personal info variable
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 30 routes to setPersonalInfo, and any other id returns false.
        if (30 == variableId) {
            setPersonalInfo((UserBrowseViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setPersonalInfo(@Nullable UserBrowseViewModel personalInfo) {
        // Slot 0 sends the model's notifications to onFieldChange case 0, and a null model removes
        // the listener.
        updateRegistration(0, personalInfo);
        this.mInfo = personalInfo;
        synchronized (this) {
            // Bit 0x1 is inside all three masks, so a new model refreshes the name, the QR image
            // and the avatar together.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangePersonalInfo((UserBrowseViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangePersonalInfo(UserBrowseViewModel personalInfo, int fieldId) {
        // Each property id sets its own bit so that only the matching view updates. For example,
        // id 23 sets 0x4, which is inside 0x15 but not inside 0x19 or 0x13, so only the QR image
        // reloads. Id 3 reaches the avatar and id 34 reaches the name. Any other id returns false.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 3) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 23) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 34) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copy and clear the flags under the lock so that notifications arriving mid-bind set new
        // bits for another pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String infoAvatarImageUrl = null;
        UserBrowseViewModel info = this.mInfo;
        String infoNickName = null;
        String infoQrImageUrl = null;

        if ((dirtyFlags & 0x1fL) != 0) {
            // With a null model the values stay null but are still pushed, so the views receive
            // null text and null URLs.
            if (((dirtyFlags & 0x19L) != 0) && (info != null)) {
                infoNickName = info.getNickName();
            }
            if (((dirtyFlags & 0x15L) != 0) && (info != null)) {
                infoQrImageUrl = info.getQrImageUrl();
            }
            if (((dirtyFlags & 0x13L) != 0) && (info != null)) {
                infoAvatarImageUrl = info.getAvatarUrl();
            }
        }
        if ((dirtyFlags & 0x19L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(nameTv, infoNickName);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            // The QR URL goes to shareIv, the drawee view from slot 2. inviteQrCodeIv is not
            // written by this class.
            BindingAdapters.resizeLoadUrlImage(shareIv, infoQrImageUrl, null, null, null);
        }
        if ((dirtyFlags & 0x13L) != 0) {
            BindingAdapters.resizeLoadUrlImage(avatarIv, infoAvatarImageUrl, null, null, null);
        }
    }
}
