/*
 * Declares a controller that maps touch events to a transform matrix for an image shown in a
 * viewport, reports matrix updates to a listener, and exposes the scale, scroll position and image
 * and view sizes.
 */
package xxx.inner.android.media.image.browse.zoomable;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.MotionEvent;

public interface ZoomableController {
   /**
    * Each callback receives the controller's current matrix; the interface itself fixes no order
    * between them.
    */
   interface MatrixListener {
      void onMatrixBegin(Matrix matrix);

      void onMatrixChanged(Matrix matrix);

      void onMatrixEnd(Matrix matrix);
   }

   float getScale();

   Matrix getMatrix();

   int getImageHeight();

   int getImageWidth();

   int getScrollX();

   int getScrollY();

   int getViewHeight();

   int getViewWidth();

   boolean handleTouchEvent(MotionEvent event);

   boolean isAtEdge();

   boolean isScaled();

   void setScrollEnabled(boolean enabled);

   void setImageBounds(RectF imageBounds);

   void setListener(ZoomableController.MatrixListener listener);

   void setViewport(RectF viewport);
}
