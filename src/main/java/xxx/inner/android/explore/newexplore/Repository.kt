/*
 * Fetches the explore screen's data from the server and publishes its parts as LiveData. A
 * coroutine calls loadExploreActivityList, which goes through the lazily built Network to the
 * Retrofit Request interface on the IO dispatcher. It then writes the returned activities,
 * banners, explore rows and hot searches into private MutableLiveData fields that are exposed
 * read-only. Each list starts empty.
 */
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
import xxx.inner.android.network.ApiResBody

class Repository {
    interface Request {
        @GET("explore/activitylist")
        suspend fun activityList(): ApiResBody<ActivityListWrap>
    }

    class Network {
        /**
         * Built on first use and then reused; paths such as explore/activitylist resolve against
         * NetworkConfig.BASE_URL, and calls go through ApiClient.client.
         */
        private val request by lazy {
            Retrofit.Builder()
                .baseUrl(NetworkConfig.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .client(ApiClient.client)
                .build()
                .create(Request::class.java)
        }

        suspend fun exploreActivityList(): ActivityListWrap {
            // The request runs on the IO dispatcher, and execution returns to the caller's
            // dispatcher once the block finishes.
            return withContext(Dispatchers.IO) {
                request.activityList().data
            }
        }
    }

    private val _activityObjectList = MutableLiveData<List<ActivityObject>>(emptyList())
    /**
     * Exposed through the LiveData type so observers can read and watch the list but cannot set
     * it.
     */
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
     * LiveData.value may only be set on the main thread, so this must run on the main dispatcher;
     * a failed request throws at the first line and leaves every list unchanged.
     */
    suspend fun loadExploreActivityList(context: Context) {
        val activityListWrap = network.exploreActivityList()
        // The ?: fallback means observers never get null: a response with no activity list yields
        // an empty list.
        _activityObjectList.value = activityListWrap.activityObjectList ?: emptyList()
        _bannerObjectList.value = activityListWrap.bannerObjectList ?: emptyList()
        _exploreObjectList.value = activityListWrap.exploreObjectList ?: emptyList()
        // Remote tags are the server's hot searches; the local ones (this device's search history)
        // the fragment reads from SearchViewModel when it starts.
        _remoteTags.value = activityListWrap.hotSearchList ?: emptyList()
    }
}
