/*
 * Declares typed handles for the album screen's views and the single AlbumViewModel variable the
 * layout binds. A subclass maps the inflated view tree into an array and passes each view here by
 * position. The constructor stores each view once in a final field, and the subclass does all
 * later rebinding. Callers set the model through setViewModel, and the subclass then reads its
 * observables to fill the text, image and count views.
 */
package xxx.inner.android.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
 * Base type that callers hold. Views are exposed as public final fields so code can reach them
 * without a lookup, and the binding logic is left to a concrete subclass.
 */
public abstract class AlbumFragmentBinding extends ViewDataBinding {
  /**
   * Every view field is non-null and fixed for the life of the binding. The subclass constructor
   * must supply each one from the mapped view array, in the parameter order below.
   */
  @NonNull
  public final AppBarLayout albumAbl;

  @NonNull
  public final TextView albumInfoTv;

  @NonNull
  public final View albumSortFlagView;

  @NonNull
  public final TextView albumSortFlashbackTv;

  @NonNull
  public final TextView albumSortNormalTv;

  @NonNull
  public final AvatarDraweeView albumAvatar;

  @NonNull
  public final TextView albumDescTv;

  @NonNull
  public final Toolbar albumBrowseToolBar;

  @NonNull
  public final TextView albumCollectionTv;

  @NonNull
  public final SimpleDraweeView albumCoverView;

  @NonNull
  public final TextView albumTitleTv;

  @NonNull
  public final TextView albumCountTv;

  @NonNull
  public final CollapsingToolbarLayout albumInfoCtl;

  /**
   * The subclass passes the layout's root view, array slot 0, for this field.
   */
  @NonNull
  public final CommonSwipeRefreshLayout albumRefreshLayout;

  @NonNull
  public final ImageView albumMoreActionDIv;

  @NonNull
  public final TextView albumShareTv;

  @NonNull
  public final RecyclerView albumPostedBlogRv;

  @NonNull
  public final ImageButton albumToolBarMoreActionIb;

  @NonNull
  public final FlexboxLayout albumTagFl;

  @NonNull
  public final ImageView albumMoreActionIv;

  @NonNull
  public final TextView albumShareDTv;

  @NonNull
  public final ImageView albumShareActionIv;

  @NonNull
  public final TextView albumArticleCountTv;

  @NonNull
  public final Space coverBgSpace;

  @NonNull
  public final ImageView postedListNothingIv;

  @NonNull
  public final View toolBarBottomStroke;

  @NonNull
  public final ImageButton upBackIbn;

  @NonNull
  public final ImageButton upBackIbnD;

  /**
   * Holds the last model passed to setViewModel. It may be null, in which case the subclass binds
   * null text and zero counts.
   */
  protected AlbumViewModel viewModel;

  /**
   * _localFieldCount is the number of observable slots the subclass can register. The view
   * arguments are matched to the subclass casts only by position, so a change in order puts a view
   * in the wrong field or makes a cast fail.
   */
  protected AlbumFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout albumAbl, TextView albumInfoTv, View albumSortFlagView,
      TextView albumSortFlashbackTv, TextView albumSortNormalTv, AvatarDraweeView albumAvatar,
      TextView albumDescTv, Toolbar albumBrowseToolBar, TextView albumCollectionTv,
      SimpleDraweeView albumCoverView, TextView albumTitleTv, TextView albumCountTv,
      CollapsingToolbarLayout albumInfoCtl, CommonSwipeRefreshLayout albumRefreshLayout,
      ImageView albumMoreActionDIv, TextView albumShareTv, RecyclerView albumPostedBlogRv,
      ImageButton albumToolBarMoreActionIb, FlexboxLayout albumTagFl, ImageView albumMoreActionIv,
      TextView albumShareDTv, ImageView albumShareActionIv, TextView albumArticleCountTv,
      Space coverBgSpace, ImageView postedListNothingIv, View toolBarBottomStroke,
      ImageButton upBackIbn, ImageButton upBackIbnD) {
    super(_bindingComponent, _root, _localFieldCount);
    this.albumAbl = albumAbl;
    this.albumInfoTv = albumInfoTv;
    this.albumSortFlagView = albumSortFlagView;
    this.albumSortFlashbackTv = albumSortFlashbackTv;
    this.albumSortNormalTv = albumSortNormalTv;
    this.albumAvatar = albumAvatar;
    this.albumDescTv = albumDescTv;
    this.albumBrowseToolBar = albumBrowseToolBar;
    this.albumCollectionTv = albumCollectionTv;
    this.albumCoverView = albumCoverView;
    this.albumTitleTv = albumTitleTv;
    this.albumCountTv = albumCountTv;
    this.albumInfoCtl = albumInfoCtl;
    this.albumRefreshLayout = albumRefreshLayout;
    this.albumMoreActionDIv = albumMoreActionDIv;
    this.albumShareTv = albumShareTv;
    this.albumPostedBlogRv = albumPostedBlogRv;
    this.albumToolBarMoreActionIb = albumToolBarMoreActionIb;
    this.albumTagFl = albumTagFl;
    this.albumMoreActionIv = albumMoreActionIv;
    this.albumShareDTv = albumShareDTv;
    this.albumShareActionIv = albumShareActionIv;
    this.albumArticleCountTv = albumArticleCountTv;
    this.coverBgSpace = coverBgSpace;
    this.postedListNothingIv = postedListNothingIv;
    this.toolBarBottomStroke = toolBarBottomStroke;
    this.upBackIbn = upBackIbn;
    this.upBackIbnD = upBackIbnD;
  }

  /**
   * The implementation stores the model, marks every section dirty and requests a rebind; it does
   * not update views within the call.
   */
  public abstract void setViewModel(@Nullable AlbumViewModel viewModel);
}
