package xxx.inner.android.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** A user's profile as the API sends it: the origin fields plus the profile ones. */
@Keep
open class ApiUser(
    @SerializedName("hidden_mob_num") var hiddenMobNum: String? = null,
    @SerializedName(value = "calling_code", alternate = ["country_code"]) var callingCode: String? = null,
    @SerializedName(value = "introduction", alternate = ["introduce"]) var introduction: String? = null,
    @SerializedName("sex_str") var sexStr: String? = null,
    @SerializedName("birth_date") var birthday: String? = null
) : ApiOrigin()
