/*
 * Image media base that sets its type to IMAGE and keeps a fixed table of supported extensions and
 * MIME types, where a lookup that finds nothing returns an empty string.
 */
package xxx.inner.android.media

import android.net.Uri

abstract class Image : VisibleMedia {

    object Supported {

        private val e2mMap = mapOf(
            "jpg" to "image/jpeg",
            "jpeg" to "image/jpeg",
            "png" to "image/png",
            "bmp" to "image/bmp",
            "ico" to "image/x-icon",
            "gif" to "image/gif",
            "webp" to "image/webp")

        val extensions by lazy { e2mMap.keys }

        val mimeTypes by lazy { e2mMap.values }

        /**
         * Lookup is case-sensitive, so "JPG" yields "".
         */
        fun getMimeTypeFrom(extension: String) = e2mMap[extension] ?: ""

        /**
         * Everything after the first dot of the whole URI string must equal a key: "a.png" yields
         * "png", but "a.b.png" yields "" because "b.png" is no key.
         */
        fun getExtensionFrom(uri: Uri): String = uri.toString().let {
            val index = it.indexOf(".")

            if (index >= 0) {
                // skip the dot itself, the map keys have none
                val extension = it.substring(index + 1)

                if (e2mMap.containsKey(extension)) {
                    return extension
                }
            }

            ""
        }
    }

    @Transient
    override val type = Media.Type.IMAGE
}
