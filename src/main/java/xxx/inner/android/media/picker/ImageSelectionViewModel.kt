/*
 * Builds the picker's buckets from LocalImageRepository on a background dispatcher and hands them
 * to the base view model through setupInternalDataSource. Whether GIFs are included, and whether
 * the picker should finish on done, come from the SavedStateHandle.
 */
package xxx.inner.android.media.picker

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.inner.android.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** The image picker's state: the gallery's images in buckets (all images first, then each folder) and the selection. */
class ImageSelectionViewModel(
    application: Application,
    private val savedStateHandle: SavedStateHandle
) : GallerySelectionViewModel<LocalImage, GalleryImage, ImageBucket>(application, savedStateHandle) {

    private val bucketAllName by lazy { app.getString(R.string.media_picker_all_images) }

    /**
     * Missing keys fall back to no GIFs and to finishing when done is clicked.
     */
    val isGifEnabled: Boolean get() = savedStateHandle.get<Boolean>("isGifEnabled") ?: false

    val shouldFinishWhenDoneClicked: Boolean get() = savedStateHandle.get<Boolean>("needFinishOnDone") ?: true

    fun loadGalleryImages() {
        viewModelScope.launch {
            // The repository receives the inverse of isGifEnabled.
            setupInternalDataSource(LocalImageRepository(app.contentResolver).queryAll(!isGifEnabled))
        }
    }

    /**
     * Grouping runs on Dispatchers.Default to stay off the main thread.
     */
    override suspend fun buildBuckets(fromRepo: List<LocalImage>): List<ImageBucket> =
        withContext(Dispatchers.Default) {
            // The linked map keeps insertion order, so the all-images bucket comes first and
            // folders follow in first-seen order: A in Camera, B in Screens, C in Camera gives All
            // [A, B, C], Camera [A, C], Screens [B].
            val groups = linkedMapOf<String, MutableList<GalleryImage>>(bucketAllName to mutableListOf())
            fromRepo.forEach { local ->
                val item = GalleryImage(local, 0, true, null)
                groups.getValue(bucketAllName).add(item)
                groups.getOrPut(local.bucketName) { mutableListOf() }.add(item)
            }
            groups.map { ImageBucket(it.key, it.value) }
        }
}
