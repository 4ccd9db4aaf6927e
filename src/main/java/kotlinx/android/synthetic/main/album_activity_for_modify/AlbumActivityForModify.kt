/*
 * Looks up the views of the album editing form on the activity by id at each read, throwing
 * NullPointerException when one is absent. The same names live in other layout packages, so the
 * import decides which applies.
 */
package kotlinx.android.synthetic.main.album_activity_for_modify

import android.app.Activity
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.facebook.drawee.view.SimpleDraweeView
import app.inner.android.R

// Views of album_activity_for_modify as the Kotlin synthetic properties gave them (build output, like R).
val Activity.top_bar_up_back_ac_ib: View get() = findViewById<View>(R.id.top_bar_up_back_ac_ib)!!
val Activity.album_cover_img_sdv: SimpleDraweeView get() = findViewById<SimpleDraweeView>(R.id.album_cover_img_sdv)!!
val Activity.album_name_ac_tv: AppCompatTextView get() = findViewById<AppCompatTextView>(R.id.album_name_ac_tv)!!
val Activity.album_tag_ac_tv: AppCompatTextView get() = findViewById<AppCompatTextView>(R.id.album_tag_ac_tv)!!
val Activity.album_intro_ac_tv: AppCompatTextView get() = findViewById<AppCompatTextView>(R.id.album_intro_ac_tv)!!
