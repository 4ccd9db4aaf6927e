package xxx.inner.android.entity

import androidx.annotation.Keep
import androidx.databinding.ObservableInt

/** An author or tag as the screens show it. */
@Keep
data class UiOrigin(
    var id: String = "",
    var originName: String = "",
    var avatar: String = "",
    var originType: Int = 1,
    var originIcon: String = "",
    var avatarRgb: String = "0xEAEAEA",
    var followId: ObservableInt = ObservableInt(0),
    var otherName: String = "",
    var followEachOtherId: Int = 0,
    var otherId: String = ""
)
