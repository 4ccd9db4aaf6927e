/*
 * Pairs an AlbumCartoonBean with a mutable selection flag for catalog rows. The no-argument
 * constructor routes through the mask constructor to get an unselected entry with a freshly
 * created bean.
 */
package xxx.inner.android.album.cartoon;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class AlbumArticleCatalogMoment {
    private AlbumCartoonBean moment;
    private boolean isSelected;

    public final void setSelected(boolean z) {
        this.isSelected = z;
    }

    public final AlbumCartoonBean getMoment() {
        return this.moment;
    }

    public final boolean isSelected() {
        return this.isSelected;
    }

    public AlbumArticleCatalogMoment() {
        // Mask 3 sets both bits, so both passed values are ignored.
        this(false, null, 3, null);
    }

    // Default-argument constructor: bit 0 of the mask defaults isSelected, bit 1 defaults moment.
    public AlbumArticleCatalogMoment(boolean z, AlbumCartoonBean moment, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? false : z, (mask & 2) != 0 ? new AlbumCartoonBean() : moment);
    }

    public AlbumArticleCatalogMoment(boolean z, AlbumCartoonBean moment) {
        this.isSelected = z;
        this.moment = moment;
    }
}
