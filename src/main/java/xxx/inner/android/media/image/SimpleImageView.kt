package xxx.inner.android.media.image

import android.content.Context
import android.util.AttributeSet
import com.facebook.drawee.view.SimpleDraweeView

/** An image loaded by URL (Fresco). */
open class SimpleImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    SimpleDraweeView(context, attrs) {

    fun loadImage(url: String) = setImageURI(url)

    fun load(url: String) = setImageURI(url)
}
