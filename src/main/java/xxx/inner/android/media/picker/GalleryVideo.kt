/*
 * Picker wrapper for a LocalVideo with selection state and a display duration.
 */
package xxx.inner.android.media.picker

import androidx.annotation.Keep

@Keep
data class GalleryVideo(
    override val visibleMedia: LocalVideo,
    override var selectOrder: Int = 0,
    override var isSelectable: Boolean = true,
    override val unSelectableReason: String? = null
) : SelectableMedia<LocalVideo> {

    /**
     * Duration is in milliseconds, cut to whole seconds: 125000 gives 02:05. Minutes are not
     * capped at 59.
     */
    val durationShow: String by lazy {
        val seconds: Long = visibleMedia.duration / 1000
        String.format("%02d:%02d", seconds / 60, seconds % 60)
    }
}
