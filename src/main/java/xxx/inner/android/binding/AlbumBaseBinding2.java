/*
 * Declares an abstract data-binding base for an album screen layout. It keeps one public final
 * reference per view of interest, plus the currently bound AlbumViewModel. A concrete subclass
 * finds the views and hands them to the protected constructor in parameter order. It also
 * implements setAlbum to store the model and schedule a rebind. Callers read the view fields
 * directly and supply data only through setAlbum.
 */
package xxx.inner.android.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import xxx.inner.android.album.AlbumViewModel;
import xxx.inner.android.common.CommonSwipeRefreshLayout;
import xxx.inner.android.common.ShadowLayout;
import xxx.inner.android.media.image.AvatarDraweeView;

/**
 * Every view field is assigned exactly once, in the constructor, so each one refers to the same
 * view instance for the binding's whole life.
 */
public abstract class AlbumBaseBinding2 extends ViewDataBinding {

  public final AppBarLayout appBar;

  public final TextView albumTitle;

  public final ImageView coverImage;

  public final View divider;

  public final TextView authorName;

  public final TextView followText;

  public final AvatarDraweeView authorAvatar;

  public final TextView authorInfoText;

  public final ConstraintLayout authorInfoLayout;

  public final TextView tagText;

  public final TextView subtitleText;

  public final Toolbar toolBar;

  public final TextView articleCountText;

  public final SimpleDraweeView coverViewLeft;

  public final SimpleDraweeView coverViewRight;

  public final FrameLayout tagContainer;

  public final TextView sortNormalText;

  public final TextView sortFlashbackText;

  public final CollapsingToolbarLayout collapsingToolBar;

  public final CommonSwipeRefreshLayout swipeRefresh;

  public final ImageView backIcon;

  public final TextView shareText;

  public final RecyclerView postedList;

  public final TextView replyText;

  public final TextView sortFlagText;

  public final ImageView moreActionIcon;

  public final FlexboxLayout tagFlexLayout;

  public final ImageView shareActionIcon;

  public final TextView followButtonText;

  public final ImageView moreActionDarkIcon;

  public final ImageView shareActionDarkIcon;

  public final View bottomStroke;

  public final ShadowLayout emptyLayout;

  public final ImageButton backButton;

  public final ImageButton backDarkButton;

  /**
   * The bound view model, null until a subclass's setAlbum stores one. Code reading observables
   * from it must handle null.
   */
  protected AlbumViewModel album;

  /**
   * Each view argument lands in the field of the same name, so a subclass must pass views in
   * exactly this order. Many parameters share a type (TextView, ImageView, ImageButton,
   * SimpleDraweeView), so swapping two of them still compiles but binds data to the wrong widget.
   */
  protected AlbumBaseBinding2(Object _bindingComponent, View root, int localFieldCount,
      AppBarLayout appBar, TextView albumTitle, ImageView coverImage, View divider,
      TextView authorName, TextView followText, AvatarDraweeView authorAvatar,
      TextView authorInfoText, ConstraintLayout authorInfoLayout, TextView tagText,
      TextView subtitleText, Toolbar toolBar, TextView articleCountText,
      SimpleDraweeView coverViewLeft, SimpleDraweeView coverViewRight, FrameLayout tagContainer,
      TextView sortNormalText, TextView sortFlashbackText,
      CollapsingToolbarLayout collapsingToolBar, CommonSwipeRefreshLayout swipeRefresh,
      ImageView backIcon, TextView shareText, RecyclerView postedList, TextView replyText,
      TextView sortFlagText, ImageView moreActionIcon, FlexboxLayout tagFlexLayout,
      ImageView shareActionIcon, TextView followButtonText, ImageView moreActionDarkIcon,
      ImageView shareActionDarkIcon, View bottomStroke, ShadowLayout emptyLayout,
      ImageButton backButton, ImageButton backDarkButton) {
    // Java requires this call before the field assignments. The base class sizes its table of
    // observed-field listeners from localFieldCount, so the count must cover every slot number a
    // subclass registers.
    super(_bindingComponent, root, localFieldCount);
    this.appBar = appBar;
    this.albumTitle = albumTitle;
    this.coverImage = coverImage;
    this.divider = divider;
    this.authorName = authorName;
    this.followText = followText;
    this.authorAvatar = authorAvatar;
    this.authorInfoText = authorInfoText;
    this.authorInfoLayout = authorInfoLayout;
    this.tagText = tagText;
    this.subtitleText = subtitleText;
    this.toolBar = toolBar;
    this.articleCountText = articleCountText;
    this.coverViewLeft = coverViewLeft;
    this.coverViewRight = coverViewRight;
    this.tagContainer = tagContainer;
    this.sortNormalText = sortNormalText;
    this.sortFlashbackText = sortFlashbackText;
    this.collapsingToolBar = collapsingToolBar;
    this.swipeRefresh = swipeRefresh;
    this.backIcon = backIcon;
    this.shareText = shareText;
    this.postedList = postedList;
    this.replyText = replyText;
    this.sortFlagText = sortFlagText;
    this.moreActionIcon = moreActionIcon;
    this.tagFlexLayout = tagFlexLayout;
    this.shareActionIcon = shareActionIcon;
    this.followButtonText = followButtonText;
    this.moreActionDarkIcon = moreActionDarkIcon;
    this.shareActionDarkIcon = shareActionDarkIcon;
    this.bottomStroke = bottomStroke;
    this.emptyLayout = emptyLayout;
    this.backButton = backButton;
    this.backDarkButton = backDarkButton;
  }

  /**
   * In AlbumBinding2 this stores the model, marks every binding block dirty and requests a rebind.
   * Views therefore change on the next binding pass rather than during the call.
   */
  public abstract void setAlbum(AlbumViewModel album);
}
