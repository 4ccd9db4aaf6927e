/*
 * Shows the picked image in a zoomable view under a fixed crop frame, and turns the part inside
 * the frame into a PNG in the cache. The up button and the back event both go through cancel; the
 * use button goes through cropAndSave. cropToFrame draws on the main thread, save writes on an IO
 * thread, and the file reaches the receiver on the main thread. The image lives in the arguments
 * and the receiver comes from the constructor or the host activity, so a re-created fragment works
 * only when the activity implements Receiver.
 */
package xxx.inner.android.user.avatar

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.net.toUri
import androidx.core.os.bundleOf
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
 * Crops the picked image to the avatar's square: the user zooms and moves the image under the square frame, and
 * "use" saves what the frame shows as a PNG and hands it to the [receiver]; back hands the cancel.
 */
open class AvatarCropFragment() : BaseFragment() {

    /**
     * Re-creation by the framework uses the no-argument constructor, leaving givenReceiver null.
     * The image survives because it is in the arguments.
     */
    constructor(receiver: Receiver, image: LocalImage) : this() {
        givenReceiver = receiver
        arguments = bundleOf("image" to image)
    }

    private var givenReceiver: Receiver? = null

    /** The receiver given; a crop the framework re-creates hands to its host activity, the receiver of both crops. */
    private val receiver: Receiver get() = givenReceiver ?: requireActivity() as Receiver

    /**
     * Throws if the arguments lack "image".
     */
    private val image: LocalImage get() = requireArguments().getParcelable("image")!!

    /** The cropped file's name after its time stamp. */
    protected open val croppedName = "avatar_cropped"

    interface Receiver {
        fun doneImageCrop(localImage: LocalImage)
        fun cancelImageCrop()
    }

    override fun getScreenPageName(): String = "头像裁剪"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.user_avatar_frag_crop, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.isClickable = true
        val imageView = view.findViewById<ZoomableDraweeView>(R.id.picked_avatar_image_zdv)!!
        imageView.setTapListener(TapListener(imageView))
        // ResizeOptions caps the decoded image at the screen's pixel size. setOldController lets
        // Fresco reuse the view's existing controller.
        imageView.controller = Fresco.newDraweeControllerBuilder()
            .setOldController(imageView.controller)
            .setImageRequest(ImageRequestBuilder.newBuilderWithSource(image.uri)
                .setResizeOptions(ResizeOptions(resources.displayMetrics.widthPixels, resources.displayMetrics.heightPixels))
                .build())
            .build()
        // Both buttons are throttled to one accepted tap per 1000 ms, so a double tap cannot save
        // twice or cancel twice.
        compositeDisposable.add(view.findViewById<View>(R.id.top_bar_up_back_ac_ib)!!.clicks()
            .throttleFirst(1000, TimeUnit.MILLISECONDS)
            .subscribe { cancel() })
        compositeDisposable.add(view.findViewById<View>(R.id.crop_to_save_ac_btn)!!.clicks()
            .throttleFirst(1000, TimeUnit.MILLISECONDS)
            .subscribe { cropAndSave(imageView, view.findViewById(R.id.avatar_crop_frame_view)!!) })
    }

    /**
     * Cancels the same way the up button does.
     */
    override fun onBackPressedEvent(): Boolean {
        cancel()
        return true
    }

    private fun cancel() {
        // The crop screen is popped first, then the receiver is told about the cancel.
        parentFragmentManager.popBackStack()
        receiver.cancelImageCrop()
    }

    /**
     * The crop is drawn right away on the main thread, because it reads the views as they are now.
     * The file name starts with the current time in milliseconds, so successive crops get
     * different names. If external cache storage is unavailable, the internal cache is used.
     */
    private fun cropAndSave(imageView: View, frame: View) {
        val cropped = cropToFrame(imageView, frame)
        val target = File(requireContext().externalCacheDir ?: requireContext().cacheDir,
            "${System.currentTimeMillis()}_$croppedName.png")
        compositeDisposable.add(Single.fromCallable { save(cropped, target) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ file ->
                receiver.doneImageCrop(LocalImage(file.toUri(), cropped.width, cropped.height, file.length(), "cache",
                    file.name, file.extension, "image/png"))
            }, { it.printStackTrace() }))
    }

    /** What the frame shows of the image as the user zoomed and moved it, drawn the size the frame is on screen. */
    private fun cropToFrame(imageView: View, frame: View): Bitmap {
        // The bitmap has the frame's on-screen size; for example, a 900 by 900 pixel frame gives a
        // 900 by 900 image.
        val cropped = Bitmap.createBitmap(frame.width, frame.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(cropped)
        // left and top are relative to each view's parent, so this offset is right when both views
        // share a parent. Example: image view at left 0 and frame at left 90 gives a shift of -90,
        // putting the pixel under the frame's left edge at x 0.
        canvas.translate((imageView.left - frame.left).toFloat(), (imageView.top - frame.top).toFloat())
        imageView.draw(canvas)
        return cropped
    }

    private fun save(bitmap: Bitmap, file: File): File {
        // The cache directory may not exist yet, so it is created first. PNG is lossless, so the
        // quality value 100 has no effect.
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }
}
