package xxx.inner.android.moment

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.Toast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.inner.android.R
import xxx.inner.android.entity.UiMomentComment
import xxx.inner.android.mediaupload.ApiNetServer
import xxx.inner.android.mediaupload.ApiResponseCode

/**
 * The comment editor laid over a work (or a shared draft): posts the comment, or a reply to a comment, and hands
 * the comment the server answers to its Communicator. The request runs in the host's scope, so closing the editor
 * does not drop it. An empty comment is not posted.
 */
class CommentInputEditorFragment : CommentInputDialog() {

    interface Communicator {
        fun onCommentPostSuccess(returnedComment: UiMomentComment)
    }

    companion object {
        private const val ARG_WORK_ID = "work_id"
        private const val ARG_REPLIED_COMMENT = "replied_comment"
        private const val ARG_TARGET_TYPE = "target_type"

        /** What the comment is on: a work (blog), or a shared draft. */
        const val TARGET_WORK = 0
        const val TARGET_DRAFT_SHARE = 1

        /** A new comment on a work. */
        @JvmStatic
        fun newInstance(workId: String) = CommentInputEditorFragment().apply {
            arguments = Bundle().apply { putString(ARG_WORK_ID, workId) }
        }

        /** A reply to a comment (a comment without an id is a new comment on its moment). */
        @JvmStatic
        @JvmOverloads
        fun newInstance(repliedComment: UiMomentComment, targetType: Int = TARGET_WORK) = CommentInputEditorFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_WORK_ID, repliedComment.momentId)
                putParcelable(ARG_REPLIED_COMMENT, repliedComment)
                putInt(ARG_TARGET_TYPE, targetType)
            }
        }
    }

    var requestScope: CoroutineScope? = null
    var communicator: Communicator? = null

    private val repliedComment by lazy { arguments?.getParcelable<UiMomentComment>(ARG_REPLIED_COMMENT) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        repliedComment?.takeIf { it.id.isNotBlank() }?.let {
            view.findViewById<EditText>(R.id.comment_input_et)!!.hint = getString(R.string.moment_comment_reply_hint, it.authorNickName)
        }
    }

    override fun onSend(text: String) {
        val workId = arguments?.getString(ARG_WORK_ID).orEmpty()
        val repliedId = repliedComment?.id.orEmpty()
        val request = if (arguments?.getInt(ARG_TARGET_TYPE) == TARGET_DRAFT_SHARE) {
            ApiNetServer.rxRequests.commentDraftShare(workId, text, repliedId)
        } else {
            ApiNetServer.rxRequests.commentBlog(workId, text, repliedId)
        }
        val context = requireContext().applicationContext
        val host = communicator
        view?.findViewById<View>(R.id.comment_input_send_tv)?.isEnabled = false
        (requestScope ?: MainScope()).launch {
            val body = try {
                withContext(Dispatchers.IO) { request.blockingGet() }
            } catch (e: Exception) {
                null
            }
            val comment = body?.data?.apiMomentComment
            if (body?.code == ApiResponseCode.SUCCESS.code && comment != null) {
                close()
                host?.onCommentPostSuccess(comment.toUiComment())
            } else {
                view?.findViewById<View>(R.id.comment_input_send_tv)?.isEnabled = true
                Toast.makeText(context, body?.msg?.takeIf { it.isNotBlank() } ?: context.getString(R.string.moment_comment_post_failed), Toast.LENGTH_SHORT).show()
            }
        }
    }
}
