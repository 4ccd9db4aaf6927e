package xxx.inner.android.mediaupload

import xxx.inner.android.entity.ApiMedia
import xxx.inner.android.media.picker.LocalImage

/** A picked image as the media the server stores: uploaded by [MediaUploader], its url and size. */
object ImageUrlBuilder {
    suspend fun build(image: LocalImage): ApiMedia = MediaUploader.uploadImage(image)
}
