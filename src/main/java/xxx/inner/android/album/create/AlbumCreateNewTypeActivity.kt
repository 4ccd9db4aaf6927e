/*
 * Runs the screen for creating a new serialized album: the user sets a cover, a name, tags, an
 * intro and a status, then submits them as one create request. Each field's button opens a child
 * fragment over the whole content area on the back stack, and the fragment reports back through a
 * Communicator callback that pops it and stores the value. Name and intro live only in their text
 * views, while the cover, tags and status are kept in fields. Submitting validates every field,
 * shows a loading overlay, prepares the cover media and sends the request, finishing on success
 * and removing the overlay on failure.
 */
package xxx.inner.android.album.create

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import com.jakewharton.rxbinding3.view.clicks
import com.umeng.analytics.MobclickAgent
import io.reactivex.rxkotlin.addTo
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch
import app.inner.android.BaseActivity
import app.inner.android.LoadingFragment
import app.inner.android.R
import xxx.inner.android.common.KeyboardHelper
import xxx.inner.android.entity.ApiMedia
import xxx.inner.android.mediaupload.ApiNetServer
import xxx.inner.android.mediaupload.ApiResponseProcessor
import xxx.inner.android.mediaupload.MediaUploader
import xxx.inner.android.media.picker.LocalImage
import app.inner.android.tag.TagSelectFragment

class AlbumCreateNewTypeActivity : BaseActivity(), AlbumCreateNewTypeLoadingStateFragment.Communicator,
    AlbumEditIntroFragment.Communicator, AlbumEditNameFragment.Communicator,
    TagSelectFragment.Communicator {

    /**
     * Analytics page name: opening any child screen ends this page, and the callbacks that close
     * one start it again.
     */
    override val screenPageName = "创建文字/动漫/图片连载"

    /**
     * Album kind: it picks the top-bar title and is sent to createAlbum; it stays 2 when the extra
     * is absent.
     */
    private var nowCreateType = 2

    companion object {
        private const val INIT_CREATE_TYPE = "init_create_type"

        /**
         * With a null context nothing is started, because of the safe call.
         */
        fun startActivity(context: Context?, type: Int) {
            context?.startActivity(Intent(context, AlbumCreateNewTypeActivity::class.java).apply {
                putExtra(INIT_CREATE_TYPE, type)
            })
        }
    }

    /**
     * Submit refuses to go on while this image's uri equals Uri.EMPTY; onActivityResult replaces
     * it with the picked cover.
     */
    private var cropedCoverImage: LocalImage = LocalImage()

    /**
     * Source code from the cover picker. At submit, 1 sends the local uri and size as they are, 2
     * uploads the image first, and any other value sends an empty ApiMedia.
     */
    private var cropedCoverFrom: Int = 0

    /**
     * Status chosen in the state fragment. 0 means none is chosen and blocks submit; checkState
     * gives 1 to 3 a label, and the value is also sent as typeId.
     */
    private var chooseType = 0

    /**
     * TagSelectFragment is given this activity as its communicator here, on attach, so that
     * doneTagSelection reaches it.
     */
    override fun onAttachFragment(fragment: Fragment) {
        super.onAttachFragment(fragment)
        when (fragment) {
            is TagSelectFragment -> fragment.setCommunicator(this)
        }
    }

    /**
     * Last confirmed tags: handed to the next TagSelectFragment, and sent as JSON at submit, where
     * an empty list blocks it.
     */
    private var selectedTagNames = listOf<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.album_activity_for_create_article)

        nowCreateType = intent.getIntExtra(INIT_CREATE_TYPE, 2)

        // Only kinds 2 and 3 get a title; any other value leaves the title empty.
        findViewById<AppCompatTextView>(R.id.top_bar_title_ac_tv)!!.text = when(nowCreateType) {
            0 -> ""
            1 -> ""
            2 -> "文学连载"
            3 -> "图片/漫画连载"
            else -> ""
        }

        // Every click stream here drops taps for 1000 ms after an accepted one, so a double tap
        // cannot open a screen twice or send two create requests; each subscription is disposed
        // with compositeDisposable.
        findViewById<AppCompatImageButton>(R.id.top_bar_up_back_ac_ib)!!
            .clicks()
            .throttleFirst(1000, TimeUnit.MILLISECONDS)
            .subscribe {
                finish()
            }
            .addTo(compositeDisposable)

        findViewById<AppCompatButton>(R.id.done_to_create_ac_ib)!!
            .clicks()
            .throttleFirst(1000, TimeUnit.MILLISECONDS)
            .subscribe {
                tryUploadCoverAndRequestToCreateAlbum()
            }
            .addTo(compositeDisposable)

        findViewById<SimpleDraweeView>(R.id.album_cover_img_sdv)!!
            .clicks()
            .throttleFirst(1000, TimeUnit.MILLISECONDS)
            .subscribe {
                MobclickAgent.onPageEnd(screenPageName)
                Intent(this@AlbumCreateNewTypeActivity, AlbumCreateNewTypeCoverActivity::class.java)
                    .let {
                        // onActivityResult ignores this request code and reacts to any OK result
                        // that carries data.
                        startActivityForResult(it, 1)
                    }
            }
            .addTo(compositeDisposable)

        findViewById<AppCompatTextView>(R.id.album_name_ac_tv)!!
            .clicks()
            .throttleFirst(1000, TimeUnit.MILLISECONDS)
            .subscribe {
                MobclickAgent.onPageEnd(screenPageName)
                // The name shown now becomes the editor's starting text.
                val name = findViewById<AppCompatTextView>(R.id.album_name_ac_tv)!!.text.toString()
                // The editor lies over the whole content and goes on the back stack, so
                // popBackStack in the done or cancel callback removes it; allowing state loss lets
                // the commit run even after the state is saved.
                supportFragmentManager.beginTransaction()
                    .add(android.R.id.content, AlbumEditNameFragment(name))
                    .addToBackStack(AlbumEditNameFragment::class.java.simpleName)
                    .commitAllowingStateLoss()
            }
            .addTo(compositeDisposable)

        findViewById<AppCompatTextView>(R.id.album_tag_ac_tv)!!
            .clicks()
            .throttleFirst(1000, TimeUnit.MILLISECONDS)
            .subscribe {
                MobclickAgent.onPageEnd(screenPageName)
                supportFragmentManager.beginTransaction()
                    .add(android.R.id.content, TagSelectFragment(selectedTagNames))
                    .addToBackStack(TagSelectFragment::class.java.simpleName)
                    .commitAllowingStateLoss()
            }
            .addTo(compositeDisposable)

        findViewById<AppCompatTextView>(R.id.album_intro_ac_tv)!!
            .clicks()
            .throttleFirst(1000, TimeUnit.MILLISECONDS)
            .subscribe {
                MobclickAgent.onPageEnd(screenPageName)
                val intro = findViewById<AppCompatTextView>(R.id.album_intro_ac_tv)!!.text.toString()
                supportFragmentManager.beginTransaction()
                    .add(android.R.id.content, AlbumEditIntroFragment(intro))
                    .addToBackStack(AlbumEditIntroFragment::class.java.simpleName)
                    .commitAllowingStateLoss()
            }
            .addTo(compositeDisposable)

        findViewById<AppCompatTextView>(R.id.album_intro_state_ac_tv)!!
            .clicks()
            .throttleFirst(1000, TimeUnit.MILLISECONDS)
            .subscribe {
                // The state picker opens with the current status, 0 if none is chosen.
                supportFragmentManager.beginTransaction()
                    .add(android.R.id.content, AlbumCreateNewTypeLoadingStateFragment.newInstance(chooseType))
                    .addToBackStack(AlbumEditIntroFragment::class.java.simpleName)
                    .commitAllowingStateLoss()
            }
            .addTo(compositeDisposable)

    }

    /**
     * Checks the cover, name, tags, intro and status in that order, and stops at the first one
     * missing with a snackbar before any overlay is shown. For example, with a cover and a name
     * but no tags, only the tag message appears and no request is made.
     */
    private fun tryUploadCoverAndRequestToCreateAlbum() {
        val bodyView = window.decorView.rootView

        if (cropedCoverImage.uri == Uri.EMPTY) {
            Snackbar.make(bodyView, "有连载封面才好看 :)", Snackbar.LENGTH_SHORT).show()
            return
        }

        val albumName =
            findViewById<AppCompatTextView>(R.id.album_name_ac_tv)!!.text
        // isBlank also rejects a name made only of spaces.
        if (null == albumName || albumName.isBlank()) {
            Snackbar.make(bodyView, "连载名称都还没有 :)", Snackbar.LENGTH_SHORT).show()
            return
        }
        val albumName2 = findViewById<AppCompatTextView>(R.id.album_name_ac_tv)!!.text.toString()

        if (selectedTagNames.isEmpty()) {
            Snackbar.make(bodyView, "相关便签至少一个 :)", Snackbar.LENGTH_SHORT).show()
            return
        }
        val gson = Gson()
        // Tags are sent as a JSON array, e.g. listOf("a", "b") becomes ["a","b"].
        val json = gson.toJson(selectedTagNames)

        val albumIntro =
            findViewById<AppCompatTextView>(R.id.album_intro_ac_tv)!!.text
        if (null == albumIntro || albumIntro.isBlank()) {
            Snackbar.make(bodyView, "专辑简介填一下吧 :)", Snackbar.LENGTH_SHORT).show()
            return
        }
        val albumIntro2 = findViewById<AppCompatTextView>(R.id.album_intro_ac_tv)!!.text.toString()

        val status = chooseType
        if (status == 0) {
            Snackbar.make(bodyView, "连载状态未选择 :)", Snackbar.LENGTH_SHORT).show()
            return
        }

        // Covers the screen until the request finishes or fails
        val f = LoadingFragment()
        // Committing now puts the overlay in place before the coroutine starts; f is kept so the
        // failure paths can remove this same fragment.
        supportFragmentManager.beginTransaction().add(android.R.id.content, f).commitNowAllowingStateLoss()

        launch {
            try {
                // Only a cover from source 2 still has to be uploaded
                val cropedCoverMedia = when (cropedCoverFrom) {
                    // A cover from source 1 is sent with its local uri string, mime type and size.
                    1 -> ApiMedia(
                        cropedCoverImage.uri.toString(),
                        cropedCoverImage.mimeType,
                        cropedCoverImage.width,
                        cropedCoverImage.height
                    )
                    2 -> MediaUploader.uploadImage(
                        cropedCoverImage
                    )
                    else -> ApiMedia()
                }
                val mediaJson = gson.toJson(cropedCoverMedia)

                val typeId = chooseType

                // The arguments are the cover media JSON, name, tag JSON, intro, album kind and
                // status, in that order.
                ApiNetServer.rxRequests.createAlbum(
                    mediaJson,
                    albumName2,
                    json,
                    albumIntro2,
                    nowCreateType,
                    typeId
                )
                    .let {
                        // The raw response goes through the shared processing step, with this
                        // activity as context, before it is subscribed.
                        ApiResponseProcessor.apiResponseCommonProcessing(
                            it,
                            this@AlbumCreateNewTypeActivity
                        )
                    }
                    .subscribe({
                        // On success the screen closes and the overlay goes with it.
                        finish()
                    }, {
                        // On error the failure is logged and the overlay removed, so the filled
                        // form stays and the user can submit again.
                        timber.log.Timber.e(it)
                        supportFragmentManager.beginTransaction()
                            .remove(f)
                            .commitAllowingStateLoss()
                    })
                    .addTo(compositeDisposable)
            } catch (e: Exception) {
                // Reached when something throws before the request is subscribed, such as the
                // upload for source 2; only the overlay is removed.
                supportFragmentManager.beginTransaction()
                    .remove(f)
                    .commitAllowingStateLoss()
            }
        }
    }

    /**
     * Each editor callback pops the top fragment, hides the keyboard and restarts the analytics
     * page; a cancel keeps the old text.
     */
    override fun cancelAlbumNameEdit() {
        supportFragmentManager.popBackStack()
        KeyboardHelper.hide(this@AlbumCreateNewTypeActivity)
        MobclickAgent.onPageStart(screenPageName)
    }

    override fun doneAlbumNameEdit(albumName: String) {
        supportFragmentManager.popBackStack()
        // Submit reads the name back from this view, so setting it here is what stores it.
        findViewById<AppCompatTextView>(R.id.album_name_ac_tv)!!.text = albumName
        KeyboardHelper.hide(this@AlbumCreateNewTypeActivity)
        MobclickAgent.onPageStart(screenPageName)
    }

    override fun doneTagSelection(tagNames: List<String>) {
        supportFragmentManager.popBackStack()
        // Shows only the first tag: ["a", "b", "c"] becomes "a, ...", and ["a"] stays "a".
        findViewById<AppCompatTextView>(R.id.album_tag_ac_tv)!!.text =
            tagNames.joinToString(", ", limit = 1)
        selectedTagNames = tagNames
        MobclickAgent.onPageStart(screenPageName)
    }

    override fun cancelAlbumIntroEdit() {
        supportFragmentManager.popBackStack()
        KeyboardHelper.hide(this@AlbumCreateNewTypeActivity)
        MobclickAgent.onPageStart(screenPageName)
    }

    override fun doneAlbumIntroEdit(albumIntro: String) {
        supportFragmentManager.popBackStack()
        // The intro is likewise stored only in this view and read back at submit.
        findViewById<AppCompatTextView>(R.id.album_intro_ac_tv)!!.text = albumIntro
        KeyboardHelper.hide(this@AlbumCreateNewTypeActivity)
        MobclickAgent.onPageStart(screenPageName)
    }

    /**
     * Pops the picker and stores the status; 1 to 3 get a label, and any other value clears the
     * text.
     */
    override fun checkState(type: Int) {
        supportFragmentManager.popBackStack()
        chooseType = type
        val status = when (type) {
            1 -> "连载中"
            2 -> "已完结"
            3 -> "弃坑慎读"
            else -> ""
        }
        findViewById<AppCompatTextView>(R.id.album_intro_state_ac_tv)!!.text = status
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled result or one without data keeps the previous cover and its source.
        if (resultCode == Activity.RESULT_OK && null != data) {
            // The picked image is expected under this extra; its uri is shown at once, and the
            // edit hint replaces the setting hint.
            val media = data.getParcelableExtra<LocalImage>("result_select_media")!!
            findViewById<SimpleDraweeView>(R.id.album_cover_img_sdv)!!.setImageURI(media.uri, this@AlbumCreateNewTypeActivity)
            findViewById<AppCompatTextView>(R.id.album_cover_img_edit_tv)!!.visibility = View.VISIBLE
            findViewById<AppCompatTextView>(R.id.album_cover_img_setting_tv)!!.visibility = View.GONE
            cropedCoverImage = media
            // Without this extra the source is 0, and submit then sends an empty ApiMedia.
            cropedCoverFrom = data.getIntExtra("result_select_from", 0)

            MobclickAgent.onPageStart(screenPageName)
        }
    }

}
