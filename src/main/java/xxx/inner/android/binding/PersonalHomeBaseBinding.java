/*
 * Declares the view references and the UserBrowseViewModel variable for the personal home
 * bindings. A concrete subclass such as PersonalHomeBinding finds the views, casts them and passes
 * them up through the single constructor, then implements setUserInfo to store and observe the
 * model. Every view field is public and final, so callers reach widgets directly through the
 * binding, and the set of views cannot change after construction.
 */
package xxx.inner.android.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class PersonalHomeBaseBinding extends ViewDataBinding {

    // views
    public final android.widget.TextView nameTv;
    public final androidx.constraintlayout.widget.Barrier barrier;
    public final com.facebook.drawee.view.SimpleDraweeView avatarImage;
    public final com.facebook.drawee.view.SimpleDraweeView coverImage;
    public final android.widget.TextView followerCountTv;
    public final android.widget.TextView unreadCountTv;
    public final android.widget.TextView messageCountTv;
    public final android.widget.TextView bioTv;
    public final androidx.appcompat.widget.AppCompatTextView titleTv;
    public final androidx.appcompat.widget.Toolbar toolbar;
    /**
     * No binding expression in PersonalHomeBinding touches the pager or the tab views; they are
     * exposed only as references.
     */
    public final androidx.viewpager2.widget.ViewPager2 contentPager;
    public final com.google.android.material.tabs.TabLayout tabLayout;
    public final com.google.android.material.tabs.TabItem albumTab;
    public final com.google.android.material.tabs.TabItem postedTab;
    public final com.google.android.material.tabs.TabItem recommendTab;
    /**
     * Typed as a plain View, so a caller that needs a specific layout type must cast it.
     */
    public final android.view.View shareLayout;
    public final android.widget.TextView shareTv;
    public final android.widget.TextView identityTv;
    /**
     * In PersonalHomeBinding this is slot 0, the layout root.
     */
    public final xxx.inner.android.common.SmartSwipeRefreshLayout refreshLayout;
    public final com.google.android.material.appbar.AppBarLayout appBarLayout;
    public final com.google.android.material.appbar.CollapsingToolbarLayout collapsingToolbar;
    public final androidx.appcompat.widget.AppCompatImageView newNoticeIv;
    public final android.widget.ImageButton eyeButton;
    public final android.widget.TextView nicknameTv;
    public final android.widget.ImageButton settingButton;

    // Variables
    protected xxx.inner.android.personal.UserBrowseViewModel userInfo;

    /**
     * PersonalHomeBinding's implementation stores the model in userInfo, registers it in
     * observable slot 0 and requests a rebind.
     */
    public abstract void setUserInfo(xxx.inner.android.personal.UserBrowseViewModel UserInfo);

    /**
     * The parameter order differs from the field declaration order: barrier comes second, and the
     * tabs come album, posted, recommend. A subclass must therefore pass its cast views strictly
     * by position. If two views of the same type, such as two TextViews, are swapped, the code
     * still compiles but binds data to the wrong widget.
     */
    protected PersonalHomeBaseBinding(Object bindingComponent, View root, int localFieldCount, android.widget.TextView nameTv, androidx.constraintlayout.widget.Barrier barrier, com.facebook.drawee.view.SimpleDraweeView avatarImage, com.facebook.drawee.view.SimpleDraweeView coverImage, android.widget.TextView followerCountTv, android.widget.TextView unreadCountTv, android.widget.TextView messageCountTv, android.widget.TextView bioTv, androidx.appcompat.widget.AppCompatTextView titleTv, androidx.appcompat.widget.Toolbar toolbar, androidx.viewpager2.widget.ViewPager2 contentPager, com.google.android.material.tabs.TabLayout tabLayout, com.google.android.material.tabs.TabItem albumTab, com.google.android.material.tabs.TabItem postedTab, com.google.android.material.tabs.TabItem recommendTab, android.view.View shareLayout, android.widget.TextView shareTv, android.widget.TextView identityTv, xxx.inner.android.common.SmartSwipeRefreshLayout refreshLayout, com.google.android.material.appbar.AppBarLayout appBarLayout, com.google.android.material.appbar.CollapsingToolbarLayout collapsingToolbar, androidx.appcompat.widget.AppCompatImageView newNoticeIv, android.widget.ImageButton eyeButton, android.widget.TextView nicknameTv, android.widget.ImageButton settingButton) {
        // localFieldCount sizes the parent's table of observed objects; PersonalHomeBinding passes
        // 1 for its single observed model.
        super(bindingComponent, root, localFieldCount);
        // views
        this.nameTv = nameTv;
        this.barrier = barrier;
        this.avatarImage = avatarImage;
        this.coverImage = coverImage;
        this.followerCountTv = followerCountTv;
        this.unreadCountTv = unreadCountTv;
        this.messageCountTv = messageCountTv;
        this.bioTv = bioTv;
        this.titleTv = titleTv;
        this.toolbar = toolbar;
        this.contentPager = contentPager;
        this.tabLayout = tabLayout;
        this.albumTab = albumTab;
        this.postedTab = postedTab;
        this.recommendTab = recommendTab;
        this.shareLayout = shareLayout;
        this.shareTv = shareTv;
        this.identityTv = identityTv;
        this.refreshLayout = refreshLayout;
        this.appBarLayout = appBarLayout;
        this.collapsingToolbar = collapsingToolbar;
        this.newNoticeIv = newNoticeIv;
        this.eyeButton = eyeButton;
        this.nicknameTv = nicknameTv;
        this.settingButton = settingButton;
    }
}
