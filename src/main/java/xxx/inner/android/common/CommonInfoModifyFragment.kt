/*
 * A full-screen editor fragment. newInstance packs the text, title and maximum length into
 * arguments; onCreateView reads them back, limits the field to that length and fills it in. The
 * done button trims the input before passing it on. The host must call setCommunicator itself,
 * because the field lives only in this instance, so a fragment rebuilt by the system has no
 * communicator until it is set again.
 */
package xxx.inner.android.common

import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import app.inner.android.NewBaseFragment
import app.inner.android.R

/**
 * A one-line editor over the host screen (a title, the current text, a length limit): done hands
 * the text to the host's [Communicator], unless it is blank; back leaves it unchanged.
 */
class CommonInfoModifyFragment : NewBaseFragment() {

    interface Communicator {
        fun doneInfoEdit(info: String)
    }

    private var communicator: Communicator? = null

    fun setCommunicator(communicator: Communicator) {
        this.communicator = communicator
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.common_frag_info_modify, container, false).apply {
            // requireArguments throws when the fragment was made without newInstance's bundle.
            val args = requireArguments()
            findViewById<TextView>(R.id.top_bar_title_tv)!!.text = args.getString(KEY_TITLE)
            val edit = findViewById<EditText>(R.id.info_modify_et)!!
            // LengthFilter caps both typing and pasting. getInt gives 0 for a missing key, which
            // would allow no characters at all.
            edit.filters = arrayOf(InputFilter.LengthFilter(args.getInt(KEY_MAX_LENGTH)))
            // setText runs after the filter is installed, so an initial text longer than the limit
            // is cut to it.
            edit.setText(args.getString(KEY_INFO))
            findViewById<View>(R.id.up_back_ibn)!!.setOnClickListener { finish() }
            findViewById<View>(R.id.info_modify_done_tv)!!.setOnClickListener {
                val info = edit.text.toString().trim()
                // The host receives the trimmed text, not exactly what was typed.
                if (info.isNotEmpty()) communicator?.doneInfoEdit(info)
                finish()
            }
            // An empty click listener makes the root consume taps, so they do not reach the screen
            // underneath.
            setOnClickListener { }
        }

    companion object {
        private const val KEY_INFO = "info"
        private const val KEY_TITLE = "title"
        private const val KEY_MAX_LENGTH = "max_length"

        /**
         * info, title and maxLength go into arguments so they survive recreation, unlike the
         * communicator.
         */
        fun newInstance(info: String, title: String, maxLength: Int): CommonInfoModifyFragment =
            CommonInfoModifyFragment().apply {
                arguments = Bundle().apply {
                    putString(KEY_INFO, info)
                    putString(KEY_TITLE, title)
                    putInt(KEY_MAX_LENGTH, maxLength)
                }
            }
    }
}
