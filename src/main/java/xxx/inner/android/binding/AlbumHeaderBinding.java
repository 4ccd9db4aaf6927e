/*
 * Declares an abstract data-binding base for an album header layout. It holds one public final
 * reference per view and a protected AlbumViewModel. A subclass locates the views and passes them
 * to the protected constructor in parameter order, and the base stores them as given. No setter
 * for the model is declared here, so how a model reaches album is left to subclasses.
 */
package xxx.inner.android.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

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
 * Fields are fixed at construction and read directly by callers. Here coverImage is a
 * SimpleDraweeView, whereas in AlbumBaseBinding2 it is an ImageView, so code written against one
 * class's fields cannot use the other's.
 */
public abstract class AlbumHeaderBinding extends ViewDataBinding {
  public final AppBarLayout appBar;

  public final TextView albumTitle;

  public final View divider;

  public final TextView authorName;

  public final TextView followText;

  public final AvatarDraweeView authorAvatar;

  public final TextView subtitleText;

  public final Toolbar toolBar;

  public final TextView tagText;

  public final SimpleDraweeView coverImage;

  public final TextView articleCountText;

  public final TextView shareText;

  public final CollapsingToolbarLayout collapsingToolBar;

  public final CommonSwipeRefreshLayout swipeRefresh;

  public final ImageView backIcon;

  public final TextView sortText;

  public final RecyclerView postedList;

  public final ImageButton backButton;

  public final FlexboxLayout tagFlexLayout;

  public final ImageView moreActionIcon;

  public final TextView moreActionText;

  public final ImageView shareActionIcon;

  public final TextView replyText;

  public final Space spacer;

  public final ImageView sortFlagIcon;

  public final View bottomStroke;

  public final ImageButton moreButton;

  public final ImageButton shareButton;

  /**
   * Protected, so only subclasses assign it; it stays null until one does.
   */
  protected AlbumViewModel album;

  /**
   * Arguments map one to one onto the same-named fields. Several share a type, so a subclass that
   * swaps two TextViews, ImageViews or ImageButtons still compiles but binds the wrong view.
   * _localFieldCount sizes the base class's observer table.
   */
  protected AlbumHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, TextView albumTitle, View divider, TextView authorName,
      TextView followText, AvatarDraweeView authorAvatar, TextView subtitleText, Toolbar toolBar,
      TextView tagText, SimpleDraweeView coverImage, TextView articleCountText, TextView shareText,
      CollapsingToolbarLayout collapsingToolBar, CommonSwipeRefreshLayout swipeRefresh,
      ImageView backIcon, TextView sortText, RecyclerView postedList, ImageButton backButton,
      FlexboxLayout tagFlexLayout, ImageView moreActionIcon, TextView moreActionText,
      ImageView shareActionIcon, TextView replyText, Space spacer, ImageView sortFlagIcon,
      View bottomStroke, ImageButton moreButton, ImageButton shareButton) {
    // Java requires this call before the field assignments. The base class keeps the root view and
    // binding component passed here.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.albumTitle = albumTitle;
    this.divider = divider;
    this.authorName = authorName;
    this.followText = followText;
    this.authorAvatar = authorAvatar;
    this.subtitleText = subtitleText;
    this.toolBar = toolBar;
    this.tagText = tagText;
    this.coverImage = coverImage;
    this.articleCountText = articleCountText;
    this.shareText = shareText;
    this.collapsingToolBar = collapsingToolBar;
    this.swipeRefresh = swipeRefresh;
    this.backIcon = backIcon;
    this.sortText = sortText;
    this.postedList = postedList;
    this.backButton = backButton;
    this.tagFlexLayout = tagFlexLayout;
    this.moreActionIcon = moreActionIcon;
    this.moreActionText = moreActionText;
    this.shareActionIcon = shareActionIcon;
    this.replyText = replyText;
    this.spacer = spacer;
    this.sortFlagIcon = sortFlagIcon;
    this.bottomStroke = bottomStroke;
    this.moreButton = moreButton;
    this.shareButton = shareButton;
  }

}
