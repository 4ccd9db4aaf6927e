/*
 * Abstract data-binding base that holds eighteen views of one layout: TextViews, two
 * AppCompatTextViews, plain Views, two ImageButtons and a Button. It also has a protected
 * WalletViewModel slot, and subclasses implement setWalletItem to store the model and schedule a
 * rebind. The base class keeps no other state and does no binding itself.
 */
package xxx.inner.android.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import xxx.inner.android.setting.wallet.WalletViewModel;

public abstract class WalletBaseBinding extends ViewDataBinding {
    public final TextView alipayAccountText;
    public final TextView alipayAccountTitleText;
    public final View alipayLayout;
    public final TextView balanceText;
    public final View balanceLayout;
    public final TextView balanceTitleText;
    public final TextView balanceTitleView;
    public final AppCompatTextView cashAgreementLinkText;
    public final AppCompatTextView cashAgreementText;
    public final TextView cashOutText;
    public final View cashOutLayout;
    public final TextView cashOutTitleText;
    /**
     * Holds the bound model for the subclass executeBindings; null until setWalletItem runs.
     */
    protected WalletViewModel walletItem;
    public final TextView agreementText;
    public final TextView userAgreementText;
    public final ImageButton backButton;
    public final View dividerView;
    public final Button requestCashOutButton;
    public final ImageButton moreActionsButton;

    /**
     * All eighteen views are assigned by position, and the parameter order differs from the field
     * order. A subclass must therefore follow this exact signature, or views end up in the wrong
     * fields. The binding component, root and count of observable slots go straight to
     * ViewDataBinding.
     */
    protected WalletBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView balanceTitleText, TextView cashOutTitleText, View alipayLayout, TextView alipayAccountText, AppCompatTextView cashAgreementText, TextView balanceText, View cashOutLayout, TextView cashOutText, TextView agreementText, TextView userAgreementText, TextView alipayAccountTitleText, ImageButton moreActionsButton, Button requestCashOutButton, View balanceLayout, TextView balanceTitleView, ImageButton backButton, AppCompatTextView cashAgreementLinkText, View dividerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.balanceTitleText = balanceTitleText;
        this.cashOutTitleText = cashOutTitleText;
        this.alipayLayout = alipayLayout;
        this.alipayAccountText = alipayAccountText;
        this.cashAgreementText = cashAgreementText;
        this.balanceText = balanceText;
        this.cashOutLayout = cashOutLayout;
        this.cashOutText = cashOutText;
        this.agreementText = agreementText;
        this.userAgreementText = userAgreementText;
        this.alipayAccountTitleText = alipayAccountTitleText;
        this.moreActionsButton = moreActionsButton;
        this.requestCashOutButton = requestCashOutButton;
        this.balanceLayout = balanceLayout;
        this.balanceTitleView = balanceTitleView;
        this.backButton = backButton;
        this.cashAgreementLinkText = cashAgreementLinkText;
        this.dividerView = dividerView;
    }

    public abstract void setWalletItem(WalletViewModel walletViewModel);
}
