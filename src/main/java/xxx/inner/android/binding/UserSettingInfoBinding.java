/*
 * Shows the user's current avatar, nick name, birthday and signature from a UserSettingViewModel.
 * The whole model is registered as observable 0. onChangeUserSetting turns its property
 * notifications into bits 1 to 4, setUserSetting sets bit 0 and invalidateAll sets bit 5.
 * executeBindings snapshots and clears the bits, then re-reads and writes only the values whose
 * own bit, bit 0 or bit 5 is set.
 */
package xxx.inner.android.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.facebook.drawee.view.SimpleDraweeView;

import app.inner.android.BR;
import app.inner.android.BindingAdapters;
import app.inner.android.R;
import xxx.inner.android.setting.UserSettingViewModel;

public class UserSettingInfoBinding extends UserSettingInfoBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids map to slots 5 to 13; slots 1 to 4 hold the four bound views and slot 0 holds the root.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tool_bar_container, 5);
        sViewsWithIds.put(R.id.top_bar_title_tv, 6);
        sViewsWithIds.put(R.id.up_back_ibn, 7);
        sViewsWithIds.put(R.id.user_setting_info_editing_avatar_tv, 8);
        sViewsWithIds.put(R.id.user_setting_info_editing_nick_name_tv, 9);
        sViewsWithIds.put(R.id.user_setting_info_editing_birthday_tv, 10);
        sViewsWithIds.put(R.id.user_setting_info_editing_signature_tv, 11);
        sViewsWithIds.put(R.id.start_guide_line, 12);
        sViewsWithIds.put(R.id.end_guide_line, 13);
    }

    /**
     * Starts with all bits set, so hasPendingBindings is true until the constructor's
     * invalidateAll narrows it to bit 5. It is guarded by synchronized(this) because change
     * callbacks may run during a pass.
     */
    private long mDirtyFlags = -1L;
    private final ConstraintLayout mboundView0;

    public UserSettingInfoBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private UserSettingInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, id 0, for the view model.
        super(bindingComponent, root, 1
                , (Guideline) bindings[13]
                , (Guideline) bindings[12]
                , (View) bindings[5]
                , (TextView) bindings[6]
                , (ImageButton) bindings[7]
                , (SimpleDraweeView) bindings[1]
                , (TextView) bindings[3]
                , (TextView) bindings[8]
                , (TextView) bindings[10]
                , (TextView) bindings[9]
                , (TextView) bindings[11]
                , (TextView) bindings[2]
                , (TextView) bindings[4]
        );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The root and the four bound views were found by their binding tags, which are cleared
        // here before setRootTag attaches this binding to the root.
        this.userSettingInfoEditingAvatarSdv.setTag(null);
        this.userSettingInfoEditingBirthdayValueTv.setTag(null);
        this.userSettingInfoEditingNickNameValueTv.setTag(null);
        this.userSettingInfoEditingSignatureValueTv.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 5 is part of all four write masks, so the next pass rewrites every value.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 46 is the id this class passes to notifyPropertyChanged; any other id returns false.
        if (46 == variableId) {
            setUserSetting((UserSettingViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setUserSetting(UserSettingViewModel UserSetting) {
        // Registering before storing moves the change listener from any earlier model to this one;
        // a null model drops it, and the next pass writes nulls. Bit 0 is in every mask, so all
        // four values are re-read.
        updateRegistration(0, UserSetting);
        this.mUserSetting = UserSetting;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeUserSetting((UserSettingViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeUserSetting(UserSettingViewModel UserSetting, int fieldId) {
        // BR._all means any property may have changed, so it sets bit 0 and all four values are
        // re-read.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // avatar
        if (fieldId == 3) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // nick name
        if (fieldId == 28) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // birthday
        if (fieldId == 5) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // signature
        if (fieldId == 19) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;

        // The flags are copied and cleared under the lock, so a notification arriving mid-pass
        // sets a bit for the following pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        UserSettingViewModel userSetting = mUserSetting;
        String userSettingCurrentNickName;
        String userSettingCurrentSignature;
        String userSettingCurrentBirthday;
        String userSettingCurrentAvatar;

        // 0x3f covers bits 0 to 5. Each value's mask is its own bit plus bits 0 and 5: 0x23
        // avatar, 0x25 nick name, 0x29 birthday, 0x31 signature. A skipped value stays null, but
        // its write below is skipped by the same mask.
        if ((dirtyFlags & 0x3fL) != 0) {
            userSettingCurrentNickName = (dirtyFlags & 0x25L) != 0 && userSetting != null ? userSetting.getCurrentNickName() : null;
            userSettingCurrentSignature = (dirtyFlags & 0x31L) != 0 && userSetting != null ? userSetting.getCurrentSignature() : null;
            userSettingCurrentAvatar = (dirtyFlags & 0x23L) != 0 && userSetting != null ? userSetting.getCurrentAvatar() : null;
            userSettingCurrentBirthday = (dirtyFlags & 0x29L) != 0 && userSetting != null ? userSetting.getCurrentBirthday() : null;
        } else {
            userSettingCurrentBirthday = null;
            userSettingCurrentNickName = null;
            userSettingCurrentSignature = null;
            userSettingCurrentAvatar = null;
        }
        if ((dirtyFlags & 0x23L) != 0) {
            // Only the avatar address is passed; the other three arguments are null.
            BindingAdapters.resizeLoadUrlImage(this.userSettingInfoEditingAvatarSdv, userSettingCurrentAvatar, (String) null, (Integer) null, (Integer) null);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            TextViewBindingAdapter.setText(this.userSettingInfoEditingBirthdayValueTv, userSettingCurrentBirthday);
        }
        if ((dirtyFlags & 0x25L) != 0) {
            TextViewBindingAdapter.setText(this.userSettingInfoEditingNickNameValueTv, userSettingCurrentNickName);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            TextViewBindingAdapter.setText(this.userSettingInfoEditingSignatureValueTv, userSettingCurrentSignature);
        }
    }
}
