/*
 * Declares an abstract binding base that holds a final reference to each view of a layout and the
 * AlbumViewModel those views show. How the model's values reach the views is left to a subclass.
 * The subclass resolves the views and passes them, with its observable slot count, through this
 * constructor once; after that the references never change. setViewModel is the declared entry
 * point for giving the binding its data.
 */
package xxx.inner.android.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import xxx.inner.android.common.CommonSwipeRefreshLayout;
import xxx.inner.android.common.ShadowLayout;
import xxx.inner.android.media.image.AvatarDraweeView;

/**
 * Because the class is abstract, only a subclass that implements setViewModel and the binding work
 * inherited from ViewDataBinding can be created.
 */
public abstract class AlbumInfoBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final TextView infoText;
    @NonNull
    public final ImageView sortIcon;
    @NonNull
    public final View sortFlagView;
    @NonNull
    public final TextView sortNormalText;
    @NonNull
    public final TextView sortFlashbackText;
    @NonNull
    public final AvatarDraweeView avatarView;
    @NonNull
    public final TextView shareCountText;
    @NonNull
    public final ConstraintLayout infoLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final Toolbar browseToolBar;
    @NonNull
    public final TextView postedCountText;
    @NonNull
    public final SimpleDraweeView coverImage;
    @NonNull
    public final SimpleDraweeView backgroundImage;
    @NonNull
    public final FrameLayout tagLayout;
    @NonNull
    public final TextView moreActionText;
    @NonNull
    public final TextView shareActionText;
    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;
    @NonNull
    public final CommonSwipeRefreshLayout refreshLayout;
    @NonNull
    public final ImageView moreActionIcon;
    @NonNull
    public final TextView emptyText;
    @NonNull
    public final RecyclerView postedRecyclerView;
    @NonNull
    public final TextView countText;
    @NonNull
    public final TextView collectionText;
    @NonNull
    public final ImageView shareActionIcon;
    @NonNull
    public final FlexboxLayout tagFlexLayout;
    @NonNull
    public final ImageView shareActionDoneIcon;
    @NonNull
    public final TextView articleCountText;
    @NonNull
    public final ImageView emptyIcon;
    @NonNull
    public final ImageView backIcon;
    @NonNull
    public final View strokeView;
    @NonNull
    public final ShadowLayout shadowLayout;
    @NonNull
    public final ImageButton backButton;
    @NonNull
    public final ImageButton upBackButtonDisabled;
    
    /**
     * Holds the current view model. It is protected so subclass binding code can read it and
     * setViewModel can replace it. It starts as null and may be set back to null.
     */
    protected xxx.inner.android.album.AlbumViewModel viewModel;
    
    /**
     * _localFieldCount tells ViewDataBinding how many observable slots to reserve for listener
     * registration, so it must match the slot indexes the subclass uses. The view parameters
     * arrive in the same order as the fields and are stored without checks.
     */
    protected AlbumInfoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.appbar.AppBarLayout appBar
        , TextView infoText
        , ImageView sortIcon
        , View sortFlagView
        , TextView sortNormalText
        , TextView sortFlashbackText
        , AvatarDraweeView avatarView
        , TextView shareCountText
        , ConstraintLayout infoLayout
        , TextView titleText
        , TextView subtitleText
        , Toolbar browseToolBar
        , TextView postedCountText
        , com.facebook.drawee.view.SimpleDraweeView coverImage
        , com.facebook.drawee.view.SimpleDraweeView backgroundImage
        , android.widget.FrameLayout tagLayout
        , TextView moreActionText
        , TextView shareActionText
        , com.google.android.material.appbar.CollapsingToolbarLayout collapsingToolbar
        , CommonSwipeRefreshLayout refreshLayout
        , ImageView moreActionIcon
        , TextView emptyText
        , RecyclerView postedRecyclerView
        , TextView countText
        , TextView collectionText
        , ImageView shareActionIcon
        , FlexboxLayout tagFlexLayout
        , ImageView shareActionDoneIcon
        , TextView articleCountText
        , ImageView emptyIcon
        , ImageView backIcon
        , View strokeView
        , ShadowLayout shadowLayout
        , ImageButton backButton
        , ImageButton upBackButtonDisabled
    ) {
        // Passes the binding component, the root and the slot count to ViewDataBinding before any
        // view field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.infoText = infoText;
        this.sortIcon = sortIcon;
        this.sortFlagView = sortFlagView;
        this.sortNormalText = sortNormalText;
        this.sortFlashbackText = sortFlashbackText;
        this.avatarView = avatarView;
        this.shareCountText = shareCountText;
        this.infoLayout = infoLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.browseToolBar = browseToolBar;
        this.postedCountText = postedCountText;
        this.coverImage = coverImage;
        this.backgroundImage = backgroundImage;
        this.tagLayout = tagLayout;
        this.moreActionText = moreActionText;
        this.shareActionText = shareActionText;
        this.collapsingToolbar = collapsingToolbar;
        this.refreshLayout = refreshLayout;
        this.moreActionIcon = moreActionIcon;
        this.emptyText = emptyText;
        this.postedRecyclerView = postedRecyclerView;
        this.countText = countText;
        this.collectionText = collectionText;
        this.shareActionIcon = shareActionIcon;
        this.tagFlexLayout = tagFlexLayout;
        this.shareActionDoneIcon = shareActionDoneIcon;
        this.articleCountText = articleCountText;
        this.emptyIcon = emptyIcon;
        this.backIcon = backIcon;
        this.strokeView = strokeView;
        this.shadowLayout = shadowLayout;
        this.backButton = backButton;
        this.upBackButtonDisabled = upBackButtonDisabled;
    }
    public abstract void setViewModel(@Nullable xxx.inner.android.album.AlbumViewModel viewModel);

}
