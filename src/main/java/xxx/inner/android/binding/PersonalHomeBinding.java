/*
 * Binds the personal home layout to a UserBrowseViewModel. setUserInfo registers the model as
 * observable slot 0, each property change sets one dirty bit in onUserInfoFieldChanged, and
 * executeBindings snapshots the bits, reads only the properties whose masks match and writes them
 * into the text and image views. dirtyFlags is shared between the callback side and the binding
 * pass and is only touched under the instance lock. Bit 0x1 stands for a new or wholly changed
 * model and 0x400 for invalidateAll; both appear in every mask, so either one refreshes all bound
 * views.
 */
package xxx.inner.android.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.inner.android.R;
import xxx.inner.android.personal.UserBrowseViewModel;

public class PersonalHomeBinding extends PersonalHomeBaseBinding {

    // Fields
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Slots 11 to 25 are reached by resource id; slots 0 to 10 hold the views that carry bound
     * values and are found through their layout tags.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    // views
    private final android.widget.TextView userIdTv;
    // system
    private long dirtyFlags = -1L;

    static {

        viewsWithIds.put(R.id.user_self_abl, 11);
        viewsWithIds.put(R.id.user_self_ctl, 12);
        viewsWithIds.put(R.id.barrier, 13);
        viewsWithIds.put(R.id.user_identity_tv, 14);
        viewsWithIds.put(R.id.user_card_share_layout, 15);
        viewsWithIds.put(R.id.user_card_share_tv, 16);
        viewsWithIds.put(R.id.self_browse_tool_bar, 17);
        viewsWithIds.put(R.id.user_self_tool_bar_setting_ib, 18);
        viewsWithIds.put(R.id.user_self_has_new_iv, 19);
        viewsWithIds.put(R.id.user_self_tool_bar_eye_ib, 20);
        viewsWithIds.put(R.id.self_two_moment_tabs, 21);
        viewsWithIds.put(R.id.show_self_posted_tab, 22);
        viewsWithIds.put(R.id.show_self_album_tab, 23);
        viewsWithIds.put(R.id.show_self_recommend_tab, 24);
        viewsWithIds.put(R.id.self_moment_container, 25);
    }


    public PersonalHomeBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 26 slots, one for each number from 0 to 25 used in viewsWithIds and in the constructor
        // casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, includes, viewsWithIds));
    }

    private PersonalHomeBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, used by setUserInfo for the model. The casts are positional and
        // must follow PersonalHomeBaseBinding's constructor order; for example, bindings[7]
        // becomes nameTv and bindings[9] becomes nicknameTv.
        super(bindingComponent, root, 1
                , (android.widget.TextView) bindings[7]
                , (androidx.constraintlayout.widget.Barrier) bindings[13]
                , (com.facebook.drawee.view.SimpleDraweeView) bindings[3]
                , (com.facebook.drawee.view.SimpleDraweeView) bindings[2]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[8]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
                , (androidx.appcompat.widget.Toolbar) bindings[17]
                , (androidx.viewpager2.widget.ViewPager2) bindings[25]
                , (com.google.android.material.tabs.TabLayout) bindings[21]
                , (com.google.android.material.tabs.TabItem) bindings[23]
                , (com.google.android.material.tabs.TabItem) bindings[22]
                , (com.google.android.material.tabs.TabItem) bindings[24]
                , (android.view.View) bindings[15]
                , (android.widget.TextView) bindings[16]
                , (android.widget.TextView) bindings[14]
                , (xxx.inner.android.common.SmartSwipeRefreshLayout) bindings[0]
                , (com.google.android.material.appbar.AppBarLayout) bindings[11]
                , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[12]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[19]
                , (android.widget.ImageButton) bindings[20]
                , (android.widget.TextView) bindings[9]
                , (android.widget.ImageButton) bindings[18]
                );
        // views
        this.nameTv.setTag(null);
        // The user id view is held only by this class, not by the base.
        this.userIdTv = (android.widget.TextView) bindings[10];
        this.userIdTv.setTag(null);
        this.avatarImage.setTag(null);
        this.coverImage.setTag(null);
        this.followerCountTv.setTag(null);
        this.unreadCountTv.setTag(null);
        this.messageCountTv.setTag(null);
        this.bioTv.setTag(null);
        this.titleTv.setTag(null);
        this.refreshLayout.setTag(null);
        this.nicknameTv.setTag(null);
        // Every tagged slot, 0 to 10, has its tag cleared above before the root is tagged with
        // this binding.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the initial -1 with just the full-invalidation bit 0x400, which every mask
            // in executeBindings includes.
            dirtyFlags = 1024;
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
        // Variable id 30 is also the id passed to notifyPropertyChanged in setUserInfo; any other
        // id returns false.
        if (30 == variableId) {
            setUserInfo((UserBrowseViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setUserInfo(UserBrowseViewModel UserInfo) {
        // Moves slot 0's listener to the new model, so changes on a model that was replaced no
        // longer reach onFieldChange.
        updateRegistration(0, UserInfo);
        this.userInfo = UserInfo;
        synchronized (this) {
            // Bit 0x1 is in every mask, so a new model refreshes all ten bound views.
            dirtyFlags |= 0x1;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the registered model. A true result makes the library schedule a rebind; false
        // leaves the binding untouched.
        switch (localFieldId) {
            case 0 :
                return onUserInfoFieldChanged((UserBrowseViewModel) object, fieldId);
        }
        return false;
    }

    // each observed property of the model marks its own dirty bit
    private boolean onUserInfoFieldChanged(UserBrowseViewModel object, int fieldId) {
        // fieldId 0 reports a change to the whole object and takes the same bit as a new model,
        // which refreshes every view.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1;
            }
            return true;
        }
        else if (fieldId == 34) {
            synchronized (this) {
                dirtyFlags |= 0x2;
            }
            return true;
        }
        else if (fieldId == 3) {
            synchronized (this) {
                dirtyFlags |= 0x4;
            }
            return true;
        }
        else if (fieldId == 23) {
            synchronized (this) {
                dirtyFlags |= 0x8;
            }
            return true;
        }
        else if (fieldId == 14) {
            synchronized (this) {
                dirtyFlags |= 0x10;
            }
            return true;
        }
        else if (fieldId == 11) {
            synchronized (this) {
                dirtyFlags |= 0x20;
            }
            return true;
        }
        else if (fieldId == 12) {
            synchronized (this) {
                dirtyFlags |= 0x40;
            }
            return true;
        }
        else if (fieldId == 9) {
            synchronized (this) {
                dirtyFlags |= 0x80;
            }
            return true;
        }
        else if (fieldId == 19) {
            synchronized (this) {
                dirtyFlags |= 0x100;
            }
            return true;
        }
        else if (fieldId == 8) {
            synchronized (this) {
                dirtyFlags |= 0x200;
            }
            return true;
        }
        // Unlisted property ids leave the flags unchanged and return false.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock, then works on the copy. A property change
        // that arrives during the view writes sets fresh bits, which stay pending for the next
        // pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The model is read once into a local, so one pass uses the same object throughout.
        xxx.inner.android.personal.UserBrowseViewModel userInfo = PersonalHomeBinding.this.userInfo;
        java.lang.String userInfoBgUrlString = null;
        java.lang.String userInfoNameString = null;
        java.lang.String userInfoAvatarString = null;
        int userInfoFanUnreadNum = 0;
        java.lang.String userInfoId = null;
        java.lang.String userInfoBioString = null;
        int userInfoFansNum = 0;
        java.lang.String userInfoNicknameString = null;
        int userInfoNewNotice = 0;

        // 0x7ff covers bits 0x1 through 0x400, which is every bit this class sets.
        if ((dirtyFlags & 0x7ffL) != 0) {
                // Each read is gated by its view mask and a null check. With a null model the
                // locals keep their defaults, null strings and 0 counts, and those are written to
                // the views. Example: fieldId 12 sets 0x40, which matches only 0x441, so
                // getFanUnreadNum is the only getter called.
                if ((dirtyFlags & 0x441L) != 0 && userInfo != null) {
                    // read userInfo.fanUnreadNum
                    userInfoFanUnreadNum = userInfo.getFanUnreadNum();
                }
                if ((dirtyFlags & 0x481L) != 0 && userInfo != null) {
                    // read userInfo.name
                    userInfoNameString = userInfo.getNickName();
                }
                if ((dirtyFlags & 0x403L) != 0 && userInfo != null) {
                    // read userInfo.nickname
                    userInfoNicknameString = userInfo.getNickName();
                }
                if ((dirtyFlags & 0x501L) != 0 && userInfo != null) {
                    // read userInfo.bio
                    userInfoBioString = userInfo.getBio();
                }
                if ((dirtyFlags & 0x411L) != 0 && userInfo != null) {
                    // read userInfo.fansNum
                    userInfoFansNum = userInfo.getFanCount();
                }
                if ((dirtyFlags & 0x421L) != 0 && userInfo != null) {
                    // read userInfo.newNotice
                    userInfoNewNotice = userInfo.getNewNotice();
                }
                if ((dirtyFlags & 0x409L) != 0 && userInfo != null) {
                    // read userInfo.avatarUrl
                    userInfoAvatarString = userInfo.getAvatarUrl();
                }
                if ((dirtyFlags & 0x601L) != 0 && userInfo != null) {
                    // read userInfo.userId
                    userInfoId = userInfo.getUserId();
                }
                if ((dirtyFlags & 0x405L) != 0 && userInfo != null) {
                    // read userInfo.bgUrl
                    userInfoBgUrlString = userInfo.getBgUrl();
                }
        }
        // The write masks repeat the read masks, so a view is set only in a pass that also read
        // its value.
        if ((dirtyFlags & 0x481L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameTv, userInfoNameString);
        }
        if ((dirtyFlags & 0x601L) != 0) {
            // A null model shows an empty id.
            xxx.inner.android.personal.PersonalViewBindingsKt.bindUserId(this.userIdTv, userInfoId);
        }
        if ((dirtyFlags & 0x409L) != 0) {
            // Only the URL is passed; the three trailing arguments are left null.
            app.inner.android.BindingAdapters.loadImage(this.avatarImage, userInfoAvatarString, (java.lang.String) null, (java.lang.Integer) null, (java.lang.Integer) null);
        }
        if ((dirtyFlags & 0x405L) != 0) {
            app.inner.android.BindingAdapters.loadImage(this.coverImage, userInfoBgUrlString, (java.lang.String) null, (java.lang.Integer) null, (java.lang.Integer) null);
        }
        if ((dirtyFlags & 0x441L) != 0) {
            // The count is boxed for the adapter; with no model it is 0, not null.
            xxx.inner.android.personal.PersonalTextBindingAdapter.bindCountText(this.followerCountTv, java.lang.Integer.valueOf(userInfoFanUnreadNum));
        }
        if ((dirtyFlags & 0x421L) != 0) {
            xxx.inner.android.message.MessageViewsKt.setNoticeNum(this.unreadCountTv, userInfoNewNotice);
        }
        if ((dirtyFlags & 0x411L) != 0) {
            xxx.inner.android.message.MessageViewsKt.setUserFanNum(this.messageCountTv, userInfoFansNum);
        }
        if ((dirtyFlags & 0x501L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bioTv, userInfoBioString);
        }
        // Bit 0x2, set by fieldId 34, updates the toolbar title and the nickname view together
        // from one read.
        if ((dirtyFlags & 0x403L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleTv, userInfoNicknameString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nicknameTv, userInfoNicknameString);
        }
    }
}
