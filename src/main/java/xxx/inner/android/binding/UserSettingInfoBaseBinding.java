/*
 * Abstract holder for the user setting info editing layout. It keeps thirteen views as final
 * public fields, set once by the subclass constructor, plus the current UserSettingViewModel,
 * which the subclass's setUserSetting assigns and its binding pass reads.
 */
package xxx.inner.android.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

import xxx.inner.android.setting.UserSettingViewModel;

public abstract class UserSettingInfoBaseBinding extends ViewDataBinding {
    /**
     * Null until setUserSetting runs; the binding pass treats null as no data and writes nulls to
     * the value views.
     */
    protected UserSettingViewModel mUserSetting;

    /**
     * The guidelines, the title bar and the label views get no values from the binding; only the
     * avatar image and the three value views do.
     */
    public final Guideline endGuideline;

    public final Guideline startGuideline;

    public final View toolBarContainer;

    public final TextView topBarTitle;

    public final ImageButton upBackButton;

    public final SimpleDraweeView userSettingInfoEditingAvatarSdv;

    public final TextView userSettingInfoEditingBirthdayValueTv;

    public final TextView userSettingInfoEditingAvatarTv;

    public final TextView userSettingInfoEditingBirthdayTv;

    public final TextView userSettingInfoEditingNickNameTv;

    public final TextView userSettingInfoEditingSignatureTv;

    public final TextView userSettingInfoEditingNickNameValueTv;

    public final TextView userSettingInfoEditingSignatureValueTv;

    /**
     * _localFieldCount tells ViewDataBinding how many observables to track; UserSettingInfoBinding
     * passes 1, for the view model.
     */
    protected UserSettingInfoBaseBinding(Object _bindingComponent, View _root, int
        _localFieldCount, Guideline endGuideline
        , Guideline startGuideline, View toolBarContainer
        , TextView topBarTitle, ImageButton upBackButton
        , SimpleDraweeView userSettingInfoEditingAvatarSdv, TextView userSettingInfoEditingBirthdayValueTv
        , TextView userSettingInfoEditingAvatarTv, TextView userSettingInfoEditingBirthdayTv
        , TextView userSettingInfoEditingNickNameTv, TextView userSettingInfoEditingSignatureTv
        , TextView userSettingInfoEditingNickNameValueTv, TextView userSettingInfoEditingSignatureValueTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.endGuideline = endGuideline;
        this.startGuideline = startGuideline;
        this.toolBarContainer = toolBarContainer;
        this.topBarTitle = topBarTitle;
        this.upBackButton = upBackButton;
        this.userSettingInfoEditingAvatarSdv = userSettingInfoEditingAvatarSdv;
        this.userSettingInfoEditingBirthdayValueTv = userSettingInfoEditingBirthdayValueTv;
        this.userSettingInfoEditingAvatarTv = userSettingInfoEditingAvatarTv;
        this.userSettingInfoEditingBirthdayTv = userSettingInfoEditingBirthdayTv;
        this.userSettingInfoEditingNickNameTv = userSettingInfoEditingNickNameTv;
        this.userSettingInfoEditingSignatureTv = userSettingInfoEditingSignatureTv;
        this.userSettingInfoEditingNickNameValueTv = userSettingInfoEditingNickNameValueTv;
        this.userSettingInfoEditingSignatureValueTv = userSettingInfoEditingSignatureValueTv;
    }

    /**
     * UserSettingInfoBinding implements this by registering the model, storing it and scheduling a
     * rebind.
     */
    public abstract void setUserSetting(UserSettingViewModel UserSetting);
}
