/*
 * Looks up the image adjust page's views through requireView() at every read, so these throw
 * IllegalStateException while the fragment has no view. The names overlap other layout packages,
 * and the import chooses which applies.
 */
package kotlinx.android.synthetic.main.work_picture_fragment_image_adjust

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageButton
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.inner.android.R

// Kotlin synthetic view properties of the layout work_picture_fragment_image_adjust (build output, like R).
val Fragment.image_adjust_grid_rv: RecyclerView get() = requireView().findViewById<RecyclerView>(R.id.image_adjust_grid_rv)!!
val Fragment.top_bar_up_back_ac_ib: AppCompatImageButton get() = requireView().findViewById<AppCompatImageButton>(R.id.top_bar_up_back_ac_ib)!!
val Fragment.done_adjustment_ac_ib: AppCompatImageButton get() = requireView().findViewById<AppCompatImageButton>(R.id.done_adjustment_ac_ib)!!
val Fragment.select_more_images_btn: AppCompatButton get() = requireView().findViewById<AppCompatButton>(R.id.select_more_images_btn)!!
