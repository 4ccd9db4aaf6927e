/*
 * Shows a bottom sheet of follow options, choosing which rows appear from two integer flags passed
 * in the arguments bundle built by newInstance. When the view is inflated, each flag sets the
 * visibility of its rows. Each row's click stream is collected in this fragment, so a tap calls
 * the matching communicator callback and then dismisses the sheet. The communicator is assigned on
 * the instance by the caller rather than stored in the arguments.
 */
package xxx.inner.android.personal.follow

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.inner.android.R
import xxx.inner.android.moment.BaseBottomSheetDialogFragment
import app.inner.android.tfClick

class FollowerMoreOptionDialogFragment : BaseBottomSheetDialogFragment() {

    /**
     * A missing bundle or a missing key both give 0, so by default the receive-notice and
     * recover-recommend rows show.
     */
    private val receiveNoticeIdLazy = lazy { arguments?.getInt("receive_notice_id") ?: 0 }

    private val receiveRecommendIdLazy = lazy { arguments?.getInt("receive_recommend_id") ?: 0 }

    private val receiveNoticeId get() = receiveNoticeIdLazy.value

    private val receiveRecommendId get() = receiveRecommendIdLazy.value

    var communicator: FollowerCommunicator? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.follower_dialog_more_action,
            container,
            false
        ).apply {
            findViewById<TextView>(R.id.follow_action_receive_notice)!!.apply {
                // A notice value of 0 shows this row and 1 shows the refuse row; any other value
                // hides both.
                visibility = if (receiveNoticeId == 0) View.VISIBLE else View.GONE
            }

            findViewById<TextView>(R.id.follow_action_refuse_notice)!!.apply {
                visibility = if (receiveNoticeId == 1) View.VISIBLE else View.GONE
            }

            findViewById<TextView>(R.id.follow_action_recover_recommend)!!.apply {
                visibility = if (receiveRecommendId == 0) View.VISIBLE else View.GONE
            }.tfClick().onEach {
                // When no communicator is set, a tap only dismisses the sheet.
                communicator?.onRecoverRecommend()

                dismiss()
            }.launchIn(this@FollowerMoreOptionDialogFragment)


            // Click handling for the two notice rows is attached even when a row is hidden.
            findViewById<TextView>(R.id.follow_action_receive_notice)!!.tfClick().onEach {
                communicator?.onReceiveNotice()

                dismiss()
            }.launchIn(this@FollowerMoreOptionDialogFragment)

            findViewById<TextView>(R.id.follow_action_refuse_notice)!!.tfClick().onEach {
                communicator?.onRefuseNotice()

                dismiss()
            }.launchIn(this@FollowerMoreOptionDialogFragment)
        }
    }

    companion object {
        /**
         * The caller must assign communicator on the returned instance for taps to reach it.
         */
        fun newInstance(receiveNoticeId: Int, receiveRecommendId: Int): FollowerMoreOptionDialogFragment {
            return FollowerMoreOptionDialogFragment().apply {
                arguments = Bundle().apply {
                    putInt("receive_notice_id", receiveNoticeId)
                    putInt("receive_recommend_id", receiveRecommendId)
                }
            }
        }
    }
}
