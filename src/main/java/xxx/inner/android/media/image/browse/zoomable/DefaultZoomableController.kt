/*
 * Keeps one Matrix that maps the image's bounds onto the view. Touch events and zoomTo only post
 * scales and translations onto it. After each change keepImageOverViewport shifts the matrix back
 * so the image covers the viewport or sits centred in it, and then the listener is told.
 * setViewport and setImageBounds must be fed by the view before the matrix or the scroll and edge
 * values mean anything.
 */
package xxx.inner.android.media.image.browse.zoomable

import android.graphics.Matrix
import android.graphics.RectF
import android.view.MotionEvent
import kotlin.math.hypot

/**
 * Zoom and pan of an image in its view: two fingers scale about their middle (1x to [MAX_SCALE]), one finger
 * moves the zoomed image; the image is kept over the viewport.
 */
class DefaultZoomableController : ZoomableController {
    private val viewport = RectF()
    private val imageBounds = RectF()
    private val transform = Matrix()
    private val mapped = RectF()
    /**
     * Scratch array for reading the matrix, reused on every getScale call.
     */
    private val values = FloatArray(9)
    private var listener: ZoomableController.MatrixListener? = null
    private var scrollEnabled = true
    private var lastX = 0f
    private var lastY = 0f
    /**
     * Finger centre and spread from the previous event, the base for the next move's pan and pinch
     * ratio.
     */
    private var lastSpan = 0f

    /**
     * Reads only MSCALE_X; this is enough because every postScale here uses the same factor on
     * both axes and translations leave it alone.
     */
    override fun getScale(): Float = transform.getValues(values).let { values[Matrix.MSCALE_X] }

    override fun getMatrix(): Matrix = transform

    override fun getImageWidth(): Int = imageBounds.width().toInt()

    override fun getImageHeight(): Int = imageBounds.height().toInt()

    /**
     * How far the mapped image's left edge lies before the viewport's, e.g. image left at -200
     * with viewport left 0 gives 200.
     */
    override fun getScrollX(): Int = (viewport.left - transformedImage().left).toInt()

    override fun getScrollY(): Int = (viewport.top - transformedImage().top).toInt()

    override fun getViewWidth(): Int = viewport.width().toInt()

    override fun getViewHeight(): Int = viewport.height().toInt()

    /**
     * The small margin over 1 absorbs float drift after zooming back out.
     */
    override fun isScaled(): Boolean = scale > 1.001f

    /**
     * True when the mapped image's left or right edge is within one pixel of the viewport's side,
     * as at 1x when the image spans the width.
     */
    override fun isAtEdge(): Boolean = transformedImage().let { it.left >= viewport.left - 1 || it.right <= viewport.right + 1 }

    override fun setScrollEnabled(enabled: Boolean) {
        scrollEnabled = enabled
    }

    override fun setImageBounds(imageBounds: RectF) {
        this.imageBounds.set(imageBounds)
    }

    override fun setListener(listener: ZoomableController.MatrixListener?) {
        this.listener = listener
    }

    override fun setViewport(viewport: RectF) {
        this.viewport.set(viewport)
    }

    override fun handleTouchEvent(event: MotionEvent): Boolean {
        var x = 0f
        var y = 0f
        // On POINTER_UP the lifting finger is left out of the centre and count, so the stored
        // centre already matches the fingers that stay and the next move does not jump.
        val up = if (event.actionMasked == MotionEvent.ACTION_POINTER_UP) event.actionIndex else -1
        val count = event.pointerCount - if (up >= 0) 1 else 0
        for (i in 0 until event.pointerCount) if (i != up) { x += event.getX(i); y += event.getY(i) }
        x /= count
        y /= count
        var span = 0f
        // Span is the mean distance of the fingers from their centre; with one finger it is 0.
        for (i in 0 until event.pointerCount) if (i != up) span += hypot(event.getX(i) - x, event.getY(i) - y)
        span /= count
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> listener?.onMatrixBegin(transform)
            MotionEvent.ACTION_MOVE -> {
                // POINTER_DOWN only records the new span, so the first two-finger move scales
                // against it; a lastSpan of 0 skips scaling.
                if (count > 1 && lastSpan > 0f) {
                    // Clamped so the total scale stays within 1 to MAX_SCALE: at scale 2 the
                    // factor is held to 0.5..1.5, so a pinch that doubles the span reaches 3, not
                    // 4.
                    val factor = (span / lastSpan).coerceIn(1f / scale, MAX_SCALE / scale)
                    transform.postScale(factor, factor, x, y)
                }
                // Pans by the centre's movement, so two fingers also drag while they pinch.
                if (scrollEnabled) transform.postTranslate(x - lastX, y - lastY)
                // Runs after both scale and pan, so neither can leave a gap between image and
                // viewport.
                keepImageOverViewport()
                listener?.onMatrixChanged(transform)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> listener?.onMatrixEnd(transform)
        }
        // Stored after every event, DOWN and UP included, so each delta is measured from the event
        // just before.
        lastX = x
        lastY = y
        lastSpan = span
        return true
    }

    /** Scales to [scale] about the view point ([x], [y]); 1 shows the whole image again. */
    fun zoomTo(scale: Float, x: Float, y: Float) {
        // The target is clamped first and then turned into a relative factor: from 1.5 to 2 posts
        // 2 / 1.5, about 1.33.
        val factor = scale.coerceIn(1f, MAX_SCALE) / this.scale
        transform.postScale(factor, factor, x, y)
        keepImageOverViewport()
        listener?.onMatrixChanged(transform)
    }

    /**
     * Returns the shared mapped rectangle, so the next call overwrites it; callers read what they
     * need first.
     */
    private fun transformedImage(): RectF = mapped.also { transform.mapRect(it, imageBounds) }

    private fun keepImageOverViewport() {
        val image = transformedImage()
        transform.postTranslate(shift(image.left, image.right, viewport.left, viewport.right),
            shift(image.top, image.bottom, viewport.top, viewport.bottom))
    }

    /** The move that puts [start]..[end] over [viewStart]..[viewEnd], or centres it when it is the smaller one. */
    private fun shift(start: Float, end: Float, viewStart: Float, viewEnd: Float): Float = when {
        // An image narrower than the view is centred: image 0..100 in view 0..300 moves by 150 -
        // 50 = 100.
        end - start < viewEnd - viewStart -> (viewStart + viewEnd) / 2 - (start + end) / 2
        // Otherwise a gap at the start is closed, e.g. left 20 over view left 0 moves by -20; a
        // gap at the end is closed the same way.
        start > viewStart -> viewStart - start
        end < viewEnd -> viewEnd - end
        else -> 0f
    }

    companion object {
        const val MAX_SCALE = 3f
    }
}
