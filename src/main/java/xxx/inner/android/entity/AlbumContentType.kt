package xxx.inner.android.entity

/** What an album holds, with its API code (album_type, belong_album_type). */
enum class AlbumContentType(val v: Int) {
    NONE(0), ALBUM(1), ARTICLE(2), CARTOON(3), VIDEO(4)
}
