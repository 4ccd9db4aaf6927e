/*
 * Display-ready explore user built by ApiExploreUser.toUiExploreUser, with all fields non-null.
 */
package xxx.inner.android.explore

import androidx.annotation.Keep
import androidx.databinding.ObservableInt

import xxx.inner.android.entity.UiMedia

/**
 * state is an ObservableInt so data-bound views refresh when it changes. originType defaults to 1
 * here, while the mapper uses 0.
 */
@Keep
data class UiExploreUser(
        val id: String = "",
        val avatar: String = "",
        val avatarRgb: String = "",
        val originName: String = "",
        val originType: Int = 1,
        val originIcon: String = "",
        val state: ObservableInt = ObservableInt(0),
        var desc: String = "",
        var blogImage1: UiMedia = UiMedia(),
        var blogImage2: UiMedia = UiMedia(),
        var blogImage3: UiMedia = UiMedia()
)
