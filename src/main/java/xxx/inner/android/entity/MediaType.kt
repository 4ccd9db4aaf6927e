package xxx.inner.android.entity

/** Kind of a media item, with its API code. */
enum class MediaType(val v: Int) {
    NONE(0), IMAGE(1), VIDEO(2), AUDIO(3), ARTICLE(4)
}
