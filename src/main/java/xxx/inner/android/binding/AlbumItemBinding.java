/*
 * Binds a UiAlbum to an album list item. Album fields set the cover image, title, description,
 * favour count and time, plus lockIconView's visibility, and isSelected shows or hides avatarView
 * and iconView. setAlbum and selection changes set bits in mDirtyFlags under the object lock and
 * request a rebind. executeBindings takes and clears the bits, then updates only the views whose
 * sources changed. Bit 0x1 alone leaves the album-driven views unchanged.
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
import xxx.inner.android.album.AlbumViewsKt;
import xxx.inner.android.entity.UiAlbum;

public class AlbumItemBinding extends AlbumItemBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No view is looked up by id, so every slot mapBindings fills comes from a bound view.
     */
    private static final SparseIntArray sViewsWithIds = null;

    // 0x1: album.isSelected changed, 0x2: album changed, 0x4: everything invalidated
    private long mDirtyFlags = -1L;
    private final ConstraintLayout rootLayout;

    public AlbumItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Nine slots: slot 0 is the root ConstraintLayout and slots 1 to 8 are the eight bound
        // views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private AlbumItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (SimpleDraweeView) bindings[1], (TextView) bindings[5], (TextView) bindings[3]
                , (TextView) bindings[2], (SimpleDraweeView) bindings[6], (ImageView) bindings[7], (ImageView) bindings[8]
                , (TextView) bindings[4]);
        // Every mapped view, the root included, has its tag cleared once it has been read.
        this.coverView.setTag(null);
        this.titleText.setTag(null);
        this.descText.setTag(null);
        this.countText.setTag(null);
        this.avatarView.setTag(null);
        this.iconView.setTag(null);
        this.lockIconView.setTag(null);
        this.timeText.setTag(null);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty, so the first pass fills every view even with no album set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 4L is bit 0x4, the full-invalidation bit, which both masks in executeBindings match.
            mDirtyFlags = 4L;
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
        if (1 == variableId) {
            // Only variable id 1 is accepted. Any other id returns false without changing state.
            setAlbum((UiAlbum) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setAlbum(UiAlbum album) {
        this.album = album;
        synchronized(this) {
            // Bit 0x2 makes the next pass re-read the album and re-register the selection listener
            // on it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the isSelected observable. A true result asks the base class
                // for a rebind.
                return onChangeSelected((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSelected(androidx.databinding.ObservableBoolean Selected, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    // Sets only 0x1, so a selection toggle refreshes avatarView and iconView and
                    // leaves the cover image alone.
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
            // Reads and zeroes the flags under one lock, so changes made during the pass queue
            // another pass.
            mDirtyFlags = 0;
        }
        int f_starCount = 0;
        UiAlbum album = this.album;
        int albumTopId = 0;
        boolean EntityExtKtVipStatusContent = false;
        String f_albumUpdateTime1 = null;
        androidx.databinding.ObservableBoolean AlbumIsSelected = null;
        boolean AlbumIsSelectedBoolean = false;
        int f_albumVipIconVisible = 0;
        String f_albumCoverUrl1 = null;
        String f_descString1 = null;
        int f_actionLayoutVisible = 0;
        String f_titleString1 = null;
        String f_coverColor1 = null;

        if ((dirtyFlags & 0x7L) != 0) {
            if ((dirtyFlags & 0x6L) != 0) {
                // A null album leaves null strings and zero counts, and topId stays 0, so
                // lockIconView is hidden.
                if (album != null) {
                    // read album.newestTime
                    f_albumUpdateTime1 = album.getNewestTime();
                    // read album.coverUrl
                    f_albumCoverUrl1 = album.getCoverUrl();
                    // read album.desc
                    f_descString1 = album.getDesc();
                    // read album.name
                    f_titleString1 = album.getName();
                    // read album.coverRgb
                    f_coverColor1 = album.getCoverRgb();
                    // read album.favourCount
                    f_starCount = album.getFavourCount();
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
            // Points the local field 0 listener at the current album's isSelected flag, or removes
            // it for a null album or flag.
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

        // Only runs for a new album or a full invalidation. A bare selection change (0x1) skips
        // it.
        if ((dirtyFlags & 0x6L) != 0) {
            BindingAdapters.resizeLoadUrlImage(this.coverView, f_albumCoverUrl1, f_coverColor1, (Integer)null,
                    (Integer)null);

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, f_titleString1);

            AlbumViewsKt.setAlbumFavourNum(this.countText, f_starCount);

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descText, f_descString1);

            // Example: topId 1 shows the lock icon, and any other value hides it.
            this.lockIconView.setVisibility(f_albumVipIconVisible);

            AlbumViewsKt.setAlbumUpdateTime(this.timeText, f_albumUpdateTime1);
        }
        // Runs on every pass: selected true shows both views, and false or a null flag hides them.
        if ((dirtyFlags & 0x7L) != 0) {

            this.avatarView.setVisibility(f_actionLayoutVisible);

            this.iconView.setVisibility(f_actionLayoutVisible);
        }
    }

}
