/*
 * Binds a media-type moment to its feed item layout, driving the names, images, article blocks and
 * pay-related visibility from one UiMoment. The constructor maps 34 slots from the view tree,
 * passes 30 of them to MomentMediaBaseBinding by position and keeps four as private fields.
 * setMoment, or setVariable with id 41, stores the moment and requests a rebind. executeBindings
 * derives visibility from free, needPay and mediaType and pushes text and images. mDirtyFlags
 * connects the setters to executeBindings under a lock on this object.
 */
package xxx.inner.android.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

import app.inner.android.R;

public class MomentMediaItemBinding extends MomentMediaBaseBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  static {
    sIncludes = null;
  }

  private static final SparseIntArray sViewsWithIds;
  static {
    // Slots 12 to 33 are found by view id through this table. Slots 0 to 11 are the views with
    // binding expressions, and the constructor clears their tags.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.recommend_from_info_ac_tv, 12);
    sViewsWithIds.put(R.id.homeless_refuse_recommend_iv, 13);
    sViewsWithIds.put(R.id.follow_author_ac_tv, 14);
    sViewsWithIds.put(R.id.has_followed_ac_tv, 15);
    sViewsWithIds.put(R.id.media_gallery_vp_host, 16);
    sViewsWithIds.put(R.id.media_gallery_vp, 17);
    sViewsWithIds.put(R.id.media_pager_indicator_tl, 18);
    sViewsWithIds.put(R.id.work_media_video_play_iv, 19);
    sViewsWithIds.put(R.id.moment_article_content_tv, 20);
    sViewsWithIds.put(R.id.article_cover_fuzzy_mask_iv, 21);
    sViewsWithIds.put(R.id.unpaid_video_cover_fuzzy_mask_iv, 22);
    sViewsWithIds.put(R.id.moment_media_gallery_bottom_space, 23);
    sViewsWithIds.put(R.id.moment_album_tv, 24);
    sViewsWithIds.put(R.id.text_content_tv, 25);
    sViewsWithIds.put(R.id.moment_mention_fl, 26);
    sViewsWithIds.put(R.id.moment_tag_fl, 27);
    sViewsWithIds.put(R.id.moment_action_more_iv, 28);
    sViewsWithIds.put(R.id.moment_action_like_layout, 29);
    sViewsWithIds.put(R.id.moment_hot_comments_layout, 30);
    sViewsWithIds.put(R.id.comment_user_input_ac_et, 31);
    sViewsWithIds.put(R.id.moment_action_comment_layout, 32);
    sViewsWithIds.put(R.id.moment_action_recommend_layout, 33);
  }

  // views
  private final ConstraintLayout rootLayout;

  /**
   * Slot 11 group, which is visible only when the moment's media type is ARTICLE.
   */
  private final Group groupView;

  /**
   * Slot 2 image. Both its visibility and its picture follow moment.originKindIcon.
   */
  private final SimpleDraweeView coverView;

  /**
   * Slot 7 badge, shown or hidden by showOrHideMultiImgIcon according to the moment's media list.
   */
  private final AppCompatImageView albumCoverBadge;

  public MomentMediaItemBinding(DataBindingComponent bindingComponent, View root) {
    // mapBindings returns an array of 34 slots, numbered 0 to 33, filled from binding tags and
    // from sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
  }
  private MomentMediaItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The casts are positional and must line up with the base constructor's parameters. Moving one
    // slot shifts a view into the wrong field. The local field count is 0 because no observable is
    // watched.
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatImageView) bindings[21]
        , (com.facebook.drawee.view.SimpleDraweeView) bindings[1]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[31]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
        , (android.widget.ImageView) bindings[13]
        , (androidx.viewpager2.widget.ViewPager2) bindings[17]
        , (xxx.inner.android.common.NestedScrollableHost) bindings[16]
        , (com.google.android.material.tabs.TabLayout) bindings[18]
        , (xxx.inner.android.moment.WorkCommentActionLayout) bindings[32]
        , (xxx.inner.android.moment.WorkLikeActionLayout) bindings[29]
        , (androidx.appcompat.widget.AppCompatImageButton) bindings[28]
        , (xxx.inner.android.moment.WorkRecommendActionLayout) bindings[33]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[24]
        , (android.widget.TextView) bindings[20]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
        , (androidx.appcompat.widget.LinearLayoutCompat) bindings[30]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
        , (android.widget.Space) bindings[23]
        , (com.google.android.flexbox.FlexboxLayout) bindings[26]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
        , (com.google.android.flexbox.FlexboxLayout) bindings[27]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
        , (android.widget.Space) bindings[10]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
        , (xxx.inner.android.common.MomentExpandTextView) bindings[25]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[22]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[19]
        );
    // Clears the tags that mapBindings used to find these views, now that each view is held in a
    // field.
    this.avatarView.setTag(null);
    this.nameView.setTag(null);
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.groupView = (androidx.constraintlayout.widget.Group) bindings[11];
    this.groupView.setTag(null);
    this.coverView = (com.facebook.drawee.view.SimpleDraweeView) bindings[2];
    this.coverView.setTag(null);
    this.albumCoverBadge = (androidx.appcompat.widget.AppCompatImageView) bindings[7];
    this.albumCoverBadge.setTag(null);
    this.originNameView.setTag(null);
    this.articleTitleView.setTag(null);
    this.playIcon.setTag(null);
    this.albumView.setTag(null);
    this.otherNameView.setTag(null);
    this.spaceView.setTag(null);
    // Links the root view to this binding. invalidateAll then schedules the first full bind.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces all pending bits with 0x2, which the 0x3 mask in executeBindings treats the
        // same as a new moment.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Only this binding's own flags are checked, since no included bindings exist.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    if (41 == variableId) {
      setMoment((xxx.inner.android.entity.UiMoment) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setMoment(xxx.inner.android.entity.UiMoment Moment) {
    // A null moment is accepted. It simply makes every value in the next pass fall back to its
    // default.
    this.moment = Moment;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Listeners of property 41 are notified before the rebind is requested, and the views change
    // later in executeBindings.
    notifyPropertyChanged(41);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      default:
        return false;
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Flags are copied and reset under the lock, so a setMoment that arrives during binding
    // schedules another pass instead of being dropped.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String createTime = null;
    java.lang.String articleTitle = null;
    boolean momentIsNeedPay = false;
    java.lang.String articleIntro = null;
    java.lang.String originKindIcon = null;
    java.lang.String otherName = null;
    java.lang.String originName = null;
    xxx.inner.android.entity.MediaType momentMediaTypeGetValue = null;
    boolean momentMediaTypeIsArticle = false;
    int momentMediaTypeIsArticleViewVISIBLEViewGONE = 0;
    int momentIsNeedPayViewVISIBLEViewGONE = 0;
    int momentFreeViewGONEViewVISIBLE = 0;
    java.lang.String originAvatar = null;
    java.util.List<xxx.inner.android.entity.UiMedia> momentUiMedias = null;
    xxx.inner.android.entity.UiMoment moment = this.moment;
    boolean momentFree = false;

    // With a null moment, every string and the media list stay null, free and needPay stay false,
    // and mediaType stays null, so the ARTICLE test is false.
    if ((dirtyFlags & 0x3L) != 0) {

        if (moment != null) {
          // read moment.uiMedias
          momentUiMedias = moment.getUiMedias();
          // read moment.articleIntro
          articleIntro = moment.getArticleIntro();
          // read moment.articleTitle
          articleTitle = moment.getArticleTitle();
          // read moment.otherName
          otherName = moment.getOtherName();
          // read moment.originName
          originName = moment.getOriginName();
          // read moment.originKindIcon
          originKindIcon = moment.getOriginKindIcon();
          // read moment.originAvatar
          originAvatar = moment.getOriginAvatar();
          // read moment.free
          momentFree = moment.isFree();
          // read moment.mediaType
          momentMediaTypeGetValue = moment.getMediaType();
          // read moment.createTime
          createTime = moment.getCreateTime();
          // read moment.needPay
          momentIsNeedPay = moment.isNeedPay();
        }
      // These branch bits, and the ones set below, change only the local copy of the flags.
      if((dirtyFlags & 0x3L) != 0) {
        if(momentIsNeedPay) {
            dirtyFlags |= 0x20L;
        }
        else {
            dirtyFlags |= 0x10L;
        }
      }


        // read moment.needPay ? View.VISIBLE :View.GONE
        momentIsNeedPayViewVISIBLEViewGONE = ((momentIsNeedPay) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        // read moment.mediaType == MediaType.ARTICLE
        momentMediaTypeIsArticle = momentMediaTypeGetValue == xxx.inner.android.entity.MediaType.ARTICLE;
      // The branch bits record whether moment.free was false or true.
      if((dirtyFlags & 0x3L) != 0) {
        if(!momentFree) {
            dirtyFlags |= 0x8L;
        }
        else {
            dirtyFlags |= 0x4L;
        }
      }
      // The branch bits record whether the media type is ARTICLE.
      if((dirtyFlags & 0x3L) != 0) {
        if(momentMediaTypeIsArticle) {
            dirtyFlags |= 0x80L;
        }
        else {
            dirtyFlags |= 0x40L;
        }
      }


        // read moment.free ? View.GONE : View.VISIBLE
        momentFreeViewGONEViewVISIBLE = ((momentFree) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        // read moment.mediaType == MediaType.ARTICLE ? View.VISIBLE : View.GONE
        momentMediaTypeIsArticleViewVISIBLEViewGONE = ((momentMediaTypeIsArticle) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
    }
    // Example: an ARTICLE moment with free = false and needPay = true shows groupView,
    // originNameView, playIcon and spaceView. A null moment hides groupView, originNameView and
    // spaceView but shows playIcon.
    if ((dirtyFlags & 0x3L) != 0) {
        app.inner.android.BindingAdapters.resizeLoadUrlImage(this.avatarView, originAvatar, (java.lang.String) null
            , (java.lang.Integer)null, (java.lang.Integer)null);
        // nameView receives originName, and originNameView receives articleIntro further down.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, originName);
        // groupView and originNameView share one visibility value, so they always appear or
        // disappear together.
        this.groupView.setVisibility(momentMediaTypeIsArticleViewVISIBLEViewGONE);
        // Visibility is set from the url first, and the image is then loaded into the same view.
        app.inner.android.BindingAdapters.toggleVisibilityByUrl(this.coverView, originKindIcon);
        app.inner.android.BindingAdapters.resizeLoadUrlImage(this.coverView, originKindIcon, (java.lang.String) null
            , (java.lang.Integer)null, (java.lang.Integer)null);
        // The media list may be null when the moment is null, and it is passed on unchanged.
        app.inner.android.BindingAdapters.showOrHideMultiImgIcon(this.albumCoverBadge, momentUiMedias);
        this.originNameView.setVisibility(momentMediaTypeIsArticleViewVISIBLEViewGONE);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.originNameView, articleIntro);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.articleTitleView, articleTitle);
        this.playIcon.setVisibility(momentFreeViewGONEViewVISIBLE);
        // albumView carries the createTime string through setMsgCreateTime.
        xxx.inner.android.message.MessageViewsKt.setMsgCreateTime(this.albumView, createTime);
        androidx.databinding.adapters.TextViewBindingAdapter.setText((android.widget.TextView) this.otherNameView, otherName);
        // spaceView is visible only when needPay is true. For example, needPay = false gives GONE.
        this.spaceView.setVisibility(momentIsNeedPayViewVISIBLEViewGONE);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): moment
      flag 1 (0x2L): invalidateAll
      flag 2 (0x4L): !(moment.free)
      flag 3 (0x8L): !(moment.free)
      flag 4 (0x10L): moment.needPay ? View.VISIBLE :View.GONE
      flag 5 (0x20L): moment.needPay ? View.VISIBLE :View.GONE
      flag 6 (0x40L): moment.mediaType == MediaType.ARTICLE
      flag 7 (0x80L): moment.mediaType == MediaType.ARTICLE
    flag mapping end*/
}
