// Kotlin synthetic view properties of the layout personal_item_user_draft (build output of the retired Kotlin Android Extensions plugin).
package kotlinx.android.synthetic.main.personal_item_user_draft.view

import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import app.inner.android.R
import xxx.inner.android.media.image.SimpleImageView

val View.tvTime: TextView get() = findViewById<TextView>(R.id.tvTime)!!
val View.tvContent: TextView get() = findViewById<TextView>(R.id.tvContent)!!
val View.tvReviewInfo: TextView get() = findViewById<TextView>(R.id.tvReviewInfo)!!
val View.siv_item_user_draft_img: SimpleImageView get() = findViewById<SimpleImageView>(R.id.siv_item_user_draft_img)!!
val View.ibtnEdit: ImageButton get() = findViewById<ImageButton>(R.id.ibtnEdit)!!
val View.ibtnDelete: ImageButton get() = findViewById<ImageButton>(R.id.ibtnDelete)!!
