/*
 * Lets the user edit an existing album's cover, name, tags and description, one field at a time.
 * The album read from the launching intent fills the screen, and each click opens an editor
 * fragment layered over the content area with a back-stack entry. Editors report back through the
 * Communicator and Receiver callbacks here, which pop the editor and, only when the value changed,
 * send one field update to the server behind an UploadProgressFragment. The local album and its
 * view change only after the server accepts the update. The cover takes a longer path: image
 * selection, then crop, then image upload, then the field update.
 */
package xxx.inner.android.album

import android.os.Bundle
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import com.facebook.drawee.view.SimpleDraweeView
import com.google.gson.Gson
import com.jakewharton.rxbinding3.view.clicks
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch
import xxx.inner.android.BaseActivity
import xxx.inner.android.ErrorConsumer
import xxx.inner.android.R
import xxx.inner.android.UploadProgressFragment
import xxx.inner.android.showFragment
import xxx.inner.android.net.ApiNetServer
import xxx.inner.android.net.ImageUploader
import xxx.inner.android.net.request
import xxx.inner.android.entity.UiAlbum
import xxx.inner.android.media.picker.ImageSelectionFragment
import xxx.inner.android.media.picker.LocalImage
import app.inner.android.tag.TagSelectFragment

class AlbumModifyActivity : BaseActivity(),
    AlbumCoverCropFragment.Communicator,
    ImageSelectionFragment.Receiver,
    TagSelectFragment.Communicator,
    AlbumEditIntroFragment.Communicator,
    AlbumEditNameFragment.Communicator {

    /**
     * Re-attached fragments, such as those restored by the fragment manager, get their callback
     * target set again here. Only ImageSelectionFragment and TagSelectFragment are wired this way.
     */
    override fun onAttachFragment(fragment: Fragment) {
        super.onAttachFragment(fragment)
        when (fragment) {
            is ImageSelectionFragment -> fragment.setReceiver(this)
            is TagSelectFragment -> fragment.setCommunicator(this)
        }
    }

    /**
     * Lazy because the intent is only available once the activity is set up. A missing extra
     * yields a default UiAlbum. Every later edit mutates this one instance, so reopened editors
     * start from the last saved values.
     */
    private val uiAlbumDelegate: Lazy<UiAlbum> =
        lazy {
            intent.getParcelableExtra(KEY_MODIFY_ALBUM)
                ?: UiAlbum()
        }
    private val uiAlbum: UiAlbum by uiAlbumDelegate

    companion object {
        const val KEY_ALBUM_NAME = "album_name"
        const val KEY_COVER_URL = "cover_url"
        const val KEY_DESC = "desc"
        /**
         * Intent extra holding the parcelable album that uiAlbumDelegate reads.
         */
        const val KEY_MODIFY_ALBUM = "modify_album"
        const val KEY_TAG_LIST = "tag_list"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.album_activity_for_modify)
        findViewById<SimpleDraweeView>(R.id.album_cover_img_sdv).setImageURI(
            uiAlbum.coverUrl,
            this
        )
        findViewById<AppCompatTextView>(R.id.album_name_ac_tv).text = uiAlbum.name
        // Only the first tag is shown, the rest is truncated
        findViewById<AppCompatTextView>(R.id.album_tag_ac_tv).text =
            uiAlbum.tagList.joinToString(", ", limit = 1)
        findViewById<AppCompatTextView>(R.id.album_intro_ac_tv).text = uiAlbum.desc
        findViewById<AppCompatImageButton>(R.id.top_bar_up_back_ac_ib).apply {
            // throttleFirst keeps the first click in each 1000 ms window and drops the rest, so a
            // double tap cannot finish twice or stack two editors. Each subscription goes into
            // compositeDisposable.
            clicks().throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe {
                finish()
            }.also { compositeDisposable.add(it) }
        }
        findViewById<SimpleDraweeView>(R.id.album_cover_img_sdv).apply {
            clicks().throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe {
                val iFragment = ImageSelectionFragment.newInstance()
                showFragment(
                    iFragment,
                    supportFragmentManager
                )
            }.also { compositeDisposable.add(it) }
        }
        findViewById<AppCompatTextView>(R.id.album_name_ac_tv).apply {
            clicks().throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe {
                val fragment = AlbumEditNameFragment(
                    uiAlbum.name
                )
                // The editor is added over android.R.id.content instead of replacing it, so this
                // screen stays underneath. commitAllowingStateLoss lets the click go through even
                // after state was saved, though such a transaction may be lost on restore.
                supportFragmentManager.beginTransaction().add(
                    android.R.id.content, fragment
                ).addToBackStack(
                    AlbumEditNameFragment::class.java.simpleName
                ).commitAllowingStateLoss()
            }.also { compositeDisposable.add(it) }
        }
        findViewById<AppCompatTextView>(R.id.album_tag_ac_tv).apply {
            clicks().throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe {
                // The editor returns through doneTagSelection. Unlike the name and description
                // editors, it has no cancel callback implemented here.
                val fragment = TagSelectFragment(
                    tagList = uiAlbum.tagList
                )
                supportFragmentManager.beginTransaction().add(
                    android.R.id.content, fragment
                ).addToBackStack(
                    TagSelectFragment::class.java.simpleName
                ).commitAllowingStateLoss()
            }.also { compositeDisposable.add(it) }
        }
        findViewById<AppCompatTextView>(R.id.album_intro_ac_tv).apply {
            clicks().throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe {
                val fragment = AlbumEditIntroFragment(
                    uiAlbum.desc
                )
                supportFragmentManager.beginTransaction().add(
                    android.R.id.content, fragment
                ).addToBackStack(
                    AlbumEditIntroFragment::class.java.simpleName
                ).commitAllowingStateLoss()
            }.also { compositeDisposable.add(it) }
        }
    }

    override fun onImageSelectionDone(localImages: List<LocalImage>) {
        // Only the first selected image is used, and an empty list does nothing. The crop
        // fragment's back-stack entry is popped by cancelImageCrop or doneImageCrop.
        localImages.getOrNull(0)?.let {
            supportFragmentManager.beginTransaction().add(
                android.R.id.content, AlbumCoverCropFragment(
                    imageUri = it.uri
                )
            ).addToBackStack(AlbumCoverCropFragment::class.java.simpleName).commitAllowingStateLoss()
        }
    }

    override fun cancelImageCrop() {
        supportFragmentManager.popBackStack()
    }

    override fun doneImageCrop(localImage: LocalImage) {
        supportFragmentManager.popBackStack()
        val progressFragment = UploadProgressFragment()
        // commitNow adds the progress fragment synchronously before the upload starts, so the
        // later removal finds it attached.
        supportFragmentManager.beginTransaction().add(
            android.R.id.content, progressFragment
        ).commitNowAllowingStateLoss()
        launch {
            try {
                val apiMedia = ImageUploader.upload(localImage)
                // The uploaded media object is serialized to JSON and sent as the cover_url field
                // value.
                with(
                    ApiNetServer.rxRequests
                        .updateField(uiAlbum.id, "cover_url", Gson().toJson(apiMedia))
                        .request(this@AlbumModifyActivity)
                        .doFinally {
                            // doFinally removes the progress fragment whether the request succeeds
                            // or fails.
                            supportFragmentManager.beginTransaction().remove(progressFragment)
                                .commitAllowingStateLoss()
                        }
                ) {
                    subscribe({ albumJson ->
                        uiAlbum.coverUrl = localImage.uri.toString()
                        findViewById<SimpleDraweeView>(R.id.album_cover_img_sdv).setImageURI(
                            localImage.uri,
                            this@launch
                        )
                    }, ErrorConsumer())
                }
            } catch (e: Exception) {
                // Reached when the upload or building the request throws. In that case doFinally
                // was never attached, so the progress fragment is removed here.
                supportFragmentManager.beginTransaction().remove(progressFragment).commitAllowingStateLoss()
            }
        }
    }

    /**
     * Shared update path for name, tags and description. success runs only after a successful
     * response. On error, ErrorConsumer handles it and local state is left untouched.
     */
    private fun tryUpdateRemote(key: String, value: String, success: () -> Unit) {
        val progressFragment = UploadProgressFragment()
        supportFragmentManager.beginTransaction().add(
            android.R.id.content, progressFragment
        ).commitNowAllowingStateLoss()
        with(
            ApiNetServer.rxRequests.updateField(uiAlbum.id, key, value).request(this).doFinally {
                supportFragmentManager.beginTransaction().remove(progressFragment).commitAllowingStateLoss()
            }
        ) {
            subscribe({
                success()
            }, ErrorConsumer())
        }
    }

    override fun cancelAlbumNameEdit() {
        supportFragmentManager.popBackStack()
    }

    override fun doneAlbumNameEdit(albumName: String) {
        supportFragmentManager.popBackStack()
        // Skips the network call when nothing changed. For example, saving "Trip" over "Trip" only
        // closes the editor.
        if (albumName != uiAlbum.name) {
            tryUpdateRemote("album_name", albumName) {
                uiAlbum.name = albumName
                findViewById<AppCompatTextView>(R.id.album_name_ac_tv).text = albumName
            }
        }
    }

    override fun doneTagSelection(tagNames: List<String>) {
        supportFragmentManager.popBackStack()
        // List equality is element by element in order, so the same tags reordered count as a
        // change and are sent.
        if (tagNames != uiAlbum.tagList) {
            // Tags go to the server as a JSON array string, for example ["a","b"].
            tryUpdateRemote("tag_list", Gson().toJson(tagNames)) {
                uiAlbum.tagList = tagNames
                // Matches the onCreate format. With ["a","b"] the text becomes "a, ...", and an
                // empty list gives an empty string.
                findViewById<AppCompatTextView>(R.id.album_tag_ac_tv).text =
                    tagNames.joinToString(", ", limit = 1)
            }
        }
    }

    override fun cancelAlbumIntroEdit() {
        supportFragmentManager.popBackStack()
    }

    override fun doneAlbumIntroEdit(albumIntro: String) {
        supportFragmentManager.popBackStack()
        // Same unchanged-value check as for the name, so an untouched description causes no
        // request.
        if (albumIntro != uiAlbum.desc) {
            tryUpdateRemote("desc", albumIntro) {
                uiAlbum.desc = albumIntro
                findViewById<AppCompatTextView>(R.id.album_intro_ac_tv).text = albumIntro
            }
        }
    }
}
