package xxx.inner.android.explore.newexplore

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import xxx.inner.android.com.network.ApiClient
import xxx.inner.android.com.network.NetworkConfig
import xxx.inner.android.explore.search.SearchViewModel
import xxx.inner.android.mediaupload.ApiResBody

class Repository {
    interface Request {
        @GET("explore/activitylist")
        suspend fun activityList(): ApiResBody<ActivityListWrap>
    }

    class Network {
        /**
         * Built on first use, so the Retrofit client is only created when a request is made.
         */
        private val request by lazy {
            Retrofit.Builder()
                .baseUrl(NetworkConfig.InnerAPIHost)
                .addConverterFactory(GsonConverterFactory.create())
                .client(ApiClient.client())
                .build()
                .create(Request::class.java)
        }

        suspend fun exploreActivityList(): ActivityListWrap {
            return withContext(Dispatchers.IO) {
                request.activityList().data.content
            }
        }
    }

    /**
     * Every list starts empty, so observers get a non-null value before the first load.
     */
    private val _activityObjectList = MutableLiveData<List<ActivityObject>>(emptyList())
    val activityObjectList get() = _activityObjectList as LiveData<List<ActivityObject>>

    private val _bannerObjectList = MutableLiveData<List<BannerObject>>(emptyList())
    val bannerObjectList get() = _bannerObjectList as LiveData<List<BannerObject>>

    private val _exploreObjectList = MutableLiveData<List<ExploreRow>>(emptyList())
    val exploreObjectList get() = _exploreObjectList as LiveData<List<ExploreRow>>

    private val _localTagList = MutableLiveData<List<String>>(emptyList())
    val localTagList  get() = _localTagList as LiveData<List<String>>

    private val _remoteTags = MutableLiveData<List<String>>(emptyList())
    val remoteTags get() = _remoteTags as LiveData<List<String>>

    private val network by lazy {
        Network()
    }

    /**
     * Must run on the main thread: the LiveData values are set with `value`, not `postValue`, and
     * only the network call itself moves to the IO dispatcher. If the request throws, nothing is
     * assigned and all lists keep their previous contents.
     */
    suspend fun loadExploreActivityList(context: Context) {
        val activityListWrap = network.exploreActivityList()
        // Null lists in the response become empty lists, so observers never receive null.
        _activityObjectList.value = activityListWrap.activityObjects ?: emptyList()
        _bannerObjectList.value = activityListWrap.banners ?: emptyList()
        _exploreObjectList.value = activityListWrap.exploreRows ?: emptyList()
        // Remote tags are set from a separate search call before the local tags, so observers of
        // both can see one updated while the other still holds the old list.
        _remoteTags.value = SearchViewModel.searchResult(context)
        _localTagList.value = activityListWrap.tags ?: emptyList()
    }
}
