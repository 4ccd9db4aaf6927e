/*
 * Holds the view references and the bound moment shared by moment item bindings, as fields filled
 * once by the constructor. A subclass casts its mapped views and passes them in by position. It
 * assigns moment from its setter and reads it back when binding. This class contains no binding
 * logic of its own, and most of its views are exposed as public final fields.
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

public abstract class MomentItemBaseBinding extends ViewDataBinding {
  public final ImageView iconView;

  public final SimpleDraweeView avatarView2;

  public final SimpleDraweeView coverView;

  /**
   * Typed as a plain View, so any view type can fill this slot.
   */
  public final View divider;

  public final TextView introView;

  public final TextView titleView;

  public final SimpleDraweeView originAvatarView;

  public final AppCompatTextView originNameView;

  /**
   * In MomentAlbumItemBinding this slot receives the view mapped from comment_user_input_ac_et.
   */
  public final AppCompatTextView albumView;

  public final AppCompatTextView articleTitleView;

  public final AppCompatTextView timeView;

  public final ImageView kindIconView;

  public final WorkCommentActionLayout commentAction;

  public final WorkLikeActionLayout likeAction;

  public final AppCompatImageButton moreButton2;

  public final WorkRecommendActionLayout recommendAction;

  public final LinearLayoutCompat hotCommentsLayout;

  public final ConstraintLayout albumLayout;

  /**
   * The album subclass sets this view's visibility from moment.free.
   */
  public final AppCompatImageView playIcon;

  public final FlexboxLayout mentionLayout;

  public final AppCompatTextView createTimeView;

  public final FlexboxLayout tagLayout;

  /**
   * Receives moment.otherName in the album subclass.
   */
  public final AppCompatTextView otherNameView;

  public final AppCompatTextView followView;

  /**
   * Holds the current UiMoment, or null until a subclass setter assigns it. Subclasses read it
   * once at the start of each binding pass.
   */
  protected UiMoment moment;

  /**
   * Each argument is stored in the field of the same name, and the first three go unchanged to
   * ViewDataBinding. A caller passing views by position must keep exactly this order, because a
   * swap is only caught when the type differs.
   */
  protected MomentItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconView, SimpleDraweeView avatarView2, SimpleDraweeView coverView, View divider,
      TextView introView, TextView titleView, SimpleDraweeView originAvatarView,
      AppCompatTextView originNameView, AppCompatTextView albumView,
      AppCompatTextView articleTitleView, AppCompatTextView timeView, ImageView kindIconView,
      WorkCommentActionLayout commentAction, WorkLikeActionLayout likeAction,
      AppCompatImageButton moreButton2, WorkRecommendActionLayout recommendAction,
      LinearLayoutCompat hotCommentsLayout, ConstraintLayout albumLayout,
      AppCompatImageView playIcon, FlexboxLayout mentionLayout, AppCompatTextView createTimeView,
      FlexboxLayout tagLayout, AppCompatTextView otherNameView, AppCompatTextView followView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.avatarView2 = avatarView2;
    this.coverView = coverView;
    this.divider = divider;
    this.introView = introView;
    this.titleView = titleView;
    this.originAvatarView = originAvatarView;
    this.originNameView = originNameView;
    this.albumView = albumView;
    this.articleTitleView = articleTitleView;
    this.timeView = timeView;
    this.kindIconView = kindIconView;
    this.commentAction = commentAction;
    this.likeAction = likeAction;
    this.moreButton2 = moreButton2;
    this.recommendAction = recommendAction;
    this.hotCommentsLayout = hotCommentsLayout;
    this.albumLayout = albumLayout;
    this.playIcon = playIcon;
    this.mentionLayout = mentionLayout;
    this.createTimeView = createTimeView;
    this.tagLayout = tagLayout;
    this.otherNameView = otherNameView;
    this.followView = followView;
  }
}
