/*
 * Collects a written suggestion and an optional picture, sends them to the server, then shows a
 * thank-you dialog. Each button's clicks are throttled to one per second: back closes the screen,
 * the image area opens a picker, and submit either uploads the first picked image before sending
 * or sends the text alone. Picked images are kept in mediaItems, and the first one's URI goes into
 * selectedUri, whose observer redraws the preview. isLoading adds a loading fragment when it turns
 * true and removes it when the request ends. selectedApiMedia holds the uploaded image's server
 * form between the upload and the send.
 */
package xxx.inner.android.setting

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.common.ResizeOptions
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.google.gson.Gson
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt
import kotlinx.android.synthetic.main.user_acti_suggestion_submit.*
import kotlinx.coroutines.launch
import app.inner.android.BaseActivity
import app.inner.android.ErrorConsumer
import app.inner.android.R
import app.inner.android.RxForResultActivityLauncher
import xxx.inner.android.common.CommonNavigation
import xxx.inner.android.binding.SuggestionEditBaseBinding
import xxx.inner.android.entity.ApiMedia
import xxx.inner.android.album.create.AlbumCreateNewTypeLoadingStateFragment
import xxx.inner.android.media.picker.ImageSelectionActivity
import xxx.inner.android.media.picker.LocalImage
import xxx.inner.android.mediaupload.ApiNetServer
import xxx.inner.android.mediaupload.MediaUploader
import xxx.inner.android.mediaupload.ApiResponseProcessor
import app.inner.android.observeAndDistinctUntilChanged

class SuggestionSubmitActivity : BaseActivity() {

    private lateinit var binding: SuggestionEditBaseBinding
    private var selectedApiMedia: ApiMedia? = null
    /**
     * Only element 0 is ever uploaded. Each pick replaces the whole list, and the remove dialog
     * empties it.
     */
    private var mediaItems: MutableList<LocalImage> = mutableListOf() //new image selection
    /**
     * A null value means no picture, which brings back the add-picture placeholder.
     */
    private val selectedUri = MutableLiveData<Uri?>()
    private val isLoading = MutableLiveData<Boolean>()
    override val screenPageName: String = "意见反馈"
    /**
     * The tag lets the loading fragment be found again so it can be removed.
     */
    private val fragTagOfLoading = "loadingFragment"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding =
            DataBindingUtil.setContentView(this, R.layout.user_acti_suggestion_submit)
        initView()
        suggestion_selected_img_sdv.setActualImageResource(R.drawable.suggestion_bg_add_pic)
        selectedUri.observe(this) {
            if (it == null)
                suggestion_selected_img_sdv.setActualImageResource(R.drawable.suggestion_bg_add_pic)
            else
                showSelectedPic(it)
        }
        // The distinct filter stops a repeated true from stacking a second loading fragment.
        isLoading.observeAndDistinctUntilChanged(this) {
            addOrRemoveLoadingSceneUpon(it)
        }
    }

    /**
     * Converts dp to pixels with the system density, so 125 dp at density 2.0 gives 250 px.
     */
    private val Float.dpToPx get() = (Resources.getSystem().displayMetrics.density * this).roundToInt()

    private fun showSelectedPic(uri: Uri) {
        val imageAsUri = ImageRequestBuilder.newBuilderWithSource(uri)
        // The resize options decode the image near preview size rather than at full resolution.
        val imageRequest = imageAsUri.setResizeOptions(
            ResizeOptions(125f.dpToPx, 125f.dpToPx)
        ).build()
        val dataBaseSubscriber =
            Fresco.newDraweeControllerBuilder().setOldController(suggestion_selected_img_sdv.controller)
                .setImageRequest(imageRequest).setAutoPlayAnimations(true).build()
        suggestion_selected_img_sdv.controller = dataBaseSubscriber
    }

    private fun initView() {

        binding.upBackButton.clicks().throttleFirst(1000, TimeUnit.MILLISECONDS)
            .subscribe { finish() }.also {
                compositeDisposable.add(it)
            }

        binding.editingSubmitText.clicks().throttleFirst(1000, TimeUnit.MILLISECONDS)
            .subscribe {
                val submitContent = binding.infoEditText.text.toString()
                // Blank text never sets loading or sends anything; it shows an error on the field
                // instead.
                if (submitContent.isNotBlank()) {
                    isLoading.value = true
                    // With a picture, the send waits until the upload in
                    // tryToUploadSelectedPicAndSuggestionContent has finished.
                    if (mediaItems.isNotEmpty()) {
                        mediaItems.getOrNull(0)?.let { tryToUploadSelectedPicAndSuggestionContent(it) }
                    } else {
                        sendSuggestion(submitContent)
                    }
                } else binding.infoEditText.error = "内容不能为空"
            }.also {
                compositeDisposable.add(it)
            }

        binding.suggestionImage.clicks().throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe {
            selectMedia()
        }.also {
            compositeDisposable.add(it)
        }

        binding.suggestionImage.setOnLongClickListener {
            // A long press offers removal only while a picture is shown, and returning true
            // consumes the event.
            if (selectedUri.value != null) showRemoveDialog()
           return@setOnLongClickListener true
        }
    }

    private fun showRemoveDialog() {
        val builder =
            AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle)
        builder.setMessage("是否移除当前选中图片").setPositiveButton("确定") { _, _ ->
            selectedUri.value = null
            selectedApiMedia = null
            // Clearing all three fields keeps the next submit from uploading or attaching the
            // removed image.
            mediaItems = mutableListOf()
        }.setNegativeButton("取消") { d, _ -> d.dismiss() }
        builder.show()
    }

    private fun showAlertDialog() {
        val builder =
            AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle)
        builder.setMessage("感谢您宝贵的意见~").setOnCancelListener { finish() }.setPositiveButton("确定")
        { _, _ ->
            finish()
        }
        builder.show()
    }

    private fun sendSuggestion(content: String) {
        // Attached media is sent as a one-element JSON array; with no media an empty string is
        // sent.
        val metaMedia = selectedApiMedia?.let { Gson().toJson(listOf(it)) } ?: ""
        compositeDisposable.add(
            ApiResponseProcessor.apiResponseCommonProcessing(ApiNetServer.rxRequests.addUserSuggestion(content, metaMedia), this)
                .subscribeOn(AndroidSchedulers.mainThread())
                .doFinally {
                    isLoading.value = false
                }
                .subscribe({
                    // Navigation happens first; the dialog then closes this screen when it is
                    // confirmed or cancelled.
                    CommonNavigation.guideToMain(binding.root)
                    showAlertDialog()
                }, ErrorConsumer()))
    }

    private fun selectMedia() {

        compositeDisposable.add(
            RxForResultActivityLauncher(this).startForResult(
                Intent(this, ImageSelectionActivity::class.java), null
            ).subscribe {
                // A cancelled pick or a missing extra leaves the current selection as it was.
                if (it.resultCode == Activity.RESULT_OK) {
                    val selectedImages =
                        it.data?.getParcelableArrayListExtra<LocalImage>("image_pick_result")
                    selectedImages?.let { result ->
                        mediaItems = result.toMutableList()
                        result.getOrNull(0)?.let { localImage ->
                            selectedUri.value = localImage.uri
                        }
                    }
                }
            }
        )
    }

    private fun tryToUploadSelectedPicAndSuggestionContent(localImage: LocalImage) {
        // Runs in the activity's coroutine scope. The upload suspends, then the text is read again
        // at send time, so it reflects any edits made during the upload.
        launch {
            selectedApiMedia = MediaUploader.uploadImage(localImage)
            val submitContent = info_editing_et.text.toString()
            sendSuggestion(submitContent)
        }
    }

    private fun addOrRemoveLoadingSceneUpon(isLoading: Boolean?) {
        // A null value counts as false and takes the removal path.
        if (isLoading == true) {
            supportFragmentManager.beginTransaction()
                .add(android.R.id.content, AlbumCreateNewTypeLoadingStateFragment(), fragTagOfLoading)
                .commit()
        } else {
            // When no loading fragment is attached, nothing is done.
            supportFragmentManager.findFragmentByTag(fragTagOfLoading)?.let {
                supportFragmentManager.beginTransaction().remove(it).commit()
            }
        }
    }
}
