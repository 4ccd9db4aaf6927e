/*
 * Loads a user's share card and the app's share-link config for the share screen, layered as view
 * model, repository, network and Retrofit interface. The view model forwards calls to a
 * Repository, which keeps the card in a LiveData and asks its Network for data. Network runs each
 * Retrofit call on the IO dispatcher and maps the response. The card reaches observers through
 * userCardData, while the config is returned straight to the caller. Config errors are swallowed,
 * but card errors propagate out of fetchUserCard.
 */
package xxx.inner.android.share.card

import androidx.annotation.Keep
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.annotations.SerializedName
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Query
import xxx.inner.android.com.network.ApiRequest
import xxx.inner.android.network.ApiHost
import xxx.inner.android.network.ApiResBody
import xxx.inner.android.network.toSafer
import xxx.inner.android.share.NewShareViewModel

class CardShareViewModel : NewShareViewModel() {

    /**
     * Although lazy, this is created during construction, because the userCardData initializer
     * below reads it.
     */
    private val repository by lazy {
        Repository()
    }

    /**
     * This is the same LiveData the repository writes, so observers see each loadUserCard result.
     */
    val userCardData = repository.userCardLiveData

    /**
     * Suspends until the card is loaded; any network or parsing exception reaches the caller, and
     * the LiveData keeps its previous value.
     */
    suspend fun fetchUserCard(viewUserId: String = "") {
        repository.loadUserCard(viewUserId)
    }

    suspend fun loadAppConfig(): Repository.Request.AppConfig {
        return repository.fetchAppConfig()
    }

    //================================================================================
    // Repository
    //================================================================================
    class Repository {

        private val network by lazy {
            Network()
        }

        private val userCard = MutableLiveData<UiUserCard>()

        val userCardLiveData: LiveData<UiUserCard>
            get() = userCard

        suspend fun loadUserCard(viewUserId: String) {
            // Assigning value needs the main thread, so this must run in a main-thread coroutine;
            // withContext in Network resumes on the caller's dispatcher before this assignment.
            userCard.value = network.fetchUserCard(viewUserId)
        }

        suspend fun fetchAppConfig() = network.fetchAppConfig()

        //================================================================================
        // Network
        //================================================================================

        class Network {

            // Built on the first request, combining Gson parsing with the client from ApiRequest.
            private val request by lazy {
                Retrofit.Builder().baseUrl(ApiHost.resolve("https://api.cardapp.example"))
                        .addConverterFactory(GsonConverterFactory.create())
                        .client(ApiRequest.createClient())
                        .build()
                        .create(CardShareViewModel.Repository.Request::class.java)
            }

            suspend fun fetchUserCard(viewUserId: String) = withContext(Dispatchers.IO) {
                val userCard =
                    request.getUserCard(viewUserId).toSafer().data
                // If the wrapper has no card under either JSON key, this yields a default
                // UiUserCard rather than null.
                val apiUserCard = userCard.apiUserCard
                apiUserCard?.toUiUserCard() ?: UiUserCard()
            }

            // Falls back to empty share urls when the request fails
            suspend fun fetchAppConfig(): Request.AppConfig {
                return withContext(Dispatchers.IO) {
                    try {
                        request.getAppConfig().toSafer().data
                    } catch (e: Exception) {
                        val appConfig = Request.AppConfig("", "", "", "", "")
                        return@withContext appConfig
                    }
                }
            }
        }

        //================================================================================
        // Request
        //================================================================================
        interface Request {

            @GET("login/getappcontrol")
            suspend fun getAppConfig(): ApiResBody<AppConfig>

            @GET("user/viewusercard")
            suspend fun getUserCard(@Query("account_code") viewUserId: String): ApiResBody<UserCardWrap>

            @Keep
            data class AppConfig(
                    @SerializedName("blog_share_url")
                    var shareUrl: String?,
                    @SerializedName("invite_code_share_url")
                    var inviteShareUrl: String?,
                    @SerializedName("user_share_url")
                    var inviteUserShareUrl: String?,
                    @SerializedName("opus_share_url")
                    var openWorkShareUrl: String?,
                    @SerializedName("card_share_url")
                    var openUserShareUrl: String?
            )


        }

        /**
         * Gson fills apiUserCard from whichever of view_user_card or user_card is present; with
         * neither it stays null.
         */
        @Keep
        data class UserCardWrap(
                @SerializedName("view_user_card", alternate = ["user_card"])
                var apiUserCard: ApiUserCard?
        )

    }

}
