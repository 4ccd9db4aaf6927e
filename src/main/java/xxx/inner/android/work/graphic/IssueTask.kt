/*
 * Publishes one draft as a work in the background and reports progress through an observable
 * state. A task wraps a Publishable, and run() picks a path by the draft's concrete type. It
 * uploads the media through MediaUploader, then posts a form request built from the draft's tags,
 * mentions, album and level to create the work. State moves through QUEUING, PREPARING, UPLOADING
 * and CREATING, and ends at SUCCESS or FAILURE; it is set from a coroutine on the main dispatcher
 * while the create call runs on IO. recover() puts a finished task back to QUEUING so run() can be
 * called again.
 */
package xxx.inner.android.work.graphic

import android.net.Uri
import androidx.databinding.ObservableField
import xxx.inner.android.entity.ApiMedia
import xxx.inner.android.media.picker.LocalImage
import xxx.inner.android.media.picker.LocalVideo
import xxx.inner.android.mediaupload.MediaUploader
import xxx.inner.android.work.Publishable
import xxx.inner.android.work.graphic.picture.PictureEditDraft
import xxx.inner.android.work.graphic.vcrfilm.VcrFilmEditDraft
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import xxx.inner.android.com.network.ApiRequest
import xxx.inner.android.network.ApiHost
import xxx.inner.android.com.network.ApiResponse

open class IssueTask(protected val data: Publishable) {
    /**
     * Wall-clock milliseconds taken when the task is constructed.
     */
    val id = System.currentTimeMillis()
    /**
     * Read once from the draft when the task is built.
     */
    val coverURI: Uri = this.data.coverUri
    /**
     * Observers see each step here; the value stays QUEUING until run() is called.
     */
    val state = ObservableField<State>(State.QUEUING)

    public fun recover() {
        state.set(State.QUEUING)
    }

    /**
     * DES holds the display label shown for each step.
     */
    enum class State(val DES: String) {
        QUEUING("等待发布"),
        PREPARING("开始准备"),
        UPLOADING("正在上传"),
        CREATING("正在创建"),
        SUCCESS("发布成功"),
        FAILURE("发布失败")
    }

    /**
     * Returns as soon as the upload coroutine is launched, so the outcome arrives later only
     * through state. Drafts of any other type are marked SUCCESS without any request being sent.
     */
    open fun run() {
        state.set(State.PREPARING)
        when (data) {
            is PictureEditDraft -> runImageMode(data as PictureEditDraft)
            is VcrFilmEditDraft -> runVideoMode(data as VcrFilmEditDraft)
            else -> {
                state.set(State.SUCCESS)
            }
        }
    }

    private fun convertFreshMediaToLocalVideo(freshMedia: FreshMedia): LocalVideo {
        return LocalVideo(
            freshMedia.uri, width = freshMedia.width, height = freshMedia.height
        )
    }

    /**
     * A missing extension falls back to "jpg"; uri, width and height are carried over unchanged.
     */
    protected fun convertFreshMediaToLocalImage(freshMedia: FreshMedia): LocalImage {
        return LocalImage(
            freshMedia.uri,
            width = freshMedia.width,
            height = freshMedia.height,
            extension = freshMedia.extension ?: "jpg"
        )
    }

    private fun runVideoMode(vcrFilmEditDraft: VcrFilmEditDraft) {
        // Only the first media of a video draft is used. If the list is empty, the task ends as
        // SUCCESS without any upload or request.
        val freshMedia = vcrFilmEditDraft.freshMedias.getOrNull(0) ?: run {
            state.set(State.SUCCESS)
            return
        }
        val localVideo = convertFreshMediaToLocalVideo(freshMedia)
        // For a video, media_url carries only the dimensions; the file itself travels through the
        // upload.
        val medias = listOf(
            ApiMedia(
                width = localVideo.width,
                height = localVideo.height
            )
        )
        GlobalScope.launch(Dispatchers.Main) {
            state.set(State.UPLOADING)

            // Any upload exception ends the task as FAILURE before the create request is made.
            val url = try {
                MediaUploader.upload(localVideo)
            } catch (e: Exception) {
                state.set(State.FAILURE)
                return@launch
            }

            state.set(State.CREATING)
            // Building the client, serializing the fields and making the call all sit inside the
            // try, so any thrown error yields a null body.
            val rootBody = withContext(Dispatchers.IO) {
                // any error while creating the work is reported as a missing response
                try {
                    val requests: Requests =
                        Retrofit.Builder().baseUrl(ApiHost.resolve("https://api.publish-service.example"))
                            .addConverterFactory(GsonConverterFactory.create())
                            .client(ApiRequest.createClient()).build().create(Requests::class.java)
                    val gson = Gson()
                    // Tags and mention ids are sent as JSON array strings because form fields
                    // carry plain text.
                    val tagStr = gson.toJson(vcrFilmEditDraft.tags)
                    val medisStr = gson.toJson(medias)
                    val mentionIDlist = vcrFilmEditDraft.mentions.map { it.id }
                    val mentionID = gson.toJson(mentionIDlist)
                    val subLevel = vcrFilmEditDraft.subLevel
                    val textContent = vcrFilmEditDraft.textContent
                    val albumID = vcrFilmEditDraft.albumId
                    // The value returned by the upload fills the video_id field, and can_download
                    // is always 0 for videos.
                    requests.createVideoWork(
                        medisStr, textContent, url, tagStr, mentionID, albumID, 0, subLevel
                    )
                } catch (e: Exception) {
                    null
                }
            }
            // Runs only when a body came back.
            rootBody?.commonProcessOnly()

            // A null body is never equal to the success code, so a thrown request and an error
            // code both end as FAILURE. Only a body whose code equals Code.SUCCESS.value reaches
            // SUCCESS.
            if (rootBody?.code != ApiResponse.Code.SUCCESS.value) {
                state.set(State.FAILURE)
                return@launch
            }
            state.set(State.SUCCESS)
        }
    }

    private fun runImageMode(pictureEditDraft: PictureEditDraft) {
        // Every picture in the draft is converted, in the draft's order, before anything is
        // uploaded.
        val localImages = pictureEditDraft.freshMedias.map { convertFreshMediaToLocalImage(it) }
        if (localImages.isEmpty()) {
            state.set(State.SUCCESS)
            return
        }
        GlobalScope.launch(Dispatchers.Main) {
            state.set(State.UPLOADING)

            val urls = try {
                MediaUploader.uploadImages(localImages)
            } catch (e: Exception) {
                state.set(State.FAILURE)
                return@launch
            }

            // An upload that returns no urls is treated as FAILURE even though no exception was
            // thrown.
            if (urls.isEmpty()) {
                state.set(State.FAILURE)
                return@launch
            }

            state.set(State.CREATING)
            val rootBody = withContext(Dispatchers.IO) {
                // any error while creating the work is reported as a missing response
                try {
                    val requests: Requests =
                        Retrofit.Builder().baseUrl(ApiHost.resolve("https://api.publish-service.example"))
                            .addConverterFactory(GsonConverterFactory.create())
                            .client(ApiRequest.createClient()).build().create(Requests::class.java)
                    val gson = Gson()
                    val tagStr = gson.toJson(pictureEditDraft.tags)
                    val mentionStr =
                        gson.toJson(pictureEditDraft.mentions.map { it.id })
                    // Here media_url carries the uploaded urls themselves, serialized as a JSON
                    // array.
                    val medisStr = gson.toJson(urls)
                    // The draft's downloadableId is sent as can_download.
                    val downloadable = pictureEditDraft.downloadableId
                    val subLevel = pictureEditDraft.subLevel
                    val textContent = pictureEditDraft.textContent
                    val albumID = pictureEditDraft.albumId
                    requests.createImageWork(
                        medisStr, textContent, tagStr, mentionStr, albumID, downloadable, subLevel
                    )
                } catch (e: Exception) {
                    null
                }
            }
            rootBody?.commonProcessOnly()

            if (rootBody?.code != ApiResponse.Code.SUCCESS.value) {
                state.set(State.FAILURE)
                return@launch
            }
            state.set(State.SUCCESS)
        }
    }

    /**
     * Retrofit endpoints for creating works, both sent as form-urlencoded POSTs. Each run builds a
     * new Retrofit instance and client for its single call.
     */
    interface Requests {
        @FormUrlEncoded
        @POST("blog/createimage")
        suspend fun createImageWork(
            @Field("media_url") apiMediaStr: String,
            @Field("content") textContent: String,
            @Field("tag_list") tagNameStr: String,
            @Field("mention_list") mentionNameStr: String,
            @Field("album_code") albumID: String,
            @Field("can_download") downloadPermission: Int,
            @Field("belong_subscribe_level") levelID: Int
        ): ApiResponse.RootBody


        /**
         * The defaults apply only to callers that omit arguments; runVideoMode passes all eight.
         */
        @FormUrlEncoded
        @POST("blog/createvideo")
        suspend fun createVideoWork(
            @Field("media_url") apiMediaStr: String = "[]",
            @Field("content") textContent: String = "",
            @Field("video_id") videoID: String = "",
            @Field("tag_list") tagNameStr: String = "[]",
            @Field("mention_list") mentionNameStr: String = "[]",
            @Field("album_code") albumID: String = "",
            @Field("can_download") downloadPermission: Int = 0,
            @Field("belong_subscribe_level") levelID: Int = 1
        ): ApiResponse.RootBody
    }
}
