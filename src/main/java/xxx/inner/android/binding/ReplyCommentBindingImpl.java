/*
 * Binds a UiMomentComment to a reply row: ten views are mapped once, and six of them are written
 * on each pass from seven comment properties. setComment or invalidateAll sets dirty bits and
 * requests a rebind; executeBindings takes and clears the bits, reads the comment once and writes
 * content, media image, description, time, reply avatar and replied user name. Views with ids
 * divider, comment_action_reply_tv and border2 are only exposed.
 */
package xxx.inner.android.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.inner.android.R;
import xxx.inner.android.entity.UiMomentComment;

public class ReplyCommentBindingImpl extends ReplyCommentBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Three id-only views occupy slots 7 to 9; slots 0 to 6 are the root and the six written views.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.divider, 7);
    sViewsWithIds.put(R.id.comment_action_reply_tv, 8);
    sViewsWithIds.put(R.id.border2, 9);
  }

  // views
  private final ConstraintLayout rootLayout;

  public ReplyCommentBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private ReplyCommentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local fields; by position, slot 9 fills replyDivider and slot 7 fills replyBorderView.
    super(bindingComponent, root, 0
        , (android.view.View) bindings[9]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[4]
        , (com.facebook.drawee.view.SimpleDraweeView) bindings[6]
        , (android.view.View) bindings[7]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[5]
        , (xxx.inner.android.media.image.AvatarDraweeView) bindings[1]
        , (android.widget.TextView) bindings[2]
        );
    this.replyContentTv.setTag(null);
    this.replyAvatarSdv.setTag(null);
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.replyNickNameTv.setTag(null);
    this.replyTimeTv.setTag(null);
    this.replyAvatarView.setTag(null);
    this.replyKindTv.setTag(null);
    setRootTag(root);
    // The first full pass runs with a null comment, writing null to each of the six views.
    invalidateAll();
  }

  /**
   * 0x2 replaces any pending bits but still matches the 0x3 mask, so all six views refresh.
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
   * Id 42 goes to setComment; other ids return false without side effects.
   */
  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    if (42 == variableId) {
      setComment((UiMomentComment) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Sets bit 0x1 under the lock before requesting the rebind; notifyPropertyChanged uses the same
   * id 42 that setVariable accepts.
   */
  public void setComment(UiMomentComment Comment) {
    this.mComment = Comment;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(42);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Bits are copied and zeroed in one locked step, so a setComment during this pass schedules
    // its own pass rather than being cleared unseen.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // field/method values
    java.lang.String momentCommentRepliedUserName = null;
    java.lang.String momentRepliedLikeKindIcon = null;
    java.lang.String momentCommentCreateTime = null;
    java.lang.String momentCommentMomentMedia = null;
    java.lang.String momentCommentTextContent = null;
    java.lang.String momentCommentDesc = null;
    java.lang.String momentRepliedLikeAvatar = null;
    UiMomentComment momentComment = mComment;

    // A null comment leaves all seven strings null.
    if ((dirtyFlags & 0x3L) != 0) {
        if (momentComment != null) {
            // read momentComment.getRepliedUserName()
            momentCommentRepliedUserName = momentComment.getRepliedUserName();
            // read momentComment.getDesc()
            momentCommentDesc = momentComment.getDesc();
            // read momentComment.getReplyKindIcon()
            momentRepliedLikeKindIcon = momentComment.getReplyKindIcon();
            // read momentComment.getTextContent()
            momentCommentTextContent = momentComment.getTextContent();
            // read momentComment.getMomentMedia()
            momentCommentMomentMedia = momentComment.getMomentMedia();
            // read momentComment.getCreateTime()
            momentCommentCreateTime = momentComment.getCreateTime();
            // read momentComment.getReplyAvatar()
            momentRepliedLikeAvatar = momentComment.getReplyAvatar();
        }
    }

    // Mapping goes by code, not by view name: getDesc goes to replyNickNameTv, getRepliedUserName
    // to replyKindTv, and the reply avatar with the reply kind icon to replyAvatarView.
    if ((dirtyFlags & 0x3L) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.replyContentTv, momentCommentTextContent);
        // The moment media string is loaded into replyAvatarSdv with null for the three remaining
        // arguments.
        app.inner.android.BindingAdapters.resizeLoadUrlImage(this.replyAvatarSdv, momentCommentMomentMedia, (java.lang.String)null, (java.lang.Integer)null, (java.lang.Integer)null);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.replyNickNameTv, momentCommentDesc);
        xxx.inner.android.message.MessageViewsKt.setMsgCreateTime(this.replyTimeTv, momentCommentCreateTime);
        app.inner.android.BindingAdapters.loadAvatarImageAndKindIcon(this.replyAvatarView, momentRepliedLikeAvatar, momentRepliedLikeKindIcon);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.replyKindTv, momentCommentRepliedUserName);
    }
  }

  /**
   * No observed fields, so always false.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): comment
      flag 1 (0x2L): null
    flag mapping end*/
}
