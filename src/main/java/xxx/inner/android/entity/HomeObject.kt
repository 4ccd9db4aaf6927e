package xxx.inner.android.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** An item of the home feed: as the API sends it (Api) and as the list shows it (Ui). */
object HomeObject {
    @Keep
    data class Api(
        @SerializedName("type") var type: Int? = null,
        @SerializedName("common_blog") var moment: ApiMoment? = null
    )

    @Keep
    open class Ui(var type: Int = 0, val objAny: Any? = null)
}
