/*
 * Adds the picture-specific controls to the shared editor. A tap on the media label opens the
 * image adjust child screen with the view model's current list, and the child's results come back
 * through the Receiver methods. The switch writes downloadability into the view model.
 * getReturnGraphicDraft builds the draft from the view model's fields at the moment it is called.
 */
package xxx.inner.android.work.graphic.picture

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.inner.android.R
import app.inner.android.tfClick
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import xxx.inner.android.work.graphic.CommonEditorFragment
import xxx.inner.android.work.graphic.FreshMedia

/**
 * The picture editor shared by create and modify: the common editor plus the image adjust panel (reorder,
 * delete, add up to 16) and the downloadable switch.
 */
abstract class PictureEditorFragment : CommonEditorFragment<PictureEditDraft>(), ImageAdjustFragment.Receiver {

    override val viewModel: PictureEditorViewModel by viewModels()

    override fun onAttachFragment(childFragment: Fragment) {
        super.onAttachFragment(childFragment)
        // The receiver is set on every attach, so a child restored after recreation still reports
        // here.
        if (childFragment is ImageAdjustFragment) {
            childFragment.receiver = this
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<AppCompatTextView>(R.id.set_graphic_media_ac_tv)!!.tfClick().onEach {
            // The child starts from the list the view model holds at the moment of the tap.
            ImageAdjustFragment.newInstance(viewModel.freshMedias)
                .addBy(childFragmentManager, R.id.ce_child_container_cl, true, true)
        }.launchIn(this)

        requireView().findViewById<SwitchCompat>(R.id.img_downloadable_switcher)!!.apply {
            // The initial state is set before the listener is attached, so it does not trigger
            // setDownloadable.
            isChecked = viewModel.initDownloadable
            setOnCheckedChangeListener { _, checked -> viewModel.setDownloadable(checked) }
        }
    }

    override fun onImageAdjustmentDone(freshMedias: ArrayList<FreshMedia>) {
        viewModel.freshMedias = freshMedias
    }

    /**
     * A count of zero shows the empty-media error in red. Any positive count shows the count in
     * the normal text colour.
     */
    override fun onFreshMediaCountUpdated(newCount: Int) {
        requireView().findViewById<AppCompatTextView>(R.id.set_graphic_media_ac_tv)!!.apply {
            if (newCount > 0) {
                text = getString(R.string.work_create_or_modify_picture_count_hint, newCount)
                setTextColor(ContextCompat.getColor(requireContext(), R.color.normal_text_color))
            } else {
                text = getString(R.string.work_create_or_modify_picture_empty_error)
                setTextColor(android.graphics.Color.RED)
            }
        }
    }

    override fun getReturnGraphicDraft(): PictureEditDraft = PictureEditDraft(
        viewModel.tags, viewModel.albumId, viewModel.albumName, viewModel.subLevel, viewModel.text,
        viewModel.freshMedias, viewModel.mentions, viewModel.downloadableId, ""
    )
}
