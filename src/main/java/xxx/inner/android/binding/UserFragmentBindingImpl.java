/*
 * Binds a UserBrowseViewModel to the profile views using an 8-bit dirty mask. Bit 0x1 stands for
 * the model as a whole, bits 0x2 to 0x40 for single properties, and 0x80 for a full rebind. The
 * model is the only registered observable, in slot 0. Its property notifications reach
 * onChangeViewModel, which maps each property id to a bit. executeBindings snapshots and clears
 * the mask under the lock, calls only the getters whose section mask matches, and passes the
 * values to binding adapters and text views.
 */
package xxx.inner.android.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.inner.android.BindingAdapters;
import app.inner.android.R;
import xxx.inner.android.message.MessageViewsKt;
import xxx.inner.android.personal.PersonalViewBindingsKt;
import xxx.inner.android.personal.UserBrowseViewModel;

public class UserFragmentBindingImpl extends UserFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * Maps the layout ids of untagged views to slots 8 to 31. Slots 0 to 7 are the views whose
     * tags the constructor clears.
     */
    @Nullable
    private static final SparseIntArray VIEWS_BY_ID;
    static {
        VIEWS_BY_ID = new SparseIntArray();
        VIEWS_BY_ID.put(R.id.user_abl, 8);
        VIEWS_BY_ID.put(R.id.user_self_ctl, 9);
        VIEWS_BY_ID.put(R.id.user_note_name_tv, 10);
        VIEWS_BY_ID.put(R.id.subscribe_action_state_layout, 11);
        VIEWS_BY_ID.put(R.id.subscribe_action_state_tv, 12);
        VIEWS_BY_ID.put(R.id.subscribe_action_state_group, 13);
        VIEWS_BY_ID.put(R.id.support_action_state_layout, 14);
        VIEWS_BY_ID.put(R.id.support_action_state_tv, 15);
        VIEWS_BY_ID.put(R.id.chat_action_state_layout, 16);
        VIEWS_BY_ID.put(R.id.chat_action_state_tv, 17);
        VIEWS_BY_ID.put(R.id.chat_action_state_group, 18);
        VIEWS_BY_ID.put(R.id.draft_action_state_layout, 19);
        VIEWS_BY_ID.put(R.id.draft_action_state_tv, 20);
        VIEWS_BY_ID.put(R.id.draft_action_state_group, 21);
        VIEWS_BY_ID.put(R.id.barrier_fan_and_follow, 22);
        VIEWS_BY_ID.put(R.id.personal_certify_name_tv, 23);
        VIEWS_BY_ID.put(R.id.user_browse_tool_bar, 24);
        VIEWS_BY_ID.put(R.id.up_back_ibn, 25);
        VIEWS_BY_ID.put(R.id.user_self_tool_bar_more_action_ib, 26);
        VIEWS_BY_ID.put(R.id.user_moment_tabs, 27);
        VIEWS_BY_ID.put(R.id.show_user_posted_tab, 28);
        VIEWS_BY_ID.put(R.id.show_user_album_tab, 29);
        VIEWS_BY_ID.put(R.id.show_user_recommend_tab, 30);
        VIEWS_BY_ID.put(R.id.user_moment_container, 31);
    }
    // views
    @NonNull
    private final TextView userSelfTextView;

    /**
     * Builds a 32-entry array, slots 0 to 31, which is large enough for the highest slot in
     * VIEWS_BY_ID.
     */
    public UserFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, INCLUDES, VIEWS_BY_ID));
    }
    /**
     * Passes 1 as the local field count because only the model is registered. The casts are
     * positional: slot 0, the root, becomes userSwipeRefreshLayout, and slot 6 becomes userSelfTv.
     */
    private UserFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.Barrier) bindings[22]
            , (androidx.constraintlayout.widget.Group) bindings[18]
            , (android.view.View) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (androidx.constraintlayout.widget.Group) bindings[21]
            , (android.view.View) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[1]
            , (android.widget.TextView) bindings[23]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (com.google.android.material.tabs.TabItem) bindings[29]
            , (com.google.android.material.tabs.TabItem) bindings[28]
            , (com.google.android.material.tabs.TabItem) bindings[30]
            , (androidx.constraintlayout.widget.Group) bindings[13]
            , (android.view.View) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.view.View) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.ImageButton) bindings[25]
            , (com.google.android.material.appbar.AppBarLayout) bindings[8]
            , (androidx.appcompat.widget.Toolbar) bindings[24]
            , (xxx.inner.android.common.SmartSwipeRefreshLayout) bindings[0]
            , (xxx.inner.android.common.NoSrcollViewPager) bindings[31]
            , (com.google.android.material.tabs.TabLayout) bindings[27]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[9]
            , (android.widget.ImageButton) bindings[26]
            , (android.widget.TextView) bindings[6]
            );
        // Slot 7 has no base-class field, so this class keeps it privately. It is the view that
        // receives draftActionCount.
        this.userSelfTextView = (android.widget.TextView) bindings[7];
        // Clears the tags that located slots 0 to 7 during mapping.
        this.userSelfTextView.setTag(null);
        this.avatarView.setTag(null);
        this.userFollowTv.setTag(null);
        this.userFanTv.setTag(null);
        this.userSubscribeTv.setTag(null);
        this.userSupportTv.setTag(null);
        this.userSwipeRefreshLayout.setTag(null);
        this.userSelfTv.setTag(null);
        setRootTag(root);
        // Queues a full first pass so every bound view is filled once.
        invalidateAll();
    }

    /**
     * 0x80 is the full-rebind bit and is included in every section mask, so every section runs.
     * Earlier bits are overwritten, not merged.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    /**
     * Returns true while any bit is set. The all-ones starting mask keeps a new binding pending
     * until its first pass.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 47 is accepted, and it is passed to setViewModel with a cast. Any other id
     * returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (47 == variableId) {
            setViewModel((UserBrowseViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable UserBrowseViewModel viewModel) {
        // Moves the slot 0 listener from the previous model to this one, or removes it for null,
        // before storing the model. Notifications from the old model then no longer dirty this
        // binding.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 0x1 is in every section mask, so a new model makes the next pass call all six
            // getters.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    /**
     * Only slot 0 exists, so any other slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((UserBrowseViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 is the whole-object notification and sets 0x1, which reruns every section. Each
     * other listed id sets one property bit: 3 sets 0x2, 34 sets 0x4, 14 sets 0x8, 11 sets 0x10,
     * 19 sets 0x20 and 8 sets 0x40. Unlisted ids return false and request no rebind.
     */
    private boolean onChangeViewModel(UserBrowseViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 3) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 34) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 14) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 11) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 19) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 8) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and the reset happen together under the lock. A notification during the
        // pass therefore sets a new bit and causes another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Counts default to 0 and strings to null, and these defaults reach the views when the
        // model is null.
        int androidxDatabindingViewDataBindingSafeUnboxViewModelDraftActionCount = 0;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelFollowCount = 0;
        java.lang.String viewModelSubscribeSupportAndCount = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelFanCount = 0;
        java.lang.String viewModelSubscribeActionText = null;
        UserBrowseViewModel viewModel = this.viewModel;
        java.lang.String viewModelAvatarUrl = null;

        // 0xff covers all eight bits.
        if ((dirtyFlags & 0xffL) != 0) {


            // Each section mask combines the full-rebind bit 0x80, the model bit 0x1 and one
            // property bit, here 0x4. For example, a notification with id 14 sets only 0x8, so of
            // these sections only the 0x89 fanCount section runs.
            if ((dirtyFlags & 0x85L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.subscribeSupportAndCount
                        viewModelSubscribeSupportAndCount = viewModel.getSubscribeSupportAndCount();
                    }
            }
            if ((dirtyFlags & 0x91L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.followCount
                        androidxDatabindingViewDataBindingSafeUnboxViewModelFollowCount = viewModel.getFollowCount();
                    }
            }
            if ((dirtyFlags & 0x89L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.fanCount
                        androidxDatabindingViewDataBindingSafeUnboxViewModelFanCount = viewModel.getFanCount();
                    }
            }
            if ((dirtyFlags & 0x83L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.avatarUrl
                        viewModelAvatarUrl = viewModel.getAvatarUrl();
                    }
            }
            if ((dirtyFlags & 0xa1L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.subscribeActionText
                        viewModelSubscribeActionText = viewModel.getSubscribeActionText();
                    }
            }
            if ((dirtyFlags & 0xc1L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.draftActionCount
                        androidxDatabindingViewDataBindingSafeUnboxViewModelDraftActionCount = viewModel.getDraftActionCount();
                    }
            }
        }
        // The write sections use the same masks as the reads, so a view is touched only when its
        // value was read in this pass.
        if ((dirtyFlags & 0xc1L) != 0) {

            // draftActionCount is passed to userSelfTextView through setPaidUserCount.
            PersonalViewBindingsKt.setPaidUserCount(this.userSelfTextView, androidxDatabindingViewDataBindingSafeUnboxViewModelDraftActionCount);
        }
        if ((dirtyFlags & 0x83L) != 0) {

            com.facebook.drawee.view.SimpleDraweeView viewAvatarUrl = this.avatarView;
            java.lang.String oAndroidxDatabindingViewDataBindingNullBindingIntegerIntegerNullObject = null;
            java.lang.Integer oAndroidxDatabindingViewDataBindingNullBindingIntegerNullObject = null;
            // The avatar URL is the only non-null argument; the other three are passed as null.
            BindingAdapters.resizeLoadUrlImage(viewAvatarUrl, viewModelAvatarUrl, oAndroidxDatabindingViewDataBindingNullBindingIntegerIntegerNullObject, oAndroidxDatabindingViewDataBindingNullBindingIntegerNullObject, oAndroidxDatabindingViewDataBindingNullBindingIntegerNullObject);
        }
        if ((dirtyFlags & 0x91L) != 0) {

            // Follow and fan counts are passed as ints to their adapters, or as 0 when there is no
            // model.
            MessageViewsKt.setUserFollowNum(this.userFollowTv, androidxDatabindingViewDataBindingSafeUnboxViewModelFollowCount);
        }
        if ((dirtyFlags & 0x89L) != 0) {

            MessageViewsKt.setUserFanNum(this.userFanTv, androidxDatabindingViewDataBindingSafeUnboxViewModelFanCount);
        }
        if ((dirtyFlags & 0xa1L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userSubscribeTv, viewModelSubscribeActionText);
        }
        if ((dirtyFlags & 0x85L) != 0) {

            // The same string goes to two views, userSupportTv and userSelfTv.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userSupportTv, viewModelSubscribeSupportAndCount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userSelfTv, viewModelSubscribeSupportAndCount);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.avatarUrl
        flag 2 (0x4L): viewModel.subscribeSupportAndCount
        flag 3 (0x8L): viewModel.fanCount
        flag 4 (0x10L): viewModel.followCount
        flag 5 (0x20L): viewModel.subscribeActionText
        flag 6 (0x40L): viewModel.draftActionCount
        flag 7 (0x80L): full rebind
    flag mapping end*/
}
