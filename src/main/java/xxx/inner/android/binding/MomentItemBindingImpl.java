/*
 * Binds one UiMoment to a feed item. The constructor maps 24 views into a binding array, passes 22
 * of them to MomentItemBinding and keeps the root and a second kind-icon image privately.
 * setMoment or invalidateAll sets dirty bits and requests a rebind; executeBindings takes the
 * bits, reads the moment and its nested album and cover once, derives a bracketed album title and
 * a visibility for originKindIconIv from isFree, and writes nine views. Views mapped only by id,
 * slots 10 to 23, are exposed but never written here.
 */
package xxx.inner.android.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

import app.inner.android.R;
import xxx.inner.android.entity.ApiAlbum;
import xxx.inner.android.entity.ApiMedia;
import xxx.inner.android.entity.UiMoment;

public class MomentItemBindingImpl extends MomentItemBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slots 10 to 23 are views found by id that receive no bound value; slots 0 to 9 are the root
   * and the nine views executeBindings writes.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.recommend_from_info_ac_tv, 10);
    sViewsWithIds.put(R.id.homeless_refuse_recommend_iv, 11);
    sViewsWithIds.put(R.id.follow_author_ac_tv, 12);
    sViewsWithIds.put(R.id.has_followed_ac_tv, 13);
    sViewsWithIds.put(R.id.moment_item_album_cl, 14);
    sViewsWithIds.put(R.id.album_cover_detail_sdv, 15);
    sViewsWithIds.put(R.id.moment_mention_fl, 16);
    sViewsWithIds.put(R.id.moment_tag_fl, 17);
    sViewsWithIds.put(R.id.moment_action_more_iv, 18);
    sViewsWithIds.put(R.id.moment_action_like_layout, 19);
    sViewsWithIds.put(R.id.moment_hot_comments_layout, 20);
    sViewsWithIds.put(R.id.comment_user_input_ac_et, 21);
    sViewsWithIds.put(R.id.moment_action_comment_layout, 22);
    sViewsWithIds.put(R.id.moment_action_recommend_layout, 23);
  }

  // views
  private final ConstraintLayout rootLayout;

  /**
   * Slot 2 image kept only here: executeBindings both toggles its visibility and loads into it
   * from the moment's origin kind icon.
   */
  private final SimpleDraweeView originKindIconSdv;

  public MomentItemBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 24 is the highest slot, 23, plus one.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
  }

  private MomentItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local fields because UiMoment is not observed; workMediaView takes slot 15, the
    // album_cover_detail_sdv view, while albumCoverSdv takes bound slot 7.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[9]
        , (com.facebook.drawee.view.SimpleDraweeView) bindings[7]
        , (xxx.inner.android.work.WorkMediaView) bindings[15]
        , (android.widget.TextView) bindings[8]
        , (com.facebook.drawee.view.SimpleDraweeView) bindings[1]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
        , (android.widget.ImageView) bindings[11]
        , (xxx.inner.android.moment.WorkCommentActionLayout) bindings[22]
        , (xxx.inner.android.moment.WorkLikeActionLayout) bindings[19]
        , (androidx.appcompat.widget.AppCompatImageButton) bindings[18]
        , (xxx.inner.android.moment.WorkRecommendActionLayout) bindings[23]
        , (androidx.appcompat.widget.LinearLayoutCompat) bindings[20]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
        , (com.google.android.flexbox.FlexboxLayout) bindings[16]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
        , (com.google.android.flexbox.FlexboxLayout) bindings[17]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
        );
    // Tags are reset on the root and all nine written views, including the private
    // originKindIconSdv.
    this.albumStatusIv.setTag(null);
    this.albumCoverSdv.setTag(null);
    this.albumNameTv.setTag(null);
    this.originAvatarSdv.setTag(null);
    this.originNameTv.setTag(null);
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.originKindIconSdv = (com.facebook.drawee.view.SimpleDraweeView) bindings[2];
    this.originKindIconSdv.setTag(null);
    this.originKindIconIv.setTag(null);
    this.createTimeTv.setTag(null);
    this.otherNameTv.setTag(null);
    setRootTag(root);
    // Runs a full first pass before any moment is set, with every property read from the moment
    // null and originKindIconIv visible.
    invalidateAll();
  }

  /**
   * Overwrites rather than adds bits; 0x2 alone passes the 0x3 test, so every written view is
   * refreshed.
   */
  @Override
  public void invalidateAll() {
    synchronized(this) {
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

  /**
   * Only id 41 is accepted and forwarded to setMoment; other ids return false.
   */
  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    if (41 == variableId) {
      setMoment((UiMoment) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Marks bit 0x1 under the lock before requesting a rebind and notifies id 41; assigning the same
   * moment twice still forces a full pass.
   */
  public void setMoment(UiMoment Moment) {
    this.mMoment = Moment;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(41);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Clearing the shared flags inside the lock means a setMoment during this pass leaves its bit
    // for the next pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // field/method values
    java.lang.String momentAlbumInfoGetRgbStr = null;
    java.lang.String stringAlbumTi1 = null;
    java.lang.Integer momentAlbumInfoGetSerializeStatus = null;
    int momentFreeVisibility = 0;
    java.lang.String originName = null;
    java.lang.String momentAlbumInfoGetUrl = null;
    java.lang.String originAvatar = null;
    java.lang.String otherName = null;
    java.lang.String momentCreateTime = null;
    java.lang.String originKindIcon = null;
    UiMoment moment = mMoment;

    // Either bit recomputes everything; a null moment leaves album name and album info null and
    // momentFree false.
    if ((dirtyFlags & 0x3L) != 0) {
        java.lang.String momentAlbumName = null;
        ApiAlbum momentAlbumInfo = null;
        boolean momentFree = false;

        if (moment != null) {
            // read moment.getAlbumName()
            momentAlbumName = moment.getAlbumName();
            // read moment.getOtherName()
            otherName = moment.getOtherName();
            // read moment.getOriginName()
            originName = moment.getOriginName();
            // read moment.getOriginKindIcon()
            originKindIcon = moment.getOriginKindIcon();
            // read moment.getAlbumInfo()
            momentAlbumInfo = moment.getAlbumInfo();
            // read moment.getOriginAvatar()
            originAvatar = moment.getOriginAvatar();
            // read moment.isFree()
            momentFree = moment.isFree();
            // read moment.getCreateTime()
            momentCreateTime = moment.getCreateTime();
        }
        // The album title is wrapped in 《 and 》: a name "Spring" becomes "《Spring》".
        java.lang.String albumFormat = ("《") + (momentAlbumName);
        boolean momentFreeNot = !momentFree;
        // The branch bit, 0x8 for not free and 0x4 for free, is OR-ed into the local snapshot
        // only, so it does not carry over to the next pass.
        if ((dirtyFlags & 0x3L) != 0) {
            if (momentFreeNot) {
                dirtyFlags |= 0x8L;
            }
            else {
                dirtyFlags |= 0x4L;
            }
        }

        ApiMedia momentAlbumInfoGetCover = null;
        // Null album info leaves cover, serialize status and both cover strings null, and the
        // album adapters then receive those nulls.
        if (momentAlbumInfo != null) {
            // read moment.getAlbumInfo().getCover()
            momentAlbumInfoGetCover = momentAlbumInfo.getCover();
            // read moment.getAlbumInfo().getSerializeStatus()
            momentAlbumInfoGetSerializeStatus = momentAlbumInfo.getSerializeStatus();
        }
        // read ("《") + (moment.getAlbumName()) + ("》")
        stringAlbumTi1 = albumFormat + ("》");
        // Not free shows originKindIconIv and free hides it with GONE; isFree() true gives
        // momentFreeNot false and View.GONE. A null moment counts as not free, so the view stays
        // visible.
        momentFreeVisibility = ((momentFreeNot) ? (android.view.View.VISIBLE) : (android.view.View.GONE));

        // Both strings come only from a non-null cover and are passed together to
        // resizeLoadUrlImageDim for albumCoverSdv.
        if (momentAlbumInfoGetCover != null) {
            // read moment.getAlbumInfo().getCover().getRgbStr()
            momentAlbumInfoGetRgbStr = momentAlbumInfoGetCover.getRgbStr();
            // read moment.getAlbumInfo().getCover().getUrl()
            momentAlbumInfoGetUrl = momentAlbumInfoGetCover.getUrl();
        }
    }

    // All nine views are written in one block whenever either bit is set; the origin avatar and
    // kind icon loads pass null for the three remaining resizeLoadUrlImage arguments.
    if ((dirtyFlags & 0x3L) != 0) {
        xxx.inner.android.album.AlbumViewsKt.setArticleTag(this.albumStatusIv, momentAlbumInfoGetSerializeStatus);
        app.inner.android.BindingAdapters.resizeLoadUrlImageDim(this.albumCoverSdv, momentAlbumInfoGetUrl, momentAlbumInfoGetRgbStr);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.albumNameTv, stringAlbumTi1);
        app.inner.android.BindingAdapters.resizeLoadUrlImage(this.originAvatarSdv, originAvatar, (java.lang.String)null, (java.lang.Integer)null, (java.lang.Integer)null);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.originNameTv, originName);
        // Visibility is toggled from the kind icon string before the image is loaded into the same
        // view.
        app.inner.android.BindingAdapters.toggleVisibilityByUrl(this.originKindIconSdv, originKindIcon);
        app.inner.android.BindingAdapters.resizeLoadUrlImage(this.originKindIconSdv, originKindIcon, (java.lang.String)null, (java.lang.Integer)null, (java.lang.Integer)null);
        this.originKindIconIv.setVisibility(momentFreeVisibility);
        xxx.inner.android.message.MessageViewsKt.setMsgCreateTime(this.createTimeTv, momentCreateTime);
        xxx.inner.android.moment.MomentBindingAdapters.setOtherName(this.otherNameTv, otherName);
    }
  }

  /**
   * With zero observed fields there is nothing to react to, so it always returns false.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): moment
      flag 1 (0x2L): null
      flag 2 (0x4L): !moment.isFree() ? View.VISIBLE : View.GONE == false
      flag 3 (0x8L): !moment.isFree() ? View.VISIBLE : View.GONE == true
    flag mapping end*/
}
