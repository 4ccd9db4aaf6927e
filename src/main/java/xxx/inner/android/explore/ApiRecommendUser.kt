/*
 * Maps a recommended-user record parsed by Gson into UiRecommendUser. It copies the inherited
 * ApiOrigin fields and up to three Production cards read from the blog_dcard_list key.
 */
package xxx.inner.android.explore

import android.annotation.SuppressLint

import androidx.annotation.Keep
import androidx.databinding.ObservableInt

import com.google.gson.annotations.SerializedName

import xxx.inner.android.entity.ApiOrigin

@SuppressLint("ParcelCreator")
@Keep
class ApiRecommendUser(
        @SerializedName("blog_dcard_list") var cards: List<Production>? = null
) : ApiOrigin() {

    fun toUiRecommendUser(): UiRecommendUser {

        // Unlike the explore mapping, absent cards stay null rather than getting defaults, so a
        // two-card list leaves production3 null.
        return UiRecommendUser(
                id = id.toString(),
                avatar = avatar?.url.toString(),
                avatarRgb = avatar?.rgbStr.toString(),
                originName = originName.toString(),
                originType = originType ?: 0,
                originIcon = originIcon.toString(),
                state = ObservableInt(isFollowId() ?: 0),
                desc = otherName.toString(),
                production1 = cards?.getOrNull(0),
                production2 = cards?.getOrNull(1),
                production3 = cards?.getOrNull(2)
        )

    }
}
