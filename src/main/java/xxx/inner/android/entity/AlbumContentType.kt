package xxx.inner.android.entity

/** What an album holds (album_type): plain works, an article serial, a comic serial, videos. */
enum class AlbumContentType(val v: Int) {
    NONE(0), ALBUM(1), ARTICLE(2), CARTOON(3), VIDEO(4)
}
