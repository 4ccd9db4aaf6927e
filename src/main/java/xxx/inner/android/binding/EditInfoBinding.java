/*
 * Binds the edit screen layout, which has no variables and no observables: the constructor finds
 * its seven views by slot, hands six to the base class and keeps the root layout here. A rebind
 * only clears the pending flag, so this binding never writes to the views.
 */
package xxx.inner.android.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.facebook.drawee.view.SimpleDraweeView;

import app.inner.android.R;

public class EditInfoBinding extends EditBaseBinding  {

    @Nullable
    private static final IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // View ids fill slots 1 to 6; slot 0 is the root ConstraintLayout, found by its binding
        // tag, for seven slots in all.
        viewIdMap.put(R.id.up_back_ibn, 1);
        viewIdMap.put(R.id.about_title_tv, 2);
        viewIdMap.put(R.id.editing_submit_tv, 3);
        viewIdMap.put(R.id.view1, 4);
        viewIdMap.put(R.id.info_editing_et, 5);
        viewIdMap.put(R.id.report_selected_img_sdv, 6);
    }

    @NonNull
    private final ConstraintLayout rootLayout;

    private long dirtyFlags = -1;
    public EditInfoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 7, includes, viewIdMap));
    }
    private EditInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 matches onFieldChange having no cases, since nothing is ever
        // registered.
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (AppCompatEditText) bindings[5]
            , (SimpleDraweeView) bindings[6]
            , (ImageButton) bindings[1]
            , (View) bindings[4]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // The root is the one view found by binding tag, so its tag is the only one cleared.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single 0x1 bit makes hasPendingBindings report true until the first
                // executeBindings runs.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
        public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
        }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // With nothing to bind, the pass just clears the flag, ending the pending state set by
        // invalidateAll.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
