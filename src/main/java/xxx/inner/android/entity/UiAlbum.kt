package xxx.inner.android.entity

/** An album as the screens list it. */
data class UiAlbum(val id: String = "", val name: String = "")
