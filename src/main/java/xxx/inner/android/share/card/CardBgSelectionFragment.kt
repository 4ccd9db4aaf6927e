/*
 * Builds the bottom sheet in code as a vertical list of two text rows, and each row dismisses the
 * sheet before running its action. The gallery row opens the image picker over the activity's
 * content. The default row writes straight to the activity-scoped card view model.
 */
package xxx.inner.android.share.card

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import app.inner.android.NewBaseFragment
import app.inner.android.R
import xxx.inner.android.media.picker.ImageSelectionFragment
import xxx.inner.android.media.picker.LocalImage
import xxx.inner.android.moment.BaseBottomSheetDialogFragment

/** The card background's choices: a picture from the gallery (then cropped) or the default background back. */
class CardBgSelectionFragment : BaseBottomSheetDialogFragment() {

    /**
     * Activity-scoped, so observers in the host activity see the same mediaItem.
     */
    private val cardViewModel: ShareCardSettingViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            // The picker goes to the activity's fragment manager, not this sheet's, so it outlives
            // the dismissed sheet.
            addView(choice(R.id.card_bg_from_gallery_tv, R.string.card_bg_from_gallery) {
                ImageSelectionFragment.newInstance().addBy(requireActivity().supportFragmentManager, android.R.id.content, true, true)
            })
            // An empty image is the default background (ShareCardSettingActivity sends it as a blank media)
            addView(choice(R.id.card_bg_default_tv, R.string.card_bg_default) { cardViewModel.mediaItem.value = LocalImage() })
        }

    private fun choice(id: Int, text: Int, onChoose: () -> Unit) = TextView(requireContext()).apply {
        this.id = id
        setText(text)
        textSize = 16f
        // 16 dp converted to pixels: at density 2.0 that is 32 px on each side.
        val pad = (16 * resources.displayMetrics.density).toInt()
        setPadding(pad, pad, pad, pad)
        setOnClickListener {
            dismiss()
            onChoose()
        }
    }
}
