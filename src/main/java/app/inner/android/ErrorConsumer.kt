package app.inner.android

import io.reactivex.functions.Consumer
import timber.log.Timber

/** The error end of the app's Rx requests: the failure is logged (ApiResponseProcessor already toasted its message). */
class ErrorConsumer : Consumer<Throwable> {
    override fun accept(error: Throwable) = Timber.w(error)
}
