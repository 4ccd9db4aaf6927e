/*
 * A bottom sheet that offers tag actions: subscribe or unsubscribe, shield or cancel shield, and
 * complain/report. newInstance stores two integer flags in the arguments Bundle, and onCreateView
 * reads them lazily to decide which button of each pair is visible. Each button's click flow from
 * tfClick calls the matching method on the optional communicator and then dismisses the sheet. The
 * caller sets communicator after creating the fragment; while it is null, a tap only closes the
 * sheet.
 */
package app.inner.android.tag

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import kotlinx.android.synthetic.main.tag_dialog_more_action.view.*
import app.inner.android.R
import xxx.inner.android.moment.BaseBottomSheetDialogFragment
import app.inner.android.tfClick
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class TagMoreOptionDialogFragment : BaseBottomSheetDialogFragment() {

    /**
     * Receives every button callback; it is not saved in the arguments Bundle.
     */
    var communicator: TagCommunicator? = null
    /**
     * Only the value 1 counts as followed. Absent arguments give -1, which shows the subscribe
     * button.
     */
    private val followId by lazy { arguments?.getInt("follow_id") ?: -1 }
    /**
     * Only the value 0 shows the shield button. Absent arguments give -1, which shows cancel
     * shield instead.
     */
    private val blackId by lazy { arguments?.getInt("shield_id") ?: -1 }

    companion object {
        fun newInstance(followId: Int, blackId: Int): TagMoreOptionDialogFragment {
            val fragment = TagMoreOptionDialogFragment()
            val args = Bundle()
            args.putInt("follow_id", followId)
            args.putInt("shield_id", blackId)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val view = inflater.inflate(R.layout.tag_dialog_more_action, container, false)
        // For example, 1 shows unsubscribe, while 0 or -1 shows subscribe.
        if (followId == 1) {
            view.action_unsubscribe.visibility = View.VISIBLE
            view.action_subscribe.visibility = View.GONE
        } else {
            view.action_unsubscribe.visibility = View.GONE
            view.action_subscribe.visibility = View.VISIBLE
        }
        if (blackId == 0) {
            view.action_shield.visibility = View.VISIBLE
            view.action_cancel_shield.visibility = View.GONE
        } else {
            view.action_shield.visibility = View.GONE
            view.action_cancel_shield.visibility = View.VISIBLE
        }

        // The callback runs before dismiss() in every handler. The complain/report button further
        // down is shown whatever the flags are.
        view.action_shield
            .tfClick()
            .onEach {
                communicator?.shieldBtnClicked()
                dismiss()
            }
            .launchIn(this)

        view.action_cancel_shield
            .tfClick()
            .onEach {
                communicator?.cancelShieldBtnClicked()
                dismiss()
            }
            .launchIn(this)

        view.action_subscribe
            .tfClick()
            .onEach {
                communicator?.subscribeBtnClicked()
                dismiss()
            }
            .launchIn(this)

        view.action_unsubscribe
            .tfClick()
            .onEach {
                communicator?.cancelSubscribeBtnClicked()
                dismiss()
            }
            .launchIn(this)

        view.action_complain_report
            .tfClick()
            .onEach {
                communicator?.complainReportBtnClicked()
                dismiss()
            }
            .launchIn(this)
        return view
    }

}
