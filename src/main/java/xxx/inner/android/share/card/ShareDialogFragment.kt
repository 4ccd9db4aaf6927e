package xxx.inner.android.share.card

import androidx.annotation.IntDef

/** How a user card shows: 1 with the commission / cancel buttons, 2 with a QR code of the user. */
object ShareDialogFragment {
    @IntDef(1, 2)
    @Retention(AnnotationRetention.SOURCE)
    annotation class ShareShowType
}
