/*
 * Loads a list of tags from a Retrofit endpoint and exposes it as LiveData that starts empty.
 * refreshTags is a suspend call that passes through Repository to Network, which runs the request
 * on the IO dispatcher. Repository then posts the unwrapped tag list, with null replaced by an
 * empty list.
 */
package xxx.inner.android.homeless

import androidx.annotation.Keep
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.annotations.SerializedName
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Query
import xxx.inner.android.com.network.ApiRequest
import xxx.inner.android.entity.TagObject
import xxx.inner.android.network.ApiHost
import xxx.inner.android.network.ApiResBody
import xxx.inner.android.network.toSafer

class RecommendTagsViewModel : ViewModel() {
    private val repository: Repository by lazy { Repository() }

    /**
     * Read during construction, so the lazy repository is created together with the view model.
     */
    private val tags: LiveData<List<TagObject>> = repository.getTagsLiveData()

    fun getTags(): LiveData<List<TagObject>> {
        return tags
    }

    suspend fun refreshTags() {
        repository.loadFirstPageTrends()
    }

    class Repository {
        private val network: Network by lazy { Network() }
        private val tagsLiveData = MutableLiveData<List<TagObject>>(listOf())

        fun getTagsLiveData(): LiveData<List<TagObject>> {
            return tagsLiveData
        }

        suspend fun loadFirstPageTrends() {
            val wrap = network.recommendTags()
            // postValue lets this run from any coroutine context. A missing tag list is published
            // as an empty list.
            tagsLiveData.postValue(wrap.tagList.orEmpty())
        }

        class Network {
            private val api: TagApi by lazy {
                // Built lazily, so the Retrofit client is only created on the first request.
                Retrofit.Builder()
                    .baseUrl(ApiHost.resolve("https://api.service.example"))
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(ApiRequest.createClient())
                    .build()
                    .create(TagApi::class.java)
            }

            suspend fun recommendTags(): RecommendTagWrap {
                return withContext(Dispatchers.IO) {
                    // The call and unwrapping run on the IO dispatcher; any exception propagates
                    // to the caller of refreshTags.
                    api.recommendTags().toSafer().data
                }
            }
        }

        interface TagApi {
            /**
             * has_interested is sent as 1 unless the caller passes another value.
             */
            @GET("user/followtaglistwithunread")
            suspend fun recommendTags(@Query("has_interested") has_interested: Int = 1): ApiResBody<RecommendTagWrap>
        }

        /**
         * Gson fills tagList from the followtag_card_list key and leaves it null when the key is
         * absent.
         */
        @Keep
        data class RecommendTagWrap(
            @SerializedName("followtag_card_list")
            var tagList: List<TagObject>?
        )

    }
}
