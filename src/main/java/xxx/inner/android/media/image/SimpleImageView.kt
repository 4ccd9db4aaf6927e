package xxx.inner.android.media.image

import android.content.Context
import android.graphics.Color
import android.graphics.PointF
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.util.AttributeSet
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.common.ResizeOptions
import com.facebook.imagepipeline.request.ImageRequestBuilder

/** An image loaded by URL or URI (Fresco). */
open class SimpleImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    SimpleDraweeView(context, attrs) {

    fun loadImage(url: String) = setImageURI(url)

    fun load(url: String) = setImageURI(url)

    /** Shows the image at [url] over its main colour ([rgbStr], "0xRRGGBB"), kept in view around the focus point. */
    fun displayImage(url: String, rgbStr: String = "", focusX: Float = 0.5f, focusY: Float = 0.5f) {
        runCatching { hierarchy.setPlaceholderImage(ColorDrawable(Color.parseColor(rgbStr.replace("0x", "#")))) }
        hierarchy.setActualImageFocusPoint(PointF(focusX, focusY))
        setImageURI(url)
    }

    /** Shows the image at [uri] decoded at about [sizeInPx] square, as grids do. */
    fun loadImage(uri: Uri, sizeInPx: Int) {
        val request = ImageRequestBuilder.newBuilderWithSource(uri)
            .setResizeOptions(ResizeOptions(sizeInPx, sizeInPx))
            .build()
        controller = Fresco.newDraweeControllerBuilder()
            .setOldController(controller)
            .setImageRequest(request)
            .build()
    }
}
