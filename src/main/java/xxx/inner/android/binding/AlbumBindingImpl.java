/*
 * Binds a UiAlbum to an album layout with a ConstraintLayout root. The constructor collects the
 * views, and both album changes and full invalidations set bits in mDirtyFlags and then request a
 * rebind. executeBindings later takes and clears those bits under the object lock. It reads the
 * album's name, cover URL, cover color, description and serialize status, and pushes them into the
 * views through binding adapters. Bit 0x1 marks a new album and bit 0x2 marks a full refresh, and
 * either one rewrites every bound view.
 */
package xxx.inner.android.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.inner.android.R;
import xxx.inner.android.entity.UiAlbum;

public class AlbumBindingImpl extends AlbumBinding3  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views without a binding expression are found by id instead of by tag. These two ids put
        // the cover detail view at slot 6 and the count view at slot 7 of the bindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.album_cover_detail_view, 6);
        sViewsWithIds.put(R.id.album_simple_count_tv, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public AlbumBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated layout and returns an array of 8 slots. Tagged views are
        // placed at their tag index, and the two id-mapped views are placed through sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private AlbumBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The album is a plain object, so zero local fields are registered for observation. The
        // casts must follow the super constructor's parameter order; for example, slot 3 becomes
        // statusView and slot 1 becomes coverView.
        super(bindingComponent, root, 0
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[3]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[1]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[2]
            , (android.view.View) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            );
        // Clears the tags that marked these views for lookup. The id-mapped views at slots 6 and 7
        // carry no such tag.
        this.statusView.setTag(null);
        this.coverView.setTag(null);
        this.coverDetailImage.setTag(null);
        this.descView.setTag(null);
        this.nameView.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so it can be fetched from that view later.
        setRootTag(root);
        // Marks everything dirty so the first pass fills every view even before any album is set.
        // In that case the views receive null, or 0 for the status.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs the flags, because bit 0x2 alone already makes
                // executeBindings rebind everything.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true while any bit is set, that is, until executeBindings has taken the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // This is the only id accepted, and it is routed to setAlbum. Any other id returns false
        // so the caller can tell that the variable does not belong to this layout. A value of the
        // wrong type throws ClassCastException at the cast.
        if (1 == variableId) {
            setAlbum((UiAlbum) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAlbum(@Nullable UiAlbum Album) {
        this.album = Album;
        synchronized(this) {
            // Sets the album bit under the same lock that executeBindings uses to snapshot the
            // flags, so a set made during a pass is not lost.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a field change to handle.
        return false;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags in one locked step. Anything marked dirty after this
            // point waits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String albumName = null;
        java.lang.String albumCoverRgb = null;
        UiAlbum album = this.album;
        java.lang.String albumCoverUrl = null;
        int albumSerializeStatus = 0;
        java.lang.String albumDesc = null;

        // Mask 0x3 covers both the album bit and the full-refresh bit. If the album is null, the
        // locals keep their defaults, so the text views get null and setArticleTag gets 0.
        if ((dirtyFlags & 0x3L) != 0) {

                if (album != null) {
                    // read album.name
                    albumName = album.getName();
                    // read album.coverRgb
                    albumCoverRgb = album.getCoverRgb();
                    // read album.coverUrl
                    albumCoverUrl = album.getCoverUrl();
                    // read album.serializeStatus
                    albumSerializeStatus = album.getSerializeStatus();
                    // read album.desc
                    albumDesc = album.getDesc();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // Example: setAlbum(a) sets 0x1, and 0x1 & 0x3 is nonzero. The status tag, both cover
            // images and both texts are therefore all rewritten from a, even if only one value
            // changed.
            xxx.inner.android.album.AlbumViewsKt.setArticleTag(this.statusView, (albumSerializeStatus));
            app.inner.android.BindingAdapters.resizeLoadUrlImageDim(this.coverView, albumCoverUrl, albumCoverRgb);
            app.inner.android.BindingAdapters.resizeLoadUrlImage(this.coverDetailImage, albumCoverUrl, albumCoverRgb, null, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descView, albumDesc);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, albumName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): album
    flag mapping end*/
}
