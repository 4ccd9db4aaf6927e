/*
 * Declares an abstract binding for a message tab layout, holding its TopBarTabLayout and
 * ViewPager2. It also holds a protected MessageViewModel that concrete subclasses supply through
 * setMessage.
 */
package xxx.inner.android.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import xxx.inner.android.common.TopBarTabLayout;
import xxx.inner.android.message.MessageViewModel;

public abstract class MessageTabBinding extends ViewDataBinding {
  public final TopBarTabLayout tabLayout;

  public final ViewPager2 viewPager;

  protected MessageViewModel message;

  protected MessageTabBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TopBarTabLayout tabLayout, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  /**
   * Abstract, so each concrete binding decides how the model reaches message and the views.
   */
  public abstract void setMessage(MessageViewModel message);
}
