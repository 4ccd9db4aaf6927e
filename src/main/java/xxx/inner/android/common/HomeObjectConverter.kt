package xxx.inner.android.common

import xxx.inner.android.entity.HomeObject

/** The home feed's items as its lists show them (the feed view models also call it ListUtils.toUiList): each item's work as a UiMoment. */
object HomeObjectConverter {
    fun toUi(list: List<HomeObject.Api>): List<HomeObject.Ui> = list.map { HomeObject.Ui(it.type ?: 0, it.moment?.toUiMoment()) }
}
