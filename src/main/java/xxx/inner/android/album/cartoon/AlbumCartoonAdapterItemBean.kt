package xxx.inner.android.album.cartoon

import xxx.inner.android.entity.UiMedia
import xxx.inner.android.entity.UiMoment

/** One page of the comic reader: an image ([media]) of the chapter [moment]; a chapter with no image is one page without one. */
data class AlbumCartoonAdapterItemBean(val moment: UiMoment?, val media: UiMedia? = null)
