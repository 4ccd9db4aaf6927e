package util.log

import timber.log.Timber

/** The app's debug log (Timber). */
object Logger {
    @JvmStatic
    fun debug(message: String) = Timber.d(message)
}
