/*
 * Abstract data-binding base that holds six views of one layout: a divider, two TextViews for
 * title and subtitle, a ConstraintLayout, an icon and a count text. It also has a protected
 * FollowListViewModel slot, and subclasses implement setFanItem to store the model and schedule a
 * rebind.
 */
package xxx.inner.android.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import xxx.inner.android.personal.follow.FollowListViewModel;

public abstract class FanItemBaseBinding extends ViewDataBinding {
    public final View dividerView;
    protected FollowListViewModel fanItem;
    public final ImageView iconView;
    public final TextView subtitleText;
    public final TextView titleText;
    public final TextView countText;
    public final ConstraintLayout rootLayout;

    /**
     * Views are assigned by position, so subclasses must pass them in this parameter order, which
     * differs from the field order.
     */
    protected FanItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, View dividerView, TextView titleText, TextView subtitleText, ConstraintLayout rootLayout, ImageView iconView, TextView countText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dividerView = dividerView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.rootLayout = rootLayout;
        this.iconView = iconView;
        this.countText = countText;
    }

    public abstract void setFanItem(FollowListViewModel followListViewModel);
}
