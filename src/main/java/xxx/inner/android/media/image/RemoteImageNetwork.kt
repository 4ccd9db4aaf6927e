package xxx.inner.android.media.image

import androidx.lifecycle.MutableLiveData
import java.io.InputStream

/** Fetches an original image as a stream, reporting its download progress (0-100) into downloadProgress. */
interface RemoteImageNetwork {
    val downloadProgress: MutableLiveData<Int>?

    suspend fun fetch(url: String): InputStream

    class ImageNetworkException(message: String) : Exception(message)
}
