package xxx.inner.android.model

import android.net.Uri

/** A media file on the device. */
abstract class BaseMedia {
    abstract val uri: Uri
    abstract val width: Int
    abstract val height: Int
    abstract val size: Long
    abstract val bucketName: String
    abstract val displayName: String
    abstract val extension: String
    abstract val mimeType: String
}
