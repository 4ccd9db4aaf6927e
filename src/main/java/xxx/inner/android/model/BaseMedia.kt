package xxx.inner.android.model

import android.net.Uri
import xxx.inner.android.media.Media
import xxx.inner.android.media.VisibleMedia

/** A media file on the device, as the picker lists it. */
abstract class BaseMedia : VisibleMedia {
    override val type: Media.Type get() = Media.Type.IMAGE
    abstract val uri: Uri
    abstract val width: Int
    abstract val height: Int
    abstract val size: Long
    abstract val bucketName: String
    abstract val displayName: String
    abstract val extension: String
    abstract val mimeType: String
}
