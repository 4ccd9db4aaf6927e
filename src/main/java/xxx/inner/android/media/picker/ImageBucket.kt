/*
 * A named list of GalleryImage items; the name and list default to empty.
 */
package xxx.inner.android.media.picker

import androidx.annotation.Keep

@Keep
data class ImageBucket(
    override val name: String = "",
    override val items: List<GalleryImage> = emptyList()
) : GalleryBucket<LocalImage, GalleryImage>
