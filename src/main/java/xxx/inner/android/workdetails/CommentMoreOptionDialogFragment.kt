/*
 * Shows a bottom sheet of reply, copy, delete and report actions for one comment, whose data comes
 * from the arguments Bundle filled by newInstance. Each button's click flow is collected in this
 * fragment's scope; on a click it hands the comment to the communicator and then dismisses the
 * sheet. Which buttons appear depends on the signed-in user's id compared with the comment's
 * author and the work's author, and on the canDelete flag. The caller sets the communicator; if it
 * is left null, every button only dismisses the sheet.
 */
package xxx.inner.android.workdetails

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.inner.android.R
import app.inner.android.com.database.UserSession
import xxx.inner.android.entity.UiMomentComment
import xxx.inner.android.moment.BaseBottomSheetDialogFragment
import app.inner.android.tfClick

class CommentMoreOptionDialogFragment : BaseBottomSheetDialogFragment() {
    private val comment by lazy { arguments?.getParcelable<UiMomentComment>("comment") }
    /**
     * Defaults to true when no arguments are present, so the delete button is shown unless
     * newInstance passed false.
     */
    private val canDelete by lazy { arguments?.getBoolean("comment_delete") ?: true }
    private val workAuthorId by lazy { arguments?.getString("work_author_id") ?: "" }

    /**
     * Receives the chosen action; a null value makes each action a silent dismiss.
     */
    var communicator: CommentCommunicator? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.comment_dialog_more_action, container, false)

        root.findViewById<TextView>(R.id.comment_action_reply_tv)!!.tfClick()
            .onEach {
                // If the comment argument is missing, no callback runs, but the sheet still
                // dismisses.
                comment?.let { it1 -> communicator?.onCommentReply(it1) }
                dismiss()
            }
            .launchIn(this)
        root.findViewById<TextView>(R.id.comment_action_copy_tv)!!.tfClick()
            .onEach {
                comment?.let { it1 -> communicator?.onCommentCopy(it1) }
                dismiss()
            }
            .launchIn(this)
        val deleteBtn = root.findViewById<TextView>(R.id.comment_action_delete_tv)!!
        deleteBtn.tfClick()
            .onEach {
                comment?.let { it1 -> communicator?.onCommentDelete(it1) }
                dismiss()
            }
            .launchIn(this)
        val reportBtn = root.findViewById<TextView>(R.id.comment_action_report_tv)!!
        reportBtn.tfClick()
            .onEach {
                comment?.let { it1 -> communicator?.onCommentReport(it1) }
                dismiss()
            }
            .launchIn(this)
        // Own comments cannot be reported; others' comments can only be deleted by the work's author
        if (UserSession.getUserId() == comment?.replyAuthorId) {
            // When the viewer wrote the comment, only report is hidden, and delete stays visible
            // even if they are not the work's author.
            reportBtn.visibility = View.GONE
        } else if (UserSession.getUserId() != workAuthorId) {
            deleteBtn.visibility = View.GONE
        }
        // Runs after the author checks, so canDelete = false hides delete even from the comment's
        // author or the work's author.
        if (!canDelete) {
            deleteBtn.visibility = View.GONE
        }
        return root
    }

    companion object {

        /**
         * The keys written here must match those read by the lazy fields; canDelete defaults to
         * true.
         */
        fun newInstance(comment: UiMomentComment, workAuthorId:String, canDelete: Boolean = true): CommentMoreOptionDialogFragment {
            return CommentMoreOptionDialogFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("comment", comment)
                    putString("work_author_id", workAuthorId)
                    putBoolean("comment_delete", canDelete)
                }
            }

        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }
}
