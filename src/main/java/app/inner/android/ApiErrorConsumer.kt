package app.inner.android

import io.reactivex.functions.Consumer
import timber.log.Timber

/** The onError of API calls whose answer message the response processor has already shown: logs the failure. */
class ApiErrorConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        Timber.w(t)
    }
}
