/*
 * Abstract binding base for a payment-method layout. It keeps final references to thirteen views,
 * including three radio buttons, a radio group, two image views, several text views, a pay button
 * and top-bar views, plus the PayItem they display. A subclass such as PayWayFormBinding finds
 * them, passes them in constructor order and implements setPayItem.
 */
package xxx.inner.android.binding;

import android.view.View;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

import xxx.inner.android.subser.PayItem;

public abstract class PayWayBinding extends ViewDataBinding {
  public final AppCompatRadioButton cbExploreAlipay;

  public final AppCompatRadioButton cbExploreInnerPacketMoney;

  public final AppCompatRadioButton cbExploreWechat;

  public final SimpleDraweeView firstIcon;

  public final SimpleDraweeView secondIcon;

  public final AppCompatTextView titleTv;

  public final AppCompatButton goToPayBtn;

  public final RadioGroup payWayGroup;

  public final AppCompatTextView serviceItemTv;

  public final View topBarBg;

  public final AppCompatTextView topBarTitleTv;

  public final AppCompatImageButton upBackBtn;

  public final AppCompatTextView subtitleTv;

  /**
   * The parameter order differs from the layout's slot order, so a subclass must map each array
   * slot to the matching parameter. A swapped cast either throws ClassCastException or, when both
   * views share a type, fills the wrong field.
   */
  protected PayWayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatRadioButton cbExploreAlipay, AppCompatRadioButton cbExploreInnerPacketMoney,
      AppCompatRadioButton cbExploreWechat, SimpleDraweeView firstIcon,
      SimpleDraweeView secondIcon, AppCompatTextView titleTv, AppCompatButton goToPayBtn,
      RadioGroup payWayGroup, AppCompatTextView serviceItemTv, View topBarBg,
      AppCompatTextView topBarTitleTv, AppCompatImageButton upBackBtn,
      AppCompatTextView subtitleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbExploreAlipay = cbExploreAlipay;
    this.cbExploreInnerPacketMoney = cbExploreInnerPacketMoney;
    this.cbExploreWechat = cbExploreWechat;
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.titleTv = titleTv;
    this.goToPayBtn = goToPayBtn;
    this.payWayGroup = payWayGroup;
    this.serviceItemTv = serviceItemTv;
    this.topBarBg = topBarBg;
    this.topBarTitleTv = topBarTitleTv;
    this.upBackBtn = upBackBtn;
    this.subtitleTv = subtitleTv;
  }

  protected PayItem payItem;

  /**
   * PayWayFormBinding's implementation marks the item dirty, notifies listeners and schedules a
   * rebind.
   */
  public abstract void setPayItem(PayItem payItem);
}
