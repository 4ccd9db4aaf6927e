/*
 * Concrete binding for the payment-method layout that copies four strings from a PayItem into two
 * image views and two text views. setPayItem stores the item, sets dirty bit 0x1 and schedules a
 * rebind, while invalidateAll sets 0x2. executeBindings takes and clears the flags under the lock,
 * reads the item once and pushes its values to the views. The item itself is not observed, so
 * later changes inside a PayItem appear only after setPayItem or invalidateAll is called again.
 */
package xxx.inner.android.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

import app.inner.android.R;
import xxx.inner.android.subser.PayItem;

public class PayWayFormBinding extends PayWayBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Slots 5 to 13 of the mapBindings array are found by view id. Slots 0 to 4 (root, both icons,
   * title and subtitle) are the ones whose tags the constructor clears.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.top_bar_big_blue_bg, 5);
    sViewsWithIds.put(R.id.up_back_ac_ib, 6);
    sViewsWithIds.put(R.id.top_bar_title_ac_tv, 7);
    sViewsWithIds.put(R.id.service_item_ac_ctv, 8);
    sViewsWithIds.put(R.id.rg_pay_way_check, 9);
    sViewsWithIds.put(R.id.cb_explore_alipay, 10);
    sViewsWithIds.put(R.id.cb_explore_wechat, 11);
    sViewsWithIds.put(R.id.cb_explore_inner_packet_money, 12);
    sViewsWithIds.put(R.id.go_to_pay_ac_btn, 13);
  }
  private final ConstraintLayout rootLayout;

  // 0x1: pay item changed, 0x2: full rebind requested
  private long mDirtyFlags = -1L;
  public PayWayFormBinding(DataBindingComponent bindingComponent, View root) {
    // 14 is the size of the slot array, one past the highest index 13.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }
  private PayWayFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // With a local field count of 0, nothing is registered for change callbacks, which is why
    // onFieldChange always returns false.
    super(bindingComponent, root, 0
        , (AppCompatRadioButton) bindings[10]
        , (AppCompatRadioButton) bindings[12]
        , (AppCompatRadioButton) bindings[11]
        , (SimpleDraweeView) bindings[1]
        , (SimpleDraweeView) bindings[2]
        , (AppCompatTextView) bindings[3]
        , (AppCompatButton) bindings[13]
        , (RadioGroup) bindings[9]
        , (AppCompatTextView) bindings[8]
        , (View) bindings[5]
        , (AppCompatTextView) bindings[7]
        , (AppCompatImageButton) bindings[6]
        , (AppCompatTextView) bindings[4]
        );
    this.firstIcon.setTag(null);
    this.secondIcon.setTag(null);
    this.titleTv.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.subtitleTv.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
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

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    if (44 == variableId) {
      setPayItem((PayItem) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setPayItem(PayItem PayItem) {
    this.payItem = PayItem;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // notifyPropertyChanged tells observers of this binding that the variable changed.
    // requestRebind then schedules executeBindings instead of running it now, so several setter
    // calls in a row lead to one pass.
    notifyPropertyChanged(44);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // The field is read once into a local so that the four getters and the view updates all use
    // the same item.
    PayItem payItem = this.payItem;
    java.lang.String payItemShortDrawable = null;
    java.lang.String payItemServiceName = null;
    java.lang.String payItemIconResId = null;
    java.lang.String payItemBgText = null;

    // Mask 0x3 covers both the item bit and the full-rebind bit, so the first pass after
    // construction (flags 0x2) also reads the item. A null item leaves all four strings null, and
    // they are still passed to the views below.
    if ((dirtyFlags & 0x3L) != 0) {
        if (payItem != null) {
            // read payItem.shortDrawable
            payItemShortDrawable = payItem.getShortDrawable();
            // read payItem.serviceName
            payItemServiceName = payItem.getServiceName();
            // read payItem.iconResId
            payItemIconResId = payItem.getIconResId();
            // read payItem.bgText
            payItemBgText = payItem.getBgText();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      app.inner.android.BindingAdapters.resizeLoadUrlImage(this.firstIcon, payItemServiceName, (java.lang.String) null, (java.lang.Integer) null, (java.lang.Integer) null);
      app.inner.android.BindingAdapters.resizeLoadUrlImage(this.secondIcon, payItemIconResId, (java.lang.String) null, (java.lang.Integer) null, (java.lang.Integer) null);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleTv, payItemBgText);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleTv, payItemShortDrawable);
    }
  }
}
