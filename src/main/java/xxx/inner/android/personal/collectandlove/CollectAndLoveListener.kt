package xxx.inner.android.personal.collectandlove

/** The collect-and-like screen: shows a tab's item count. */
interface CollectAndLoveListener {
    fun updateTabCount(tabIndex: Int, count: Int)
}
