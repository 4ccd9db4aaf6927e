package applog.util

import timber.log.Timber

/** The app's debug log (on Timber). */
object AppLog {
    @JvmStatic
    fun debug(message: String) = Timber.d(message)
}
