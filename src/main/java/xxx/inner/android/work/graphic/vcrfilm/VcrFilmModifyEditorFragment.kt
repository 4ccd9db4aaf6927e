/*
 * Modify-mode variant of the VCR film editor. It sets its own title, relabels the done button and
 * registers another media-entry click that opens VideoAdjustFragment with a second argument of
 * false. newInstance copies an existing VcrFilmEditDraft into the fragment arguments, one field
 * per key.
 */
package xxx.inner.android.work.graphic.vcrfilm

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.inner.android.R
import app.inner.android.addBy
import app.inner.android.tfClick

/**
 * Fragment for modifying VCR film work
 */
class VcrFilmModifyEditorFragment : VcrFilmEditorFragment() {
    
    /**
     * Lazy because getString needs an attached fragment; the value is resolved on first read.
     */
    override val topBarTitleText by lazy { getString(R.string.work_modify_vcr_film_title) }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        // Update button text for modification mode
        view.findViewById<AppCompatButton>(R.id.done_to_finish_ac_btn)!!.text = getString(R.string.work_modify_complete_btn_txt)
        // Set up specific listeners
        requireView().findViewById<AppCompatTextView>(R.id.set_graphic_media_ac_tv)!!
            .tfClick()
            .onEach {
                // Same panel as the base handler, but with false passed as the second argument.
                VideoAdjustFragment.newInstance(viewModel.freshMedias, false)
                    .addBy(childFragmentManager, R.id.ce_child_container_cl)
            }.launchIn(this)
    }
    
    companion object {
        fun newInstance(editDraft: VcrFilmEditDraft): VcrFilmModifyEditorFragment {
            return VcrFilmModifyEditorFragment().apply {
                // The draft's textContent is stored under the key "text"; every other key matches
                // its draft field name, and list fields are stored as string or parcelable array
                // lists.
                arguments = Bundle().apply {
                    putString("text", editDraft.textContent)
                    putStringArrayList("tags", editDraft.tags)
                    putString("albumId", editDraft.albumId)
                    putString("albumName", editDraft.albumName)
                    putInt("subLevel", editDraft.subLevel)
                    putParcelableArrayList("mentions", editDraft.mentions)
                    putParcelableArrayList("freshMedias", editDraft.freshMedias)
                }
            }
        }
    }
}
