/*
 * Groups gallery videos under a bucket name; both default to empty.
 */
package xxx.inner.android.media.picker

import androidx.annotation.Keep

@Keep
data class VideoBucket(
  override val name: String = "",
  override val items: List<GalleryVideo> = emptyList()
) : GalleryBucket<LocalVideo, GalleryVideo>
