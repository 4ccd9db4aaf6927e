package xxx.inner.android.explore.newexplore

/**
 * The kind of album or work a jump opens (jump_sub_type): the album kinds follow the album types (1 normal,
 * 2 article, 3 cartoon, 4 video), the work kinds the album the work belongs to; 0 is none.
 */
enum class JumpSubType(val value: Int) {
    NONE(0), NORMAL_ALBUM(1), ARTICLE_SERIAL_ALBUM(2), CARTOON_SERIAL_ALBUM(3), VIDEO_SERIAL_ALBUM(4),
    NONE_WORKS(0), NONE_NORMAL_WORKS(1), ARTICLE_SERIAL_WORKS(2), CARTOON_SERIAL_WORKS(3), VIDEO_SERIAL_WORKS(4)
}
