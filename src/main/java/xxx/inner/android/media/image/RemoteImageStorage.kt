package xxx.inner.android.media.image

import java.io.File
import java.io.InputStream

/** Where downloaded originals are kept, one file per key: get gives the stored file or null, save stores a stream. */
interface RemoteImageStorage {
    fun get(key: String): File?

    suspend fun save(stream: InputStream, key: String): File
}

class StorageException(cause: Throwable) : Exception(cause)
