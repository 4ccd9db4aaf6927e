/*
 * Base editor for a VCR film work that keeps the work's media list in VcrFilmEditorViewModel and
 * edits it through a child VideoAdjustFragment. Tapping the media entry adds that panel to the
 * child container with the current list. The panel reports back through the Receiver callbacks,
 * which store the new list and relabel the entry. getReturnGraphicDraft then packs the view
 * model's fields, including that list, into a VcrFilmEditDraft. The downloadable switch is hidden
 * for this kind of work.
 */
package xxx.inner.android.work.graphic.vcrfilm

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.inner.android.R
import app.inner.android.addBy
import app.inner.android.tfClick
import xxx.inner.android.work.graphic.FreshMedia
import xxx.inner.android.work.graphic.CommonEditorFragment

/**
 * Fragment for editing VCR film work
 */
abstract class VcrFilmEditorFragment protected constructor() :
    CommonEditorFragment<VcrFilmEditDraft>(), VideoAdjustFragment.Receiver {
    override val viewModel: VcrFilmEditorViewModel by viewModels()
    
    override fun onAttachFragment(childFragment: Fragment) {
        super.onAttachFragment(childFragment)
        // Any VideoAdjustFragment attached as a child gets this fragment as its receiver, whether
        // or not it came from the click handler below, so its results always land in this view
        // model.
        if (childFragment is VideoAdjustFragment) {
            childFragment.setReceiver(this)
        }
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        // Open the video adjust panel when the media entry is tapped
        requireView().findViewById<AppCompatTextView>(R.id.set_graphic_media_ac_tv)!!
            .tfClick()
            .onEach {
                // Each tap adds a new panel seeded with the list as last stored by
                // onVideoAdjustmentDone.
                VideoAdjustFragment.newInstance(viewModel.freshMedias)
                    .addBy(childFragmentManager, R.id.ce_child_container_cl)
            }.launchIn(this)
        
        // Hide the downloadable switch
        requireView().findViewById<SwitchCompat>(R.id.img_downloadable_switcher)!!.visibility = View.GONE
    }
    
    override fun onVideoAdjustmentDone(freshMedias: ArrayList<FreshMedia>) {
        // Replaces the stored reference rather than merging, so the panel's list becomes the whole
        // media set.
        viewModel.freshMedias = freshMedias
    }
    
    override fun onFreshMediaCountUpdated(newCount: Int) {
        // Any positive count shows the formatted hint, for example 3 gives the count string with 3
        // in normal colour; zero or less shows the empty error in red.
        if (newCount > 0) {
            requireView().findViewById<AppCompatTextView>(R.id.set_graphic_media_ac_tv)!!.apply {
                text = getString(R.string.work_create_or_modify_video_count_hint, newCount)
                setTextColor(ContextCompat.getColor(requireContext(), R.color.normal_text_color))
            }
        } else {
            requireView().findViewById<AppCompatTextView>(R.id.set_graphic_media_ac_tv)!!.apply {
                text = getString(R.string.work_create_or_modify_video_empty_error)
                setTextColor(android.graphics.Color.RED)
            }
        }
    }
    
    /**
     * Built from the view model's current values at call time, so media changes count only once
     * onVideoAdjustmentDone has run.
     */
    override fun getReturnGraphicDraft(): VcrFilmEditDraft {
        return VcrFilmEditDraft(
            viewModel.tags,
            viewModel.mentions,
            viewModel.albumId,
            viewModel.albumName,
            viewModel.subLevel,
            viewModel.text,
            viewModel.freshMedias, ""
        )
    }
}
