/*
 * Holds the view references and the bound moment shared by media moment bindings. Each reference
 * is a public final field set once by the constructor. A subclass maps its layout, casts the
 * views, passes them in by position, then assigns moment in its setter and reads it during
 * binding. This class has no binding logic; it only fixes which view type sits in which field.
 */
package xxx.inner.android.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.tabs.TabLayout;

import xxx.inner.android.common.MomentExpandTextView;
import xxx.inner.android.common.NestedScrollableHost;
import xxx.inner.android.entity.UiMoment;
import xxx.inner.android.moment.WorkCommentActionLayout;
import xxx.inner.android.moment.WorkLikeActionLayout;
import xxx.inner.android.moment.WorkRecommendActionLayout;

public abstract class MomentMediaBaseBinding extends ViewDataBinding {
  public final AppCompatImageView avatarIcon;

  public final SimpleDraweeView avatarView;

  public final AppCompatTextView nameView;

  public final AppCompatTextView followView;

  public final AppCompatTextView contentView;

  public final AppCompatTextView tagView;

  public final ImageView shareIcon;

  /**
   * ViewPager2 that is handed in together with its host view and its tab indicator, which are
   * separate fields.
   */
  public final ViewPager2 mediaPager;

  /**
   * Slot for a NestedScrollableHost, which MomentMediaItemBinding maps from media_gallery_vp_host.
   */
  public final NestedScrollableHost mediaHost;

  public final TabLayout mediaTabs;

  public final WorkCommentActionLayout commentAction;

  public final WorkLikeActionLayout likeAction;

  public final AppCompatImageButton moreButton;

  public final WorkRecommendActionLayout recommendAction;

  public final AppCompatTextView introView;

  public final TextView titleView;

  /**
   * MomentMediaItemBinding fills this view with articleIntro and shows it only for article
   * moments.
   */
  public final AppCompatTextView originNameView;

  public final AppCompatTextView articleTitleView;

  public final LinearLayoutCompat hotCommentsLayout;

  public final AppCompatImageView playIcon;

  public final Space mediaBottomSpace;

  public final FlexboxLayout mentionLayout;

  /**
   * MomentMediaItemBinding passes createTime to this view through setMsgCreateTime.
   */
  public final AppCompatTextView albumView;

  public final FlexboxLayout tagLayout;

  public final AppCompatTextView otherNameView;

  /**
   * MomentMediaItemBinding changes only this view's visibility, driven by moment.needPay.
   */
  public final Space spaceView;

  public final AppCompatTextView articleIntroView;

  /**
   * Typed as MomentExpandTextView, so only that class or a subclass of it can fill this slot.
   */
  public final MomentExpandTextView articleContentView;

  public final AppCompatImageView fuzzyMaskView;

  public final AppCompatImageView videoPlayIcon;

  /**
   * Holds the current UiMoment, or null until a subclass setter assigns it.
   */
  protected UiMoment moment;

  /**
   * Arguments are stored by position into the fields of the same name, and the first three go to
   * ViewDataBinding. The long parameter list mixes several view types, so a reordered caller
   * compiles whenever the types still line up.
   */
  protected MomentMediaBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView avatarIcon, SimpleDraweeView avatarView, AppCompatTextView nameView,
      AppCompatTextView followView, AppCompatTextView contentView, AppCompatTextView tagView,
      ImageView shareIcon, ViewPager2 mediaPager, NestedScrollableHost mediaHost,
      TabLayout mediaTabs, WorkCommentActionLayout commentAction, WorkLikeActionLayout likeAction,
      AppCompatImageButton moreButton, WorkRecommendActionLayout recommendAction,
      AppCompatTextView introView, TextView titleView, AppCompatTextView originNameView,
      AppCompatTextView articleTitleView, LinearLayoutCompat hotCommentsLayout,
      AppCompatImageView playIcon, Space mediaBottomSpace, FlexboxLayout mentionLayout,
      AppCompatTextView albumView, FlexboxLayout tagLayout, AppCompatTextView otherNameView,
      Space spaceView, AppCompatTextView articleIntroView,
      MomentExpandTextView articleContentView, AppCompatImageView fuzzyMaskView,
      AppCompatImageView videoPlayIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarIcon = avatarIcon;
    this.avatarView = avatarView;
    this.nameView = nameView;
    this.followView = followView;
    this.contentView = contentView;
    this.tagView = tagView;
    this.shareIcon = shareIcon;
    this.mediaPager = mediaPager;
    this.mediaHost = mediaHost;
    this.mediaTabs = mediaTabs;
    this.commentAction = commentAction;
    this.likeAction = likeAction;
    this.moreButton = moreButton;
    this.recommendAction = recommendAction;
    this.introView = introView;
    this.titleView = titleView;
    this.originNameView = originNameView;
    this.articleTitleView = articleTitleView;
    this.hotCommentsLayout = hotCommentsLayout;
    this.playIcon = playIcon;
    this.mediaBottomSpace = mediaBottomSpace;
    this.mentionLayout = mentionLayout;
    this.albumView = albumView;
    this.tagLayout = tagLayout;
    this.otherNameView = otherNameView;
    this.spaceView = spaceView;
    this.articleIntroView = articleIntroView;
    this.articleContentView = articleContentView;
    this.fuzzyMaskView = fuzzyMaskView;
    this.videoPlayIcon = videoPlayIcon;
  }
}
