// Kotlin synthetic view properties of the layout personal_activity_user_draft (build output of the retired Kotlin Android Extensions plugin).
package kotlinx.android.synthetic.main.personal_activity_user_draft

import android.app.Activity
import android.widget.ImageButton
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.inner.android.R
import xxx.inner.android.common.CommonSwipeRefreshLayout

val Activity.up_back_ibn: ImageButton get() = findViewById<ImageButton>(R.id.up_back_ibn)!!
val Activity.rvDraft: RecyclerView get() = findViewById<RecyclerView>(R.id.rvDraft)!!
val Activity.swipeRefresh: CommonSwipeRefreshLayout get() = findViewById<CommonSwipeRefreshLayout>(R.id.swipeRefresh)!!
val Activity.ivPlaceholder: ImageView get() = findViewById<ImageView>(R.id.ivPlaceholder)!!
