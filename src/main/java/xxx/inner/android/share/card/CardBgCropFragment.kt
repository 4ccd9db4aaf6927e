package xxx.inner.android.share.card

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.net.toUri
import app.inner.android.BaseFragment
import app.inner.android.R
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.common.ResizeOptions
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.concurrent.TimeUnit
import xxx.inner.android.media.image.browse.zoomable.TapListener
import xxx.inner.android.media.image.browse.zoomable.view.ZoomableDraweeView
import xxx.inner.android.media.picker.LocalImage

/**
 * Crops the picked image for the card's background: the user zooms and moves it under the frame (the crop
 * screen's layout), "use" saves what the frame shows as a PNG for the [receiver]; back cancels.
 */
class CardBgCropFragment(private val receiver: Receiver, private val image: LocalImage) : BaseFragment() {

    interface Receiver {
        fun doneImageCrop(localImage: LocalImage)
        fun cancelImageCrop()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.user_avatar_frag_crop, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.isClickable = true
        val imageView = view.findViewById<ZoomableDraweeView>(R.id.picked_avatar_image_zdv)!!
        imageView.setTapListener(TapListener(imageView))
        imageView.controller = Fresco.newDraweeControllerBuilder()
            .setOldController(imageView.controller)
            .setImageRequest(ImageRequestBuilder.newBuilderWithSource(image.uri)
                .setResizeOptions(ResizeOptions(resources.displayMetrics.widthPixels, resources.displayMetrics.heightPixels))
                .build())
            .build()
        compositeDisposable.add(view.findViewById<View>(R.id.top_bar_up_back_ac_ib)!!.clicks()
            .throttleFirst(1000, TimeUnit.MILLISECONDS)
            .subscribe { cancel() })
        compositeDisposable.add(view.findViewById<View>(R.id.crop_to_save_ac_btn)!!.clicks()
            .throttleFirst(1000, TimeUnit.MILLISECONDS)
            .subscribe { cropAndSave(imageView, view.findViewById(R.id.avatar_crop_frame_view)!!) })
    }

    override fun onBackPressedEvent(): Boolean {
        cancel()
        return true
    }

    private fun cancel() {
        parentFragmentManager.popBackStack()
        receiver.cancelImageCrop()
    }

    private fun cropAndSave(imageView: View, frame: View) {
        val cropped = Bitmap.createBitmap(frame.width, frame.height, Bitmap.Config.ARGB_8888)
        Canvas(cropped).apply {
            translate((imageView.left - frame.left).toFloat(), (imageView.top - frame.top).toFloat())
            imageView.draw(this)
        }
        val target = File(requireContext().externalCacheDir ?: requireContext().cacheDir,
            "${System.currentTimeMillis()}_card_bg_cropped.png")
        compositeDisposable.add(Single.fromCallable {
            target.parentFile?.mkdirs()
            target.outputStream().use { cropped.compress(Bitmap.CompressFormat.PNG, 100, it) }
            target
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ file ->
                receiver.doneImageCrop(LocalImage(file.toUri(), cropped.width, cropped.height, file.length(), "cache",
                    file.name, file.extension, "image/png"))
            }, { it.printStackTrace() }))
    }
}
