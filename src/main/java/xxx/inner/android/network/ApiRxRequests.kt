/*
 * Declares the client's HTTP API as a Retrofit service interface, together with the Gson payload
 * classes that its responses are read into. Each method binds one path and one verb.
 * @FormUrlEncoded POST methods send their @Field arguments in a form body, while GET methods put
 * their @Query arguments in the URL. Two draft payment calls return a retrofit2.Response, two
 * collection payment calls return an unstarted Call, and every other method returns a Single of
 * ApiResBody wrapping a nested class, a class from another package or a raw JsonObject. The nested
 * @Keep data classes name the JSON keys, and their alternate keys let one class read several
 * response layouts.
 */
package xxx.inner.android.network

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import com.google.gson.JsonObject

import io.reactivex.Single

import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

import xxx.inner.android.album.AlbumCoverListWrap
import xxx.inner.android.album.article.ArticleAlbumListWrap
import xxx.inner.android.album.cartoon.AlbumCartoonListWrap
import xxx.inner.android.album.normal.sort.SingleAlbumList
import xxx.inner.android.album.normal.sort.SingleAlbumMoments
import xxx.inner.android.entity.ApiAccount
import xxx.inner.android.entity.ApiAlbum
import xxx.inner.android.entity.ApiMoment
import xxx.inner.android.entity.ApiMomentComment
import xxx.inner.android.entity.ApiMomentOpRecord
import xxx.inner.android.entity.ApiOrigin
import xxx.inner.android.entity.ApiUser
import xxx.inner.android.entity.Article
import xxx.inner.android.entity.HomeObject
import xxx.inner.android.entity.MediaType
import xxx.inner.android.entity.TagObject
import xxx.inner.android.explore.ApiExploreUser
import xxx.inner.android.explore.ApiRecommendUser
import xxx.inner.android.explore.ExploreObject
import xxx.inner.android.explore.RecommendFilter
import xxx.inner.android.explore.TagAlbumListWrap
import xxx.inner.android.explore.newexplore.TalkItemBean
import xxx.inner.android.explore.newexplore.TalkListWrap
import xxx.inner.android.explore.newexplore.draft.DraftChatWrap
import xxx.inner.android.explore.newexplore.draft.DraftDemandAndPreviewWrap
import xxx.inner.android.explore.newexplore.draft.DraftDetailListWrap
import xxx.inner.android.explore.newexplore.draft.DraftDetailWrap
import xxx.inner.android.explore.newexplore.draft.DraftListChatWrap
import xxx.inner.android.explore.newexplore.draft.DraftListWrap
import xxx.inner.android.explore.newexplore.draft.DraftPayWrap
import xxx.inner.android.explore.newexplore.draft.DraftShareWrap
import xxx.inner.android.explore.newexplore.draft.ExplorePayWrap
import xxx.inner.android.explore.newexplore.talk.FieldBean
import xxx.inner.android.explore2.ExploreRecommendListData
import xxx.inner.android.explore2.ExploreRecommendTypeListData
import xxx.inner.android.message.ApiChat
import xxx.inner.android.message.RecommendNotice
import xxx.inner.android.message.SubscribeNotice
import xxx.inner.android.message.TopNoticeWrap
import xxx.inner.android.message.chat.ApiChatRecord
import xxx.inner.android.nft.NftDataListWrap
import xxx.inner.android.nft.NftOwnerUserListWrap
import xxx.inner.android.nft.detail.NftDetailApiResult
import xxx.inner.android.setting.UserCertify
import xxx.inner.android.setting.shield.BlackList
import xxx.inner.android.setting.wallet.Bill
import xxx.inner.android.setting.wallet.Wallet
import xxx.inner.android.subser.SubscribeServiceWrap

interface ApiRxRequests {

    /**
     * The country code, phone number and SMS code travel in the form body. The payload is read
     * through AccountWrap, so a reply that nests the account under login_info still fills
     * apiAccount.
     */
    @FormUrlEncoded
    @POST("login/loginbysms")
    fun loginBySms(
        @Field("country_code") code: String,
        @Field("telephone") telephone: String,
        @Field("sms_code") sms: String
    ): Single<ApiResBody<AccountWrap>>

    /**
     * Uses the same response shape as loginBySms. Only the third form field differs: it carries
     * passwd in place of sms_code, and it is still sent in the body rather than the URL.
     */
    @FormUrlEncoded
    @POST("login/loginbypassword")
    fun loginByPassword(
        @Field("country_code") code: String,
        @Field("telephone") telephone: String,
        @Field("passwd") pw: String
    ): Single<ApiResBody<AccountWrap>>

    /**
     * 注册
     */
    @FormUrlEncoded
    @POST("login/registers")
    fun registerAccount(
        @Field("nick_name") nickName: String,
        @Field("avatar") avatar: String
    ): Single<ApiResBody<JsonObject>>

    /**
     * 完整注册
     */
    @FormUrlEncoded
    @POST("login/registerf")
    fun registerFull(
        @Field("country_code") code: String,
        @Field("telephone") telephone: String,
        @Field("sms_code") smsCode: String,
        @Field("passwd") pw: String
    ): Single<ApiResBody<AccountWrap>>

    /**
     * 账号实名
     */
    @FormUrlEncoded
    @POST("user/saverealname")
    fun saveRealName(
        @Field("real_name") realName: String,
        @Field("id_number") idNumber: String
    ): Single<ApiResBody<JsonObject>>

    /**
     * 账号实名
     */
    @GET("user/getrealname")
    fun getRealName(): Single<ApiResBody<UserCertify>>

    /**
     * 登录验证码
     */
    @FormUrlEncoded
    @POST("login/sendsms")
    fun sendSms(
        @Field("country_code") code: String,
        @Field("telephone") telephone: String,
        @Field("type") type: Int
    ): Single<ApiResBody<JsonObject>>

    /**
     * 注销
     */
    @GET("login/logout")
    fun logout(): Single<ApiResBody<JsonObject>>

    /**
     * 检查注册
     */
    @GET("login/checkregister")
    fun checkRegister(
        @Query("country_code") code: String,
        @Query("telephone") telephone: String
    ): Single<ApiResBody<JsonObject>>

    /**
     * Unlike the login SMS call, this is a GET, so the country code and telephone go out as query
     * parameters in the URL. The leading slash makes the path host-absolute.
     */
    @GET("/login/bindsendsms")
    fun sendBindSms(
        @Query("country_code") code: String,
        @Query("telephone") telephone: String
    ): Single<ApiResBody<JsonObject>>

    /**
     * The payload type is ApiUser itself rather than the AccountWrap used by the login and
     * registration calls, so callers read the user without unwrapping it first.
     */
    @FormUrlEncoded
    @POST("/login/bindbysms")
    fun bindBySms(
        @Field("country_code") code: String,
        @Field("telephone") telephone: String,
        @Field("sms_code") sms: String
    ): Single<ApiResBody<ApiUser>>

    /**
     * Takes no arguments, like sendDisableSms; no phone number is passed, and the reply is kept as
     * an untyped JsonObject.
     */
    @GET("/login/unbindsendsms")
    fun sendUnbindSms(
    ): Single<ApiResBody<JsonObject>>

    /**
     * Posts only sms_code; no country code or telephone goes with it, unlike bindBySms.
     */
    @FormUrlEncoded
    @POST("/login/unbindbysms")
    fun unbindBySms(
        @Field("sms_code") sms: String
    ): Single<ApiResBody<JsonObject>>

    @GET("/login/disablesendsms")
    fun sendDisableSms(
    ): Single<ApiResBody<JsonObject>>

    /**
     * Has the same shape as unbindBySms: a single sms_code form field sent to a host-absolute
     * path, with the reply read as a raw JsonObject.
     */
    @FormUrlEncoded
    @POST("/login/disablebysms")
    fun disableBySms(
        @Field("sms_code") sms: String
    ): Single<ApiResBody<JsonObject>>

    /**
     * 改密码
     */
    @FormUrlEncoded
    @POST("/login/changepasswd")
    fun changePassword(
        @Field("old_passwd") oldPw: String,
        @Field("new_passwd") newPw: String
    ): Single<ApiResBody<JsonObject>>

    /**
     * 改密码
     */
    @FormUrlEncoded
    @POST("login/recoverpasswd")
    fun recoverPassword(
        @Field("country_code") code: String,
        @Field("telephone") telephone: String,
        @Field("sms_code") sms: String,
        @Field("passwd") newPw: String
    ): Single<ApiResBody<AccountWrap>>

    /**
     * Reads another account's list by target_account_code. AuthorListWrap accepts several list
     * keys, followuser_list among them, and all of them land in authorList.
     */
    @GET("user/followuserlist")
    fun listFollowUsers(
        @Query("target_account_code") id: String
    ): Single<ApiResBody<AuthorListWrap>>

    /**
     * 订阅设置服务及价格
     */
    @GET("subscribe/servicelist")
    fun listSubscribeServices(
        @Query("target_account_code") id: String
    ): Single<ApiResBody<SubscribeServiceWrap>>

    /**
     * 订阅
     */
    @FormUrlEncoded
    @POST("/user/subscribe")
    fun subscribeUser(
        @Field("target_account_code") userId: String,
        @Field("need_recommend") needRecommend: Int? = 0
    ): Single<ApiResBody<ExploreUserWrap>>

    /**
     * 取消订阅
     */
    @FormUrlEncoded
    @POST("/user/cancelsubscribe")
    fun cancelSubscribe(
        @Field("target_account_code") userId: String
    ): Single<ApiResBody<JsonObject>>

    /**
     * Sends three form fields. meta_info is passed as the caller built it, and the other two
     * fields use the same names as the saveRealName form.
     */
    @FormUrlEncoded
    @POST("user/verifiedinit")
    fun initVerifiedUser(
        @Field("meta_info") info: String,
        @Field("real_name") realName: String,
        @Field("id_number") idNumber: String
    ): Single<ApiResBody<JsonObject>>

    /**
     * 查看认证用户描述
     */
    @GET("user/verifieddescribe")
    fun getVerifiedDescribe(
    ): Single<ApiResBody<JsonObject>>

    /**
     * 编辑资料
     */
    @FormUrlEncoded
    @POST("/user/userinfoupdate")
    fun updateUserInfo(
        @Field("key") key: String,
        @Field("value") value: String
    ): Single<ApiResBody<UpdateContent>>

    /**
     * 标签黑名单
     */
    @GET("/tag/blacklist")
    fun getTagBlacklist(
    ): Single<ApiResBody<BlackListObject>>

    /**
     * 标签添加到黑名单
     */
    @FormUrlEncoded
    @POST("tag/blacklistadd")
    fun addTagToBlacklist(
        @Field("target_tag_code") tag: String
    ): Single<ApiResBody<JsonObject>>

    /**
     * 标签移出黑名单
     */
    @FormUrlEncoded
    @POST("tag/blacklistremove")
    fun removeTagFromBlacklist(
        @Field("target_tag_code") tag: String
    ): Single<ApiResBody<JsonObject>>

    /**
     * 最大等级
     */
    @GET("blog/maxbelongsubscribelevel")
    fun getMaxBelongSubscribeLevel(): Single<ApiResBody<JsonObject>>

    /**
     * 用户黑名单
     */
    @GET("/user/blacklist")
    fun getBlackList2(): Single<ApiResBody<BlackListObject>>

    /**
     * 用户黑名单添加
     */
    @GET("/user/blacklistadd")
    fun addToBlacklist(
        @Query("target_account_code") id: String
    ): Single<ApiResBody<JsonObject>>

    /**
     * 用户黑名单移除
     */
    @GET("/user/blacklistremove")
    fun removeFromBlacklist(
        @Query("target_account_code") id: String
    ): Single<ApiResBody<JsonObject>>

    /**
     * Takes no arguments. RecommendUserWrap reads the user list from either relation_user_list or
     * active_list into userList.
     */
    @GET("user/listbyregisterwithdetail")
    fun listRegisteredUsersWithDetail(): Single<ApiResBody<RecommendUserWrap>>

    /**
     * 取消推荐
     */
    @FormUrlEncoded
    @POST("/user/cancelrecommend")
    fun cancelRecommend(
        @Field("target_account_code") id: String
    ): Single<ApiResBody<JsonObject>>

    /**
     * 恢复推荐
     */
    @FormUrlEncoded
    @POST("/user/recoverrecommend")
    fun recoverRecommend(
        @Field("target_account_code") id: String
    ): Single<ApiResBody<JsonObject>>

    /**
     * 设置备注名
     */
    @FormUrlEncoded
    @POST("/user/setnotename")
    fun setNoteName(
        @Field("target_account_code") targetUserId: String,
        @Field("note_name") noteName: String
    ): Single<ApiResBody<JsonObject>>

    /**
     * page is nullable. For example, searchValue "ab" with page null sends only search_value=ab,
     * because Retrofit drops the null page parameter.
     */
    @GET("user/listbycandraft")
    fun listMaybeKnownFriendInfo(
        @Query("search_value") searchValue: String,
        @Query("page") page: Int?
    ): Single<ApiResBody<AuthorListWrap>>

    /**
     * 关注标签
     */
    @GET("user/followtaglist")
    fun listFollowTags(
        @Query("target_account_code") id: String
    ): Single<ApiResBody<AuthorListWrap>>

    /**
     * has_interested defaults to 0 on the Kotlin side when a caller omits it. Because the
     * parameter is a non-null Int, it is always present in the URL.
     */
    @GET("user/followtaglistwithunread")
    fun listFollowTagsWithUnread(@Query("has_interested") hasInterested:Int=0):Single<ApiResBody<RecommendTagListWrap>>

    /**
     * 关注的
     */
    @GET("user/followuserlistbyowner")
    fun listOwnFollowUsers(): Single<ApiResBody<AuthorListWrap>>

    /**
     * 粉丝列表
     */
    @GET("user/fansuserlist")
    fun listFanUsers(
        @Query("target_account_code") id: String,
        @Query("page") page: Int
    ): Single<ApiResBody<AuthorListWrap>>

    /**
     * 付费关注
     */
    @GET("user/paidfollowuserlist")
    fun listPaidFollowUsers(
        @Query("target_account_code") id: String
    ): Single<ApiResBody<AuthorListWrap>>

    /**
     * 付费粉丝
     */
    @GET("user/paidfansuserlist")
    fun listPaidFanUsers(
        @Query("target_account_code") id: String,
        @Query("page") page: Int
    ): Single<ApiResBody<AuthorListWrap>>

    /**
     * 获取粉丝列表
     */
    @GET("user/fansuserlistbyowner")
    fun listFansUsers(
        @Query("page") page: Int
    ): Single<ApiResBody<AuthorListWrap>>

    /**
     * 查看用户信息
     */
    @GET("user/view")
    fun viewUser(
        @Query("account_code") id: String
    ): Single<ApiResBody<UserWrap>>

    /**
     * 查看用户信息
     */
    @GET("user/view")
    fun viewUserDetail(
        @Query("account_code") id: String
    ): Single<ApiResBody<UserWrap>>

    /**
     * 检查是否可以用户聊天
     */
    @GET("user/checkchat")
    fun checkChat(
        @Query("target_account_code") userId: String
    ): Single<ApiResBody<ChatCheckWrap>>


    /**
     * 举报
     */
    @FormUrlEncoded
    @POST("user/report")
    fun reportUser(
        @Field("type") type: Int,
        @Field("object_code") id: String,
        @Field("reason") reason: String,
        @Field("media_url") images: String
    ): Single<ApiResBody<JsonObject>>

    /**
     * 新博不通知
     */
    @GET("/user/cancelnewblognotice")
    fun cancelNewBlogNotice(
        @Query("target_account_code") id: String
    ): Single<ApiResBody<JsonObject>>


    /**
     * 恢复新博通知
     */
    @GET("/user/recovernewblognotice")
    fun recoverNewBlogNotice(
        @Query("target_account_code") id: String
    ): Single<ApiResBody<JsonObject>>

    /**
     * 用户反馈
     */
    @FormUrlEncoded
    @POST("/user/suggestadd")
    fun addUserSuggestion(
        @Field("suggest_content") content: String,
        @Field("media_url") images: String
    ): Single<ApiResBody<JsonObject>>

    /**
     * Takes no arguments; the notice list is parsed into TopNoticeWrap.
     */
    @GET("notice/toplist")
    fun listTopNotices(): Single<ApiResBody<TopNoticeWrap>>

    /**
     * 评论列表
     */
    @FormUrlEncoded
    @POST("notice/receivesourcecommentlist")
    fun listReceivedSourceComments(
        @Field("page") page: Int?
    ): Single<ApiResBody<CommentList>>

    /**
     * 获取点赞列表
     */
    @FormUrlEncoded
    @POST("notice/receivefavourlist")
    fun listReceivedFavourNotices(
        @Field("page") page: Int?
    ): Single<ApiResBody<SpreadLikeList>>

    /**
     * The neighbouring notice lists POST their page as a form field, but this one sends it as a
     * GET query. A null page is left out of the URL.
     */
    @GET("notice/receivesubscribelist")
    fun listReceivedSubscribeNotices(
        @Query("page") page: Int?
    ): Single<ApiResBody<SubscribeNoticeWrap>>

    /**
     * 获取推荐列表
     */
    @FormUrlEncoded
    @POST("notice/receiverecommendlist")
    fun listReceivedRecommendNotices(
        @Field("page") page: Int?
    ): Single<ApiResBody<RecommendNotices>>

    /**
     * 搜索
     */
    @GET("explore/searchlist")
    fun searchExplore(
        @Query("search_value") value: String = "",
        @Query("search_type") type: Int,
        @Query("page") page: Int? = 1
    ): Single<ApiResBody<AuthorListWrap>>

    /**
     * 点击搜索结果
     */
    @GET("explore/clickonesearchresult")
    fun clickSearchResult(
        @Query("object_code") id: String,
        @Query("object_type") type: Int?
    ): Single<ApiResBody<AuthorListWrap>>

    /**
     * 搜索词
     */
    @GET("explore/searchwordlist")
    fun listSearchWords(
        @Query("search_value") value: String
    ): Single<ApiResBody<SearchResultListWrap>>

    /**
     * 获取我收藏的博文
     */
    @GET("blog/collectlistbyowner")
    fun listOwnCollectedBlogs(
        @Query("page") page: Int
    ): Single<ApiResBody<CommonMomentListWrap>>

    /**
     * Pages by an Int page number, like listOwnCollectedBlogs, and is read into the shared
     * CommonMomentListWrap.
     */
    @GET("blog/scanlistbyowner")
    fun listOwnScannedBlogs(
        @Query("page") page: Int
    ): Single<ApiResBody<CommonMomentListWrap>>

    /**
     * Pages by a String cursor, last_code, rather than a page number, unlike the follow and hot
     * feeds below. All three feeds parse into RecommendWrap, which reports has_next and page.
     */
    @GET("blog/listbynewestwithuser")
    fun listBlogsByNewestWithUser(
        @Query("last_code") lastMomentId: String
    ): Single<ApiResBody<RecommendWrap>>

    /**
     * Uses page numbers and RecommendWrap, so the same parsing code serves this feed and the
     * newest and hot variants.
     */
    @GET("blog/listbyfollowwithuser")
    fun listBlogsByFollowWithUser(
        @Query("page") page: Int
    ): Single<ApiResBody<RecommendWrap>>

    /**
     * Identical in parameters and payload to listBlogsByFollowWithUser; only the path differs.
     */
    @GET("blog/listbyhotwithuser")
    fun listBlogsByHotWithUser(
        @Query("page") page: Int
    ): Single<ApiResBody<RecommendWrap>>

    /**
     * Returns MomentWrap, whose single property reads the common_blog key. modifyArticleBlog
     * returns the same wrapper.
     */
    @GET("blog/view")
    fun viewBlog(
        @Query("blog_code") id: String
    ): Single<ApiResBody<MomentWrap>>

    /**
     * All four query parameters are required. type and sub_order_type are plain Ints passed
     * through unchanged, and listAlbumsByTag takes the identical set.
     */
    @GET("blog/listbytag")
    fun listBlogsByTag(
        @Query("tag_code") tagId: String,
        @Query("page") page: Int,
        @Query("type") type: Int,
        @Query("sub_order_type") subType: Int
    ): Single<ApiResBody<CommonMomentListWrap>>

    /**
     * Keyed by module_code rather than tag_code. listUsersByModuleMapTagWithDetail takes the same
     * module code to list users.
     */
    @GET("blog/listbymodulemaptag")
    fun listBlogsByModuleMapTag(
        @Query("module_code") id: String,
        @Query("page") page: Int
    ): Single<ApiResBody<CommonMomentListWrap>>

    /**
     * 获取博客博文内容
     */
    @GET("blog/detailview")
    fun viewBlogDetail(
        @Query("blog_code") id: String,
        @Query("type") type: Int = 0
    ): Single<ApiResBody<MomentDetailWrap>>

    /**
     * Uses the same path family and MomentDetailWrap payload as viewBlogDetail, but has no
     * defaults, so type and weight_type must both be supplied.
     */
    @GET("blog/detailviewlist")
    fun listBlogDetailViews(
        @Query("blog_code") id: String,
        @Query("type") type: Int,
        @Query("weight_type") weightType: Int
    ): Single<ApiResBody<MomentDetailWrap>>

    /**
     * 连续阅读
     */
    @GET("blog/detailviewbycontinueread")
    fun viewBlogDetailByContinueRead(
        @Query("album_code") id: String
    ): Single<ApiResBody<MomentDetailWrap>>

    /**
     * A form POST carrying only the blog code; the reply is kept as a raw JsonObject.
     */
    @FormUrlEncoded
    @POST("blog/detailviewalreadyread")
    fun viewBlogDetailAlreadyRead(
        @Field("blog_code") id: String
    ): Single<ApiResBody<JsonObject>>

    /**
     * Pages with a required page number into CommonMomentListWrap, like the owner lists.
     */
    @GET("blog/scheduledetailviewlist")
    fun listScheduleDetailViews(
        @Query("page") page: Int
    ): Single<ApiResBody<CommonMomentListWrap>>

    /**
     * Pages related blogs for one blog_code, with the page number sent next to it in the URL.
     */
    @GET("blog/listbyexplorerelation")
    fun listBlogsByExploreRelation(
        @Query("blog_code") id: String,
        @Query("page") page: Int
    ): Single<ApiResBody<CommonMomentListWrap>>

    /** Explore tab: a page of recommended works and users, with the hot-search hint. */
    @GET("explore/recommendlist")
    fun getExploreRecommendList(@Query("page") page: Int): Single<ApiResBody<ExploreRecommendListWrap>>

    /** Explore tab: the filter chips. */
    @GET("explore/filterlist")
    fun getRecommendFilterList(): Single<ApiResBody<RecommendFilterListWrap>>

    /** A page of the works of one explore filter chip. */
    @GET("explore/listbyfilter")
    fun getFilterMomentList(@Query("page") page: Int, @Query("filter_code") filterId: String?): Single<ApiResBody<ExploreRecommendListWrap>>

    /**
     * 发文章
     */
    @FormUrlEncoded
    @POST("blog/createarticle")
    fun createArticleBlog(
        @Field("article") article: String,
        @Field("tag_list") tags: String,
        @Field("album_code") albumId: String,
        @Field("mention_list") mentions: String,
        @Field("before_read_content") beforeReadContent: String,
        @Field("belong_subscribe_level") subscribeLevel: Int,
        @Field("schedule_type") scheduleType: Int,
        @Field("schedule_time") scheduleTime: Long
    ): Single<ApiResBody<JsonObject>>

    /**
     * 修改文章
     */
    @FormUrlEncoded
    @POST("blog/modifyarticle")
    fun modifyArticleBlog(
        @Field("blog_code") blogId: String,
        @Field("modify_list") data: String
    ): Single<ApiResBody<MomentWrap>>

    /**
     * 博移除
     */
    @FormUrlEncoded
    @POST("/blog/remove")
    fun removeBlog(
        @Field("blog_code") blogId: String
    ): Single<ApiResBody<JsonObject>>

    /**
     * 博移除
     */
    @FormUrlEncoded
    @POST("/blog/removeforschedule")
    fun removeScheduledBlog(
        @Field("blog_code") blogId: String
    ): Single<ApiResBody<JsonObject>>

    /**
     * A form POST with one blog code, like removeBlog and shieldBlog, but its path has no leading
     * slash, so it resolves under the base URL.
     */
    @FormUrlEncoded
    @POST("blog/scanremove")
    fun removeBlogScan(
        @Field("blog_code") blogId: String
    ): Single<ApiResBody<JsonObject>>

    /**
     * 屏蔽博文
     */
    @FormUrlEncoded
    @POST("/blog/shield")
    fun shieldBlog(
        @Field("blog_code") blogId: String
    ): Single<ApiResBody<JsonObject>>

    /**
     * 置顶博文
     */
    @FormUrlEncoded
    @POST("/blog/top")
    fun topBlog(
        @Field("blog_code") blogId: String,
        @Field("type") type: Int
    ): Single<ApiResBody<JsonObject>>

    /**
     * 收藏博文
     */
    @FormUrlEncoded
    @POST("blog/collect")
    fun collectBlog(
        @Field("blog_code") blogId: String,
        @Field("collect_type") type: Int
    ): Single<ApiResBody<JsonObject>>

    /**
     * 创建评论
     */
    @FormUrlEncoded
    @POST("blog/comment")
    fun commentBlog(
        @Field("blog_code") blogId: String,
        @Field("content") content: String,
        @Field("replied_comment_code") commentId: String
    ): Single<ApiResBody<CommentSuccessWrap>>

    /**
     * 评论点赞
     *
     */
    @FormUrlEncoded
    @POST("blog/commentfavour")
    fun favourBlogComment(
        @Field("blog_code") blogId: String,
        @Field("comment_code") commentId: String,
        @Field("favour_type") favourType: Int
    ): Single<ApiResBody<JsonObject>>

    /**
     * Takes the same parameters and payload as listRecommendBlogsByAccount directly below; only
     * the path differs.
     */
    @GET("blog/listbyaccount")
    fun listBlogsByAccount(
        @Query("account_code") userId: String,
        @Query("page") page: Int
    ): Single<ApiResBody<CommonMomentListWrap>>

    /**
     * Keyed by account_code and a required page number, with the result read into
     * CommonMomentListWrap.
     */
    @GET("blog/recommendlistbyaccount")
    fun listRecommendBlogsByAccount(
        @Query("account_code") userId: String,
        @Query("page") page: Int
    ): Single<ApiResBody<CommonMomentListWrap>>

    /**
     * 获取我点赞的博文
     */
    @GET("blog/favourlistbyowner")
    fun listOwnFavourBlogs(
        @Query("page") page: Int
    ): Single<ApiResBody<CommonMomentListWrap>>

    /**
     * 获取我的博文
     */
    @GET("blog/listbyowner")
    fun listOwnBlogs(
        @Query("page") page: Int
    ): Single<ApiResBody<CommonMomentListWrap>>

    /**
     * 搜索标签
     */
    @GET("/tag/searchlist")
    fun searchTags(
        @Query("search_value") searchWords: String
    ): Single<ApiResBody<RecommendTagListWrapper>>

    /**
     * 获取标签内容
     */
    @GET("tag/view")
    fun viewTag(
        @Query("tag_code") tagId: String,
        @Query("tag_name") tagName: String
    ): Single<ApiResBody<TagWrap>>

    /**
     * 标签跟随
     */
    @FormUrlEncoded
    @POST("tag/follow")
    fun followTag(
        @Field("target_tag_code") tagId: String
    ): Single<ApiResBody<JsonObject>>

    /**
     * 标签取关
     */
    @FormUrlEncoded
    @POST("tag/cancelfollow")
    fun cancelTagFollow(
        @Field("target_tag_code") tagId: String
    ): Single<ApiResBody<JsonObject>>

    /**
     * The draft calls below key on draft_code. This lookup returns DraftDetailWrap, the same type
     * createDraft returns.
     */
    @GET("draft/view")
    fun viewDraft(
        @Query("draft_code") draftId: String
    ): Single<ApiResBody<DraftDetailWrap>>

    /**
     * Sends four form fields to a host-absolute path. media_url is one String, so several images
     * have to be packed into it by the caller, just as reportUser and addUserSuggestion do.
     */
    @FormUrlEncoded
    @POST("/draft/appeal")
    fun appealDraft(
        @Field("draft_code") draftId: String,
        @Field("content") info: String,
        @Field("media_url") images: String,
        @Field("type") type: Int
    ): Single<ApiResBody<JsonObject>>

    /**
     * title, content and content_html_images are sent together with the target account code. The
     * reply is a DraftDetailWrap, the same type viewDraft returns.
     */
    @FormUrlEncoded
    @POST("draft/create")
    fun createDraft(
        @Field("target_account_code") userId: String,
        @Field("title") mTitle: String,
        @Field("content") content: String,
        @Field("content_html_images") images: String
    ): Single<ApiResBody<DraftDetailWrap>>

    /**
     * Sends the content and its image string for an existing draft_code, and gets
     * DraftDemandAndPreviewWrap back.
     */
    @FormUrlEncoded
    @POST("draft/uploadpreview")
    fun uploadDraftPreview(
        @Field("draft_code") draftId: String,
        @Field("content") content: String,
        @Field("content_html_images") images: String
    ): Single<ApiResBody<DraftDemandAndPreviewWrap>>

    /**
     * Takes the same three content fields as createDraft, keyed by draft_code instead of an
     * account code. It shares the DraftDemandAndPreviewWrap reply with uploadDraftPreview.
     */
    @FormUrlEncoded
    @POST("draft/modifyrequirement")
    fun modifyDraftRequirement(
        @Field("draft_code") draftId: String,
        @Field("title") mTitle: String,
        @Field("content") content: String,
        @Field("content_html_images") images: String
    ): Single<ApiResBody<DraftDemandAndPreviewWrap>>

    /**
     * The read counterpart of uploadDraftPreview, returning the same DraftDemandAndPreviewWrap
     * type.
     */
    @GET("draft/viewpreview")
    fun viewDraftPreview(
        @Query("draft_code") draftId: String
    ): Single<ApiResBody<DraftDemandAndPreviewWrap>>

    /**
     * The read counterpart of modifyDraftRequirement, again parsed into DraftDemandAndPreviewWrap.
     */
    @GET("draft/viewrequirement")
    fun viewDraftRequirement(
        @Query("draft_code") draftId: String
    ): Single<ApiResBody<DraftDemandAndPreviewWrap>>

    /**
     * Posts only the draft code; the reply is an untyped JsonObject.
     */
    @FormUrlEncoded
    @POST("draft/confirmcomplete")
    fun confirmDraftComplete(
        @Field("draft_code") draftId: String
    ): Single<ApiResBody<JsonObject>>

    /**
     * target_type, draft_state and page are all required Ints, and all three appear in the URL.
     */
    @GET("draft/mylistbyfilter")
    fun listMyDraftsByFilter(
        @Query("target_type") type: Int,
        @Query("draft_state") searchType: Int,
        @Query("page") page: Int
    ): Single<ApiResBody<DraftDetailListWrap>>

    /**
     * Returns DraftPayWrap here, while the share variant viewDraftSharePayInfo returns
     * ExplorePayWrap.
     */
    @GET("draft/viewpayinfo")
    fun viewDraftPayInfo(
        @Query("draft_code") draftId: String
    ): Single<ApiResBody<DraftPayWrap>>

    /**
     * The trade password travels as a form field in the body, not in the URL.
     */
    @FormUrlEncoded
    @POST("draft/innerpay")
    fun payDraftInner(
        @Field("draft_code") draftId: String,
        @Field("trade_pw") pw: String
    ): Single<ApiResBody<JsonObject>>

    /**
     * Takes only the draft code, with no trade password field, unlike payDraftInner.
     */
    @FormUrlEncoded
    @POST("draft/freepay")
    fun payDraftFree(
        @Field("draft_code") draftId: String
    ): Single<ApiResBody<JsonObject>>

    /** The fee's Alipay order (its order_string), read from the raw response (DraftPayActivity). */
    @FormUrlEncoded
    @POST("draft/alipay")
    fun getAliPayDraftOrder(@Field("draft_code") draftId: String): Single<retrofit2.Response<ApiResBody<JsonObject>>>

    /** The fee's WeChat Pay order (its payinfo). */
    @FormUrlEncoded
    @POST("draft/wxpay")
    fun getWechatDraftOrder(@Field("draft_code") draftId: String): Single<retrofit2.Response<ApiResBody<JsonObject>>>

    /**
     * Posts one message's text for a draft and returns it as DraftChatWrap.
     */
    @FormUrlEncoded
    @POST("draft/msgcreate")
    fun createDraftMessage(
        @Field("draft_code") draftId: String,
        @Field("content") content: String
    ): Single<ApiResBody<DraftChatWrap>>

    /**
     * Returns the message list for a draft as DraftListChatWrap.
     */
    @GET("draft/msglist")
    fun listDraftMessages(
        @Query("draft_code") draftId: String
    ): Single<ApiResBody<DraftListChatWrap>>

    /**
     * A GET, so all four values, including the Int remuneration and period, appear in the URL
     * query.
     */
    @GET("draft/takeover")
    fun takeOverDraft(
        @Query("draft_code") draftId: String,
        @Query("type") type: Int,
        @Query("remuneration") value: Int,
        @Query("period") period: Int
    ): Single<ApiResBody<JsonObject>>

    /**
     * Posts only the draft code.
     */
    @FormUrlEncoded
    @POST("draft/requesttermination")
    fun requestDraftTermination(
        @Field("draft_code") draftId: String
    ): Single<ApiResBody<JsonObject>>

    /**
     * Sends a required type Int alongside the draft code, which requestDraftTermination does not.
     */
    @FormUrlEncoded
    @POST("draft/agreetermination")
    fun agreeDraftTermination(
        @Field("draft_code") draftId: String,
        @Field("type") type: Int
    ): Single<ApiResBody<JsonObject>>

    /**
     * Posts only the draft code; the reply is a raw JsonObject.
     */
    @FormUrlEncoded
    @POST("draft/refusepay")
    fun refuseDraftPay(
        @Field("draft_code") draftId: String
    ): Single<ApiResBody<JsonObject>>

    /**
     * Returns CommonAlbumWrap, whose common_album key holds one ApiAlbum.
     */
    @GET("album/view")
    fun viewAlbum(
        @Query("album_code") id: String
    ): Single<ApiResBody<CommonAlbumWrap>>

    /**
     * The album list for an account_code, parsed into CommonAlbumListWrap like listOwnAlbums.
     */
    @GET("album/listbyaccount")
    fun listAlbumsByAccount(
        @Query("account_code") id: String
    ): Single<ApiResBody<CommonAlbumListWrap>>

    /**
     * Takes no arguments and uses the same payload as listAlbumsByAccount.
     */
    @GET("album/listbyowner")
    fun listOwnAlbums(
    ): Single<ApiResBody<CommonAlbumListWrap>>

    /**
     * 创建合集
     */
    @FormUrlEncoded
    @POST("album/create")
    fun createAlbum(
        @Field("cover_url") image: String? = "[]",
        @Field("album_name") name: String? = "",
        @Field("tag_list") tags: String? = "[]",
        @Field("desc") tips: String? = "",
        @Field("album_type") type: Int,
        @Field("serialize_status") isEnded: Int = 0
    ): Single<ApiResBody<JsonObject>>

    /**
     * A generic key/value edit: one call changes one property named by key, so editing several
     * properties takes several calls. updateUserInfo follows the same pattern for the user.
     */
    @FormUrlEncoded
    @POST("album/edit")
    fun editAlbum(
        @Field("album_code") albumId: String,
        @Field("key") key: String,
        @Field("value") value: String
    ): Single<ApiResBody<JsonObject>>

    /**
     * 获取默认封面
     */
    @GET("album/defaultcoverlist")
    fun listDefaultCovers(
    ): Single<ApiResBody<AlbumCoverListWrap>>

    /**
     * 收藏合集
     */
    @FormUrlEncoded
    @POST("album/collect")
    fun collectAlbum(
        @Field("album_code") albumId: String,
        @Field("collect_type") type: Int
    ): Single<ApiResBody<JsonObject>>

    /**
     * 删除合集
     */
    @FormUrlEncoded
    @POST("/album/remove")
    fun removeAlbum(
        @Field("album_code") albumId: String
    ): Single<ApiResBody<JsonObject>>

    /**
     * 获取标签的合集列表
     */
    @GET("/album/listbytag")
    fun listAlbumsByTag(
        @Query("tag_code") tagId: String,
        @Query("page") page: Int,
        @Query("type") type: Int,
        @Query("sub_order_type") subType: Int
    ): Single<ApiResBody<TagAlbumListWrap>>

    /**
     * need_pay is an Int rather than a Boolean, and Retrofit sends its decimal text.
     */
    @FormUrlEncoded
    @POST("draft/share")
    fun shareDraft(
        @Field("draft_code") draftId: String,
        @Field("content") content: String,
        @Field("need_pay") needPay: Int
    ): Single<ApiResBody<JsonObject>>

    /**
     * 查看分享
     */
    @FormUrlEncoded
    @POST("draft/viewshare")
    fun viewDraftShare(
        @Field("share_code") accountId: String
    ): Single<ApiResBody<DraftShareWrap>>

    /**
     * Addressed by share_code rather than draft_code. The value goes in the URL, while
     * viewDraftShare posts the same key as a form field.
     */
    @GET("draft/viewsharepayinfo")
    fun viewDraftSharePayInfo(
        @Query("share_code") shareCode: String
    ): Single<ApiResBody<ExplorePayWrap>>

    /**
     * The trade password is sent in the body together with the share code.
     */
    @FormUrlEncoded
    @POST("draft/shareinnerpay")
    fun payDraftShareInner(
        @Field("share_code") shareId: String,
        @Field("trade_pw") pw: String
    ): Single<ApiResBody<JsonObject>>

    /**
     * Pages the owner's collected albums into CommonAlbumListWrap; its common_album_list and
     * collect_album_count keys fill userCollectAlbums and favorAlbumCount.
     */
    @GET("album/collectlistbyowner")
    fun listOwnCollectedAlbums(
        @Query("page") page: Int
    ): Single<ApiResBody<CommonAlbumListWrap>>

    /**
     * Mirrors commentBlog, with the same content and replied_comment_code fields and the same
     * CommentSuccessWrap reply, but with share_code in place of blog_code.
     */
    @FormUrlEncoded
    @POST("draft/sharecomment")
    fun commentDraftShare(
        @Field("share_code") shareId: String,
        @Field("content") content: String,
        @Field("replied_comment_code") commentId: String
    ): Single<ApiResBody<CommentSuccessWrap>>

    /**
     * Every argument has a default, so a caller may pass any subset. type defaults to 0 and
     * comment_code to the text "0". The reply is CommentListWrap, read from common_comment_list.
     */
    @GET("draft/sharecommentlist")
    fun listDraftShareComments(
        @Query("share_code") shareId: String="",
        @Query("type") type: Int = 0,
        @Query("comment_code") commentId: String = "0"
    ): Single<ApiResBody<CommentListWrap>>


    /**
     * Both share_code and comment_code are required form fields.
     */
    @FormUrlEncoded
    @POST("draft/sharecommentremove")
    fun removeDraftShareComment(
        @Field("share_code") shareId: String,
        @Field("comment_code") commentId: String
    ): Single<ApiResBody<JsonObject>>

    /**
     * Posts only the share code.
     */
    @FormUrlEncoded
    @POST("draft/removeshare")
    fun removeDraftShare(
        @Field("share_code") shareId: String
    ): Single<ApiResBody<JsonObject>>

    /**
     * Lists users for a module_code with a page number into RecommendUserWrap, sharing that type
     * with the other user lists here.
     */
    @GET("user/listbymodulewithdetail")
    fun listUsersByModuleWithDetail(
        @Query("module_code") id: String,
        @Query("page") page: Int
    ): Single<ApiResBody<RecommendUserWrap>>

    /**
     * Takes the same module_code and page arguments and returns the same payload as
     * listUsersByModuleWithDetail; only the path differs.
     */
    @GET("user/listbymodulemaptagwithdetail")
    fun listUsersByModuleMapTagWithDetail(
        @Query("module_code") id: String,
        @Query("page") page: Int
    ): Single<ApiResBody<RecommendUserWrap>>

    /**
     * Pages by number alone. RecommendUserWrap also accepts active_list as the list key.
     */
    @GET("user/listbyactivecreator")
    fun listActiveCreators(
        @Query("page") page: Int
    ): Single<ApiResBody<RecommendUserWrap>>

    /**
     * Takes no arguments and returns the same RecommendUserWrap.
     */
    @GET("user/listbyrecommendwithdetail")
    fun listUsersByRecommendWithDetail(): Single<ApiResBody<RecommendUserWrap>>

    /**
     * Posts one talk_code.
     */
    @FormUrlEncoded
    @POST("talk/remove")
    fun removeTalk(
        @Field("talk_code") talkId: String
    ): Single<ApiResBody<JsonObject>>

    /**
     * jump_type and page are both required. ExploreRecommendTypeListData comes from the explore2
     * package rather than from the nested wrappers.
     */
    @GET("album/listbyrecommendforall")
    fun listAlbumsByRecommendForAll(
        @Query("jump_type") type: Int,
        @Query("page") page: Int
    ): Single<ApiResBody<ExploreRecommendTypeListData>>

    /**
     * Has a host-absolute path and no parameters, and is parsed into ExploreRecommendListData.
     */
    @GET("/album/listbyrecommend")
    fun listAlbumsByRecommend(): Single<ApiResBody<ExploreRecommendListData>>

    /**
     * album_codes is one string field, so the caller has to encode the whole new order into a
     * single value.
     */
    @FormUrlEncoded
    @POST("album/savesort")
    fun saveAlbumSort(
        @Field("album_codes") codes: String
    ): Single<ApiResBody<JsonObject>>

    /**
     * Takes no arguments. SingleAlbumList comes from the same sort package as the
     * SingleAlbumMoments used by listBlogsByAlbumForSort.
     */
    @GET("album/listforsort")
    fun listAlbumsForSort(
    ): Single<ApiResBody<SingleAlbumList>>

    /**
     * content_type is the only query parameter, and the result is CommonAlbumListWrap.
     */
    @GET("album/listbycreateormodifyblog")
    fun listAlbumsByCreateOrModifyBlog(
        @Query("content_type") type: Int
    ): Single<ApiResBody<CommonAlbumListWrap>>

    /**
     * Pages one album's blogs into SingleAlbumMoments. saveBlogSortByAlbum posts an order for the
     * same album code.
     */
    @GET("blog/listbyalbumforsort")
    fun listBlogsByAlbumForSort(
        @Query("album_code") albumId: String,
        @Query("page") page: Int
    ): Single<ApiResBody<SingleAlbumMoments>>

    /**
     * blog_codes is one string, and last_blog_code is sent next to it; all three fields are
     * required.
     */
    @FormUrlEncoded
    @POST("blog/savesortbyalbum")
    fun saveBlogSortByAlbum(
        @Field("album_code") albumId: String,
        @Field("blog_codes") codes: String,
        @Field("last_blog_code") lastId: String
    ): Single<ApiResBody<JsonObject>>

    /**
     * Sends one album code and one blog code as form fields.
     */
    @FormUrlEncoded
    @POST("album/addblog")
    fun addBlogToAlbum(
        @Field("album_code") albumId: String,
        @Field("blog_code") momentId: String
    ): Single<ApiResBody<JsonObject>>

    /**
     * album_code is bound to a parameter named momentId. The annotation names, not the parameter
     * names, decide what is sent.
     */
    @GET("blog/listbyarticlealbum")
    fun listBlogsByArticleAlbum(
        @Query("album_code") momentId: String,
        @Query("page") page: Int,
        @Query("order_type") type: Int
    ): Single<ApiResBody<ArticleAlbumListWrap>>

    /**
     * Takes the same query set as listBlogsByArticleAlbum but parses into AlbumCartoonListWrap.
     */
    @GET("blog/listbycomicsalbum")
    fun listBlogsByComicsAlbum(
        @Query("album_code") momentId: String,
        @Query("page") page: Int,
        @Query("order_type") type: Int
    ): Single<ApiResBody<AlbumCartoonListWrap>>

    /**
     * content_images is a single string field. The reply's common_talk object is read into
     * TalkCreateReturn.takeBean.
     */
    @FormUrlEncoded
    @POST("talk/create")
    fun createTalk(
        @Field("class_id") classId: String,
        @Field("title") title: String,
        @Field("content") content: String,
        @Field("content_images") image: String
    ): Single<ApiResBody<TalkCreateReturn>>

    /**
     * Pages by number into TalkListWrap.
     */
    @GET("talk/listbyhascomment")
    fun listTalksByHasComment(
        @Query("page") page: Int
    ): Single<ApiResBody<TalkListWrap>>

    /**
     * comment_code is bound to a parameter named momentId; what is posted is the comment code.
     */
    @FormUrlEncoded
    @POST("talk/removecomment")
    fun removeTalkComment(
        @Field("comment_code") momentId: String
    ): Single<ApiResBody<JsonObject>>

    /**
     * type defaults to 1, so a call that omits it still sends type=1.
     */
    @GET("talk/classlist")
    fun listTalkClasses(
        @Query("type") type: Int = 1
    ): Single<ApiResBody<TalkFieldList>>

    /**
     * Uses a different path from getSubscribeApplyConditions but the same ConditionWrap payload.
     */
    @GET("subscribe/applyconditionlist")
    fun listApplyConditions(): Single<ApiResBody<ConditionWrap>>

    /**
     * Also parsed into ConditionWrap; only the path differs from listApplyConditions.
     */
    @GET("subscribe/apply")
    fun getSubscribeApplyConditions(): Single<ApiResBody<ConditionWrap>>

    /**
     * Returns ServicePriceInfoWrap, which holds the price options along with can_change_left_days.
     */
    @GET("subscribe/servicepricelist")
    fun serviceSubscribePriceList(): Single<ApiResBody<ServicePriceInfoWrap>>

    @Keep
    data class ServicePriceInfoWrap(
        @SerializedName("service_price_list") var priceList: List<PriceInfoWrap>? = null,
        @SerializedName("can_change_left_days") var leftDays: Int? = 0
    )

    /**
     * One price option. price_id is the Int that changeServicePrice posts back, service_price is
     * carried as text rather than a number, and is_use is an Int flag.
     */
    @Keep
    data class PriceInfoWrap(
        @SerializedName("price_id") var id: Int? = 0,
        @SerializedName("service_price") var price: String? = "",
        @SerializedName("service_price_name") var priceDesc: String? = "",
        @SerializedName("is_use") var isUsed: Int? = 0
    )

    /**
     * Posts the Int that a PriceInfoWrap holds as id and gets a ConditionWrap back.
     */
    @FormUrlEncoded
    @POST("/subscribe/changeserviceprice")
    fun changeServicePrice(
        @Field("price_id") id: Int,
    ): Single<ApiResBody<ConditionWrap>>

    /**
     * The target service id and the trade password both travel in the form body.
     */
    @FormUrlEncoded
    @POST("subscribe/innerpay")
    fun paySubscribeInner(
        @Field("target_service_id") id: String,
        @Field("trade_pw") pw: String
    ): Single<ApiResBody<JsonObject>>

    /**
     * Returns WalletWrap, whose common_wallet key holds one Wallet.
     */
    @GET("wallet/view")
    fun viewWallet(): Single<ApiResBody<WalletWrap>>

    /**
     * page selects a page of months, and BillWrap holds them under fund_month_list.
     */
    @GET("wallet/fundmonthlist")
    fun listFundMonths(@Query("page") page: Int): Single<ApiResBody<BillWrap>>

    /**
     * A GET with no parameters.
     */
    @GET("wallet/tradesendsms")
    fun sendTradeSms(): Single<ApiResBody<JsonObject>>

    /**
     * Requires both the new trade password and sms_code in the same form.
     */
    @FormUrlEncoded
    @POST("wallet/settradepw")
    fun setTradePassword(
        @Field("trade_pw") pw: String,
        @Field("sms_code") sms: String
    ): Single<ApiResBody<JsonObject>>

    /**
     * The fields are named old_pw and new_pw here, unlike changePassword's old_passwd and
     * new_passwd.
     */
    @FormUrlEncoded
    @POST("wallet/changetradepw")
    fun changeTradePassword(
        @Field("old_pw") oldPw: String,
        @Field("new_pw") newPw: String
    ): Single<ApiResBody<JsonObject>>

    /**
     * Sent as a form, so the account holder's name and ID number stay out of the URL.
     */
    @FormUrlEncoded
    @POST("wallet/savealipayaccount")
    fun saveAlipayAccount(
        @Field("alipay_account") alipayAccount: String,
        @Field("alipay_realname") alipayRealname: String,
        @Field("identification_number") identificationNumber: String
    ): Single<ApiResBody<JsonObject>>

    /**
     * A GET with no parameters; the reply is a raw JsonObject.
     */
    @GET("wallet/removealipayaccount")
    fun removeAlipayAccount(): Single<ApiResBody<JsonObject>>

    /**
     * Sent as a form, so the trade password and the amount stay out of the URL.
     */
    @FormUrlEncoded
    @POST("wallet/cash")
    fun cashWallet(
        @Field("cash_money") mount: Int,
        @Field("trade_pw") pw: String
    ): Single<ApiResBody<JsonObject>>

    /**
     * content_type is an Int sent next to content. The reply wraps the stored letter as an
     * ApiChatRecord, the same type that ChatContentList holds.
     */
    @FormUrlEncoded
    @POST("notice/privatelettersend")
    fun sendPrivateLetter(
        @Field("target_account_code") id: String,
        @Field("content_type") type: Int,
        @Field("content") content: String
    ): Single<ApiResBody<CommentPrivateLetter>>

    /**
     * Posts draft_switch as an Int; ConditionWrap reads a field under the same key.
     */
    @FormUrlEncoded
    @POST("user/setdraftswitch")
    fun setDraftSwitch2(
        @Field("draft_switch") type: Int
    ): Single<ApiResBody<JsonObject>>

    /**
     * newest_time is nullable, so a null time sends no parameter at all. ChatListWrap returns a
     * newest_time value under the same key.
     */
    @GET("notice/privatelettertable")
    fun listPrivateLetterTable(
        @Query("newest_time") time: Long?
    ): Single<ApiResBody<ChatListWrap>>

    /**
     * A GET whose only parameter is the target account code.
     */
    @GET("notice/privatelettertableremove")
    fun removePrivateLetterTable(
        @Query("target_account_code") id: String
    ): Single<ApiResBody<JsonObject>>

    /**
     * min_id and max_id are each optional. For example, min null with max 120 sends only
     * target_account_code and max_id=120.
     */
    @GET("notice/privateletterlist")
    fun listPrivateLetters(
        @Query("target_account_code") id: String,
        @Query("min_id") min: Int?,
        @Query("max_id") max: Int?
    ): Single<ApiResBody<ChatContentList>>

    /**
     * album_code is bound to a parameter named type, and the Int named order goes out as
     * order_type. The annotations decide what is sent.
     */
    @GET("blog/listbycollectionalbum")
    fun listBlogsByCollectionAlbum(
        @Query("album_code") type: String,
        @Query("page") page: Int,
        @Query("order_type") order: Int
    ): Single<ApiResBody<CommonMomentListWrap>>

    /**
     * Sends exactly the same request as getAppConfig below, with the same path, no parameters and
     * the same AppConfig payload.
     */
    @GET("login/getappcontrol")
    fun getAppControl(): Single<ApiResBody<AppConfig>>

    /**
     * Identical to getAppControl in path, parameters and result type.
     */
    @GET("login/getappcontrol")
    fun getAppConfig(): Single<ApiResBody<AppConfig>>

    /**
     * When type is omitted, MediaType.IMAGE.v is sent; CredentialWrap carries the result.
     */
    @GET("oss/getapppolicy")
    fun getOssCredential(
        @Query("type") type: Int = MediaType.IMAGE.v
    ): Single<ApiResBody<CredentialWrap>>

    /**
     * Pages drafts into DraftListWrap, the type from the draft package.
     */
    @GET("explore/draftlist")
    fun listExploreDrafts(
        @Query("page") page: Int
    ): Single<ApiResBody<DraftListWrap>>

    /**
     * Parses into NftDetailApiResult, keyed by collection_code.
     */
    @GET("collection/view")
    fun viewCollection(
        @Query("collection_code") collectionCode: String
    ): Single<ApiResBody<NftDetailApiResult>>

    /**
     * Parses into the same NftDetailApiResult as viewCollection, but keyed by owner_code.
     */
    @GET("collection/ownerview")
    fun viewCollectionOwner(
        @Query("owner_code") ownerCode: String
    ): Single<ApiResBody<NftDetailApiResult>>

    /**
     * Pages the owners of one collection into NftOwnerUserListWrap.
     */
    @GET("collection/owneruserlist")
    fun listCollectionOwnerUsers(
        @Query("collection_code") collectionCode: String,
        @Query("page") page: Int
    ): Single<ApiResBody<NftOwnerUserListWrap>>

    /**
     * Takes the same arguments as listCollectionsCreated below and returns the same
     * NftDataListWrap; only the path differs.
     */
    @GET("collection/ownerlist")
    fun listCollectionsOwned(
        @Query("target_account_code") id: String,
        @Query("page") page: Int
    ): Single<ApiResBody<NftDataListWrap>>

    /**
     * Pages an account's created collections by target_account_code.
     */
    @GET("collection/createlist")
    fun listCollectionsCreated(
        @Query("target_account_code") id: String,
        @Query("page") page: Int
    ): Single<ApiResBody<NftDataListWrap>>

    /**
     * Posts both fields together, so one call sets both values.
     */
    @FormUrlEncoded
    @POST("collection/modifyuserdigital")
    fun modifyUserDigital(
        @Field("digital_nick_name") nickName: String,
        @Field("digital_intro") intro: String
    ): Single<ApiResBody<JsonObject>>

    /**
     * The reply is kept as a raw JsonObject keyed by owner_code.
     */
    @GET("collection/getdownloadurl")
    fun getCollectionDownloadUrl(
        @Query("owner_code") ownerCode: String
    ): Single<ApiResBody<JsonObject>>

    /**
     * Returns ExplorePayWrap, the same pay-info type that viewDraftSharePayInfo returns.
     */
    @GET("collection/viewpayinfo")
    fun viewCollectionPayInfo(
        @Query("collection_code") collectionCode: String
    ): Single<ApiResBody<ExplorePayWrap>>

    /**
     * The trade password travels in the form body with the collection code.
     */
    @FormUrlEncoded
    @POST("collection/innerpay")
    fun payCollectionInner(
        @Field("collection_code") collectionCode: String,
        @Field("trade_pw") pw: String
    ): Single<ApiResBody<JsonObject>>

    /**
     * Returns a Call rather than a Single, so no request is made until the caller runs execute(),
     * which blocks, or enqueue(). Each Call can run only once; clone() gives a fresh one.
     */
    @FormUrlEncoded
    @POST("collection/alipay")
    fun payCollectionAlipay(
        @Field("collection_code") collectionCode: String
    ): Call<ApiResBody<JsonObject>>

    /**
     * Behaves like payCollectionAlipay: it returns an unstarted Call that the caller must execute
     * or enqueue.
     */
    @FormUrlEncoded
    @POST("collection/wxpay")
    fun payCollectionWx(
        @Field("collection_code") collectionCode: String
    ): Call<ApiResBody<JsonObject>>

    /**
     * Posts only the collection code.
     */
    @FormUrlEncoded
    @POST("collection/remove")
    fun removeCollection(
        @Field("collection_code") collectionCode: String
    ): Single<ApiResBody<JsonObject>>

    /**
     * Gson fills apiUser from any one of three keys. For example, {"common_user": {...}} and
     * {"load_userinfo": {...}} both land in apiUser. If a reply carries more than one of them, the
     * one read last wins. viewUser and viewUserDetail both return this type.
     */
    @Keep
    data class UserWrap(
        @SerializedName(
            value = "apiUser",
            alternate = ["load_userinfo", "common_user"]
        ) var apiUser: ApiUser?
    )

    /**
     * login_info is read as an alternate key, so the login, registration and password-recovery
     * replies all fill apiAccount.
     */
    @Keep
    data class AccountWrap(
        @SerializedName(
            value = "apiAccount",
            alternate = ["login_info"]
        ) var apiAccount: ApiAccount?
    )

    /**
     * Every property is nullable and none has a default, so a key missing from the reply leaves
     * that property null. The class mixes var and val properties; the vals cannot be reassigned
     * after parsing.
     */
    @Keep
    data class AppConfig(
        @SerializedName(value = "launch_image") var launchImgUrl: String?,
        @SerializedName(value = "blog_share_url") var shareUrl: String?,
        @SerializedName(value = "invite_code_share_url") var inviteShareUrl: String?,
        @SerializedName(value = "user_share_url") var inviteUserShareUrl: String?,
        @SerializedName(value = "opus_share_url") var openWorkShareUrl: String?,
        @SerializedName(value = "card_share_url") var openUserShareUrl: String?,
        @SerializedName(value = "album_share_url") var albumShareUrl: String?,
        @SerializedName(value = "image_host") var globalUploadImageHost: String?,
        @SerializedName(value = "account_disable_notice") val accountDisableNotice: String?,
        @SerializedName(value = "collection_share_url") val collectionShareUrl: String?,
        @SerializedName(value = "collectionowner_share_url") val collectionOwnerShareUrl: String?
        )

    @Keep
    data class ArticleWrap(
        @SerializedName(
            value = "article"
        ) var article: Article?
    )

    /**
     * The JSON key is common_blog, which MomentDetailWrap and CommonAlbumWrap-style wrappers also
     * use for their single objects.
     */
    @Keep
    data class MomentWrap(
        @SerializedName("common_blog")
        var detailMoment: ApiMoment?
    )

    @Keep
    data class SpreadSuccessWrap(
        @SerializedName("blog_code") var momentId: String?,
        @SerializedName("hot_count") var momentHotIndex: Int?
    )

    /**
     * comment_count is read into a property named momentHotIndex. The comment itself may come
     * under apiMomentComment or common_comment.
     */
    @Keep
    data class CommentSuccessWrap(
        @SerializedName(
            value = "apiMomentComment",
            alternate = ["common_comment"]
        ) var apiMomentComment: ApiMomentComment?,
        @SerializedName("comment_count") var momentHotIndex: Int?
    )

    /**
     * Holds one blog, its comments and a list under common_bloglist. CommonMomentListWrap also
     * accepts common_bloglist as one of its alternate keys.
     */
    @Keep
    data class MomentDetailWrap(
        @SerializedName("common_blog") var apiMoment: ApiMoment?,
        @SerializedName("comment_list") var commentList: List<ApiMomentComment>?,
        @SerializedName("title") var title: String? = "",
        @SerializedName("common_bloglist") var commonBlogList: List<ApiMoment>?,
        @SerializedName("belong_album_type") var belongAlbumType: Int? = 0
    )

    /**
     * The common_tag object is read into an ApiOrigin, the same type that AuthorListWrap uses for
     * its entries.
     */
    @Keep
    data class TagWrap(
        @SerializedName(
            value = "common_tag",
            alternate = [""]
        ) var origin: ApiOrigin?
    )

    /**
     * One class serves the fan, follow, tag, search and draft lists through six possible list
     * keys. For example, a reply with fans_list fills authorList just as common_user_list would.
     * The count properties stay null when their keys are absent.
     */
    @Keep
    data class AuthorListWrap(
        @SerializedName("page") var page: Int?,
        @SerializedName(
            value = "common_user_list",
            alternate = ["fans_list", "followtag_list", "followuser_list", "search_list", "draft_list"]
        ) var authorList: List<ApiOrigin>?,
        @SerializedName("follow_tag_count") var followTagCount: Int?,
        @SerializedName("paid_follow_user_count") var paidUserCount: Int?,
        @SerializedName("paid_fans_user_count") var paidFanCount: Int?,
        @SerializedName("follow_user_count") var followCount: Int? = null
    )

    /**
     * The search words arrive as plain strings under search_word_list.
     */
    @Keep
    data class SearchResultListWrap(
        @SerializedName("search_word_list") var wordList: List<String>?
    )

    /**
     * can_chat is an Int state, and can_not_chat_desc is the text that goes with it.
     */
    @Keep
    data class ChatCheckWrap(
        @SerializedName("can_chat") var state: Int?,
        @SerializedName("can_not_chat_desc") var desc: String?
    )

    @Keep
    data class FriendReqDealResult(
        @SerializedName(value = "stateId", alternate = ["negative_state"]) var stateId: Int?,
        @SerializedName(
            value = "stateName",
            alternate = ["negative_state_name"]
        ) var stateName: String?
    )

    /**
     * Returned by sendPrivateLetter. The letter is read from either comment or the alternate key,
     * exactly as spelled, into an ApiChatRecord.
     */
    @Keep
    data class CommentPrivateLetter(
        @SerializedName(
            value = "comment",
            alternate = ["commen_private_letter"]
        ) var comment: ApiChatRecord?
    )

    /**
     * Used by listReceivedFavourNotices; the list sits under favour_list.
     */
    @Keep
    data class SpreadLikeList(
        @SerializedName("favour_list") var spreadLikeList: List<ApiMomentOpRecord>?
    )

    /**
     * Used by listReceivedSubscribeNotices, with a page value and the list under
     * receive_subscribe_list.
     */
    @Keep
    data class SubscribeNoticeWrap(
        @SerializedName("page") var page: Int?,
        @SerializedName(
            value = "receive_subscribe_list"
        ) var subscribeList: List<SubscribeNotice>?
    )

    /**
     * Used by listReceivedRecommendNotices; the list sits under recommend_list.
     */
    @Keep
    data class RecommendNotices(
        @SerializedName("recommend_list") var recommendList: List<RecommendNotice>?
    )

    /**
     * Used by listPrivateLetters; the records come from chatList or private_letter_list.
     */
    @Keep
    data class ChatContentList(
        @SerializedName(
            value = "chatList",
            alternate = ["private_letter_list"]
        ) var chatList: List<ApiChatRecord>?
    )

    /**
     * Used by listPrivateLetterTable. The newest_time key matches that call's query parameter
     * name.
     */
    @Keep
    data class ChatListWrap(
        @SerializedName("newest_time") var timestamp: Long?,
        @SerializedName(
            value = "private_letter_table"
        ) var apiChats: List<ApiChat>?
    )

    /**
     * Used by listReceivedSourceComments; the comments sit under receive_comment_list.
     */
    @Keep
    data class CommentList(
        @SerializedName(
            value = "receive_comment_list"
        ) var commentList: List<ApiMomentComment>?
    )

    /**
     * Holds two separate album lists, one under simple_album_list and one under common_album_list,
     * and callers have to read the one their endpoint fills. favorAlbumCount is a non-null Int.
     */
    @Keep
    data class CommonAlbumListWrap(
        @SerializedName("page") var page: Int?,
        @SerializedName("title") var title: String?,
        @SerializedName("simple_album_list") var apiAlbums: List<ApiAlbum>?,
        @SerializedName("common_album_list") var userCollectAlbums: List<ApiAlbum>?,
        @SerializedName("collect_album_count") var favorAlbumCount: Int = 0
    )

    @Keep
    data class CommonFriendListWrap(
        @SerializedName("page") var page: Int?,
        @SerializedName(
            value = "apiUsers",
            alternate = ["friend_list"]
        ) var apiUsers: List<ApiUser>?
    )

    /**
     * takeBean is declared non-null, but Gson assigns fields by reflection and does not enforce
     * that declaration.
     */
    @Keep
    data class TalkCreateReturn(
        @SerializedName("common_talk") val takeBean: TalkItemBean
    )

    /**
     * Used by listTalkClasses; the list sits under common_class_list.
     */
    @Keep
    data class TalkFieldList(
        @SerializedName("common_class_list") val fieldList: List<FieldBean>
    )

    /**
     * userList is read from relation_user_list or active_list. The other four keys match those of
     * ExploreUserWrap.
     */
    @Keep
    data class RecommendUserWrap(
        @SerializedName("subscribe_level") var subscribedLevel: Int?,
        @SerializedName("is_follow_each") var isFollowEach: Int?,
        @SerializedName("title") var title: String?,
        @SerializedName("relation_desc") var desc: String?,
        @SerializedName(
            alternate = ["active_list"],
            value = "relation_user_list"
        ) var userList: List<ApiRecommendUser>?
    )

    /**
     * Has the same first four keys as RecommendUserWrap, but with no alternate list key and with
     * ApiExploreUser elements. subscribeUser returns this type.
     */
    @Keep
    data class ExploreUserWrap(
        @SerializedName("subscribe_level") var subscribedLevel: Int?,
        @SerializedName("is_follow_each") var isFollowEach: Int?,
        @SerializedName("title") var title: String?,
        @SerializedName("relation_desc") var desc: String?,
        @SerializedName("relation_user_list") var userList: List<ApiExploreUser>?
    )

    /**
     * Shared by getExploreRecommendList and getFilterMomentList. search_default_content is read
     * into hotSearch.
     */
    @Keep
    data class ExploreRecommendListWrap(
        @SerializedName("page") var page: Int?,
        @SerializedName("title") var title: String?,
        @SerializedName("search_default_content") var hotSearch: String?,
        @SerializedName("object_list") var exploreList: List<ExploreObject>?
    )

    /**
     * Used by getRecommendFilterList; the chips sit under filter_list.
     */
    @Keep
    data class RecommendFilterListWrap(
        @SerializedName("filter_list") var filterList: List<RecommendFilter>?
    )

    @Keep
    data class ExploreMomentListWrap(
        @SerializedName("page") var page: Int?,
        @SerializedName("title") var title: String?,
        @SerializedName("search_default_content") var hotSearch: String?,
        @SerializedName(
            value = "common_blog_list",
            alternate = ["owner_blog_list"]
        ) var apiMoments: List<ApiMoment>?
    )

    /**
     * Used by listFollowTagsWithUnread. Its name differs from RecommendTagListWrapper below, which
     * holds plain tag names for searchTags.
     */
    @Keep
    data class RecommendTagListWrap(
        @SerializedName("followtag_card_list") var tagList: List<TagObject>?
    )

    /**
     * has_next is an Int, not a Boolean; it comes with page for the feed calls that return this
     * type.
     */
    @Keep
    data class RecommendWrap(
        @SerializedName("title") var title: String?,
        @SerializedName(value = "common_list") var apiList: List<HomeObject.Api>?,
        @SerializedName("has_next") var hasNext: Int?,
        @SerializedName("page") var page: Int?
    )

    /**
     * The moment list is read from any of three keys. The two Int counts are non-null, and
     * blog_count stays null when absent.
     */
    @Keep
    data class CommonMomentListWrap(
        @SerializedName("page") var page: Int?,
        @SerializedName("title") var title: String?,
        @SerializedName(
            value = "common_blog_list",
            alternate = ["owner_blog_list", "common_bloglist"]
        ) var apiMoments: List<ApiMoment>?,
        @SerializedName("collect_blog_count") var collectBlogCount: Int = 0,
        @SerializedName("favour_count") var favourCount: Int = 0,
        @SerializedName("blog_count") var blogCount: Int?
    )

    /**
     * The single property defaults to null.
     */
    @Keep
    data class WalletWrap(
        @SerializedName("common_wallet") var wallet: Wallet? = null
    )

    /**
     * The list sits under fund_month_list.
     */
    @Keep
    data class BillWrap(
        @SerializedName("fund_month_list") var billList: List<Bill>? = null
    )

    /**
     * Used by viewAlbum.
     */
    @Keep
    data class CommonAlbumWrap(
        @SerializedName("common_album") var album: ApiAlbum?
    )

    /**
     * Used by both getTagBlacklist and getBlackList2, reading blackList or black_list.
     */
    @Keep
    data class BlackListObject(
        @SerializedName(value = "blackList", alternate = ["black_list"]) var blackList: List<BlackList>?
    )

    /**
     * Used by updateUserInfo. Gson reads content from either content or value, the same key name
     * the request's form uses.
     */
    @Keep
    data class UpdateContent(
        @SerializedName(
            value = "content",
            alternate = ["value"]
        ) var content: String?
    )

    /**
     * Used by listDraftShareComments, reading common_comment_list.
     */
    @Keep
    data class CommentListWrap(
        @SerializedName(value = "common_comment_list") var apiMomentComments: List<ApiMomentComment>?
    )

    @Keep
    data class OpRecordListWrap(
        @SerializedName("favour_spread_list") var apiMomentOpRecords: List<ApiMomentOpRecord>?
    )

    @Keep
    data class SearchMomentListWrap(
        @SerializedName("page") var page: Int?,
        @SerializedName("common_blog_list") var apiMoments: List<ApiMoment>?
    )

    /**
     * Used by searchTags, with tag names as plain strings under tag_list.
     */
    @Keep
    data class RecommendTagListWrapper(
        @SerializedName("tag_list") val tagNames: List<String>?
    )

    /**
     * The reply shared by listApplyConditions, getSubscribeApplyConditions and changeServicePrice.
     * Every parameter has a default, so Kotlin also gives the class a no-argument constructor.
     * draft_switch uses the same key that setDraftSwitch2 posts.
     */
    @Keep
    data class ConditionWrap(
        @SerializedName("condition_title") var conditionTitle: String? = null,
        @SerializedName("condition_list") var conditionList: List<String>? = null,
        @SerializedName("condition_desc") var conditionDesc: String? = null,
        @SerializedName("apply_status") var status: Int? = 0,
        @SerializedName("apply_desc") var desc: String? = "",
        @SerializedName("service_content") var regulation: String? = "",
        @SerializedName("service_apply_pass_image") var passImage: String? = "",
        @SerializedName("service_price_info") var priceInfo: String? = "",
        @SerializedName("apply_btn_desc") var btnDesc: String? = "",
        @SerializedName("draft_switch") var draftSwitch: Int? = 0
    )


}
