/*
 * Builds a new album from four inputs (cover, name, tags and intro) and sends it to the server.
 * Each throttled tap opens an overlay fragment over android.R.id.content on the back stack. That
 * fragment reports back through one of the Receiver or Communicator callbacks, which pop the
 * overlay and store the result: the cover in cropedCoverImage, the tags in selectedTagNames, and
 * the name and intro as text views' text. tryUploadCoverAndRequestToCreateAlbum reads all four,
 * uploads the cover, then requests album creation. A cover is picked by selecting an image first
 * and then cropping it.
 */
package xxx.inner.android.album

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
import com.jakewharton.rxbinding2.view.clicks
import com.umeng.analytics.MobclickAgent
import io.reactivex.rxkotlin.addTo
import kotlinx.coroutines.launch
import xxx.inner.android.BaseActivity
import xxx.inner.android.LoadingFragment
import xxx.inner.android.R
import xxx.inner.android.addFragment
import xxx.inner.android.common.KeyboardUtils
import xxx.inner.android.media.picker.ImageSelectionFragment
import xxx.inner.android.media.picker.LocalImage
import xxx.inner.android.network.ApiClient
import xxx.inner.android.network.ImageUploader
import xxx.inner.android.network.request
import app.inner.android.tag.TagSelectFragment
import java.util.concurrent.TimeUnit

class AlbumCreateActivity : BaseActivity(), ImageSelectionFragment.Receiver, AlbumCoverCropFragment.Communicator,
  AlbumEditNameFragment.Communicator, TagSelectFragment.Communicator, AlbumEditIntroFragment.Communicator {
  override val screenPageName = "创建专辑"

  /**
   * Each time an image picker or tag selector attaches, it gets this activity as its callback
   * target, so results reach onImageSelectionDone and doneTagSelection.
   */
  override fun onAttachFragment(fragment: Fragment) {
    super.onAttachFragment(fragment)
    when (fragment) {
      is ImageSelectionFragment -> fragment.setReceiver(this)
      is TagSelectFragment -> fragment.setCommunicator(this)
    }
  }

  /**
   * Stays the default LocalImage until doneImageCrop replaces it, and the create request is
   * refused while its uri equals Uri.EMPTY.
   */
  private var cropedCoverImage = LocalImage()

  /**
   * Empty until doneTagSelection runs; it is handed back to TagSelectFragment when the selector is
   * reopened.
   */
  private var selectedTagNames: List<String> = listOf()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.album_activity_for_create)
    // throttleFirst keeps the first tap and drops any more within one second, so a double tap
    // cannot finish twice, start two create requests or stack two overlays.
    findViewById<AppCompatImageButton>(R.id.top_bar_up_back_ac_ib)
        .clicks()
        .throttleFirst(1, TimeUnit.SECONDS)
        .subscribe { finish() }
        .addTo(compositeDisposable)
    findViewById<AppCompatButton>(R.id.done_to_create_ac_ib)
        .clicks()
        .throttleFirst(1, TimeUnit.SECONDS)
        .subscribe { tryUploadCoverAndRequestToCreateAlbum() }
        .addTo(compositeDisposable)
    findViewById<SimpleDraweeView>(R.id.album_cover_img_sdv)
        .clicks()
        .throttleFirst(1, TimeUnit.SECONDS)
        .subscribe {
          // Ends the analytics page while an overlay covers it; the matching onPageStart is called
          // from the crop callbacks.
          MobclickAgent.onPageEnd(screenPageName)
          val imageSelectionFragment = ImageSelectionFragment.newInstance()
          imageSelectionFragment.addFragment(supportFragmentManager)
        }
        .addTo(compositeDisposable)
    findViewById<AppCompatTextView>(R.id.album_name_ac_tv)
        .clicks()
        .throttleFirst(1, TimeUnit.SECONDS)
        .subscribe {
          MobclickAgent.onPageEnd(screenPageName)
          // The current label text is passed in, so the editor opens with the name already
          // entered.
          val nameString = findViewById<AppCompatTextView>(R.id.album_name_ac_tv).text
              .toString()
          // The back-stack entry lets the done and cancel callbacks remove this overlay with
          // popBackStack.
          supportFragmentManager
              .beginTransaction()
              .add(
                  android.R.id.content,
                  AlbumEditNameFragment(nameString)
              )
              .addToBackStack(
                  AlbumEditNameFragment::class.java
                      .simpleName
              )
              .commitAllowingStateLoss()
        }
        .addTo(compositeDisposable)
    findViewById<AppCompatTextView>(R.id.album_tag_ac_tv)
        .clicks()
        .throttleFirst(1, TimeUnit.SECONDS)
        .subscribe {
          MobclickAgent.onPageEnd(screenPageName)
          supportFragmentManager
              .beginTransaction()
              .add(
                  android.R.id.content,
                  TagSelectFragment(selectedTagNames)
              )
              .addToBackStack(
                  TagSelectFragment::class.java
                      .simpleName
              )
              .commitAllowingStateLoss()
        }
        .addTo(compositeDisposable)
    findViewById<AppCompatTextView>(R.id.album_intro_ac_tv)
        .clicks()
        .throttleFirst(1, TimeUnit.SECONDS)
        .subscribe {
          MobclickAgent.onPageEnd(screenPageName)
          val introString = findViewById<AppCompatTextView>(R.id.album_intro_ac_tv).text
              .toString()
          supportFragmentManager
              .beginTransaction()
              .add(
                  android.R.id.content,
                  AlbumEditIntroFragment(introString)
              )
              .addToBackStack(
                  AlbumEditIntroFragment::class.java
                      .simpleName
              )
              .commitAllowingStateLoss()
        }
        .addTo(compositeDisposable)
  }

  /**
   * Checks run in this order: cover, name, tags, intro. The first missing value shows a short
   * Snackbar and returns before anything is uploaded or the loading overlay is added.
   */
  private fun tryUploadCoverAndRequestToCreateAlbum() {
    val coordinatorShowSnakeBar = window.decorView.rootView
    if (cropedCoverImage.uri == Uri.EMPTY) {
      Snackbar.make(
          coordinatorShowSnakeBar,
          "有专辑封面才好看 :)",
          Snackbar.LENGTH_SHORT
      )
          .show()
      return
    }
    // isNullOrBlank treats whitespace-only text as missing, but text that passes is sent
    // untrimmed.
    if (findViewById<AppCompatTextView>(R.id.album_name_ac_tv)
            .text
            .isNullOrBlank()
    ) {
      Snackbar.make(
          coordinatorShowSnakeBar,
          "专辑名称都还没有 :)",
          Snackbar.LENGTH_SHORT
      )
          .show()
      return
    }
    val albumName = findViewById<AppCompatTextView>(R.id.album_name_ac_tv).text.toString()
    if (selectedTagNames.isEmpty()) {
      Snackbar.make(
          coordinatorShowSnakeBar,
          "相关便签至少一个 :)",
          Snackbar.LENGTH_SHORT
      )
          .show()
      return
    }
    val jsonTool = Gson()
    // The tag list is sent as a JSON array string, so ["a", "b"] becomes ["a","b"].
    val tagsString = jsonTool.toJson(selectedTagNames)
    if (findViewById<AppCompatTextView>(R.id.album_intro_ac_tv)
            .text
            .isNullOrBlank()
    ) {
      Snackbar.make(
          coordinatorShowSnakeBar,
          "专辑简介填一下吧 :)",
          Snackbar.LENGTH_SHORT
      )
          .show()
      return
    }
    val albumIntro = findViewById<AppCompatTextView>(R.id.album_intro_ac_tv).text.toString()
    // Shown while the cover is uploaded and the album is created; removed again on failure
    LoadingFragment().let { loadingFragment ->
      supportFragmentManager
          .beginTransaction()
          .add(android.R.id.content, loadingFragment)
          .commitNowAllowingStateLoss()
      // The upload runs inside the coroutine. An exception thrown there, or while the request is
      // built, lands in the catch below, while a failed create request reaches the Rx error
      // handler instead; both remove the loading overlay.
      launch {
        try {
          val apiMedia = ImageUploader.upload(cropedCoverImage)
          // The uploaded cover's media object is serialized to JSON and sent together with the
          // name, the tag JSON and the intro.
          ApiClient.albumApi()
              .createAlbum(
                  jsonTool.toJson(
                      apiMedia
                  ), albumName, tagsString, albumIntro
              )
              .request(this@AlbumCreateActivity)
              .subscribe(
                  {
                    // Success closes the screen; nothing else is done with the response.
                    finish()
                  },
                  {
                    g.a.a_2.a(it)
                    // Removing the overlay gives the form back so the user can try again.
                    supportFragmentManager
                        .beginTransaction()
                        .remove(loadingFragment)
                        .commitAllowingStateLoss()
                  }
              )
              .addTo(compositeDisposable)
        } catch (ignored: Exception) {
          supportFragmentManager
              .beginTransaction()
              .remove(loadingFragment)
              .commitAllowingStateLoss()
        }
      }
    }
  }

  /**
   * Only the first chosen image becomes the cover; an empty list opens no cropper.
   */
  override fun onImageSelectionDone(localImages: List<LocalImage>) {
    localImages.getOrNull(0)?.let {
      supportFragmentManager
          .beginTransaction()
          .add(
              android.R.id.content,
              AlbumCoverCropFragment(it.uri)
          )
          .addToBackStack(
              AlbumCoverCropFragment::class.java
                  .simpleName
          )
          .commitAllowingStateLoss()
    }
  }

  override fun cancelImageCrop() {
    supportFragmentManager.popBackStack()
    MobclickAgent.onPageStart(screenPageName)
  }

  /**
   * The top back-stack entry is popped before the preview is updated.
   */
  override fun doneImageCrop(localImage: LocalImage) {
    supportFragmentManager.popBackStack()
    findViewById<SimpleDraweeView>(R.id.album_cover_img_sdv).setImageURI(
        localImage.uri,
        this@AlbumCreateActivity
    )
    // After a cover exists, the prompt label is hidden and the edit label is shown instead.
    findViewById<AppCompatTextView>(R.id.album_cover_img_edit_tv)
        .visibility = View.VISIBLE
    findViewById<AppCompatTextView>(R.id.album_cover_img_setting_tv)
        .visibility = View.GONE
    // The cropped image replaces any earlier one and is what gets uploaded on create.
    cropedCoverImage = localImage
    MobclickAgent.onPageStart(screenPageName)
  }

  override fun cancelAlbumNameEdit() {
    supportFragmentManager.popBackStack()
    KeyboardUtils.hideKeyboard(this)
  }

  /**
   * The popped editor's text becomes the label text, which the create step reads back.
   */
  override fun doneAlbumNameEdit(albumName: String) {
    supportFragmentManager.popBackStack()
    findViewById<AppCompatTextView>(R.id.album_name_ac_tv).text = albumName
    KeyboardUtils.hideKeyboard(this)
    MobclickAgent.onPageStart(screenPageName)
  }

  override fun doneTagSelection(tagNames: List<String>) {
    supportFragmentManager.popBackStack()
    // limit = 1 shows only the first tag, followed by a truncation mark; for ["a", "b", "c"] the
    // label reads "a, ...". A single tag shows as just "a".
    findViewById<AppCompatTextView>(R.id.album_tag_ac_tv).text = tagNames.joinToString(", ", limit = 1)
    // The full list is kept here because the label holds only the shortened text.
    selectedTagNames = tagNames
    MobclickAgent.onPageStart(screenPageName)
  }

  override fun cancelAlbumIntroEdit() {
    supportFragmentManager.popBackStack()
    KeyboardUtils.hideKeyboard(this)
    MobclickAgent.onPageStart(screenPageName)
  }

  /**
   * Stores the intro text the same way as doneAlbumNameEdit stores the name.
   */
  override fun doneAlbumIntroEdit(albumIntro: String) {
    supportFragmentManager.popBackStack()
    findViewById<AppCompatTextView>(R.id.album_intro_ac_tv).text = albumIntro
    KeyboardUtils.hideKeyboard(this)
    MobclickAgent.onPageStart(screenPageName)
  }
}
