/*
 * Binds a UiOrigin to a name view, an other-name view, an avatar and a follow view, and keeps the
 * follow view live by observing the origin's ObservableInt follow id. Bit 0x1 is set when that
 * follow id changes, 0x2 when a new origin is set, and 0x4 on a full refresh. A new origin or a
 * refresh rewrites every view. A follow-id change alone redraws only the follow view, using the
 * fresh follow id and the origin's follow-each-other id.
 */
package xxx.inner.android.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import xxx.inner.android.entity.UiOrigin;

public class UiOriginBindingImpl extends UiOriginBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public UiOriginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots are filled: root at 0, avatar at 1, origin name at 2, other name at 3 and
        // follow view at 4, all found by tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private UiOriginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is registered: slot 0 observes the follow id.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (xxx.inner.android.media.image.AvatarDraweeView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.otherNameView.setTag(null);
        this.followView.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.image.setTag(null);
        this.originNameView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 falls inside both the 0x6 and 0x7 masks, so the first pass fills every
                // view.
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
        if (47 == variableId) {
            setOrigin((UiOrigin) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOrigin(@Nullable UiOrigin Origin) {
        this.origin = Origin;
        // Bit 0x2 records a new origin under the lock shared with executeBindings.
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field.
        switch (localFieldId) {
            case 0 :
                return onChangeFollowId((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFollowId(androidx.databinding.ObservableInt FollowId, int fieldId) {
        switch (fieldId) {
            // Only field id 0 marks the follow view dirty. Returning true lets the base class
            // schedule a rebind.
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
        java.lang.String OriginOtherName = null;
        UiOrigin Origin = this.origin;
        java.lang.String OriginOriginName = null;
        int OriginFollowEachOtherId = 0;
        java.lang.String OriginOriginIcon = null;
        androidx.databinding.ObservableInt FollowId = null;
        java.lang.String OriginAvatar = null;
        int javaLangStringOriginFollowIdValue = 0;

        if ((dirtyFlags & 0x7L) != 0) {


            // Uses the same mask as the outer check, so both follow values are re-read on every
            // pass, including follow-only passes where the origin itself has not changed.
            if ((dirtyFlags & 0x7L) != 0) {

                    if (Origin != null) {
                        // read origin.followEachOtherId
                        OriginFollowEachOtherId = Origin.getFollowEachOtherId();
                        // read origin.followId
                        FollowId = Origin.getFollowId();
                    }
            }
            // The display values are read only for a new origin or a refresh. They are applied
            // under the same mask, so skipping them on a follow-only change loses nothing.
            if ((dirtyFlags & 0x6L) != 0) {

                    if (Origin != null) {
                        // read origin.otherName
                        OriginOtherName = Origin.getOtherName();
                        // read origin.originName
                        OriginOriginName = Origin.getOriginName();
                        // read origin.originIcon
                        OriginOriginIcon = Origin.getOriginIcon();
                        // read origin.avatar
                        OriginAvatar = Origin.getAvatar();
                    }
            }
                // Re-points slot 0 at the current origin's follow id and drops the previous one. A
                // null origin leaves nothing observed.
                updateRegistration(0, FollowId);


                // Without an origin or a follow id, setFollowStat receives 0 for both values.
                if (FollowId != null) {
                    // read origin.followId.get()
                    javaLangStringOriginFollowIdValue = FollowId.get();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {

            // Example: after setOrigin(o) the flags are 0x2, and 0x2 & 0x6 is nonzero, so the
            // other name, the avatar with its icon and the origin name are all redrawn from o.
            xxx.inner.android.moment.MomentBindingAdapters.setOtherName(this.otherNameView, OriginOtherName);
            app.inner.android.BindingAdapters.loadAvatarImageAndKindIcon(this.image, OriginAvatar, OriginOriginIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.originNameView, OriginOriginName);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Runs for any dirty bit. On a follow-only change (0x1), this is the only view
            // updated.
            xxx.inner.android.personal.PersonalViewBindingsKt.setFollowStat(this.followView, (javaLangStringOriginFollowIdValue), (OriginFollowEachOtherId));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): origin.followId
        flag 1 (0x2L): origin
        flag 2 (0x4L): null
    flag mapping end*/
}
