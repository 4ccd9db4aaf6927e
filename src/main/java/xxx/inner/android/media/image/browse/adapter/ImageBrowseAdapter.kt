/*
 * Supplies ViewPager pages that each show one image from paths in a zoomable Fresco view.
 * instantiateItem inflates the page, attaches it to the container and returns the view itself as
 * the page key, which isViewFromObject compares by equality. Image loading is posted to the view's
 * queue so it runs after layout. Then resizeAndLoadImage builds a request sized to the view.
 * destroyItem detaches the controller before removing the page.
 */
package xxx.inner.android.media.image.browse.adapter

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.common.ResizeOptions
import com.facebook.imagepipeline.request.ImageRequestBuilder
import app.inner.android.R
import xxx.inner.android.media.image.browse.zoomable.TapListener
import xxx.inner.android.media.image.browse.zoomable.view.ZoomableDraweeView

class ImageBrowseAdapter(
    private val paths: ArrayList<String>,
    private val onDownloadListener: ((imagePath: String) -> Unit)? = null,
) : PagerAdapter()  {
    private var mAllowSwipingWhileZoomed = true

    override fun getCount() = paths.size

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = LayoutInflater.from(container.context).inflate(R.layout.image_browse_view_page_item, container, false).apply {
            container.addView(this)
            requestLayout()
        }

        // A blank path leaves the page empty, with no controller set.
        if (paths[position].isBlank()) {
            return view
        }

        (view.findViewById<View>(R.id.image_browse_item_zdv) as? ZoomableDraweeView)?.let { zdv ->
            zdv.setAllowTouchInterceptionWhileZoomed(mAllowSwipingWhileZoomed)
            zdv.setTapListener(TapListener(zdv))

            zdv.post {
                resizeAndLoadImage(zdv, position, container.context)
            }
        }

        return view
    }

    private fun resizeAndLoadImage(
        zdv: ZoomableDraweeView,
        position: Int,
        context: Context
    ) {
        // Before the view is measured either dimension can be 0. In that case both fall back to
        // the screen size, for example 1080 x 1920 on such a display.
        var width = zdv.measuredWidth
        var height = zdv.measuredHeight
        if (zdv.measuredHeight == 0 || zdv.measuredWidth == 0) {
            width = context.resources.displayMetrics.widthPixels
            height = context.resources.displayMetrics.heightPixels
        }
        val uri = Uri.parse(paths[position])
        val imagePath = paths[position]
        val imageRequest = if (uri.scheme == "http" || (uri.scheme == "https")) {
            ImageRequestBuilder.newBuilderWithSource(
                Uri.parse(
                """
      $imagePath?x-oss-process=image/resize,s_${width},l_4095/format,src
    """.trimIndent())
            )
                .build()
        } else {
            ImageRequestBuilder.newBuilderWithSource(Uri.parse(imagePath))
                .setResizeOptions(ResizeOptions(width, height))
                .build()
        }

        // Passing the old controller lets Fresco reuse it when the page's view gets a new request.
        zdv.controller = Fresco.newDraweeControllerBuilder().setOldController(zdv.controller)
            .setImageRequest(imageRequest)
            .setTapToRetryEnabled(true) // enable tap to retry automatically
            .build()
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        val view = obj as View
        val zdv = view.findViewById<View>(R.id.image_browse_item_zdv) as ZoomableDraweeView
        zdv.controller = null
        container.removeView(view)
    }

    override fun getItemPosition(obj: Any): Int {
        // Returning POSITION_NONE makes every page be destroyed and recreated after
        // notifyDataSetChanged.
        return POSITION_NONE
    }
}
