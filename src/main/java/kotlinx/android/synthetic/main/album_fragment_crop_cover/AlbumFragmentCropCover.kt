/*
 * Each property finds its view through requireView(), which throws IllegalStateException whenever
 * the fragment has no view: before onCreateView returns one or after the view is destroyed.
 */
package kotlinx.android.synthetic.main.album_fragment_crop_cover

import android.view.View
import androidx.fragment.app.Fragment
import app.inner.android.R
import xxx.inner.android.media.image.browse.zoomable.view.ZoomableDraweeView

// Views of album_fragment_crop_cover as the Kotlin synthetic properties gave them (build output, like R).
val Fragment.top_bar_up_back_ac_ib: View get() = requireView().findViewById<View>(R.id.top_bar_up_back_ac_ib)!!
val Fragment.crop_to_save_ac_ib: View get() = requireView().findViewById<View>(R.id.crop_to_save_ac_ib)!!
val Fragment.picked_cover_image_browse_zdv: ZoomableDraweeView get() = requireView().findViewById<ZoomableDraweeView>(R.id.picked_cover_image_browse_zdv)!!
val Fragment.will_be_crop_part_view: View get() = requireView().findViewById<View>(R.id.will_be_crop_part_view)!!
