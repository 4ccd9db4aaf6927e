/*
 * Gson-mapped record of one BlackList entry; each field accepts either its own key or an
 * author_-prefixed alternate, so one class reads both response shapes.
 */
package xxx.inner.android.setting.shield

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import xxx.inner.android.entity.ApiMedia

@Keep
data class BlackList(
        @SerializedName(value = "id", alternate = ["author_code"])
        var id: String,
        @SerializedName(value = "type", alternate = ["author_type"])
        var type: Int,
        @SerializedName(value = "userName", alternate = ["author_name"])
        var userName: String,
        @SerializedName(value = "avatar", alternate = ["author_avatar"])
        var mAvatar: ApiMedia,
        @SerializedName(value = "icon", alternate = ["author_icon"])
        var icon: String,
        @SerializedName(value = "is_follow")
        var followId: Int
)
