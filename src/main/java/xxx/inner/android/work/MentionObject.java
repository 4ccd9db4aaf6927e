/*
 * Holds a user together with a selection flag; only the flag can change after construction.
 */
package xxx.inner.android.work;

import kotlin.jvm.internal.DefaultConstructorMarker;

import xxx.inner.android.entity.UiOrigin;

public final class MentionObject {
    private boolean isSelected;
    private UiOrigin user;

    public MentionObject(UiOrigin user, boolean isSelected) {
        this.user = user;
        this.isSelected = isSelected;
    }

    /**
     * Bit 1 of mask replaces the user with null and bit 2 replaces selected with false; the
     * no-argument constructor passes 3, giving a null user that is not selected.
     */
    public MentionObject(UiOrigin uiOrigin, boolean selected, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this((mask & 1) != 0 ? null : uiOrigin, (mask & 2) != 0 ? false : selected);
    }

    public final UiOrigin getUser() {
        return this.user;
    }

    public final boolean isSelected() {
        return this.isSelected;
    }

    public final void setSelected(boolean selected) {
        this.isSelected = selected;
    }

    public MentionObject() {
        this((UiOrigin) null, false, 3, (DefaultConstructorMarker) null);
    }
}
