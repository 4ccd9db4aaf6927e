/*
 * Draws a Fresco image through the matrix of its own DefaultZoomableController. Layout hands the
 * controller the padded viewport, and each draw hands it the current image bounds. Touches go
 * first to an optional tap detector; the controller only gets the events the detector does not
 * handle.
 */
package xxx.inner.android.media.image.browse.zoomable.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.RectF
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import com.facebook.drawee.view.SimpleDraweeView
import xxx.inner.android.media.image.browse.zoomable.DefaultZoomableController

/** An image view that zooms and pans its image ([DefaultZoomableController]) and hands taps to a tap listener. */
class ZoomableDraweeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    SimpleDraweeView(context, attrs) {

    /**
     * Public so a TapListener can call zoomTo and isScaled on it.
     */
    val zoomableController = DefaultZoomableController()
    private var allowTouchInterceptionWhileZoomed = true
    private var tapDetector: GestureDetector? = null
    private val imageBounds = RectF()

    fun setAllowTouchInterceptionWhileZoomed(allow: Boolean) {
        allowTouchInterceptionWhileZoomed = allow
    }

    fun setTapListener(listener: GestureDetector.SimpleOnGestureListener) {
        // Registered as the double-tap listener too, since the plain constructor only delivers
        // single-tap gestures.
        tapDetector = GestureDetector(context, listener).apply { setOnDoubleTapListener(listener) }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // The viewport excludes padding, so the image is kept over the content area only.
        zoomableController.setViewport(RectF(paddingLeft.toFloat(), paddingTop.toFloat(),
            (width - paddingRight).toFloat(), (height - paddingBottom).toFloat()))
    }

    override fun onDraw(canvas: Canvas) {
        // Read again on every draw, because the actual image bounds change once the image loads or
        // the view is resized.
        hierarchy.getActualImageBounds(imageBounds)
        zoomableController.setImageBounds(imageBounds)
        val saved = canvas.save()
        // The canvas is saved before the matrix is concatenated and restored to that count after
        // super draws the image, so the transform does not leak into later drawing.
        canvas.concat(zoomableController.matrix)
        super.onDraw(canvas)
        canvas.restoreToCount(saved)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // When the detector reports the event handled, the controller never sees it.
        if (tapDetector?.onTouchEvent(event) == true) {
            invalidate()
            return true
        }
        zoomableController.handleTouchEvent(event)
        // While zoomed, this stops a parent such as a pager from taking the drag, so it pans the
        // image instead.
        if (!allowTouchInterceptionWhileZoomed && zoomableController.isScaled) {
            parent?.requestDisallowInterceptTouchEvent(true)
        }
        invalidate()
        // Always consumed, so the view keeps receiving the rest of the gesture.
        return true
    }
}
