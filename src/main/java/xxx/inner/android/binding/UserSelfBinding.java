/*
 * Binds a TagBrowseViewModel to the inherited top-bar views of a page, pushing its name,
 * description, avatar, cover, follow state and posted count into them. The view model object
 * itself is observed, under local field id 0, and onUserChanged turns each reported property id
 * into its own dirty bit. executeBindings snapshots and clears those bits, rereads only the
 * getters whose bit, the object-wide bit 0x1 or the full-rebind bit 0x40 is set, and updates the
 * matching views.
 */
package xxx.inner.android.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import app.inner.android.BindingAdapters;
import app.inner.android.R;
import xxx.inner.android.common.SmartSwipeRefreshLayout;
import xxx.inner.android.common.TopBarTabLayout;
import xxx.inner.android.personal.PersonalViewBindingsKt;
import app.inner.android.tag.TagBrowseViewModel;

public class UserSelfBinding extends TagTopBarBinding  {

    @Nullable
    private static final IncludedLayouts includes = null;
    /**
     * View ids fill slots 8 to 17; slots 0 to 7 are the eight tagged views cleared in the
     * constructor, giving the 18 slots passed to mapBindings.
     */
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.user_abl, 8);
        viewIdMap.put(R.id.user_self_ctl, 9);
        viewIdMap.put(R.id.user_browse_tool_bar, 10);
        viewIdMap.put(R.id.up_back_ibn, 11);
        viewIdMap.put(R.id.user_self_tool_bar_more_action_ib, 12);
        viewIdMap.put(R.id.tag_two_moment_tabs, 13);
        viewIdMap.put(R.id.tv_album_sort_new, 14);
        viewIdMap.put(R.id.v_album_sort_flag, 15);
        viewIdMap.put(R.id.tv_album_sort_hot, 16);
        viewIdMap.put(R.id.tag_moment_container, 17);
    }

    // one bit per tag property to rebind; 0x40 forces a full rebind
    private long dirtyFlags = -1;
    public UserSelfBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 18, includes, viewIdMap));
    }
    private UserSelfBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 because only the view model itself is observed, in slot 0; the
        // views are passed in the order TagTopBarBinding's constructor expects.
        super(bindingComponent, root, 1
            , (TextView) bindings[5]
            , (SimpleDraweeView) bindings[4]
            , (SimpleDraweeView) bindings[3]
            , (TextView) bindings[1]
            , (SmartSwipeRefreshLayout) bindings[0]
            , (ViewPager2) bindings[17]
            , (TopBarTabLayout) bindings[13]
            , (TextView) bindings[16]
            , (TextView) bindings[14]
            , (ImageButton) bindings[11]
            , (AppBarLayout) bindings[8]
            , (Toolbar) bindings[10]
            , (TextView) bindings[2]
            , (CollapsingToolbarLayout) bindings[9]
            , (SimpleDraweeView) bindings[6]
            , (ImageButton) bindings[12]
            , (TextView) bindings[7]
            , (View) bindings[15]
        );
        this.nameTv.setTag(null);
        this.avatarIv.setTag(null);
        this.bgIv.setTag(null);
        this.descTv.setTag(null);
        this.refreshLayout.setTag(null);
        this.titleTv.setTag(null);
        this.coverIv.setTag(null);
        this.subtitleTv.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
        public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            if (47 == variableId) {
                setTopBarTag((TagBrowseViewModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
        }

    @Override
    public void setTopBarTag(@Nullable TagBrowseViewModel topBarTag) {
        // Registering before assigning moves the listener from any previous model to the new one,
        // and a null model just drops it; topBarTag is an inherited field.
        updateRegistration(0, topBarTag);
        this.topBarTag = topBarTag;
        synchronized(this) {
            // Bit 0x1 is in every mask of executeBindings, so a new model rereads all its
            // properties.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Slot 0 is the only registered observable, so every change notification arrives
            // through onUserChanged.
            case 0 :
                return onUserChanged((TagBrowseViewModel) object, fieldId);
        }
        return false;
    }
    // fieldId 0 means all properties changed
    private boolean onUserChanged(TagBrowseViewModel topBarTag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 34) {
            synchronized(this) {
                    // Each property id maps to one bit: fieldId 34 sets 0x2, which only mask 0x43
                    // includes, so just descTv and subtitleTv are rewritten; an id not listed
                    // returns false and causes no rebind.
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 15) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 3) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 23) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 8) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The getters return plain values rather than observable fields, so nothing is registered
        // here; change tracking rests on the model reporting the property ids handled in
        // onUserChanged.
        TagBrowseViewModel topBarTag = this.topBarTag;
        int topBarTagPostedMomentCount = 0;
        String topBarTagAvatarUrl = null;
        int topBarTagFollowState = 0;
        String topBarTagDesc = null;
        String topBarTagName = null;
        String topBarTagCover = null;

        // 0x7f covers all seven bits; a null model leaves text and URLs null and counts 0, and
        // those defaults are still written to the views.
        if ((dirtyFlags & 0x7fL) != 0) {
            // Example: a change reported with fieldId 23 sets 0x10; 0x10 & 0x51 is non-zero so
            // only the avatar URL is reread and avatarIv reloaded, while 0x10 masked with 0x45,
            // 0x43, 0x49 or 0x61 gives 0.
            if ((dirtyFlags & 0x51L) != 0) {
                    if (topBarTag != null) {
                        topBarTagAvatarUrl = topBarTag.getAvatarUrl();
                    }
            }
            if ((dirtyFlags & 0x45L) != 0) {
                    if (topBarTag != null) {
                        topBarTagFollowState = topBarTag.getFollowState();
                    }
            }
            if ((dirtyFlags & 0x43L) != 0) {
                    if (topBarTag != null) {
                        topBarTagDesc = topBarTag.getDesc();
                        topBarTagName = topBarTag.getTagName();
                    }
            }
            if ((dirtyFlags & 0x49L) != 0) {
                    if (topBarTag != null) {
                        topBarTagCover = topBarTag.getCoverUrl();
                    }
            }
            if ((dirtyFlags & 0x61L) != 0) {
                    if (topBarTag != null) {
                        topBarTagPostedMomentCount = topBarTag.getPostedMomentCount();
                    }
            }
        }
        // Each view update reuses its read mask, so a view is written only with values freshly
        // read in this pass.
        if ((dirtyFlags & 0x61L) != 0) {
            PersonalViewBindingsKt.setTagPostedBlogCount(this.nameTv, topBarTagPostedMomentCount);
        }
        if ((dirtyFlags & 0x51L) != 0) {
            BindingAdapters.resizeLoadUrlImage(this.avatarIv, topBarTagAvatarUrl, null, null, null);
        }
        if ((dirtyFlags & 0x49L) != 0) {
            // One cover URL feeds both bgIv and coverIv, so they always load the same source.
            BindingAdapters.resizeLoadUrlImage(this.bgIv, topBarTagCover, null, null, null);
            BindingAdapters.resizeLoadUrlImage(this.coverIv, topBarTagCover, null, null, null);
        }
        if ((dirtyFlags & 0x43L) != 0) {
            TextViewBindingAdapter.setText(this.descTv, topBarTagDesc);
            TextViewBindingAdapter.setText(this.subtitleTv, topBarTagName);
        }
        if ((dirtyFlags & 0x45L) != 0) {
            // A follow-state change, reported with fieldId 15 as bit 0x4, reruns only this update.
            PersonalViewBindingsKt.setFollowButtonVisibility(this.titleTv, topBarTagFollowState);
        }
    }
}
