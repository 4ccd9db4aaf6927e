/*
 * Binds a UiRecommendUser to an avatar, name, description and badge view, and keeps the badge live
 * by observing the user's ObservableInt state. Three dirty bits drive executeBindings: 0x1 when
 * the observed state changes, 0x2 when a new user is set, and 0x4 for a full refresh. A new user
 * or a refresh rewrites every view, while a state change alone refreshes only the badge. Each pass
 * also re-points the single observed slot at the current user's state, so observation follows
 * whichever user is bound.
 */
package xxx.inner.android.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.inner.android.R;

public class RecommendUserBindingImpl extends UserAvatarBaseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Three views are found by id at slots 5 to 7 and handed to the superclass without being
        // bound here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recommend_user_newest_production1, 5);
        sViewsWithIds.put(R.id.recommend_user_newest_production2, 6);
        sViewsWithIds.put(R.id.recommend_user_newest_production3, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public RecommendUserBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private RecommendUserBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is registered: slot 0 observes the user's state.
        super(bindingComponent, root, 1
            , (xxx.inner.android.media.image.AvatarDraweeView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[7]
            , (android.widget.TextView) bindings[3]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.avatarImage.setTag(null);
        this.descTv.setTag(null);
        this.nameTv.setTag(null);
        this.badgeTv.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 alone is enough, because it falls inside both the 0x6 and 0x7 masks, so
                // the first pass fills every view.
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
        if (10 == variableId) {
            setRecommendUser((xxx.inner.android.explore.UiRecommendUser) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setRecommendUser(@Nullable xxx.inner.android.explore.UiRecommendUser RecommendUser) {
        // The user is stored in the superclass field exploreUser, and bit 0x2 marks it as changed.
        this.exploreUser = RecommendUser;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field, so a change reported for any other slot is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeFollowState((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFollowState(androidx.databinding.ObservableInt FollowState, int fieldId) {
        switch (fieldId) {
            // Only field id 0 marks the badge dirty. Returning true tells the base class the
            // change matters so it schedules a rebind.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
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
        java.lang.String recommendUserAvatarUrl = null;
        java.lang.String recommendUserName = null;
        xxx.inner.android.explore.UiRecommendUser recommendUser = this.exploreUser;
        java.lang.String recommendUserDesc = null;
        java.lang.String recommendUserAvatarIcon = null;
        androidx.databinding.ObservableInt FollowState = null;
        int javaLangStringRecommendUserFollowStateValue = 0;

        if ((dirtyFlags & 0x7L) != 0) {


            // Avatar, name and description are read only for a new user or a refresh. On a
            // state-only change they stay null, but they are not applied either.
            if ((dirtyFlags & 0x6L) != 0) {

                    if (recommendUser != null) {
                        // read recommendUser.avatarUrl
                        recommendUserAvatarUrl = recommendUser.getAvatar();
                        // read recommendUser.name
                        recommendUserName = recommendUser.getOriginName();
                        // read recommendUser.desc
                        recommendUserDesc = recommendUser.getDesc();
                        // read recommendUser.avatarIcon
                        recommendUserAvatarIcon = recommendUser.getOriginIcon();
                    }
            }
                // The state object is read on every pass, including state-only passes, because the
                // badge value comes from it.
                if (recommendUser != null) {
                    // read recommendUser.followId
                    FollowState = recommendUser.getState();
                }
                // Points slot 0 at the current state object and drops the listener on any
                // previously registered one. A null state leaves slot 0 unobserved.
                updateRegistration(0, FollowState);


                // With no user or no state, the badge receives 0.
                if (FollowState != null) {
                    // read recommendUser.followId.get()
                    javaLangStringRecommendUserFollowStateValue = FollowState.get();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {

            // Example: if the state goes from 0 to 1, the flags become 0x1. Since 0x1 & 0x6 is 0,
            // this block is skipped, while 0x1 & 0x7 is nonzero, so only the badge is redrawn with
            // 1.
            app.inner.android.BindingAdapters.loadAvatarImageAndKindIcon(this.avatarImage, recommendUserAvatarUrl, recommendUserAvatarIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descTv, recommendUserDesc);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameTv, recommendUserName);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Runs for any dirty bit, so every pass updates the badge.
            xxx.inner.android.explore.ExploreUtilsKt.setExploreSubscribeState(this.badgeTv, (javaLangStringRecommendUserFollowStateValue));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): recommendUser.followId
        flag 1 (0x2L): recommendUser
        flag 2 (0x4L): null
    flag mapping end*/
}
