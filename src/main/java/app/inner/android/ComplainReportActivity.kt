/*
 * Collects a text report about a target named by the launch intent, optionally with one picked
 * image, and submits it. Submit, back and image-pick clicks go through throttled RxBinding streams
 * kept in compositeDisposable. A valid submit sets isLoading, which shows a loading overlay. It
 * then either uploads the first picked image in a coroutine before calling sendComplainReport, or
 * calls it directly. sendComplainReport sends the uploaded media as JSON, clears loading when the
 * request ends, and on success shows a dialog that closes the screen.
 */
package app.inner.android

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.common.ResizeOptions
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.google.gson.Gson
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.android.synthetic.main.user_acti_complain_report.*
import kotlinx.coroutines.launch
import xxx.inner.android.common.KeyboardHelper
import xxx.inner.android.entity.ApiMedia
import xxx.inner.android.media.picker.ImageSelectionActivity
import xxx.inner.android.media.picker.LocalImage
import xxx.inner.android.mediaupload.ApiNetServer
import xxx.inner.android.mediaupload.MediaUploader
import xxx.inner.android.mediaupload.ApiResponseProcessor
import xxx.inner.android.album.create.AlbumCreateNewTypeLoadingStateFragment
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt

class ComplainReportActivity : BaseActivity(){

    override val screenPageName: String
        get() = "举报页"
    companion object {
            const val KEY_REPORT_TYPE = "report_type"
            const val KEY_REPORT_ID = "report_code"
    }

    private var reportType = 0
    private var targetId = ""
    /**
     * Holds the picker's whole result list, replaced on each pick. Only its first entry is
     * previewed or uploaded, and a non-empty list selects the upload path on submit.
     */
    private var mediaItems: MutableList<LocalImage> = mutableListOf()

    /**
     * Preview source: null shows the add-picture placeholder, and a value loads through
     * showSelectedPic. A value also gates the long-press remove dialog.
     */
    private val selectedUri = MutableLiveData<Uri>()
    /**
     * true adds the overlay fragment and false removes it. It is set true on submit and false in
     * sendComplainReport's doFinally.
     */
    private val isLoading = MutableLiveData<Boolean>()
    private val fragTagOfLoading = "loadingFragment"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.user_acti_complain_report)


        initData()
        initView()

        selectedUri.observe(this) {
            if (it == null) {
                report_selected_img_sdv.setActualImageResource(R.drawable.suggestion_bg_add_pic)
            } else {
                showSelectedPic(it)
            }
        }
        // Only non-null loading states reach the observer
        isLoading.nonNull().observe(this) {
            addOrRemoveLoadingSceneUpon(it)
        }
    }

    private fun showSelectedPic(uri: Uri) {
        // Decodes at 125dp square to keep the small preview cheap. For example, density 3.0 gives
        // a 375x375 pixel resize target.
        val imageRequest = ImageRequestBuilder.newBuilderWithSource(uri)
            .setResizeOptions(
                ResizeOptions(
                    (Resources.getSystem().displayMetrics.density * 125).roundToInt(),
                    (125 * Resources.getSystem().displayMetrics.density).roundToInt()
                )
            )
            .build()

        val controller = Fresco.newDraweeControllerBuilder()
            .setOldController(report_selected_img_sdv.controller)
            .setImageRequest(imageRequest)
            .setAutoPlayAnimations(true)
            .build()
        report_selected_img_sdv.controller = controller
    }

    private fun initData() {
        // Missing extras fall back to type 0 and an empty id, which are passed unchanged to
        // reportUser.
        reportType = intent.getIntExtra(KEY_REPORT_TYPE,0)
        targetId = intent.getStringExtra(KEY_REPORT_ID) ?: ""
    }


    private fun initView() {
        // Each click stream keeps the first click in a 1000 ms window and drops the rest, so a
        // double tap acts once.
        val btnFinish = up_back_ibn.clicks()
            .throttleFirst(1000, TimeUnit.MILLISECONDS)
            .subscribe {
                finish()
            }
        compositeDisposable.add(btnFinish)



        val publish = editing_submit_tv.clicks()
            .throttleFirst(1000, TimeUnit.MILLISECONDS)
            .subscribe {
                val input = info_editing_et.text.toString()
                // Blank text, such as only spaces, sets an error on the field and sends nothing,
                // even when an image is picked.
                if(input.isNotBlank()){
                    // Set before either branch, so on the image path the overlay stays up through
                    // both the upload and the request.
                    isLoading.value = true
                    if(mediaItems.isNotEmpty()){
                        val localImage = mediaItems.getOrNull(0)
                        localImage?.let {
                            // The upload path reads the field text again after the upload
                            // finishes, rather than using input.
                            tryToUploadSelectedPicAndSuggestionContent(it)
                        }
                    }else{
                        sendComplainReport(input)
                    }
                }else{
                    info_editing_et.error = "内容不能为空"
                }
            }
        compositeDisposable.add(publish)


        val selectMediaClicks = report_selected_img_sdv.clicks()
            .throttleFirst(1000, TimeUnit.MILLISECONDS)
            .subscribe {
                selectMedia()
            }
        compositeDisposable.add(selectMediaClicks)

        // Only opens the remove dialog when a preview is set. Returning true consumes the long
        // press.
        report_selected_img_sdv.setOnLongClickListener {
            selectedUri.value?.let {
                showRemoveDialog()
            }
            true
        }
    }


    private fun sendComplainReport(content:String) {
        // With no uploaded media, the resource argument is an empty string; otherwise it is a
        // one-element JSON array of the ApiMedia.
        val apiReourceJson = if(selectedApiMedia != null){
            Gson().toJson(listOf(selectedApiMedia)) ?: ""
        }else{
            ""
        }
        val disposable = ApiResponseProcessor.apiResponseCommonProcessing(
            ApiNetServer.rxRequests.reportUser(reportType,targetId,content,apiReourceJson), this)
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally {
                isLoading.value = false
            }
            .subscribe({
                KeyboardHelper.hide(this)
                showAlertDialog()
            },{
            })
        compositeDisposable.add(disposable)
    }

    private fun showRemoveDialog() {
        val builder = AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle)
        builder.setMessage("是否移除当前选中图片")
            .setPositiveButton(
                "确定",
                DialogInterface.OnClickListener { _, _ ->
                    selectedUri.value = null
                    // All three are cleared together so the next submit neither uploads nor
                    // attaches the removed image.
                    selectedApiMedia = null
                    mediaItems = mutableListOf()
                })
            .setNegativeButton("取消", DialogInterface.OnClickListener { d, _ ->
                d.dismiss()
            })
        builder.show()
    }


    /**
     * 显示提示框
     */
    private fun showAlertDialog() {
        val builder = AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle)
        builder.setMessage("我们会尽快核实，感谢你的反馈~")
            .setOnCancelListener(object : DialogInterface.OnCancelListener {
                override fun onCancel(dialog: DialogInterface?) {
                    finish()
                }
            })
            .setPositiveButton("确定", DialogInterface.OnClickListener { _, _ ->
                finish()
            })
        builder.show()
    }


    /**
     * Set by the upload coroutine and read when building the report; null means no image is
     * attached.
     */
    private var selectedApiMedia: ApiMedia? = null

    private fun selectMedia() {
        val disposable =
            RxForResultActivityLauncher(this).startForResult(
                Intent(this, ImageSelectionActivity::class.java), null
            ).subscribe{
                // Only an OK result with a non-null list changes state, so a cancelled picker
                // keeps the earlier selection.
                if(it.resultCode == RESULT_OK){
                    it.data?.getParcelableArrayListExtra<LocalImage>("image_pick_result")
                        .let {results ->
                            if (results != null) {
                                mediaItems = results.toMutableList()

                                results.getOrNull(0)?.let { item->
                                    selectedUri.value = item.uri
                                }
                            }
                        }
                }
            }
        compositeDisposable.add(disposable)
    }

    private fun tryToUploadSelectedPicAndSuggestionContent(localImage: LocalImage) {
        launch {
            // Stores the upload result so the report sent on the next line includes it; sending
            // waits until uploadImage returns.
            selectedApiMedia = MediaUploader.uploadImage(localImage)
            sendComplainReport(info_editing_et.text.toString())
        }
    }



    private fun addOrRemoveLoadingSceneUpon(isLoading: Boolean?) {
        if (isLoading == true) {
            // Adds the overlay over android.R.id.content under fragTagOfLoading, so the else
            // branch can find and remove it by that tag. If nothing has that tag, the else branch
            // does nothing.
            supportFragmentManager
                .beginTransaction()
                .add(
                    android.R.id.content,
                    AlbumCreateNewTypeLoadingStateFragment(),
                    fragTagOfLoading
                )
                .commit()
        } else {
            supportFragmentManager.findFragmentByTag(fragTagOfLoading)?.let {
                supportFragmentManager.beginTransaction().remove(it).commit()
            }
        }
    }
}
