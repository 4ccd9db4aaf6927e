/*
 * Binds one album-type moment to its item layout. The public constructor maps the layout's views
 * into a 27-slot array. It hands 24 of those views to MomentItemBaseBinding by position and keeps
 * three more as private fields. setMoment, or setVariable with id 41, stores the moment, marks it
 * dirty and asks for a rebind. executeBindings then reads the moment, its album info and the album
 * cover, and pushes text, images and visibility to the views. The setters and executeBindings
 * share mDirtyFlags, and every access to it is synchronized on this binding.
 */
package xxx.inner.android.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

import app.inner.android.R;

public class MomentAlbumItemBinding extends MomentItemBaseBinding {
  /**
   * No included layouts exist here, so mapBindings receives null for them.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  static {
    sIncludes = null;
  }

  private static final SparseIntArray sViewsWithIds;
  static {
    // Slots 13 to 26 are found by view id through this table. Slots 0 to 12 hold the views that
    // carry binding expressions, and the constructor clears their tags after mapping.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.recommend_from_info_ac_tv, 13);
    sViewsWithIds.put(R.id.homeless_refuse_recommend_iv, 14);
    sViewsWithIds.put(R.id.follow_author_ac_tv, 15);
    sViewsWithIds.put(R.id.has_followed_ac_tv, 16);
    sViewsWithIds.put(R.id.moment_item_album_cl, 17);
    sViewsWithIds.put(R.id.album_cover_detail_view, 18);
    sViewsWithIds.put(R.id.moment_mention_fl, 19);
    sViewsWithIds.put(R.id.moment_tag_fl, 20);
    sViewsWithIds.put(R.id.moment_action_more_iv, 21);
    sViewsWithIds.put(R.id.moment_action_like_layout, 22);
    sViewsWithIds.put(R.id.moment_hot_comments_layout, 23);
    sViewsWithIds.put(R.id.comment_user_input_ac_et, 24);
    sViewsWithIds.put(R.id.moment_action_comment_layout, 25);
    sViewsWithIds.put(R.id.moment_action_recommend_layout, 26);
  }

  // views
  private final ConstraintLayout rootLayout;

  /**
   * Slot 11 view, which executeBindings fills with moment.articleTitle.
   */
  private final TextView titleView2;

  /**
   * Slot 2 image. Both its visibility and its picture follow moment.originKindIcon.
   */
  private final SimpleDraweeView coverView2;

  /**
   * mapBindings walks the root's view tree and returns an array of 27 slots, filled from the
   * views' binding tags and from sViewsWithIds.
   */
  public MomentAlbumItemBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
  }
  private MomentAlbumItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The casts are positional and must match the base constructor's parameter order. Moving a
    // slot here, or a parameter there, silently points a field at the wrong view. The local field
    // count is 0 because nothing observable is watched, which is why onFieldChange has no cases.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[9]
        , (com.facebook.drawee.view.SimpleDraweeView) bindings[7]
        , (com.facebook.drawee.view.SimpleDraweeView) bindings[8]
        , (android.view.View) bindings[18]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[10]
        , (com.facebook.drawee.view.SimpleDraweeView) bindings[1]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[24]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
        , (android.widget.ImageView) bindings[14]
        , (xxx.inner.android.moment.WorkCommentActionLayout) bindings[25]
        , (xxx.inner.android.moment.WorkLikeActionLayout) bindings[22]
        , (androidx.appcompat.widget.AppCompatImageButton) bindings[21]
        , (xxx.inner.android.moment.WorkRecommendActionLayout) bindings[26]
        , (androidx.appcompat.widget.LinearLayoutCompat) bindings[23]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
        , (com.google.android.flexbox.FlexboxLayout) bindings[19]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
        , (com.google.android.flexbox.FlexboxLayout) bindings[20]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
        );
    // Clears the tags that mapBindings used to locate these views, now that each view is held in a
    // field.
    this.iconView.setTag(null);
    this.avatarView2.setTag(null);
    this.coverView.setTag(null);
    this.introView.setTag(null);
    this.titleView.setTag(null);
    this.originAvatarView.setTag(null);
    this.originNameView.setTag(null);
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.titleView2 = (android.widget.TextView) bindings[11];
    this.titleView2.setTag(null);
    this.coverView2 = (com.facebook.drawee.view.SimpleDraweeView) bindings[2];
    this.coverView2.setTag(null);
    this.playIcon.setTag(null);
    this.createTimeView.setTag(null);
    this.otherNameView.setTag(null);
    // Links the root view to this binding. invalidateAll then schedules the first full bind.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Overwrites any pending bits with 0x2 rather than OR-ing it in. executeBindings treats
        // 0x2 exactly like a moment change, because it tests against the mask 0x3.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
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

  /**
   * Stores the moment, which may be null, sets bit 0x1, notifies listeners of property 41 and
   * requests a rebind. The views change later, in executeBindings, not during this call.
   */
  public void setMoment(xxx.inner.android.entity.UiMoment Moment) {
    this.moment = Moment;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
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
    // Flags are copied and zeroed under the lock. A setMoment that arrives while binding is
    // running therefore sets fresh bits and triggers another pass, instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    int moviePlayIconVisible = 0;
    xxx.inner.android.entity.ApiMedia albumInfoCover = null;
    java.lang.String albumInfoCoverRgbStr = null;
    java.lang.Integer albumInfoSerializeStatus = null;
    xxx.inner.android.entity.ApiAlbum albumInfo = null;
    java.lang.String albumName = null;
    java.lang.String albumInfoCoverUrl = null;
    java.lang.String articleDesc = null;
    java.lang.String otherName = null;
    java.lang.String articleTitle = null;
    java.lang.String originAvatar = null;
    java.lang.String originName = null;
    java.lang.String originKindIcon = null;
    java.lang.String createTime = null;
    xxx.inner.android.entity.UiMoment moment = this.moment;
    boolean moviePlayIconVisibleMomentIsFree = false;

    // Bits 0x1 and 0x2 both force a full recompute. With a null moment, every string stays null
    // and momentFree stays false.
    if ((dirtyFlags & 0x3L) != 0) {
        boolean momentFree = false;

        if (moment != null) {
          // read moment.albumName
          albumName = moment.getAlbumName();
          // read moment.articleTitle
          articleTitle = moment.getArticleTitle();
          // read moment.articleDesc
          articleDesc = moment.getArticleDesc();
          // read moment.otherName
          otherName = moment.getOtherName();
          // read moment.originName
          originName = moment.getOriginName();
          // read moment.originKindIcon
          originKindIcon = moment.getOriginKindIcon();
          // read moment.albumInfo
          albumInfo = moment.getAlbumInfo();
          // read moment.originAvatar
          originAvatar = moment.getOriginAvatar();
          // read moment.free
          momentFree = moment.isFree();
          // read moment.createTime
          createTime = moment.getCreateTime();
        }
          // read !(moment.free)
          moviePlayIconVisibleMomentIsFree = !(momentFree);
      // These branch bits are set only on the local copy of the flags; mDirtyFlags is not touched.
      if((dirtyFlags & 0x3L) != 0) {
        if(moviePlayIconVisibleMomentIsFree) {
            dirtyFlags |= 0x8L;
        }
        else {
            dirtyFlags |= 0x4L;
        }
      }

        // Either albumInfo or its cover may be null. In that case the cover url, the colour string
        // and serializeStatus stay null and are passed on as null.
        if (albumInfo != null) {
          // read albumInfo.cover
          albumInfoCover = albumInfo.getCover();
          // read albumInfo.serializeStatus
          albumInfoSerializeStatus = albumInfo.getSerializeStatus();
        }

        if(albumInfoCover != null) {
          // read albumInfo.cover.rgbStr
          albumInfoCoverRgbStr = albumInfoCover.getRgbStr();
          // read albumInfo.cover.url
          albumInfoCoverUrl = albumInfoCover.getUrl();
        }
        // read !(moment.free) ? View.VISIBLE : View.GONE
        moviePlayIconVisible = ((moviePlayIconVisibleMomentIsFree) ? (View.VISIBLE) : (View.GONE));
    }
    // Example: a moment with free = true gives GONE for playIcon. A null moment, or one with free
    // = false, gives VISIBLE.
    if ((dirtyFlags & 0x3L) != 0) {
        xxx.inner.android.album.AlbumViewsKt.setArticleTag(this.iconView, albumInfoSerializeStatus);
        // The same album cover url and colour feed both avatarView2 and coverView, through two
        // different adapters.
        app.inner.android.BindingAdapters.resizeLoadUrlImageDim(this.avatarView2, albumInfoCoverUrl, albumInfoCoverRgbStr);
        app.inner.android.BindingAdapters.resizeLoadUrlImage(this.coverView, albumInfoCoverUrl, albumInfoCoverRgbStr
            , (java.lang.Integer)null, (java.lang.Integer)null);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.introView, articleDesc);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, albumName);
        app.inner.android.BindingAdapters.resizeLoadUrlImage(this.originAvatarView, originAvatar, (java.lang.String) null
            , (java.lang.Integer)null, (java.lang.Integer)null);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.originNameView, originName);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView2, articleTitle);
        // Visibility is set from the url first, and the image is then loaded into the same view.
        app.inner.android.BindingAdapters.toggleVisibilityByUrl(this.coverView2, originKindIcon);
        app.inner.android.BindingAdapters.resizeLoadUrlImage(this.coverView2, originKindIcon, (java.lang.String) null
            , (java.lang.Integer)null, (java.lang.Integer)null);
        this.playIcon.setVisibility(moviePlayIconVisible);
        // The createTime string is passed unchanged to setMsgCreateTime.
        xxx.inner.android.message.MessageViewsKt.setMsgCreateTime(this.createTimeView, createTime);
        androidx.databinding.adapters.TextViewBindingAdapter.setText((android.widget.TextView) this.otherNameView, otherName);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): moment
      flag 1 (0x2L): invalidateAll
      flag 2 (0x4L): !(moment.free) ? View.VISIBLE : View.GONE
      flag 3 (0x8L): !(moment.free) ? View.VISIBLE : View.GONE
    flag mapping end*/
}
