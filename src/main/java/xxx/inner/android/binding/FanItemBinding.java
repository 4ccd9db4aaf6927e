/*
 * Abstract data-binding class for a fan list row. It exposes the row's six views as public final
 * fields. It also holds one FollowListViewModel, which concrete subclasses store when setFanItem
 * is called and read when they rebind.
 */
package xxx.inner.android.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import xxx.inner.android.personal.follow.FollowListViewModel;

public abstract class FanItemBinding extends ViewDataBinding {

  public final View dividerView;

  public final TextView paidCountView;

  public final TextView titleView;

  public final ConstraintLayout paidContainer;

  public final ImageView iconView;

  public final TextView countView;

  /**
   * Null until setFanItem is called; the subclass reads it only while binding, so a null item
   * leaves both counts at 0.
   */
  protected FollowListViewModel fanItem;

  protected FanItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View dividerView, TextView paidCountView, TextView titleView,
      ConstraintLayout paidContainer, ImageView iconView, TextView countView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dividerView = dividerView;
    this.paidCountView = paidCountView;
    this.titleView = titleView;
    this.paidContainer = paidContainer;
    this.iconView = iconView;
    this.countView = countView;
  }

  public abstract void setFanItem(FollowListViewModel fanItem);
}
