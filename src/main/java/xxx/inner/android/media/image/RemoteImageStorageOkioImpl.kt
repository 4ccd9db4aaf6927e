/*
 * Caches downloaded images as files in a disk LRU cache under the app cache directory, keyed by
 * string. Both get and save first open the cache lazily. They reopen it whenever it was never
 * opened or has been closed. Each entry keeps its image in value index 0. save copies a stream
 * into an entry off the main thread and then reads the entry back, so callers receive the cached
 * file rather than the stream.
 */
package xxx.inner.android.media.image

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import okio.Okio
import timber.log.Timber
import xxx.inner.android.util.okdisklrucache.OkDiskLruCache
import java.io.File
import java.io.InputStream

class RemoteImageStorageOkioImpl(context: Context) : RemoteImageStorage {
    /**
     * Resolved once, on first use; a fixed path is used when cacheDir is null.
     */
    private val directory: File by lazy {
        File(context.cacheDir ?: File("/data/data/xxx.inner.android/cache"), CACHE_DIR_IMAGES)
    }

    private var diskLruCache: OkDiskLruCache? = null

    private fun checkToOpenDiskLruCache() {
        if (diskLruCache == null || diskLruCache!!.isClosed()) {
            // valueCount keeps its default
            diskLruCache = OkDiskLruCache.open(
                directory,
                appVersion,
                maxSize = maxSize
            )
        }
    }

    override fun get(key: String): File? {
        checkToOpenDiskLruCache()
        // Any failure in the lookup is swallowed, so a missing entry and an unreadable one both
        // yield null.
        try {
            diskLruCache?.get(key)?.let {
                val file = it.getFile(0)
                return file
            }
        } catch (e: Exception) {
        }
        return null
    }

    override suspend fun save(stream: InputStream, key: String): File {
        return withContext(Dispatchers.IO) {
            checkToOpenDiskLruCache()

            // If edit returns null, nothing is written, and the result depends only on whether an
            // entry for the key already exists.
            diskLruCache?.edit(key)?.let { editor ->
                try {
                    // Closing the buffered source also closes the caller's stream, so the stream
                    // is consumed and closed by save.
                    Okio.buffer(Okio.source(stream)).use { source ->
                        Okio.buffer(editor.newSink(0)).use { sink ->
                            sink.writeAll(source)
                            sink.flush()
                        }
                    }
                } catch (e: Exception) {
                    Timber.d("$key file save is aborting...")
                    editor.abort()

                    throw StorageException(e)
                }

                try {
                editor.commit()
                } catch (e: Exception) {
                    // IO operation
                    throw StorageException(e)
                }
            }
            // Waits 300 ms before reading the entry back; an absent or zero-length file is
            // reported as a StorageException.
            delay(300)
            val file = diskLruCache?.get(key)?.getFile(0)
            if (file != null && (file.length() > 0)) {
                return@withContext file
            }
            throw StorageException(Throwable("cache file is still not available!"))
        }
    }

    companion object {
        private const val CACHE_DIR_IMAGES = "image_origin"
        private const val appVersion = 2300
        /**
         * 1024 * 1024 * 256 bytes, that is 256 MiB.
         */
        private const val maxSize = 1024 * 1024 * 256L
    }
}
