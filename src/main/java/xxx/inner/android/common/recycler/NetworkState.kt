package xxx.inner.android.common.recycler

/** Where a request stands; screens stop their spinners on SUCCESS or FAILED. */
class NetworkState {
    enum class Status { RUNNING, SUCCESS, FAILED }
}
