package kotlinx.android.synthetic.main.user_acti_suggestion_submit

import android.app.Activity
import androidx.appcompat.widget.AppCompatEditText
import com.facebook.drawee.view.SimpleDraweeView
import app.inner.android.R

// Views of user_acti_suggestion_submit as the Kotlin synthetic properties gave them (build output, like R).
val Activity.suggestion_selected_img_sdv: SimpleDraweeView get() = findViewById<SimpleDraweeView>(R.id.suggestion_selected_img_sdv)!!
val Activity.info_editing_et: AppCompatEditText get() = findViewById<AppCompatEditText>(R.id.info_editing_et)!!
