/*
 * Looks up the complaint report form's views on the activity by id at each read. The !! throws
 * NullPointerException when the id is absent from the content view.
 */
package kotlinx.android.synthetic.main.user_acti_complain_report

import android.app.Activity
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import com.facebook.drawee.view.SimpleDraweeView
import app.inner.android.R

// Views of user_acti_complain_report as the Kotlin synthetic properties gave them (build output, like R).
val Activity.up_back_ibn: ImageButton get() = findViewById<ImageButton>(R.id.up_back_ibn)!!
val Activity.editing_submit_tv: TextView get() = findViewById<TextView>(R.id.editing_submit_tv)!!
val Activity.info_editing_et: AppCompatEditText get() = findViewById<AppCompatEditText>(R.id.info_editing_et)!!
val Activity.report_selected_img_sdv: SimpleDraweeView get() = findViewById<SimpleDraweeView>(R.id.report_selected_img_sdv)!!
