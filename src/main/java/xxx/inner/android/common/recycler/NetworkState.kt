package xxx.inner.android.common.recycler

/** Where a list's request stands. */
class NetworkState {
    enum class Status { RUNNING, SUCCESS, FAILED }
}
