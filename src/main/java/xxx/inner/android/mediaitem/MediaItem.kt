package xxx.inner.android.mediaitem

/** A playable media item with its resolution label. */
abstract class MediaItem {
    abstract val resolution: String
}
