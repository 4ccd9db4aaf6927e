/*
 * Binds one UiMomentComment to a comment row. The constructor maps twelve views into a binding
 * array and passes eleven of them to MomentCommentBinding; setComment or invalidateAll sets dirty
 * bits under the object's lock and requests a rebind. executeBindings then takes and clears those
 * bits, reads six comment properties once and writes them into five views through text, name, time
 * and avatar adapters. Views in slots 6 to 11 are exposed but never written here.
 */
package xxx.inner.android.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.inner.android.R;
import xxx.inner.android.entity.UiMomentComment;

public class MomentCommentBindingImpl extends MomentCommentBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Ids of views that receive no bound value, mapped to slots 6 to 11; slots 0 to 5 are the root
   * and the five written views.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.comment_action_like_layout, 6);
    sViewsWithIds.put(R.id.comment_like_icon_sdv, 7);
    sViewsWithIds.put(R.id.comment_liked_count_tv, 8);
    sViewsWithIds.put(R.id.child_comments_layout, 9);
    sViewsWithIds.put(R.id.total_child_comment_num_divider, 10);
    sViewsWithIds.put(R.id.total_child_comment_num_tv, 11);
  }

  // views
  private final ConstraintLayout rootLayout;

  public MomentCommentBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 12 is the highest slot, 11, plus one, so a newly mapped view needs both a slot and a larger
    // count.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  private MomentCommentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local fields: the comment is not observed, so edits inside it show only after
    // setComment or invalidateAll.
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.LinearLayoutCompat) bindings[9]
        , (android.view.View) bindings[6]
        , (android.widget.TextView) bindings[4]
        , (com.facebook.drawee.view.SimpleDraweeView) bindings[7]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[5]
        , (android.view.View) bindings[10]
        , (android.widget.TextView) bindings[11]
        , (xxx.inner.android.media.image.AvatarDraweeView) bindings[1]
        );
    this.commentTextTv.setTag(null);
    this.repliedUserTv.setTag(null);
    this.nickNameTv.setTag(null);
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.createTimeTv.setTag(null);
    this.avatarDraweeView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  /**
   * Replaces all bits with 0x2 instead of OR-ing; 0x2 still matches the 0x3 mask in
   * executeBindings, so every written view refreshes.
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
   * Only id 42 reaches setComment, the same id setComment reports through notifyPropertyChanged;
   * any other id returns false and changes nothing.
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
   * The bit is set under the lock before requestRebind so the pass it requests sees it; setting
   * the same comment again still forces a full pass.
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
    // Snapshot and clear happen in one locked step, so a setComment arriving during this pass
    // leaves its bit for a later pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // field/method values
    java.lang.String momentCommentRepliedUserName = null;
    java.lang.String momentCommentTextContent = null;
    java.lang.String momentCommentAuthorNickName = null;
    java.lang.String momentCommentAuthorKindIcon = null;
    java.lang.String momentCommentAuthorAvatar = null;
    java.lang.String momentCommentCreateTime = null;
    UiMomentComment momentComment = mComment;

    // Either bit refreshes all values; a null comment leaves all six strings null, and null then
    // reaches each adapter.
    if ((dirtyFlags & 0x3L) != 0) {
        if (momentComment != null) {
            // read momentComment.getRepliedUserName()
            momentCommentRepliedUserName = momentComment.getRepliedUserName();
            // read momentComment.getTextContent()
            momentCommentTextContent = momentComment.getTextContent();
            // read momentComment.getAuthorNickName()
            momentCommentAuthorNickName = momentComment.getAuthorNickName();
            // read momentComment.getAuthorKindIcon()
            momentCommentAuthorKindIcon = momentComment.getAuthorKindIcon();
            // read momentComment.getAuthorAvatar()
            momentCommentAuthorAvatar = momentComment.getAuthorAvatar();
            // read momentComment.getCreateTime()
            momentCommentCreateTime = momentComment.getCreateTime();
        }
    }

    if ((dirtyFlags & 0x3L) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.commentTextTv, momentCommentTextContent);
        // The replied user name goes through setOtherName, and the avatar adapter takes both the
        // avatar and the kind icon strings.
        xxx.inner.android.moment.MomentBindingAdapters.setOtherName(this.repliedUserTv, momentCommentRepliedUserName);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nickNameTv, momentCommentAuthorNickName);
        xxx.inner.android.message.MessageViewsKt.setMsgCreateTime(this.createTimeTv, momentCommentCreateTime);
        app.inner.android.BindingAdapters.loadAvatarImageAndKindIcon(this.avatarDraweeView, momentCommentAuthorAvatar, momentCommentAuthorKindIcon);
    }
  }

  /**
   * Nothing is observed, so no field change ever triggers a rebind.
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
