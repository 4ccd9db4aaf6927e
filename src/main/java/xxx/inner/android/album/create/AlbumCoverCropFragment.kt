/*
 * Shows a locally picked image in a zoomable Fresco view under a fixed frame, then saves the part
 * of the image under that frame as a PNG and hands it to the host activity. The secondary
 * constructor writes the image URI, aspect ratio and margin into the arguments bundle, and getters
 * read them back. The save button renders the image view into a bitmap, cuts out the frame's
 * rectangle, compresses it to a cache file on an IO thread and reports a LocalImage on the main
 * thread. Both buttons report through the activity's Communicator, so nothing is delivered if the
 * activity does not implement it.
 */
package xxx.inner.android.album.create

import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.net.toUri
import androidx.core.os.bundleOf
import app.inner.android.BaseFragment
import app.inner.android.ErrorConsumer
import app.inner.android.R
import xxx.inner.android.media.image.browse.zoomable.TapListener
import xxx.inner.android.media.picker.LocalImage
import xxx.inner.android.media.util.mime.Mimetype
import com.jakewharton.rxbinding3.view.clicks
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.common.ResizeOptions
import com.facebook.imagepipeline.request.ImageRequestBuilder
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.album_fragment_crop_cover.*
import kotlinx.android.synthetic.main.album_fragment_crop_cover.view.*
import java.io.File
import java.util.concurrent.TimeUnit

class AlbumCoverCropFragment() : BaseFragment() {
    constructor(
        localFileUri: Uri,
        ratio: String = "H,3:1",
        marginHorizontal: Int = 0
    ) : this() {
        // Keeping the values in arguments lets the no-argument constructor rebuild the fragment
        // with them after recreation.
        arguments = bundleOf("localFileUri" to localFileUri, "ratio" to ratio, "marginHorizontal" to marginHorizontal)
    }

    /**
     * Each getter reads the bundle on every access; requireArguments throws if the fragment was
     * created with no arguments.
     */
    private val localFileUri: Uri get() = requireArguments().getParcelable("localFileUri")!!
    private val ratio: String get() = requireArguments().getString("ratio")!!
    private val marginHorizontal: Int get() = requireArguments().getInt("marginHorizontal")

    override fun getScreenPageName(): String = "专辑封面"

    /**
     * Resolved once on first use and null when the activity is not a Communicator.
     */
    private val communicator by lazy { activity as? Communicator }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.album_fragment_crop_cover, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The ratio is a ConstraintLayout dimensionRatio: "H,3:1" derives height from width. With
        // a 1080 px parent and a margin of 60, the frame becomes 960 wide and 320 high.
        val lp = view.will_be_crop_part_view.layoutParams as ConstraintLayout.LayoutParams
        lp.dimensionRatio = ratio
        lp.marginStart = marginHorizontal
        lp.marginEnd = marginHorizontal
        view.will_be_crop_part_view.layoutParams = lp

        loadSelectedCoverImage()

        // throttleFirst drops repeat taps within one second, so a quick double tap fires the
        // action only once.
        compositeDisposable.add(
            top_bar_up_back_ac_ib.clicks().throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe { communicator?.cancelImageCrop() }
        )

        compositeDisposable.add(
            crop_to_save_ac_ib.clicks().throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe { asyncStartCoverImageCropAndSaveWork() }
        )
    }

    private fun loadSelectedCoverImage() {
        // Decoding is capped at screen size to bound the bitmap's memory.
        val width = resources.displayMetrics.widthPixels
        val height = resources.displayMetrics.heightPixels
        val request = ImageRequestBuilder
            .newBuilderWithSource(localFileUri)
            .setResizeOptions(ResizeOptions(width, height))
            .build()
        picked_cover_image_browse_zdv.setTapListener(TapListener(picked_cover_image_browse_zdv))
        val draweeController = Fresco.newDraweeControllerBuilder()
            .setImageRequest(request)
            .setOldController(picked_cover_image_browse_zdv.controller)
            .setAutoPlayAnimations(true)
            .build()
        picked_cover_image_browse_zdv.controller = draweeController
    }

    private fun asyncStartCoverImageCropAndSaveWork() {
        // subscribeOn moves the draw, crop and compress work to the IO scheduler, and observeOn
        // delivers the file on the main thread. The reported width and height come from the frame,
        // which matches the cropped bitmap's size.
        Flowable.fromCallable { saveCroppedBitmap(cropCoverImageToBitmap()) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({ croppedImageTempFile ->
                communicator?.doneImageCrop(
                    LocalImage(
                        croppedImageTempFile.toUri(),
                        will_be_crop_part_view.width,
                        will_be_crop_part_view.height,
                        croppedImageTempFile.length(),
                        "cache",
                        croppedImageTempFile.name,
                        croppedImageTempFile.extension,
                        Mimetype.getMimeTypeFrom(croppedImageTempFile.extension)
                    )
                )
            }, ErrorConsumer())
    }

    /**
     * Draws the whole image view into an ARGB bitmap, then copies the frame's rectangle from it.
     * The y offset is the frame's top minus the view's top. For example, a view at 100 and a frame
     * at 400 give rows 300 to 300 plus the frame height. The x offset is 0.
     */
    private fun cropCoverImageToBitmap(): Bitmap {
        val b = Bitmap.createBitmap(
            picked_cover_image_browse_zdv.width,
            picked_cover_image_browse_zdv.height,
            Bitmap.Config.ARGB_8888
        )
        val c = Canvas(b)
        picked_cover_image_browse_zdv.draw(c)
        val cropped = Bitmap.createBitmap(
            b,
            0,
            will_be_crop_part_view.top - picked_cover_image_browse_zdv.top,
            will_be_crop_part_view.width,
            will_be_crop_part_view.height
        )
        // Only the full-view snapshot is released here; the cropped copy is returned to the
        // caller.
        b.recycle()
        return cropped
    }

    private fun saveCroppedBitmap(croppedBitmap: Bitmap): File {
        // The millisecond timestamp gives each save its own file name. When there is no activity,
        // a fixed relative cache path is used.
        val croppedImageTempFile = File(
            activity?.externalCacheDir ?: File("sdcard/Android/data/xxx.inner.android/cache"),
            "${System.currentTimeMillis()}_album_cover_cropped.png"
        )
        try {
            if (!croppedImageTempFile.exists()) {
                croppedImageTempFile.parentFile.mkdirs()
                croppedImageTempFile.createNewFile()
            }
            croppedImageTempFile.outputStream().use {
                croppedBitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
                it.flush()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            croppedBitmap.recycle()
        }
        return croppedImageTempFile
    }

    /**
     * The host activity implements this to receive the crop's cancel or its saved result.
     */
    interface Communicator {
        fun cancelImageCrop()
        fun doneImageCrop(localImage: LocalImage)
    }
}
