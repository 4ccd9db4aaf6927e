/*
 * Each property looks up one view of the album creation form on the activity by its id, every time
 * it is read; nothing is cached. The !! turns an id missing from the current content view into a
 * NullPointerException at the read.
 */
package kotlinx.android.synthetic.main.album_activity_for_create_article

import android.app.Activity
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.facebook.drawee.view.SimpleDraweeView
import app.inner.android.R

// Views of album_activity_for_create_article as the Kotlin synthetic properties gave them (build output, like R).
val Activity.top_bar_up_back_ac_ib: View get() = findViewById<View>(R.id.top_bar_up_back_ac_ib)!!
val Activity.done_to_create_ac_ib: View get() = findViewById<View>(R.id.done_to_create_ac_ib)!!
/**
 * A view of another class under this id fails the read with ClassCastException.
 */
val Activity.album_cover_img_sdv: SimpleDraweeView get() = findViewById<SimpleDraweeView>(R.id.album_cover_img_sdv)!!
val Activity.album_cover_img_edit_tv: View get() = findViewById<View>(R.id.album_cover_img_edit_tv)!!
val Activity.album_cover_img_setting_tv: View get() = findViewById<View>(R.id.album_cover_img_setting_tv)!!
val Activity.album_name_ac_tv: AppCompatTextView get() = findViewById<AppCompatTextView>(R.id.album_name_ac_tv)!!
val Activity.album_tag_ac_tv: AppCompatTextView get() = findViewById<AppCompatTextView>(R.id.album_tag_ac_tv)!!
val Activity.album_intro_ac_tv: AppCompatTextView get() = findViewById<AppCompatTextView>(R.id.album_intro_ac_tv)!!
val Activity.album_intro_state_ac_tv: AppCompatTextView get() = findViewById<AppCompatTextView>(R.id.album_intro_state_ac_tv)!!
