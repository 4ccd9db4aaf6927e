/*
 * Asks the user to confirm removing an image from an article and reports the answer through
 * OnDeleteClickListener. The delete button calls delete(). The cancel button and a cancel of the
 * dialog itself both call cancel().
 */
package xxx.inner.android.work.article

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.inner.android.R
import xxx.inner.android.moment.BaseBottomSheetDialogFragment
import app.inner.android.tfClick
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class ArticleDeleteImageBottomSheetDialog : BaseBottomSheetDialogFragment() {

    /**
     * This stays null unless it is set. Every call goes through ?., so with no listener the
     * buttons only dismiss the sheet.
     */
    var deleteListener: OnDeleteClickListener? = null

    /**
     * Returns this so the call can be chained right after construction.
     */
    fun setOnDeleteListener(listener: OnDeleteClickListener): ArticleDeleteImageBottomSheetDialog {
        this.deleteListener = listener
        return this
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.publish_dialog_article_image_delete,
            container, false
        ).also {
            val deleteImgTv = it.findViewById<TextView>(R.id.tv_publish_delete_img)!!
            // Inside also, this is the fragment itself, so the collector runs in the
            // CoroutineScope the base class must supply for launchIn to compile.
            deleteImgTv.tfClick().onEach {
                deleteListener?.delete()
                dismiss()
            }.launchIn(this)
            val cancelTv = it.findViewById<TextView>(R.id.tv_publish_cancel)!!
            cancelTv.tfClick().onEach {
                deleteListener?.cancel()
                // dismiss() does not trigger onCancel, so tapping this button reports cancel()
                // exactly once.
                dismiss()
            }.launchIn(this)
        }
    }

    interface OnDeleteClickListener {
        fun delete()

        fun cancel()
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // This covers the back button or a tap outside the sheet, which skip the cancel button but
        // still count as a cancel.
        deleteListener?.cancel()
    }

}
