/*
 * Pairs a LocalImage with picker state: its selection order, whether it can be selected, and an
 * optional reason it can't.
 */
package xxx.inner.android.media.picker

import androidx.annotation.Keep

@Keep
data class GalleryImage(
    override val visibleMedia: LocalImage,
    override var selectOrder: Int = 0,
    override var isSelectable: Boolean = true,
    override val unSelectableReason: String? = null
) : SelectableMedia<LocalImage>
