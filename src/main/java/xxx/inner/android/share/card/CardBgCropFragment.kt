package xxx.inner.android.share.card

import xxx.inner.android.media.picker.LocalImage
import xxx.inner.android.user.avatar.AvatarCropFragment

/**
 * Crops the picked image for the card's background: the avatar crop (zoom and move under the frame, "use" saves what
 * the frame shows as a PNG for the [receiver], back cancels), saved under its own name.
 */
class CardBgCropFragment : AvatarCropFragment {

    constructor() : super()

    constructor(receiver: Receiver, image: LocalImage) : super(receiver, image)

    interface Receiver : AvatarCropFragment.Receiver

    override val croppedName = "card_bg_cropped"

    override fun getScreenPageName(): String = javaClass.name
}
