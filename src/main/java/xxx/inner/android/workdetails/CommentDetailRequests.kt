/*
 * Retrofit declarations for two suspend calls: fetching a page of replies under one comment, and
 * removing a comment. Each call returns its body wrapped in ApiResBody.
 */
package xxx.inner.android.workdetails

import com.google.gson.JsonObject
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import xxx.inner.android.network.ApiResBody

/** The replies under one comment (with the comment itself on request), and removing one. */
interface CommentDetailRequests {
    /**
     * A GET request, so every argument goes into the query string. The two flags are sent as
     * integers.
     */
    @GET("blog/subcommentlist")
    suspend fun commentList(
        @Query("blog_code") workId: String,
        @Query("comment_code") majorCommentId: String,
        @Query("need_top_comment") needMajorComment: Int,
        @Query("start_comment_code") startCommentId: String,
        @Query("type") queryTypeId: Int
    ): ApiResBody<CommentDetails>

    /**
     * Because the request is form-encoded, both ids travel in the POST body rather than in the
     * URL.
     */
    @FormUrlEncoded
    @POST("/blog/commentremove")
    suspend fun removeComment(
        @Field("comment_code") id: String,
        @Field("blog_code") momentId: String
    ): ApiResBody<JsonObject>
}
