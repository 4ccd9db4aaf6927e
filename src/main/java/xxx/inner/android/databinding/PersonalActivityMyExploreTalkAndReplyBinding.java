/*
 * Holds direct references to three views of one layout, found once when the binding is built. The
 * public constructor has mapBindings scan the root for the ids in VIEWS_WITH_IDS, and the private
 * one casts each slot of the resulting array to its view type. The layout declares no variables,
 * so every binding hook here does nothing.
 */
package xxx.inner.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import app.inner.android.R;

/** The binding of personal_activity_my_explore_talk_and_reply: its back button, tab strip and pager (no variables). */
public class PersonalActivityMyExploreTalkAndReplyBinding extends ViewDataBinding {
    /**
     * Maps each view id to its slot in the bindings array; slot 0 is the root, so the ids take
     * slots 1 to 3.
     */
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    static {
        VIEWS_WITH_IDS.put(R.id.top_bar_up_back_ac_ib, 1);
        VIEWS_WITH_IDS.put(R.id.top_bar_tab_layout, 2);
        VIEWS_WITH_IDS.put(R.id.view_pager, 3);
    }

    public final ImageButton topBarUpBackAcIb;
    public final TabLayout topBarTabLayout;
    public final ViewPager2 viewPager;

    public PersonalActivityMyExploreTalkAndReplyBinding(DataBindingComponent bindingComponent, View root) {
        // The 4 is the array size: the root plus the three id'd views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, VIEWS_WITH_IDS));
    }

    private PersonalActivityMyExploreTalkAndReplyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // These casts hold only while each id's view in the layout is of that type; a mismatch
        // throws ClassCastException when the binding is built.
        topBarUpBackAcIb = (ImageButton) bindings[1];
        topBarTabLayout = (TabLayout) bindings[2];
        viewPager = (ViewPager2) bindings[3];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        // Nothing can be pending, since there are no variables to bind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // There are no variables here, so any id is reported as not set.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
