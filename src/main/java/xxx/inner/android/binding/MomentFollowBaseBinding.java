/*
 * Holds six view references and an IssueTask slot for subclasses that bind this layout. The
 * constructor stores each view once, and mediaModel is not assigned here.
 */
package xxx.inner.android.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

import xxx.inner.android.work.graphic.IssueTask;

public abstract class MomentFollowBaseBinding extends ViewDataBinding {
  public final AppCompatImageButton backButton;

  public final SimpleDraweeView avatarView;

  public final Group statusGroup;

  public final AppCompatImageButton moreButton;

  public final ProgressBar loadingBar;

  protected IssueTask mediaModel;

  public final AppCompatTextView followTextView;

  /**
   * The parameter order differs from the order the fields are declared in, with avatarView coming
   * after moreButton. Callers passing views by position must follow this order.
   */
  protected MomentFollowBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageButton backButton, Group statusGroup, AppCompatImageButton moreButton,
      SimpleDraweeView avatarView, ProgressBar loadingBar, AppCompatTextView followTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.avatarView = avatarView;
    this.statusGroup = statusGroup;
    this.moreButton = moreButton;
    this.loadingBar = loadingBar;
    this.followTextView = followTextView;
  }
}
