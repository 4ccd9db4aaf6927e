/*
 * Holds one recommended user, with defaults on every field so an instance can be built without
 * arguments.
 */
package xxx.inner.android.explore

import androidx.annotation.Keep
import androidx.databinding.ObservableInt

/**
 * The state is an ObservableInt so bindings see changes in place, while desc and the three
 * productions stay mutable.
 */
@Keep
data class UiRecommendUser(
    val id: String = "", val avatar: String = "", val avatarRgb: String = "",
    val originName: String = "", val originType: Int = 1, val originIcon: String = "",
    val state: ObservableInt = ObservableInt(0),
    var desc: String = "", //推荐语
    var production1: Production? = Production(),
    var production2: Production? = Production(),
    var production3: Production? = Production()
)
