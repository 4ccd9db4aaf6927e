package xxx.inner.android.work

import android.content.Context
import android.util.AttributeSet
import com.facebook.drawee.view.SimpleDraweeView
import app.inner.android.BindingAdapters
import xxx.inner.android.entity.MediaType
import xxx.inner.android.entity.UiMedia

/** Thumbnail of one work media: the image itself, or a video's cover, sized to the grid cell. */
class WorkMediaView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    SimpleDraweeView(context, attrs) {

    fun bindMedia(media: UiMedia, width: Int, height: Int) {
        val url = if (media.type == MediaType.VIDEO) media.coverUrl else media.url
        BindingAdapters.resizeLoadUrlImage(this, url, media.rgbStr, width, height)
    }
}
