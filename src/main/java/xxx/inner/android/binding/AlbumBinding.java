/*
 * Binds an AlbumViewModel to the album screen by reading its observable fields and pushing their
 * values into text views, an avatar and a cover image. Each observable is registered under a local
 * field id from 0 to 8, and when one reports a change, onFieldChange sets its bit in dirtyFlags
 * and a rebind follows. executeBindings snapshots and clears the flags, rereads only the fields
 * whose own bit, the album bit or the full-rebind bit is set, and updates just the views fed by
 * them. Setting a new album marks everything stale, so every field is reread and re-registered on
 * the next pass.
 */
package xxx.inner.android.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.inner.android.BindingAdapters;
import app.inner.android.R;
import xxx.inner.android.album.AlbumViewModel;
import xxx.inner.android.album.AlbumViewsKt;

public class AlbumBinding extends AlbumBaseBinding  {

    /**
     * No included layouts, so mapBindings finds views only through binding tags and the id map
     * below.
     */
    @Nullable
    private static final IncludedLayouts includes = null;
    /**
     * Maps view ids to slots 10 to 27 of the bindings array; slots 0 to 9 hold the ten tagged
     * views the constructor clears with setTag(null), giving the 28 slots passed to mapBindings.
     */
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.album_abl, 10);
        viewIdMap.put(R.id.album_info_ctl, 11);
        viewIdMap.put(R.id.cover_bg_space, 12);
        viewIdMap.put(R.id.album_tag_fl, 13);
        viewIdMap.put(R.id.album_browse_tool_bar, 14);
        viewIdMap.put(R.id.tool_bar_bottom_stroke, 15);
        viewIdMap.put(R.id.up_back_ibn, 16);
        viewIdMap.put(R.id.up_back_ibn_d, 17);
        viewIdMap.put(R.id.album_tool_bar_more_action_ib, 18);
        viewIdMap.put(R.id.album_more_action_d_ib, 19);
        viewIdMap.put(R.id.album_tool_bar_share_action_ib, 20);
        viewIdMap.put(R.id.album_share_action_d_ib, 21);
        viewIdMap.put(R.id.album_article_sort_normal_tv, 22);
        viewIdMap.put(R.id.album_article_sort_flag_v, 23);
        viewIdMap.put(R.id.album_article_sort_flashback_tv, 24);
        viewIdMap.put(R.id.album_posted_blog_rv, 25);
        viewIdMap.put(R.id.posted_list_nothing_iv, 26);
        viewIdMap.put(R.id.album_collection_tv, 27);
    }

    // one bit per observed field plus 0x200 for the album itself; 0x400 forces a full rebind
    private long dirtyFlags = -1;
    /**
     * mapBindings walks the view tree once and returns the views indexed by slot; the private
     * constructor then hands them to the base class.
     */
    public AlbumBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 28, includes, viewIdMap));
    }
    /**
     * The 9 given to super is the local field count, matching ids 0 to 8 used with
     * updateRegistration; each cast picks a slot, for example slot 0 is the swipe-refresh root and
     * slot 1 the cover image.
     */
    private AlbumBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 9
            , (com.google.android.material.appbar.AppBarLayout) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[22]
            , (xxx.inner.android.media.image.AvatarDraweeView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (androidx.appcompat.widget.Toolbar) bindings[14]
            , (android.widget.TextView) bindings[27]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[11]
            , (xxx.inner.android.common.CommonSwipeRefreshLayout) bindings[0]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.TextView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[25]
            , (android.widget.ImageButton) bindings[21]
            , (com.google.android.flexbox.FlexboxLayout) bindings[13]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.TextView) bindings[3]
            , (android.widget.Space) bindings[12]
            , (android.widget.ImageView) bindings[26]
            , (android.view.View) bindings[15]
            , (android.widget.ImageButton) bindings[16]
            , (android.widget.ImageButton) bindings[17]
        );
        // Clearing the tags removes the binding markers mapBindings relied on to find these ten
        // views.
        this.articleCountText.setTag(null);
        this.avatar.setTag(null);
        this.titleText.setTag(null);
        this.coverImage.setTag(null);
        this.tagText.setTag(null);
        this.likeCountText.setTag(null);
        this.swipeRefresh.setTag(null);
        this.postedLabel.setTag(null);
        this.descriptionText.setTag(null);
        this.commentCountText.setTag(null);
        setRootTag(root);
        // Starting with the full-rebind bit makes the first executeBindings visit every block even
        // before an album is set, writing nulls and zeros to the views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough: the single 0x400 bit matches every mask in
                // executeBindings, so earlier bits add nothing.
                dirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock that every flag update uses, so a bit set on another thread is
        // seen.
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
            // Only variable id 47 is handled; any other id leaves the binding untouched and
            // returns false, so the caller can tell the variable does not belong here.
            if (47 == variableId) {
                setAlbum((xxx.inner.android.album.AlbumViewModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
        }

    /**
     * The album object itself is not registered; only its fields are, during executeBindings. Bit
     * 0x200 is in every mask, so the next pass rereads all fields and moves each registration from
     * the old album's observables to the new one's; with a null album it unregisters them and
     * clears the views.
     */
    public void setAlbum(@Nullable xxx.inner.android.album.AlbumViewModel Album) {
        this.album = Album;
        synchronized(this) {
            dirtyFlags |= 0x200L;
        }
        // Uses the same id 47 that setVariable accepts, so listeners on this binding learn that
        // the album variable changed.
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The case number is the local field id given to updateRegistration in executeBindings,
        // e.g. 0 is the cover URL field and 7 the cover fallback URL; true tells the base class a
        // rebind is needed, and an unknown id returns false.
        switch (localFieldId) {
            case 0 :
                return onFirstTextChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onSecondTextChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onThirdTextChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onFourthTextChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onFifthTextChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onCountChanged((androidx.databinding.ObservableInt) object, fieldId);
            case 6 :
                return onSixthTextChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onSeventhTextChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 8 :
                return onSecondCountChanged((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    // fieldId 0 means the whole observable changed
    private boolean onFirstTextChanged(androidx.databinding.ObservableField<java.lang.String> Album, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 is matched only by mask 0x681, so this change rereads the two cover
                    // URLs and reloads the cover image, leaving the other views alone.
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onSecondTextChanged(androidx.databinding.ObservableField<java.lang.String> Album, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Shares mask 0x606 with the bit 0x4 set below, so a change to either URL
                    // reloads the avatar with both values.
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onThirdTextChanged(androidx.databinding.ObservableField<java.lang.String> Album, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onFourthTextChanged(androidx.databinding.ObservableField<java.lang.String> Album, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onFifthTextChanged(androidx.databinding.ObservableField<java.lang.String> Album, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onCountChanged(androidx.databinding.ObservableInt Album, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x20 reruns only the favour-count block, so likeCountText is the only
                    // view updated.
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onSixthTextChanged(androidx.databinding.ObservableField<java.lang.String> Album, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onSeventhTextChanged(androidx.databinding.ObservableField<java.lang.String> Album, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x80 joins bit 0x1 under mask 0x681 because the cover image is loaded
                    // from both the cover URL and its fallback.
                    dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onSecondCountChanged(androidx.databinding.ObservableInt Album, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x100 falls under mask 0x700, which reformats articleCountText and
                    // updates commentCountText from the moment count.
                    dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying the flags and zeroing them inside the lock means a field that changes while the
        // views are being updated sets a fresh bit and triggers another pass instead of being
        // lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        AlbumViewModel album = this.album;
        // Defaults stay null or 0 when the album is null; a skipped block's default is never
        // written because the view updates below use the same masks.
        String albumCoverUrl = null;
        String albumCoverFallbackUrl = null;
        String albumAvatarUrl = null;
        String albumKindIconUrl = null;
        String albumTagText = null;
        String albumDescription = null;
        int albumFavourNum = 0;
        String albumTitle = null;
        String albumArticleCount = null;
        int albumMomentCount = 0;

        // 0x7ff covers bits 0 to 10, every field bit plus the album and full-rebind bits.
        if ((dirtyFlags & 0x7ffL) != 0) {
            // Example: after only onFirstTextChanged, dirtyFlags is 0x1; 0x1 & 0x681 is non-zero
            // so this block runs, while 0x1 & 0x606 is 0 and the avatar block is skipped.
            if ((dirtyFlags & 0x681L) != 0) {
                    ObservableField<String> albumCoverUrlField = null;
                    ObservableField<String> albumCoverFallbackUrlField = null;
                    if (album != null) {
                        albumCoverUrlField = album.getCoverUrl();
                        albumCoverFallbackUrlField = album.getCoverFallbackUrl();
                    }
                    // Called even with null fields, so the listener leaves any observable from a
                    // previous album; these ids must match the cases in onFieldChange.
                    updateRegistration(0, albumCoverUrlField);
                    updateRegistration(7, albumCoverFallbackUrlField);
                    if (albumCoverUrlField != null) {
                        albumCoverUrl = albumCoverUrlField.get();
                    }
                    if (albumCoverFallbackUrlField != null) {
                        albumCoverFallbackUrl = albumCoverFallbackUrlField.get();
                    }
            }
            if ((dirtyFlags & 0x606L) != 0) {
                    ObservableField<String> albumAvatarUrlField = null;
                    ObservableField<String> albumKindIconUrlField = null;
                    if (album != null) {
                        albumAvatarUrlField = album.getAvatarUrl();
                        albumKindIconUrlField = album.getKindIconUrl();
                    }
                    updateRegistration(1, albumAvatarUrlField);
                    updateRegistration(2, albumKindIconUrlField);
                    if (albumAvatarUrlField != null) {
                        albumAvatarUrl = albumAvatarUrlField.get();
                    }
                    if (albumKindIconUrlField != null) {
                        albumKindIconUrl = albumKindIconUrlField.get();
                    }
            }
            if ((dirtyFlags & 0x608L) != 0) {
                    ObservableField<String> albumTagTextField = null;
                    if (album != null) {
                        albumTagTextField = album.getTagText();
                    }
                    updateRegistration(3, albumTagTextField);
                    if (albumTagTextField != null) {
                        albumTagText = albumTagTextField.get();
                    }
            }
            if ((dirtyFlags & 0x610L) != 0) {
                    ObservableField<String> albumDescriptionField = null;
                    if (album != null) {
                        albumDescriptionField = album.getDescription();
                    }
                    updateRegistration(4, albumDescriptionField);
                    if (albumDescriptionField != null) {
                        albumDescription = albumDescriptionField.get();
                    }
            }
            if ((dirtyFlags & 0x620L) != 0) {
                    ObservableInt albumFavourNumField = null;
                    if (album != null) {
                        albumFavourNumField = album.getFavourNum();
                    }
                    updateRegistration(5, albumFavourNumField);
                    if (albumFavourNumField != null) {
                        albumFavourNum = albumFavourNumField.get();
                    }
            }
            if ((dirtyFlags & 0x640L) != 0) {
                    ObservableField<String> albumTitleField = null;
                    if (album != null) {
                        albumTitleField = album.getTitle();
                    }
                    updateRegistration(6, albumTitleField);
                    if (albumTitleField != null) {
                        albumTitle = albumTitleField.get();
                    }
            }
            if ((dirtyFlags & 0x700L) != 0) {
                    ObservableInt albumMomentCountField = null;
                    if (album != null) {
                        albumMomentCountField = album.getMomentCount();
                    }
                    updateRegistration(8, albumMomentCountField);
                    if (albumMomentCountField != null) {
                        albumMomentCount = albumMomentCountField.get();
                    }
                    // Formatted through a string resource whenever this block runs, including for
                    // a null album, where the count is 0.
                    albumArticleCount = String.format(this.articleCountText.getResources().getString(R.string.moment_album_article_count_format), Integer.valueOf(albumMomentCount));
            }
        }
        // Each view update reuses its read mask, so a view is written only with values freshly
        // read in this pass.
        if ((dirtyFlags & 0x700L) != 0) {
            TextViewBindingAdapter.setText(this.articleCountText, albumArticleCount);
            AlbumViewsKt.setAlbumMomentNum(this.commentCountText, Integer.valueOf(albumMomentCount));
        }
        if ((dirtyFlags & 0x606L) != 0) {
            BindingAdapters.loadAvatarImageAndKindIcon(this.avatar, albumAvatarUrl, albumKindIconUrl);
        }
        if ((dirtyFlags & 0x640L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, albumTitle);
        }
        if ((dirtyFlags & 0x681L) != 0) {
            BindingAdapters.resizeLoadUrlImage(this.coverImage, albumCoverUrl, albumCoverFallbackUrl, null, null);
        }
        if ((dirtyFlags & 0x608L) != 0) {
            TextViewBindingAdapter.setText(this.tagText, albumTagText);
        }
        if ((dirtyFlags & 0x620L) != 0) {
            AlbumViewsKt.setAlbumFavourNum(this.likeCountText, albumFavourNum);
        }
        // The same description value goes to both postedLabel and descriptionText.
        if ((dirtyFlags & 0x610L) != 0) {
            TextViewBindingAdapter.setText(this.postedLabel, albumDescription);
            TextViewBindingAdapter.setText(this.descriptionText, albumDescription);
        }
    }
}
