package kotlinx.android.synthetic.main.album_activity_create_article_cover

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.inner.android.R

// Views of album_activity_create_article_cover as the Kotlin synthetic properties gave them (build output, like R).
val Activity.top_bar_up_back_ac_ib: View get() = findViewById<View>(R.id.top_bar_up_back_ac_ib)!!
val Activity.done_to_create_ac_ib: View get() = findViewById<View>(R.id.done_to_create_ac_ib)!!
val Activity.media_grid_rv: RecyclerView get() = findViewById<RecyclerView>(R.id.media_grid_rv)!!
