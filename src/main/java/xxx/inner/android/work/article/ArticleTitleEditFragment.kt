/*
 * A reusable single-line editor screen. newInstance packs the initial text, hint, length limit and
 * top-bar name into arguments, and onCreateView applies them to the inflated views. The done
 * button reads the current text and reports it to whichever parent implements Communicator. An
 * empty hint or name leaves the layout's own text in place.
 */
package xxx.inner.android.work.article

import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import app.inner.android.BaseFragment
import app.inner.android.R
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.rxkotlin.addTo
import java.util.concurrent.TimeUnit

/**
 * Edits one line of text (an article's title, a commission's title, a share card's field) and hands it to
 * [Communicator.doneArticleTitleEdit]; the parent fragment is the communicator when there is one, else the activity.
 */
class ArticleTitleEditFragment : BaseFragment() {

    interface Communicator {
        fun doneArticleTitleEdit(articleTitle: String)
    }

    /**
     * Resolved once, on first use. If a parent fragment exists but is not a Communicator, the
     * activity is not tried, so the result is null and done does nothing.
     */
    private val communicator: Communicator? by lazy {
        if (parentFragment != null) parentFragment as? Communicator else activity as? Communicator
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.publish_fragment_article_title, container, false)
        val args = requireArguments()
        view.findViewById<AppCompatEditText>(R.id.article_title_ac_et)!!.apply {
            // The filter is set before setText, so it applies to the initial text as well as to
            // typing and pasting. With the default limit of 100, a 120-character title is cut to
            // its first 100 characters.
            filters = arrayOf(InputFilter.LengthFilter(args.getInt(ARG_MAX_LENGTH)))
            args.getString(ARG_HINT)?.takeIf { it.isNotEmpty() }?.let { hint = it }
            setText(args.getString(ARG_TITLE))
        }
        args.getString(ARG_NAME)?.takeIf { it.isNotEmpty() }?.let {
            view.findViewById<AppCompatTextView>(R.id.top_bar_title)!!.text = it
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // throttleFirst lets the first tap through and drops any further taps for one second, so a
        // double tap reports the text once.
        view.findViewById<View>(R.id.done_to_save_ac_btn)!!.clicks()
            .throttleFirst(1000, TimeUnit.MILLISECONDS)
            .subscribe {
                // The text is read when the tap happens, so it is the edited value, not the
                // argument.
                communicator?.doneArticleTitleEdit(view.findViewById<AppCompatEditText>(R.id.article_title_ac_et)!!.text.toString())
            }
            .addTo(compositeDisposable)
    }

    companion object {
        private const val ARG_TITLE = "initTitle"
        private const val ARG_HINT = "initHint"
        private const val ARG_MAX_LENGTH = "maxLength"
        private const val ARG_NAME = "name"

        fun newInstance(title: String, hint: String = "", maxLength: Int = 100, name: String = "") =
            ArticleTitleEditFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_TITLE, title)
                    putString(ARG_HINT, hint)
                    putInt(ARG_MAX_LENGTH, maxLength)
                    putString(ARG_NAME, name)
                }
            }
    }
}
