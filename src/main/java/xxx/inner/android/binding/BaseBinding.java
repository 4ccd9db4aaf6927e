/*
 * Abstract data-binding class for the mobile-number check dialog. It exposes the dialog's views as
 * final fields, each set once by the constructor, and holds the settings view model as the
 * layout's variable. A concrete binding implements setSettingStatus to attach that view model.
 */
package xxx.inner.android.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import xxx.inner.android.setting.UserSettingViewModel;

/** Views and variable of the cancel-account mobile check dialog (user_dialog_cancel_account_check_user). */
public abstract class BaseBinding extends ViewDataBinding {
    public final ConstraintLayout clUserMobileCheckCode;
    public final AppCompatEditText etUserInputMobile;
    public final TextView tvMobileCheckNo;
    public final TextView tvMobileCheckYes;
    public final TextView countdownTv;
    public final TextView tvUserMobile;
    public final TextView tvUserMobileCheckContent;
    public final TextView tvUserMobileTitle;
    /**
     * This is protected so that the concrete binding can read the attached view model; it is null
     * until something sets it.
     */
    protected UserSettingViewModel mSettingStatus;

    protected BaseBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout clUserMobileCheckCode,
            AppCompatEditText etUserInputMobile, TextView tvMobileCheckNo, TextView tvMobileCheckYes, TextView countdownTv,
            TextView tvUserMobile, TextView tvUserMobileCheckContent, TextView tvUserMobileTitle) {
        // localFieldCount goes to ViewDataBinding, which uses it to size its tracking of the
        // layout's observable fields.
        super(bindingComponent, root, localFieldCount);
        this.clUserMobileCheckCode = clUserMobileCheckCode;
        this.etUserInputMobile = etUserInputMobile;
        this.tvMobileCheckNo = tvMobileCheckNo;
        this.tvMobileCheckYes = tvMobileCheckYes;
        this.countdownTv = countdownTv;
        this.tvUserMobile = tvUserMobile;
        this.tvUserMobileCheckContent = tvUserMobileCheckContent;
        this.tvUserMobileTitle = tvUserMobileTitle;
    }

    /**
     * Each concrete binding defines how the given view model is stored and applied to the views.
     */
    public abstract void setSettingStatus(UserSettingViewModel settingStatus);
}
