package kotlinx.android.synthetic.main.album_item_picker_grid_image.view

import android.view.View
import androidx.appcompat.widget.AppCompatCheckedTextView
import app.inner.android.R
import xxx.inner.android.media.image.SimpleImageView

// Views of album_item_picker_grid_image as the Kotlin synthetic properties gave them (build output, like R).
val View.gif_image_tip_ac_tv: View get() = findViewById<View>(R.id.gif_image_tip_ac_tv)!!
val View.image_siv: SimpleImageView get() = findViewById<SimpleImageView>(R.id.image_siv)!!
val View.selection_marks_ctv: AppCompatCheckedTextView get() = findViewById<AppCompatCheckedTextView>(R.id.selection_marks_ctv)!!
