package xxx.inner.android.media.image.browse.zoomable

import android.view.GestureDetector
import android.view.MotionEvent
import xxx.inner.android.media.image.browse.zoomable.view.ZoomableDraweeView

/** Taps on a zoomable image: a double tap zooms in to 2x there, or back out; a single tap is the view's click. */
class TapListener(private val view: ZoomableDraweeView) : GestureDetector.SimpleOnGestureListener() {

    override fun onDoubleTap(e: MotionEvent): Boolean {
        view.zoomableController.zoomTo(if (view.zoomableController.isScaled) 1f else 2f, e.x, e.y)
        view.invalidate()
        return true
    }

    override fun onSingleTapConfirmed(e: MotionEvent): Boolean = view.performClick()
}
