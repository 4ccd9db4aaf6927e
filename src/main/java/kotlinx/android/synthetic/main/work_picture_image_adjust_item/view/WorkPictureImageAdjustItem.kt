package kotlinx.android.synthetic.main.work_picture_image_adjust_item.view

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import app.inner.android.R
import xxx.inner.android.media.image.SimpleImageView

// Kotlin synthetic view properties of the layout work_picture_image_adjust_item (build output, like R).
val View.image_thumbnail_siv: SimpleImageView get() = findViewById<SimpleImageView>(R.id.image_thumbnail_siv)!!
val View.delete_icon_ac_iv: AppCompatImageView get() = findViewById<AppCompatImageView>(R.id.delete_icon_ac_iv)!!
