/*
 * Holds the view references and the album view model for an album screen's data binding, so code
 * typed against this abstract class can reach every view. A subclass constructor finds the views,
 * passes them in a fixed parameter order, and this constructor stores each in a final field. The
 * album setter and the rebinding logic live in the subclass; this class only keeps the state they
 * share.
 */
package xxx.inner.android.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import xxx.inner.android.album.AlbumViewModel;
import xxx.inner.android.common.CommonSwipeRefreshLayout;
import xxx.inner.android.media.image.AvatarDraweeView;

/**
 * Abstract because it declares no executeBindings or variable handling; AlbumBinding supplies
 * those and fills every field here once, during construction.
 */
public abstract class AlbumBaseBinding extends ViewDataBinding {
  /**
   * The fields are final and marked non-null, so each is assigned exactly once below and a
   * subclass is expected to pass a real view for every parameter.
   */
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final TextView articleCountText;

  @NonNull
  public final View sortFlagView;

  @NonNull
  public final TextView sortFlashbackText;

  @NonNull
  public final TextView sortNormalText;

  @NonNull
  public final AvatarDraweeView avatar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView collectionText;

  @NonNull
  public final SimpleDraweeView coverImage;

  @NonNull
  public final TextView tagText;

  @NonNull
  public final TextView likeCountText;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final CommonSwipeRefreshLayout swipeRefresh;

  @NonNull
  public final ImageView moreActionDarkIcon;

  @NonNull
  public final TextView postedLabel;

  @NonNull
  public final RecyclerView postedList;

  @NonNull
  public final ImageButton shareActionDarkButton;

  @NonNull
  public final FlexboxLayout tagContainer;

  @NonNull
  public final ImageView moreActionIcon;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final ImageView shareActionIcon;

  @NonNull
  public final TextView commentCountText;

  @NonNull
  public final Space coverSpace;

  @NonNull
  public final ImageView emptyIcon;

  @NonNull
  public final View dividerView;

  @NonNull
  public final ImageButton upBackButton;

  @NonNull
  public final ImageButton upBackDarkButton;

  /**
   * Protected so the subclass setter can store the model that its executeBindings later reads; it
   * starts null, and while it is null the views get null text and zero counts.
   */
  protected AlbumViewModel album;

  /**
   * The first three parameters go to ViewDataBinding; the rest match the fields one to one, in
   * this order. Many neighbours share a type, such as the TextView and ImageButton slots, so
   * swapping two arguments in a subclass still compiles but binds the wrong view.
   */
  protected AlbumBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, TextView articleCountText, View sortFlagView, TextView sortFlashbackText,
      TextView sortNormalText, AvatarDraweeView avatar, TextView titleText, Toolbar toolbar,
      TextView collectionText, SimpleDraweeView coverImage, TextView tagText,
      TextView likeCountText, CollapsingToolbarLayout collapsingToolbar,
      CommonSwipeRefreshLayout swipeRefresh, ImageView moreActionDarkIcon, TextView postedLabel,
      RecyclerView postedList, ImageButton shareActionDarkButton, FlexboxLayout tagContainer,
      ImageView moreActionIcon, TextView descriptionText, ImageView shareActionIcon,
      TextView commentCountText, Space coverSpace, ImageView emptyIcon, View dividerView,
      ImageButton upBackButton, ImageButton upBackDarkButton) {
    // _localFieldCount sizes the base class's table of observed fields; AlbumBinding passes 9, one
    // slot for each observable it registers under ids 0 to 8.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.articleCountText = articleCountText;
    this.sortFlagView = sortFlagView;
    this.sortFlashbackText = sortFlashbackText;
    this.sortNormalText = sortNormalText;
    this.avatar = avatar;
    this.titleText = titleText;
    this.toolbar = toolbar;
    this.collectionText = collectionText;
    this.coverImage = coverImage;
    this.tagText = tagText;
    this.likeCountText = likeCountText;
    this.collapsingToolbar = collapsingToolbar;
    this.swipeRefresh = swipeRefresh;
    this.moreActionDarkIcon = moreActionDarkIcon;
    this.postedLabel = postedLabel;
    this.postedList = postedList;
    this.shareActionDarkButton = shareActionDarkButton;
    this.tagContainer = tagContainer;
    this.moreActionIcon = moreActionIcon;
    this.descriptionText = descriptionText;
    this.shareActionIcon = shareActionIcon;
    this.commentCountText = commentCountText;
    this.coverSpace = coverSpace;
    this.emptyIcon = emptyIcon;
    this.dividerView = dividerView;
    this.upBackButton = upBackButton;
    this.upBackDarkButton = upBackDarkButton;
  }
}
