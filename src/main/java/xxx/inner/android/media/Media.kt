package xxx.inner.android.media

/** A media item the app shows or sends, by its kind. */
interface Media {
    val type: Type

    enum class Type { IMAGE, VIDEO }
}
