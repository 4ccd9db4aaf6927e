/*
 * Declares typed handles for a user profile screen's views and the UserBrowseViewModel it binds. A
 * subclass maps the inflated layout into an array and passes each view here by position, and the
 * constructor stores each one once in a final field. Callers set the model through setViewModel.
 * The subclass then fills the avatar, the follow, fan, subscribe and support values and related
 * text from the model's getters.
 */
package xxx.inner.android.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabItem;
import com.google.android.material.tabs.TabLayout;

import xxx.inner.android.common.NoSrcollViewPager;
import xxx.inner.android.common.SmartSwipeRefreshLayout;
import xxx.inner.android.personal.UserBrowseViewModel;

/**
 * Base type that callers hold. Views are public final fields, and all binding logic lives in a
 * concrete subclass.
 */
public abstract class UserFragmentBinding extends ViewDataBinding {
  /**
   * Every view field is non-null and fixed for the life of the binding. The subclass constructor
   * supplies each one once from the mapped view array, and its list includes action-state groups,
   * tabs and toolbar controls that no model value touches.
   */
  @NonNull
  public final Barrier barrierFanAndFollow;

  @NonNull
  public final Group chatActionStateGroup;

  @NonNull
  public final View chatActionStateLayout;

  @NonNull
  public final TextView chatActionStateTv;

  @NonNull
  public final Group draftActionStateGroup;

  @NonNull
  public final View draftActionStateLayout;

  @NonNull
  public final TextView draftActionStateTv;

  @NonNull
  public final SimpleDraweeView avatarView;

  @NonNull
  public final TextView personalCertifyNameTv;

  @NonNull
  public final AppCompatTextView userFollowTv;

  @NonNull
  public final AppCompatTextView userFanTv;

  @NonNull
  public final AppCompatTextView userSubscribeTv;

  @NonNull
  public final AppCompatTextView userSupportTv;

  @NonNull
  public final TabItem showUserPostedTab;

  @NonNull
  public final TabItem showUserAlbumTab;

  @NonNull
  public final TabItem showUserRecommendTab;

  @NonNull
  public final Group subscribeActionStateGroup;

  @NonNull
  public final View subscribeActionStateLayout;

  @NonNull
  public final TextView subscribeActionStateTv;

  @NonNull
  public final View supportActionStateLayout;

  @NonNull
  public final TextView supportActionStateTv;

  @NonNull
  public final ImageButton upBackIbn;

  @NonNull
  public final AppBarLayout userAbl;

  @NonNull
  public final Toolbar userBrowseToolBar;

  /**
   * The subclass passes the layout's root view, array slot 0, for this field.
   */
  @NonNull
  public final SmartSwipeRefreshLayout userSwipeRefreshLayout;

  @NonNull
  public final NoSrcollViewPager userMomentContainer;

  @NonNull
  public final TabLayout userMomentTabs;

  @NonNull
  public final AppCompatTextView userNoteNameTv;

  @NonNull
  public final CollapsingToolbarLayout userSelfCtl;

  @NonNull
  public final ImageButton userSelfToolBarMoreActionIb;

  @NonNull
  public final TextView userSelfTv;

  /**
   * Holds the last model passed to setViewModel. The subclass also registers the model as an
   * observable, so its property notifications trigger rebinds. It may be null, which binds zero
   * counts and null text.
   */
  protected UserBrowseViewModel viewModel;

  /**
   * _localFieldCount sets how many observable slots the subclass can register. The view arguments
   * are matched to the subclass casts only by position, so the two lists must keep the same order
   * and length, or a cast fails or a view lands in the wrong field.
   */
  protected UserFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrierFanAndFollow, Group chatActionStateGroup, View chatActionStateLayout,
      TextView chatActionStateTv, Group draftActionStateGroup, View draftActionStateLayout,
      TextView draftActionStateTv, SimpleDraweeView avatarView, TextView personalCertifyNameTv,
      AppCompatTextView userFollowTv, AppCompatTextView userFanTv,
      AppCompatTextView userSubscribeTv, AppCompatTextView userSupportTv,
      TabItem showUserPostedTab, TabItem showUserAlbumTab, TabItem showUserRecommendTab,
      Group subscribeActionStateGroup, View subscribeActionStateLayout,
      TextView subscribeActionStateTv, View supportActionStateLayout, TextView supportActionStateTv,
      ImageButton upBackIbn, AppBarLayout userAbl, Toolbar userBrowseToolBar,
      SmartSwipeRefreshLayout userSwipeRefreshLayout, NoSrcollViewPager userMomentContainer,
      TabLayout userMomentTabs, AppCompatTextView userNoteNameTv, CollapsingToolbarLayout userSelfCtl,
      ImageButton userSelfToolBarMoreActionIb, TextView userSelfTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrierFanAndFollow = barrierFanAndFollow;
    this.chatActionStateGroup = chatActionStateGroup;
    this.chatActionStateLayout = chatActionStateLayout;
    this.chatActionStateTv = chatActionStateTv;
    this.draftActionStateGroup = draftActionStateGroup;
    this.draftActionStateLayout = draftActionStateLayout;
    this.draftActionStateTv = draftActionStateTv;
    this.avatarView = avatarView;
    this.personalCertifyNameTv = personalCertifyNameTv;
    this.userFollowTv = userFollowTv;
    this.userFanTv = userFanTv;
    this.userSubscribeTv = userSubscribeTv;
    this.userSupportTv = userSupportTv;
    this.showUserPostedTab = showUserPostedTab;
    this.showUserAlbumTab = showUserAlbumTab;
    this.showUserRecommendTab = showUserRecommendTab;
    this.subscribeActionStateGroup = subscribeActionStateGroup;
    this.subscribeActionStateLayout = subscribeActionStateLayout;
    this.subscribeActionStateTv = subscribeActionStateTv;
    this.supportActionStateLayout = supportActionStateLayout;
    this.supportActionStateTv = supportActionStateTv;
    this.upBackIbn = upBackIbn;
    this.userAbl = userAbl;
    this.userBrowseToolBar = userBrowseToolBar;
    this.userSwipeRefreshLayout = userSwipeRefreshLayout;
    this.userMomentContainer = userMomentContainer;
    this.userMomentTabs = userMomentTabs;
    this.userNoteNameTv = userNoteNameTv;
    this.userSelfCtl = userSelfCtl;
    this.userSelfToolBarMoreActionIb = userSelfToolBarMoreActionIb;
    this.userSelfTv = userSelfTv;
  }

  /**
   * The implementation moves its change listener to the new model, stores it, sets the model bit
   * and requests a rebind; views are not updated within the call.
   */
  public abstract void setViewModel(@Nullable UserBrowseViewModel viewModel);
}
