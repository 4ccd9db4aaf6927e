/*
 * Keeps the album detail screen's views in step with an AlbumViewModel through a dirty-bit scheme.
 * The constructor maps 35 views and schedules a full pass. setViewModel, the field-change handlers
 * and invalidateAll each set bits in mDirtyFlags and request a rebind. executeBindings then takes
 * and clears those bits, re-reads only the observable values whose bits are set, re-registers
 * listeners on them, and writes them to the matching views. Bits 0 to 11 belong to the twelve
 * observables, bit 12 to the view model and bit 13 to a full refresh.
 */
package xxx.inner.android.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import app.inner.android.BR;
import app.inner.android.BindingAdapters;
import app.inner.android.R;
import xxx.inner.android.album.AlbumViewModel;
import xxx.inner.android.album.AlbumViewsKt;
import xxx.inner.android.common.CommonSwipeRefreshLayout;
import xxx.inner.android.common.ShadowLayout;
import xxx.inner.android.media.image.AvatarDraweeView;

public class AlbumDetailBinding2 extends AlbumInfoBinding {

    /**
     * There are no included layouts, so mapBindings gets null here and maps only the views of this
     * layout itself.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids with no binding expression to their slots, 15 to 34, in the array returned by
     * mapBindings; slots 0 to 14 are filled by mapBindings from the layout's binding tags.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.album_abl, 15);
        sViewsWithIds.put(R.id.album_info_ctl, 16);
        sViewsWithIds.put(R.id.album_cover_detail_view, 17);
        sViewsWithIds.put(R.id.album_tag_fl, 18);
        sViewsWithIds.put(R.id.album_author_info_cl, 19);
        sViewsWithIds.put(R.id.album_author_follow_tv, 20);
        sViewsWithIds.put(R.id.album_browse_tool_bar, 21);
        sViewsWithIds.put(R.id.tool_bar_bottom_stroke, 22);
        sViewsWithIds.put(R.id.up_back_ibn, 23);
        sViewsWithIds.put(R.id.up_back_ibn_d, 24);
        sViewsWithIds.put(R.id.album_tool_bar_more_action_ib, 25);
        sViewsWithIds.put(R.id.album_more_action_d_ib, 26);
        sViewsWithIds.put(R.id.album_tool_bar_share_action_ib, 27);
        sViewsWithIds.put(R.id.album_share_action_d_ib, 28);
        sViewsWithIds.put(R.id.album_article_sort_normal_tv, 29);
        sViewsWithIds.put(R.id.album_article_sort_flag_v, 30);
        sViewsWithIds.put(R.id.album_article_sort_flashback_tv, 31);
        sViewsWithIds.put(R.id.album_posted_blog_rv, 32);
        sViewsWithIds.put(R.id.posted_list_nothing_iv, 33);
        sViewsWithIds.put(R.id.tv_talk_reply, 34);
    }

    /**
     * Holds one bit per dirty input and starts with every bit set, so hasPendingBindings reports
     * true before the first pass; the constructor's invalidateAll then narrows it to bit 13. Every
     * read and write of it happens inside synchronized(this), because change callbacks may set
     * bits while a pass runs.
     */
    private long mDirtyFlags = -1L;

    public AlbumDetailBinding2(DataBindingComponent bindingComponent, View root) {
        // 35 is the slot count, covering the indices 0 to 34 used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds));
    }

    private AlbumDetailBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 12 is the number of local observable fields, matching the registration ids 0 to 11 in
        // executeBindings and the cases of onFieldChange. Each slot is cast to the type the
        // superclass constructor expects, so the layout must keep those view types at those slots.
        super(bindingComponent, root, 12
                , (AppBarLayout) bindings[15]
                , (TextView) bindings[11]
                , (ImageView) bindings[3]
                , (View) bindings[30]
                , (TextView) bindings[31]
                , (TextView) bindings[29]
                , (AvatarDraweeView) bindings[7]
                , (TextView) bindings[20]
                , (ConstraintLayout) bindings[19]
                , (TextView) bindings[8]
                , (TextView) bindings[9]
                , (Toolbar) bindings[21]
                , (TextView) bindings[12]
                , (SimpleDraweeView) bindings[1]
                , (SimpleDraweeView) bindings[2]
                , (FrameLayout) bindings[17]
                , (TextView) bindings[6]
                , (TextView) bindings[5]
                , (CollapsingToolbarLayout) bindings[16]
                , (CommonSwipeRefreshLayout) bindings[0]
                , (ImageView) bindings[26]
                , (TextView) bindings[4]
                , (RecyclerView) bindings[32]
                , (TextView) bindings[13]
                , (TextView) bindings[14]
                , (ImageView) bindings[28]
                , (FlexboxLayout) bindings[18]
                , (ImageView) bindings[25]
                , (TextView) bindings[10]
                , (ImageView) bindings[27]
                , (ImageView) bindings[33]
                , (View) bindings[22]
                , (ShadowLayout) bindings[34]
                , (ImageButton) bindings[23]
                , (ImageButton) bindings[24]
        );
        // mapBindings located these 15 views through their binding tags. The tags are cleared once
        // the views are held in fields, and setRootTag then attaches this binding to the root
        // view.
        this.articleCountText.setTag(null);
        this.countText.setTag(null);
        this.avatarView.setTag(null);
        this.shareActionText.setTag(null);
        this.titleText.setTag(null);
        this.sortIcon.setTag(null);
        this.coverImage.setTag(null);
        this.backgroundImage.setTag(null);
        this.postedCountText.setTag(null);
        this.collectionText.setTag(null);
        this.refreshLayout.setTag(null);
        this.moreActionText.setTag(null);
        this.infoText.setTag(null);
        this.emptyText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        // Sets bit 13 and requests a rebind, so the first pass fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assignment replaces the flags rather than adding to them. Every read and write
            // mask includes 0x2000, so bit 13 alone makes one pass re-read and rewrite every
            // value.
            mDirtyFlags = 0x2000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Only this binding's own flags count, since it has no included child bindings to ask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 47 is the id that setViewModel passes to notifyPropertyChanged. Any other id returns
        // false and changes nothing; a value of another type for id 47 fails the cast.
        if (47 == variableId) {
            setViewModel((AlbumViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(AlbumViewModel ViewModel) {
        // The model itself is not observed, only its fields; executeBindings moves those
        // registrations to the new model. Bit 12 is in every mask, so the next pass reads all
        // twelve values. A null model yields null text, zero counts and the not-empty
        // visibilities.
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateRegistration or updateLiveDataRegistration in
        // executeBindings, so each case casts to the type registered under that id. Only ids 0 to
        // 11 are used, and any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeAlbumName((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeAuthorName((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeAuthorAvatar((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeSortText((ObservableField<String>) object, fieldId);
            case 4 :
                return onChangeTagText((ObservableField<String>) object, fieldId);
            case 5 :
                return onChangeAlbumCount((ObservableInt) object, fieldId);
            case 6 :
                return onChangeAlbumTag((ObservableField<String>) object, fieldId);
            case 7 :
                return onChangeFollowCount((ObservableInt) object, fieldId);
            case 8 :
                return onChangeShareText((ObservableField<String>) object, fieldId);
            case 9 :
                return onChangeEmptyFlag((MutableLiveData<Boolean>) object, fieldId);
            case 10 :
                return onChangeAlbumDesc((ObservableField<String>) object, fieldId);
            case 11 :
                return onChangeArticleCount((ObservableInt) object, fieldId);
        }
        return false;
    }

    /**
     * Every handler here follows one rule. ObservableField and ObservableInt report changes as
     * BR._all, which sets the field's own bit (here bit 0, the cover address read in
     * executeBindings) and returns true, so the base class schedules a rebind. Any other property
     * id returns false and nothing is redrawn.
     */
    private boolean onChangeAlbumName(ObservableField<String> AlbumName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 1. This value and the one behind bit 2 feed a single avatar load, so a change to
     * either reloads both.
     */
    private boolean onChangeAuthorName(ObservableField<String> AuthorName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAuthorAvatar(ObservableField<String> AuthorAvatar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSortText(ObservableField<String> SortText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTagText(ObservableField<String> TagText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 5, which drives only the count text written through setAlbumMomentNum.
     */
    private boolean onChangeAlbumCount(ObservableInt Article, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAlbumTag(ObservableField<String> Article, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFollowCount(ObservableInt Article, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeShareText(ObservableField<String> Article, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 9 comes from a LiveData registration rather than an observable field, but it reaches
     * this method through the same onFieldChange path and follows the same rule.
     */
    private boolean onChangeEmptyFlag(MutableLiveData<Boolean> Article, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAlbumDesc(ObservableField<String> AlbumDesc, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 11 is the last field bit; bits 12 and 13 belong to setViewModel and invalidateAll.
     */
    private boolean onChangeArticleCount(ObservableInt ArticleCount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed under the lock. A change that arrives while this pass
        // runs then sets a fresh bit and triggers another pass instead of being lost.
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        AlbumViewModel viewModel = this.viewModel;
        // Each local below holds a value read in this pass. When its branch is skipped it gets a
        // null or zero default only to satisfy Java's definite assignment, and the matching write
        // further down is skipped by the same mask.
        String viewModelAlbumNameValue;
        String viewModelAlbumDescValue;
        String viewModelAuthorNameValue;
        String viewModelAuthorAvatarValue;
        int viewModelFollowCountValue;
        int viewModelEmptyFlagViewVISIBLEViewGONE;
        int viewModelEmptyFlagViewGONEViewVISIBLE;
        String articleCountText;
        String viewModelShareTextValue;
        String viewModelSortTextValue;
        int viewModelAlbumCountValue;
        String viewModelAlbumTagValue;
        String viewModelTagTextValue;

        // 0x3fff covers bits 0 to 13. With none of them set, no value is read, and since every
        // write below tests a subset of these bits, no view is touched.
        if ((dirtyFlags & 0x3fffL) != 0) {
            // 0x3401 is bit 0 (cover address), bit 10 (cover colour), bit 12 and bit 13. The two
            // fields are read together because the cover image loads need both values.
            if ((dirtyFlags & 0x3401L) != 0) {
                ObservableField<String> viewModelAlbumName;
                ObservableField<String> viewModelAlbumDesc;
                if (viewModel != null) {
                    viewModelAlbumName = viewModel.getCoverUrl();
                    viewModelAlbumDesc = viewModel.getCoverFallbackUrl();
                } else {
                    viewModelAlbumName = null;
                    viewModelAlbumDesc = null;
                }
                // updateRegistration moves the listener for each id to the field the model holds
                // now, or drops it when the model or field is null. Later changes to an earlier
                // model's fields then no longer set bits here.
                updateRegistration(0, viewModelAlbumName);
                updateRegistration(10, viewModelAlbumDesc);
                viewModelAlbumNameValue = viewModelAlbumName != null ? viewModelAlbumName.get() : null;
                viewModelAlbumDescValue = viewModelAlbumDesc != null ? viewModelAlbumDesc.get() : null;
            } else {
                viewModelAlbumNameValue = null;
                viewModelAlbumDescValue = null;
            }
            // The avatar address and the kind icon address are read together because
            // loadAvatarImageAndKindIcon takes both. Mask 0x3006 holds bits 1 and 2 plus the model
            // and full-refresh bits.
            if ((dirtyFlags & 0x3006L) != 0) {
                ObservableField<String> viewModelAuthorName;
                ObservableField<String> viewModelAuthorAvatar;
                if (viewModel != null) {
                    viewModelAuthorName = viewModel.getAvatarUrl();
                    viewModelAuthorAvatar = viewModel.getKindIconUrl();
                } else {
                    viewModelAuthorAvatar = null;
                    viewModelAuthorName = null;
                }
                updateRegistration(1, viewModelAuthorName);
                updateRegistration(2, viewModelAuthorAvatar);
                viewModelAuthorNameValue = viewModelAuthorName != null ? viewModelAuthorName.get() : null;
                viewModelAuthorAvatarValue = viewModelAuthorAvatar != null ? viewModelAuthorAvatar.get() : null;
            } else {
                viewModelAuthorAvatarValue = null;
                viewModelAuthorNameValue = null;
            }
            if ((dirtyFlags & 0x3008L) != 0) {
                ObservableField<String> viewModelSortText = viewModel != null ? viewModel.getSortText() : null;
                updateRegistration(3, viewModelSortText);
                viewModelSortTextValue = viewModelSortText != null ? viewModelSortText.get() : null;
            } else {
                viewModelSortTextValue = null;
            }
            if ((dirtyFlags & 0x3010L) != 0) {
                // The description field is registered as id 4 and is later written to
                // subtitleText.
                ObservableField<String> viewModelTagText = viewModel != null ? viewModel.getDescription() : null;
                updateRegistration(4, viewModelTagText);
                viewModelTagTextValue = viewModelTagText != null ? viewModelTagText.get() : null;
            } else {
                viewModelTagTextValue = null;
            }
            if ((dirtyFlags & 0x3020L) != 0) {
                // A null model or field gives 0 rather than null, so the count views always
                // receive a number.
                ObservableInt viewModelAlbumCount = viewModel != null ? viewModel.getAlbumCount() : null;
                updateRegistration(5, viewModelAlbumCount);
                viewModelAlbumCountValue = viewModelAlbumCount != null ? viewModelAlbumCount.get() : 0;
            } else {
                viewModelAlbumCountValue = 0;
            }
            if ((dirtyFlags & 0x3040L) != 0) {
                // The title is registered as id 6 and is later written to both titleText and
                // moreActionText.
                ObservableField<String> viewModelAlbumTag = viewModel != null ? viewModel.getTitle() : null;
                updateRegistration(6, viewModelAlbumTag);
                viewModelAlbumTagValue = viewModelAlbumTag != null ? viewModelAlbumTag.get() : null;
            } else {
                viewModelAlbumTagValue = null;
            }
            if ((dirtyFlags & 0x3080L) != 0) {
                ObservableInt viewModelFollowCount = viewModel != null ? viewModel.getFollowCount() : null;
                updateRegistration(7, viewModelFollowCount);
                viewModelFollowCountValue = viewModelFollowCount != null ? viewModelFollowCount.get() : 0;
            } else {
                viewModelFollowCountValue = 0;
            }
            if ((dirtyFlags & 0x3100L) != 0) {
                ObservableField<String> viewModelShareText = viewModel != null ? viewModel.getShareText() : null;
                updateRegistration(8, viewModelShareText);
                viewModelShareTextValue = viewModelShareText != null ? viewModelShareText.get() : null;
            } else {
                viewModelShareTextValue = null;
            }
            long emptyFlagDirty = dirtyFlags & 0x3200L;
            if (emptyFlagDirty != 0) {
                MutableLiveData<Boolean> viewModelEmptyFlag = viewModel != null ? viewModel.getEmptyFlag() : null;
                updateLiveDataRegistration(9, viewModelEmptyFlag);
                // safeUnbox turns a null model, LiveData or value into false. For example, a null
                // model gives emptyFlag false, so sortIcon and infoText become VISIBLE and
                // emptyText GONE.
                boolean emptyFlag = safeUnbox(viewModelEmptyFlag != null ? viewModelEmptyFlag.getValue() : null);
                if (emptyFlagDirty != 0) {
                    // mark which branch of the visibility expressions was taken
                    if (emptyFlag) {
                        dirtyFlags |= 0x8000L;
                        dirtyFlags |= 0x20000L;
                    } else {
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x10000L;
                    }
                }
                // The two results are always opposites: when emptyFlag is true, emptyText shows
                // and sortIcon and infoText are GONE.
                viewModelEmptyFlagViewVISIBLEViewGONE = emptyFlag ? View.VISIBLE : View.GONE;
                viewModelEmptyFlagViewGONEViewVISIBLE = emptyFlag ? View.GONE : View.VISIBLE;
            } else {
                viewModelEmptyFlagViewVISIBLEViewGONE = 0;
                viewModelEmptyFlagViewGONEViewVISIBLE = 0;
            }
            // The count is formatted into the R.string.moment_album_article_count_format string
            // taken from the article count view's resources, and a null model or field formats 0.
            // The local articleCountText shadows the view field, so the view is reached through
            // this.
            if ((dirtyFlags & 0x3800L) != 0) {
                ObservableInt viewModelArticleCount = viewModel != null ? viewModel.getArticleCount() : null;
                updateRegistration(11, viewModelArticleCount);
                int viewModelArticleCountValue = viewModelArticleCount != null ? viewModelArticleCount.get() : 0;
                articleCountText = String.format(
                        this.articleCountText.getResources().getString(R.string.moment_album_article_count_format),
                        Integer.valueOf(viewModelArticleCountValue));
            } else {
                articleCountText = null;
            }
        } else {
            articleCountText = null;
            viewModelShareTextValue = null;
            viewModelEmptyFlagViewVISIBLEViewGONE = 0;
            viewModelAlbumNameValue = null;
            viewModelAlbumDescValue = null;
            viewModelAuthorAvatarValue = null;
            viewModelAuthorNameValue = null;
            viewModelAlbumCountValue = 0;
            viewModelSortTextValue = null;
            viewModelTagTextValue = null;
            viewModelFollowCountValue = 0;
            viewModelAlbumTagValue = null;
            viewModelEmptyFlagViewGONEViewVISIBLE = 0;
        }
        // All writes come after all reads and use the same masks as the reads, so a view is only
        // written with a value fetched in this pass. For example, a change to the album count sets
        // only 0x20: the 0x3020 test passes here and above, countText is redrawn, and every other
        // view is left alone.
        if ((dirtyFlags & 0x3800L) != 0) {
            TextViewBindingAdapter.setText(this.articleCountText, articleCountText);
        }
        if ((dirtyFlags & 0x3020L) != 0) {
            AlbumViewsKt.setAlbumMomentNum(this.countText, Integer.valueOf(viewModelAlbumCountValue));
        }
        if ((dirtyFlags & 0x3006L) != 0) {
            BindingAdapters.loadAvatarImageAndKindIcon(this.avatarView, viewModelAuthorNameValue, viewModelAuthorAvatarValue);
        }
        if ((dirtyFlags & 0x3100L) != 0) {
            TextViewBindingAdapter.setText(this.shareActionText, viewModelShareTextValue);
        }
        if ((dirtyFlags & 0x3040L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, viewModelAlbumTagValue);
            TextViewBindingAdapter.setText(this.moreActionText, viewModelAlbumTagValue);
        }
        if ((dirtyFlags & 0x3200L) != 0) {
            this.sortIcon.setVisibility(viewModelEmptyFlagViewGONEViewVISIBLE);
            this.infoText.setVisibility(viewModelEmptyFlagViewGONEViewVISIBLE);
            this.emptyText.setVisibility(viewModelEmptyFlagViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x3401L) != 0) {
            // The cover address and the fallback address feed two image loads, one into coverImage
            // and one resized into backgroundImage; the last two arguments of each call are passed
            // as null.
            BindingAdapters.loadImage(this.coverImage, viewModelAlbumNameValue, viewModelAlbumDescValue, null, null);
            BindingAdapters.resizeLoadUrlImage(this.backgroundImage, viewModelAlbumNameValue, viewModelAlbumDescValue, (Integer) null, (Integer) null);
        }
        if ((dirtyFlags & 0x3008L) != 0) {
            TextViewBindingAdapter.setText(this.postedCountText, viewModelSortTextValue);
        }
        if ((dirtyFlags & 0x3080L) != 0) {
            // The follow count goes to collectionText as a plain int, unlike the boxed album count
            // above.
            AlbumViewsKt.setAlbumFavourNum(this.collectionText, viewModelFollowCountValue);
        }
        if ((dirtyFlags & 0x3010L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, viewModelTagTextValue);
        }
    }
}
