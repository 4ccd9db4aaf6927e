package xxx.inner.android.work.article

import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import app.inner.android.BaseFragment
import app.inner.android.R

/**
 * A one-line text editor laid over its host (added on the back stack): Done hands the text to the host's
 * Communicator (the parent fragment if any, else the activity), which pops it.
 */
class ArticleTitleEditFragment : BaseFragment() {

    interface Communicator {
        fun doneArticleTitleEdit(articleTitle: String)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.publish_fragment_article_title, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = requireArguments()
        val input = view.findViewById<EditText>(R.id.article_title_et)!!
        input.filters = arrayOf(InputFilter.LengthFilter(args.getInt("maxLength", 100)))
        input.hint = args.getString("hint")
        input.setText(args.getString("initTitle"))
        view.findViewById<TextView>(R.id.top_bar_title)!!.text = args.getString("title")
        view.findViewById<View>(R.id.done_to_save_ac_btn)!!.setOnClickListener {
            val communicator = (parentFragment ?: activity) as? Communicator
            communicator?.doneArticleTitleEdit(input.text.toString().trim())
        }
    }

    companion object {
        fun newInstance(initTitle: String, hint: String = "", maxLength: Int = 100, title: String = ""): ArticleTitleEditFragment =
            ArticleTitleEditFragment().apply {
                arguments = Bundle().apply {
                    putString("initTitle", initTitle)
                    putString("hint", hint)
                    putInt("maxLength", maxLength)
                    putString("title", title)
                }
            }
    }
}
