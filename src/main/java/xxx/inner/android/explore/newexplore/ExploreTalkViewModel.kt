/*
 * Loads talk lists and the comment thread of one talk from the talk endpoints and keeps them in
 * LiveData for the UI. Calls go from the view model to the nested Repository, which pages and
 * merges results, and from there to Network, which runs each Retrofit request on Dispatchers.IO.
 * Repository owns the talk list, the comment list and one page counter shared by both talk feeds;
 * the view model adds one load-more state shared by talk paging and comment loading. A first-page
 * load must come before next-page loads, since paging continues from the counter it resets.
 */
package xxx.inner.android.explore.newexplore

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import xxx.inner.android.com.network.ApiRequest
import xxx.inner.android.common.RichTextView
import xxx.inner.android.common.recycler.LoadMoreAdapter
import xxx.inner.android.network.ApiHost
import xxx.inner.android.network.ApiResBody

class ExploreTalkViewModel : ViewModel() {

    class Repository {
        /**
         * Retrofit declarations: GET calls send their arguments as query parameters, POST calls as
         * form-encoded fields, and each reply is parsed by Gson into an ApiResBody.
         */
        interface Request {
            @GET("talk/listbyexplore")
            suspend fun talks(
                @Query("type") type: Int,
                @Query("page") page: Int
            ): ApiResBody<TalkListWrap>

            @GET("talk/listbyowner")
            suspend fun myTalks(
                @Query("page") page: Int
            ): ApiResBody<TalkListWrap>

            @GET("talk/commentlist")
            suspend fun talkDetailList(
                @Query("talk_code") talkCode: String,
                @Query("first_code") firstCode: String,
                @Query("last_code") lastCode: String
            ): ApiResBody<TalkDetailListBean>

            @FormUrlEncoded
            @POST("talk/comment")
            suspend fun createComment(
                @Field("talk_code") talkCode: String,
                @Field("first_code") firstCode: String,
                @Field("content") content: String,
                @Field("content_images") contentImages: String,
                @Field("quote_comment_code") quoteCommentCode: String,
                @Field("quote_content") quoteContent: String
            ): ApiResBody<TalkCommentDetailInfo>

            @FormUrlEncoded
            @POST("talk/viewcomment")
            suspend fun commentViewDetail(
                @Field("comment_code") commentCode: String
            ): ApiResBody<TalkCommentDetailInfo>
        }

        class Network {
            /**
             * Built on the first request, with the base URL from ApiHost.resolve, Gson conversion
             * and the client from ApiRequest.createClient.
             */
            private val talkRequest by lazy {
                Retrofit.Builder()
                    .baseUrl(ApiHost.resolve("https://api.sample.example"))
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(ApiRequest.createClient())
                    .build()
                    .create(Request::class.java)
            }
            /**
             * Each Network call switches to Dispatchers.IO, calls check() on the body and returns
             * its data, so callers get only the payload; any exception thrown by the request or by
             * check() propagates to them.
             */
            suspend fun talksOfPage(type: Int, page: Int) = withContext(Dispatchers.IO) {
                talkRequest.talks(type, page).check().data
            }

            suspend fun myTalksOfPage(page: Int) = withContext(Dispatchers.IO) {
                talkRequest.myTalks(page).check().data
            }

            suspend fun getTalkDetailList(
                talkCode: String,
                firstCode: String,
                lastCode: String
            ) = withContext(Dispatchers.IO) {
                talkRequest.talkDetailList(talkCode, firstCode, lastCode).check().data
            }

            suspend fun createCommentInfo(
                talkCode: String,
                firstCode: String,
                content: String,
                contentImages: String,
                quoteCommentCode: String,
                quoteContent: String
            ) = withContext(Dispatchers.IO) {
                talkRequest.createComment(
                    talkCode,
                    firstCode,
                    content,
                    contentImages,
                    quoteCommentCode,
                    quoteContent
                ).check().data
            }

            suspend fun commentViewDetail(commentCode: String) = withContext(Dispatchers.IO) {
                talkRequest.commentViewDetail(commentCode).check().data
            }
        }

        private val network: Network by lazy { Network() }
        /**
         * One counter for both the talks and my-talks feeds; switching feeds without a first-page
         * load would continue from the other feed's page number.
         */
        private var currentPage: Int = 1

        private val _talks = MutableLiveData<List<TalkItemBean>>(emptyList())
        val talks: LiveData<List<TalkItemBean>> get() = _talks

        private val _comments = MutableLiveData<List<TalkInfo>>(emptyList())
        val comments: LiveData<List<TalkInfo>> get() = _comments

        fun getCurrentPage(): Int = currentPage

        /**
         * Replaces the list rather than appending, and a null talkList becomes an empty list. If
         * the request throws, the old list stays, since the assignment never runs.
         */
        suspend fun loadFirstPageTalks(type: Int) {
            currentPage = 1
            _talks.value = network.talksOfPage(type, currentPage).talkList.orEmpty()
        }

        suspend fun loadNextPageTalks(type: Int): List<TalkItemBean>? {
            // The page counter is advanced only once the request returns, so after a thrown
            // request the next call asks for the same page again. The "talks" and "my talks"
            // loaders share this counter.
            val newTalks = network.talksOfPage(type, currentPage + 1).talkList
            currentPage += 1
            val oldTalks = _talks.value.orEmpty()
            // Only a non-empty page is appended, but null or empty is still returned so the view
            // model can map null to FAILED and empty to NO_MORE. For example 20 held talks plus a
            // page of 10 give 30.
            if (newTalks.isNullOrEmpty().not()) {
                val current = oldTalks + newTalks!!
                _talks.value = current
            }
            return newTalks
        }

        suspend fun loadFirstPageMyTalks() {
            currentPage = 1
            _talks.value = network.myTalksOfPage(currentPage).talkList.orEmpty()
        }

        /**
         * Same paging as loadNextPageTalks, over the owner's talks and the same shared counter.
         */
        suspend fun loadNextPageMyTalks(): List<TalkItemBean>? {
            val newTalks = network.myTalksOfPage(currentPage + 1).talkList
            currentPage += 1
            val oldTalks = _talks.value.orEmpty()
            if (newTalks.isNullOrEmpty().not()) {
                _talks.value = oldTalks + newTalks!!
            }
            return newTalks
        }

        /**
         * Loads the comments between firstCode and lastCode and merges them into the list. A
         * position of -1 appends them at the end; any other position splices them in, replacing
         * the item there for reply type 0 and otherwise inserting right after it. With [A, B, C],
         * position 1 and [X, Y], type 0 gives [A, X, Y, C] and other types give [A, B, X, Y, C].
         * Position must be a valid index of the kept list. A null or empty reply changes nothing,
         * even on a fresh load.
         */
        suspend fun loadTalkDetailList(
            talkCode: String,
            firstCode: String,
            lastCode: String,
            position: Int
        ): TalkDetailListBean {
            val comments = network.getTalkDetailList(talkCode, firstCode, lastCode)
            if (comments.commentList.isNullOrEmpty().not()) {
                val newInfos = comments.commentList!!
                // both codes "0" means a fresh load, so the old comments are dropped
                val oldInfos = _comments.value.orEmpty().let {
                    if (firstCode == "0" && lastCode == "0") {
                        arrayListOf()
                    } else {
                        it
                    }
                }
                if (position != -1) {
                    val finalInfos = oldInfos.toMutableList()
                    if (comments.type == 0) {
                        // replace the item at position with the loaded comments
                        finalInfos.removeAt(position)
                        finalInfos.addAll(position, newInfos)
                    } else {
                        finalInfos.addAll(position + 1, newInfos)
                    }
                    _comments.value = finalInfos
                } else {
                    val finalInfos = oldInfos + newInfos
                    _comments.value = finalInfos
                }
            }
            return comments
        }

        suspend fun createCommentInfo(
            talkCode: String,
            firstCode: String,
            content: String,
            contentImages: String,
            quoteCommentCode: String,
            quoteContent: String
        ) {
            val newComment =
                network.createCommentInfo(
                    talkCode,
                    firstCode,
                    content,
                    contentImages,
                    quoteCommentCode,
                    quoteContent
                )
            val info = newComment.commentInfo
            // When the reply has no commentInfo the list is left unchanged.
            info?.let {
                val status = newComment.status
                val oldInfos = _comments.value.orEmpty()
                val finalInfos = oldInfos.toMutableList()
                // A null or 0 status appends just the new comment; any other status appends an
                // empty TalkInfo first and then the comment, so two rows are added.
                // deleteSuccessComment checks the entry before a deleted comment and drops it too
                // when its commentCode is null or empty.
                if ((status ?: 0) == 0) {
                    finalInfos.add(info)
                } else {
                    finalInfos.add(TalkInfo())
                    finalInfos.add(info)
                }
                _comments.value = finalInfos
            }

        }

        suspend fun commentViewDetail(commentCode: String) = network.commentViewDetail(commentCode)

        /**
         * Removes the comment at position and, when the entry just before it has a null or empty
         * commentCode, that entry too. Position must be at least 1 because index position - 1 is
         * read first. Example: in [H, E, C] where E has no commentCode, deleting position 2 reads
         * E, removes C, then removes E, leaving [H].
         */
        fun deleteSuccessComment(position: Int) {
            val infos = _comments.value.orEmpty()
            val originInfosWithHeader = infos.toMutableList()
            val p = position - 1
            val info = originInfosWithHeader[p]
            originInfosWithHeader.removeAt(position)
            if (info.commentCode.isNullOrEmpty()) {
                originInfosWithHeader.removeAt(p)
            }
            _comments.value = originInfosWithHeader
        }

        /**
         * Removes by index from a copy and republishes it; position must be within the current
         * list.
         */
        fun deleteSuccessTalk(position: Int) {
            val talkItemBeans = _talks.value.orEmpty().toMutableList()
            talkItemBeans.removeAt(position)
            _talks.value = talkItemBeans
        }
    }

    /**
     * Single state for talk paging, my-talks paging and comment loads, so whichever of them
     * finished last decides what observers see.
     */
    private val _loadMoreState = MutableLiveData(LoadMoreAdapter.LoadMoreState.IDLE)
    val loadMoreState: LiveData<LoadMoreAdapter.LoadMoreState> get() = _loadMoreState

    private val repository by lazy { Repository() }

    fun getCurrentPage() = repository.getCurrentPage()

    /**
     * Same LiveData objects as the repository's, so repository updates reach observers directly.
     */
    val talkList = repository.talks

    val commentList = repository.comments

    /**
     * Suspends in the caller's scope; on any exception the current list stays as it was and no
     * state is set.
     */
    suspend fun refreshTalk(type: Int) {
        try {
            repository.loadFirstPageTalks(type)
        } catch (ignore: Exception) {

        }
    }

    fun loadMoreTalk(type: Int) {
        viewModelScope.launch {
            try {
                val newTalks = repository.loadNextPageTalks(type)
                // A null page maps to FAILED, an empty page to NO_MORE and anything else to
                // SUCCESS; a thrown request also gives FAILED.
                if (newTalks == null) {
                    _loadMoreState.value = LoadMoreAdapter.LoadMoreState.FAILED
                    return@launch
                }
                if (newTalks.isNullOrEmpty()) {
                    _loadMoreState.value = LoadMoreAdapter.LoadMoreState.NO_MORE
                    return@launch
                }
                _loadMoreState.value = LoadMoreAdapter.LoadMoreState.SUCCESS
            } catch (ignore: Exception) {
                _loadMoreState.value = LoadMoreAdapter.LoadMoreState.FAILED
            }
        }
    }

    suspend fun refreshMyTalk() {
        try {
            repository.loadFirstPageMyTalks()
        } catch (ignore: Exception) {

        }
    }

    /**
     * Same state mapping as loadMoreTalk, over the owner's talks.
     */
    fun loadMoreMyTalk() {
        viewModelScope.launch {
            try {
                val newTalks = repository.loadNextPageMyTalks()
                if (newTalks == null) {
                    _loadMoreState.value = LoadMoreAdapter.LoadMoreState.FAILED
                    return@launch
                }
                if (newTalks.isNullOrEmpty()) {
                    _loadMoreState.value = LoadMoreAdapter.LoadMoreState.NO_MORE
                    return@launch
                }
                _loadMoreState.value = LoadMoreAdapter.LoadMoreState.SUCCESS
            } catch (ignore: Exception) {
                _loadMoreState.value = LoadMoreAdapter.LoadMoreState.FAILED
            }
        }
    }

    /**
     * Returns null when the request throws, because the return in finally hands back comments
     * before it was ever set. Otherwise the state follows the reply list: null is FAILED, empty
     * NO_MORE, anything else SUCCESS. The default position -1 appends.
     */
    suspend fun loadTalkDetailList(
        talkCode: String,
        firstCode: String,
        lastCode: String,
        position: Int = -1
    ): TalkDetailListBean? {
        var comments: TalkDetailListBean? = null
        try {
            comments = repository.loadTalkDetailList(
                talkCode, firstCode, lastCode,
                position
            )
            val newInfos = comments.commentList
            if (newInfos == null) {
                _loadMoreState.value = LoadMoreAdapter.LoadMoreState.FAILED
            } else if (newInfos.isEmpty()) {
                _loadMoreState.value = LoadMoreAdapter.LoadMoreState.NO_MORE
            } else {
                _loadMoreState.value = LoadMoreAdapter.LoadMoreState.SUCCESS
            }
        } catch (ignore: Exception) {
            _loadMoreState.value = LoadMoreAdapter.LoadMoreState.FAILED
        } finally {
            return comments
        }
    }

    /**
     * Image URLs are sent as one JSON array string, for example ["a","b"], or "[]" with no images.
     * Without talkInfo the quote code is "0" and the quote content empty; with it, the code is its
     * commentCode or "0" and the content is a fixed lead line naming the quoted user's originName,
     * followed by its contentS. A null user puts the text null into that line.
     */
    fun createCommentInfo(
        talkCode: String,
        firstCode: String,
        htmlText: RichTextView.RichText,
        talkInfo: TalkInfo?,
        final: () -> Unit
    ) {
        viewModelScope.launch {
            val imgContentList = arrayListOf<String>()
            for (image in htmlText.images) {
                val url = image.url
                imgContentList.add(url)
            }
            try {
                if (talkInfo == null) {
                    val contentImages = Gson().toJson(imgContentList)
                    repository.createCommentInfo(
                        talkCode, firstCode, htmlText.cleanCp, contentImages, "0", ""
                    )
                } else {
                    val contentImages = Gson().toJson(imgContentList)
                    val quoteCommentCode = talkInfo.commentCode ?: "0"
                    val origin = talkInfo.user
                    val quoteContent = "引用了 ${origin?.originName} 的回复\n${talkInfo.contentS}"
                    repository.createCommentInfo(
                        talkCode, firstCode, htmlText.cleanCp, contentImages,
                        quoteCommentCode, quoteContent
                    )
                }
            } catch (ignore: Exception) {
                return@launch
            }
            // final runs only after the request completes. A failed request returns above, so
            // final does not run and the caller's editor stays open with the reply.
            final.invoke()
        }
    }

    /**
     * Unlike the other calls, exceptions from the request are not caught here and reach the
     * caller.
     */
    suspend fun commentViewDetail(commentCode: String): TalkCommentDetailInfo {
        return repository.commentViewDetail(commentCode)
    }

    fun deleteSuccessComment(position: Int) {
        repository.deleteSuccessComment(position)
    }

    fun deleteSuccessTalk(position: Int) {
        repository.deleteSuccessTalk(position)
    }
}
