package xxx.inner.android.util.okdisklrucache

import okhttp3.internal.cache.DiskLruCache
import okhttp3.internal.io.FileSystem
import java.io.File

/**
 * A disk LRU cache whose entries are plain files ("key.index" in the directory): OkHttp's DiskLruCache keeps the
 * journal, the edits and the size bound.
 */
class OkDiskLruCache private constructor(private val directory: File, private val cache: DiskLruCache) {

    fun isClosed(): Boolean = cache.isClosed

    /** The entry if it is stored and complete, else null. */
    fun get(key: String): Snapshot? = cache.get(key)?.let { it.close(); Snapshot(key) }

    /** An editor for the entry, or null while another edit of it is open. */
    fun edit(key: String): DiskLruCache.Editor? = cache.edit(key)

    inner class Snapshot(private val key: String) {
        fun getFile(index: Int) = File(directory, "$key.$index")
    }

    companion object {
        fun open(directory: File, appVersion: Int, valueCount: Int = 1, maxSize: Long) =
            OkDiskLruCache(directory, DiskLruCache.create(FileSystem.SYSTEM, directory, appVersion, valueCount, maxSize))
    }
}
