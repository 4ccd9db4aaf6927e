/*
 * Makes a horizontal gallery: a ViewPager2 inside a FrameLayout, where the current page is shown
 * at full size and its neighbours are pulled in close and shrunk. The constructor calls initView,
 * which creates the pager and forwards page selections to the stored callback. Once the pager has
 * a width, either at once or in LayoutListener, it computes pageWidth, startOffset and endOffset,
 * adds a GalleryItemDecoration and sets a page transformer that moves and scales each page. The
 * public setters pass their values through to the pager.
 */
package xxx.inner.android.explore2

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs
import kotlin.math.roundToInt

class GalleryViewPager : FrameLayout {
    private lateinit var viewPager2: ViewPager2
    /**
     * Uses the system display density, not the context's. At density 2 this gives 270 px, and
     * sideWidth gives 162 px.
     */
    private val centerWidth: Int = (Resources.getSystem().displayMetrics.density * 135).roundToInt()
    private val minRate: Float = 0.6f
    private val sideWidth: Int = (centerWidth * minRate).roundToInt()
    private val gap: Int = (Resources.getSystem().displayMetrics.density * 8).roundToInt()
    private val edgeGap: Int = (Resources.getSystem().displayMetrics.density * 12).roundToInt()
    /**
     * These are zero until the pager is measured, and are filled in by whichever layout path runs.
     */
    private var pageWidth = 0
    private var startOffset = 0
    private var endOffset = 0
    private var adapter: RecyclerView.Adapter<*>? = null
    /**
     * This is read by the page-selected listener, so a listener set later still gets later
     * selections.
     */
    private var callback: OnGalleryPageChangeCallback? = null

    constructor(context: Context, attributeSet: AttributeSet?) : this(
        context, attributeSet, 0
    )

    constructor(
        context: Context,
        attributeSet: AttributeSet?,
        defaultStyleAttr: Int
    ) : super(
        context, attributeSet, defaultStyleAttr
    ) {
        initView(context)
    }

    private fun initView(context: Context) {
        viewPager2 = ViewPager2(context)
        viewPager2!!.layoutParams = LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        (viewPager2!!.getChildAt(0) as RecyclerView).isNestedScrollingEnabled = false
        // Only onPageSelected forwards anything; the scroll-state override is empty.
        viewPager2!!.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageScrollStateChanged(position: Int) {

                }

                override fun onPageSelected(position: Int) {
                    callback?.onPageSelect(position)
                }
            })
        // A pager built in the constructor has no width yet. In that case the setup waits for the
        // first global layout, because a zero pageWidth would produce wrong offsets.
        if (viewPager2!!.isLaidOut) {
            viewPager2!!.apply {
                pageWidth = width - paddingStart - paddingEnd
                startOffset = edgeGap + gap
                // For a 360 px page with startOffset 20, endOffset is 360 - 20 - 135 = 205. This
                // is the space left after the centre page.
                endOffset = pageWidth - startOffset - centerWidth
                addItemDecoration(
                    GalleryItemDecoration(startOffset, endOffset)
                )
                // Shifts neighbouring pages towards the center page and shrinks them down to minRate
                setPageTransformer { page, position ->
                    page.translationX = when {
                        // At position 1 this equals the else branch, centerWidth + gap -
                        // pageWidth, so the motion has no jump. Each further page adds sideWidth
                        // and removes pageWidth - gap, so pages past the first sit side by side at
                        // their shrunk width.
                        position >= 1 -> {
                            centerWidth + sideWidth * (position - 1) - (pageWidth - gap) * position
                        }
                        // Pages to the left use sideWidth instead of centerWidth, because they are
                        // drawn at the smaller scale.
                        position < 0 -> {
                            (sideWidth + gap - pageWidth) * position
                        }
                        else -> {
                            (centerWidth + gap - pageWidth) * position
                        }
                    }
                    val offset = abs(position) % 1
                    // toInt truncates toward zero, so any position between -1 and 1 exclusive
                    // interpolates. Position 0.5 or -0.5 gives 1 - 0.5 + 0.6 × 0.5 = 0.8. Any
                    // position of 1 or more in size stays at minRate.
                    val rate = if (abs(position.toInt()) > 0) minRate else 1 - offset + minRate * offset
                    page.scaleX = rate
                    page.scaleY = rate
                }
            }
        } else {
            // The listener receives this view so that it can write the size fields and read the
            // constants.
            viewPager2!!.viewTreeObserver.addOnGlobalLayoutListener(
                LayoutListener(
                    viewPager2!!, this
                )
            )
        }
        addView(viewPager2)
    }

    /**
     * The adapter is kept in a field as well as being passed to the pager.
     */
    fun setAdapter(adapter: RecyclerView.Adapter<*>) {
        if (::viewPager2.isInitialized) {
            this.adapter = adapter
            viewPager2!!.setAdapter(adapter)
        }
    }

    fun setOffscreenPageLimit(offscreenPageLimit: Int) {
        if (::viewPager2.isInitialized) {
            viewPager2!!.setOffscreenPageLimit(offscreenPageLimit)
        }
    }

    /**
     * This only stores the callback; the listener registered in initView does the calling.
     */
    fun setOnPageChangeListener(callback: OnGalleryPageChangeCallback) {
        if (::viewPager2.isInitialized) {
            this.callback = callback
        }
    }

    fun setCurrentItem(item: Int, smoothScroll: Boolean) {
        if (::viewPager2.isInitialized) {
            viewPager2!!.setCurrentItem(item, smoothScroll)
        }
    }

    // Sets up decoration and page transformer once the pager has been measured
    class LayoutListener(
        private val view: View,
        private val galleryView: GalleryViewPager
    ) : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // Global layout fires on every layout pass. Removing the listener first keeps the
            // decoration and transformer from being added more than once.
            view.viewTreeObserver.removeOnGlobalLayoutListener(this)
            (view as ViewPager2).apply {
                galleryView.pageWidth = width - paddingStart - paddingEnd
                galleryView.startOffset = galleryView.edgeGap + galleryView.gap
                galleryView.endOffset =
                    galleryView.pageWidth - galleryView.startOffset - galleryView.centerWidth
                addItemDecoration(
                    GalleryItemDecoration(
                        galleryView.startOffset,
                        galleryView.endOffset
                    )
                )
                setPageTransformer { page, position ->
                    page.translationX = when {
                        // This repeats the translation formulas from initView using the outer
                        // view's fields. A change to one copy needs the same change in the other.
                        position >= 1 -> {
                            galleryView.centerWidth + galleryView.sideWidth * (position - 1) - (galleryView.pageWidth - galleryView.gap) * position
                        }
                        position < 0 -> {
                            (galleryView.sideWidth + galleryView.gap - galleryView.pageWidth) * position
                        }
                        else -> {
                            (galleryView.centerWidth + galleryView.gap - galleryView.pageWidth) * position
                        }
                    }
                    val offset = abs(position) % 1
                    val rate = if (abs(position.toInt()) > 0) galleryView.minRate else 1 - offset + galleryView.minRate * offset
                    page.scaleX = rate
                    page.scaleY = rate
                }
            }
        }

    }
}
