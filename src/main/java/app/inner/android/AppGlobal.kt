@file:JvmName("AppGlobalKt")

package app.inner.android

import androidx.lifecycle.MutableLiveData
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import xxx.inner.android.common.recycler.LoadMoreAdapter.LoadMoreState

/** App-wide subscriptions and the load-state bookkeeping of paged requests. */
val compositeDisposable = CompositeDisposable()

/** A next-page request: its list footer shows success or failure. */
fun <T> loadMore(single: Single<T>, state: MutableLiveData<LoadMoreState>): Single<T> =
    single.doOnSuccess { state.value = LoadMoreState.SUCCESS }.doOnError { state.value = LoadMoreState.FAILED }

/** A first-page request: its end (either way) is published so the refresh spinner stops. */
fun <T> pullToRefresh(single: Single<T>, state: MutableLiveData<LoadMoreState>): Single<T> =
    single.doOnSuccess { state.value = LoadMoreState.IDLE }.doOnError { state.value = LoadMoreState.FAILED }
