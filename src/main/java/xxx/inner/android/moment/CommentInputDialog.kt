package xxx.inner.android.moment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.Fragment
import app.inner.android.R

/**
 * A comment input bar laid over the screen (added on the back stack): Send hands a non-blank text to its
 * OnCommentInputCallback and closes; a tap on the dimmed part closes it. An empty comment is not handed on.
 */
open class CommentInputDialog : Fragment() {
    private var callback: OnCommentInputCallback? = null

    val fragmentTag: String get() = javaClass.simpleName

    fun setOnCommentInputCallback(callback: OnCommentInputCallback?) {
        this.callback = callback
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.moment_frag_comment_input, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<View>(R.id.comment_input_mask)!!.setOnClickListener { close() }
        view.findViewById<View>(R.id.comment_input_send_tv)!!.setOnClickListener {
            val text = view.findViewById<EditText>(R.id.comment_input_et)!!.text.toString()
            if (text.isNotBlank()) onSend(text.trim())
        }
    }

    /** A finished, non-blank comment. */
    protected open fun onSend(text: String) {
        callback?.inputCommentCompleted(text)
        close()
    }

    protected fun close() {
        if (isAdded) parentFragmentManager.popBackStack()
    }
}
