/*
 * Turns the video list from LocalVideoRepository into picker buckets: one bucket holding every
 * video, then one per directory name. Each video is checked against size and duration limits and
 * marked selectable, or not selectable with a tip string.
 */
package xxx.inner.android.media.picker

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.inner.android.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class VideoSelectionViewModel(
    application: Application,
    savedStateHandle: SavedStateHandle
) : GallerySelectionViewModel<LocalVideo, GalleryVideo, VideoBucket>(application, savedStateHandle) {

    private val bucketAllName by lazy { app.getString(R.string.media_picker_all_videos) }
    private val vidTooLargeTip by lazy { app.getString(R.string.media_picker_video_size_too_large) }
    private val vidTooLongTip by lazy { app.getString(R.string.media_picker_video_duration_too_long) }
    private val vidTooShortTip by lazy { app.getString(R.string.media_picker_video_duration_too_short) }

    fun initializeVideosAfterPermissionCheck() {
        val repo = LocalVideoRepository(app.contentResolver)
        // The query runs in viewModelScope, so it is cancelled if the view model is cleared.
        viewModelScope.launch {
            val raw = repo.queryAll()
            setupInternalDataSource(raw)
        }
    }

    override suspend fun buildBuckets(fromRepo: List<LocalVideo>): List<VideoBucket> =
        withContext(Dispatchers.Default) {
            // mutableMapOf keeps insertion order, so the all-videos bucket is first, then
            // directories in order of first appearance.
            val groups = mutableMapOf<String, MutableList<GalleryVideo>>()
            // "全部视频"桶
            groups[bucketAllName] = mutableListOf()
            fromRepo.forEach { local ->
                val (selectable, tip) = when {
                    local.size > MAX_FILE_SIZE -> false to vidTooLargeTip
                    local.duration > MAX_DURATION -> false to vidTooLongTip
                    local.duration < MIN_DURATION -> false to vidTooShortTip
                    else -> true to null
                }
                // The same item object goes into both the all-videos bucket and its directory
                // bucket.
                val item = GalleryVideo(local, 0, selectable, tip)
                // 加入"全部"
                groups[bucketAllName]?.add(item)
                // 加入到目录
                val name = local.bucketName
                if (!groups.containsKey(name)) groups[name] = mutableListOf()
                groups[name]?.add(item)
            }
            groups.map { VideoBucket(it.key, it.value) }
        }

    companion object {
        /**
         * A file of exactly 1,073,741,824 bytes stays selectable, because the check is strictly
         * greater.
         */
        const val MAX_FILE_SIZE = 1024L * 1024L * 1024L
        const val MAX_DURATION = 10 * 60 * 1000
        const val MIN_DURATION = 1000
    }

}
