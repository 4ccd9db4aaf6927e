package xxx.inner.android.explore.newexplore.draft

import xxx.inner.android.entity.ApiOrigin

/** A shared commission as a list row or the share detail shows it: the share, and who shared it (its origin). */
class ExploreDraftItem(private val bean: ExploreDraftBean) {
    val origin: ApiOrigin? get() = bean.shareUserInfo

    fun bean(): ExploreDraftBean = bean

    fun origin(): ApiOrigin? = origin
}
