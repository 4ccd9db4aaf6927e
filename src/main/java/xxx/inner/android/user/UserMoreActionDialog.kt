/*
 * Builds the profile's more-actions bottom sheet from five values that newInstance packs into the
 * arguments and onCreateView reads back. Those values survive re-creation, while the communicator
 * field does not and has to be set again by the host. Each row's visibility is decided from those
 * values. The shared action helper gives every row the same click path: call the communicator if
 * one is set, then dismiss.
 */
package xxx.inner.android.user

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import xxx.inner.android.moment.BaseBottomSheetDialogFragment
import app.inner.android.R
import xxx.inner.android.entity.UiUser
import xxx.inner.android.personal.UserBrowseViewModel.SubBtnState

/**
 * The profile's more sheet: share the user's card, block / unblock, recover recommend, new-post
 * notices on / off, cancel the subscription, upgrade it, report. Each choice goes to the host's
 * [UserCommunicator] and closes the sheet.
 */
class UserMoreActionDialog : BaseBottomSheetDialogFragment() {

    val transactionTagName: String = javaClass.name

    private var communicator: UserCommunicator? = null

    fun setCommunicator(communicator: UserCommunicator) {
        this.communicator = communicator
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val args = requireArguments()
        // The state is stored by enum name (see newInstance) and compared by name. A missing key
        // gives null, so subscribed is false.
        val subscribed = args.getString(KEY_SUB_BTN_STATE) == SubBtnState.SUBSCRIBED.name
        // getInt gives 0 for a missing key. blackId 0 shows the add-black row and any other value
        // the cancel-black row, so exactly one of the two is visible.
        val blackId = args.getInt(KEY_BLACK_ID)
        val receiveNoticeId = args.getInt(KEY_RECEIVE_NOTICE_ID)
        return inflater.inflate(R.layout.user_dialog_more_action, container, false).apply {
            action(R.id.user_action_share_card, true) { shareUserCard() }
            action(R.id.user_action_add_black, blackId == 0) { userAddBlackBtnClicked() }
            action(R.id.user_action_cancel_black, blackId != 0) { userCancelBlackBtnClicked() }
            action(R.id.user_action_recover_recommend, true) { recoverRecommendBtnClicked() }
            // Notice rows show only for subscribers. receiveNoticeId 0 shows "receive" and 1 shows
            // "refuse"; any other value shows neither.
            action(R.id.user_action_receive_notice, subscribed && receiveNoticeId == 0) { receiveNoticeBtnClicked() }
            action(R.id.user_action_refuse_notice, subscribed && receiveNoticeId == 1) { refuseNoticeBtnClicked() }
            val maxLevel = args.getInt(KEY_MAX_SUBSCRIBE_LEVEL)
            // Example: max level 3 and current level 1 shows the upgrade row. Current level 3
            // hides it, and a max of 1 never shows it.
            action(R.id.user_action_subscribe_service, subscribed && maxLevel > 1 && maxLevel > args.getInt(KEY_SUBSCRIBE_LEVEL)) {
                subscribeServiceBtnClicked()
            }
            action(R.id.user_action_cancel_subscribe, subscribed) { cancelSubscribeBtnClicked() }
            action(R.id.user_action_complain_report, true) { complainReportBtnClicked() }
            // The cancel row only closes the sheet and calls nothing on the communicator.
            findViewById<View>(R.id.user_action_cancel)!!.setOnClickListener { dismiss() }
        }
    }

    /**
     * findViewById!! throws if the layout lacks the id. call is a UserCommunicator receiver
     * lambda, so each row can pass one member call.
     */
    private fun View.action(id: Int, shown: Boolean, call: UserCommunicator.() -> Unit) {
        findViewById<View>(id)!!.apply {
            visibility = if (shown) View.VISIBLE else View.GONE
            setOnClickListener {
                // The communicator is called before dismiss, while the sheet is still shown. With
                // no communicator set, a tap only dismisses.
                communicator?.call()
                dismiss()
            }
        }
    }

    companion object {
        private const val KEY_SUBSCRIBE_LEVEL = "subscribe_level"
        private const val KEY_BLACK_ID = "black_id"
        private const val KEY_RECEIVE_NOTICE_ID = "receive_notice_id"
        private const val KEY_MAX_SUBSCRIBE_LEVEL = "max_subscribe_level"
        private const val KEY_SUB_BTN_STATE = "sub_btn_state"

        /** [fansCount] and [uiUser] are what the profile hands over; the sheet needs neither to choose its rows. */
        fun newInstance(subscribeLevel: Int, fansCount: Int, blackId: Int, receiveNoticeId: Int,
                        maxSubscribeLevel: Int, subBtnState: SubBtnState, uiUser: UiUser): UserMoreActionDialog =
            UserMoreActionDialog().apply {
                // subscribeLevel, blackId, receiveNoticeId, maxSubscribeLevel and the state name
                // are the five keys onCreateView reads.
                arguments = Bundle().apply {
                    putInt(KEY_SUBSCRIBE_LEVEL, subscribeLevel)
                    putInt(KEY_BLACK_ID, blackId)
                    putInt(KEY_RECEIVE_NOTICE_ID, receiveNoticeId)
                    putInt(KEY_MAX_SUBSCRIBE_LEVEL, maxSubscribeLevel)
                    putString(KEY_SUB_BTN_STATE, subBtnState.name)
                }
            }
    }
}
