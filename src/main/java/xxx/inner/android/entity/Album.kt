/*
 * Turns each API album into a UiAlbum, replacing every missing field with a default: empty text, 0
 * counts, the "0xEAEAEA" color string and the ALBUM type code.
 */
@file:JvmName("AlbumKt")

package xxx.inner.android.entity

/** Maps the API's albums to their list form. */
fun List<ApiAlbum>.toUiAlbumList(): List<UiAlbum> = map {
    // The update time goes in as its decimal string: 42 gives "42", and null gives "0".
    UiAlbum(
        it.albumId.orEmpty(), it.name.orEmpty(), it.cover?.url.orEmpty(), it.cover?.rgbStr ?: "0xEAEAEA", it.introduction.orEmpty(),
        it.serializeStatus ?: 0, (it.updateTime ?: 0L).toString(), it.favourCount ?: 0, albumType = it.type ?: AlbumContentType.ALBUM.v,
        postedCount = it.momentCount ?: 0, authorName = it.originName.orEmpty(), authorAvatar = it.avatar?.url.orEmpty(),
        tagList = it.tagList.orEmpty().map { t -> t.originName.orEmpty() }
    )
}
