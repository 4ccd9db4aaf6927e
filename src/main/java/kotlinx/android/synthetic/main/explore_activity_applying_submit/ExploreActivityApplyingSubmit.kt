/*
 * Looks up the views of the applying submission form on the activity by id at every read, with no
 * caching. A missing id throws NullPointerException.
 */
package kotlinx.android.synthetic.main.explore_activity_applying_submit

import android.app.Activity
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import com.facebook.drawee.view.SimpleDraweeView
import app.inner.android.R

// Views of explore_activity_applying_submit as the Kotlin synthetic properties gave them (build output, like R).
val Activity.up_back_ibn: View get() = findViewById<View>(R.id.up_back_ibn)!!
val Activity.editing_submit_tv: View get() = findViewById<View>(R.id.editing_submit_tv)!!
val Activity.info_editing_et: AppCompatEditText get() = findViewById<AppCompatEditText>(R.id.info_editing_et)!!
val Activity.suggestion_selected_img_sdv: SimpleDraweeView get() = findViewById<SimpleDraweeView>(R.id.suggestion_selected_img_sdv)!!
