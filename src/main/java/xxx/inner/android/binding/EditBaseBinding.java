/*
 * Keeps the six views of an edit screen as final references for binding code; a subclass
 * constructor fills them once, in a fixed parameter order, and this class defines no variables or
 * rebinding of its own.
 */
package xxx.inner.android.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

public abstract class EditBaseBinding extends ViewDataBinding {
  @NonNull
  public final TextView aboutTitleText;

  @NonNull
  public final TextView submitText;

  @NonNull
  public final AppCompatEditText infoEditText;

  @NonNull
  public final SimpleDraweeView reportImage;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final View divider;

  /**
   * The first two view parameters are both TextViews, so swapping them in a subclass compiles but
   * binds the title and submit views the wrong way round.
   */
  protected EditBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView aboutTitleText, TextView submitText, AppCompatEditText infoEditText,
      SimpleDraweeView reportImage, ImageButton backButton, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aboutTitleText = aboutTitleText;
    this.submitText = submitText;
    this.infoEditText = infoEditText;
    this.reportImage = reportImage;
    this.backButton = backButton;
    this.divider = divider;
  }
}
