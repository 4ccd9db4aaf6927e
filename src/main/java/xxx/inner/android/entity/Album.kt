@file:JvmName("AlbumKt")

package xxx.inner.android.entity

/** Maps the API's albums to their list form. */
fun List<ApiAlbum>.toUiAlbumList(): List<UiAlbum> = map { UiAlbum(it.albumId.orEmpty(), it.name.orEmpty()) }
