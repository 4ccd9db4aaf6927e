/*
 * Edits an existing album on the server one field at a time. onCreate reads the album from the
 * launching intent, fills the screen and gives each field a tap handler that opens an editor
 * fragment or a cover-picking activity. Each editor reports back through a Communicator callback,
 * which pops the editor and calls tryUploadInfo with one key and value. The screen text and the
 * cached copies (selectedTagNames, serializeStatus, the cover image) change only after the server
 * accepts the edit. Analytics page-end is sent when most editors open, and page-start when most
 * edits finish.
 */
package xxx.inner.android.album.create

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import com.jakewharton.rxbinding3.view.clicks
import com.umeng.analytics.MobclickAgent
import io.reactivex.rxkotlin.addTo
import java.util.concurrent.TimeUnit
import kotlinx.android.synthetic.main.album_activity_for_create_article.*
import kotlinx.coroutines.launch
import app.inner.android.BaseActivity
import app.inner.android.LoadingFragment
import app.inner.android.R
import xxx.inner.android.common.KeyboardHelper
import xxx.inner.android.entity.ApiMedia
import xxx.inner.android.entity.UiAlbum
import xxx.inner.android.media.picker.LocalImage
import xxx.inner.android.mediaupload.ApiNetServer
import xxx.inner.android.mediaupload.MediaUploader
import xxx.inner.android.mediaupload.apiResponseCommonProcessing
import app.inner.android.tag.TagSelectFragment

class AlbumModifyActivity : BaseActivity(),
    AlbumCreateNewTypeLoadingStateFragment.Communicator,
    AlbumEditIntroFragment.Communicator,
    AlbumEditNameFragment.Communicator,
    TagSelectFragment.Communicator {

    /**
     * Page name reported to MobclickAgent at page start and end, both here and in the edit
     * callbacks.
     */
    override val screenPageName: String = "编辑连载"

    /**
     * Starts as the parsed album cover URL in onCreate; replaced by the picked image only after a
     * cover upload succeeds.
     */
    private var cropedCoverImage: LocalImage = LocalImage()
    private lateinit var uiAlbum: UiAlbum

    /**
     * Set to 2 in onCreate, then to the picker's "result_select_from" value after a successful
     * cover change.
     */
    private var editMode: Int = 0

    /**
     * Only TagSelectFragment is handed this activity through setCommunicator here.
     */
    override fun onAttachFragment(fragment: Fragment) {
        super.onAttachFragment(fragment)
        when (fragment) {
            is TagSelectFragment -> {
                fragment.setCommunicator(this)
            }
        }
    }
    companion object {
        /**
         * Stores the album under "album_bean", the key onCreate reads; without that extra, the
         * cast in onCreate throws.
         */
        fun startActivity(context: Context, uiAlbum: UiAlbum) {
            val intent = Intent(context, AlbumModifyActivity::class.java)
            intent.putExtra("album_bean", uiAlbum as Parcelable)
            context.startActivity(intent)
        }
    }

    /**
     * Current tags, passed to TagSelectFragment so it opens with them preselected; replaced only
     * after the server accepts a new list.
     */
    private var selectedTagNames: List<String> = listOf()

    /**
     * Status code 1 to 3 shown as a label; any other value shows blank text.
     */
    private var serializeStatus = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.album_activity_for_create_article)

        // The hard cast throws if the activity was started without the "album_bean" extra.
        uiAlbum = intent.getParcelableExtra<UiAlbum>("album_bean") as UiAlbum
        editMode = 2

        val imageUri = Uri.parse(uiAlbum.coverUrl)
        cropedCoverImage = LocalImage(imageUri)

        album_cover_img_sdv.setImageURI(uiAlbum.coverUrl, this)
        album_name_ac_tv.text = uiAlbum.name
        // With limit 1 only the first tag is shown, then a truncation marker: ["a","b","c"]
        // becomes "a, ...", ["a"] stays "a" and an empty list gives "".
        album_tag_ac_tv.text = uiAlbum.tagList.joinToString(", ", limit = 1)
        selectedTagNames = uiAlbum.tagList
        album_intro_ac_tv.text = uiAlbum.desc
        serializeStatus = uiAlbum.serializeStatus
        album_intro_state_ac_tv.text = when (serializeStatus) {
            1 -> "连载中"
            2 -> "已完结"
            3 -> "弃坑慎读"
            else -> ""
        }

        // throttleFirst drops taps within one second of the last accepted one, so a double tap
        // cannot open two editors; each subscription is added to compositeDisposable.
        top_bar_up_back_ac_ib.clicks().throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe {
            finish()
        }.addTo(compositeDisposable)
        done_to_create_ac_ib.clicks().throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe {
            finish()
        }.addTo(compositeDisposable)
        album_cover_img_sdv.clicks().throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe {
            MobclickAgent.onPageEnd(screenPageName)
            // Request code 1; onActivityResult does not check the request code, only resultCode
            // and data.
            startActivityForResult(Intent(this, AlbumCreateNewTypeCoverActivity::class.java), 1)
        }.addTo(compositeDisposable)
        album_name_ac_tv.clicks().throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe {
            MobclickAgent.onPageEnd(screenPageName)
            // The editor is layered over the whole content view and put on the back stack, so the
            // popBackStack in the matching callback removes it.
            supportFragmentManager.beginTransaction()
                    .add(android.R.id.content, AlbumEditNameFragment(album_name_ac_tv.text.toString()))
                    .addToBackStack(AlbumEditNameFragment::class.java.simpleName)
                    .commitAllowingStateLoss()
        }.addTo(compositeDisposable)
        album_tag_ac_tv.clicks().throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe {
            MobclickAgent.onPageEnd(screenPageName)
            supportFragmentManager.beginTransaction()
                    .add(android.R.id.content, TagSelectFragment(selectedTagNames))
                    .addToBackStack(TagSelectFragment::class.java.simpleName)
                    .commitAllowingStateLoss()
        }.addTo(compositeDisposable)
        album_intro_ac_tv.clicks().throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe {
            MobclickAgent.onPageEnd(screenPageName)
            supportFragmentManager.beginTransaction()
                    .add(android.R.id.content, AlbumEditIntroFragment(album_intro_ac_tv.text.toString()))
                    .addToBackStack(AlbumEditIntroFragment::class.java.simpleName)
                    .commitAllowingStateLoss()
        }.addTo(compositeDisposable)

        // No analytics page-end here, and checkState likewise sends no page-start.
        album_intro_state_ac_tv.clicks().throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe {
            supportFragmentManager.beginTransaction()
                .add(android.R.id.content, AlbumCreateNewTypeLoadingStateFragment.newInstance(serializeStatus))
                .addToBackStack(AlbumEditIntroFragment::class.java.simpleName)
                .commitAllowingStateLoss()
        }.addTo(compositeDisposable)
    }

    // Sends one changed album field to the server behind a loading overlay; runs success once it is saved.
    private fun tryUploadInfo(key: String, value: String, success: () -> Unit) {
        val fragment = LoadingFragment()
        // commitNow attaches the overlay at once, so it is already added when either callback
        // later removes it.
        supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNowAllowingStateLoss()
        ApiNetServer.rxRequests.editAlbum(uiAlbum.id, key, value).apiResponseCommonProcessing(this).subscribe({
            supportFragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss()
            Snackbar.make(album_tag_ac_tv, "修改成功", Snackbar.LENGTH_SHORT).show()
            success()
        }, {
            // On error only the overlay goes away; the screen and the cached fields keep their old
            // values.
            supportFragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss()
        })
    }

    override fun cancelAlbumNameEdit() {
        supportFragmentManager.popBackStack()
        KeyboardHelper.hide(this)
    }

    override fun doneAlbumNameEdit(albumName: String) {
        // The editor is popped before the upload, so the loading overlay shows in its place.
        supportFragmentManager.popBackStack()
        tryUploadInfo("album_name", albumName) {
            album_name_ac_tv.text = albumName
            KeyboardHelper.hide(this)
            MobclickAgent.onPageStart(screenPageName)
        }
    }

    override fun doneTagSelection(tagNames: List<String>) {
        supportFragmentManager.popBackStack()
        // Tags travel as a JSON array string, for example ["a","b"] is sent as the text ["a","b"]
        // with quoted names.
        val tagNameListStr = Gson().toJson(tagNames)
        tryUploadInfo("tag_list", tagNameListStr) {
            album_tag_ac_tv.text = tagNames.joinToString(", ", limit = 1)
            selectedTagNames = tagNames
            MobclickAgent.onPageStart(screenPageName)
        }
    }

    override fun cancelAlbumIntroEdit() {
        supportFragmentManager.popBackStack()
        KeyboardHelper.hide(this)
        MobclickAgent.onPageStart(screenPageName)
    }

    override fun doneAlbumIntroEdit(albumIntro: String) {
        supportFragmentManager.popBackStack()
        tryUploadInfo("desc", albumIntro) {
            album_intro_ac_tv.text = albumIntro
            KeyboardHelper.hide(this)
            MobclickAgent.onPageStart(screenPageName)
        }
    }

    override fun checkState(type: Int) {
        supportFragmentManager.popBackStack()
        // The status is sent as its decimal text, for example 2 becomes "2"; the label updates
        // only on success.
        tryUploadInfo("serialize_status", "$type") {
            serializeStatus = type
            album_intro_state_ac_tv.text = when (type) {
                1 -> "连载中"
                2 -> "已完结"
                3 -> "弃坑慎读"
                else -> ""
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Runs in a coroutine, so the image upload in the when block completes before the cover
        // edit is sent.
        if (resultCode == Activity.RESULT_OK && data != null) launch {
            // The !! throws if a successful result carries no image.
            val selectedImage = data.getParcelableExtra<LocalImage>("result_select_media")!!
            val selectFrom = data.getIntExtra("result_select_from", 0)
            // Source 1 sends the local image's URI, mime type and size directly; source 2 uploads
            // the image first and sends the media it returns; anything else, including a missing
            // extra (default 0), sends an empty ApiMedia.
            val mApiMedia = when (selectFrom) {
                1 -> ApiMedia(selectedImage.uri.toString(), selectedImage.mimeType, selectedImage.width, selectedImage.height)
                2 -> {
                    MediaUploader.uploadImage(selectedImage)
                }
                else -> ApiMedia()
            }
            // The media is sent as JSON; on success the picked image is shown and the edit label
            // replaces the setting label.
            tryUploadInfo("cover_url", Gson().toJson(mApiMedia)) {
                album_cover_img_sdv.setImageURI(selectedImage.uri, this)
                album_cover_img_edit_tv.visibility = View.VISIBLE
                album_cover_img_setting_tv.visibility = View.GONE
                cropedCoverImage = selectedImage
                editMode = selectFrom
                MobclickAgent.onPageStart(screenPageName)
            }
        }
    }
}
