package xxx.inner.android.media.util.mime

import android.webkit.MimeTypeMap

/** The MIME type of a file extension ("png" -> "image/png"), as the platform's table knows it; empty when unknown. */
object Mimetype {
    fun getMimeTypeFrom(extension: String): String =
        MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.lowercase()) ?: ""
}
