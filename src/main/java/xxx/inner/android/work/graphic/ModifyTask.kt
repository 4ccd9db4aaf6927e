/*
 * Sends edits of a published work to the server as one form POST, whose modify_list field holds a
 * JSON array of key/value pairs. run picks a path by the runtime type of the task data: picture
 * diff, video diff, or anything else, which succeeds at once. Each path builds its items only from
 * the fields the diff carries. It then launches a coroutine on the main dispatcher, which makes
 * the network call on the IO dispatcher and sets the inherited state to SUCCESS or FAILURE. run
 * therefore usually returns while the state is still PREPARING.
 */
package xxx.inner.android.work.graphic

import androidx.annotation.Keep
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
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
import xxx.inner.android.com.network.ApiResponse
import xxx.inner.android.entity.ApiMedia
import xxx.inner.android.mediaupload.MediaUploader
import xxx.inner.android.network.ApiHost
import xxx.inner.android.work.Publishable
import xxx.inner.android.work.graphic.IssueTask.State as TaskState
import xxx.inner.android.work.graphic.picture.PictureEditDiff as PictureWork
import xxx.inner.android.work.graphic.vcrfilm.VcrFilmEditDiff as VcrFilmWork

/** Modifies a work (WorkModifyTask in GWorkModifyActivity): what a picture or video diff changed goes as `modify_list`. */
class ModifyTask(data: Publishable) : IssueTask(data) {
    /**
     * All state changes in this class go through this accessor to the inherited state holder.
     */
    private fun state() = state

    override fun run() {
        // PREPARING is set first, so every outcome below is a move away from PREPARING.
        state().set(TaskState.PREPARING)
        when (data) {
            is PictureWork -> {
                modifyPicture(data as PictureWork)
            }
            is VcrFilmWork -> {
                modifyVcrFilm(data as VcrFilmWork)
            }
            else -> {
                state().set(TaskState.SUCCESS)
            }
        }
    }

    /**
     * An item is added only when its field holds a value. For example, downloadableId 0 sends
     * can_download "0", while -1 leaves the key out, and a subLevel of 0 or less leaves out
     * belong_subscribe_level. The request is made whether or not any item was added.
     */
    private fun modifyPicture(work: PictureWork) {
        val modifyItems = mutableListOf<ModifyItem>()
        val gson = Gson()
        if (work.downloadableId > -1) {
            modifyItems.add(ModifyItem("can_download", work.downloadableId.toString()))
        }
        work.textContent?.let {
            modifyItems.add(ModifyItem("content", it))
        }
        if (work.subLevel > 0) {
            modifyItems.add(ModifyItem("belong_subscribe_level", work.subLevel.toString()))
        }
        work.albumId?.let {
            modifyItems.add(ModifyItem("album_code", it))
        }
        work.tags?.let {
            val view = gson.toJson(it)
            modifyItems.add(ModifyItem("tag_list", view))
        }
        // Only each mention's id is kept, so the value is a JSON array of ids rather than whole
        // mention objects.
        work.mentions?.map { it.id }?.let {
            val view = gson.toJson(it)
            modifyItems.add(ModifyItem("mention_list", view))
        }
        GlobalScope.launch(Dispatchers.Main) {
            // upload local images
            val originMedias = work.freshMedias
            // A null or empty freshMedias adds no media_url item. Media whose URI starts with
            // "http" in any letter case are sent as they are, with size and main colour. All
            // others are uploaded first, and the list keeps the order of freshMedias.
            if (null != originMedias && originMedias.isNotEmpty()) {
                val apiMedias = ArrayList<ApiMedia>(originMedias.size)
                var canceled = false
                for (media in originMedias) {
                    if (media.uriStr.startsWith("http", true)) {
                        apiMedias.add(ApiMedia(media.uriStr, width = media.width, height = media.height, rgbStr = media.mainRgbStr))
                    } else {
                        val localImage = convertFreshMediaToLocalImage(media)
                        try {
                            val apiMedia = MediaUploader.uploadImage(localImage)
                            apiMedias.add(apiMedia)
                        } catch (e: Exception) {
                            // The first failed upload stops the loop, and the task fails without
                            // calling the modify endpoint.
                            canceled = true
                            break
                        }

                    }
                }
                if (canceled) {
                    state().set(TaskState.FAILURE)
                    return@launch
                } else {
                    // media_url carries the whole media list, remote and newly uploaded, as one
                    // JSON array.
                    val mediaModify = gson.toJson(apiMedias)
                    modifyItems.add(ModifyItem("media_url", mediaModify))
                }
            }
            // A new Retrofit client is built for each call. Any exception from building it or from
            // the request, including network and non-2xx HTTP errors, becomes null, which leads to
            // FAILURE.
            val response = withContext(Dispatchers.IO) {
                try {
                    val retrofit = Retrofit.Builder()
                        .baseUrl(ApiHost.resolve("https://backend.example"))
                        .addConverterFactory(GsonConverterFactory.create())
                        .client(ApiRequest.createClient())
                        .build()
                    retrofit.create(ModifyApi::class.java).modifyImage(work.workId, gson.toJson(modifyItems))
                } catch (e: Exception) {
                    null
                }
            }
            // This is called only when a response arrived. Success needs the body code to equal
            // ApiResponse.Code.SUCCESS, so a reply with any other code sets FAILURE.
            response?.commonProcessOnly()
            if (null != response && response.code == ApiResponse.Code.SUCCESS.value) {
                state().set(TaskState.SUCCESS)
            } else {
                state().set(TaskState.FAILURE)
            }
        }
    }

    /**
     * Uses the same keys as pictures except can_download and media_url, and uploads no media.
     */
    private fun modifyVcrFilm(work: VcrFilmWork) {
        val modifyItems = mutableListOf<ModifyItem>()
        val gson = Gson()
        work.textContent?.let {
            modifyItems.add(ModifyItem("content", it))
        }
        if (work.subLevel > 0) {
            modifyItems.add(ModifyItem("belong_subscribe_level", work.subLevel.toString()))
        }
        work.albumId?.let {
            modifyItems.add(ModifyItem("album_code", it))
        }
        work.tags?.let {
            val view = gson.toJson(it)
            modifyItems.add(ModifyItem("tag_list", view))
        }
        work.mentions?.map { it.id }?.let {
            val view = gson.toJson(it)
            modifyItems.add(ModifyItem("mention_list", view))
        }
        // With nothing to change, the task succeeds at once and sends no request, so the state is
        // SUCCESS before run returns.
        if (modifyItems.isEmpty()) {
            state().set(TaskState.SUCCESS)
            return
        }
        GlobalScope.launch(Dispatchers.Main) {
            val response = withContext(Dispatchers.IO) {
                try {
                    val retrofit = Retrofit.Builder()
                        .baseUrl(ApiHost.resolve("https://backend.example"))
                        .addConverterFactory(GsonConverterFactory.create())
                        .client(ApiRequest.createClient())
                        .build()
                    retrofit.create(ModifyApi::class.java).modifyVideo(work.workId, gson.toJson(modifyItems))
                } catch (e: Exception) {
                    null
                }
            }
            response?.commonProcessOnly()
            if (null != response && response.code == ApiResponse.Code.SUCCESS.value) {
                state().set(TaskState.SUCCESS)
            } else {
                state().set(TaskState.FAILURE)
            }
        }
    }

    @Keep
    data class ModifyItem(@SerializedName("key") val key: String, @SerializedName("value") val value: String)

    /**
     * Both endpoints are form-url-encoded and take the work id as blog_code and the JSON string as
     * modify_list. The code in the returned root body decides success.
     */
    interface ModifyApi {
        @FormUrlEncoded
        @POST("blog/modifyvideo")
        suspend fun modifyVideo(
            @Field("blog_code") blogCode: String,
            @Field("modify_list") modifyItems: String
        ): ApiResponse.RootBody

        @FormUrlEncoded
        @POST("blog/modifyimage")
        suspend fun modifyImage(
            @Field("blog_code") blogCode: String,
            @Field("modify_list") modifyItems: String
        ): ApiResponse.RootBody
    }
}
