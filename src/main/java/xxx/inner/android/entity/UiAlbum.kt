package xxx.inner.android.entity

import androidx.databinding.ObservableBoolean

/** An album as the screens list it. */
data class UiAlbum(
    val id: String = "", val name: String = "", val coverUrl: String = "", val coverRgb: String = "",
    val desc: String = "", val serializeStatus: Int = 0, val newestTime: String = "", val favourCount: Int = 0,
    val topId: Int = 0, val albumType: Int = AlbumContentType.ALBUM.v, val postedCount: Int = 0
) {
    val isSelected = ObservableBoolean(false)
}
