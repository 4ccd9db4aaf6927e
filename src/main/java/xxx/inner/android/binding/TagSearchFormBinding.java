/*
 * Concrete binding for the tag search layout that sets the confirm button's enabled state and the
 * count view's visibility from how many history tags a TagData holds. It watches two objects: the
 * TagData itself in local slot 1, registered by setTagData, and its history tag list in slot 0,
 * re-registered during each executeBindings. A change to either, or a call to invalidateAll, sets
 * a bit in mDirtyFlags and leads to a pass that recounts the list.
 */
package xxx.inner.android.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayout;

import app.inner.android.R;
import app.inner.android.tag.TagData;

public class TagSearchFormBinding extends TagSearchBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Ids map to slots 3 to 8 of the binding array. Slots 1 and 2 (confirm button and count view)
   * and the root at slot 0 are the ones whose tags the constructor clears.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.tag_search_input_ac_et, 3);
    sViewsWithIds.put(R.id.clear_user_input_ac_btn, 4);
    sViewsWithIds.put(R.id.selected_tag_container_fl, 5);
    sViewsWithIds.put(R.id.history_tag_container_fl, 6);
    sViewsWithIds.put(R.id.just_cancel_tag_search_btn, 7);
    sViewsWithIds.put(R.id.tag_search_result_list_rv, 8);
  }
  private final ConstraintLayout rootLayout;

  // 0x1: tag list changed, 0x2: tag data changed, 0x4: full rebind requested
  private long mDirtyFlags = -1L;
  public TagSearchFormBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private TagSearchFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 2 gives the two observation slots used by updateRegistration and
    // onFieldChange.
    super(bindingComponent, root, 2
        , (AppCompatImageButton) bindings[4]
        , (AppCompatButton) bindings[1]
        , (AppCompatTextView) bindings[2]
        , (FlexboxLayout) bindings[6]
        , (AppCompatButton) bindings[7]
        , (FlexboxLayout) bindings[5]
        , (AppCompatEditText) bindings[3]
        , (RecyclerView) bindings[8]
        );
    this.confirmBtn.setTag(null);
    this.tagCountTv.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x4L;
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
    if (39 == variableId) {
      setTagData((TagData) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setTagData(TagData TagData) {
    // Because the object is registered before it is assigned, a TagData that later notifies with
    // fieldId 0 sets bit 0x2 through onChangeTagData. A null argument only removes the old
    // registration.
    updateRegistration(1, TagData);
    this.tagData = TagData;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(39);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeHistoryTags((androidx.databinding.ObservableList<java.lang.String>) object, fieldId);
      case 1 :
        return onChangeTagData((TagData) object, fieldId);
    }
    return false;
  }
  /**
   * fieldId 0 is the only value that marks the list dirty. Any other value returns false and
   * schedules nothing.
   */
  private boolean onChangeHistoryTags(androidx.databinding.ObservableList<java.lang.String> HistoryTags, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeTagData(TagData TagData, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    androidx.databinding.ObservableList<java.lang.String> HistoryTags = null;
    TagData tagData = this.tagData;
    boolean confirmEnabled = false;
    int tagCountVisibility = 0;

    if ((dirtyFlags & 0x7L) != 0) {
        if (tagData != null) {
            HistoryTags = tagData.getHistoryTags();
        }
        // Re-registering slot 0 on every pass follows the list when TagData returns a different
        // one, and drops the listener when tagData or its list is null.
        updateRegistration(0, HistoryTags);

        // more than five tags: confirming is disabled and the tag count is shown
        boolean moreThanFive = (HistoryTags != null ? HistoryTags.size() : 0) > 5;
        // Example: six history tags give 6 > 5, so confirm is disabled and the count is VISIBLE.
        // Five tags, or a null TagData counted as size 0, leave it enabled and GONE.
        if (moreThanFive) {
            dirtyFlags |= 0x10L;
            dirtyFlags |= 0x40L;
        }
        else {
            dirtyFlags |= 0x8L;
            dirtyFlags |= 0x20L;
        }
        confirmEnabled = !moreThanFive;
        tagCountVisibility = moreThanFive ? View.VISIBLE : View.GONE;
    }
    // Mask 0x7 covers the list, TagData and full-rebind bits, so any of the three pushes the
    // freshly computed values.
    if ((dirtyFlags & 0x7L) != 0) {
        this.confirmBtn.setEnabled(confirmEnabled);
        this.tagCountTv.setVisibility(tagCountVisibility);
    }
  }
}
