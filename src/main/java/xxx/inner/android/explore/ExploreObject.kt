package xxx.inner.android.explore

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import xxx.inner.android.entity.ApiMedia
import xxx.inner.android.entity.Article

/** A tile of the explore grid: a work, an article or a user. */
@Keep
data class ExploreObject(
    @SerializedName(value = "object_code", alternate = ["id"]) var id: String? = null,
    @SerializedName("type") var type: Int? = null,
    @SerializedName("category") var category: Int? = null,
    @SerializedName("article_category") var articleCategory: Int? = null,
    @SerializedName("name") var name: String? = null,
    @SerializedName("description") var description: String? = null,
    @SerializedName("media") var media: ApiMedia? = null,
    @SerializedName("article") var article: Article? = null,
    @SerializedName("author_icon") var kindIcon: String? = null
)
