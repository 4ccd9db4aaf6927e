/*
 * Binds a UiAlbum to the landscape album detail layout. Album fields drive the title, description,
 * time, favour count, status icon, both cover images and shadowView's visibility, and isSelected
 * drives topCoverImage and topBadge. Changes are recorded as bits in mDirtyFlags under the object
 * lock and applied later in executeBindings, which snapshots and clears them. Bits 0x2 and 0x4
 * refresh every view. Bit 0x1 alone refreshes only the two selection-driven views.
 */
package xxx.inner.android.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

import app.inner.android.BindingAdapters;
import app.inner.android.R;
import xxx.inner.android.album.AlbumViewsKt;
import xxx.inner.android.entity.UiAlbum;

public class AlbumDetailLandBinding extends AlbumDetailLandBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the id-only detail view is listed here, at index 11. The root and the ten bound views
     * fill indexes 0 to 10.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.album_cover_detail_view, 11);
    }
    // 0x1: album.isSelected changed, 0x2: album changed, 0x4: everything invalidated
    private long mDirtyFlags = -1L;
    private final ConstraintLayout rootLayout;

    public AlbumDetailLandBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings needs 12 entries so index 11 exists for the detail view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private AlbumDetailLandBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 1 observed field to the base class. That field is the album's isSelected flag,
        // tracked as local field 0.
        super(bindingComponent, root, 1, (ImageView) bindings[3], (SimpleDraweeView) bindings[1], (SimpleDraweeView) bindings[2]
                , (View) bindings[11], (TextView) bindings[7], (TextView) bindings[5], (TextView) bindings[4]
                , (SimpleDraweeView) bindings[8], (ImageView) bindings[9], (ImageView) bindings[10], (TextView) bindings[6]
        );
        // Tags on the mapped bound views are cleared once they have been read. detailView is
        // located by id, so its tag is kept.
        this.statusIcon.setTag(null);
        this.coverImage.setTag(null);
        this.backgroundImage.setTag(null);
        this.descView.setTag(null);
        this.favourCountView.setTag(null);
        this.nameView.setTag(null);
        this.topCoverImage.setTag(null);
        this.topBadge.setTag(null);
        this.shadowView.setTag(null);
        this.timeView.setTag(null);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(root);
        // Makes sure the first pass binds every view, whether or not an album has been set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Overwrites any earlier bits with 0x4, which both masks in executeBindings match, so
            // a full refresh follows.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0L) return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 1 (the album) is handled. Other ids report false and change nothing.
        if (1 == variableId) {
            setAlbum((UiAlbum) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setAlbum(UiAlbum album) {
        this.album = album;
        synchronized(this) {
            // Flags the album as changed, so the next pass reloads all album values and
            // re-registers the selection listener on the new album.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Routes a change on local field 0, the isSelected observable, to its handler.
                // Other local ids report no change.
                return onChangeSelected((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSelected(androidx.databinding.ObservableBoolean Selected, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    // A value change on isSelected sets only 0x1, which leaves the album-driven
                    // views untouched on the next pass.
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            default :
                return false;

        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the flags together under the lock lets updates during the pass
            // set new bits for a later pass.
            mDirtyFlags = 0;
        }
        UiAlbum album = this.album;
        int albumTopId = 0;
        boolean EntityExtKtVipStatusContent = false;
        String f_articleUpdateTime1 = null;
        androidx.databinding.ObservableBoolean AlbumIsSelected = null;
        boolean AlbumIsSelectedBoolean = false;
        int f_albumVipIconVisible = 0;
        String f_albumCoverUrl1 = null;
        int f_albumStatus1 = 0;
        String f_descString1 = null;
        int f_actionLayoutVisible = 0;
        String f_coverColor1 = null;
        int f_favourCount1 = 0;
        String f_titleString1 = null;

        if ((dirtyFlags & 0x7L) != 0) {
            if ((dirtyFlags & 0x6L) != 0) {
                // A null album leaves every value at its default: null strings, counts of 0 and
                // topId 0, so shadowView ends up GONE.
                if (album != null) {
                    // read album.newestTime
                    f_articleUpdateTime1 = album.getNewestTime();
                    // read album.coverUrl
                    f_albumCoverUrl1 = album.getCoverUrl();
                    // read album.serializeStatus
                    f_albumStatus1 = album.getSerializeStatus();
                    // read album.desc
                    f_descString1 = album.getDesc();
                    // read album.name
                    f_titleString1 = album.getName();
                    // read album.coverRgb
                    f_coverColor1 = album.getCoverRgb();
                    // read album.favourCount
                    f_favourCount1 = album.getFavourCount();
                    // read album.topId
                    albumTopId = album.getTopId();
                }


                // read album.topId == 1
                EntityExtKtVipStatusContent = (albumTopId) == (1);
                if ((dirtyFlags & 0x6L) != 0) {
                    if (EntityExtKtVipStatusContent) {
                        dirtyFlags |= 0x40L;
                    } else {
                        dirtyFlags |= 0x20L;
                    }
                }
                // visible only for the top album
                f_albumVipIconVisible = EntityExtKtVipStatusContent ? View.VISIBLE : View.GONE;
            }
            // read album.isSelected
            AlbumIsSelected = album != null ? album.isSelected() : null;
            // Follows whichever isSelected observable the current album holds, and unregisters
            // when it is null. A toggle on an album that is no longer bound does not reach this
            // binding.
            updateRegistration(0, AlbumIsSelected);


            // read the value of album.isSelected
            AlbumIsSelectedBoolean = AlbumIsSelected != null ? AlbumIsSelected.get() : false;
            if ((dirtyFlags & 0x7L) != 0) {
                if (AlbumIsSelectedBoolean) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
            // visible only while the album is selected
            f_actionLayoutVisible = AlbumIsSelectedBoolean ? View.VISIBLE : View.GONE;
        }
        // Skipped when only 0x1 is set. A selection toggle does not reload the cover and
        // background images.
        if ((dirtyFlags & 0x6L) != 0) {

            AlbumViewsKt.setArticleTag(this.statusIcon,
                    f_albumStatus1);
            BindingAdapters.resizeLoadUrlImageDim(this.coverImage, f_albumCoverUrl1, f_coverColor1);
            BindingAdapters.resizeLoadUrlImage(this.backgroundImage, f_albumCoverUrl1, f_coverColor1, (Integer)null
                    , (Integer)null);

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descView, f_descString1);

            AlbumViewsKt.setAlbumFavourNum(this.favourCountView, f_favourCount1);

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, f_titleString1);

            // Example: an album with topId 1 shows shadowView. Any other topId, including the 0
            // that a null album gives, hides it.
            this.shadowView.setVisibility(f_albumVipIconVisible);

            AlbumViewsKt.setAlbumUpdateTime(this.timeView, f_articleUpdateTime1);
        }
        // Every pass reaches this block, so both selection views always match isSelected, and a
        // null album or flag counts as false.
        if ((dirtyFlags & 0x7L) != 0) {

            this.topCoverImage.setVisibility(f_actionLayoutVisible);

            this.topBadge.setVisibility(f_actionLayoutVisible);
        }
    }

}
