package xxx.inner.android.mediaitem

import xxx.inner.android.media.Media
import xxx.inner.android.media.VisibleMedia

/** A playable media item with its resolution label. */
abstract class MediaItem : VisibleMedia {
    override val type: Media.Type get() = Media.Type.VIDEO
    abstract val resolution: String
}
