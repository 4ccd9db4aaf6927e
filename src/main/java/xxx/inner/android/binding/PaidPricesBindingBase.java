/*
 * Abstract base that holds the paid-prices layout's five views in public final fields, along with
 * an item model. The constructor passes the binding component, root and observable-slot count to
 * ViewDataBinding and stores the views as given.
 */
package xxx.inner.android.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import xxx.inner.android.setting.paid.PaidPriceItem;

public abstract class PaidPricesBindingBase extends ViewDataBinding {

    @NonNull
    public final RadioGroup paidPricesRg;
    @NonNull
    public final Button submitNextBtn;
    @NonNull
    public final View toolBarContainer;
    @NonNull
    public final TextView titleTv;
    @NonNull
    public final ImageButton backBtn;
    /**
     * Filled by the subclass's setItem. No setter is declared in this class.
     */
    protected PaidPriceItem mItem;

    /**
     * The parameter order must match the subclass's casts from the mapped array.
     */
    protected PaidPricesBindingBase(Object bindingComponent, View root, int localFieldCount, RadioGroup paidPricesRg, Button submitNextBtn, View toolBarContainer, TextView titleTv, ImageButton backBtn) {
        super(bindingComponent, root, localFieldCount);
        this.paidPricesRg = paidPricesRg;
        this.submitNextBtn = submitNextBtn;
        this.toolBarContainer = toolBarContainer;
        this.titleTv = titleTv;
        this.backBtn = backBtn;
    }

}
