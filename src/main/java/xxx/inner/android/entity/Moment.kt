@file:JvmName("MomentKt")

package xxx.inner.android.entity

/** Maps the API's works to their list form. */
fun List<ApiMoment>.toUiMomentList(): List<UiMoment> = map {
    val medias = it.mediaList.orEmpty().map(ApiMomentMedia::toUiMedia)
    UiMoment(it.momentId.orEmpty(), it.title?.takeIf(String::isNotBlank) ?: it.content.orEmpty(), medias.firstOrNull() ?: UiMedia(),
        MediaType.values().firstOrNull { type -> type.v == it.contentType } ?: MediaType.NONE, medias,
        articleTitle = it.article?.title.orEmpty(), articleDesc = it.article?.desc.orEmpty())
}
