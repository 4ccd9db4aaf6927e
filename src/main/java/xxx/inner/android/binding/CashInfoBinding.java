/*
 * Abstract data-binding base that keeps final references to six views of a layout (two buttons and
 * four text views) plus a WalletViewModel slot. A subclass such as CashInfoFormBinding finds the
 * views and passes them to the protected constructor, and it owns all binding logic.
 */
package xxx.inner.android.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import xxx.inner.android.setting.wallet.WalletViewModel;

public abstract class CashInfoBinding extends ViewDataBinding {
  public final Button applyCancelBtn;

  public final TextView alipayAccountTv;

  public final TextView alipayRealNameTv;

  public final TextView cashInfoCountTv;

  public final Button msgActionBtn;

  public final TextView msgTitleTv;

  /**
   * The views arrive already cast by the subclass, and _localFieldCount sizes the base class's
   * table of observed objects.
   */
  protected CashInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button applyCancelBtn, TextView alipayAccountTv, TextView alipayRealNameTv,
      TextView cashInfoCountTv, Button msgActionBtn, TextView msgTitleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.applyCancelBtn = applyCancelBtn;
    this.alipayAccountTv = alipayAccountTv;
    this.alipayRealNameTv = alipayRealNameTv;
    this.cashInfoCountTv = cashInfoCountTv;
    this.msgActionBtn = msgActionBtn;
    this.msgTitleTv = msgTitleTv;
  }

  protected WalletViewModel cashInfo;
}
