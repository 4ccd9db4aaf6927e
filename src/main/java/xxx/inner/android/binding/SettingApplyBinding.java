/*
 * Binds a PaidPriceItem to a settings screen by copying four observable strings from the item into
 * four text views. setItem stores the item and sets bit 0x10; executeBindings reads each
 * ObservableField from the item, registers it in its own observable slot 0 to 3 and writes its
 * value to one view. A change in one field reaches its handler through onFieldChange, which sets
 * only that field's bit, so the next pass refreshes that one view. Bits are swapped out under the
 * object lock, so a change that arrives during a pass is kept for the next one.
 */
package xxx.inner.android.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.inner.android.R;

public class SettingApplyBinding extends SettingItemBindingBase  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The twenty views without a binding expression get indices 5 to 24 by resource id;
        // indices 0 to 4 are the root and the four bound text views, which are found by binding
        // tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tool_bar_container, 5);
        sViewsWithIds.put(R.id.top_bar_title_tv, 6);
        sViewsWithIds.put(R.id.up_back_ibn, 7);
        sViewsWithIds.put(R.id.setting_bg_creator_server_tip_iv, 8);
        sViewsWithIds.put(R.id.creator_apply_group, 9);
        sViewsWithIds.put(R.id.apply_condition_list_ll, 10);
        sViewsWithIds.put(R.id.creator_server_checking_iv, 11);
        sViewsWithIds.put(R.id.creator_apply_pass_group, 12);
        sViewsWithIds.put(R.id.setting_apply_pass_tip_title_tv, 13);
        sViewsWithIds.put(R.id.setting_apply_permissions1_ll, 14);
        sViewsWithIds.put(R.id.setting_pay_adjust_cl, 15);
        sViewsWithIds.put(R.id.setting_pay_adjust_title, 16);
        sViewsWithIds.put(R.id.setting_pay_adjust_action_btn, 17);
        sViewsWithIds.put(R.id.setting_apply_permissions2_tv, 18);
        sViewsWithIds.put(R.id.setting_apply_draft_cl, 19);
        sViewsWithIds.put(R.id.setting_apply_draft_title_tv, 20);
        sViewsWithIds.put(R.id.setting_apply_draft_tips_tv, 21);
        sViewsWithIds.put(R.id.sw_need_draft, 22);
        sViewsWithIds.put(R.id.creator_regulation_tv, 23);
        sViewsWithIds.put(R.id.creator_server_action_btn, 24);
    }
    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Bits 0x1, 0x2, 0x4 and 0x8 stand for FirstText, SecondText, ThirdText and FourthText
     * changes, 0x10 for a new item and 0x20 for a full invalidation.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Instantiates a new setting apply binding.
     *
     * @param bindingComponent the binding component
     * @param root             the root
     */
    public SettingApplyBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Twenty-five slots cover indices 0 through 24.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private SettingApplyBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 reserves one observable slot per text field; the casts are matched to the base
        // constructor only by position, so reordering either list puts views in the wrong fields
        // or fails with a ClassCastException.
        super(bindingComponent, root, 4
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[10]
            , (androidx.constraintlayout.widget.Group) bindings[9]
            , (androidx.constraintlayout.widget.Group) bindings[12]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[23]
            , (android.widget.Button) bindings[24]
            , (android.widget.ImageView) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[13], (android.widget.LinearLayout) bindings[14]
            , (android.widget.TextView) bindings[18]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8], (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15], (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[4]
            , (xxx.inner.android.common.CustomSwitch) bindings[22]
            , (View) bindings[5]
            , (android.widget.TextView) bindings[6], (android.widget.ImageButton) bindings[7]
        );
        // These four views are the ones written by executeBindings; their tags were only needed to
        // find them.
        this.titleTv.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tagTv.setTag(null);
        this.tipTv.setTag(null);
        this.extraTv2.setTag(null);
        setRootTag(root);
        // Sets bit 0x20 and schedules a first pass, so all four texts are filled even if no item
        // is set.
        invalidateAll();
    }

    /**
     * Invalidate all.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x20 alone passes every mask in executeBindings, so all four fields are read and all
            // four views written.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    /**
     * Has pending bindings.
     *
     * @return the boolean
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets the variable.
     *
     * @param variableId the variable id
     * @param variable   the variable
     * @return true, if successful
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 47 is taken; other ids return false.
        if (47 == variableId) {
            setItem((xxx.inner.android.setting.paid.PaidPriceItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Sets the item.
     *
     * @param item the item
     */
    @Override
    public void setItem(@Nullable xxx.inner.android.setting.paid.PaidPriceItem item) {
        // The item is not registered itself; only the four ObservableFields it returns are
        // observed, and they are registered during executeBindings.
        this.mItem = item;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        // Notifies observers of the binding that variable 47 changed; the views wait for the
        // requested rebind.
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    /**
     * On change.
     *
     * @param localFieldId the local field id
     * @param observable   the object
     * @param fieldId      the field id
     * @return true, if successful
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        // Each slot number matches the order of the updateRegistration calls in executeBindings,
        // from 0 for FirstText to 3 for FourthText.
        switch (localFieldId) {
            case 0 :
                return onFirstTextChanged((androidx.databinding.ObservableField<String>) observable, fieldId);
            case 1 :
                return onSecondTextChanged((androidx.databinding.ObservableField<String>) observable, fieldId);
            case 2 :
                return onThirdTextChanged((androidx.databinding.ObservableField<String>) observable, fieldId);
            case 3 :
                return onFourthTextChanged((androidx.databinding.ObservableField<String>) observable, fieldId);
        }
        return false;
    }
    private boolean onFirstTextChanged(@Nullable androidx.databinding.ObservableField<String> Text, int fieldId) {
        switch (fieldId) {
            // An ObservableField reports a new value with field id 0; any other id is ignored and
            // returns false.
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onSecondTextChanged(@Nullable androidx.databinding.ObservableField<String> Text, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onThirdTextChanged(@Nullable androidx.databinding.ObservableField<String> Text, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onFourthTextChanged(@Nullable androidx.databinding.ObservableField<String> Text, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Execute bindings.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        xxx.inner.android.setting.paid.PaidPriceItem item = this.mItem;
        androidx.databinding.ObservableField<String> FirstText = null;
        java.lang.String FirstTextGet = null;
        androidx.databinding.ObservableField<String> SecondText = null;
        java.lang.String SecondTextGet = null;
        androidx.databinding.ObservableField<String> ThirdText = null;
        java.lang.String ThirdTextGet = null;
        androidx.databinding.ObservableField<String> FourthText = null;
        java.lang.String FourthTextGet = null;

        // 0x3f covers all six bits, so nothing is read when no bit is set.
        if ((dirtyFlags & 0x3fL) != 0) {
                // 0x31 is 0x20, 0x10 and 0x1 combined. Example: a FirstText change sets only 0x1,
                // which passes this mask but fails 0x32, 0x34 and 0x38, so only extraTv2 is
                // rewritten and the other three registrations stay as they were.
                if ((dirtyFlags & 0x31L) != 0) {
                        if (item != null) {
                                // read Item.FirstText
                                FirstText = item.getFirstText();
                        }
                        // Re-registering on every pass moves slot 0 to the item's current
                        // FirstText; with a null item the field is null, the old listener is
                        // dropped and FirstTextGet stays null.
                        updateRegistration(0, FirstText);


                        if (FirstText != null) {
                                // read Item.FirstText.get()
                                FirstTextGet = FirstText.get();
                        }
                }
                // 0x32 admits a full invalidation, a new item or a SecondText change.
                if ((dirtyFlags & 0x32L) != 0) {
                        if (item != null) {
                                // read Item.SecondText
                                SecondText = item.getSecondText();
                        }
                        updateRegistration(1, SecondText);


                        if (SecondText != null) {
                                // read Item.SecondText.get()
                                SecondTextGet = SecondText.get();
                        }
                }
                // 0x34 admits a full invalidation, a new item or a ThirdText change.
                if ((dirtyFlags & 0x34L) != 0) {
                        if (item != null) {
                                // read Item.ThirdText
                                ThirdText = item.getThirdText();
                        }
                        updateRegistration(2, ThirdText);


                        if (ThirdText != null) {
                                // read Item.ThirdText.get()
                                ThirdTextGet = ThirdText.get();
                        }
                }
                // 0x38 admits a full invalidation, a new item or a FourthText change.
                if ((dirtyFlags & 0x38L) != 0) {
                        if (item != null) {
                                // read Item.FourthText
                                FourthText = item.getFourthText();
                        }
                        updateRegistration(3, FourthText);


                        if (FourthText != null) {
                                // read Item.FourthText.get()
                                FourthTextGet = FourthText.get();
                        }
                }
        }
        // Each write uses the same mask as its read, so a view is only written in a pass that just
        // read its value; otherwise the null default would wipe a view whose text had not changed.
        if ((dirtyFlags & 0x38L) != 0) {

            // FourthText goes to titleTv, ThirdText to tagTv, SecondText to tipTv and FirstText to
            // extraTv2; the slot order and the view order run in opposite directions.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleTv, FourthTextGet);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tagTv, ThirdTextGet);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tipTv, SecondTextGet);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.extraTv2, FirstTextGet);
        }
    }
}
