/*
 * Binds an AlbumViewModel's observable fields to the album screen's views and tracks which values
 * changed in an 11-bit dirty mask. setViewModel and invalidateAll set bits and request a rebind.
 * The listeners installed by updateRegistration call onFieldChange, which sets the bit for one
 * observable slot. executeBindings then snapshots and clears the mask, re-reads and re-registers
 * only the observables whose section mask matches, and pushes the values into text views, the
 * avatar and the cover image. Every read and write of the mask happens under the object's lock.
 */
package xxx.inner.android.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.inner.android.BindingAdapters;
import app.inner.android.R;
import xxx.inner.android.album.AlbumViewModel;

public class AlbumFragmentBindingImpl extends AlbumFragmentBinding  {

    /**
     * There are no included sub-layouts, so mapBindings has nothing extra to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * Maps the layout ids of untagged views to their slots 10 to 27 in the bindings array. Slots 0
     * to 9 belong to the views whose tags the constructor clears.
     */
    @Nullable
    private static final SparseIntArray VIEWS_BY_ID;
    static {
        VIEWS_BY_ID = new SparseIntArray();
        VIEWS_BY_ID.put(R.id.album_abl, 10);
        VIEWS_BY_ID.put(R.id.album_info_ctl, 11);
        VIEWS_BY_ID.put(R.id.cover_bg_space, 12);
        VIEWS_BY_ID.put(R.id.album_tag_fl, 13);
        VIEWS_BY_ID.put(R.id.album_browse_tool_bar, 14);
        VIEWS_BY_ID.put(R.id.tool_bar_bottom_stroke, 15);
        VIEWS_BY_ID.put(R.id.up_back_ibn, 16);
        VIEWS_BY_ID.put(R.id.up_back_ibn_d, 17);
        VIEWS_BY_ID.put(R.id.album_tool_bar_more_action_ib, 18);
        VIEWS_BY_ID.put(R.id.album_more_action_d_ib, 19);
        VIEWS_BY_ID.put(R.id.album_tool_bar_share_action_ib, 20);
        VIEWS_BY_ID.put(R.id.album_share_action_d_ib, 21);
        VIEWS_BY_ID.put(R.id.album_article_sort_normal_tv, 22);
        VIEWS_BY_ID.put(R.id.album_article_sort_flag_v, 23);
        VIEWS_BY_ID.put(R.id.album_article_sort_flashback_tv, 24);
        VIEWS_BY_ID.put(R.id.album_posted_blog_rv, 25);
        VIEWS_BY_ID.put(R.id.posted_list_nothing_iv, 26);
        VIEWS_BY_ID.put(R.id.album_collection_tv, 27);
    }

    /**
     * mapBindings walks root and returns a 28-entry array, slots 0 to 27, which the private
     * constructor unpacks. The size must exceed the largest slot in VIEWS_BY_ID.
     */
    public AlbumFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, INCLUDES, VIEWS_BY_ID));
    }
    /**
     * Passes 9 as the local field count, one slot for each observable registered in
     * executeBindings (ids 0 to 8). Each array entry is cast by position to the base constructor's
     * parameter type. For example, slot 0, the root, becomes albumRefreshLayout, and slot 10
     * becomes albumAbl.
     */
    private AlbumFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
        // Clears the tags that located slots 0 to 9 during mapping, so those tag values do not
        // remain on the views.
        this.albumInfoTv.setTag(null);
        this.albumAvatar.setTag(null);
        this.albumDescTv.setTag(null);
        this.albumCoverView.setTag(null);
        this.albumTitleTv.setTag(null);
        this.albumCountTv.setTag(null);
        this.albumRefreshLayout.setTag(null);
        this.albumShareTv.setTag(null);
        this.albumShareDTv.setTag(null);
        this.albumArticleCountTv.setTag(null);
        // Attaches this binding to the root view so it can later be looked up from the root.
        setRootTag(root);
        // Queues a full first pass so every view is filled once.
        invalidateAll();
    }

    /**
     * Overwrites the mask rather than ORing into it. 0x400 is the full-rebind bit and is part of
     * every section mask in executeBindings, so every section runs. Single-field bits set earlier
     * can be dropped because the full pass covers them.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    /**
     * Reports pending work while any dirty bit is set. The mask starts as all ones, so a new
     * binding stays pending until its first executeBindings clears it.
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
     * Only variable id 47 is accepted, and it is passed to setViewModel through a cast, so a value
     * of another type throws ClassCastException. Any other id returns false and changes nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (47 == variableId) {
            setViewModel((AlbumViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable AlbumViewModel viewModel) {
        // Bit 0x200 is part of every section mask. A new model therefore makes executeBindings
        // re-read all nine observables and move each registration from the old model's fields to
        // the new ones. notifyPropertyChanged(47) tells observers of this binding that the
        // variable changed.
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    /**
     * Called by the listeners that updateRegistration installed. localFieldId is the slot given at
     * registration, 0 to 8, and the result tells whether the change dirtied anything. An unknown
     * slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Slot 0 is registered in executeBindings with the model's coverUrl observable, and
            // slot 5 with favourNum; the handler names stay as they are.
            case 0 :
                return onChangeViewModelTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelSubtitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelDesc((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelNote((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelShareText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelSortIndex((androidx.databinding.ObservableInt) object, fieldId);
            case 6 :
                return onChangeViewModelTag((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewModelCover((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeViewModelArticleCount((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    /**
     * ObservableField and ObservableInt report a new value with field id 0. This handler sets this
     * slot's bit, 0x1, and returns true so a rebind is requested. Any other id is ignored.
     */
    private boolean onChangeViewModelTitle(androidx.databinding.ObservableField<java.lang.String> ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Follows the same pattern with bit 0x2. The handlers below differ only in the bit they set:
     * 0x4, 0x8, 0x10, 0x20, 0x40, 0x80 and 0x100 for slots 2 to 8.
     */
    private boolean onChangeViewModelSubtitle(androidx.databinding.ObservableField<java.lang.String> ViewModelSubtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDesc(androidx.databinding.ObservableField<java.lang.String> ViewModelDesc, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNote(androidx.databinding.ObservableField<java.lang.String> ViewModelNote, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShareText(androidx.databinding.ObservableField<java.lang.String> ViewModelShareText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSortIndex(androidx.databinding.ObservableInt ViewModelSortIndex, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTag(androidx.databinding.ObservableField<java.lang.String> ViewModelTag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCover(androidx.databinding.ObservableField<java.lang.String> ViewModelCover, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelArticleCount(androidx.databinding.ObservableInt ViewModelArticleCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and zeroes the mask under the lock before any value is read. A change that
        // arrives during the pass then sets a fresh bit and causes another pass instead of being
        // lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every local starts as null or 0. When the model is null they keep those defaults, so
        // text views receive null and counts receive 0.
        androidx.databinding.ObservableField<java.lang.String> viewModelTitle = null;
        java.lang.String viewModelSubtitleGet = null;
        java.lang.String viewModelTitleGet = null;
        java.lang.String viewModelCoverGet = null;
        java.lang.String viewModelDescGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelShareText = null;
        int viewModelSortIndexGet = 0;
        androidx.databinding.ObservableField<java.lang.String> viewModelDesc = null;
        java.lang.String viewModelTagGet = null;
        java.lang.String viewModelStringFormatAlbumInfoTvResourcesGetStringMomentAlbumArticleCountFormatViewModelArticleCountGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTag = null;
        androidx.databinding.ObservableInt viewModelSortIndex = null;
        androidx.databinding.ObservableInt viewModelArticleCount = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelNote = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelCover = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelSubtitle = null;
        int viewModelArticleCountGet = 0;
        java.lang.String viewModelShareTextGet = null;
        java.lang.String viewModelNoteGet = null;
        // Reads the field once so that the whole pass works against one model.
        AlbumViewModel viewModel = this.viewModel;

        // 0x7ff covers all 11 bits, so any set bit means at least one value must be re-read.
        if ((dirtyFlags & 0x7ffL) != 0) {


            // 0x681 = 0x400 | 0x200 | 0x80 | 0x01. The cover address and colour are read together
            // because one image call below uses both.
            if ((dirtyFlags & 0x681L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.coverUrl
                        viewModelTitle = viewModel.getCoverUrl();
                        // read viewModel.cover
                        viewModelCover = viewModel.getCover();
                    }
                    // updateRegistration moves slot 0's listener to the current coverUrl
                    // observable, held in the local viewModelTitle, or removes it when that is
                    // null; slot 7 does the same for cover. This runs even for a null model, so
                    // the old model's fields no longer dirty this binding.
                    updateRegistration(0, viewModelTitle);
                    updateRegistration(7, viewModelCover);


                    if (viewModelTitle != null) {
                        // read viewModel.coverUrl.get()
                        viewModelTitleGet = viewModelTitle.get();
                    }
                    if (viewModelCover != null) {
                        // read viewModel.cover.get()
                        viewModelCoverGet = viewModelCover.get();
                    }
            }
            // 0x606 = 0x400 | 0x200 | 0x4 | 0x2. Subtitle and desc share one section because the
            // avatar adapter below takes both.
            if ((dirtyFlags & 0x606L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.subtitle
                        viewModelSubtitle = viewModel.getSubtitle();
                        // read viewModel.desc
                        viewModelDesc = viewModel.getDesc();
                    }
                    updateRegistration(1, viewModelSubtitle);
                    updateRegistration(2, viewModelDesc);


                    if (viewModelSubtitle != null) {
                        // read viewModel.subtitle.get()
                        viewModelSubtitleGet = viewModelSubtitle.get();
                    }
                    if (viewModelDesc != null) {
                        // read viewModel.desc.get()
                        viewModelDescGet = viewModelDesc.get();
                    }
            }
            // 0x608 selects note, which is shown in albumTitleTv.
            if ((dirtyFlags & 0x608L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.note
                        viewModelNote = viewModel.getNote();
                    }
                    updateRegistration(3, viewModelNote);


                    if (viewModelNote != null) {
                        // read viewModel.note.get()
                        viewModelNoteGet = viewModelNote.get();
                    }
            }
            // 0x610 selects shareText, which two views show.
            if ((dirtyFlags & 0x610L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.shareText
                        viewModelShareText = viewModel.getShareText();
                    }
                    updateRegistration(4, viewModelShareText);


                    if (viewModelShareText != null) {
                        // read viewModel.shareText.get()
                        viewModelShareTextGet = viewModelShareText.get();
                    }
            }
            // 0x620 selects bit 5. Its slot is registered with getFavourNum, which is read into
            // the local named viewModelSortIndex.
            if ((dirtyFlags & 0x620L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.favourNum
                        viewModelSortIndex = viewModel.getFavourNum();
                    }
                    updateRegistration(5, viewModelSortIndex);


                    if (viewModelSortIndex != null) {
                        // read viewModel.sortIndex.get()
                        viewModelSortIndexGet = viewModelSortIndex.get();
                    }
            }
            // 0x640 selects tag, which is shown in albumDescTv.
            if ((dirtyFlags & 0x640L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.tag
                        viewModelTag = viewModel.getTag();
                    }
                    updateRegistration(6, viewModelTag);


                    if (viewModelTag != null) {
                        // read viewModel.tag.get()
                        viewModelTagGet = viewModelTag.get();
                    }
            }
            // 0x700 = 0x400 | 0x200 | 0x100 selects articleCount.
            if ((dirtyFlags & 0x700L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.articleCount
                        viewModelArticleCount = viewModel.getArticleCount();
                    }
                    updateRegistration(8, viewModelArticleCount);


                    // If articleCount is null, the count stays 0. The count is then formatted into
                    // the moment_album_article_count_format string from albumInfoTv's resources. A
                    // count of 12 is passed as Integer 12, and a null model still formats 0 rather
                    // than leaving the view empty.
                    if (viewModelArticleCount != null) {
                        // read viewModel.articleCount.get()
                        viewModelArticleCountGet = viewModelArticleCount.get();
                    }


                    // read (viewModel.articleCount.get())
                    viewModelStringFormatAlbumInfoTvResourcesGetStringMomentAlbumArticleCountFormatViewModelArticleCountGet = java.lang.String.format(albumInfoTv.getResources().getString(R.string.moment_album_article_count_format), java.lang.Integer.valueOf(viewModelArticleCountGet));
            }
        }
        // The write sections reuse the read masks, so a view is set only when a value it uses was
        // re-read in this pass. Otherwise the default null and 0 locals would wipe views whose
        // data did not change.
        if ((dirtyFlags & 0x700L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.albumInfoTv, viewModelStringFormatAlbumInfoTvResourcesGetStringMomentAlbumArticleCountFormatViewModelArticleCountGet);
            // albumArticleCountTv receives the raw count through setAlbumMomentNum, while
            // albumInfoTv gets the formatted text.
            xxx.inner.android.album.AlbumViewsKt.setAlbumMomentNum(this.albumArticleCountTv, java.lang.Integer.valueOf(viewModelArticleCountGet));
        }
        if ((dirtyFlags & 0x606L) != 0) {

            // Subtitle and desc are passed as the two strings to loadAvatarImageAndKindIcon.
            BindingAdapters.loadAvatarImageAndKindIcon(this.albumAvatar, viewModelSubtitleGet, viewModelDescGet);
        }
        if ((dirtyFlags & 0x640L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.albumDescTv, viewModelTagGet);
        }
        if ((dirtyFlags & 0x681L) != 0) {

            com.facebook.drawee.view.SimpleDraweeView viewModelTitleAlbumCoverView = this.albumCoverView;
            java.lang.Integer oAndroidxDatabindingViewDataBindingNullBindingInteger = null;
            java.lang.Integer oAndroidxDatabindingViewDataBindingNullBindingIntegerNullObject = null;
            // The cover address and its colour go to the image adapter together; the last two
            // arguments are null.
            BindingAdapters.resizeLoadUrlImage(viewModelTitleAlbumCoverView, viewModelTitleGet, viewModelCoverGet, oAndroidxDatabindingViewDataBindingNullBindingInteger, oAndroidxDatabindingViewDataBindingNullBindingIntegerNullObject);
        }
        // The note value is what appears in albumTitleTv.
        if ((dirtyFlags & 0x608L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.albumTitleTv, viewModelNoteGet);
        }
        if ((dirtyFlags & 0x620L) != 0) {

            // The favourNum value reaches albumCountTv as an int, or as 0 when there is no model.
            xxx.inner.android.album.AlbumViewsKt.setAlbumFavourNum(this.albumCountTv, viewModelSortIndexGet);
        }
        if ((dirtyFlags & 0x610L) != 0) {

            // Both share text views receive the same string.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.albumShareTv, viewModelShareTextGet);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.albumShareDTv, viewModelShareTextGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.coverUrl
        flag 1 (0x2L): viewModel.subtitle
        flag 2 (0x4L): viewModel.desc
        flag 3 (0x8L): viewModel.note
        flag 4 (0x10L): viewModel.shareText
        flag 5 (0x20L): viewModel.favourNum
        flag 6 (0x40L): viewModel.tag
        flag 7 (0x80L): viewModel.cover
        flag 8 (0x100L): viewModel.articleCount
        flag 9 (0x200L): viewModel
        flag 10 (0x400L): full rebind
    flag mapping end*/
}
