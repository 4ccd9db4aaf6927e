/*
 * Keeps an album screen's views in step with an AlbumViewModel through Android data binding. The
 * constructor looks up the views once. After that, setViewModel or any of the nine observables the
 * view model exposes sets bits in a shared dirty-flag word, under a lock on this object, and asks
 * for a rebind. executeBindings later takes and clears those bits, re-reads only the observables
 * whose bits are set, and registers listeners on them again. It then pushes the values into text
 * setters and image-loading adapters. Bits 0x1 to 0x100 stand for single observables, 0x200 for a
 * new view model and 0x400 for a full refresh.
 */
package xxx.inner.android.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.inner.android.R;

/**
 * The view fields and the album field live in AlbumHeaderBinding; this class adds the change
 * tracking and the value-to-view wiring on top of them.
 */
public class AlbumDetailBindingImpl extends AlbumHeaderBinding  {

    /**
     * No included sub-layouts are mapped, so mapBindings resolves only this layout's own views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 10 to 27 of the array that mapBindings fills; slots 0 to 9 are found
     * through the layout's binding tags instead. The private constructor casts each slot to a
     * fixed view type, so a slot number changed here must also change in that cast list.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.album_abl, 10);
        sViewsWithIds.put(R.id.album_info_ctl, 11);
        sViewsWithIds.put(R.id.cover_bg_space, 12);
        sViewsWithIds.put(R.id.album_tag_fl, 13);
        sViewsWithIds.put(R.id.album_browse_tool_bar, 14);
        sViewsWithIds.put(R.id.tool_bar_bottom_stroke, 15);
        sViewsWithIds.put(R.id.up_back_ibn, 16);
        sViewsWithIds.put(R.id.up_back_ibn_d, 17);
        sViewsWithIds.put(R.id.album_tool_bar_more_action_ib, 18);
        sViewsWithIds.put(R.id.album_more_action_d_ib, 19);
        sViewsWithIds.put(R.id.album_tool_bar_share_action_ib, 20);
        sViewsWithIds.put(R.id.album_share_action_d_ib, 21);
        sViewsWithIds.put(R.id.album_article_sort_normal_tv, 22);
        sViewsWithIds.put(R.id.album_article_sort_flag_v, 23);
        sViewsWithIds.put(R.id.album_article_sort_flashback_tv, 24);
        sViewsWithIds.put(R.id.album_posted_blog_rv, 25);
        sViewsWithIds.put(R.id.posted_list_nothing_iv, 26);
        sViewsWithIds.put(R.id.album_collection_tv, 27);
    }

    /**
     * Holds one bit per thing that can need rebinding. It starts with every bit set so nothing is
     * skipped before the first bind, and the constructor then replaces it with 0x400 through
     * invalidateAll. It is read and written only inside synchronized(this).
     */
    private long mDirtyFlags = -1L;

    /**
     * Builds the array of 28 view slots (indexes 0 to 27) from the root and hands it to the
     * private constructor.
     */
    public AlbumDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent 
              bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    /**
     * The 9 passed to the base constructor is the number of observable slots. It matches
     * localFieldId 0 to 8 in onFieldChange and the indexes given to updateRegistration in
     * executeBindings.
     */
    private AlbumDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
        // Clears the tags that mapBindings used to find the views in slots 0 to 9, which are the
        // ones that receive bound values.
        this.albumTitle.setTag(null);
        this.authorAvatar.setTag(null);
        this.subtitleText.setTag(null);
        this.coverImage.setTag(null);
        this.articleCountText.setTag(null);
        this.shareText.setTag(null);
        this.swipeRefresh.setTag(null);
        this.sortText.setTag(null);
        this.moreActionText.setTag(null);
        this.replyText.setTag(null);
        // Tags the root with this binding so the binding can be found again from the view.
        setRootTag(root);
        // Forces the first executeBindings to read every value even though no view model is set
        // yet; with a null view model, text views receive null and the int values are 0.
        invalidateAll();
    }

    /**
     * Setting only 0x400 is enough, because every mask tested in executeBindings includes 0x400,
     * so this one bit selects every branch.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    /**
     * Returns true while any bit is set, that is, between a change being recorded and
     * executeBindings clearing the word.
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
     * Only variable id 47, the same id setViewModel notifies, is accepted. The cast throws
     * ClassCastException if another type is passed for that id, and any other id returns false so
     * the caller knows it was not handled.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (47 == variableId) {
            setViewModel((xxx.inner.android.album.AlbumViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the view model in the album field from the base class and marks 0x200, which is part
     * of every mask, so the next pass re-reads and re-registers all nine observables from the new
     * object. Null is accepted: the next pass then drops every registration and binds null text
     * and 0 counts.
     */
    public void setViewModel(@Nullable xxx.inner.android.album.AlbumViewModel ViewModel) {
        this.album = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        // Tells listeners on this binding that the variable changed before the rebind is
        // scheduled.
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    /**
     * Called when a registered observable fires. localFieldId is the slot passed to
     * updateRegistration, so slot 0 is the title observable, 7 the cover and 8 the article count.
     * The return value says whether anything was marked dirty, and unknown slots return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitleObservable((androidx.databinding.ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeLabelObservable((androidx.databinding.ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeSubtitleObservable((androidx.databinding.ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeCountObservable((androidx.databinding.ObservableField<String>) object, fieldId);
            case 4 :
                return onChangeDescriptionObservable((androidx.databinding.ObservableField<String>) object, fieldId);
            case 5 :
                return onChangeSortObservable((androidx.databinding.ObservableInt) object, fieldId);
            case 6 :
                return onChangeBadgeObservable((androidx.databinding.ObservableField<String>) object, fieldId);
            case 7 :
                return onChangeCoverObservable((androidx.databinding.ObservableField<String>) object, fieldId);
            case 8 :
                return onChangeArticleCountObservable((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, which an ObservableField or ObservableInt reports when its value changes,
     * marks bit 0x1; any other id is ignored and returns false. The eight handlers below follow
     * the same pattern with bits 0x2 through 0x100.
     */
    private boolean onChangeTitleObservable(androidx.databinding.ObservableField<String> TitleObservable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLabelObservable(androidx.databinding.ObservableField<String> LabelObservable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSubtitleObservable(androidx.databinding.ObservableField<String> SubtitleObservable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCountObservable(androidx.databinding.ObservableField<String> CountObservable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDescriptionObservable(androidx.databinding.ObservableField<String> DescriptionObservable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSortObservable(androidx.databinding.ObservableInt SortObservable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBadgeObservable(androidx.databinding.ObservableField<String> BadgeObservable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCoverObservable(androidx.databinding.ObservableField<String> CoverObservable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeArticleCountObservable(androidx.databinding.ObservableInt ArticleCountObservable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Works in two passes: it first reads the values the dirty bits call for, then writes them to
     * views under the same masks. Each mask is the observable's own bit plus 0x200 and 0x400.
     * Example: if only the sort observable fires, the word is 0x20, only the 0x620 checks match,
     * and bindSortState is the sole view update.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the bits under the lock, so a change that arrives while this pass runs
        // sets a fresh bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTitleObservableGet = null;
        java.lang.String viewModelLabelObservableGet = null;
        java.lang.String viewModelCountObservableGet = null;
        xxx.inner.android.album.AlbumViewModel viewModel = this.album;
        java.lang.String viewModelBadgeObservableGet = null;
        java.lang.String viewModelDescriptionObservableGet = null;
        java.lang.String viewModelCoverObservableGet = null;
        int viewModelSortObservableGet = 0;
        java.lang.String viewModelSubtitleObservableGet = null;
        int viewModelArticleCountObservableGet = 0;
        java.lang.String viewModelArticleCountObservableBToPluralsAlbumArticleCountFormatViewModelArticleCountObservableGet = null;

        // 0x7ff covers all eleven bits; with none set there is nothing to read.
        if ((dirtyFlags & 0x7ffL) != 0) {

                // read viewModel.labelObservable
                androidx.databinding.ObservableField<String> viewModelLabelObservable = null;
                // read viewModel.countObservable
                androidx.databinding.ObservableField<String> viewModelCountObservable = null;
                // read viewModel.descriptionObservable
                androidx.databinding.ObservableField<String> viewModelDescriptionObservable = null;
                // read viewModel.sortObservable
                androidx.databinding.ObservableInt viewModelSortObservable = null;
                // read viewModel.badgeObservable
                androidx.databinding.ObservableField<String> viewModelBadgeObservable = null;
                // read viewModel.articleCountObservable
                androidx.databinding.ObservableInt viewModelArticleCountObservable = null;
                // read viewModel.coverObservable
                androidx.databinding.ObservableField<String> viewModelCoverObservable = null;
                // read viewModel.titleObservable
                androidx.databinding.ObservableField<String> viewModelTitleObservable = null;
                // read viewModel.subtitleObservable
                androidx.databinding.ObservableField<String> viewModelSubtitleObservable = null;

                // Title and cover share one mask (0x1 and 0x80, plus 0x200 and 0x400) because
                // loadImage takes both values, so a change to either one re-reads both.
                if ((dirtyFlags & 0x681L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.titleObservable
                        viewModelTitleObservable = viewModel.getTitleObservable();
                        // read viewModel.coverObservable
                        viewModelCoverObservable = viewModel.getCoverObservable();
                    }

                    // Registers the slot 0 listener on the current title observable, replacing any
                    // earlier one. A null observable just drops the registration, which is why
                    // this runs even when the view model is null.
                    updateRegistration(0, viewModelTitleObservable);


                    updateRegistration(7, viewModelCoverObservable);

                        // read viewModel.titleObservable != null ? viewModel.titleObservable.get() : null
                        viewModelTitleObservableGet = ((viewModelTitleObservable != null) ? (viewModelTitleObservable.get()) : (null));
                        // read viewModel.coverObservable != null ? viewModel.coverObservable.get() : null
                        viewModelCoverObservableGet = ((viewModelCoverObservable != null) ? (viewModelCoverObservable.get()) : (null));
                }
                // Label and subtitle are grouped the same way because loadAvatar needs both
                // values.
                if ((dirtyFlags & 0x606L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.labelObservable
                        viewModelLabelObservable = viewModel.getLabelObservable();
                        // read viewModel.subtitleObservable
                        viewModelSubtitleObservable = viewModel.getSubtitleObservable();
                    }

                    updateRegistration(1, viewModelLabelObservable);


                    updateRegistration(2, viewModelSubtitleObservable);

                        // read viewModel.labelObservable != null ? viewModel.labelObservable.get() : null
                        viewModelLabelObservableGet = ((viewModelLabelObservable != null) ? (viewModelLabelObservable.get()) : (null));
                        // read viewModel.subtitleObservable != null ? viewModel.subtitleObservable.get() : null
                        viewModelSubtitleObservableGet = ((viewModelSubtitleObservable != null) ? (viewModelSubtitleObservable.get()) : (null));
                }
                if ((dirtyFlags & 0x608L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.countObservable
                        viewModelCountObservable = viewModel.getCountObservable();
                    }

                    updateRegistration(3, viewModelCountObservable);

                        // read viewModel.countObservable != null ? viewModel.countObservable.get() : null
                        viewModelCountObservableGet = ((viewModelCountObservable != null) ? (viewModelCountObservable.get()) : (null));
                }
                if ((dirtyFlags & 0x610L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.descriptionObservable
                        viewModelDescriptionObservable = viewModel.getDescriptionObservable();
                    }

                    updateRegistration(4, viewModelDescriptionObservable);

                        // read viewModel.descriptionObservable != null ? viewModel.descriptionObservable.get() : null
                        viewModelDescriptionObservableGet = ((viewModelDescriptionObservable != null) ? (viewModelDescriptionObservable.get()) : (null));
                }
                // An ObservableInt falls back to 0 rather than null when the view model or the
                // observable is missing.
                if ((dirtyFlags & 0x620L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.sortObservable
                        viewModelSortObservable = viewModel.getSortObservable();
                    }

                    updateRegistration(5, viewModelSortObservable);

                        // read viewModel.sortObservable != null ? viewModel.sortObservable.get() : 0
                        viewModelSortObservableGet = ((viewModelSortObservable != null) ? (viewModelSortObservable.get()) : (0));
                }
                if ((dirtyFlags & 0x640L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.badgeObservable
                        viewModelBadgeObservable = viewModel.getBadgeObservable();
                    }

                    updateRegistration(6, viewModelBadgeObservable);

                        // read viewModel.badgeObservable != null ? viewModel.badgeObservable.get() : null
                        viewModelBadgeObservableGet = ((viewModelBadgeObservable != null) ? (viewModelBadgeObservable.get()) : (null));
                }
                // Example: with an article count of 3, the format string from
                // R.string.moment_album_article_count_format is filled with Integer 3. The
                // resource lookup goes through albumTitle's resources, and the same int goes
                // unformatted to setAlbumMomentNum below.
                if ((dirtyFlags & 0x700L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.articleCountObservable
                        viewModelArticleCountObservable = viewModel.getArticleCountObservable();
                    }

                    updateRegistration(8, viewModelArticleCountObservable);

                        // read viewModel.articleCountObservable != null ? viewModel.articleCountObservable.get() : 0
                        viewModelArticleCountObservableGet = ((viewModelArticleCountObservable != null) ? (viewModelArticleCountObservable.get()) : (0));
                        // format the article count with the string resource
                        viewModelArticleCountObservableBToPluralsAlbumArticleCountFormatViewModelArticleCountObservableGet = String.format(this.albumTitle.getResources().getString(R.string.moment_album_article_count_format), Integer.valueOf(viewModelArticleCountObservableGet));
                }
        }
        // In this second pass the view writes use the same masks as the reads, so each setter runs
        // only when its values were refreshed above.
        if ((dirtyFlags & 0x700L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.albumTitle, viewModelArticleCountObservableBToPluralsAlbumArticleCountFormatViewModelArticleCountObservableGet);
            xxx.inner.android.album.AlbumViewsKt.setAlbumMomentNum(this.replyText, viewModelArticleCountObservableGet);
        }
        if ((dirtyFlags & 0x606L) != 0) {

            app.inner.android.BindingAdapters.loadAvatar(this.authorAvatar, viewModelLabelObservableGet, viewModelSubtitleObservableGet);
        }
        if ((dirtyFlags & 0x640L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, viewModelBadgeObservableGet);
        }
        if ((dirtyFlags & 0x681L) != 0) {

            app.inner.android.BindingAdapters.loadImage(this.coverImage, viewModelTitleObservableGet, viewModelCoverObservableGet, ((java.lang.Integer)null), ((java.lang.Integer)null));
        }
        if ((dirtyFlags & 0x608L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.articleCountText, viewModelCountObservableGet);
        }
        if ((dirtyFlags & 0x620L) != 0) {

            xxx.inner.android.album.AlbumViewsKt.bindSortState(this.shareText, viewModelSortObservableGet);
        }
        // One description observable feeds two text views, so both are updated together under the
        // 0x610 mask.
        if ((dirtyFlags & 0x610L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sortText, viewModelDescriptionObservableGet);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.moreActionText, viewModelDescriptionObservableGet);
        }
    }
}
