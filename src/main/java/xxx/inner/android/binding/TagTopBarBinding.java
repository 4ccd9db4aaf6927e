/*
 * Abstract binding base for a tag page header that keeps final references to eighteen views plus
 * the TagBrowseViewModel they show. The views include name, description, follow and fan text
 * views, three image views, a swipe-refresh layout, a view pager, a tab layout, an app bar, a
 * collapsing toolbar and a toolbar. A subclass locates the views, passes them in constructor order
 * and implements setTopBarTag.
 */
package xxx.inner.android.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import xxx.inner.android.common.SmartSwipeRefreshLayout;
import xxx.inner.android.common.TopBarTabLayout;
import app.inner.android.tag.TagBrowseViewModel;

public abstract class TagTopBarBinding extends ViewDataBinding {
  public final TextView nameTv;

  public final SimpleDraweeView avatarIv;

  public final SimpleDraweeView bgIv;

  public final TextView descTv;

  public final SmartSwipeRefreshLayout refreshLayout;

  public final ViewPager2 viewPager;

  public final TopBarTabLayout tabLayout;

  public final TextView tvFollow;

  public final TextView tvFans;

  public final ImageButton backBtn;

  public final AppBarLayout appBar;

  public final Toolbar toolbar;

  public final TextView titleTv;

  public final CollapsingToolbarLayout collapsingToolbar;

  public final SimpleDraweeView coverIv;

  public final ImageButton moreBtn;

  public final TextView subtitleTv;

  public final View divider;

  /**
   * The eighteen view parameters are assigned one to one in declaration order. Several share a
   * type (six TextViews, three SimpleDraweeViews, two ImageButtons), so a subclass that swaps two
   * of them still compiles and runs but fills the wrong field.
   */
  protected TagTopBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView nameTv, SimpleDraweeView avatarIv, SimpleDraweeView bgIv, TextView descTv,
      SmartSwipeRefreshLayout refreshLayout, ViewPager2 viewPager, TopBarTabLayout tabLayout,
      TextView tvFollow, TextView tvFans, ImageButton backBtn, AppBarLayout appBar, Toolbar toolbar,
      TextView titleTv, CollapsingToolbarLayout collapsingToolbar, SimpleDraweeView coverIv,
      ImageButton moreBtn, TextView subtitleTv, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameTv = nameTv;
    this.avatarIv = avatarIv;
    this.bgIv = bgIv;
    this.descTv = descTv;
    this.refreshLayout = refreshLayout;
    this.viewPager = viewPager;
    this.tabLayout = tabLayout;
    this.tvFollow = tvFollow;
    this.tvFans = tvFans;
    this.backBtn = backBtn;
    this.appBar = appBar;
    this.toolbar = toolbar;
    this.titleTv = titleTv;
    this.collapsingToolbar = collapsingToolbar;
    this.coverIv = coverIv;
    this.moreBtn = moreBtn;
    this.subtitleTv = subtitleTv;
    this.divider = divider;
  }

  /**
   * Protected so that a subclass's setTopBarTag can store the model here.
   */
  protected TagBrowseViewModel topBarTag;

  public abstract void setTopBarTag(TagBrowseViewModel topBarTag);
}
