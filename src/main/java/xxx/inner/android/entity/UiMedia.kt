package xxx.inner.android.entity

import androidx.annotation.Keep

/** A media item as the screens show it. */
@Keep
data class UiMedia(
    var type: MediaType = MediaType.NONE,
    var url: String = "",
    var width: Int = 0,
    var height: Int = 0,
    var rgbStr: String = "0xEAEAEA",
    var coverUrl: String = "",
    var duration: Double = 0.0,
    var watermark: String = "",
    var downloadable: Boolean = false,
    var localUri: String? = null,
    var focusX: Float = 0.5f,
    var focusY: Float = 0.5f
) {
    var extension: String? = null
}
