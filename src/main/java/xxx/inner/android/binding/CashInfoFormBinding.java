/*
 * Concrete binding for the cash info layout. The public constructor has mapBindings collect seven
 * views into a slot array, and the private one passes them in slot order to CashInfoBinding and
 * calls invalidateAll for a first pass. Change tracking lives in mDirtyFlags under the object
 * lock: a field change sets 0x1 and invalidateAll sets 0x2. executeBindings only clears the flags.
 */
package xxx.inner.android.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.inner.android.R;
import xxx.inner.android.setting.wallet.WalletViewModel;

public class CashInfoFormBinding extends CashInfoBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Maps layout view ids to slots 1 to 6 of the mapBindings array, and slot 0 holds the root
   * layout.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.msg_title_tv, 1);
    sViewsWithIds.put(R.id.cash_info_alipay_account, 2);
    sViewsWithIds.put(R.id.cash_info_alipay_real_name, 3);
    sViewsWithIds.put(R.id.cash_info_count, 4);
    sViewsWithIds.put(R.id.apply_cancel_btn, 5);
    sViewsWithIds.put(R.id.msg_action_btn, 6);
  }
  private final ConstraintLayout rootLayout;

  /**
   * Starts at -1 so every bit is set, but the constructor's invalidateAll overwrites it with 0x2
   * before any pass runs.
   */
  private long mDirtyFlags = -1L;
  public CashInfoFormBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private CashInfoFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 1 allows one observed object at slot 0, which is the only case
    // handled in onFieldChange.
    super(bindingComponent, root, 1
        , (Button) bindings[5]
        , (TextView) bindings[2]
        , (TextView) bindings[3]
        , (TextView) bindings[4]
        , (Button) bindings[6]
        , (TextView) bindings[1]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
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
    if (47 == variableId) {
      setCashInfo((WalletViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Only stores the reference, without setting a dirty bit or scheduling a rebind.
   */
  public void setCashInfo(WalletViewModel CashInfo) {
    this.cashInfo = CashInfo;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeCashInfo((WalletViewModel) object, fieldId);
    }
    return false;
  }
  private boolean onChangeCashInfo(WalletViewModel CashInfo, int fieldId) {
    // fieldId 0 is the whole-object notification, so changes to a single property are ignored and
    // return false.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // no view in this layout is bound to the cash info, so only the flags are cleared
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
