/*
 * Loads all images from the external MediaStore files table on the IO dispatcher, newest first by
 * date added, and turns each row into a LocalImage. queryAll builds a media-type filter, which can
 * also exclude the GIF MIME type, and then reads the PROJECTION columns by position. A missing
 * number becomes 0 and a missing string becomes empty. When GIFs are excluded, each row is checked
 * again by file extension as well as by MIME type.
 */
package xxx.inner.android.media.picker

import android.content.ContentResolver
import android.provider.MediaStore
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 本地图片仓库
 * 从 MediaStore 查询本地相册图片
 */
class LocalImageRepository(
    private val contentResolver: ContentResolver,
) {
    /**
     * The order of PROJECTION matters because queryAll looks up columns by index 0 to 6, so adding
     * or reordering entries means changing those lookups too.
     */
    companion object {
        /** 查询 Uri */
        private val QUERY_URI = MediaStore.Files.getContentUri("external")
        /** 查询字段 */
        private val PROJECTION = arrayOf(
            MediaStore.Files.FileColumns.DATA,
            MediaStore.Files.FileColumns.WIDTH,
            MediaStore.Files.FileColumns.HEIGHT,
            MediaStore.Files.FileColumns.SIZE,
            MediaStore.Files.FileColumns.BUCKET_DISPLAY_NAME,
            MediaStore.Files.FileColumns.DISPLAY_NAME,
            MediaStore.Files.FileColumns.MIME_TYPE,
        )
    }

    /**
     * 查询所有本地图片
     * @param excludeGif 是否排除动图
     */
    suspend fun queryAll(excludeGif: Boolean): List<LocalImage> = withContext(Dispatchers.IO) {
        val result = mutableListOf<LocalImage>()

        val selection: String
        val selectionArgs: Array<String>

        if (excludeGif) {
            // The newlines are only whitespace in the SQL. The placeholders are filled in order
            // from selectionArgs: the image media type first, then "image/gif".
            selection = "${MediaStore.Files.FileColumns.MEDIA_TYPE}=? \nAnd \n" +
                    "${MediaStore.Files.FileColumns.MIME_TYPE}!=? "
            selectionArgs = arrayOf(
                MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE.toString(),
                "image/gif"
            )
        } else {
            selection = "${MediaStore.Files.FileColumns.MEDIA_TYPE}=?"
            selectionArgs = arrayOf(
                MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE.toString()
            )
        }

        // A null cursor is skipped, so the method then returns an empty list.
        val cursor = contentResolver.query(
            QUERY_URI,
            PROJECTION,
            selection,
            selectionArgs,
            "${MediaStore.Files.FileColumns.DATE_ADDED} DESC"
        )

        cursor?.use {
            val dataColumn = it.getColumnIndex(PROJECTION[0])
            val widthColumn = it.getColumnIndex(PROJECTION[1])
            val heightColumn = it.getColumnIndex(PROJECTION[2])
            val sizeColumn = it.getColumnIndex(PROJECTION[3])
            val bucketColumn = it.getColumnIndex(PROJECTION[4])
            val displayNameColumn = it.getColumnIndex(PROJECTION[5])
            val mimeTypeColumn = it.getColumnIndex(PROJECTION[6])

            while (it.moveToNext()) {
                // A null DATA path becomes an empty string and still gives a file Uri, so the row
                // is kept.
                val filePath = it.getString(dataColumn) ?: ""
                val fileUri = android.net.Uri.fromFile(java.io.File(filePath))

                // 获取图像尺寸，优先从 MediaStore 读取，回退为 0
                val width = if (!it.isNull(widthColumn)) it.getInt(widthColumn) else 0
                val height = if (!it.isNull(heightColumn)) it.getInt(heightColumn) else 0
                val size = if (!it.isNull(sizeColumn)) it.getLong(sizeColumn) else 0L

                val bucket = it.getString(bucketColumn) ?: ""
                val displayName = it.getString(displayNameColumn) ?: ""
                val mimeType = it.getString(mimeTypeColumn) ?: ""

                // "IMG_1.JPG" gives "jpg", and "photo" with no dot gives "".
                val ext = displayName.substringAfterLast('.', "").lowercase(Locale.ROOT)

                // This also catches rows the query let through, such as "a.GIF" stored with the
                // MIME type image/png.
                if (excludeGif) {
                    if (ext == "gif" || mimeType == "image/gif") {
                        continue
                    }
                }

                result.add(
                    LocalImage(
                        uri = fileUri,
                        width = width,
                        height = height,
                        size = size,
                        bucketName = bucket,
                        displayName = displayName,
                        extension = ext,
                        mimeType = mimeType,
                    )
                )
            }
        }

        // Images stay in cursor order, newest first.
        result
    }
}
