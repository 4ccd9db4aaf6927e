/*
 * Backs an activity detail screen with three paged lists: newest works, hot works, and users who
 * joined the activity. The view model launches each load in its own coroutine and turns the
 * outcome into a load state. The nested repository keeps page counters and LiveData lists and
 * calls the nested network layer, which runs Retrofit requests on the IO dispatcher. A first-page
 * load resets its counter and replaces both its list and the shared title, while a next-page load
 * appends a non-empty page. Callers must assign activityId before loading, since every request
 * passes it through.
 */
package xxx.inner.android.explore.activity

import androidx.annotation.Keep
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Query
import xxx.inner.android.com.network.ApiRequest
import xxx.inner.android.common.recycler.LoadMoreAdapter.LoadMoreState as LoadResult
import xxx.inner.android.entity.ApiMoment
import xxx.inner.android.entity.UiMoment
import xxx.inner.android.entity.toUiMomentList
import xxx.inner.android.explore.toUiRecommendUserList
import xxx.inner.android.explore.UiRecommendUser
import xxx.inner.android.network.ApiHost
import xxx.inner.android.network.ApiResBody
import xxx.inner.android.network.toSafer
import xxx.inner.android.network.ApiRxRequests.RecommendUserWrap

class ActivityDetailViewModel : ViewModel() {
    /**
     * Created on first use and kept for the view model's lifetime, so page counters and lists
     * survive configuration changes.
     */
    private val repository by lazy { Repository() }


    // null means the request failed, an empty page means there is nothing more to load
    private fun resolveStatus(list: List<*>?): LoadResult = when {
        list == null -> LoadResult.FAILED
        list.isEmpty() -> LoadResult.NO_MORE
        else -> LoadResult.SUCCESS
    }

    fun loadMoreNewestWorks() {
        viewModelScope.launch {
            // Any exception becomes FAILED, including one raised when a response carries no data.
            // The repository turns a missing works list into an empty one, so a response with no
            // works yields NO_MORE rather than FAILED.
            newestStateMutable.value = try {
                repository.loadNextPageNewestWorks(activityId).let { resolveStatus(it) }
            } catch (exp: Exception) {
                LoadResult.FAILED
            }
        }
    }

    fun refreshNewestWorks() {
        viewModelScope.launch {
            try {
                // The state is set to SUCCESS only when the load succeeds. This also clears an
                // earlier NO_MORE, so paging can resume after a refresh. A failed refresh leaves
                // both the state and the list as they were.
                repository.loadFirstPageNewestWorks(activityId)
                newestStateMutable.value = LoadResult.SUCCESS
            } catch (exp: Exception) {
            }
        }
    }

    fun removeNewestMoment(moment: UiMoment) {
        // Only changes the shown list; the page counters are untouched, so later pages are still
        // requested by number.
        repository.removeFromNewestWorks(moment)
    }

    fun loadMoreHotWorks() {
        viewModelScope.launch {
            hotStateMutable.value = try {
                // Same mapping as the newest list, using the hot page counter and the hot state.
                repository.loadNextPageHotWorks(activityId).let { resolveStatus(it) }
            } catch (exp: Exception) {
                LoadResult.FAILED
            }
        }
    }

    fun refreshHotWorks() {
        viewModelScope.launch {
            try {
                repository.loadFirstPageHotWorks(activityId)
                hotStateMutable.value = LoadResult.SUCCESS
            } catch (exp: Exception) {
            }
        }
    }

    fun removeHotMoment(moment: UiMoment) {
        repository.removeFromHotWorks(moment)
    }
    fun loadMoreActivityUsers(){
        viewModelScope.launch {
            usersStateMutable.value = try {
                // Unlike the works loaders, the users loader can return null when the response has
                // no user list, and resolveStatus maps that to FAILED.
                repository.loadNextPageActivityUsers(activityId).let { resolveStatus(it) }
            } catch (exp: Exception) {
                LoadResult.FAILED
            }
        }
    }
    
    fun refreshActivityUsers(){
        viewModelScope.launch { 
            try {
                // Resets users paging and also overwrites the shared title with this response's
                // title.
                repository.loadFirstActivityUsers(activityId)
                usersStateMutable.value = LoadResult.SUCCESS
            } catch (exp: Exception) {
        
            }
        }
    }
    
    /**
     * Reflects the last page that loaded with a list.
     */
    fun getUserPage():Int{
        return repository.userPage
    }

    /**
     * Same LiveData instance the repository holds. The repository swaps in a new list on every
     * change instead of mutating the old one, so observers always receive a fresh list.
     */
    val newestWorks by lazy { repository.getNewestWorks() }

    val hotWorks by lazy { repository.getHotWorks() }
    
    /**
     * Each list has its own state, so the three lists page independently. All three start IDLE
     * before any load.
     */
    private val newestStateMutable = MutableLiveData(LoadResult.IDLE)
    private val hotStateMutable = MutableLiveData(LoadResult.IDLE)
    private val usersStateMutable = MutableLiveData(LoadResult.IDLE)
    
    
    /**
     * Exposed through the read-only LiveData type, so only this class can set states.
     */
    val newestState by lazy { newestStateMutable as LiveData<LoadResult> }
    val hotState by lazy { hotStateMutable as LiveData<LoadResult> }
    val usersState by lazy{usersStateMutable as LiveData<LoadResult>}

    /**
     * Shared by all three first-page loads; whichever completes last sets the value.
     */
    val title by lazy { repository.getTitle3() }
    
    val recommendUsers by lazy { repository.getRecommendUsers() }
    
    
    
    
    class Repository {
        private val network by lazy { Network() }
        
        /**
         * Number of the last fetched page. A next-page load requests this counter plus one.
         */
        private var newestPage: Int = 1
        private var hotPage: Int = 1
        var userPage = 1
            private set
    
    
    
        /**
         * Starts blank until a first-page load sets it; a missing title in a response is also
         * stored as blank.
         */
        private val title = MutableLiveData("")
        
        private val newestWorks = MutableLiveData<List<UiMoment>>()
        private val hotWorks = MutableLiveData<List<UiMoment>>()
        
        private val recommendUsers = MutableLiveData<List<UiRecommendUser>>()

        fun getTitle3():LiveData<String>{
            return title
        }
        
        fun getNewestWorks():LiveData<List<UiMoment>>{
            return newestWorks
        }
        fun getHotWorks():LiveData<List<UiMoment>>{
            return hotWorks
        }
        
        fun getRecommendUsers():LiveData<List<UiRecommendUser>>{
            return recommendUsers
        }
        
        /**
         * The page counter advances only once a page returns a list, so a failed request is
         * retried on the next call.
         */
        suspend fun loadNextPageActivityUsers(activityId: String): List<UiRecommendUser>? {
            // Example: with userPage at 1 this asks for page 2. If the response has a list,
            // userPage becomes 2 even when that list is empty, and only a non-empty list is
            // appended. If the request throws, the counter stays at 1.
            val wrap = network.fetchActivityUsers(activityId, userPage + 1)
            val users = wrap.userList?.toUiRecommendUserList()?.also { userPage++ }
            if (users.isNullOrEmpty().not()) {
                recommendUsers.value =
                    recommendUsers.value.orEmpty()
                        .toMutableList()
                        .also { it.addAll(users!!) }
                        .toList()
            }
    
            return users
            
        }
    
        suspend fun loadFirstActivityUsers(activityId: String) {
            // Resetting to 1 and replacing the list means a refresh drops every page loaded before
            // it; a missing list becomes empty.
            userPage = 1
            val wrap = network.fetchActivityUsers(activityId, userPage)
            title.value = wrap.title ?: ""
            recommendUsers.value =
                wrap.userList?.toUiRecommendUserList().orEmpty()
            
        }
    
        suspend fun loadFirstPageHotWorks(activityId: String) {
            hotPage = 1
            network.fetchHotWorksOfPage(activityId, hotPage)
                .let { wrap ->
                    title.value = wrap.title ?: ""
                    hotWorks.value = wrap.apiList?.toUiMomentList().orEmpty()
                }
            
        }
        
        suspend fun loadFirstPageNewestWorks(activityId: String) {
            newestPage = 1
            network.fetchNewestWorksOfPage(activityId, newestPage)
                .let { wrap ->
                    title.value = wrap.title ?: ""
                    newestWorks.value = wrap.apiList?.toUiMomentList().orEmpty()
                }
        }
        
        suspend fun loadNextPageNewestWorks(activityId: String): List<UiMoment> {
            // Unlike the users loader, the counter advances whenever the request returns, even for
            // an empty page. For example, newestPage 3 requests page 4 and sets newestPage to 4
            // whether or not works came back.
            return (newestPage + 1).let { page ->
                network.fetchNewestWorksOfPage(activityId, page)
                    .apiList?.toUiMomentList().orEmpty().also { newestPage = page }
            }.also {
                if (it.isNotEmpty()) {
                    // Copies the current list (empty if never loaded), appends the page and
                    // publishes the copy, so observers see a new list instance.
                    newestWorks.value = newestWorks.value.orEmpty()
                        .toMutableList()
                        .also{list->
                            list.addAll(it)
                        }
                        .toList()
                }
            }
        }
        
        suspend fun loadNextPageHotWorks(activityId: String): List<UiMoment> {
            // Mirrors the newest loader, using the hot counter and hot list.
            return (hotPage + 1).let{ page ->
                network.fetchHotWorksOfPage(activityId,page)
                    .apiList?.toUiMomentList().orEmpty().also { hotPage = page }
                
            }.also{ list ->
                
                if(list.isNotEmpty()){
                    hotWorks.value = hotWorks.value.orEmpty()
                        .toMutableList()
                        .also { mut->
                            mut.addAll(list)
                        }.toList()
                }
            }
        }
        
        class Network {
            /**
             * Built on first request and reused for every later call on this Network instance.
             */
            private val apiService by lazy {
                Retrofit.Builder()
                    .baseUrl(ApiHost.resolve("https://api.sample.example"))
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(ApiRequest.createClient())
                    .build()
                    .create(ApiService::class.java)
            }
            
            suspend fun fetchNewestWorksOfPage(activityId: String, page: Int): TrendWokWrap {
                return withContext(Dispatchers.IO) {
                    // The non-null assertion throws when the body holds no data; the view model's
                    // catch turns that into a failed load.
                    apiService.fetchNewestWorksPage(page, activityId).toSafer().data!!
                }
            }
            suspend fun fetchHotWorksOfPage(activityId: String, page: Int): TrendWokWrap {
                return withContext(Dispatchers.IO) {
                    apiService.fetchHotWorksPage(page, activityId).toSafer().data!!
                }
            }
            suspend fun fetchActivityUsers(activityId: String,page:Int):RecommendUserWrap{
                return withContext(Dispatchers.IO){
                    apiService.fetchActivityUsersPage(activityId,page).toSafer().data!!
                }
            }
        }
        
        interface ApiService {
            /**
             * Both works endpoints take the page first and the activity id second. The users
             * endpoint below takes them in the opposite order, which matches its caller.
             */
            @GET("blog/newestlistbyactivity")
            suspend fun fetchNewestWorksPage(
                @Query("page") page: Int,
                @Query("activity_id") activityId: String
            ): ApiResBody<TrendWokWrap?>
    
            @GET("blog/hotestlistbyactivity")
            suspend fun fetchHotWorksPage(
                @Query("page") page: Int,
                @Query("activity_id") activityId: String
            ):ApiResBody<TrendWokWrap?>
    
            @GET("user/listbyactivitywithdetail")
            suspend fun fetchActivityUsersPage(
                    @Query("activity_id") activityId: String,
                    @Query("page") page:Int
            ): ApiResBody<RecommendUserWrap?>
           
        }
        
        fun removeFromNewestWorks(uiMoment: UiMoment) {
    
            // Copies the list, removes the first element equal to the given moment and publishes
            // the copy. A list that was never loaded stays null.
            newestWorks.value = newestWorks.value?.toMutableList()?.also {
                it.remove(uiMoment)
            }
        }
        
        fun removeFromHotWorks(uiMoment: UiMoment) {
            hotWorks.value = hotWorks.value?.toMutableList()?.also {
                it.remove(uiMoment)
            }
        }
        
        @Keep
        data class TrendWokWrap(
            @com.google.gson.annotations.SerializedName("title") var title: String?,
            @com.google.gson.annotations.SerializedName("common_blog_list")
            var apiList: List<ApiMoment>?,
            @com.google.gson.annotations.SerializedName("page")
            var page: Int?
        )
    }
    /**
     * Read at the moment each load runs, so it must be assigned before the first refresh.
     */
    var activityId:String = ""
}
