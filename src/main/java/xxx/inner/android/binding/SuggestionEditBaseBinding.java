/*
 * Abstract holder for the six views of a suggestion editing layout. The views are kept as final
 * public fields that the subclass constructor fills once from its mapped views, and the class
 * declares no variables and no observed state.
 */
package xxx.inner.android.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

public abstract class SuggestionEditBaseBinding extends ViewDataBinding {

  public final TextView editingSubmitText;

  public final AppCompatEditText infoEditText;

  public final SimpleDraweeView suggestionImage;

  public final View toolBarContainer;

  public final TextView topBarTitle;

  public final ImageButton upBackButton;

  /**
   * _localFieldCount goes straight to ViewDataBinding as the number of observable slots;
   * SuggestionEditBinding passes 0.
   */
  protected SuggestionEditBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView editingSubmitText, AppCompatEditText infoEditText, SimpleDraweeView suggestionImage,
      View toolBarContainer, TextView topBarTitle, ImageButton upBackButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editingSubmitText = editingSubmitText;
    this.infoEditText = infoEditText;
    this.suggestionImage = suggestionImage;
    this.toolBarContainer = toolBarContainer;
    this.topBarTitle = topBarTitle;
    this.upBackButton = upBackButton;
  }
}
