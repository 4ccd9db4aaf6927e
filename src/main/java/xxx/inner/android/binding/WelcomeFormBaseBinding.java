/*
 * Declares the welcome form's view references and a SigningViewModel variable. WelcomeFormBinding
 * finds each view by resource id, passes it up and implements setSignModel.
 */
package xxx.inner.android.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class WelcomeFormBaseBinding extends ViewDataBinding {

    // views
    public final androidx.appcompat.widget.AppCompatTextView lawTermsStatement0Tv;
    public final androidx.appcompat.widget.AppCompatTextView lawTermsStatement2Tv;
    public final androidx.appcompat.widget.AppCompatButton nextStepForSignBtn;
    public final xxx.inner.android.common.MobileNumberInputEditor phoneInfoInput;
    public final androidx.appcompat.widget.AppCompatTextView privacyPolicyTv;
    public final androidx.appcompat.widget.AppCompatTextView userAgreementTv;
    public final androidx.appcompat.widget.AppCompatImageView welcomeAnimLogoIv;
    public final androidx.appcompat.widget.AppCompatTextView welcomeBigTitleTv;
    /**
     * This is slot 1 in WelcomeFormBinding, the first view found by id after the root.
     */
    public final android.widget.ScrollView welcomeFormSv;
    public final android.widget.CheckBox lawNeedAgreeCb;

    // Variables
    protected xxx.inner.android.sign.SigningViewModel signModel;

    /**
     * WelcomeFormBinding's implementation only assigns signModel.
     */
    public abstract void setSignModel(xxx.inner.android.sign.SigningViewModel SignModel);

    /**
     * The checkbox comes first here although it is declared last, and five parameters share the
     * AppCompatTextView type. A subclass must therefore pass views strictly by position; a swapped
     * pair still compiles. WelcomeFormBinding passes slots 10, 6, 8, 4, 3, 9, 7, 5, 2 and 1.
     */
    protected WelcomeFormBaseBinding(Object bindingComponent, View root, int localFieldCount, android.widget.CheckBox lawNeedAgreeCb, androidx.appcompat.widget.AppCompatTextView lawTermsStatement0Tv, androidx.appcompat.widget.AppCompatTextView lawTermsStatement2Tv, androidx.appcompat.widget.AppCompatButton nextStepForSignBtn, xxx.inner.android.common.MobileNumberInputEditor phoneInfoInput, androidx.appcompat.widget.AppCompatTextView privacyPolicyTv, androidx.appcompat.widget.AppCompatTextView userAgreementTv, androidx.appcompat.widget.AppCompatImageView welcomeAnimLogoIv, androidx.appcompat.widget.AppCompatTextView welcomeBigTitleTv, android.widget.ScrollView welcomeFormSv) {
        // The subclass passes a local field count of 1.
        super(bindingComponent, root, localFieldCount);
        // views
        this.lawNeedAgreeCb = lawNeedAgreeCb;
        this.lawTermsStatement0Tv = lawTermsStatement0Tv;
        this.lawTermsStatement2Tv = lawTermsStatement2Tv;
        this.nextStepForSignBtn = nextStepForSignBtn;
        this.phoneInfoInput = phoneInfoInput;
        this.privacyPolicyTv = privacyPolicyTv;
        this.userAgreementTv = userAgreementTv;
        this.welcomeAnimLogoIv = welcomeAnimLogoIv;
        this.welcomeBigTitleTv = welcomeBigTitleTv;
        this.welcomeFormSv = welcomeFormSv;
    }
}
