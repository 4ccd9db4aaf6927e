/*
 * Runs a form screen that collects an album cover, name, tags and intro, then uploads the cover
 * and asks the server to create the album. Each field on the form opens an editor fragment over
 * the whole content area, and that fragment reports back through a Communicator or Receiver
 * callback implemented here. The callback pops the editor and writes the result into the form's
 * views or fields. The name and intro live only in their TextViews, while the tags and the cropped
 * cover are held in fields. On submit, those values are validated in order and then sent.
 */
package xxx.inner.android.album.create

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
import kotlinx.coroutines.launch
import app.inner.android.BaseActivity
import app.inner.android.ErrorConsumer
import app.inner.android.R
import xxx.inner.android.common.KeyboardHelper
import xxx.inner.android.mediaupload.ApiNetServer
import xxx.inner.android.mediaupload.MediaUploader
import xxx.inner.android.mediaupload.apiResponseCommonProcessing
import xxx.inner.android.media.picker.ImageSelectionFragment
import xxx.inner.android.media.picker.LocalImage
import app.inner.android.tag.TagSelectFragment
import java.util.concurrent.TimeUnit

class AlbumCreateActivity : BaseActivity(),
        AlbumCoverCropFragment.Communicator,
        AlbumEditNameFragment.Communicator,
        AlbumEditIntroFragment.Communicator,
        ImageSelectionFragment.Receiver,
        TagSelectFragment.Communicator {


    /**
     * Analytics page name; it is ended whenever an editor covers the form and restarted when most
     * editors return.
     */
    override val screenPageName: String = "创建专辑"

    /**
     * Empty until doneTagSelection runs. It is handed to TagSelectFragment when the tag editor
     * reopens, and submit refuses while it is empty.
     */
    private var selectedTagNames: List<String> = listOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.album_activity_for_create)

        // Every click stream uses throttleFirst(1000 ms), so a second tap within one second of the
        // first is dropped; for example, a double tap on done sends only one create request.
        findViewById<AppCompatImageButton>(R.id.top_bar_up_back_ac_ib)!!
                .clicks()
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe {
                    finish()
                }.addTo(compositeDisposable)

        findViewById<AppCompatButton>(R.id.done_to_create_ac_ib)!!
                .clicks()
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe {
                    tryUploadCoverAndRequestToCreateAlbum()
                }.addTo(compositeDisposable)

        findViewById<SimpleDraweeView>(R.id.album_cover_img_sdv)!!
                .clicks()
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe {
                    MobclickAgent.onPageEnd(screenPageName)
                    // Picking an image leads to onImageSelectionDone, which then pushes the crop
                    // step.
                    ImageSelectionFragment.newInstance()
                                          .addBy(supportFragmentManager, android.R.id.content, true, true)
                }.addTo(compositeDisposable)

        findViewById<AppCompatTextView>(R.id.album_name_ac_tv)!!
                .clicks()
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe {
                    MobclickAgent.onPageEnd(screenPageName)
                    // The current label text is passed in so the editor starts from what the form
                    // already shows.
                    val albumNameTv = findViewById<AppCompatTextView>(R.id.album_name_ac_tv)!!
                    val name = albumNameTv.text.toString()
                    supportFragmentManager.beginTransaction()
                                          .add(android.R.id.content, AlbumEditNameFragment(name))
                                          .addToBackStack(AlbumEditNameFragment::class.java.simpleName)
                                          .commitAllowingStateLoss()
                }.addTo(compositeDisposable)

        findViewById<AppCompatTextView>(R.id.album_tag_ac_tv)!!
                .clicks()
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe {
                    MobclickAgent.onPageEnd(screenPageName)
                    supportFragmentManager.beginTransaction()
                                          .add(android.R.id.content, TagSelectFragment(selectedTagNames))
                                          .addToBackStack(TagSelectFragment::class.java.simpleName)
                                          .commitAllowingStateLoss()
                }.addTo(compositeDisposable)

        findViewById<AppCompatTextView>(R.id.album_intro_ac_tv)!!
                .clicks()
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe {
                    MobclickAgent.onPageEnd(screenPageName)
                    val albumIntroTv = findViewById<AppCompatTextView>(R.id.album_intro_ac_tv)!!
                    val intro = albumIntroTv.text.toString()
                    supportFragmentManager.beginTransaction()
                                          .add(android.R.id.content, AlbumEditIntroFragment(intro))
                                          .addToBackStack(AlbumEditIntroFragment::class.java.simpleName)
                                          .commitAllowingStateLoss()
                }.addTo(compositeDisposable)

    }

    /**
     * Set only by doneImageCrop; submit treats a uri equal to Uri.EMPTY as "no cover chosen yet".
     */
    private var cropedCoverImage: LocalImage = LocalImage()

    /**
     * Checks cover, name, tags and intro in that order and shows one snackbar for the first one
     * missing, then stops. For example, with a cover but a blank name, only the name message
     * appears and tags are not checked. Only when all four pass does it show the loading overlay
     * and start the upload.
     */
    private fun tryUploadCoverAndRequestToCreateAlbum() {
        val rootView = window.decorView.rootView
        if (cropedCoverImage.uri == Uri.EMPTY) {
            Snackbar.make(rootView, "有合集封面才好看 :)", Snackbar.LENGTH_SHORT).show()

        } else {
            val albumName: CharSequence? = findViewById<AppCompatTextView>(R.id.album_name_ac_tv)!!
                    .text

            // isBlank treats whitespace-only text as missing, so a name of "   " is rejected.
            if (albumName == null || albumName.isBlank()) {
                Snackbar.make(rootView, "合集名称都还没有 :)", Snackbar.LENGTH_SHORT).show()

            } else {
                val albumNameStr = albumName.toString()

                if (selectedTagNames.isEmpty()) {
                    Snackbar.make(rootView, "相关便签至少一个 :)", Snackbar.LENGTH_SHORT).show()

                } else {
                    val gson = Gson()
                    // Tags go to the server as one JSON array string, e.g. ["a","b"].
                    val albumTagsJson = gson.toJson(selectedTagNames)

                    val albumIntro: CharSequence? = findViewById<AppCompatTextView>(R.id.album_intro_ac_tv)!!
                            .text
                    if (albumIntro == null || albumIntro.isBlank()) {
                        Snackbar.make(rootView, "合集简介填一下吧 :)", Snackbar.LENGTH_SHORT).show()

                    } else {
                        val albumIntroStr = albumIntro.toString()

                        val loadingFragment = AlbumCreateNewTypeLoadingStateFragment()
                        // Committed synchronously, so the overlay is attached before the upload
                        // starts and the same instance can be removed later on failure.
                        supportFragmentManager.beginTransaction()
                                              .add(android.R.id.content, loadingFragment)
                                              .commitNowAllowingStateLoss()

                        // Upload the cover first, then create the album with the uploaded media
                        launch {
                            try {
                                // The cover must finish uploading first, because the resulting
                                // media object, serialized with Gson, is part of the create
                                // request.
                                val apiMedia = MediaUploader.uploadImage(cropedCoverImage)

                                ApiNetServer.rxRequests
                                            .createAlbum(gson.toJson(apiMedia), albumNameStr, albumTagsJson, albumIntroStr, 1)
                                            .apiResponseCommonProcessing(this@AlbumCreateActivity)
                                            .subscribe({
                                                       // Closing the screen on success is the only
                                                       // completion path; the overlay is not removed
                                                       // because the activity is going away.
                                                       finish()

                                                   }, { e ->
                                                       ErrorConsumer().accept(e)

                                                       // After the error is reported, removing the overlay
                                                       // lets the user fix the form and submit again.
                                                       supportFragmentManager.beginTransaction()
                                                                             .remove(loadingFragment)
                                                                             .commitAllowingStateLoss()
                                                   }).addTo(compositeDisposable)
                            } catch (e: Exception) {

                                // A failure in the upload itself skips the request entirely and
                                // only removes the overlay, so the form becomes usable again.
                                supportFragmentManager.beginTransaction()
                                                      .remove(loadingFragment)
                                                      .commitAllowingStateLoss()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Only the image picker and the tag selector are wired to this activity here; each gets its
     * callback target as soon as it attaches.
     */
    override fun onAttachFragment(fragment: Fragment) {
        super.onAttachFragment(fragment)

        if (fragment is ImageSelectionFragment) {
            fragment.receiver = this

        } else if (fragment is TagSelectFragment) {
            fragment.setCommunicator(this)
        }
    }

    override fun onImageSelectionDone(localImages: List<LocalImage>) {
        // Only the first selected image is used as the cover; an empty list does nothing and
        // leaves the form as it was.
        localImages.getOrNull(0)
                   ?.let { selectedCoverImage ->
                       supportFragmentManager.beginTransaction()
                                             .add(android.R.id.content, AlbumCoverCropFragment(selectedCoverImage.uri))
                                             .addToBackStack(AlbumCoverCropFragment::class.java.simpleName)
                                             .commitAllowingStateLoss()
                   }
    }


    override fun cancelImageCrop() {
        // Removes the crop editor from the back stack, returning to the form without changing the
        // stored cover.
        supportFragmentManager.popBackStack()

        MobclickAgent.onPageStart(screenPageName)
    }

    override fun doneImageCrop(localImage: LocalImage) {
        // Pops the crop editor, then shows the cropped image, shows the "edit" label and hides the
        // "set cover" label.
        supportFragmentManager.popBackStack()

        findViewById<SimpleDraweeView>(R.id.album_cover_img_sdv)!!
                .let { draweeView ->
                    draweeView.setImageURI(localImage.uri, this)

                    findViewById<AppCompatTextView>(R.id.album_cover_img_edit_tv)!!
                            .apply {
                                visibility = View.VISIBLE
                            }

                    findViewById<AppCompatTextView>(R.id.album_cover_img_setting_tv)!!
                            .apply {
                                visibility = View.GONE
                            }
                }

        // Storing the image here is what lets the cover check in submit pass.
        cropedCoverImage = localImage

        MobclickAgent.onPageStart(screenPageName)
    }


    /**
     * Pops the name editor and hides the keyboard it may have opened, leaving the name label
     * unchanged.
     */
    override fun cancelAlbumNameEdit() {
        supportFragmentManager.popBackStack()

        KeyboardHelper.hide(this)
    }

    override fun doneAlbumNameEdit(albumName: String) {
        supportFragmentManager.popBackStack()

        // The label text itself is the stored name that submit reads back.
        findViewById<AppCompatTextView>(R.id.album_name_ac_tv)!!.text = albumName

        KeyboardHelper.hide(this)

        MobclickAgent.onPageStart(screenPageName)
    }


    override fun doneTagSelection(tagNames: List<String>) {
        supportFragmentManager.popBackStack()

        // With limit = 1, only the first tag is shown, followed by the default "..." marker. For
        // example, ["a","b","c"] shows "a, ...", ["a"] shows "a", and an empty list shows an empty
        // label.
        findViewById<AppCompatTextView>(R.id.album_tag_ac_tv)!!.text = tagNames.joinToString(separator = ", ", limit = 1)
        // The full list is kept here even though the label shows at most one name, so submit sends
        // every selected tag.
        selectedTagNames = tagNames

        MobclickAgent.onPageStart(screenPageName)
    }


    /**
     * Pops the intro editor and hides the keyboard, keeping the earlier intro text.
     */
    override fun cancelAlbumIntroEdit() {
        supportFragmentManager.popBackStack()

        KeyboardHelper.hide(this)

        MobclickAgent.onPageStart(screenPageName)
    }

    override fun doneAlbumIntroEdit(albumIntro: String) {
        supportFragmentManager.popBackStack()

        // As with the name, the label holds the intro that submit later validates with isBlank.
        findViewById<AppCompatTextView>(R.id.album_intro_ac_tv)!!.text = albumIntro

        KeyboardHelper.hide(this)

        MobclickAgent.onPageStart(screenPageName)
    }
}
