/*
 * Collects an appeal text, optionally with one picked image, and submits it through appealDraft
 * using the draft code and type that startActivity puts in the intent. A submit click sets
 * isLoading. If an image was picked, it is uploaded in a coroutine and the upload result is kept
 * in selectedApiMedia before sendSuggestion runs; otherwise sendSuggestion runs directly. The
 * request ends by clearing isLoading and showing a confirmation dialog that returns RESULT_OK. Two
 * LiveData fields drive the UI: selectedUri drives the preview image and isLoading adds or removes
 * the loading overlay.
 */
package xxx.inner.android.explore.newexplore.draft.apply

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.common.ResizeOptions
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.google.gson.Gson
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import kotlin.math.roundToInt
import kotlinx.android.synthetic.main.explore_activity_applying_submit.*
import kotlinx.coroutines.launch
import com.jakewharton.rxbinding3.view.clicks
import xxx.inner.android.ActivityResultInfo
import xxx.inner.android.album.create.AlbumCreateNewTypeLoadingStateFragment
import app.inner.android.BaseActivity
import app.inner.android.ErrorConsumer
import app.inner.android.R
import app.inner.android.RxForResultActivityLauncher
import xxx.inner.android.common.KeyboardHelper
import xxx.inner.android.entity.ApiMedia
import xxx.inner.android.media.picker.ImageSelectionActivity
import xxx.inner.android.media.picker.LocalImage
import xxx.inner.android.mediaupload.ApiNetServer
import xxx.inner.android.mediaupload.MediaUploader
import xxx.inner.android.mediaupload.ApiResponseProcessor
import app.inner.android.observeNonNull

class DraftApplyingActivity : BaseActivity() {

    companion object {
        /**
         * The extra keys must match the ones sendSuggestion reads back. The request code 0 lets
         * the caller receive the RESULT_OK set after a successful submission.
         */
        fun startActivity(activity: Activity, code: String, type: Int) {
            val intent = Intent(activity, DraftApplyingActivity::class.java).apply {
                putExtra("initDraftCode", code)
                putExtra("initApplyType", type)
            }
            activity.startActivityForResult(intent, 0)
        }
    }

    /**
     * Holds the uploaded form of the picked image; it is serialized into the request and reset
     * when the picture is removed.
     */
    private var selectedApiMedia: ApiMedia? = null
    /**
     * Receives the picker's result list, though only the first entry is ever previewed or
     * uploaded.
     */
    private var mediaItems = mutableListOf<LocalImage>()
    private val selectedUri = MutableLiveData<Uri>()
    private val isLoading = MutableLiveData<Boolean>()
    override val screenPageName: String = "约稿申诉"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.explore_activity_applying_submit)
        initView()
        // A null value brings back the add-picture placeholder, so clearing selectedUri also
        // resets the preview.
        selectedUri.observe(this, Observer {
            if (it == null) {
                suggestion_selected_img_sdv.setActualImageResource(R.drawable.suggestion_bg_add_pic)
            } else {
                showSelectedPic(it)
            }
        })
        isLoading.observeNonNull(this) {
            addOrRemoveLoadingSceneUpon(it)
        }
    }

    private fun showSelectedPic(uri: Uri) {
        // Decodes at a 125dp square rather than full size; for example, a density of 3.0 gives 375
        // by 375 pixels.
        val imageRequest = ImageRequestBuilder.newBuilderWithSource(uri).setResizeOptions(
            ResizeOptions(
                (Resources.getSystem().displayMetrics.density * 125f).roundToInt(),
                (125f * Resources.getSystem().displayMetrics.density).roundToInt()
            )
        ).build()

        val draweeController = Fresco.newDraweeControllerBuilder().run {
            // Passing the current controller lets Fresco reuse it instead of building the view's
            // pipeline from scratch.
            setOldController(suggestion_selected_img_sdv.controller)
            setImageRequest(imageRequest)
            setAutoPlayAnimations(true)
            build()
        }
        suggestion_selected_img_sdv.controller = draweeController
    }

    private fun initView() {
        up_back_ibn.clicks().subscribe { finish() }.addTo(compositeDisposable)
        editing_submit_tv.clicks().subscribe {
            val suggestContent = info_editing_et.text.toString()
            // Text that is empty or only whitespace never reaches the server and instead puts an
            // error on the field.
            if (suggestContent.isNotBlank()) {
                // Loading is switched on before branching so the overlay covers both the upload
                // and the request; only sendSuggestion's doFinally switches it off.
                isLoading.value = true
                if (mediaItems.isNotEmpty()) {
                    mediaItems.getOrNull(0)?.let {
                        tryToUploadSelectedPicAndSuggestionContent(it)
                    }
                } else {
                    sendSuggestion(suggestContent)
                }
            } else {
                info_editing_et.error = "内容不能为空"
            }
        }.addTo(compositeDisposable)
        suggestion_selected_img_sdv.clicks().subscribe {
            selectMedia()
        }.addTo(compositeDisposable)

        // Returning true consumes the long press, so the click that opens the picker does not also
        // fire; the dialog only appears when a picture is shown.
        suggestion_selected_img_sdv.setOnLongClickListener {
            if (selectedUri.value != null) {
                showRemoveDialog()
            }
            true
        }
    }

    private fun showRemoveDialog() {
        val builder = AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle)
        builder
            .setMessage("是否移除当前选中图片")
            .setPositiveButton("确定") { _, _ ->
                selectedUri.value = null
                // All three are cleared together so the next submit sends no image and the preview
                // shows the placeholder.
                selectedApiMedia = null
                mediaItems = mutableListOf()
            }
            .setNegativeButton("取消") { d, _ -> d.dismiss() }
        builder.show()
    }

    private fun showAlertDialog() {
        val builder = AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle)
        builder
            .setMessage("您的申诉已提交")
            .setOnCancelListener {
                setResult(Activity.RESULT_OK)
                finish()
            }
            .setPositiveButton("确定") { _, _ ->
                setResult(Activity.RESULT_OK)
                finish()
            }

        builder.show()
    }

    private fun sendSuggestion(content: String) {
        // With no uploaded media the request carries an empty string; otherwise it carries a
        // one-element JSON array.
        val apiMedias = selectedApiMedia?.let { listOf(it) }
        val jsonData = if (apiMedias != null) {
            Gson().toJson(apiMedias)
        } else ""
        // Missing extras fall back to an empty code and type 0.
        compositeDisposable.add(ApiResponseProcessor.apiResponseCommonProcessing(ApiNetServer.rxRequests.appealDraft(
            intent.getStringExtra("initDraftCode") ?: "",
            content,
            jsonData,
            intent.getIntExtra("initApplyType", 0)
         ), this).observeOn(AndroidSchedulers.mainThread()).doFinally {
            // doFinally runs after both success and error, so the overlay is removed either way.
            isLoading.value = false
        }.subscribe({
            KeyboardHelper.hide(this)
            showAlertDialog()
        }, ErrorConsumer()))
    }

    private fun selectMedia() {
        val requestLauncher = RxForResultActivityLauncher(this)
        requestLauncher.startForResult(
            Intent(
                this,
                ImageSelectionActivity::class.java
            ), null
        ).subscribe { result: ActivityResultInfo ->
            if (result.resultCode == Activity.RESULT_OK) {
                // The list is null when the picker returns no data; an empty list empties
                // mediaItems but leaves the current preview unchanged.
                val results: List<LocalImage>? =
                    result.data?.getParcelableArrayListExtra("image_pick_result")
                if (results != null) {
                    this.mediaItems = results.toMutableList()
                    mediaItems
                        .getOrNull(0)
                        ?.also {
                            selectedUri.value = it.uri
                        }
                }
            }
        }.addTo(compositeDisposable)
    }

    private fun tryToUploadSelectedPicAndSuggestionContent(localImage: LocalImage) {
        // The upload suspends inside the coroutine, and sendSuggestion then rereads the text field
        // as it stands when the upload finishes.
        launch {
            selectedApiMedia = MediaUploader.uploadImage(localImage)
            sendSuggestion(info_editing_et.text.toString())
        }
    }

    /**
     * The same tag is used to find the overlay for removal, so adding and removing must both use
     * it.
     */
    private val fragTagOfLoading = "loadingFragment"
    private fun addOrRemoveLoadingSceneUpon(isLoading: Boolean?) {
        // Each true value adds a new overlay fragment, while a false value removes the one found
        // by tag, if any.
        if (isLoading == true) {
            supportFragmentManager.beginTransaction().add(
                android.R.id.content, AlbumCreateNewTypeLoadingStateFragment(), fragTagOfLoading
            ).commit()
        } else {
            supportFragmentManager.findFragmentByTag(fragTagOfLoading)?.also {
                supportFragmentManager.beginTransaction().remove(it).commit()
            }
        }
    }

}
