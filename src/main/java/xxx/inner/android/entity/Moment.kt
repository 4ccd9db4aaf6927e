@file:JvmName("MomentKt")

package xxx.inner.android.entity

/** Maps the API's works to their list form. */
fun List<ApiMoment>.toUiMomentList(): List<UiMoment> = map {
    UiMoment(it.momentId.orEmpty(), it.title?.takeIf(String::isNotBlank) ?: it.content.orEmpty(), it.mediaList?.firstOrNull()?.toUiMedia() ?: UiMedia())
}
