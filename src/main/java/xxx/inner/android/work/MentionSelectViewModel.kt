/*
 * Loads a list of users who can be mentioned from a remote endpoint, shows a keyword-filtered view
 * of it and tracks which users are selected. The view model drives a nested repository, which
 * holds the loaded list in LiveData and flips each entry's isSelected flag. The repository's
 * network helper fetches the list over Retrofit on the IO dispatcher. refreshMentionUser must run
 * first, since filtering and toggling act on the loaded list. Selection lives both in the
 * MentionObject flags and in selectedOrigins, which the add and remove helpers update together.
 */
package xxx.inner.android.work

import androidx.annotation.Keep
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.google.gson.annotations.SerializedName

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET

import xxx.inner.android.BaseViewModel
import xxx.inner.android.com.network.ApiRequest
import xxx.inner.android.network.ApiHost
import xxx.inner.android.entity.ApiOrigin
import xxx.inner.android.entity.UiOrigin
import xxx.inner.android.entity.toUiOriginList
import xxx.inner.android.network.ApiResBody
import xxx.inner.android.network.toSafer

class MentionSelectViewModel : BaseViewModel() {
    private val repository by lazy { Repository() }
    /**
     * Taken once when the view model is built; loadMentionUser replaces this LiveData's value
     * rather than the object, so the reference stays current.
     */
    private val mentions = repository.mentions()
    val filteredMentions = MutableLiveData<List<MentionObject>>()
    val selectedOrigins = MutableLiveData<List<UiOrigin>>(emptyList())

    private fun addMention(mention: MentionObject) {
        repository.toggle(mention)
        mention.user?.let {
            // A new list is published so observers get a changed value; a mention whose user is
            // null still flips the stored flag but adds nothing here.
            selectedOrigins.value = selectedOrigins.value?.toMutableList().apply {
                this?.add(it)
            }
        }
    }

    private fun removeMention(mention: MentionObject) {
        repository.toggle(mention)
        mention.user?.let { origin ->
            val removeOrigin = selectedOrigins.value?.firstOrNull {
                it.id == origin.id
            }
            selectedOrigins.value = selectedOrigins.value?.toMutableList().apply {
                if (removeOrigin != null) {
                    this?.remove(removeOrigin)
                }
            }
        }
    }

    fun refreshMentionUser() {
        // If loading fails, the coroutine stops and both lists keep their old values; otherwise
        // the old selection is applied again, since loading replaces every entry with unselected
        // copies.
        viewModelScope.launch {
            try {
                repository.loadMentionUser()
            } catch (e: Exception) {
                //ignore
                return@launch
            }

            try {
                // Example: if selected ids were 3 and 7 and the new list holds only 3, the result
                // contains only 3.
                selectedOrigins.value = repository.syncSelected(selectedOrigins.value)
                filterMentions("")
            } catch (e: Exception) {
                //ignore
            }
        }
    }

    fun toggleMention(mention: MentionObject) {
        // The flag on the passed object picks the branch, while the repository flips its own
        // stored entry with the same user id.
        if (mention.isSelected) {
            removeMention(mention)
        } else {
            addMention(mention)
        }
    }

    /**
     * 按照关键字过滤用户列表
     * @param keyword 用户过滤关键字
     */
    fun filterMentions(keyword: String?) {
        // A null or blank keyword shows the whole list; otherwise the match is a case-sensitive
        // substring of originName.
        if (keyword.isNullOrBlank()) {
            filteredMentions.value = mentions.value
        } else {
            filteredMentions.value = mentions.value?.filter {
                it.user?.originName?.contains(keyword) == true
            }
        }
    }

    fun deselect(uiOrigin: UiOrigin) {
        removeMention(MentionObject(uiOrigin, true))
    }

    class Repository {
        private val network by lazy { Network() }
        private val mentionsLiveData = MutableLiveData<List<MentionObject>>(emptyList())

        private fun UiOrigin.toMention() = MentionObject(this, false)
        private fun List<UiOrigin>.toMentions() = map { it.toMention() }.toList()

        /**
         * 获取本地的提醒人列表
         */
        fun mentions(): LiveData<List<MentionObject>> {
            return mentionsLiveData
        }

        /**
         * 从远端获取提醒人列表
         */
        suspend fun loadMentionUser() {
            val remoteMentions = network.mentionsOfPage()
            mentionsLiveData.value = remoteMentions.userList?.toUiOriginList()?.toMentions()
                ?: emptyList()
        }

        /**
         * 选择或取消选择指定的提醒人
         * @param mention 要操作的提醒人对象
         */
        fun toggle(mention: MentionObject) {
            // Entries are matched by user id; when none matches, nothing changes.
            val target = mentionsLiveData.value?.find { it.user?.id == mention.user?.id }
            target?.let {
                // The flag is changed in place without setting the LiveData value again, so
                // observers of mentions are not notified.
                it.isSelected = !it.isSelected
            }
        }

        /**
         * 将 uiOrigins 中列出的 UiOrigin 对象同步到 mentions 中，对应的 mention 设置为选中状态
         */
        fun syncSelected(uiOrigins: List<UiOrigin>?): List<UiOrigin>? {
            uiOrigins?.forEach { origin ->
                val mention = mentionsLiveData.value?.find { it.user?.id == origin.id }
                mention?.isSelected = true
            }
            // Keeps the loaded list's order; a selected entry with no user maps to an empty
            // UiOrigin.
            return mentionsLiveData.value?.filter { it.isSelected == true }?.map {
                it.user ?: UiOrigin()
            }
        }

        class Network {
            private val apiService by lazy {
                Retrofit.Builder()
                    .baseUrl(ApiHost.resolve("https://api.service.example"))
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(ApiRequest.createClient())
                    .build()
                    .create(MentionApi::class.java)
            }

            /**
             * The request runs on the IO dispatcher, and any exception reaches
             * refreshMentionUser's catch.
             */
            suspend fun mentionsOfPage(): MentionListWrap = withContext(Dispatchers.IO) {
                apiService.getCanMentionUserList().toSafer().data
            }
        }

        interface MentionApi {
            /**
             * 获取提醒人列表
             */
            @GET("/user/canmentionuserlist")
            suspend fun getCanMentionUserList(): ApiResBody<MentionListWrap>
        }

        @Keep
        data class MentionListWrap(@field:SerializedName("mentionuser_list") var userList: List<ApiOrigin>?)
    }
}
