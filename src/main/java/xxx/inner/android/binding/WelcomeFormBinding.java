/*
 * Connects the welcome form layout. The root ConstraintLayout is found by its tag and the other
 * ten views by resource id, then all are handed to WelcomeFormBaseBinding. setVariable accepts a
 * SigningViewModel, which setSignModel stores without registering it. executeBindings only clears
 * dirtyFlags, so the binding writes no view values.
 */
package xxx.inner.android.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.inner.android.R;
import xxx.inner.android.sign.SigningViewModel;

public class WelcomeFormBinding extends WelcomeFormBaseBinding {

    // Fields
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // system
    private long dirtyFlags = -1L;

    static {

        // Slots 1 to 10; slot 0 is left for the root.
        viewsWithIds.put(R.id.welcome_form_sv, 1);
        viewsWithIds.put(R.id.welcome_big_title_ac_tv, 2);
        viewsWithIds.put(R.id.phone_info_input_component, 3);
        viewsWithIds.put(R.id.next_step_for_sign_btn, 4);
        viewsWithIds.put(R.id.welcome_anim_logo_ac_iv, 5);
        viewsWithIds.put(R.id.law_terms_statement_ac_tv0, 6);
        viewsWithIds.put(R.id.user_agreement_ac_tv, 7);
        viewsWithIds.put(R.id.law_terms_statement_ac_tv2, 8);
        viewsWithIds.put(R.id.privacy_policy_ac_tv, 9);
        viewsWithIds.put(R.id.law_need_agree_cb, 10);
    }


    public WelcomeFormBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Eleven slots: the root plus the ten ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, includes, viewsWithIds));
    }

    private WelcomeFormBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot is reserved. The casts follow the base constructor's positional
        // order, so slot 10, the checkbox, comes first.
        super(bindingComponent, root, 1
                , (android.widget.CheckBox) bindings[10]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
                , (androidx.appcompat.widget.AppCompatButton) bindings[4]
                , (xxx.inner.android.common.MobileNumberInputEditor) bindings[3]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
                , (android.widget.ScrollView) bindings[1]
                );
        // views
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the full-invalidation bit, so hasPendingBindings is true until the first binding
        // pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the initial -1 with bit 0x2.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 35 is the same variable id PhoneInputBinding uses for its SigningViewModel; any other
        // id returns false.
        if (35 == variableId) {
            setSignModel((SigningViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSignModel(SigningViewModel SignModel) {
        // Plain assignment: no dirty bit and no rebind request.
        this.signModel = SignModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is routed to onSignFieldChanged, which marks bit 0x1 for fieldId 0 and
                // ignores every other property id.
                return onSignFieldChanged((SigningViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onSignFieldChanged(SigningViewModel object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clears all pending bits; nothing is read from signModel.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
