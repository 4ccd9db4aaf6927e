package xxx.inner.android.common.util

import java.io.File

/** Empties a cache directory: every file and folder under it goes, the directory itself stays. */
object CacheCleaner {
    @JvmStatic
    fun clearDirectory(directory: File) {
        directory.listFiles()?.forEach { it.deleteRecursively() }
    }
}
