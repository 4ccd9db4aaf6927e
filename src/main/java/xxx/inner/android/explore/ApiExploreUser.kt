/*
 * Converts an explore user record parsed by Gson into the UI model UiExploreUser. It copies the
 * fields inherited from ApiOrigin and keeps at most the first three blog images.
 */
package xxx.inner.android.explore

import android.annotation.SuppressLint

import androidx.annotation.Keep
import androidx.databinding.ObservableInt

import com.google.gson.annotations.SerializedName

import xxx.inner.android.entity.ApiMomentMedia
import xxx.inner.android.entity.ApiOrigin
import xxx.inner.android.entity.UiMedia

@SuppressLint("ParcelCreator")
@Keep
class ApiExploreUser(
        @SerializedName("blog_images") var blogImages: List<ApiMomentMedia>? = null
) : ApiOrigin() {

    fun toUiExploreUser(): UiExploreUser {

        // Missing images are replaced with a default UiMedia, so a one-image list fills blogImage1
        // and leaves blogImage2 and blogImage3 empty. A null follow state or originType becomes 0.
        return UiExploreUser(
                id = id.toString(),
                avatar = avatar?.url.toString(),
                avatarRgb = avatar?.rgbStr.toString(),
                originName = originName.toString(),
                originType = originType ?: 0,
                originIcon = originIcon.toString(),
                state = ObservableInt(isFollowId() ?: 0),
                desc = otherName.toString(),
                blogImage1 = blogImages?.getOrNull(0)?.toUiMedia() ?: UiMedia(),
                blogImage2 = blogImages?.getOrNull(1)?.toUiMedia() ?: UiMedia(),
                blogImage3 = blogImages?.getOrNull(2)?.toUiMedia() ?: UiMedia()
        )

    }


}
