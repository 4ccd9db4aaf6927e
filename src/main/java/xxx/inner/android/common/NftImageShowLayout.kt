/*
 * Shows an image inside a decorated frame whose look is fixed at construction by a boolean styled
 * attribute. Small mode hides the border views, uses 10dp paddings and the small shadow drawable;
 * big mode shows the borders, uses 20dp and 38dp paddings and the big shadow. Callers go through
 * showImage, which parses the URL and hands it to resizeImage. That method fits the image's longer
 * side to the width left after the paddings, sizes the cover image and the shadow view, and then
 * loads the picture with Fresco. setState and hideStateIcon only touch the status icon, which is
 * looked up in small mode alone.
 */
package xxx.inner.android.common

import android.content.Context
import android.content.res.Resources
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.request.ImageRequestBuilder
import kotlin.math.roundToInt
import xxx.inner.android.R
import xxx.inner.android.media.image.SimpleImageView

/**
 * NFT image show 组件，图片展示部分的封装
 */
class NftImageShowLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Cover image view from the inflated layout; if the lookup finds nothing, resizeImage does
     * nothing at all.
     */
    private var coverImage: SimpleImageView? = null

    private var imageWrapView: FrameLayout? = null
    /**
     * Status icon; assigned only in small mode, so in big mode setState and hideStateIcon have no
     * effect.
     */
    private var stateIcon: ImageView? = null

    /**
     * Set once from the styled attribute during construction and read by both setupView and
     * resizeImage, so the layout's paddings and the ones resizeImage subtracts always match.
     */
    private var small = false

    private var rootView: View? = null

    /**
     * Paddings are pixel values from the system display density: 10dp each in small mode, and 20dp
     * frame and 38dp content in big mode; at density 2 that is 20, 20, 40 and 76 px.
     */
    private val smallFramePadding = (10f * Resources.getSystem().displayMetrics.density).roundToInt()
    private val smallContentPadding = (10f * Resources.getSystem().displayMetrics.density).roundToInt()

    private val bigFramePadding = (20f * Resources.getSystem().displayMetrics.density).roundToInt()
    private val bigContentPadding = (38f * Resources.getSystem().displayMetrics.density).roundToInt()

    fun getImageWrapView(): FrameLayout? {
        return imageWrapView
    }

    init {
        setupView(context, attrs)
    }

    /**
     * Reads index 0 of the NftImageShowLayout styleable as the small flag, defaulting to false,
     * and recycles the typed array even if reading throws.
     */
    private fun readAttributes(contextIn: Context, attrs: AttributeSet?) {
        val ta = contextIn.obtainStyledAttributes(
            attrs, R.styleable.NftImageShowLayout, 0, 0
        )
        if (ta == null) return
        try {
            small = ta.getBoolean(0, false)
        } finally {
            ta.recycle()
        }
    }

    private fun setupView(contextIn: Context, attrs: AttributeSet?) {
        readAttributes(contextIn, attrs)
        // Inflates into this view itself, so the returned root is this layout and the later
        // lookups search its new children.
        rootView = LayoutInflater.from(contextIn).inflate(R.layout.view_nft_image_custom_show, this)
        rootView?.also { rootView ->
            coverImage = rootView.findViewById(R.id.sdv_nft_cover_img)
            imageWrapView = rootView.findViewById(R.id.fm_nft_second_padding)

            if (small) {
                stateIcon = rootView.findViewById(R.id.iv_small_type_state)
                // These !! lookups require the layout to contain all four border views and
                // cl_nft_padding; a missing one throws during construction.
                rootView.findViewById<View>(R.id.border1)!!.visibility = View.GONE
                rootView.findViewById<View>(R.id.border1_point)!!.visibility = View.GONE
                rootView.findViewById<View>(R.id.border2)!!.visibility = View.GONE
                rootView.findViewById<View>(R.id.border2_point)!!.visibility = View.GONE

                val contentView = rootView.findViewById<ConstraintLayout>(R.id.cl_nft_padding)!!
                contentView.setPadding(
                    smallContentPadding,
                    smallContentPadding,
                    smallContentPadding,
                    smallContentPadding
                )
                imageWrapView?.setPadding(
                    smallFramePadding,
                    smallFramePadding,
                    smallFramePadding,
                    smallFramePadding
                )
                rootView.findViewById<ImageView>(R.id.view1)?.setBackgroundResource(R.drawable.nft_image_show_shadow_bg_small)
            } else {
                rootView.findViewById<View>(R.id.border1)!!.visibility = View.VISIBLE
                rootView.findViewById<View>(R.id.border1_point)!!.visibility = View.VISIBLE
                rootView.findViewById<View>(R.id.border2)!!.visibility = View.VISIBLE
                rootView.findViewById<View>(R.id.border2_point)!!.visibility = View.VISIBLE

                val contentView = rootView.findViewById<ConstraintLayout>(R.id.cl_nft_padding)!!
                // Big mode leaves the content's top padding at 0 and instead gives the image frame
                // a top margin of the same 38dp.
                contentView.setPadding(
                    bigContentPadding,
                    0,
                    bigContentPadding,
                    bigContentPadding
                )
                imageWrapView?.setPadding(bigFramePadding, bigFramePadding, bigFramePadding, bigFramePadding)
                val layoutParams = imageWrapView?.layoutParams as ConstraintLayout.LayoutParams?
                layoutParams?.setMargins(0, bigContentPadding, 0, 0)
                imageWrapView?.layoutParams = layoutParams
                rootView.findViewById<ImageView>(R.id.view1)?.setBackgroundResource(R.drawable.nft_image_show_shadow_bg_big)
            }
        }
    }

    fun hideStateIcon() {
        stateIcon?.also { icon -> icon.visibility = View.GONE }
    }

    /**
     * 加载图片
     */
    fun loadImage(imageView: SimpleImageView, configuredUri: Uri, placeholderRes: Int) {
        // Sets the placeholder only when placeholderRes is non-zero, so 0 keeps whatever
        // placeholder the view already has; passing the old controller lets Fresco reuse it, and
        // animated images start playing on their own.
        val hierarchy = imageView.hierarchy
        if (placeholderRes != 0) {
            hierarchy.setPlaceholderImage(placeholderRes)
        }
        val requestBuilder = ImageRequestBuilder.newBuilderWithSource(configuredUri)
        val oldController = imageView.controller
        imageView.controller = Fresco.newDraweeControllerBuilder().setOldController(oldController).setAutoPlayAnimations(true).setImageRequest(requestBuilder.build()).build()
    }

    /**
     * 重置大小并显示
     * @param imageUri uri
     * @param availableWidth 可用宽度
     */
    fun resizeImage(
        imageUri: Uri,
        availableWidth: Int,
        imageWidth: Int,
        imageHeight: Int,
        placeholderRes: Int
    ) {
        coverImage?.also { coverImage ->

            val innerFrameLayoutPadding = if (small) smallFramePadding else bigFramePadding
            val innerConstraintLayoutPadding = if (small) smallContentPadding else bigContentPadding

            // Width left for the image after both paddings on each side; for example, small mode
            // at density 2 with availableWidth 400 gives 400 - 2 * (20 + 20) = 320.
            val viewWidth = availableWidth - 2 * (innerFrameLayoutPadding + innerConstraintLayoutPadding)

            val targetWidth: Int
            val targetHeight: Int

            // Both branches compute the same result: the longer image side is set to viewWidth and
            // the other side is scaled by integer division, so images are enlarged as well as
            // shrunk, and equal sides give a square. With viewWidth 320, an 800x600 image becomes
            // 320x240 and a 300x600 image becomes 160x320.
            if (viewWidth >= imageWidth && viewWidth >= imageHeight) {
                if (imageWidth > imageHeight) {
                    targetWidth = viewWidth
                    targetHeight = viewWidth * imageHeight / imageWidth
                } else {
                    if (imageHeight > imageWidth) {
                        targetHeight = viewWidth
                        targetWidth = imageWidth * viewWidth / imageHeight
                    } else {
                        targetHeight = viewWidth
                        targetWidth = viewWidth
                    }
                }
            } else {
                if (imageWidth > imageHeight) {
                    targetWidth = viewWidth
                    targetHeight = viewWidth * imageHeight / imageWidth
                } else {
                    if (imageHeight > imageWidth) {
                        targetHeight = viewWidth
                        targetWidth = imageWidth * viewWidth / imageHeight
                    } else {
                        targetHeight = viewWidth
                        targetWidth = viewWidth
                    }
                }
            }


            // 调整coverimage的宽高
            val layoutParams = coverImage.layoutParams as FrameLayout.LayoutParams
            layoutParams.width = targetWidth
            layoutParams.height = targetHeight
            // 更新布局
            coverImage.layoutParams = layoutParams
            // 加载图片
            loadImage(coverImage, imageUri, placeholderRes)

            // 调整阴影背景的宽高
            var newViewWidth = targetWidth + (if (small) smallFramePadding * 2 + smallContentPadding * 2 else bigFramePadding * 2 + bigContentPadding * 2)
            // The shadow is the image plus both paddings on each side, with width and height each
            // capped at availableWidth; continuing the example, 320x240 gives 400x320, and the
            // width is held at 400.
            if (newViewWidth >= availableWidth) {
                newViewWidth = availableWidth
            }
            var newViewHeight = targetHeight + (if (small) smallFramePadding * 2 + smallContentPadding * 2 else bigFramePadding * 2 + bigContentPadding * 2)
            if (newViewHeight >= availableWidth) {
                newViewHeight = availableWidth
            }
            val shadowView = rootView?.findViewById<ImageView>(R.id.view1)
            // This cast requires view1 to exist and to carry FrameLayout parameters.
            val shadowLayoutParams = shadowView?.layoutParams as FrameLayout.LayoutParams
            shadowLayoutParams.width = newViewWidth
            shadowLayoutParams.height = newViewHeight
            shadowView?.layoutParams = shadowLayoutParams
        }
    }

    /**
     * 更新图片，展示全部图片
     */
    fun showImage(imageUrl: String, availableWidth: Int, imageWidth: Int, imageHeight: Int, placeholderRes: Int = 0) {
        // placeholderRes defaults to 0, which leaves the current placeholder in place.
        resizeImage(
            Uri.parse(imageUrl), availableWidth, imageWidth, imageHeight,
            placeholderRes
        )
    }


    /**
     * 设置卖出状态
     */
    fun setState(state: Int) {
        // State 1 shows the verify icon, 3 the none icon and 4 the reject icon; any other value, 2
        // included, hides the icon.
        stateIcon?.also { icon ->
            when (state) {
                1 -> {
                    icon.setImageResource(R.drawable.nft_ic_sell_state_verify)
                    icon.visibility = View.VISIBLE
                }
                3 -> {
                    icon.setImageResource(R.drawable.nft_ic_sell_state_none)
                    icon.visibility = View.VISIBLE
                }
                4 -> {
                    icon.setImageResource(R.drawable.nft_ic_sell_state_reject)
                    icon.visibility = View.VISIBLE
                }
                else -> {
                    icon.visibility = View.GONE
                }
            }
        }
    }
}
