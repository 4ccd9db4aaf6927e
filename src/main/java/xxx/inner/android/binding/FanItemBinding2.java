/*
 * Concrete binding that shows two counters from a FollowListViewModel. The paid-fan count is
 * passed to rootLayout and countText, and the follow-tag count to titleText. setFanItem only
 * stores the model; executeBindings fetches its two ObservableInt fields, registers them in
 * observable slots 0 and 1, and pushes their values through PersonalViewBindingsKt. A later change
 * to one field sets only that field's dirty bit, so only its views are refreshed.
 */
package xxx.inner.android.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import app.inner.android.R;
import xxx.inner.android.personal.PersonalViewBindingsKt;
import xxx.inner.android.personal.follow.FollowListViewModel;

public class FanItemBinding2 extends FanItemBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 4 to 6 are found by view id. Slots 0 to 3 are found by binding tags, which the
        // constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.item_title_paid_subscribe_fan, 4);
        sViewsWithIds.put(R.id.paid_subscribe_fan_icon_tv, 5);
        sViewsWithIds.put(R.id.divider, 6);
    }

    private final LinearLayoutCompat mRootLayout;
    // Bits: 1 paid fan count, 2 follow tag count, 4 fan item, 8 full rebind.
    private long mDirtyFlags;

    public FanItemBinding2(DataBindingComponent bindingComponent, View root) {
        // 7 slots: 0 the root LinearLayoutCompat, 1 rootLayout, 2 countText, 3 titleText, and 4 to
        // 6 the id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private FanItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observable slots: 0 for the paid-fan count and 1 for the follow-tag count. Both are
        // registered in executeBindings, not in setFanItem.
        super(bindingComponent, root, 2, (View) bindings[6], (TextView) bindings[3], (TextView) bindings[4], (ConstraintLayout) bindings[1], (ImageView) bindings[5], (TextView) bindings[2]);
        this.mDirtyFlags = -1;
        this.titleText.setTag(null);
        this.mRootLayout = (LinearLayoutCompat) bindings[0];
        this.mRootLayout.setTag(null);
        this.rootLayout.setTag(null);
        this.countText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean z = true;
        // 47 is the generated id of the fanItem variable; other ids return false.
        if (47 == variableId) {
            setFanItem((FollowListViewModel) variable);
        } else {
            z = false;
        }
        return z;
    }

    @Override
    public void setFanItem(FollowListViewModel fanItem) {
        // The model itself is not registered because it has no observable slot. Only its two
        // fields are watched, and only after executeBindings runs with this bit set.
        this.fanItem = fanItem;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // These slot numbers match the updateRegistration calls in executeBindings.
                return onChangeFanCount((ObservableInt) object, fieldId);
            case 1:
                return onChangeFanLevel((ObservableInt) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeFanCount(ObservableInt FanCount, int fieldId) {
        switch (fieldId) {
            // Only field id 0, the ObservableInt's value change, is handled. Returning true makes
            // the library schedule a rebind.
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 1;
                }
                return true;
            default:
                return false;
        }
    }

    private boolean onChangeFanLevel(ObservableInt fanLevel, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 2;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Copying and clearing under the lock keeps any bit set during binding for the next
            // pass.
            this.mDirtyFlags = 0;
        }
        FollowListViewModel fanItem = this.fanItem;
        int followTagCount = 0;
        int paidFanCount;
        // Mask 15 covers all four bits; 13 (1|4|8) gates the paid-fan count and 14 (2|4|8) the
        // follow-tag count. For example, if only the paid-fan count changed the flags are 1: 1&13
        // is nonzero so the count is re-read, but 1&14 is 0 so titleText is left untouched. After
        // setFanItem the flags are 4, which passes both masks, so both fields are fetched and
        // registered again.
        if ((dirtyFlags & 15) != 0) {
            ObservableInt followTagCountField = null;
            if ((dirtyFlags & 13) != 0) {
                ObservableInt paidFanCountField;
                if (fanItem != null) {
                    paidFanCountField = fanItem.getPaidFanCount();
                } else {
                    paidFanCountField = null;
                }
                // Registering again moves observation off any previous model's field. With a null
                // model the slot is cleared and 0 is passed on.
                updateRegistration(0, paidFanCountField);
                if (paidFanCountField != null) {
                    paidFanCount = paidFanCountField.get();
                } else {
                    paidFanCount = 0;
                }
            } else {
                paidFanCount = 0;
            }
            if ((dirtyFlags & 14) != 0) {
                if (fanItem != null) {
                    followTagCountField = fanItem.getFollowTagCount();
                }
                updateRegistration(1, followTagCountField);
                if (followTagCountField != null) {
                    followTagCount = followTagCountField.get();
                }
            }
        } else {
            // These zero defaults never reach a view unless the matching mask passed, because the
            // output blocks below test the same masks.
            paidFanCount = 0;
        }
        if ((14 & dirtyFlags) != 0) {
            PersonalViewBindingsKt.setFollowVisibility(this.titleText, followTagCount);
        }
        if ((13 & dirtyFlags) != 0) {
            // The count is boxed because setFollowTagVisibility takes an Integer.
            PersonalViewBindingsKt.setFollowTagVisibility(this.rootLayout, Integer.valueOf(paidFanCount));
            PersonalViewBindingsKt.setShowBlogCount(this.countText, paidFanCount);
        }
    }
}
