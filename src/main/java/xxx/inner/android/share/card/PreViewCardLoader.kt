package xxx.inner.android.share.card

import android.view.View
import com.facebook.drawee.view.SimpleDraweeView
import app.inner.android.R
import xxx.inner.android.entity.UiMedia
import xxx.inner.android.media.picker.LocalImage

/** Shows the card's background in the settings' head row: the stored one or a newly cropped image. */
class PreViewCardLoader {

    fun setHeadView(headView: View?, media: UiMedia) {
        headView?.findViewById<SimpleDraweeView>(R.id.card_user_bg_sdv)?.setImageURI(media.url)
    }

    fun setHeadView(headView: View?, image: LocalImage) {
        headView?.findViewById<SimpleDraweeView>(R.id.card_user_bg_sdv)?.setImageURI(image.uri, null)
    }
}
