package xxx.inner.android.explore.newexplore

/** What kind of work a jump (push, card, share link `jst`) opens, with its code (the album kinds of AlbumContentType). */
enum class JumpSubType(val value: Int) {
    NONE_WORKS(0), NONE_NORMAL_WORKS(1), ARTICLE_SERIAL_WORKS(2), CARTOON_SERIAL_WORKS(3), VIDEO_SERIAL_WORKS(4)
}
