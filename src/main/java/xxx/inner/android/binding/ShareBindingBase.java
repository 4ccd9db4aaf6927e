/*
 * Abstract base that holds the share layout's thirteen views in public final fields and the
 * user-browse model in mInfo. The constructor passes the binding component, root and
 * observable-slot count to ViewDataBinding, then stores each view argument in the field of the
 * same name. It declares no abstract setter; the subclass's setPersonalInfo fills mInfo.
 */
package xxx.inner.android.binding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

import xxx.inner.android.personal.UserBrowseViewModel;

public abstract class ShareBindingBase extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView inviteQrCodeIv;
    @NonNull
    public final LinearLayout qqShareLayout;
    @NonNull
    public final LinearLayout qzoneShareLayout;
    @NonNull
    public final LinearLayout sinaShareLayout;
    @NonNull
    public final TextView titleTv;
    @NonNull
    public final LinearLayout wechatLineShareLayout;
    @NonNull
    public final LinearLayout wechatShareLayout;
    /**
     * shareIv and avatarIv are Fresco drawee views, which the subclass fills from image URLs.
     */
    @NonNull
    public final SimpleDraweeView shareIv;
    @NonNull
    public final HorizontalScrollView shareHsv;
    @NonNull
    public final View shareActionView;
    @NonNull
    public final ConstraintLayout inviteCodeLayout;
    @NonNull
    public final SimpleDraweeView avatarIv;
    @NonNull
    public final AppCompatImageView inviteTopIv;
    /**
     * The model read by the subclass's executeBindings, null until setPersonalInfo runs. While it
     * is null, the bound views receive null values.
     */
    protected UserBrowseViewModel mInfo;

    /**
     * The parameter order must match the subclass's casts. Several neighbouring parameters are all
     * LinearLayout, so a swap would compile but wire the wrong share view.
     */
    protected ShareBindingBase(Object bindingComponent, View root, int localFieldCount,
                               AppCompatImageView inviteQrCodeIv, LinearLayout qqShareLayout, LinearLayout qzoneShareLayout,
                               LinearLayout sinaShareLayout, TextView titleTv, LinearLayout wechatLineShareLayout,
                               LinearLayout wechatShareLayout, SimpleDraweeView shareIv, HorizontalScrollView shareHsv,
                               View shareActionView, ConstraintLayout inviteCodeLayout, SimpleDraweeView avatarIv,
                               AppCompatImageView inviteTopIv) {
        super(bindingComponent, root, localFieldCount);
        this.inviteQrCodeIv = inviteQrCodeIv;
        this.qqShareLayout = qqShareLayout;
        this.qzoneShareLayout = qzoneShareLayout;
        this.sinaShareLayout = sinaShareLayout;
        this.titleTv = titleTv;
        this.wechatLineShareLayout = wechatLineShareLayout;
        this.wechatShareLayout = wechatShareLayout;
        this.shareIv = shareIv;
        this.shareHsv = shareHsv;
        this.shareActionView = shareActionView;
        this.inviteCodeLayout = inviteCodeLayout;
        this.avatarIv = avatarIv;
        this.inviteTopIv = inviteTopIv;
    }
}
