/*
 * Lets the user change an existing album's cover, name, tags and description. The album comes from
 * the launching intent, and each of the four rows opens an editor fragment over the whole screen
 * that is added to the back stack. The editors call back through the Communicator methods, which
 * pop the editor and, only when the value changed, send that one attribute to the server with
 * editAlbum. The local album and its row are updated only after the request succeeds, while a
 * loading fragment covers the screen and is removed when the request ends. The cover takes two
 * steps: image selection, then cropping, then upload.
 */
package app.inner.android.album.normal

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.google.gson.Gson
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.rxkotlin.addTo
import java.util.concurrent.TimeUnit
import kotlinx.android.synthetic.main.album_activity_for_modify.*
import kotlinx.coroutines.launch
import xxx.inner.android.album.create.AlbumCreateNewTypeLoadingStateFragment
import app.inner.android.ApiErrorConsumer
import app.inner.android.BaseActivity
import app.inner.android.R
import xxx.inner.android.album.create.AlbumCoverCropFragment
import xxx.inner.android.album.create.AlbumEditIntroFragment
import xxx.inner.android.album.create.AlbumEditNameFragment
import xxx.inner.android.entity.UiAlbum
import xxx.inner.android.media.picker.ImageSelectionFragment
import xxx.inner.android.media.picker.LocalImage
import xxx.inner.android.mediaupload.ApiNetServer
import xxx.inner.android.mediaupload.MediaUploader
import xxx.inner.android.mediaupload.apiResponseCommonProcessing
import app.inner.android.tag.TagSelectFragment

class AlbumModifyActivity : BaseActivity(),
    AlbumCoverCropFragment.Communicator, AlbumEditIntroFragment.Communicator,
    AlbumEditNameFragment.Communicator, ImageSelectionFragment.Receiver,
    TagSelectFragment.Communicator {

    companion object {
        const val KEY_ALBUM_NAME = "album_name"
        const val KEY_COVER_URL = "cover_url"
        const val KEY_DESC = "desc"
        const val KEY_MODIFY_ALBUM = "modify_album"
        const val KEY_TAG_LIST = "tag_list"
    }

    /**
     * Read on first access, so the intent is only touched once the activity exists; a missing
     * extra gives an empty UiAlbum instead of failing.
     */
    private val uiAlbumLazy = lazy {
        intent.getParcelableExtra<UiAlbum>(KEY_MODIFY_ALBUM)
            ?: UiAlbum()
    }

    private val uiAlbum: UiAlbum
        get() = uiAlbumLazy.value

    /**
     * Hooks the activity in as the callback target of the picker and tag fragments whenever they
     * attach, including after the fragment manager recreates them.
     */
    override fun onAttachFragment(fragment: Fragment) {
        super.onAttachFragment(fragment)

        if (fragment is ImageSelectionFragment) {
            fragment.receiver = this
        } else if(fragment is TagSelectFragment) {
            fragment.setCommunicator(this)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.album_activity_for_modify)

        val cover = album_cover_img_sdv.apply {
            setImageURI(uiAlbum.coverUrl, this@AlbumModifyActivity)
        }

        val name = album_name_ac_tv.apply {
            text = uiAlbum.name
        }

        val tag = album_tag_ac_tv.apply {
            // Shows at most one tag: ["a","b","c"] becomes "a, ...", one tag shows alone, and an
            // empty list shows nothing.
            text = uiAlbum.tagList.joinToString(", ", limit = 1)
        }

        val intro = album_intro_ac_tv.apply {
            text = uiAlbum.desc
        }

        top_bar_up_back_ac_ib.clicks()
            .throttleFirst(1000, TimeUnit.MILLISECONDS)
            .subscribe {
                finish()
            }.addTo(compositeDisposable)

        cover.clicks()
            .throttleFirst(1000, TimeUnit.MILLISECONDS)
            .subscribe {
                val newFragment = ImageSelectionFragment.newInstance()
                newFragment.addBy(supportFragmentManager, android.R.id.content, true, true)
            }.addTo(compositeDisposable)

        name.clicks()
            .throttleFirst(1000, TimeUnit.MILLISECONDS)
            .subscribe {
                supportFragmentManager.beginTransaction()
                    .add(
                        android.R.id.content,
                        AlbumEditNameFragment(uiAlbum.name)
                    )
                    .addToBackStack(AlbumEditNameFragment::class.java.simpleName)
                    .commitAllowingStateLoss()
            }.addTo(compositeDisposable)

        tag.clicks()
            .throttleFirst(1000, TimeUnit.MILLISECONDS)
            .subscribe {
                supportFragmentManager.beginTransaction()
                    .add(
                        android.R.id.content,
                        TagSelectFragment(uiAlbum.tagList)
                    )
                    .addToBackStack(TagSelectFragment::class.java.simpleName)
                    .commitAllowingStateLoss()
            }.addTo(compositeDisposable)

        intro.clicks()
            .throttleFirst(1000, TimeUnit.MILLISECONDS)
            .subscribe {
                supportFragmentManager.beginTransaction()
                    .add(
                        android.R.id.content,
                        AlbumEditIntroFragment(uiAlbum.desc)
                    )
                    .addToBackStack(AlbumEditIntroFragment::class.java.simpleName)
                    .commitAllowingStateLoss()
            }.addTo(compositeDisposable)
    }

    override fun onImageSelectionDone(localImages: List<LocalImage>) {
        // Only the first selected image is used; an empty selection opens no crop screen.
        localImages.getOrNull(0)?.let {
            supportFragmentManager.beginTransaction()
                .add(
                    android.R.id.content,
                    AlbumCoverCropFragment(it.uri)
                )
                .addToBackStack(AlbumCoverCropFragment::class.java.simpleName)
                .commitAllowingStateLoss()
        }
    }

    override fun cancelImageCrop() {
        supportFragmentManager.popBackStack()
    }

    override fun doneImageCrop(localImage: LocalImage) {
        // Closes the crop screen before the upload starts, so a failed upload leaves the user back
        // on this screen.
        supportFragmentManager.popBackStack()

        val loadingFragment = AlbumCreateNewTypeLoadingStateFragment()
        supportFragmentManager.beginTransaction()
            .add(android.R.id.content, loadingFragment)
            .commit()

        launch {
            try {
                // If the upload throws, the request chain and its doFinally are never built, so
                // the catch below must remove the loading screen itself.
                val apiMedia = MediaUploader.uploadImage(localImage)
                // The uploaded media object is sent as a JSON string under the "cover_url"
                // attribute.
                ApiNetServer.rxRequests.editAlbum(
                    uiAlbum.id,
                    "cover_url",
                    Gson().toJson(apiMedia)
                ).apiResponseCommonProcessing(this@AlbumModifyActivity)
                    .doFinally {
                        supportFragmentManager.beginTransaction()
                            .remove(loadingFragment)
                            .commitAllowingStateLoss()
                    }
                    .subscribe({
                        // Stores the local image URI, not an address returned by the server, so
                        // the cover shows the cropped file at once.
                        uiAlbum.coverUrl = localImage.uri.toString()
                        album_cover_img_sdv.apply {
                            setImageURI(localImage.uri, this@launch)
                        }
                    }, ApiErrorConsumer())
            } catch (e: Exception) {
                supportFragmentManager.beginTransaction()
                    .remove(loadingFragment)
                    .commitAllowingStateLoss()
            }
        }
    }

    // Sends one album attribute to the server while a loading overlay is shown
    private fun tryUpdateRemote(
            key: String, value: String, success: () -> Unit) {
        val loadingFragment = AlbumCreateNewTypeLoadingStateFragment()
        supportFragmentManager.beginTransaction()
            .add(android.R.id.content, loadingFragment)
            .commit()

        // Key names the attribute to change, such as "album_name", and value is its new content as
        // a string.
        ApiNetServer.rxRequests.editAlbum(uiAlbum.id, key, value)
            .apiResponseCommonProcessing(this@AlbumModifyActivity)
            .doFinally {
                // Runs on success and on error alike, so the loader never stays on screen after
                // the request ends.
                supportFragmentManager.beginTransaction()
                    .remove(loadingFragment)
                    .commitAllowingStateLoss()
            }
            .subscribe({ success() }, ApiErrorConsumer())
    }

    override fun cancelAlbumNameEdit() {
        supportFragmentManager.popBackStack()
    }

    override fun doneAlbumNameEdit(albumName: String) {
        // The editor closes before the request is sent, so it closes even when the update later
        // fails.
        supportFragmentManager.popBackStack()
        uiAlbum.let {
            // An unchanged name sends no request.
            if (albumName != it.name) {
                tryUpdateRemote("album_name", albumName) {
                    uiAlbum.name = albumName
                    album_name_ac_tv.apply {
                        text = albumName
                    }
                }
            }
        }
    }

    override fun doneTagSelection(tagNames: List<String>) {
        supportFragmentManager.popBackStack()
        uiAlbum.let {
            // Lists compare element by element in order, so the same tags in a new order still
            // count as a change and are sent.
            if (tagNames != it.tagList) {
                // The tags travel as a JSON array, e.g. ["a","b"] becomes the text ["a","b"] with
                // the quotes kept.
                val tagListAttrValue = Gson().toJson(tagNames)

                tryUpdateRemote("tag_list", tagListAttrValue) {
                    uiAlbum.tagList = tagNames
                    album_tag_ac_tv.apply {
                        text = tagNames.joinToString(", ", limit = 1)
                    }
                }
            }
        }
    }

    override fun cancelAlbumIntroEdit() {
        supportFragmentManager.popBackStack()
    }

    override fun doneAlbumIntroEdit(albumIntro: String) {
        supportFragmentManager.popBackStack()
        uiAlbum.let {
            // An unchanged description sends no request.
            if (albumIntro != it.desc) {
                tryUpdateRemote("desc", albumIntro) {
                    uiAlbum.desc = albumIntro
                    album_intro_ac_tv.apply {
                        text = albumIntro
                    }
                }
            }
        }
    }
}
