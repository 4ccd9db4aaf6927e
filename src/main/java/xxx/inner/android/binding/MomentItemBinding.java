/*
 * Exposes final handles to the views of a moment feed item, covering origin author, album card,
 * media, mention and tag rows, follow and refuse controls, and like, comment and recommend action
 * areas, plus the protected UiMoment being shown. The protected constructor hands component, root
 * and local field count to ViewDataBinding and then stores each view once; MomentItemBindingImpl
 * passes them from its binding array in parameter order. Code outside the binding can reach every
 * handle through this abstract type.
 */
package xxx.inner.android.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.flexbox.FlexboxLayout;

import xxx.inner.android.entity.UiMoment;
import xxx.inner.android.moment.WorkCommentActionLayout;
import xxx.inner.android.moment.WorkLikeActionLayout;
import xxx.inner.android.moment.WorkRecommendActionLayout;
import xxx.inner.android.work.WorkMediaView;

public abstract class MomentItemBinding extends ViewDataBinding {
  public final ImageView albumStatusIv;

  public final SimpleDraweeView albumCoverSdv;

  /**
   * Typed as WorkMediaView, but MomentItemBindingImpl fills it from slot 15, the view mapped from
   * R.id.album_cover_detail_sdv.
   */
  public final WorkMediaView workMediaView;

  public final TextView albumNameTv;

  public final SimpleDraweeView originAvatarSdv;

  public final AppCompatTextView originNameTv;

  public final AppCompatTextView commentInputEt;

  public final AppCompatTextView followAuthorTv;

  public final AppCompatTextView hasFollowedTv;

  public final ImageView refuseRecommendIv;

  public final WorkCommentActionLayout commentLayout;

  public final WorkLikeActionLayout likeLayout;

  public final AppCompatImageButton moreActionIb;

  public final WorkRecommendActionLayout recommendLayout;

  public final LinearLayoutCompat hotCommentsLayout;

  public final ConstraintLayout albumItemCl;

  public final AppCompatImageView originKindIconIv;

  public final FlexboxLayout mentionFlexbox;

  /**
   * Filled from slot 5 and written by MomentItemBindingImpl through setMsgCreateTime.
   */
  public final AppCompatTextView createTimeTv;

  public final FlexboxLayout tagFlexbox;

  public final AppCompatTextView otherNameTv;

  public final AppCompatTextView recommendFromInfoTv;

  /**
   * Set by MomentItemBindingImpl.setMoment; executeBindings reads it once per pass and treats null
   * as every property absent.
   */
  protected UiMoment mMoment;

  /**
   * Twenty-two views in a fixed order; any change here must be mirrored in the cast list of
   * MomentItemBindingImpl, which matches by position, not by name.
   */
  protected MomentItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView albumStatusIv, SimpleDraweeView albumCoverSdv,
      WorkMediaView workMediaView, TextView albumNameTv,
      SimpleDraweeView originAvatarSdv, AppCompatTextView originNameTv,
      AppCompatTextView commentInputEt, AppCompatTextView followAuthorTv,
      AppCompatTextView hasFollowedTv, ImageView refuseRecommendIv,
      WorkCommentActionLayout commentLayout, WorkLikeActionLayout likeLayout,
      AppCompatImageButton moreActionIb,
      WorkRecommendActionLayout recommendLayout,
      LinearLayoutCompat hotCommentsLayout, ConstraintLayout albumItemCl,
      AppCompatImageView originKindIconIv, FlexboxLayout mentionFlexbox,
      AppCompatTextView createTimeTv, FlexboxLayout tagFlexbox,
      AppCompatTextView otherNameTv, AppCompatTextView recommendFromInfoTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.albumStatusIv = albumStatusIv;
    this.albumCoverSdv = albumCoverSdv;
    this.workMediaView = workMediaView;
    this.albumNameTv = albumNameTv;
    this.originAvatarSdv = originAvatarSdv;
    this.originNameTv = originNameTv;
    this.commentInputEt = commentInputEt;
    this.followAuthorTv = followAuthorTv;
    this.hasFollowedTv = hasFollowedTv;
    this.refuseRecommendIv = refuseRecommendIv;
    this.commentLayout = commentLayout;
    this.likeLayout = likeLayout;
    this.moreActionIb = moreActionIb;
    this.recommendLayout = recommendLayout;
    this.hotCommentsLayout = hotCommentsLayout;
    this.albumItemCl = albumItemCl;
    this.originKindIconIv = originKindIconIv;
    this.mentionFlexbox = mentionFlexbox;
    this.createTimeTv = createTimeTv;
    this.tagFlexbox = tagFlexbox;
    this.otherNameTv = otherNameTv;
    this.recommendFromInfoTv = recommendFromInfoTv;
  }
}
