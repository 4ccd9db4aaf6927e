/*
 * Shows one shared edit layout whose title and hint come from the subclass's resource ids and
 * whose field is prefilled with the initial text. The cancel and done buttons call the abstract
 * cancel and done, which each subclass routes to its host.
 */
package xxx.inner.android.album.create

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.inner.android.R

/** Edits one text of an album over its create / edit screen; the subclass names it and tells the host of cancel or done. */
abstract class AlbumEditTextFragment(private val text: String, private val titleRes: Int, private val hintRes: Int) : Fragment() {

    /**
     * Runs when the cancel button is tapped; the entered text is not passed on.
     */
    abstract fun cancel()
    abstract fun done(text: String)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.album_fragment_edit_text, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val input = view.findViewById<EditText>(R.id.album_edit_et)!!
        view.findViewById<TextView>(R.id.album_edit_title_tv)!!.setText(titleRes)
        input.setHint(hintRes)
        input.setText(text)
        view.findViewById<View>(R.id.album_edit_cancel_tv)!!.setOnClickListener { cancel() }
        // Leading and trailing whitespace is trimmed before done receives the text.
        view.findViewById<View>(R.id.album_edit_done_tv)!!.setOnClickListener { done(input.text.toString().trim()) }
    }
}
