/*
 * Abstract base for a setting-item layout that stores twenty-four view references in public final
 * fields, plus a PaidPriceItem model. The constructor hands the binding component, root and
 * observable-slot count to ViewDataBinding, then assigns each view argument in parameter order to
 * the matching field. A subclass must implement setItem to accept the model, and it supplies the
 * views already cast.
 */
package xxx.inner.android.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import xxx.inner.android.common.CustomSwitch;
import xxx.inner.android.setting.paid.PaidPriceItem;

public abstract class SettingItemBindingBase extends ViewDataBinding {

    @NonNull
    public final LinearLayoutCompat containerLayout;
    /**
     * groupPaid and groupFree are ConstraintLayout Group helpers, so setting the visibility of one
     * changes every view it references at once.
     */
    @NonNull
    public final Group groupPaid;
    @NonNull
    public final Group groupFree;
    @NonNull
    public final TextView titleTv;
    @NonNull
    public final TextView subtitleTv;
    @NonNull
    public final Button submitBtn;
    @NonNull
    public final ImageView iconIv;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final TextView labelTv;
    @NonNull
    public final TextView valueTv;
    @NonNull
    public final TextView hintTv;
    @NonNull
    public final LinearLayout rowLayout;
    @NonNull
    public final TextView descTv;
    @NonNull
    public final AppCompatImageView arrowIv;
    @NonNull
    public final TextView tagTv;
    @NonNull
    public final TextView tipTv;
    @NonNull
    public final TextView noteTv;
    @NonNull
    public final ConstraintLayout footerLayout;
    @NonNull
    public final TextView extraTv;
    @NonNull
    public final TextView extraTv2;
    /**
     * Typed as CustomSwitch, so the subclass must cast its mapped slot to that class.
     */
    @NonNull
    public final CustomSwitch switchView;
    @NonNull
    public final View dividerView;
    @NonNull
    public final TextView endTv;
    @NonNull
    public final ImageButton backBtn;
    /**
     * The item model, null until a subclass's setItem stores it.
     */
    protected PaidPriceItem mItem;

    /**
     * The argument order must match the subclass's casts. Many neighbouring parameters share the
     * TextView type, so a swap would still compile but would wire the wrong view to a field.
     */
    protected SettingItemBindingBase(Object bindingComponent, View root, int localFieldCount, LinearLayoutCompat containerLayout, Group groupPaid, Group groupFree, TextView titleTv, TextView subtitleTv, Button submitBtn, ImageView iconIv, ConstraintLayout contentLayout, TextView labelTv, TextView valueTv, TextView hintTv, LinearLayout rowLayout, TextView descTv, AppCompatImageView arrowIv, TextView tagTv, TextView tipTv, TextView noteTv, ConstraintLayout footerLayout, TextView extraTv, TextView extraTv2, CustomSwitch switchView, View dividerView, TextView endTv, ImageButton backBtn) {
        super(bindingComponent, root, localFieldCount);
        this.containerLayout = containerLayout;
        this.groupPaid = groupPaid;
        this.groupFree = groupFree;
        this.titleTv = titleTv;
        this.subtitleTv = subtitleTv;
        this.submitBtn = submitBtn;
        this.iconIv = iconIv;
        this.contentLayout = contentLayout;
        this.labelTv = labelTv;
        this.valueTv = valueTv;
        this.hintTv = hintTv;
        this.rowLayout = rowLayout;
        this.descTv = descTv;
        this.arrowIv = arrowIv;
        this.tagTv = tagTv;
        this.tipTv = tipTv;
        this.noteTv = noteTv;
        this.footerLayout = footerLayout;
        this.extraTv = extraTv;
        this.extraTv2 = extraTv2;
        this.switchView = switchView;
        this.dividerView = dividerView;
        this.endTv = endTv;
        this.backBtn = backBtn;
    }

    /**
     * Accepts null. Storing the model and scheduling a rebind are left to the subclass.
     */
    public abstract void setItem(@Nullable PaidPriceItem item);

}
