/*
 * Loads the rows of the external MediaStore files table whose media_type is video and turns each
 * row into a LocalVideo. queryAll runs the query on the IO dispatcher, looks up the column
 * positions once, then walks the cursor newest-first, replacing null columns with zero, empty or
 * "0x0" defaults. The companion object holds the URI, projection and sort order the query depends
 * on, and the projection's order is what the index lookups rely on.
 */
package xxx.inner.android.media.picker

import android.content.ContentResolver
import android.net.Uri
import android.provider.MediaStore
import android.provider.MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Locale

class LocalVideoRepository(private val contentResolver: ContentResolver) {
    /**
     * 查询外部存储中的全部视频，按添加时间倒序排列
     */
    suspend fun queryAll(): List<LocalVideo> {
        // The list is filled inside the IO block and returned once that block finishes; a null
        // cursor leaves it empty.
        val dataList = mutableListOf<LocalVideo>()
        withContext(Dispatchers.IO) {
            val cursor = contentResolver.query(
                QUERY_URI, PROJECTION,
                "media_type=?",
                arrayOf(MEDIA_TYPE_VIDEO.toString()),
                SORT_ORDER
            )
            cursor?.use {
                // Indices are resolved once, outside the loop; PROJECTION entries 0 to 8 must keep
                // this order or the fields read below get swapped.
                val columnData = it.getColumnIndex(PROJECTION[0])
                val columnWidth = it.getColumnIndex(PROJECTION[1])
                val columnHeight = it.getColumnIndex(PROJECTION[2])
                val columnSize = it.getColumnIndex(PROJECTION[3])
                val columnBucketName = it.getColumnIndex(PROJECTION[4])
                val columnDisplayName = it.getColumnIndex(PROJECTION[5])
                val columnMimeType = it.getColumnIndex(PROJECTION[6])
                val columnDuration = it.getColumnIndex(PROJECTION[7])
                val columnResolution = it.getColumnIndex(PROJECTION[8])
                while (it.moveToNext()) {
                    val path = if (it.isNull(columnData)) null else it.getString(columnData)
                    // Builds a file: URI from the DATA path rather than a content URI.
                    val contentUri = Uri.fromFile(java.io.File(path.orEmpty()))
                    val width = if (it.isNull(columnWidth)) 0 else it.getInt(columnWidth)
                    val height = if (it.isNull(columnHeight)) 0 else it.getInt(columnHeight)
                    val size = if (it.isNull(columnSize)) 0L else it.getLong(columnSize)
                    val bucketName =
                        if (it.isNull(columnBucketName)) "" else it.getString(columnBucketName).orEmpty()
                    val displayName =
                        if (it.isNull(columnDisplayName)) "" else it.getString(columnDisplayName).orEmpty()
                    val mimeType =
                        if (it.isNull(columnMimeType)) "" else it.getString(columnMimeType).orEmpty()
                    val duration = if (it.isNull(columnDuration)) 0L else it.getLong(columnDuration)
                    // Resolution stays a raw string and falls back to "0x0" when the column is
                    // null.
                    val resolution =
                        if (it.isNull(columnResolution)) "0x0" else it.getString(
                            columnResolution
                        ) ?: "0x0"
                    dataList.add(
                        LocalVideo(
                            contentUri,
                            width,
                            height,
                            size,
                            bucketName,
                            displayName,
                            displayName.substringAfterLast('.', "").lowercase(Locale.ROOT),
                            mimeType,
                            duration,
                            resolution,
                        )
                    )
                }
            }
        }
        return dataList
    }

    companion object {
        /**
         * The Files table covers all media types, which is why queryAll filters on media_type.
         */
        private val QUERY_URI = MediaStore.Files.getContentUri("external")
        private val PROJECTION = arrayOf(
            MediaStore.Images.ImageColumns.DATA,
            MediaStore.Images.ImageColumns.WIDTH,
            MediaStore.Images.ImageColumns.HEIGHT,
            MediaStore.Images.ImageColumns.SIZE,
            MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME,
            MediaStore.Images.ImageColumns.DISPLAY_NAME,
            MediaStore.Images.ImageColumns.MIME_TYPE,
            MediaStore.Video.VideoColumns.DURATION,
            MediaStore.Video.VideoColumns.RESOLUTION,
        )
        /**
         * Sorting on date_added descending puts the most recently added videos first.
         */
        private const val SORT_ORDER = "date_added DESC"
    }
}
