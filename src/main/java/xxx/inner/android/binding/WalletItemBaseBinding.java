/*
 * Holds the four text views, the divider and the Bill variable of a bill row; WalletItemBinding
 * supplies the views and fills the texts.
 */
package xxx.inner.android.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class WalletItemBaseBinding extends ViewDataBinding {

    // views
    public final android.view.View divider;
    public final android.widget.TextView footnoteText;
    public final android.widget.TextView primaryText;
    public final android.widget.TextView secondaryText;
    public final android.widget.TextView tertiaryText;

    // Variables
    protected xxx.inner.android.setting.wallet.Bill walletItem;

    /**
     * Positional parameters: WalletItemBinding passes slots 3, 1, 4, 5 and 2 in this order, which
     * become primaryText, secondaryText, tertiaryText, divider and footnoteText.
     */
    protected WalletItemBaseBinding(Object bindingComponent, View root, int localFieldCount, android.widget.TextView primaryText, android.widget.TextView secondaryText, android.widget.TextView tertiaryText, android.view.View divider, android.widget.TextView footnoteText) {
        super(bindingComponent, root, localFieldCount);
        // views
        this.divider = divider;
        this.footnoteText = footnoteText;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.tertiaryText = tertiaryText;
    }
}
