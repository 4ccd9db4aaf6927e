/*
 * Shows a single image whose longer side is fitted to a fixed box of 240dp less 40dp, that is
 * 200dp. showImage parses the URL and passes it to resizeImage. That method computes the target
 * size, gives the cover image new FrameLayout parameters of that size and loads the picture
 * through Fresco.
 */
package xxx.inner.android.common

import android.content.Context
import android.content.res.Resources
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.request.ImageRequestBuilder
import kotlin.math.roundToInt
import xxx.inner.android.R
import xxx.inner.android.media.image.SimpleImageView

class NftWrapImageShareLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {
    private var coverImage: SimpleImageView? = null

    private var rootView: View? = null

    // 图片展示最大高度
    private var maxSize = (240 * Resources.getSystem().displayMetrics.density).roundToInt()

    init {
        inflateView(context)
    }

    private fun inflateView(contextIn: Context) {
        rootView = LayoutInflater.from(contextIn).inflate(R.layout.view_nft_wrap_image_share, this)
        rootView?.also { rootView ->
            coverImage = rootView.findViewById(R.id.sdv_nft_cover_img)
        }
    }

    /**
     * A placeholderRes of 0 leaves the existing placeholder, and the old controller is passed so
     * Fresco can reuse it; unlike NftImageShowLayout, this method does not set animations to
     * autoplay.
     */
    private fun loadImage(imageView: SimpleImageView, imageUri: Uri, placeholderRes: Int) {
        val hierarchy = imageView.hierarchy
        if (placeholderRes != 0) {
            hierarchy.setPlaceholderImage(placeholderRes)
        }
        val requestBuilder = ImageRequestBuilder.newBuilderWithSource(imageUri)
        val oldController = imageView.controller
        imageView.controller = Fresco.newDraweeControllerBuilder().setOldController(oldController).setImageRequest(requestBuilder.build()).build()
    }

    /**
     * 重置大小并显示
     * @param imageUri uri
     */
    fun resizeImage(imageUri: Uri, imageWidth: Int, imageHeight: Int, placeholderRes: Int) {
        // Does nothing when the layout has no sdv_nft_cover_img view; otherwise new
        // FrameLayout.LayoutParams replace the ones from the XML, so any margins or gravity set
        // there are dropped.
        coverImage?.also { coverImage ->
            // 图片可展示最大宽度
            val viewWidth = maxSize - (40 * Resources.getSystem().displayMetrics.density).roundToInt()

            val targetWidth: Int
            val targetHeight: Int

            // Both branches scale the longer side to viewWidth with integer division; at viewWidth
            // 600, a 1080x1920 image becomes 337x600, since 1080 * 600 / 1920 = 337.5 is
            // truncated.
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
            val layoutParams = FrameLayout.LayoutParams(targetWidth, targetHeight)
            // 更新布局
            coverImage.layoutParams = layoutParams
            // 加载图片
            loadImage(coverImage, imageUri, placeholderRes)
        }
    }

    /**
     * 更新图片，展示全部图片
     */
    fun showImage(imageUrl: String, imageWidth: Int, imageHeight: Int, placeholderRes: Int = 0) {
        // placeholderRes defaults to 0, which keeps the current placeholder.
        resizeImage(
            Uri.parse(imageUrl), imageWidth, imageHeight,
            placeholderRes
        )
    }
}
