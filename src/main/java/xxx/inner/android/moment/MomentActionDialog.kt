/*
 * Builds a bottom sheet of actions for one work from three inputs: the work, the signed-in user
 * and the flags that newInstance puts in its arguments. Each visible row hands the work to the
 * WorkCommunicator set through setCommunicator and then dismisses the sheet. The click flows run
 * in the sheet's own coroutine scope, which BaseBottomSheetDialogFragment cancels in onDestroy.
 */
package xxx.inner.android.moment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.inner.android.R
import app.inner.android.com.database.UserSession
import app.inner.android.tfClick
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import xxx.inner.android.entity.UiMoment

/**
 * The action sheet of a work: share for everyone; modify, move to album, top / untop and delete for its author;
 * collect / uncollect, shield and report for the others. Each row hands the work to the host's WorkCommunicator.
 */
class MomentActionDialog : BaseBottomSheetDialogFragment() {

    companion object {
        private const val ARG_MOMENT = "moment"
        private const val ARG_SHOW_MODIFY = "show_modify"
        private const val ARG_SELECT_INDEX = "select_index"
        private const val ARG_SHOW_TOP_AND_SHIELD = "show_top_and_shield"

        @JvmStatic
        @JvmOverloads
        fun newInstance(moment: UiMoment, showModify: Boolean, selectIndex: Int, showTopAndShield: Boolean = true) =
            MomentActionDialog().apply {
                arguments = Bundle().apply {
                    putParcelable(ARG_MOMENT, moment)
                    putBoolean(ARG_SHOW_MODIFY, showModify)
                    putInt(ARG_SELECT_INDEX, selectIndex)
                    putBoolean(ARG_SHOW_TOP_AND_SHIELD, showTopAndShield)
                }
            }
    }

    private var communicator: WorkCommunicator? = null

    fun setCommunicator(communicator: WorkCommunicator?) {
        this.communicator = communicator
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.moment_dialog_action, container, false)
        // Without a work the layout comes back as inflated, with no row hidden and no click wired.
        val moment = arguments?.getParcelable<UiMoment>(ARG_MOMENT) ?: return view
        // The blank check keeps a work with no author from counting as own when the session id is
        // blank too.
        val own = moment.authorId.isNotBlank() && moment.authorId == UserSession.getUserId()
        // These defaults apply only when the sheet has no arguments at all; newInstance always
        // writes all four keys.
        val showModify = arguments?.getBoolean(ARG_SHOW_MODIFY) ?: false
        val showTopAndShield = arguments?.getBoolean(ARG_SHOW_TOP_AND_SHIELD) ?: true
        val selectIndex = arguments?.getInt(ARG_SELECT_INDEX) ?: 0

        // Shows or hides one row and wires its taps; with no communicator set, a tap only
        // dismisses.
        fun row(id: Int, shown: Boolean, action: (WorkCommunicator) -> Unit) {
            val row = view.findViewById<TextView>(id)!!
            row.visibility = if (shown) View.VISIBLE else View.GONE
            row.tfClick().onEach {
                communicator?.let(action)
                dismiss()
            }.launchIn(this)
        }
        // Only share gets selectIndex, passed on as it came in.
        row(R.id.moment_action_share, true) { it.onMomentShare(moment, selectIndex) }
        row(R.id.moment_action_modify, own && showModify) { it.onMomentModify(moment) }
        row(R.id.moment_action_album, own) { it.onMomentAlbumModify(moment) }
        // Example: topState 0 shows set top and any other value, such as 1, shows cancel top, so
        // an own work with showTopAndShield shows exactly one of the two.
        row(R.id.moment_action_set_top, own && showTopAndShield && moment.topState == 0) { it.onMomentSetTop(moment) }
        row(R.id.moment_action_cancel_top, own && showTopAndShield && moment.topState != 0) { it.onMomentCancelTop(moment) }
        row(R.id.moment_action_delete, own) { it.onMomentDelete(moment) }
        // Both collect rows call onMomentCollect, so the host gets the same call either way and
        // only the shown row differs.
        row(R.id.moment_action_collect, !moment.isCollect) { it.onMomentCollect(moment) }
        row(R.id.moment_action_cancel_collect, moment.isCollect) { it.onMomentCollect(moment) }
        row(R.id.moment_action_shield, !own && showTopAndShield) { it.onMomentShield(moment) }
        row(R.id.moment_action_report, !own) { it.onMomentReport(moment) }
        // Cancel only dismisses; its visibility stays as the layout sets it.
        view.findViewById<TextView>(R.id.moment_action_cancel)!!.tfClick().onEach { dismiss() }.launchIn(this)
        return view
    }
}
