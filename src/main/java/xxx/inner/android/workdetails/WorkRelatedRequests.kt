/*
 * Declares the Retrofit endpoints that a post's detail screen calls to delete a post or comment,
 * pin, shield or collect a post, load its details, list its comments and add it to an album. Every
 * method is a suspend function, so it must be called from a coroutine. POST methods are
 * form-encoded and send the codes as form fields, while GET methods send them as query parameters.
 * Both comment-list calls return their entries through CommentListWrap.
 */
package xxx.inner.android.workdetails

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.google.gson.JsonObject
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import xxx.inner.android.com.network.ApiResponse
import xxx.inner.android.entity.ApiMomentComment
import xxx.inner.android.network.ApiResBody

/**
 * Retrofit resolves paths that begin with "/" from the host root of the base URL and resolves the
 * others relative to its path. In getCommentList, the page argument is sent as the "type" query
 * parameter.
 */
interface WorkRelatedRequests {


    /**
     *  删除评论
     */
    @POST("/blog/commentremove")
    @FormUrlEncoded
    suspend fun deleteComment(
        @Field("comment_code") comment_code: String,
        @Field("blog_code") blogCode: String
    ): ApiResBody<JsonObject>

//删除文章     blog/remove
    /**
     *   删除文章
     */
    @FormUrlEncoded
    @POST("/blog/remove")
    suspend fun deleteBlog(@Field("blog_code") blog_code: String): ApiResponse.RootBody

    /**
     *
     * 置顶
     */
    @FormUrlEncoded
    @POST("blog/top")
    suspend fun setTop(@Field("blog_code") blog_code: String, @Field("type") type: Int): ApiResBody<JsonObject>


    /**
     *  获取评论列表
     */
    @GET("blog/commentlist")
    suspend fun getCommentList(
        @Query("blog_code") entityId: String,
        @Query("comment_code") parentCommentId: String,
        @Query("type") page: Int
    ): ApiResBody<CommentListWrap>

    /**
     *  获取评论列表
     */
    @GET("blog/hotestcommentlist")
    suspend fun getHotCommentList(@Query("blog_code") parentCommentId: String,
    @Query("page") page: Int): ApiResBody<CommentListWrap>


    /**
     *
     * 屏蔽他人正文
     */
    @FormUrlEncoded
    @POST("/blog/shield")
    suspend fun shieldBlog(@Field("blog_code") blog_code: String): ApiResBody<JsonObject>


    /**
     * 收藏文章
     */
    @FormUrlEncoded
    @POST("blog/collect")
    suspend fun collectBlog(
        @Field("blog_code") w_code: String,
        @Field("collect_type") collect_type: Int
    ): ApiResBody<JsonObject>


    /**
     * 获取正文详情
     */
    @GET("blog/detailview")
    suspend fun getDetailView(
        @Query("blog_code") blog_code: String,
        @Query("type") type: Int,
        @Query("weight_type") weight_type: Int
    ): ApiResponse.RootBody

    /**
     *  添加正文到专辑(作品集)
     */

    @FormUrlEncoded
    @POST("album/addblog")
    suspend fun addBlogToAlbum(
        @Field("album_code") albumCode: String,
        @Field("blog_code") code: String
    ): ApiResBody<JsonObject>

    @Keep
    data class CommentListWrap(
        @SerializedName("common_comment_list")
        var apiMomentComments: List<ApiMomentComment>?
    )
}
