/*
 * Abstract binding for a user list row: it exposes eleven views as public final fields and holds
 * the FollowListViewModel that subclasses store in setUserItem and read while rebinding.
 */
package xxx.inner.android.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import xxx.inner.android.personal.follow.FollowListViewModel;

public abstract class UserItemBinding extends ViewDataBinding {

  public final View dividerView;

  public final View dividerView1;

  public final TextView subscribeCountView;

  /**
   * The subclass passes in the slot 6 view found by the item_title_followed_tag id.
   */
  public final TextView fanCountView;

  public final TextView postCountView;

  public final TextView subscribeTitleView;

  public final ImageView tagIconView;

  public final ConstraintLayout followedTagContainer;

  public final TextView followedCountView;

  public final ConstraintLayout paidContainer;

  public final ImageView paidIconView;

  /**
   * Null until setUserItem runs; the subclass then binds all three counts as 0.
   */
  protected FollowListViewModel userItem;

  /**
   * The binder passes 3 as _localFieldCount, one each for the followed-tag, follow and paid count
   * observables. The view arguments arrive in this declared order, which is not the order of their
   * binding slots.
   */
  protected UserItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View dividerView, View dividerView1, TextView subscribeCountView,
      TextView fanCountView, TextView postCountView, TextView subscribeTitleView,
      ImageView tagIconView, ConstraintLayout followedTagContainer, TextView followedCountView,
      ConstraintLayout paidContainer, ImageView paidIconView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dividerView = dividerView;
    this.dividerView1 = dividerView1;
    this.subscribeCountView = subscribeCountView;
    this.fanCountView = fanCountView;
    this.postCountView = postCountView;
    this.subscribeTitleView = subscribeTitleView;
    this.tagIconView = tagIconView;
    this.followedTagContainer = followedTagContainer;
    this.followedCountView = followedCountView;
    this.paidContainer = paidContainer;
    this.paidIconView = paidIconView;
  }

  /**
   * Implementations store the item and schedule a rebind rather than updating the views at once.
   */
  public abstract void setUserItem(FollowListViewModel userItem);
}
