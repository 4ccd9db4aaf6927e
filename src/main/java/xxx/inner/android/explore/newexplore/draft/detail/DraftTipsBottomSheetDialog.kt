package xxx.inner.android.explore.newexplore.draft.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.inner.android.R
import xxx.inner.android.moment.BaseBottomSheetDialogFragment

/**
 * The commission detail's more sheet. showType (set by the detail from the commission's state and the
 * user's side): 0 a commission still open, stop only; 1-3 a finished one, appeal only; 4 the asker of one
 * in progress, appeal and stop.
 */
class DraftTipsBottomSheetDialog : BaseBottomSheetDialogFragment() {
    interface DraftTipsListener {
        fun onDraftApply()
        fun onDraftStop()
    }

    private var listener: DraftTipsListener? = null
    private var draftCode = ""
    private var showType = 0

    fun setDraftListener(listener: DraftTipsListener) {
        this.listener = listener
    }

    fun setDraftCode(code: String) {
        draftCode = code
    }

    fun setShowType(type: Int) {
        showType = type
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.explore_dialog_draft_more_action, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<View>(R.id.tv_draft_apply)!!.apply {
            visibility = if (showType == 0) View.GONE else View.VISIBLE
            setOnClickListener { dismiss(); listener?.onDraftApply() }
        }
        view.findViewById<View>(R.id.tv_draft_stop)!!.apply {
            visibility = if (showType in 1..3) View.GONE else View.VISIBLE
            setOnClickListener { dismiss(); listener?.onDraftStop() }
        }
        view.findViewById<View>(R.id.tv_draft_more_cancel)!!.setOnClickListener { dismiss() }
    }
}
