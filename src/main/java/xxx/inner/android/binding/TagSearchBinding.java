/*
 * Abstract binding base for a tag search layout that keeps final references to eight views plus
 * the TagData they show. The views are a clear button, confirm and cancel buttons, a count text
 * view, two flexbox containers, a search input and a result list. TagSearchFormBinding finds these
 * views, passes them to the constructor and implements setTagData.
 */
package xxx.inner.android.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayout;

import app.inner.android.tag.TagData;

public abstract class TagSearchBinding extends ViewDataBinding {
  public final AppCompatImageButton clearUserInputBtn;

  public final AppCompatButton confirmBtn;

  public final AppCompatTextView tagCountTv;

  public final FlexboxLayout historyTagContainer;

  public final AppCompatButton justCancelBtn;

  public final FlexboxLayout selectedTagContainer;

  public final AppCompatEditText tagSearchInput;

  public final RecyclerView tagSearchResultList;

  protected TagSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageButton clearUserInputBtn, AppCompatButton confirmBtn,
      AppCompatTextView tagCountTv, FlexboxLayout historyTagContainer,
      AppCompatButton justCancelBtn, FlexboxLayout selectedTagContainer,
      AppCompatEditText tagSearchInput, RecyclerView tagSearchResultList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clearUserInputBtn = clearUserInputBtn;
    this.confirmBtn = confirmBtn;
    this.tagCountTv = tagCountTv;
    this.historyTagContainer = historyTagContainer;
    this.justCancelBtn = justCancelBtn;
    this.selectedTagContainer = selectedTagContainer;
    this.tagSearchInput = tagSearchInput;
    this.tagSearchResultList = tagSearchResultList;
  }

  protected TagData tagData;

  /**
   * TagSearchFormBinding's version registers the object for change callbacks before storing it, so
   * replacing it stops listening to the previous one.
   */
  public abstract void setTagData(TagData tagData);
}
