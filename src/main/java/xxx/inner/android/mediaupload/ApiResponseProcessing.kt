package xxx.inner.android.mediaupload

import android.app.Activity
import io.reactivex.Single
import xxx.inner.android.network.ApiResBody

/** The Kotlin callers' form of ApiResponseProcessor.apiResponseCommonProcessing: the body's data, or an error for any other code. */
fun <T> Single<ApiResBody<T>>.apiResponseCommonProcessing(activity: Activity?): Single<T> =
    ApiResponseProcessor.apiResponseCommonProcessing(this, activity)
