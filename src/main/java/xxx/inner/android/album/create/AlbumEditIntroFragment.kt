package xxx.inner.android.album.create

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.inner.android.R

/** Edits an album's intro over its create / edit screen; the host activity hears of cancel or done. */
class AlbumEditIntroFragment(private val intro: String = "") : Fragment() {

    interface Communicator {
        fun cancelAlbumIntroEdit()
        fun doneAlbumIntroEdit(albumIntro: String)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.album_fragment_edit_text, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val communicator = activity as? Communicator
        val input = view.findViewById<EditText>(R.id.album_edit_et)!!
        view.findViewById<TextView>(R.id.album_edit_title_tv)!!.setText(R.string.album_intro)
        input.setHint(R.string.album_intro_hint)
        input.setText(intro)
        view.findViewById<View>(R.id.album_edit_cancel_tv)!!.setOnClickListener { communicator?.cancelAlbumIntroEdit() }
        view.findViewById<View>(R.id.album_edit_done_tv)!!.setOnClickListener { communicator?.doneAlbumIntroEdit(input.text.toString().trim()) }
    }
}
