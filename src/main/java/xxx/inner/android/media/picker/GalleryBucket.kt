package xxx.inner.android.media.picker

import xxx.inner.android.media.VisibleMedia

/** One named group of the gallery (all items, or one folder) as the picker lists it. */
interface GalleryBucket<VM : VisibleMedia, GI : GalleryItem<VM>> {
    val name: String
    val items: List<GI>
}
