package xxx.inner.android.share.card

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import xxx.inner.android.com.network.ApiRequest
import xxx.inner.android.media.picker.LocalImage
import xxx.inner.android.network.ApiHost
import xxx.inner.android.network.ApiResBody
import xxx.inner.android.network.toSafer

/** A picked image's location, as the card settings name it (an empty one resets the background). */
val LocalImage.path: Uri get() = uri

/** The signed-in user's card for its settings screen: load it, save a change list, the picked background. */
class ShareCardSettingViewModel : ViewModel() {

    val mediaItem = MutableLiveData<LocalImage>()
    val isLoading = MutableLiveData<Boolean>()

    private val request by lazy {
        Retrofit.Builder().baseUrl(ApiHost.resolve("https://api.cardapp.example"))
            .addConverterFactory(GsonConverterFactory.create())
            .client(ApiRequest.createClient())
            .build()
            .create(Request::class.java)
    }

    /** The own card (no account code: the signed-in user's). */
    suspend fun getUserCardWithClass(): UiUserCard {
        isLoading.value = true
        try {
            return CardShareViewModel.Repository.Network().fetchUserCard("")
        } finally {
            isLoading.value = false
        }
    }

    /** Saves [modifies], a JSON list of {key, value} items. */
    suspend fun userCardModify(modifies: String) {
        isLoading.value = true
        try {
            withContext(Dispatchers.IO) { request.modifyUserCard(modifies).toSafer() }
        } finally {
            isLoading.value = false
        }
    }

    interface Request {
        @FormUrlEncoded
        @POST("user/usercardmodify")
        suspend fun modifyUserCard(@Field("modify_list") modifies: String): ApiResBody<Any>
    }
}
