/*
 * Keeps the draft of an image-and-text work (media, body text, tags, mentions, album and
 * subscription level) in a SavedStateHandle, so the draft survives process recreation. Some keys
 * are exposed as LiveData and others as plain get/set properties over the same keys, so a setter's
 * write reaches the matching LiveData. The paid option depends on the account's maximum level,
 * which checkCurrentUserMaxLevel fetches once and caches under "maxLevel". Call setNeedPay only
 * after that fetch: before it, a true flag still stores level 1.
 */
package xxx.inner.android.work.graphic

import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.JsonObject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.http.GET
import xxx.inner.android.com.network.ApiClient
import xxx.inner.android.com.network.ApiResponse
import xxx.inner.android.entity.MediaType
import xxx.inner.android.entity.UiOrigin

/**
 * 图文作品发送和更新的ViewModel基类
 * */
open class GWorkCommonEditorViewModel(protected val savedStateHandle: SavedStateHandle) : ViewModel() {

    /**
     * The properties below spell these keys as string literals, so a key and its constant must be
     * changed together. "canSetNeedPay" and "maxLevel" have no constant.
     */
    companion object {
        const val SSH_KEY_ISSUE_MEDIAS = "freshMedias"
        const val SSH_KEY_TEXT = "text"
        const val SSH_KEY_TAGS = "tags"
        const val SSH_KEY_MENTIONS = "mentions"
        const val SSH_KEY_ALBUM_ID = "albumId"
        const val SSH_KEY_ALBUM_TYPE = "albumType"
        const val SSH_KEY_ALBUM_NAME = "albumName"
        const val SSH_KEY_SUB_LEVEL = "subLevel"
    }

    /**
     * @return 准备共享上传的媒体个体的数量
     * */
    val freshMediaCount: LiveData<Int> by lazy {
        // The count follows the key "freshMedias", so assigning freshMedias emits a new size.
        // Changing the list in place without reassigning it does not emit.
        val initialMedias = savedStateHandle.getLiveData("freshMedias", arrayListOf<FreshMedia>())
        Transformations.map(initialMedias) { it.size }
    }

    /**
     * @return 输入的正文
     * */
    val textContent: LiveData<String> by lazy {
        savedStateHandle.getLiveData("text", "")
    }

    /**
     * 存储标签
     * */
    val bindingTags: LiveData<ArrayList<String>> by lazy {
        savedStateHandle.getLiveData("tags", arrayListOf<String>())
    }

    /**
     * 存储提及
     * */
    val bindingMentions: LiveData<ArrayList<UiOrigin>> by lazy {
        savedStateHandle.getLiveData("mentions", arrayListOf<UiOrigin>())
    }

    /**
     * @return 保存归属的专辑名
     * */
    val belongAlbumName: LiveData<String> by lazy {
        savedStateHandle.getLiveData("albumName", "")
    }

    /**
     * @return 决定能不能设购买
     * */
    val canSetNeedPay: LiveData<Boolean> by lazy {
        // Stays false until a fetched maximum level above 1 is stored by checkCurrentUserMaxLevel.
        savedStateHandle.getLiveData("canSetNeedPay", false)
    }

    /**
     * Lazy, so it is computed once on first read and later setNeedPay calls do not change it. For
     * example, a restored subLevel of 3 gives true.
     */
    val initNeedPay : Boolean by lazy {
        // 订阅等级大于1时视为需要付费
        subLevel > 1
    }

    //region 媒体内容的存储实现
    var freshMedias: ArrayList<FreshMedia>
        get() = savedStateHandle["freshMedias"] ?: arrayListOf()
        set(newFreshMedia) {
            savedStateHandle["freshMedias"] = newFreshMedia
        }
    //endregion

    //region 文字内容实现
    var text: String
        get() = savedStateHandle["text"] ?: ""
        set(newInputtedText) {
            savedStateHandle["text"] = newInputtedText
        }
    //endregion

    //region 标签实现
    fun setTags(newSelectedTags : List<String>){

        // A copy: the selection screens hand over read-only lists (one tag is a singleton list).
        val tags = ArrayList(newSelectedTags)

        savedStateHandle["tags"] = tags
    }

    /**
     * Returns an empty list when no tags were set yet; this default is not written back to the
     * handle.
     */
    val tags: ArrayList<String>
        get() = savedStateHandle["tags"] ?: arrayListOf<String>()
    //endregion

    //region 提及实现
    fun setMentions(newSelectedMentions : List<UiOrigin>){

        // A copy: the selection screens hand over read-only lists (one mention is a singleton list).
        val mentions = ArrayList(newSelectedMentions)

        savedStateHandle["mentions"] = mentions
    }

    val mentions: ArrayList<UiOrigin>
        get() = savedStateHandle["mentions"] ?: arrayListOf<UiOrigin>()
    //endregion

    //region 专辑id实现
    var albumId: String
        get() = savedStateHandle["albumId"] ?: ""
        set(newChosenId) {
            savedStateHandle["albumId"] = newChosenId
        }
    //endregion

    //region 专辑类型实现
    var albumType: Int
        get() = savedStateHandle["albumType"] ?: MediaType.IMAGE.v
        set(newAlbumType) {
            savedStateHandle["albumType"] = newAlbumType
        }
    //endregion

    //region 专辑名实现
    var albumName: String
        get() = savedStateHandle["albumName"] ?: ""
        set(newChosenName) {
            savedStateHandle["albumName"] = newChosenName
        }
    //endregion

    //region 内容订阅等级实现
    fun setNeedPay(newNeedPaySet: Boolean) {
        // Paying uses the account's maximum level. For example, with maxLevel 3 the stored
        // subLevel is 3. Without a fetched maxLevel the result is 1, the same as not paying.
        val payLevel = if (newNeedPaySet) {
            val maxLevel: Int? = savedStateHandle["maxLevel"]
            maxLevel ?: 1
        } else 1
        savedStateHandle["subLevel"] = payLevel
    }

    val subLevel: Int
        get() = savedStateHandle["subLevel"] ?: 1
    //endregion

    //region 当前账号支持的订阅内容最大等级实现 - 该属性内部会进行拉取
    /**
     * 尚未取得最大等级时从服务端拉取
     * */
    fun checkCurrentUserMaxLevel() {
        val maxLevel: Int? = savedStateHandle["maxLevel"]
        // Only a positive cached level skips the fetch. A null or 0 level starts a request, and
        // calls made before the first request finishes each launch another one.
        if ((maxLevel ?: 0) > 0) {
            return
        } else {
            viewModelScope.launch {
                val fetchedMaxLevel: Int? = try {
                    withContext(Dispatchers.IO) {
                        // The result is the "level" field of a successful response. A failed
                        // response, a missing field or a thrown exception all give null.
                        ApiClient.service(Request::class.java)
                            .fetchCurrentUserMaxLevel()
                            .run {
                                (transformDataOnly<JsonObject>(JsonObject::class.java, Gson()) as? ApiResponse.Data.Success)?.data?.get("level")?.asInt
                            }
                    }
                } catch (e: CancellationException) {
                    // Cancellation is rethrown so that clearing the ViewModel still stops the
                    // coroutine instead of treating it as a failed fetch.
                    throw e
                } catch (e: Exception) {
                    null
                }
                // A null result leaves the state unchanged, so a later call retries. For example,
                // a level of 1 stores canSetNeedPay false and maxLevel 1, and no further fetches
                // happen.
                fetchedMaxLevel?.let {
                    savedStateHandle["canSetNeedPay"] = it > 1
                    savedStateHandle["maxLevel"] = it
                }
            }
        }
    }

    /**
     * A Retrofit service whose suspend call is made on Dispatchers.IO inside
     * checkCurrentUserMaxLevel.
     */
    private interface Request {
        //拉取当前账号最大等级
        @GET("blog/maxbelongsubscribelevel")
        suspend fun fetchCurrentUserMaxLevel(): ApiResponse.RootBody
    }
    //endregion
}
